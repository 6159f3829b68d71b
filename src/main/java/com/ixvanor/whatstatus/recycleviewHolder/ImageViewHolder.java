package com.ixvanor.whatstatus.recycleviewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

/**
 * Looks up the item's child views once per holder, so binding a recycled row skips repeated
 * searches. RecyclerView reuses a holder for other positions, so state left on these views stays
 * until the next bind resets it.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    /** imageView is the image view for an item in recyclerView */
    public ImageView imageView;
    /** imageViewplay is the play view for an item in recyclerView */
    public ImageView imageViewplay;
    /** txt is the text view for an item in recyclerView */
    public TextView txt;
    /** loading is the progress view shown while the item's image loads */
    public ProgressBar loading;
    /** imageViewCheck is the view for checking item in recyclerView */
    public ImageView imageViewCheck;
    /** video is the view for video in recyclerView */
    public ImageView video;
    /** delete is the view for delete item in recyclerView */
    public RelativeLayout delete;
    /** save is the view for save item in recyclerView */
    public RelativeLayout save;
    /** share is the view for share item in recyclerView */
    public RelativeLayout share;
    /** repost is the view for repost item in recyclerView */
    public RelativeLayout repost;

    /**
     * Constructor for ImageViewHolder to initialize views
     * @param view item View
     */
    public ImageViewHolder(View view) {
        super(view);
        // findViewById returns null when the inflated layout has no view with that id, and the
        // cast fails if that view is another type. The item layout must match these ids and types.
        this.txt = (TextView) view.findViewById(R.id.txt);
        this.imageViewplay = (ImageView) view.findViewById(R.id.imageView_wa_play);
        this.imageView = (ImageView) view.findViewById(R.id.imageView_wa_image);
        this.loading = (ProgressBar)view.findViewById(R.id.loading);
        this.imageViewCheck = (ImageView) view.findViewById(R.id.imageView_wa_checked);
        this.video = (ImageView)view.findViewById(R.id.video);
        this.delete = (RelativeLayout)view.findViewById(R.id.delete);
        this.save = (RelativeLayout)view.findViewById(R.id.save);
        this.share = (RelativeLayout)view.findViewById(R.id.share);
        this.repost = (RelativeLayout)view.findViewById(R.id.repost);
    }
}
