/*
 * Shows a modal language picker, records the chosen language, and after the picker closes hands
 * off to a user-agreement callback. showSelectLanguageDialog preselects the radio button for the
 * name stored under "Language". A change listener then fills the lang and language fields with a
 * code and a display name. OK passes them to setLocale, which applies the code through
 * LocaleHelper, saves both values to the "preferences" file and restarts the host activity; Cancel
 * skips all of that. Both buttons then call showUserAgreementDialog, which waits 2000 ms before
 * invoking the callback set by setShowUserAgreement.
 */
package com.ixvanor.whatstatus.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixvanor.whatstatus.LocaleHelper;
import com.ixvanor.whatstatus.R;

public class SelectLanguage {

    /**
     * Used to read preferences, to check whether the activity is finishing and to restart it;
     * context builds the dialog, inflates its layout and is handed to LocaleHelper.
     */
    private final Activity activity;
    private final Context context;
    private final SharedPreferences appPreferences;
    /**
     * Optional; when it is null, the delayed step after the dialog closes does nothing.
     */
    private ShowUserAgreement showUserAgreement;
    /**
     * Locale code and stored display name from the latest radio change, empty until the user
     * changes the selection. Because they are fields, they keep their values across repeated calls
     * on the same instance.
     */
    private String lang = "";
    private String language = "";

    public SelectLanguage(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        appPreferences = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    /**
     * Implemented by the caller to show the next dialog; it runs 2000 ms after either dialog
     * button is pressed.
     */
    public interface ShowUserAgreement {
        void showUserAgreementDialog();
    }

    public void setShowUserAgreement(ShowUserAgreement showUserAgreement) {
        this.showUserAgreement = showUserAgreement;
    }

    public void showSelectLanguageDialog() {
        // Falls back to "English" when nothing has been saved, so English is preselected on first
        // run.
        String cLanguage = appPreferences.getString("Language", "English");
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.select_language_panel, null, false);

        TextView ok = dialogLayout.findViewById(R.id.ok);
        TextView cancel = dialogLayout.findViewById(R.id.cancel);
        RadioGroup radioGrp = dialogLayout.findViewById(R.id.radioGroup);

        // Keys must equal the display names written by the change listener below, including
        // "CZech"; a stored name with no matching case leaves every button unchecked.
        switch (cLanguage) {
            case "English" -> {
                RadioButton english = dialogLayout.findViewById(R.id.english);
                english.setChecked(true);
            }
            case "Afrikaans" -> {
                RadioButton afrikaans = dialogLayout.findViewById(R.id.afrikaans);
                afrikaans.setChecked(true);
            }
            case "Arabic" -> {
                RadioButton arabic = dialogLayout.findViewById(R.id.arabic);
                arabic.setChecked(true);
            }
            case "Chinese" -> {
                RadioButton chinese = dialogLayout.findViewById(R.id.chinese);
                chinese.setChecked(true);
            }
            case "CZech" -> {
                RadioButton czech = dialogLayout.findViewById(R.id.czech);
                czech.setChecked(true);
            }
            case "Dutch" -> {
                RadioButton dutch = dialogLayout.findViewById(R.id.dutch);
                dutch.setChecked(true);
            }
            case "French" -> {
                RadioButton france = dialogLayout.findViewById(R.id.french);
                france.setChecked(true);
            }
            case "German" -> {
                RadioButton german = dialogLayout.findViewById(R.id.german);
                german.setChecked(true);
            }
            case "Greek" -> {
                RadioButton greek = dialogLayout.findViewById(R.id.greek);
                greek.setChecked(true);
            }
            case "Hindi" -> {
                RadioButton hindi = dialogLayout.findViewById(R.id.hindi);
                hindi.setChecked(true);
            }
            case "Indonesian" -> {
                RadioButton indonesian = dialogLayout.findViewById(R.id.indonesian);
                indonesian.setChecked(true);
            }
            case "Italian" -> {
                RadioButton italian = dialogLayout.findViewById(R.id.italian);
                italian.setChecked(true);
            }
            case "Japanese" -> {
                RadioButton japanese = dialogLayout.findViewById(R.id.japanese);
                japanese.setChecked(true);
            }
            case "Korean" -> {
                RadioButton korean = dialogLayout.findViewById(R.id.korean);
                korean.setChecked(true);
            }
            case "Malay" -> {
                RadioButton malay = dialogLayout.findViewById(R.id.malay);
                malay.setChecked(true);
            }
            case "Norwegian" -> {
                RadioButton norwegian = dialogLayout.findViewById(R.id.norwegian);
                norwegian.setChecked(true);
            }
            case "Persian" -> {
                RadioButton persian = dialogLayout.findViewById(R.id.persian);
                persian.setChecked(true);
            }
            case "Portuguese" -> {
                RadioButton portuguese = dialogLayout.findViewById(R.id.portuguese);
                portuguese.setChecked(true);
            }
            case "Thai" -> {
                RadioButton thai = dialogLayout.findViewById(R.id.thai);
                thai.setChecked(true);
            }
            case "Russian" -> {
                RadioButton russian = dialogLayout.findViewById(R.id.russian);
                russian.setChecked(true);
            }
            case "Spanish" -> {
                RadioButton spanish = dialogLayout.findViewById(R.id.spanish);
                spanish.setChecked(true);
            }
            case "Vietnamese" -> {
                RadioButton vietnamese = dialogLayout.findViewById(R.id.vietnamese);
                vietnamese.setChecked(true);
            }
        }

        dialog.setView(dialogLayout);
        // Back press and outside touches cannot close the dialog, so only OK and Cancel end it.
        dialog.setCancelable(false);
        // Showing a dialog on a finishing activity can fail with a window token error, so it is
        // skipped then; the listeners below are still attached.
        if (!activity.isFinishing()) {
            dialog.show();
        }

        // The listener is attached after the preselection, so the preselected button does not fire
        // it. lang keeps its earlier value (empty on first use) unless the user picks a different
        // button. Example: with "German" stored, tapping Greek sets lang "el" and language
        // "Greek".
        radioGrp.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.english) {
                lang = "en";
                language = "English";
            } else if (i == R.id.afrikaans) {
                lang = "af";
                language = "Afrikaans";
            } else if (i == R.id.arabic) {
                lang = "ar";
                language = "Arabic";
            } else if (i == R.id.chinese) {
                lang = "zh";
                language = "Chinese";
            } else if (i == R.id.czech) {
                lang = "cs";
                language = "CZech";
            } else if (i == R.id.dutch) {
                lang = "nl";
                language = "Dutch";
            } else if (i == R.id.french) {
                lang = "fr";
                language = "French";
            } else if (i == R.id.german) {
                lang = "de";
                language = "German";
            } else if (i == R.id.greek) {
                lang = "el";
                language = "Greek";
            } else if (i == R.id.hindi) {
                lang = "hi";
                language = "Hindi";
            } else if (i == R.id.indonesian) {
                lang = "in";
                language = "Indonesian";
            } else if (i == R.id.italian) {
                lang = "it";
                language = "Italian";
            } else if (i == R.id.japanese) {
                lang = "ja";
                language = "Japanese";
            } else if (i == R.id.korean) {
                lang = "ko";
                language = "Korean";
            } else if (i == R.id.malay) {
                lang = "ms";
                language = "Malay";
            } else if (i == R.id.norwegian) {
                lang = "no";
                language = "Norwegian";
            } else if (i == R.id.persian) {
                lang = "fa";
                language = "Persian";
            } else if (i == R.id.portuguese) {
                lang = "pt";
                language = "Portuguese";
            } else if (i == R.id.russian) {
                lang = "ru";
                language = "Russian";
            } else if (i == R.id.spanish) {
                lang = "es";
                language = "Spanish";
            } else if (i == R.id.thai) {
                lang = "th";
                language = "Thai";
            } else if (i == R.id.vietnamese) {
                lang = "vi";
                language = "Vietnamese";
            }
        });


        // The dialog is dismissed before setLocale, because setLocale may finish and restart the
        // activity.
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            setLocale(lang, language);
            showUserAgreementDialog();
        });

        // Leaves the locale and the saved preferences untouched.
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
            showUserAgreementDialog();
        });

    }

    /**
     * Does nothing when lang is null or empty, for example when OK is pressed without changing the
     * preselected button, so no restart happens then.
     */
    private void setLocale(String lang, String language) {
        // matches("") is true only for the empty string.
        if (lang != null && !lang.matches("")) {
            LocaleHelper.setLocale(context, lang);
            // "Language" drives the preselection the next time the dialog opens; "LanguageCode"
            // stores the code passed to LocaleHelper.
            appPreferences.edit().putString("Language", language).apply();
            appPreferences.edit().putString("LanguageCode", lang).apply();
            refreshActivity();
        }
    }

    /**
     * Restarts the activity with its own launch intent so its views are rebuilt under the new
     * locale. overridePendingTransition(0, 0) after both finish and start, together with
     * FLAG_ACTIVITY_NO_ANIMATION, swaps the screens without animation.
     */
    private void refreshActivity() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
        // setFlags replaces any flags already on the intent instead of adding to them.
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    private void showUserAgreementDialog() {
        // The Handler binds to the calling thread's looper, which is the UI thread because both
        // callers are click listeners. The delay also runs after a restart started by OK, and the
        // callback is checked for null only when the delay ends.
        new Handler().postDelayed(() -> {
            if (showUserAgreement != null) {
                showUserAgreement.showUserAgreementDialog();
            }
        }, 2000);
    }

}
