/*
 * Groups one slide's root, heading, image and subheading views so an adapter can fill them without
 * further lookups.
 */
package com.ixvanor.whatstatus.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of res/layout/slides_layout.xml (SlideAdapter looks the views up and builds it). */
public final class SlidesLayoutBinding {
    public final ConstraintLayout root;
    public final TextView heading;
    public final ImageView image;
    public final TextView subHeading;

    /**
     * Stores the views as passed, with no lookup or null check, so each field is only as valid as
     * its argument.
     */
    public SlidesLayoutBinding(ConstraintLayout root, TextView heading, ImageView image, TextView subHeading) {
        this.root = root;
        this.heading = heading;
        this.image = image;
        this.subHeading = subHeading;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
