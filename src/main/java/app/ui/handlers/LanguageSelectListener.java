package app.ui.handlers;

import app.documents.LanguageItem;

import com.ixvanor.whatstatus.Activities.LanguageActivity;

/** Hands the language row the user picked to LanguageActivity, which applies it on "next". */
public final class LanguageSelectListener {
    public final LanguageActivity activity;

    public LanguageSelectListener(LanguageActivity activity) {
        this.activity = activity;
    }

    public void onLanguageSelected(int position, LanguageItem item) {
        activity.setSelectedPosition(position);
        activity.selectedLanguageCodeAct = item.code;
        activity.selectedLanguageNameAct = item.name;
    }
}
