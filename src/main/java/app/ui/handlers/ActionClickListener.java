/*
 * Handles clicks for several screens through one listener type: the action code picks the branch,
 * and the target is cast to that branch's screen, fragment or holder. Code 0 applies the chosen
 * language and then starts navigation on the main dispatcher. Code 1 closes a media view, and code
 * 2 moves an onboarding pager forward one page. Code 3 reads a preference and then shows an
 * open-app dialog, a folder permission dialog, or a toast when a package is missing. Code 4
 * dismisses a dialog held in a shared reference. Branch 3 builds a code 4 listener for its own
 * close button, and codes 3 and 4 set and clear App.initialized around that dialog.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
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
import com.ixvanor.whatstatus.databinding.ActivityOnBoarding2Binding;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import app.utils.StatusDialogUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * One listener class serves many views. The action value picks the branch, and target must be the
 * type that branch casts to, or onClick throws ClassCastException. Other values do nothing.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and so fixes which type target must have.
     */
    public final int action;
    /**
     * Cast per branch: LanguageActivity for 0, MediaViewActivity for 1, OnBoardingActivity2 for 2,
     * BusinessImagesFragment for 3, and an ObjectRef whose element is a Dialog for 4.
     */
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
                // A null target fails here, before any of its fields is read.
                Intrinsics.checkNotNullParameter(languageActivity, "this$0");
                boolean initialized = App.initialized;
                try {
                    String selectedCode = languageActivity.selectedLanguageCodeAct;
                    // throwUninitializedPropertyAccessException throws. The catch
                    // below takes it, so an unset code or name only skips applyLanguage.
                    if (selectedCode == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedLanguageCodeAct");
                        throw null;
                    }
                    String selectedName = languageActivity.selectedLanguageNameAct;
                    if (selectedName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selectedLanguageNameAct");
                        throw null;
                    }
                    // Runs only when both the selected code and the selected name are set. Any
                    // exception thrown by applyLanguage is also caught and printed, so the click
                    // still reaches the navigation step.
                    languageActivity.applyLanguage(languageActivity.languageContext, selectedCode, selectedName);
                } catch (Exception e10) {
                    e10.printStackTrace();
                }
                // Starts in a fresh scope on the main dispatcher whether or not the language was
                // applied. The job receives the activity and its continuation.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LanguageNavigationJobKt.languageNavigationJob(languageActivity, continuation));
                return;
            case 1:
                MediaViewActivity mediaViewActivity = (MediaViewActivity) this.target;
                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                mediaViewActivity.finish();
                return;
            case 2:
                OnBoardingActivity2 onBoardingActivity2 = (OnBoardingActivity2) this.target;
                Intrinsics.checkNotNullParameter(onBoardingActivity2, "this$0");
                ActivityOnBoarding2Binding onboardingBinding = onBoardingActivity2.binding;
                // Nothing in this branch catches the throw, so a click while binding is unset ends
                // onClick with an exception.
                if (onboardingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewPager2 viewPager2 = onboardingBinding.viewPager;
                // Asks for the page after the current one, for example page 1 to page 2. The pager
                // itself handles a request past its last page.
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
                return;
            case 3:
                BusinessImagesFragment businessImagesFragment = (BusinessImagesFragment) this.target;
                Intrinsics.checkNotNullParameter(businessImagesFragment, "this$0");
                SharedPreferencesWrapper sharedPreferences = businessImagesFragment.sharedPreferences;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
                // Read again on every click, so the check below sees the value stored at that
                // moment.
                businessImagesFragment.isPerBusiness = sharedPreferences.getBoolean("perbusiness");
                // When the package is not installed, control skips this block and reaches the
                // toast at the end of the branch.
                if (StatusDialogUtils.isAppInstalled(businessImagesFragment.requireContext(), "com.whatsapp.w4b")) {
                    try {
                        // Below API 29, or when the stored flag is true, the open dialog is shown
                        // instead of the permission dialog.
                        if (Build.VERSION.SDK_INT < 29 || businessImagesFragment.isPerBusiness) {
                            StatusDialogUtils.showOpenWhatsAppBusiness(businessImagesFragment.requireActivity(), businessImagesFragment.getResources().getString(R.string.open_Wtsap_businuess), businessImagesFragment.getResources().getString(R.string.open_Wtsap_businuess_txt), businessImagesFragment.getResources().getString(R.string.open_Wtsap_businuess), businessImagesFragment.getResources().getString(R.string.wts_busn_not_installed));
                        } else {
                            // This intent is not started here. It is passed to the grant button's
                            // listener.
                            Intent intent = new Intent("permissionB");
                            // Holds the dialog in a shared reference, so the grant listener and
                            // the close listener both reach the same instance.
                            ObjectRef dialogRef = new ObjectRef();
                            Dialog dialog = new Dialog(businessImagesFragment.requireContext());
                            dialogRef.element = dialog;
                            dialog.setContentView(R.layout.business_folder_permission_dialog);
                            ((Dialog) dialogRef.element).setCancelable(false);
                            View findViewById = (ImageView) ((Dialog) dialogRef.element).findViewById(R.id.closePermission);
                            TextView findViewById2 = (TextView) ((Dialog) dialogRef.element).findViewById(R.id.grantbtn);
                            findViewById2.setOnClickListener(new MediaActionClickListener2(businessImagesFragment, intent, dialogRef));
                            // Code 4 makes this listener dismiss the dialog in dialogRef and clear
                            // App.initialized.
                            findViewById.setOnClickListener(new ActionClickListener(4, dialogRef));
                            ((Dialog) dialogRef.element).show();
                            // Set only after the dialog is shown. Branch 4 clears it when the
                            // close button dismisses the dialog.
                            App.initialized = true;
                        }
                        return;
                    } catch (Exception e11) {
                        e11.printStackTrace();
                        return;
                    }
                }
                // Reached only when the package check fails.
                Toast.makeText(businessImagesFragment.requireContext(), businessImagesFragment.requireActivity().getResources().getString(R.string.wts_busn_not_installed), Toast.LENGTH_SHORT).show();
                return;
            case 4:
                ObjectRef dialogRef2 = (ObjectRef) this.target;
                // Dismisses the dialog that branch 3 stored in the reference, then clears the flag
                // that branch 3 set.
                Intrinsics.checkNotNullParameter(dialogRef2, "$dialog");
                ((Dialog) dialogRef2.element).dismiss();
                App.initialized = false;
                return;
        }
    }
}
