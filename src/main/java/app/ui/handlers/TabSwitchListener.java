package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.R;

/**
 * The two app icons of the repost dialog. Index 0 (WhatsApp Business icon) picks WhatsApp Business
 * (activity.isLoaded = true), index 1 (WhatsApp icon) picks WhatsApp; the picked icon is shown selected.
 */
public final class TabSwitchListener implements View.OnClickListener {
    public final ImageView waBIcon;
    public final ImageView waIcon;
    public final MediaViewActivity activity;
    public final int index;

    public TabSwitchListener(ImageView waBIcon, ImageView waIcon, MediaViewActivity activity, int index) {
        this.waBIcon = waBIcon;
        this.waIcon = waIcon;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            activity.isLoaded = true;
            waBIcon.setImageResource(R.drawable.wtsapb_s);
            waIcon.setImageResource(R.drawable.wtsap);
        } else {
            activity.isLoaded = false;
            waIcon.setImageResource(R.drawable.wtsap_s);
            waBIcon.setImageResource(R.drawable.wtsapb);
        }
    }
}
