/*
 * Shows saved video files as imagelist_item cards with Glide thumbnails and keeps a
 * multi-selection keyed by adapter position. The list given to the constructor is kept, not
 * copied, and updateData and deletes change it in place, so the caller's reference sees every
 * change. Each selection change redraws all rows through notifyDataSetChanged, and a selected row
 * shows its check mark and is drawn at 70% alpha.
 */
package com.ixvanor.whatstatus.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.SavedVideos;
import com.ixvanor.whatstatus.fragments.Video_SavedAll;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.ImageViewHolder;
import com.ixvanor.whatstatus.tablayout.Tab5;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved videos of all four StatusSaver_GT* folders (the video twin of Saved_allImgs), with
 * multi-select for ToolbarActionModeSaved. A tap opens SavedVideos at the row, the row buttons
 * share, repost and delete (after confirmation) the file.
 */
public class Saved_allVids extends RecyclerView.Adapter<ImageViewHolder> {

    private final Context context;
    private final ArrayList<Model> arrayList;
    /**
     * Holds only true entries, since selectView deletes on false, so size() is exactly the number
     * of selected rows.
     */
    private SparseBooleanArray mSelectedItemsIds;

    public Saved_allVids(Context context, ArrayList<Model> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.imagelist_item, viewGroup, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // The path is loaded as a bitmap, which for a video file gives a still frame, cropped to
        // fill the tile.
        Glide.with(context).asBitmap().apply(new RequestOptions().centerCrop())
                .load(arrayList.get(position).getPath()).into(holder.imageView);
        holder.imageViewplay.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the save button's space, so the other buttons stay in
        // place.
        holder.save.setVisibility(View.INVISIBLE);
        holder.delete.setVisibility(View.VISIBLE);

        boolean selected = mSelectedItemsIds.get(position);
        holder.imageViewCheck.setVisibility(selected ? View.VISIBLE : View.GONE);
        float alpha = selected ? 0.7f : 1f;
        holder.imageView.setAlpha(alpha);
        holder.delete.setAlpha(alpha);
        holder.share.setAlpha(alpha);
        holder.repost.setAlpha(alpha);

        // Each listener reads getAdapterPosition at click time instead of capturing position, so
        // it acts on the row's index at the moment of the tap.
        holder.imageView.setOnClickListener(v -> open(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> confirmDelete(holder.getAdapterPosition()));
        holder.share.setOnClickListener(v -> Utils.Sharefor10(getItem(holder.getAdapterPosition()).getPath(), context));
        holder.repost.setOnClickListener(v -> SavedVideos.repost(context, getItem(holder.getAdapterPosition()).getPath()));
    }

    /** Opens SavedVideos on the row; it reads the position from Video_SavedAll.pos5. */
    private void open(int position) {
        ArrayList<File> files = new ArrayList<>();
        for (Model model : arrayList) {
            files.add(new File(model.getPath()));
        }
        // The static field is set before startActivity so SavedVideos finds the position when it
        // starts.
        Video_SavedAll.pos5 = position;
        Intent intent = new Intent(context, SavedVideos.class);
        intent.putExtra("save_ALL", "save_ALL");
        intent.putExtra("filterlist", files);
        context.startActivity(intent);
    }

    private void confirmDelete(int position) {
        SavedVideos.confirmDelete(context, () -> {
            // Utils.Delete runs first with the whole list; only then is the row removed from
            // arrayList and the RecyclerView told.
            Utils.Delete(getItem(position).getPath(), arrayList, (Activity) context);
            arrayList.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one are rebound to their new indices, e.g. removing index 2
            // of 5 leaves 4 rows and rebinds 4 - 2 = 2 rows from index 2.
            notifyItemRangeChanged(position, arrayList.size() - position);
            // with no video left the saved images page is shown
            if (arrayList.isEmpty() && Tab5.viewPager != null) {
                Tab5.viewPager.setCurrentItem(0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public Model getItem(int i) {
        return arrayList.get(i);
    }

    public void toggleSelection(int position) {
        // SparseBooleanArray.get returns false for an absent key, so an unselected row becomes
        // selected and a selected one is cleared.
        selectView(position, !mSelectedItemsIds.get(position));
    }

    public void selectView(int position, boolean value) {
        if (value) {
            mSelectedItemsIds.put(position, true);
        } else {
            mSelectedItemsIds.delete(position);
        }
        notifyDataSetChanged();
    }

    public void removeSelection() {
        // A new array replaces the old one, so an array obtained earlier from getSelectedIds keeps
        // its entries.
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return mSelectedItemsIds.size();
    }

    /**
     * The live array is returned, so later selection changes show through it until removeSelection
     * swaps it out.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    public void updateData(ArrayList<Model> models) {
        arrayList.clear();
        arrayList.addAll(models);
        notifyDataSetChanged();
    }
}
