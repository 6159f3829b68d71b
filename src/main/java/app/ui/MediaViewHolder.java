/*
 * Holds the views of one media row; every field starts null and is filled by the adapter's
 * onCreateViewHolder before any bind reads it.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView playIcon;
    public RelativeLayout saveButton;
    public TextView saveLabel;
    public ImageView saveIcon;

    public MediaViewHolder(View v) {
        super(v);
    }
}
