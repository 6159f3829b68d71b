/*
 * Holds one LanguageActivity reference, set once in the constructor and never changed.
 */
package app.ui.handlers;

import com.ixvanor.whatstatus.Activities.LanguageActivity;

public final class ActivityHolder {
    public final LanguageActivity activity;

    public ActivityHolder(LanguageActivity languageActivity) {
        this.activity = languageActivity;
    }
}
