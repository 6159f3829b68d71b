/*
 * Holds the views of activity_media_view as final fields. The constructor only stores its
 * twenty-eight arguments and then fills three divider aliases from view0, view2 and view3, so each
 * alias and its viewN field are the same View object and hiding through either hides it for both.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * View binding of res/layout/activity_media_view.xml (MediaViewActivity builds it from the inflated views).
 * The bottom row is save | view0 | share (id repost) | view1 | repost (id shreapp) | view2 | set as | view3 | delete,
 * so the divider before an option is the one hidden with it: saveDivider = view0, setAsDivider = view2,
 * deleteDivider = view3.
 */
public final class ActivityMediaViewBinding {
    /**
     * Fixed at 0 at declaration and never changed here, so every instance reports 0.
     */
    public final int bindingType = 0;
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final ImageView backArrow;
    public final ConstraintLayout btnSave;
    public final ConstraintLayout consOptions2;
    public final ConstraintLayout delete;
    public final ImageView deleteImg;
    public final TextView deleteText;
    public final TextView heading;
    public final ConstraintLayout mainLayout;
    public final ImageView rename;
    public final ConstraintLayout repost;
    public final ImageView repostIcon;
    public final TextView repostText;
    public final TextView saveText;
    public final ImageView saveIcon;
    public final ConstraintLayout setAs;
    public final ImageView shareIcon;
    public final TextView shareText;
    public final ConstraintLayout shareApp;
    public final ImageView shareAppIcon;
    public final TextView shareAppText;
    public final StyledPlayerView videoView;
    /**
     * view1 is given no alias, so code that hides options through the aliases never touches it.
     */
    public final View view0;
    public final View view1;
    public final View view2;
    public final View view3;
    public final ImageView whatsappIcon;
    /**
     * These three are not constructor parameters; they exist only as second names for view0, view2
     * and view3.
     */
    public final View saveDivider;
    public final View setAsDivider;
    public final View deleteDivider;

    /**
     * Many neighbouring parameters share a type, such as view0 to view3 or the several TextViews,
     * so an argument passed one slot off still compiles; match each argument to its parameter
     * name.
     */
    public ActivityMediaViewBinding(ConstraintLayout rootView, ImageView imageView, ImageView backArrow,
            ConstraintLayout btnSave, ConstraintLayout consOptions2, ConstraintLayout delete, ImageView deleteImg,
            TextView deleteText, TextView heading, ConstraintLayout mainLayout, ImageView rename,
            ConstraintLayout repost, ImageView repostIcon, TextView repostText, TextView saveText, ImageView saveIcon,
            ConstraintLayout setAs, ImageView shareIcon, TextView shareText, ConstraintLayout shareApp,
            ImageView shareAppIcon, TextView shareAppText, StyledPlayerView videoView, View view0, View view1,
            View view2, View view3, ImageView whatsappIcon) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.backArrow = backArrow;
        this.btnSave = btnSave;
        this.consOptions2 = consOptions2;
        this.delete = delete;
        this.deleteImg = deleteImg;
        this.deleteText = deleteText;
        this.heading = heading;
        this.mainLayout = mainLayout;
        this.rename = rename;
        this.repost = repost;
        this.repostIcon = repostIcon;
        this.repostText = repostText;
        this.saveText = saveText;
        this.saveIcon = saveIcon;
        this.setAs = setAs;
        this.shareIcon = shareIcon;
        this.shareText = shareText;
        this.shareApp = shareApp;
        this.shareAppIcon = shareAppIcon;
        this.shareAppText = shareAppText;
        this.videoView = videoView;
        this.view0 = view0;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.whatsappIcon = whatsappIcon;
        // The aliases are copied from the viewN fields, so a null view0, view2 or view3 leaves its
        // alias null as well.
        this.saveDivider = view0;
        this.setAsDivider = view2;
        this.deleteDivider = view3;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
