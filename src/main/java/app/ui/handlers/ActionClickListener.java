package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvanor.whatstatus.Activities.LanguageActivity;
import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.Activities.OnBoardingActivity2;
import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.m4_2;

import id.p_2;
import ka.d_2;
import ka.k_2;
import ka.u_2;
import m7.h_2;
import m7.i_2;
import n7.n_2;
import n7.t_2;
import n7.y_2;
import utils.StatusDialogUtils;

/**
 * One listener class serves many views. The action value picks the branch, and target must be the
 * type that branch casts to, or onClick throws ClassCastException. Values 10 and above all fall to
 * the default branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LanguageActivity languageActivity = (LanguageActivity) this.target;
                ta.h_2.k("this$0", languageActivity);
                boolean initialized = App.initialized;
                // Failures while applying the language are only printed, so the navigation job
                // below always runs.
                try {
                    String selectedCode = languageActivity.selectedLanguageCodeAct;
                    // If ta.h_2.F returns, throw null raises a NullPointerException. The catch
                    // below takes it, so an unset code or name only skips applyLanguage.
                    if (selectedCode == null) {
                        ta.h_2.F("selectedLanguageCodeAct");
                        throw null;
                    }
                    String selectedName = languageActivity.selectedLanguageNameAct;
                    if (selectedName == null) {
                        ta.h_2.F("selectedLanguageNameAct");
                        throw null;
                    }
                    languageActivity.applyLanguage(languageActivity.languageContext, selectedCode, selectedName);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                a9.f_2.I(p3.v_2.a(rd.h0_2.b), null, new LanguageNavigationJob(languageActivity, null), 3);
                return;
            case 1:
                MediaViewActivity mediaViewActivity = (MediaViewActivity) this.target;
                ta.h_2.k("this$0", mediaViewActivity);
                mediaViewActivity.finish();
                return;
            case 2:
                OnBoardingActivity2 onBoardingActivity2 = (OnBoardingActivity2) this.target;
                ta.h_2.k("this$0", onBoardingActivity2);
                g9.c_2 onboardingBinding = onBoardingActivity2.binding;
                if (onboardingBinding == null) {
                    ta.h_2.F("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = (ViewPager2) onboardingBinding.l;
                // Moves forward one page from the current one. There is no bound check here.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                return;
            case 3:
                BusinessImagesFragment businessImagesFragment = (BusinessImagesFragment) this.target;
                ta.h_2.k("this$0", businessImagesFragment);
                m4_2 sharedPreferences = businessImagesFragment.sharedPreferences;
                if (sharedPreferences == null) {
                    ta.h_2.F("sharedPreferences");
                    throw null;
                }
                // The preference is read again on every click, so a grant recorded since the last
                // click takes effect.
                businessImagesFragment.hasBusinessPermission = sharedPreferences.J("perbusiness");
                if (StatusDialogUtils.isAppInstalled(businessImagesFragment.P(), "com.whatsapp.w4b")) {
                    try {
                        // Below API 29, or once the permission is recorded, the app dialog is
                        // shown directly. Otherwise the folder-permission dialog comes first.
                        if (Build.VERSION.SDK_INT < 29 || businessImagesFragment.hasBusinessPermission) {
                            StatusDialogUtils.showAppDialog(businessImagesFragment.O(), businessImagesFragment.p().getString(R.string.open_Wtsap_businuess), businessImagesFragment.p().getString(R.string.open_Wtsap_businuess_txt), businessImagesFragment.p().getString(R.string.open_Wtsap_businuess), businessImagesFragment.p().getString(R.string.wts_busn_not_installed));
                        } else {
                            Intent intent = new Intent("permissionB");
                            // dialogRef holds the dialog so the grant and close listeners built
                            // below share one instance.
                            p_2 dialogRef = new p_2();
                            Dialog dialog = new Dialog(businessImagesFragment.P());
                            dialogRef.z = dialog;
                            dialog.setContentView(R.layout.business_folder_permission_dialog);
                            ((Dialog) dialogRef.z).setCancelable(false);
                            View findViewById = (ImageView) ((Dialog) dialogRef.z).findViewById(R.id.closePermission);
                            TextView findViewById2 = (TextView) ((Dialog) dialogRef.z).findViewById(R.id.grantbtn);
                            findViewById2.setOnClickListener(new MediaActionClickListener2(businessImagesFragment, intent, dialogRef));
                            findViewById.setOnClickListener(new ActionClickListener(4, dialogRef));
                            ((Dialog) dialogRef.z).show();
                            // Stays true while the dialog is up. Action 4 resets it to false on
                            // close.
                            App.initialized = true;
                        }
                        return;
                    } catch (Exception e11) {
                        e11.printStackTrace();
                        return;
                    }
                }
                // Reached only when the package check fails.
                Toast.makeText(businessImagesFragment.P(), businessImagesFragment.O().getResources().getString(R.string.wts_busn_not_installed), 0).show();
                return;
            case 4:
                p_2 dialogRef2 = (p_2) this.target;
                ta.h_2.k("$dialog", dialogRef2);
                ((Dialog) dialogRef2.z).dismiss();
                App.initialized = false;
                return;
            case 5:
                y_2 controlView = ((n_2) this.target).g;
                // Does nothing unless a player G0 is set and b(29) returns true.
                if (controlView.G0 != null && ((o5.e_2) controlView.G0).b(29)) {
                    h_2 builder = new h_2(((o5.e0_2) controlView.G0).B());
                    builder.a(1);
                    builder.g(1);
                    ((o5.e0_2) controlView.G0).M(new i_2(builder));
                    // Sets the second entry of E.e to the auto label before closing popup J.
                    controlView.E.e[1] = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    controlView.J.dismiss();
                    return;
                }
                return;
            case 6:
                t_2 settingsHolder = (t_2) this.target;
                // Position 0 opens list F and position 1 opens list H, both anchored at b0. Any
                // other position only dismisses J.
                int position = settingsHolder.c();
                y_2 controlView2 = settingsHolder.x;
                View anchor = controlView2.b0;
                if (position == 0) {
                    // getClass() fails fast with a NullPointerException if b0 is null.
                    anchor.getClass();
                    controlView2.e(controlView2.F, anchor);
                    return;
                } else if (position != 1) {
                    controlView2.J.dismiss();
                    return;
                } else {
                    anchor.getClass();
                    controlView2.e(controlView2.H, anchor);
                    return;
                }
            case 7:
                y_2 controlView3 = ((n_2) this.target).g;
                // Same guard as action 5. Without a player, nothing happens and J stays open.
                if (controlView3.G0 != null && ((o5.e_2) controlView3.G0).b(29)) {
                    h_2 builder2 = new h_2(((o5.e0_2) controlView3.G0).B());
                    builder2.a(3);
                    builder2.u = -3;
                    ((o5.e0_2) controlView3.G0).M(new i_2(builder2));
                    controlView3.J.dismiss();
                    return;
                }
                return;
            case 8:
                d_2 clearTextDelegate = (d_2) this.target;
                EditText editText = clearTextDelegate.i;
                // With no EditText bound, nothing is cleared and q() is not called.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            case 9:
                ((k_2) this.target).u();
                return;
            default:
                u_2 passwordDelegate = (u_2) this.target;
                TextView textView = passwordDelegate.f;
                if (textView != null) {
                    // The cursor is captured before the transformation swap and restored after.
                    // getSelectionEnd returns -1 when there is no selection, so the restore is
                    // skipped then.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.f;
                    // Masked text becomes plain. Anything else, including no transformation,
                    // becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.q();
                    return;
                }
                return;
        }
    }
}
