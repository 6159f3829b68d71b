/*
 * Hosts three status tabs (WhatsApp, WhatsApp Business and saved) in one fragment container,
 * swapping the fragment and restyling the heading, icons and tab labels for each. onCreate binds
 * the views by hand and then calls setupContent, which wires the click handlers, starts a Play
 * update check and loads preferences. On API 29 and up setupContent shows the WhatsApp tab at
 * once; below 29 it asks for storage permissions and the tab appears only after all are granted.
 * onResume picks a tab from the stored "settings" value and launches the review flow once the
 * first onStop has set AppScope.reviewPending. Each show*Tab method writes the chosen tab under
 * "swipeWA", so sharedPreferences must be assigned in setupContent before any of them runs.
 */
package com.ixvanor.whatstatus.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;
import com.ixvanor.whatstatus.R;
import com.google.android.gms.internal.measurement.SharedPreferencesWrapper;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ixvanor.whatstatus.databinding.ActivityMainLayoutBinding;

import app.config.AppState;
import app.prefs.SharedPreferencesUtils;
import app.state.AppScope;
import app.ui.handlers.AppUpdateHandler;
import app.ui.handlers.MainLayoutClickListener;
import app.ui.handlers.ReviewLauncher;
import app.ui.handlers.StatusClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class MainLayoutActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public ActivityMainLayoutBinding binding;
    /**
     * Set by the first back press and cleared by a runnable posted 2000 ms later, so two presses
     * within that window exit.
     */
    public boolean backPressedOnce;
    /**
     * Starts as "whatsapp" and is overwritten in setupContent with the stored "swipeWA" value;
     * String.valueOf turns a null result into the text "null".
     */
    public String swipeTab = "whatsapp";
    /**
     * Request code for the storage permission request below API 29; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    public final int permissionRequestCode = 100;
    /**
     * Null until setupContent assigns it; each accessor in this class throws an
     * uninitialized-property exception if it is still null.
     */
    public SharedPreferencesWrapper sharedPreferences;
    /**
     * onActivityResult shows the download toast only for this code, and only when the result
     * Intent is non-null.
     */
    public final int downloadRequestCode = 34;
    /**
     * Guards onStop so that it raises AppScope.reviewPending at most once for this activity
     * instance.
     */
    public boolean stopped;
    public AppUpdateManager appUpdateManager;

    /**
     * Inflates the layout without a parent and checks each required view in a fixed order; only
     * when every lookup succeeds is the binding built and setupContent called. For example, if
     * wa_icon is absent, missingId was set to R.id.wa_icon just before that lookup, so the
     * exception names wa_icon.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before the layout is inflated on the next line, so the inflated views
        // take their attributes from AppThemeMain.
        setTheme(R.style.AppThemeMain);
        View view = getLayoutInflater().inflate(R.layout.activity_main_layout, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.bottom_items;
        // bottom_items and toolbar are only checked for presence here; neither is passed to the
        // binding.
        if ((ConstraintLayout) view.findViewById(R.id.bottom_items) != null) {
            missingId = R.id.fragmentContainer;
            if ((FragmentContainerView) view.findViewById(R.id.fragmentContainer) != null) {
                missingId = R.id.headings;
                TextView headings = (TextView) view.findViewById(R.id.headings);
                if (headings != null) {
                    // The inflated root must itself be a ConstraintLayout; any other root type
                    // fails with a ClassCastException rather than the missing-view message.
                    ConstraintLayout rootView = (ConstraintLayout) view;
                    missingId = R.id.proIcon;
                    LottieAnimationView proIcon = (LottieAnimationView) view.findViewById(R.id.proIcon);
                    if (proIcon != null) {
                        missingId = R.id.saved_cons;
                        ConstraintLayout savedCons = (ConstraintLayout) view.findViewById(R.id.saved_cons);
                        if (savedCons != null) {
                            missingId = R.id.saved_icon;
                            ImageView savedIcon = (ImageView) view.findViewById(R.id.saved_icon);
                            if (savedIcon != null) {
                                missingId = R.id.setting_icon;
                                ImageView settingIcon = (ImageView) view.findViewById(R.id.setting_icon);
                                if (settingIcon != null) {
                                    missingId = R.id.tab_one_tv;
                                    TextView tabOneTv = (TextView) view.findViewById(R.id.tab_one_tv);
                                    if (tabOneTv != null) {
                                        missingId = R.id.tab_three_tv;
                                        TextView tabThreeTv = (TextView) view.findViewById(R.id.tab_three_tv);
                                        if (tabThreeTv != null) {
                                            missingId = R.id.tab_two_tv;
                                            TextView tabTwoTv = (TextView) view.findViewById(R.id.tab_two_tv);
                                            if (tabTwoTv != null) {
                                                missingId = R.id.toolbar;
                                                if ((ConstraintLayout) view.findViewById(R.id.toolbar) != null) {
                                                    missingId = R.id.wa_b_icon;
                                                    ImageView waBIcon = (ImageView) view.findViewById(R.id.wa_b_icon);
                                                    if (waBIcon != null) {
                                                        missingId = R.id.wa_cons;
                                                        ConstraintLayout waCons = (ConstraintLayout) view.findViewById(R.id.wa_cons);
                                                        if (waCons != null) {
                                                            missingId = R.id.wa_icon;
                                                            ImageView waIcon = (ImageView) view.findViewById(R.id.wa_icon);
                                                            if (waIcon != null) {
                                                                missingId = R.id.wab_cons;
                                                                ConstraintLayout wabCons = (ConstraintLayout) view.findViewById(R.id.wab_cons);
                                                                if (wabCons != null) {
                                                                    missingId = R.id.wtsap;
                                                                    ImageView wtsap = (ImageView) view.findViewById(R.id.wtsap);
                                                                    if (wtsap != null) {
                                                                        // Reached only when every lookup above returned a
                                                                        // view; setupContent relies on the binding field
                                                                        // being set here.
                                                                        binding = new ActivityMainLayoutBinding(rootView, headings,
                                                                                proIcon, savedCons, savedIcon, settingIcon,
                                                                                tabOneTv, tabThreeTv, tabTwoTv, waBIcon,
                                                                                waCons, waIcon, wabCons, wtsap);
                                                                        setupContent();
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded id into its
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs once from onCreate after the binding exists; it sets the content view, attaches
     * listeners, starts the update check, creates the preferences wrapper and shows the first tab.
     */
    private void setupContent() {
        setContentView(getBinding().rootView);
        // The same listener class is reused for proIcon, settingIcon and wtsap; the integer (0, 1
        // or 2) tells the three uses apart.
        getBinding().proIcon.setOnClickListener(new MainLayoutClickListener(0, this));
        // onResume resets the same flag, so it is false after both creation and every resume.
        App.initialized = false;
        new WhatsAppStatusFragment();
        new AppState(this);
        AppUpdateManager appUpdateManager1 = AppUpdateManagerFactory.create(this);
        Intrinsics.checkNotNullExpressionValue(appUpdateManager1, "create(this@MainLayoutActivity)");
        // Kept in a field so the update manager outlives this method; the success listener below
        // receives only the activity.
        this.appUpdateManager = appUpdateManager1;
        Log.d("TAG", "checkUpdate");
        AppUpdateManager updateManager = this.appUpdateManager;
        if (updateManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
            throw null;
        }
        // Without the Play Store the task fails; only success reaches AppUpdateHandler.
        Task<AppUpdateInfo> continuedTask = updateManager.getAppUpdateInfo();
        AppUpdateHandler appUpdateHandler5 = new AppUpdateHandler(this);
        continuedTask.addOnSuccessListener(appUpdateHandler5::invoke);
        (this.sharedPreferences = new SharedPreferencesWrapper(this, 22)).getBoolean("pre", false);
        SharedPreferencesWrapper sharedPreferencesWrapper1 = this.sharedPreferences;
        if (sharedPreferencesWrapper1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        // Read before any show*Tab call in this method, so swipeTab holds the tab stored by an
        // earlier run, not the one shown next.
        swipeTab = String.valueOf(sharedPreferencesWrapper1.getString("swipeWA", ""));
        Configuration set = getResources().getConfiguration();
        Intrinsics.checkNotNullExpressionValue(set, "resources.configuration");
        set.getLayoutDirection();
        getBinding().settingIcon.setOnClickListener(new MainLayoutClickListener(1, this));
        getBinding().wtsap.setOnClickListener(new MainLayoutClickListener(2, this));
        // One instance of each fragment is created here and shared with the click handlers below;
        // the WhatsApp instance is also the one shown on API 29 and up.
        WhatsAppStatusFragment whatsStatusFragment = new WhatsAppStatusFragment();
        WBusinessStatusFragment businessStatusFragment = new WBusinessStatusFragment();
        DownloadedStatusFragment downloadedFragment = new DownloadedStatusFragment();
        // On API 29 and up the first tab is shown immediately; below 29 it waits for
        // onRequestPermissionsResult, and the finishing/destroyed check skips the UI work if the
        // activity is already closing.
        if (Build.VERSION.SDK_INT >= 29 && !isFinishing() && !isDestroyed()) {
            showWhatsAppTab();
            showFragment(whatsStatusFragment);
            Log.d("TAG", "onCreate: 11");
        }
        // Each container gets a handler holding its own fragment, and an index of 0, 1 or 2
        // matching the WhatsApp, Business and saved tabs.
        getBinding().waCons.setOnClickListener(new StatusClickHandler(this, whatsStatusFragment, 0));
        getBinding().wabCons.setOnClickListener(new StatusClickHandler(this, businessStatusFragment, 1));
        getBinding().savedCons.setOnClickListener(new StatusClickHandler(this, downloadedFragment, 2));
        // Below API 29 both storage permissions are requested together under
        // permissionRequestCode; the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 29) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, permissionRequestCode);
            Log.d("TAG", "onCreate: requestPermissions permission");
        }
    }

    /**
     * Runs after onCreate on every start as well, so a matching "settings" value replaces the
     * fragment chosen in setupContent.
     */
    @Override
    public final void onResume() {
        super.onResume();
        App.initialized = false;
        // Set by the first onStop, so the review flow is requested on the first resume after the
        // activity was stopped, not on the first launch.
        if (AppScope.reviewPending) {
            Context context = getApplicationContext();
            // Falls back to the activity itself if the application context is null.
            if (context == null) context = this;
            ReviewManager manager = ReviewManagerFactory.create(context);
            Task<ReviewInfo> continuedTask = manager.requestReviewFlow();
            Intrinsics.checkNotNullExpressionValue(continuedTask, "reviewManager.requestReviewFlow()");
            // This is a complete listener, so ReviewLauncher also runs when the task failed with
            // because no review service answers. The update check, by contrast,
            // attaches only a success listener.
            continuedTask.addOnCompleteListener(new ReviewLauncher(manager, this, null));
            // Cleared right after the listener is attached; because stopped keeps onStop from
            // setting it again, this instance requests the review flow at most once.
            AppScope.reviewPending = false;
        }
        SharedPreferencesWrapper sharedPreferencesWrapper = this.sharedPreferences;
        if (sharedPreferencesWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        String settings = sharedPreferencesWrapper.getString("settings", "");
        // Fresh fragment instances are made on each resume, separate from the ones held by the
        // click handlers.
        WhatsAppStatusFragment localWhatsStatusFragment = new WhatsAppStatusFragment();
        WBusinessStatusFragment localBusinessStatusFragment = new WBusinessStatusFragment();
        DownloadedStatusFragment savedFragment = new DownloadedStatusFragment();
        Log.d("TAG", "onResume: " + settings);
        // StringsKt.equals with ignoreCase false is an exact, null-safe comparison. "image",
        // "videosWA" and "saved" select the WhatsApp tab, "imageb", "videosWAB" and "savedb" the
        // Business tab, and "imaged" and "videosd" the saved tab; any other value, including the
        // empty default, leaves the current fragment in place.
        if (StringsKt.equals(settings, "image", false) || StringsKt.equals(settings, "videosWA", false) || StringsKt.equals(settings, "saved", false)) {
            showWhatsAppTab();
            showFragment(localWhatsStatusFragment);
        } else if (StringsKt.equals(settings, "imageb", false) || StringsKt.equals(settings, "videosWAB", false) || StringsKt.equals(settings, "savedb", false)) {
            showWhatsAppBusinessTab();
            showFragment(localBusinessStatusFragment);
        } else if (StringsKt.equals(settings, "imaged", false) || StringsKt.equals(settings, "videosd", false)) {
            showSavedTab();
            showFragment(savedFragment);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, as when the request is interrupted, is ignored along with
        // other request codes.
        if (requestCode == permissionRequestCode && grantResults.length > 0) {
            // IntRange is inclusive, so for two permissions the indices are 0 and 1.
            IntProgression intProgression = new IntRange(0, permissions.length - 1);
            ArrayList<Object> collection = new ArrayList<>();
            Iterator<Integer> iterator = intProgression.iterator();
            // Collect the indices of permissions that were not granted
            while (iterator.hasNext()) {
                Object element = iterator.next();
                // A grant result of 0 is PERMISSION_GRANTED; any other value counts as denied. For
                // results [0, -1] the collection becomes [1] and the toast is shown.
                if (grantResults[((Number) element).intValue()] != 0) {
                    collection.add(element);
                }
            }
            // With every permission granted, this is the path below API 29 that first shows the
            // WhatsApp tab.
            if (collection.isEmpty()) {
                WhatsAppStatusFragment whatsFragment = new WhatsAppStatusFragment();
                showWhatsAppTab();
                showFragment(whatsFragment);
                Log.d("TAG", "onRequestPermissionsResult: pppppp");
            } else {
                Toast.makeText(this, "Some permissions are denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Exactly one tab label gets txt_ColorG in each show*Tab method; here it is tabThreeTv, while
     * tabOneTv and tabTwoTv get descriptionTextColor.
     */
    public final void showSavedTab() {
        SharedPreferencesWrapper sharedPreferencesWrapper1 = this.sharedPreferences;
        if (sharedPreferencesWrapper1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        // Records the saved tab under "swipeWA", the key setupContent reads back into swipeTab.
        sharedPreferencesWrapper1.putString("swipeWA", "saved");
        getBinding().headings.setText(getResources().getString(R.string.states_saved));
        getBinding().waBIcon.setImageResource(R.drawable.wtsapb_s);
        getBinding().waIcon.setImageResource(R.drawable.wtsap_s);
        getBinding().savedIcon.setImageResource(R.drawable.saved_icons);
        ActivityMainLayoutBinding ActivityMainLayoutBinding = getBinding();
        int color = getResources().getColor(R.color.descriptionTextColor);
        ActivityMainLayoutBinding.tabTwoTv.setTextColor(color);
        getBinding().tabOneTv.setTextColor(getResources().getColor(R.color.descriptionTextColor));
        getBinding().tabThreeTv.setTextColor(getResources().getColor(R.color.txt_ColorG));
        // The wtsap icon is hidden only on the saved tab; the other two show*Tab methods make it
        // visible again with their own drawable.
        getBinding().wtsap.setVisibility(View.GONE);
    }

    /**
     * Throws an uninitialized-property exception if called before onCreate has built the binding.
     */
    public final ActivityMainLayoutBinding getBinding() {
        ActivityMainLayoutBinding binding1 = this.binding;
        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding1;
    }

    /**
     * Replaces whatever fragment sits in fragmentContainer. commitAllowingStateLoss lets a call
     * made after the state was saved go through instead of throwing IllegalStateException, and any
     * other exception is printed and swallowed.
     */
    public final void showFragment(Fragment fragment) {
        try {
            if (!isFinishing() && !isDestroyed()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentContainer, fragment, null);
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Highlights tabOneTv, sets the WhatsApp heading and icon, and gives wtsap the whsapp
     * drawable.
     */
    public final void showWhatsAppTab() {
        SharedPreferencesWrapper sharedPreferencesWrapper1 = this.sharedPreferences;
        if (sharedPreferencesWrapper1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        sharedPreferencesWrapper1.putString("swipeWA", "whatsapp");
        getBinding().headings.setText(getResources().getString(R.string.wa_status_save));
        getBinding().waIcon.setImageResource(R.drawable.wtsap);
        ActivityMainLayoutBinding ActivityMainLayoutBinding = getBinding();
        int color = getResources().getColor(R.color.descriptionTextColor);
        ActivityMainLayoutBinding.tabTwoTv.setTextColor(color);
        getBinding().tabOneTv.setTextColor(getResources().getColor(R.color.txt_ColorG));
        getBinding().tabThreeTv.setTextColor(getResources().getColor(R.color.descriptionTextColor));
        getBinding().wtsap.setImageResource(R.drawable.whsapp);
        getBinding().waBIcon.setImageResource(R.drawable.wtsapb_s);
        getBinding().savedIcon.setImageResource(R.drawable.unselectsavedicons);
        getBinding().wtsap.setVisibility(View.VISIBLE);
    }

    /**
     * Highlights tabTwoTv, sets the Business heading and icon, and gives wtsap the whsapp_business
     * drawable.
     */
    public final void showWhatsAppBusinessTab() {
        SharedPreferencesWrapper sharedPreferencesWrapper1 = this.sharedPreferences;
        if (sharedPreferencesWrapper1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreference");
            throw null;
        }
        sharedPreferencesWrapper1.putString("swipeWA", "whatsappb");
        getBinding().headings.setText(getResources().getString(R.string.wab_status_save));
        getBinding().waIcon.setImageResource(R.drawable.wtsap_s);
        getBinding().waBIcon.setImageResource(R.drawable.wtsapb);
        ActivityMainLayoutBinding ActivityMainLayoutBinding = getBinding();
        int color = getResources().getColor(R.color.txt_ColorG);
        ActivityMainLayoutBinding.tabTwoTv.setTextColor(color);
        getBinding().tabOneTv.setTextColor(getResources().getColor(R.color.descriptionTextColor));
        getBinding().tabThreeTv.setTextColor(getResources().getColor(R.color.descriptionTextColor));
        getBinding().wtsap.setImageResource(R.drawable.whsapp_business);
        getBinding().savedIcon.setImageResource(R.drawable.unselectsavedicons);
        getBinding().wtsap.setVisibility(View.VISIBLE);
    }

    /**
     * Runs before onCreate, so the stored language code is applied to the context that resources
     * are later read from; a null code leaves the base context unchanged.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        String language = (new SharedPreferencesUtils(newBase)).getSelectedLangCode();
        if (language != null) {
            Context context = SharedPreferencesUtils.setLocale(newBase, language);
            super.attachBaseContext(context);
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data returns early, before the super call, so neither the toast nor the
        // superclass handling runs.
        if (data == null) {
            return;
        }
        if (requestCode == downloadRequestCode) {
            Toast.makeText(this, "Downloading Start", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The first press only sets the flag, shows the exit text and posts a reset of the flag to the
     * main looper 2000 ms later. A press while the flag is set finishes this activity and every
     * activity in its affinity.
     */
    @Override
    public final void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            finish();
            finishAffinity();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, getResources().getString(R.string.exit_text), Toast.LENGTH_SHORT).show();
            new Handler(Looper.getMainLooper()).postDelayed(() -> backPressedOnce = false, 2000L);
        }
    }

    /**
     * Only the first stop of this instance raises AppScope.reviewPending; onResume consumes that
     * flag the next time the activity comes back.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (!stopped) {
            AppScope.reviewPending = true;
            stopped = true;
        }
    }
}
