package app.ui.handlers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.SettingActivity;
import com.ixvanor.whatstatus.R;

import g9.x0_2;

import java.util.concurrent.Executor;

import o0.i1_2;

/**
 * action picks the settings row. Values 13 and above fall to the default.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int action;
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
                ta.h_2.k("this$0", settingActivity);
                // String.valueOf turns a missing extra into "null". So the main screen is started
                // only when the extra equals "LanguageChange"; the activity finishes either way.
                if (ta.h_2.b(String.valueOf(settingActivity.getIntent().getStringExtra("LanguageChange")), "LanguageChange")) {
                    settingActivity.startActivity(new Intent(settingActivity, MainLayoutActivity.class));
                }
                settingActivity.finish();
                return;
            case 1:
                ta.h_2.k("this$0", settingActivity);
                // The market scheme needs a store app. With none installed, the
                // ActivityNotFoundException is only logged and nothing opens.
                Uri uri = Uri.parse("market://details?id=" + settingActivity.getPackageName());
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                try {
                    settingActivity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Log.d("Exception :", "" + unused);
                    return;
                }
            case 2:
                ta.h_2.k("this$0", settingActivity);
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.SUBJECT", "Status Save");
                String string = settingActivity.getResources().getString(R.string.recommend);
                // Text is the recommend string, a space, the app name, a blank line, then the
                // store link built from this package name.
                intent2.putExtra("android.intent.extra.TEXT", ((Object) string) + " " + settingActivity.getString(R.string.appname) + "\n\n" + ("https://play.google.com/store/apps/details?id=" + settingActivity.getPackageName()));
                settingActivity.startActivity(Intent.createChooser(intent2, "choose one"));
                return;
            case 3:
                ta.h_2.k("this$0", settingActivity);
                // Unlike case 1, there is no ActivityNotFoundException catch here.
                settingActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://privacy.studio.example/")));
                return;
            case 4:
                ta.h_2.k("this$0", settingActivity);
                // Shows the consent privacy options form, or retries the consent info update when it is not ready
                AdLoadFailureLogger dismissListener = new AdLoadFailureLogger();
                g9.n_2 formManager = (g9.n_2) ((g9.t0_2) g9.c_2.d(settingActivity).f).a_4();
                formManager.getClass();
                g9.b0_2.a();
                x0_2 consentInformation = (x0_2) ((g9.t0_2) g9.c_2.d(settingActivity).l).a_4();
                // With no consent information, l_2 code 0 is posted to the listener and nothing
                // else happens.
                if (consentInformation == null) {
                    g9.b0_2.a.post(new g9.l_2(dismissListener, 0));
                    return;
                }
                Object pendingForm = consentInformation.c.c.get();
                ta.d_2 notRequired = ta.d_2.NOT_REQUIRED;
                // Takes the form path when a form is pending or the status is NOT_REQUIRED. The
                // status is read from the stored preference and counts as UNKNOWN until b() is
                // true.
                if (pendingForm != null || (consentInformation.b() ? ta.d_2.valueOf(consentInformation.a.b.getString("privacy_options_requirement_status", "UNKNOWN")) : ta.d_2.UNKNOWN) == notRequired) {
                    // NOT_REQUIRED wins even when a form is pending.
                    if ((consentInformation.b() ? ta.d_2.valueOf(consentInformation.a.b.getString("privacy_options_requirement_status", "UNKNOWN")) : ta.d_2.UNKNOWN) == notRequired) {
                        g9.b0_2.a.post(new g9.l_2(dismissListener, 2));
                        return;
                    }
                    g9.i_2 privacyForm = (g9.i_2) formManager.d.get();
                    if (privacyForm != null) {
                        privacyForm.a(settingActivity, dismissListener);
                        // After the form is shown, this task runs on the form manager's executor
                        // b.
                        i.a_2 releaseTask = new i.a_2(28, formManager);
                        formManager.b.execute(releaseTask);
                        return;
                    }
                    g9.b0_2.a.post(new g9.l_2(dismissListener, 3));
                    return;
                }
                // Posted before the retry decision, so the listener hears code 1 whether or not a
                // retry starts.
                g9.b0_2.a.post(new g9.l_2(dismissListener, 1));
                if (consentInformation.b()) {
                    boolean retryInProgress;
                    // g marks a retry in progress and is only read or written while holding lock
                    // e.
                    synchronized (consentInformation.e) {
                        retryInProgress = consentInformation.g;
                    }
                    if (!retryInProgress) {
                        synchronized (consentInformation.e) {
                            consentInformation.g = true;
                        }
                        ta.e_2 requestParameters = consentInformation.h;
                        mc.c_2 successListener = new mc.c_2(25, consentInformation);
                        c3.g_2 failureListener = new c3.g_2(28, consentInformation);
                        t2.m_2 requester = consentInformation.b;
                        requester.getClass();
                        ((Executor) requester.C).execute(new i1_2(requester, settingActivity, requestParameters, successListener, failureListener, 3, 0));
                        return;
                    }
                }
                // Reached when the update was never called or a retry is already running. Both
                // flags are logged.
                boolean updateCalled = consentInformation.b();
                boolean retrying;
                synchronized (consentInformation.e) {
                    retrying = consentInformation.g;
                }
                Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + updateCalled + ", retryRequestIsInProgress=" + retrying);
                return;
            case 5:
                ta.h_2.k("this$0", settingActivity);
                // Cases 5 to 12 differ only in the code passed to SettingAdCallback, which is
                // action minus 3. For example, case 5 passes 2 and case 12 passes 0.
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 2));
                return;
            case 6:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 3));
                return;
            case 7:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 4));
                return;
            case 8:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 5));
                return;
            case 9:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 6));
                return;
            case 10:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 7));
                return;
            case 11:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 8));
                return;
            case 12:
                ta.h_2.k("this$0", settingActivity);
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 0));
                return;
            default:
                ta.h_2.k("this$0", settingActivity);
                // Default, covering actions 13 and up, passes 1.
                InterstitialAdManager.show(settingActivity, new SettingAdCallback(settingActivity, 1));
                return;
        }
    }
}
