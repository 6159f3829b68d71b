/*
 * A plain holder for a status row. The constructor does not set its five view fields, so they stay
 * null until the code that binds the row assigns them.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;


import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class StatusViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;
    public TextView statusText;
    public ImageView typeIcon;
    public RelativeLayout itemLayout;
    public ImageView downloadIcon;

    public StatusViewHolder(View view) {
        super(view);
    }

}
