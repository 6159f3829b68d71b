/*
 * Inflates the settings layout and resolves each of its views by id once, exposing them as public
 * final fields. Because the constructor is private, inflate is the only way to get one, so every
 * instance owns a freshly inflated, parentless view tree.
 */
package com.ixvanor.whatstatus.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvanor.whatstatus.R;

/** View binding of res/layout/setting.xml. */
public final class SettingBinding {
    public final ConstraintLayout root;
    public final ImageView back;
    public final TextView rateUs;
    public final TextView shareApp;
    public final TextView privacyPolicy;
    public final TextView privacyOptions;
    public final ConstraintLayout languageLayout;
    public final TextView selectedLanguageText;
    public final TextView startWaImages;
    public final TextView startWaVideos;
    public final TextView startWaSaved;
    public final TextView startWabImages;
    public final TextView startWabVideos;
    public final TextView startWabSaved;
    public final TextView startSavedImages;
    public final TextView startSavedVideos;
    public final ConstraintLayout bannerLayout;
    public final FrameLayout frameLayout;

    /**
     * Each findViewById runs over the root's subtree; an id missing from setting.xml yields a null
     * field and no error until that field is used.
     */
    private SettingBinding(ConstraintLayout root) {
        this.root = root;
        this.back = root.findViewById(R.id.back);
        this.rateUs = root.findViewById(R.id.rateUs);
        this.shareApp = root.findViewById(R.id.shareApp);
        this.privacyPolicy = root.findViewById(R.id.privacyPolicy);
        this.privacyOptions = root.findViewById(R.id.privacyOptions);
        this.languageLayout = root.findViewById(R.id.languageLayout);
        this.selectedLanguageText = root.findViewById(R.id.selectedLanguageText);
        this.startWaImages = root.findViewById(R.id.startWaImages);
        this.startWaVideos = root.findViewById(R.id.startWaVideos);
        this.startWaSaved = root.findViewById(R.id.startWaSaved);
        this.startWabImages = root.findViewById(R.id.startWabImages);
        this.startWabVideos = root.findViewById(R.id.startWabVideos);
        this.startWabSaved = root.findViewById(R.id.startWabSaved);
        this.startSavedImages = root.findViewById(R.id.startSavedImages);
        this.startSavedVideos = root.findViewById(R.id.startSavedVideos);
        this.bannerLayout = root.findViewById(R.id.bannerLayout);
        this.frameLayout = root.findViewById(R.id.frameLayout);
    }

    /**
     * Returns the inflated root; the caller must add it, for example with setContentView, before
     * any of these views show.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        // Passing null with attachToRoot false returns the layout's own root view, unattached,
        // which is why the cast is needed; it fails if setting.xml's root is not a
        // ConstraintLayout.
        return new SettingBinding((ConstraintLayout) inflater.inflate(R.layout.setting, null, false));
    }
}
