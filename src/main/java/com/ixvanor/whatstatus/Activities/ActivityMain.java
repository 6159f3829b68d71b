/*
 * Routes the user from a fetching screen to one of five tab activities. onCreate sets up a custom
 * action bar title, copies 23 string extras from the launching intent into fields, and then calls
 * checkPerm. checkPerm either asks for storage permissions and waits for
 * onRequestPermissionsResult with request code 1, or routes at once. Below API 23 it calls
 * onRequestPermissionsResult itself with a granted result, so both paths share one routing rule.
 * Both routers test waData, wabData, parallelWaData, parallelWabData and waSavedData in that
 * order, start the first matching tab with all 23 extras under their original keys, and finish
 * this activity. If no switch is set or the permission is refused, the screen stays open.
 */
package com.ixvanor.whatstatus.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.tablayout.Tab1;
import com.ixvanor.whatstatus.tablayout.Tab2;
import com.ixvanor.whatstatus.tablayout.Tab3;
import com.ixvanor.whatstatus.tablayout.Tab4;
import com.ixvanor.whatstatus.tablayout.Tab5;

import java.util.Objects;

/**
 * Holds the incoming values only long enough to pass them on: each route copies every field into a
 * new intent before this activity finishes, so the chosen tab gets them after this one is gone.
 */
public class ActivityMain extends AppCompatActivity {
    // Paths and flags handed over by the launching intent
    String waData,wabData,waSavedData, parallelWabData,parallelWaData,savedAllImgData,savedAllVideoData,waRecentPhotos,waRecentVideos,waSavedPhotos,waSavedVideos,
            wabRecentPhotos,wabRecentVideos,wabSavedPhotos,wabSavedVideos,parallelWaRecentPhotos,parallelWaRecentVideos,parallelWaSavedPhotos,parallelWaSavedVideos,
            parallelWabRecentPhotos,parallelWabRecentVideos,parallelWabSavedPhotos,parallelWabSavedVideos;

    /**
     * Gives the title view wrap-content in both directions so it sizes to the app name text; it is
     * rebuilt on every onCreate and read nowhere else.
     */
    WindowManager.LayoutParams layoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout is what the user sees while routing is pending, either until the permission
        // dialog is answered or for good if no route matches.
        setContentView(R.layout.activity_fetching);

        // Set up the action bar
        ActionBar actionBar = getSupportActionBar();

        // A plain TextView stands in for the default title so its color, size and weight can be
        // set directly instead of through the theme.
        TextView textview = new TextView(this);
        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, 0, PixelFormat.OPAQUE);
        textview.setLayoutParams(layoutParams);
        textview.setText(getString(R.string.appname));
        textview.setGravity(Gravity.FILL_VERTICAL);
        // parseColor throws IllegalArgumentException for a malformed string, so this literal has
        // to stay in a valid hex color form or onCreate fails before any routing.
        textview.setTextColor(Color.parseColor("#0f1e36"));
        // The one-argument setTextSize is in scaled pixels, so 20 grows or shrinks with the user's
        // font scale setting.
        textview.setTextSize(20);
        // Passing the view's current typeface keeps its family and only adds the bold style.
        textview.setTypeface(textview.getTypeface(), Typeface.BOLD);
        // The one-argument setDisplayOptions replaces every display flag at once, so the standard
        // title is switched off. It must run before the home-as-up calls below, because calling it
        // afterwards would clear the up flag they set.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(textview);
        Objects.requireNonNull(getSupportActionBar()).setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        // This drawable replaces the default up arrow; tapping it reaches onSupportNavigateUp at
        // the end of the class.
        Drawable backbutton = getResources().getDrawable(R.drawable.back_50dp);
        getSupportActionBar().setHomeAsUpIndicator(backbutton);
        // This adds the home-as-up flag back on top of DISPLAY_SHOW_CUSTOM, so both the custom
        // title and the back icon are shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Get the launching intent
        Intent intent = getIntent();
        // getExtras returns null when the intent carries no extras, so the launcher has to supply
        // at least one. The getString calls below then return null for any key that is absent, and
        // that null is what the routers test.
        Bundle dataBundle = intent.getExtras();

        // Get data from intent
        waData = dataBundle.getString("Wtsap_data");
        // Like waData, parallelWaData, parallelWabData and waSavedData, this value acts as a
        // routing switch. Only whether it is null matters to the routers, not its content; an
        // empty string still counts as set.
        wabData = dataBundle.getString("Wtsap_data_business");
        waSavedData = dataBundle.getString("Wtsap_data_saved");
        parallelWabData = dataBundle.getString("Whatsapp_paralel_business");
        parallelWaData = dataBundle.getString("Wtsap_paralel");
        // The two saved-all values never decide a route; they are only forwarded to whichever tab
        // opens.
        savedAllImgData = dataBundle.getString("Wtsap_data_savedall_img");
        savedAllVideoData = dataBundle.getString("Wtsap_data_savedall_video");

        // The sixteen keys from here down follow one pattern: prefix WA or WAB, an optional _P,
        // then re or saved, then photos or videos. Each is read into the field of matching shape
        // and forwarded unchanged.
        waRecentPhotos = dataBundle.getString("WA_re_photos");
        waRecentVideos = dataBundle.getString("WA_re_videos");
        waSavedPhotos = dataBundle.getString("WA_saved_photos");
        waSavedVideos = dataBundle.getString("WA_saved_videos");
        wabRecentPhotos = dataBundle.getString("WAB_re_photos");
        wabRecentVideos = dataBundle.getString("WAB_re_videos");
        wabSavedPhotos = dataBundle.getString("WAB_saved_photos");
        wabSavedVideos = dataBundle.getString("WAB_saved_videos");

        // Keys with _P go into the parallel-named fields. Each key must stay paired with the same
        // field here and in every forwarding block, or a tab will receive a value under the wrong
        // key.
        parallelWaRecentPhotos = dataBundle.getString("WA_P_re_photos");
        parallelWaRecentVideos = dataBundle.getString("WA_P_re_videos");
        parallelWaSavedPhotos = dataBundle.getString("WA_P_saved_photos");
        parallelWaSavedVideos = dataBundle.getString("WA_P_saved_videos");
        parallelWabRecentPhotos = dataBundle.getString("WAB_P_re_photos");
        parallelWabRecentVideos = dataBundle.getString("WAB_P_re_videos");
        parallelWabSavedPhotos = dataBundle.getString("WAB_P_saved_photos");
        // This is the last field filled before checkPerm runs. Because checkPerm may route and
        // finish right away, any new extra must be read above that call, or it will be forwarded
        // as null.
        parallelWabSavedVideos = dataBundle.getString("WAB_P_saved_videos");

        // Check permissions
        checkPerm();
    }

    /**
     * Runs when the user answers the storage request made in checkPerm. checkPerm also calls it
     * directly below API 23 with a single granted entry, so the routing below serves both cases.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // In the direct call from checkPerm, the permissions array is empty while grantResults has
        // one entry. Only grantResults is read below, so that mismatch has no effect on routing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1, the code checkPerm uses, is handled; any other code returns without
        // doing anything.
        if (requestCode == 1) {
            // Only the first entry is checked, and that is READ_EXTERNAL_STORAGE in checkPerm's
            // request order. For results {0, -1}, with read granted and write refused, routing
            // still goes ahead, since 0 equals PERMISSION_GRANTED. An empty array, as a cancelled
            // request returns, fails the length test and leaves the screen open.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                // Open tabs according to data from intent
                if (waData != null) {
                    // waData outranks every other switch: with both waData and wabData set, Tab1
                    // opens and Tab2 is never considered.
                    Intent intent = new Intent(ActivityMain.this, Tab1.class);
                    // Every branch sends the same 23 keys whatever the destination, so each tab
                    // gets the full set, nulls included. A null String passed to putExtra is still
                    // stored under its key.
                    intent.putExtra("Wtsap_data",
                            waData);
                    intent.putExtra("Wtsap_data_business",
                            wabData);
                    intent.putExtra("Wtsap_data_saved",
                            waSavedData);
                    intent.putExtra("Whatsapp_paralel_business",
                            parallelWabData);
                    intent.putExtra("Wtsap_paralel",
                            parallelWaData);
                    intent.putExtra("Wtsap_data_savedall_img",
                            savedAllImgData);
                    intent.putExtra("Wtsap_data_savedall_video",
                            savedAllVideoData);
                    intent.putExtra("WA_re_photos",
                            waRecentPhotos);
                    intent.putExtra("WA_re_videos",
                            waRecentVideos);
                    intent.putExtra("WA_saved_photos",
                            waSavedPhotos);
                    intent.putExtra("WA_saved_videos",
                            waSavedVideos);
                    intent.putExtra("WAB_re_photos",
                            wabRecentPhotos);
                    intent.putExtra("WAB_re_videos",
                            wabRecentVideos);
                    intent.putExtra("WAB_saved_photos",
                            wabSavedPhotos);
                    intent.putExtra("WAB_saved_videos",
                            wabSavedVideos);

                    // The eight parallel keys come after the primary groups. The order of putExtra
                    // calls does not affect the resulting bundle, so the grouping only makes the
                    // blocks easier to compare.
                    intent.putExtra("WA_P_re_photos",
                            parallelWaRecentPhotos);
                    intent.putExtra("WA_P_re_videos",
                            parallelWaRecentVideos);
                    intent.putExtra("WA_P_saved_photos",
                            parallelWaSavedPhotos);
                    intent.putExtra("WA_P_saved_videos",
                            parallelWaSavedVideos);
                    intent.putExtra("WAB_P_re_photos",
                            parallelWabRecentPhotos);
                    intent.putExtra("WAB_P_re_videos",
                            parallelWabRecentVideos);
                    intent.putExtra("WAB_P_saved_photos",
                            parallelWabSavedPhotos);
                    intent.putExtra("WAB_P_saved_videos",
                            parallelWabSavedVideos);
                    // The explicit intent names a class that has to be declared in the manifest,
                    // or startActivity throws ActivityNotFoundException.
                    startActivity(intent);
                    // finish takes this routing screen off the back stack, so pressing back in the
                    // tab does not return to the fetching layout.
                    finish();
                } else if (wabData != null) {
                    // Reached only when waData is null. For example, extras with only wabData and
                    // waSavedData set open Tab2, not Tab5.
                    Intent intent = new Intent(ActivityMain.this, Tab2.class);
                    // waData is known to be null in this branch but is still forwarded, so the key
                    // is present in the new extras with a null value.
                    intent.putExtra("Wtsap_data",
                            waData);
                    intent.putExtra("Wtsap_data_business",
                            wabData);
                    intent.putExtra("Wtsap_data_saved",
                            waSavedData);
                    intent.putExtra("Whatsapp_paralel_business",
                            parallelWabData);
                    intent.putExtra("Wtsap_paralel",
                            parallelWaData);
                    intent.putExtra("Wtsap_data_savedall_img",
                            savedAllImgData);
                    intent.putExtra("Wtsap_data_savedall_video",
                            savedAllVideoData);
                    intent.putExtra("WA_re_photos",
                            waRecentPhotos);
                    intent.putExtra("WA_re_videos",
                            waRecentVideos);
                    intent.putExtra("WA_saved_photos",
                            waSavedPhotos);
                    intent.putExtra("WA_saved_videos",
                            waSavedVideos);
                    intent.putExtra("WAB_re_photos",
                            wabRecentPhotos);
                    intent.putExtra("WAB_re_videos",
                            wabRecentVideos);
                    intent.putExtra("WAB_saved_photos",
                            wabSavedPhotos);
                    intent.putExtra("WAB_saved_videos",
                            wabSavedVideos);

                    intent.putExtra("WA_P_re_photos",
                            parallelWaRecentPhotos);
                    intent.putExtra("WA_P_re_videos",
                            parallelWaRecentVideos);
                    intent.putExtra("WA_P_saved_photos",
                            parallelWaSavedPhotos);
                    intent.putExtra("WA_P_saved_videos",
                            parallelWaSavedVideos);
                    intent.putExtra("WAB_P_re_photos",
                            parallelWabRecentPhotos);
                    intent.putExtra("WAB_P_re_videos",
                            parallelWabRecentVideos);
                    intent.putExtra("WAB_P_saved_photos",
                            parallelWabSavedPhotos);
                    intent.putExtra("WAB_P_saved_videos",
                            parallelWabSavedVideos);
                    // The tab is started before this activity finishes, so its intent already
                    // carries every forwarded value.
                    startActivity(intent);
                    finish();
                } else if (parallelWaData != null) {
                    // Third in priority: parallelWaData is tested before parallelWabData, even
                    // though parallelWabData is read first in onCreate.
                    Intent intent = new Intent(ActivityMain.this, Tab3.class);
                    // In this branch both waData and wabData are null, so the first two keys
                    // always arrive at Tab3 empty.
                    intent.putExtra("Wtsap_data",
                            waData);
                    intent.putExtra("Wtsap_data_business",
                            wabData);
                    intent.putExtra("Wtsap_data_saved",
                            waSavedData);
                    intent.putExtra("Whatsapp_paralel_business",
                            parallelWabData);
                    intent.putExtra("Wtsap_paralel",
                            parallelWaData);
                    intent.putExtra("Wtsap_data_savedall_img",
                            savedAllImgData);
                    intent.putExtra("Wtsap_data_savedall_video",
                            savedAllVideoData);
                    intent.putExtra("WA_re_photos",
                            waRecentPhotos);
                    intent.putExtra("WA_re_videos",
                            waRecentVideos);
                    intent.putExtra("WA_saved_photos",
                            waSavedPhotos);
                    intent.putExtra("WA_saved_videos",
                            waSavedVideos);
                    intent.putExtra("WAB_re_photos",
                            wabRecentPhotos);
                    intent.putExtra("WAB_re_videos",
                            wabRecentVideos);
                    intent.putExtra("WAB_saved_photos",
                            wabSavedPhotos);
                    intent.putExtra("WAB_saved_videos",
                            wabSavedVideos);

                    intent.putExtra("WA_P_re_photos",
                            parallelWaRecentPhotos);
                    intent.putExtra("WA_P_re_videos",
                            parallelWaRecentVideos);
                    intent.putExtra("WA_P_saved_photos",
                            parallelWaSavedPhotos);
                    intent.putExtra("WA_P_saved_videos",
                            parallelWaSavedVideos);
                    intent.putExtra("WAB_P_re_photos",
                            parallelWabRecentPhotos);
                    intent.putExtra("WAB_P_re_videos",
                            parallelWabRecentVideos);
                    intent.putExtra("WAB_P_saved_photos",
                            parallelWabSavedPhotos);
                    intent.putExtra("WAB_P_saved_videos",
                            parallelWabSavedVideos);
                    startActivity(intent);
                    finish();
                } else if (parallelWabData != null) {
                    // Tab4 opens only when the first three switches are all null and
                    // parallelWabData is set.
                    Intent intent = new Intent(ActivityMain.this, Tab4.class);
                    intent.putExtra("Wtsap_data",
                            waData);
                    intent.putExtra("Wtsap_data_business",
                            wabData);
                    intent.putExtra("Wtsap_data_saved",
                            waSavedData);
                    intent.putExtra("Whatsapp_paralel_business",
                            parallelWabData);
                    intent.putExtra("Wtsap_paralel",
                            parallelWaData);
                    intent.putExtra("Wtsap_data_savedall_img",
                            savedAllImgData);
                    intent.putExtra("Wtsap_data_savedall_video",
                            savedAllVideoData);
                    intent.putExtra("WA_re_photos",
                            waRecentPhotos);
                    intent.putExtra("WA_re_videos",
                            waRecentVideos);
                    intent.putExtra("WA_saved_photos",
                            waSavedPhotos);
                    intent.putExtra("WA_saved_videos",
                            waSavedVideos);
                    intent.putExtra("WAB_re_photos",
                            wabRecentPhotos);
                    intent.putExtra("WAB_re_videos",
                            wabRecentVideos);
                    intent.putExtra("WAB_saved_photos",
                            wabSavedPhotos);
                    intent.putExtra("WAB_saved_videos",
                            wabSavedVideos);

                    intent.putExtra("WA_P_re_photos",
                            parallelWaRecentPhotos);
                    intent.putExtra("WA_P_re_videos",
                            parallelWaRecentVideos);
                    intent.putExtra("WA_P_saved_photos",
                            parallelWaSavedPhotos);
                    intent.putExtra("WA_P_saved_videos",
                            parallelWaSavedVideos);
                    intent.putExtra("WAB_P_re_photos",
                            parallelWabRecentPhotos);
                    intent.putExtra("WAB_P_re_videos",
                            parallelWabRecentVideos);
                    intent.putExtra("WAB_P_saved_photos",
                            parallelWabSavedPhotos);
                    intent.putExtra("WAB_P_saved_videos",
                            parallelWabSavedVideos);
                    // With this activity finished, a back press from Tab4 goes to whatever screen
                    // launched the routing activity.
                    startActivity(intent);
                    finish();
                } else if (waSavedData != null) {
                    // Tab5 is the last choice and depends on waSavedData alone; savedAllImgData
                    // and savedAllVideoData cannot open it by themselves.
                    Intent intent = new Intent(ActivityMain.this, Tab5.class);
                    // By this point the four higher-priority switches are null, so their keys
                    // reach Tab5 with null values.
                    intent.putExtra("Wtsap_data",
                            waData);
                    intent.putExtra("Wtsap_data_business",
                            wabData);
                    intent.putExtra("Wtsap_data_saved",
                            waSavedData);
                    intent.putExtra("Whatsapp_paralel_business",
                            parallelWabData);
                    intent.putExtra("Wtsap_paralel",
                            parallelWaData);
                    intent.putExtra("Wtsap_data_savedall_img",
                            savedAllImgData);
                    intent.putExtra("Wtsap_data_savedall_video",
                            savedAllVideoData);
                    intent.putExtra("WA_re_photos",
                            waRecentPhotos);
                    intent.putExtra("WA_re_videos",
                            waRecentVideos);
                    intent.putExtra("WA_saved_photos",
                            waSavedPhotos);
                    intent.putExtra("WA_saved_videos",
                            waSavedVideos);
                    intent.putExtra("WAB_re_photos",
                            wabRecentPhotos);
                    intent.putExtra("WAB_re_videos",
                            wabRecentVideos);
                    intent.putExtra("WAB_saved_photos",
                            wabSavedPhotos);
                    intent.putExtra("WAB_saved_videos",
                            wabSavedVideos);

                    intent.putExtra("WA_P_re_photos",
                            parallelWaRecentPhotos);
                    intent.putExtra("WA_P_re_videos",
                            parallelWaRecentVideos);
                    intent.putExtra("WA_P_saved_photos",
                            parallelWaSavedPhotos);
                    intent.putExtra("WA_P_saved_videos",
                            parallelWaSavedVideos);
                    intent.putExtra("WAB_P_re_photos",
                            parallelWabRecentPhotos);
                    intent.putExtra("WAB_P_re_videos",
                            parallelWabRecentVideos);
                    intent.putExtra("WAB_P_saved_photos",
                            parallelWabSavedPhotos);
                    intent.putExtra("WAB_P_saved_videos",
                            parallelWabSavedVideos);
                    startActivity(intent);
                    // There is no final else: if all five switches are null, no branch runs and
                    // the activity stays on the fetching layout with nothing more scheduled.
                    finish();
                }
            }
        }
    }

    /**
     * Either asks for storage access or routes at once, using the same priority order as
     * onRequestPermissionsResult. onCreate calls it only after every field is filled.
     */
    public void checkPerm() {
        // Check and request permissions
        if (Build.VERSION.SDK_INT >= 23) {
            // The request is made only when both permissions are missing. If either one is already
            // granted, for example read granted and write refused, no dialog is shown and the
            // routing chain below runs at once.
            if ((getApplicationContext().checkSelfPermission(("android.permission.READ_EXTERNAL_STORAGE")) != PackageManager.PERMISSION_GRANTED)
                    && (getApplicationContext().checkSelfPermission(("android.permission.WRITE_EXTERNAL_STORAGE")) != PackageManager.PERMISSION_GRANTED)) {
                // Request code 1 must match the value onRequestPermissionsResult checks. After
                // this call onCreate returns, and routing waits for the system callback with the
                // fetching layout on screen.
                this.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
            } else if (waData != null) {
                // The permission check is already satisfied here, so routing happens right away
                // without a dialog, again with waData as the first choice.
                Intent intent = new Intent(ActivityMain.this, Tab1.class);
                // These blocks repeat the ones in onRequestPermissionsResult key for key. A key
                // that is added or renamed must be changed in all ten blocks, or tabs reached by
                // one path will lack it.
                intent.putExtra("Wtsap_data",
                        waData);
                intent.putExtra("Wtsap_data_business",
                        wabData);
                intent.putExtra("Wtsap_data_saved",
                        waSavedData);
                intent.putExtra("Whatsapp_paralel_business",
                        parallelWabData);
                intent.putExtra("Wtsap_paralel",
                        parallelWaData);
                intent.putExtra("Wtsap_data_savedall_img",
                        savedAllImgData);
                intent.putExtra("Wtsap_data_savedall_video",
                        savedAllVideoData);
                intent.putExtra("WA_re_photos",
                        waRecentPhotos);
                intent.putExtra("WA_re_videos",
                        waRecentVideos);
                intent.putExtra("WA_saved_photos",
                        waSavedPhotos);
                intent.putExtra("WA_saved_videos",
                        waSavedVideos);
                intent.putExtra("WAB_re_photos",
                        wabRecentPhotos);
                intent.putExtra("WAB_re_videos",
                        wabRecentVideos);
                intent.putExtra("WAB_saved_photos",
                        wabSavedPhotos);
                intent.putExtra("WAB_saved_videos",
                        wabSavedVideos);

                intent.putExtra("WA_P_re_photos",
                        parallelWaRecentPhotos);
                intent.putExtra("WA_P_re_videos",
                        parallelWaRecentVideos);
                intent.putExtra("WA_P_saved_photos",
                        parallelWaSavedPhotos);
                intent.putExtra("WA_P_saved_videos",
                        parallelWaSavedVideos);
                intent.putExtra("WAB_P_re_photos",
                        parallelWabRecentPhotos);
                intent.putExtra("WAB_P_re_videos",
                        parallelWabRecentVideos);
                intent.putExtra("WAB_P_saved_photos",
                        parallelWabSavedPhotos);
                intent.putExtra("WAB_P_saved_videos",
                        parallelWabSavedVideos);
                // Because this can run inside onCreate, the tab is launched before the fetching
                // layout is ever drawn.
                startActivity(intent);
                // Calling finish during onCreate is allowed; the activity then moves straight to
                // being destroyed without becoming visible.
                finish();
            } else if (wabData != null) {
                // Second choice, taken only when waData is null and wabData is set.
                Intent intent = new Intent(ActivityMain.this, Tab2.class);
                intent.putExtra("Wtsap_data",
                        waData);
                intent.putExtra("Wtsap_data_business",
                        wabData);
                intent.putExtra("Wtsap_data_saved",
                        waSavedData);
                intent.putExtra("Whatsapp_paralel_business",
                        parallelWabData);
                intent.putExtra("Wtsap_paralel",
                        parallelWaData);
                intent.putExtra("Wtsap_data_savedall_img",
                        savedAllImgData);
                intent.putExtra("Wtsap_data_savedall_video",
                        savedAllVideoData);
                intent.putExtra("WA_re_photos",
                        waRecentPhotos);
                intent.putExtra("WA_re_videos",
                        waRecentVideos);
                intent.putExtra("WA_saved_photos",
                        waSavedPhotos);
                intent.putExtra("WA_saved_videos",
                        waSavedVideos);
                intent.putExtra("WAB_re_photos",
                        wabRecentPhotos);
                intent.putExtra("WAB_re_videos",
                        wabRecentVideos);
                intent.putExtra("WAB_saved_photos",
                        wabSavedPhotos);
                intent.putExtra("WAB_saved_videos",
                        wabSavedVideos);

                intent.putExtra("WA_P_re_photos",
                        parallelWaRecentPhotos);
                intent.putExtra("WA_P_re_videos",
                        parallelWaRecentVideos);
                intent.putExtra("WA_P_saved_photos",
                        parallelWaSavedPhotos);
                intent.putExtra("WA_P_saved_videos",
                        parallelWaSavedVideos);
                intent.putExtra("WAB_P_re_photos",
                        parallelWabRecentPhotos);
                intent.putExtra("WAB_P_re_videos",
                        parallelWabRecentVideos);
                intent.putExtra("WAB_P_saved_photos",
                        parallelWabSavedPhotos);
                intent.putExtra("WAB_P_saved_videos",
                        parallelWabSavedVideos);
                startActivity(intent);
                finish();
            } else if (parallelWaData != null) {
                // Third choice: waData and wabData are both null and parallelWaData is set.
                Intent intent = new Intent(ActivityMain.this, Tab3.class);
                intent.putExtra("Wtsap_data",
                        waData);
                intent.putExtra("Wtsap_data_business",
                        wabData);
                intent.putExtra("Wtsap_data_saved",
                        waSavedData);
                intent.putExtra("Whatsapp_paralel_business",
                        parallelWabData);
                intent.putExtra("Wtsap_paralel",
                        parallelWaData);
                intent.putExtra("Wtsap_data_savedall_img",
                        savedAllImgData);
                intent.putExtra("Wtsap_data_savedall_video",
                        savedAllVideoData);
                intent.putExtra("WA_re_photos",
                        waRecentPhotos);
                intent.putExtra("WA_re_videos",
                        waRecentVideos);
                intent.putExtra("WA_saved_photos",
                        waSavedPhotos);
                intent.putExtra("WA_saved_videos",
                        waSavedVideos);
                intent.putExtra("WAB_re_photos",
                        wabRecentPhotos);
                intent.putExtra("WAB_re_videos",
                        wabRecentVideos);
                intent.putExtra("WAB_saved_photos",
                        wabSavedPhotos);
                intent.putExtra("WAB_saved_videos",
                        wabSavedVideos);

                intent.putExtra("WA_P_re_photos",
                        parallelWaRecentPhotos);
                intent.putExtra("WA_P_re_videos",
                        parallelWaRecentVideos);
                intent.putExtra("WA_P_saved_photos",
                        parallelWaSavedPhotos);
                intent.putExtra("WA_P_saved_videos",
                        parallelWaSavedVideos);
                intent.putExtra("WAB_P_re_photos",
                        parallelWabRecentPhotos);
                intent.putExtra("WAB_P_re_videos",
                        parallelWabRecentVideos);
                intent.putExtra("WAB_P_saved_photos",
                        parallelWabSavedPhotos);
                intent.putExtra("WAB_P_saved_videos",
                        parallelWabSavedVideos);
                startActivity(intent);
                finish();
            } else if (parallelWabData != null) {
                // Fourth choice: the first three switches are null and parallelWabData is set.
                Intent intent = new Intent(ActivityMain.this, Tab4.class);
                intent.putExtra("Wtsap_data",
                        waData);
                intent.putExtra("Wtsap_data_business",
                        wabData);
                intent.putExtra("Wtsap_data_saved",
                        waSavedData);
                intent.putExtra("Whatsapp_paralel_business",
                        parallelWabData);
                intent.putExtra("Wtsap_paralel",
                        parallelWaData);
                intent.putExtra("Wtsap_data_savedall_img",
                        savedAllImgData);
                intent.putExtra("Wtsap_data_savedall_video",
                        savedAllVideoData);
                intent.putExtra("WA_re_photos",
                        waRecentPhotos);
                intent.putExtra("WA_re_videos",
                        waRecentVideos);
                intent.putExtra("WA_saved_photos",
                        waSavedPhotos);
                intent.putExtra("WA_saved_videos",
                        waSavedVideos);
                intent.putExtra("WAB_re_photos",
                        wabRecentPhotos);
                intent.putExtra("WAB_re_videos",
                        wabRecentVideos);
                intent.putExtra("WAB_saved_photos",
                        wabSavedPhotos);
                intent.putExtra("WAB_saved_videos",
                        wabSavedVideos);

                intent.putExtra("WA_P_re_photos",
                        parallelWaRecentPhotos);
                intent.putExtra("WA_P_re_videos",
                        parallelWaRecentVideos);
                intent.putExtra("WA_P_saved_photos",
                        parallelWaSavedPhotos);
                intent.putExtra("WA_P_saved_videos",
                        parallelWaSavedVideos);
                intent.putExtra("WAB_P_re_photos",
                        parallelWabRecentPhotos);
                intent.putExtra("WAB_P_re_videos",
                        parallelWabRecentVideos);
                intent.putExtra("WAB_P_saved_photos",
                        parallelWabSavedPhotos);
                intent.putExtra("WAB_P_saved_videos",
                        parallelWabSavedVideos);
                startActivity(intent);
                finish();
            } else if (waSavedData != null) {
                // Last choice, keyed on waSavedData. When it is also null, no branch runs and the
                // screen stays on the fetching layout.
                Intent intent = new Intent(ActivityMain.this, Tab5.class);
                intent.putExtra("Wtsap_data",
                        waData);
                intent.putExtra("Wtsap_data_business",
                        wabData);
                intent.putExtra("Wtsap_data_saved",
                        waSavedData);
                intent.putExtra("Whatsapp_paralel_business",
                        parallelWabData);
                intent.putExtra("Wtsap_paralel",
                        parallelWaData);
                intent.putExtra("Wtsap_data_savedall_img",
                        savedAllImgData);
                intent.putExtra("Wtsap_data_savedall_video",
                        savedAllVideoData);
                intent.putExtra("WA_re_photos",
                        waRecentPhotos);
                intent.putExtra("WA_re_videos",
                        waRecentVideos);
                intent.putExtra("WA_saved_photos",
                        waSavedPhotos);
                intent.putExtra("WA_saved_videos",
                        waSavedVideos);
                intent.putExtra("WAB_re_photos",
                        wabRecentPhotos);
                intent.putExtra("WAB_re_videos",
                        wabRecentVideos);
                intent.putExtra("WAB_saved_photos",
                        wabSavedPhotos);
                intent.putExtra("WAB_saved_videos",
                        wabSavedVideos);

                intent.putExtra("WA_P_re_photos",
                        parallelWaRecentPhotos);
                intent.putExtra("WA_P_re_videos",
                        parallelWaRecentVideos);
                intent.putExtra("WA_P_saved_photos",
                        parallelWaSavedPhotos);
                intent.putExtra("WA_P_saved_videos",
                        parallelWaSavedVideos);
                intent.putExtra("WAB_P_re_photos",
                        parallelWabRecentPhotos);
                intent.putExtra("WAB_P_re_videos",
                        parallelWabRecentVideos);
                intent.putExtra("WAB_P_saved_photos",
                        parallelWabSavedPhotos);
                intent.putExtra("WAB_P_saved_videos",
                        parallelWabSavedVideos);
                startActivity(intent);
                // This finish ends the immediate path; the permission-request path ends in
                // onRequestPermissionsResult instead.
                finish();
            }
        } else {
            // Below API 23 storage permission is granted at install, so route as after a grant.
            onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        }
    }

    // Action bar up button click action
    @Override
    public boolean onSupportNavigateUp(){
        // Nothing in this class overrides onBackPressed, so the default behaviour applies and the
        // up button closes the routing screen even while it is waiting for a route.
        onBackPressed();
        // Returning true reports the up action as handled.
        return true;
    }
}
