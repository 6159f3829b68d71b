/*
 * Shows a list of languages, inflating one language_item row per entry and drawing the entry at
 * selectedPosition on a different background. The fields are public and are not assigned in this
 * class, so items and activity must be set before the list is bound. Rows are LanguageViewHolder
 * instances, which attach their own click listener.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

import java.util.List;

import app.documents.LanguageItem;
import app.prefs.SharedPreferencesUtils;
import app.ui.handlers.ActivityHolder;
import app.ui.handlers.LanguageSelectListener;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<LanguageItem> items;
    public ActivityHolder activityHolder;
    public Activity activity;
    public int selectedPosition;

    public SharedPreferencesUtils languageStore;
    public LanguageSelectListener listener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item, parent, false);
        return new LanguageViewHolder(this,view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        // The stored activity supplies resources, drawables and colours; a null activity throws
        // here.
        Context context = activity;

        if (context.getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL) {
            viewHolder.langName.setGravity(Gravity.END);
        }
        viewHolder.langName.setText(items.get(position).name);
        int resourceId = items.get(position).iconRes;
        viewHolder.languageIcon.setImageResource(resourceId);

        // Only the row whose position equals selectedPosition gets the second drawable and all
        // others get the first. After selectedPosition changes, both the old and the new row must
        // be rebound to show it.
        viewHolder.mainLayout.setBackground(context.getDrawable(position != selectedPosition
                ? R.drawable.aaa
                : R.drawable.bbbb));
        viewHolder.langName.setTextColor(context.getColor(R.color.black));
    }


    @Override
    public final int getItemCount() {
        return items.size();
    }

}
