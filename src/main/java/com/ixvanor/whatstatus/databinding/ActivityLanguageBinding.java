/*
 * Inflates activity_language with no parent and resolves six child views by id once, in the
 * private constructor. The static inflate method is the only way to build one.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

/** View binding of res/layout/activity_language.xml. */
public final class ActivityLanguageBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout bannerLayout;
    public final FrameLayout frameLayout;
    public final RecyclerView langRecyclerId;
    public final ConstraintLayout layoutNext;
    public final ProgressBar progressBar;
    public final ImageView splashImage;

    private ActivityLanguageBinding(ConstraintLayout root) {
        this.root = root;
        // findViewById returns null when an id is absent from the layout, and the final field then
        // stays null.
        this.bannerLayout = root.findViewById(R.id.bannerLayout);
        this.frameLayout = root.findViewById(R.id.frameLayout);
        this.langRecyclerId = root.findViewById(R.id.langRecyclerId);
        this.layoutNext = root.findViewById(R.id.layoutNext);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.splashImage = root.findViewById(R.id.splashImage);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached, so the caller must
        // attach getRoot() itself; the cast needs the layout's root element to be a
        // ConstraintLayout.
        return new ActivityLanguageBinding((ConstraintLayout) inflater.inflate(R.layout.activity_language, null, false));
    }
}
