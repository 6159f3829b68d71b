/*
 * Handles the settings screen's buttons with one listener type whose action code picks what
 * happens. Code 0 closes the screen, first reopening the main screen when the launch intent
 * carried the language change marker. Code 1 opens the store page for this package, code 2 shares
 * a recommendation text with a store link, code 3 opens the privacy page, and code 4 shows the
 * consent privacy options form. Codes 5 to 12, and any other code, go through
 * InterstitialAdManager.show with a SettingOptionAction carrying an option code.
 */
package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.InterstitialAdManager;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.ixvanor.whatstatus.R;

import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.internal.Intrinsics;

public final class SettingClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 12 each have their own branch. Any other value, negative ones included, takes the
     * default branch.
     */
    public final int action;
    /**
     * The same activity serves every branch, which either starts intents from it or finishes it.
     */
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity settingActivity, int action) {
        this.action = action;
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity settingActivity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // String.valueOf turns a missing extra into the text "null", so only the exact
                // marker matches. Whether it matches or not, the activity finishes on the next
                // line.
                if (Intrinsics.areEqual(String.valueOf(settingActivity.getIntent().getStringExtra("LanguageChange")), "LanguageChange")) {
                    settingActivity.startActivity(new Intent(settingActivity, MainLayoutActivity.class));
                }
                settingActivity.finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // The market scheme needs a store app. With none installed, the
                // ActivityNotFoundException is logged and a toast says so.
                Uri uri = Uri.parse("market://details?id=" + settingActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    // Returns at once on success. Only a missing handler is caught.
                    settingActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Log.d("Exception :", "" + unused);
                    Toast.makeText(settingActivity, "No app found to open the store", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                Intent intent2 = new Intent("android.intent.action.SEND");
                // The plain text type lets any app that accepts text receive the subject and body.
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", "Status Save");
                String string = settingActivity.getResources().getString(R.string.recommend);
                // The body is the recommend string, a space, the app name, a blank line, and then
                // the store link built from this package id.
                intent2.putExtra("android.intent.extra.TEXT", ((Object) string) + " " + settingActivity.getString(R.string.appname) + "\n\n" + ("https://play.google.com/store/apps/details?id=" + settingActivity.getPackageName()));
                // The chooser wraps the send intent, so the user picks the receiving app.
                settingActivity.startActivity(Intent.createChooser(intent2, "choose one"));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Opens the privacy page with a plain view intent.
                settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.studio.example/")));
                return;
            case 4:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Shows the consent privacy options form; the listener hears any form error.
                AdLoadFailureLogger dismissListener = new AdLoadFailureLogger();
                UserMessagingPlatform.showPrivacyOptionsForm(settingActivity, dismissListener);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Cases 5 to 12 differ only in the code passed to SettingOptionAction, which is
                // action minus 3. For example, case 5 passes 2 and case 12 passes 0.
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 2));
                return;
            case 6:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 3));
                return;
            case 7:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 4));
                return;
            case 8:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 5));
                return;
            case 9:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 6));
                return;
            case 10:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 7));
                return;
            case 11:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 8));
                return;
            case 12:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Case 12 passes option code 0.
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 0));
                return;
            default:
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // Any action outside 0 to 12 ends here and passes option code 1.
                InterstitialAdManager.show(settingActivity, new SettingOptionAction(settingActivity, 1));
                return;
        }
    }
}
