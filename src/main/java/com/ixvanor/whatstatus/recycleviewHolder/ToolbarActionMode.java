/*
 * Runs the contextual selection toolbar over a list of files held by an adapter, and acts on
 * whichever items the user has checked. The constructor reads the host fragment's simple class
 * name and keeps the fragment and adapter for that source in the matching fields; it also reads a
 * flag from shared preferences. Every later callback switches on that same name.
 * onPrepareActionMode pins save and share to the bar and may hide save. onActionItemClicked either
 * copies each selected file through a Helper transfer method or sends them all through one share
 * chooser, then finishes the mode. Finishing leads to onDestroyActionMode, which clears the
 * adapter's selection and tells the fragment in the image or video container to drop its
 * action-mode reference.
 */
package com.ixvanor.whatstatus.recycleviewHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.Helper;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.adapters.Image;
import com.ixvanor.whatstatus.adapters.Image_business;
import com.ixvanor.whatstatus.adapters.Image_paralelWA;
import com.ixvanor.whatstatus.adapters.Image_pr_businuess;
import com.ixvanor.whatstatus.adapters.SavedImgsVids;
import com.ixvanor.whatstatus.adapters.Video;
import com.ixvanor.whatstatus.adapters.Video_businuess;
import com.ixvanor.whatstatus.adapters.Video_paralelWA;
import com.ixvanor.whatstatus.adapters.Video_pr_businuess;
import com.ixvanor.whatstatus.fragments.FragmentImage;
import com.ixvanor.whatstatus.fragments.FragmentImage_business;
import com.ixvanor.whatstatus.fragments.FragmentImage_pr;
import com.ixvanor.whatstatus.fragments.FragmentVideo_business_pr;
import com.ixvanor.whatstatus.fragments.FragmentVideo_pr;
import com.ixvanor.whatstatus.fragments.FragmentsImage_business_pr;
import com.ixvanor.whatstatus.fragments.FragmentsVideo;
import com.ixvanor.whatstatus.fragments.FragmentsVideo_business;
import com.ixvanor.whatstatus.fragments.Saved_Img;
import com.ixvanor.whatstatus.model.Model;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

/**
 * One instance serves one action mode for one fragment. Most of the per-source fields below stay
 * null, because the constructor fills only the pair that matches className, and each callback
 * reads only that pair.
 */
public class ToolbarActionMode implements ActionMode.Callback {


    /**
     * Set once in the constructor and used as the key of every switch in this class. The empty
     * default matches no case, so an unset or unknown name drops each callback into its default
     * branch.
     */
    String className = "";


    /**
     * Filled only when className is "FragmentImage". It is paired with waImageAdapter, which
     * supplies the selection and the items to save or share.
     */
    FragmentImage waImageFragment;
    private Image waImageAdapter;

    /**
     * Filled only when className is "FragmentsVideo". It is paired with waVideoAdapter; the save
     * branch for this source uses Helper.transfer.
     */
    FragmentsVideo waVideoFragment;
    private Video waVideoAdapter;


    Saved_Img saved_img_wa;
    private SavedImgsVids savedImgVidAdapter;
    /**
     * Filled only when className is "FragmentImage_business". The paired adapter's items are saved
     * through Helper.transfer_businuess.
     */
    FragmentImage_business bwaImageFragment;
    private Image_business waImageAdapterB;

    /**
     * Filled only when className is "FragmentsVideo_business". The paired adapter feeds the save,
     * share and cleanup branches for that name.
     */
    FragmentsVideo_business bwaVideoFragment;
    private Video_businuess waVideoAdapterB;


    /**
     * Adapter for the "FragmentVideo_business_pr" source. No fragment field is kept for that
     * source; onDestroyActionMode finds its fragment through the fragment manager instead.
     */
    Video_pr_businuess waVideo_paralel_businuessin;

    /**
     * Filled only when className is "FragmentImage_pr". Its adapter's items are saved through
     * Helper.transfer_parallel.
     */
    FragmentImage_pr waFragmentsImage_paralel;
    private Image_paralelWA waparalelImageAdapter;

    /**
     * Adapter for the "FragmentsImage_business_pr" source. As with the video counterpart, the
     * fragment itself is looked up only when the mode is destroyed.
     */
    Image_pr_businuess waImage_paralel_businuessin;


    /**
     * Filled only when className is "FragmentVideo_pr". It is paired with waparalelVideoAdapter
     * for save, share and cleanup.
     */
    FragmentVideo_pr waFragmentsVideo_paralel;
    private Video_paralelWA waparalelVideoAdapter;


    /**
     * The preferences file "MyPrefs_Auto", opened in private mode. It is read once, in the
     * constructor.
     */
    SharedPreferences sharedpreferences;


    /**
     * Raw value of the "SWenable" key, captured at construction. onPrepareActionMode checks it to
     * decide whether the save action stays visible.
     */
    String switchdataa;

    /**
     * Static, so every instance shares one value, and each constructor overwrites it.
     * onDestroyActionMode casts it to FragmentActivity, so it must be an activity of that kind
     * while any mode is live.
     */
    public static Context context;

    private InterstitialAd mInterstitialAd;


    /**
     * Precondition: instance.getValue() and adapter.getValue() must have the types paired in the
     * switch below. A fragment whose simple name matches a case but whose adapter is of another
     * class throws ClassCastException here.
     */
    public ToolbarActionMode(Context context, GenericAdapter<?> adapter, ArrayList<Model> message_models,
                             InstanceHandler<?> instance) {
        // This assigns the static field through the instance. A second callback built later with
        // another context changes what every earlier instance sees.
        this.context = context;
        // Only the simple name is kept, with no package. Because the cases below compare against
        // literal strings, renaming one of these fragment classes makes it fall through every
        // switch without an error.
        className = instance.getValue().getClass().getSimpleName();


        // The flag is read once, here. A later change to "SWenable" in MyPrefs_Auto affects only
        // callbacks created afterwards. A missing key yields null.
        sharedpreferences = context.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);

        switchdataa = sharedpreferences.getString("SWenable", null);


        // A name with no case here leaves every source field null. Later, save returns false,
        // share returns false from its inner default, and onDestroyActionMode does nothing.
        switch (className) {
            case "FragmentsVideo_business": {
                bwaVideoFragment = (FragmentsVideo_business) instance.getValue();
                waVideoAdapterB = (Video_businuess) adapter.getValue();
            }
            break;
            case "FragmentVideo_pr": {
                waFragmentsVideo_paralel = (FragmentVideo_pr) instance.getValue();
                waparalelVideoAdapter = (Video_paralelWA) adapter.getValue();
            }
            break;
            case "FragmentsVideo": {
                waVideoFragment = (FragmentsVideo) instance.getValue();
                waVideoAdapter = (Video) adapter.getValue();
            }
            break;
            case "FragmentImage": {
                waImageFragment = (FragmentImage) instance.getValue();
                waImageAdapter = (Image) adapter.getValue();
            }
            break;
            case "FragmentImage_business": {
                bwaImageFragment = (FragmentImage_business) instance.getValue();
                waImageAdapterB = (Image_business) adapter.getValue();
            }
            break;
            case "FragmentVideo_business_pr": {
                // The cast only checks the fragment's type; the reference lives in a local and is
                // not stored. Only the adapter is kept for this source.
                FragmentVideo_business_pr f = (FragmentVideo_business_pr) instance.getValue();
                waVideo_paralel_businuessin = (Video_pr_businuess) adapter.getValue();
            }
            break;
            case "FragmentsImage_business_pr": {
                // As with the video case above, the fragment is type-checked and then discarded,
                // and only the adapter is kept.
                FragmentsImage_business_pr f = (FragmentsImage_business_pr) instance.getValue();
                waImage_paralel_businuessin = (Image_pr_businuess) adapter.getValue();
            }
            break;
            case "FragmentImage_pr": {
                waFragmentsImage_paralel = (FragmentImage_pr) instance.getValue();
                waparalelImageAdapter = (Image_paralelWA) adapter.getValue();
            }
            break;
        }
    }


    /**
     * Returning true lets the action mode start. Returning false would cancel it before it shows.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Inflate the menu for the ActionMode
        mode.getMenuInflater().inflate(R.menu.selection_menu, menu);
        return true;
    }

    /**
     * The framework calls this after onCreateActionMode and again whenever the mode is
     * invalidated. Returning true tells it the menu may have changed.
     */
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        Log.d("SDK_VERSION", String.valueOf(Build.VERSION.SDK_INT));

        // SHOW_AS_ACTION_ALWAYS keeps share and save as icons on the bar instead of in the
        // overflow. The check passes on every release above API 11.
        if (Build.VERSION.SDK_INT > 11) {
            menu.findItem(R.id.action_sharei).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.findItem(R.id.action_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }




        // Any exception thrown in this block is swallowed, and the menu keeps the visibility it
        // was inflated with.
        try {

            // When the stored string contains the text "SWenable", the save action is hidden, so
            // only sharing is offered for this selection.
            if (switchdataa.contains("SWenable")) {

                menu.findItem(R.id.action_save).setVisible(false);


            } else if (switchdataa == null) {
                menu.findItem(R.id.action_save).setVisible(true);
            }

        } catch (Exception e) {

        }


        return true;

    }

    /**
     * Returns true when the click was handled. It returns false for any item id other than save or
     * share, and for class names with no branch, so the framework can pass the click on.
     */
    @Override
    public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            // Save sends each selected file to a Helper method chosen by source. Plain sources use
            // transfer, business sources use transfer_businuess, parallel sources use
            // transfer_parallel, and the two business-parallel sources use
            // transfer_businessparalel.
            case R.id.action_save:

                SparseBooleanArray selected_fb;

                switch (className) {


                    case "FragmentsVideo_business":
                        selected_fb = waVideoAdapterB.getSelectedIds();
                        // The loop walks the sparse array from its last index down to 0. For
                        // example, if positions 2 and 5 are selected (size 2), i=1 yields key 5
                        // and then i=0 yields key 2. Entries whose value is false are skipped.
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                // keyAt(i) is an adapter position. getItem turns it into a model
                                // whose getPath gives the file to copy.
                                File file = new File(waVideoAdapterB.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer_businuess(file);
                            }
                        }


                        // The toast is shown once after the loop, whatever the number of files
                        // handled, including when none were selected.
                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();


                        // Finishing the mode triggers onDestroyActionMode, which clears this
                        // adapter's selection and resets the fragment's action-mode reference.
                        mode.finish();
                        break;



                    // Parallel video source: same walk as above, but each file goes through
                    // Helper.transfer_parallel.
                    case "FragmentVideo_pr":
                        selected_fb = waparalelVideoAdapter.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                File file = new File(waparalelVideoAdapter.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer_parallel(file);
                            }
                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();


                        mode.finish();
                        break;
                    // Plain video source, copied through Helper.transfer, the same method the
                    // plain image case uses.
                    case "FragmentsVideo":
                        selected_fb = waVideoAdapter.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                File file = new File(waVideoAdapter.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer(file);
                            }
                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();


                        mode.finish();
                        break;
                    // Plain image source. The selection comes from waImageAdapter, and each
                    // checked position is resolved to its path before Helper.transfer is called.
                    case "FragmentImage":
                        selected_fb = waImageAdapter.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                File file = new File(waImageAdapter.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer(file);
                            }
                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();


                        mode.finish();
                        break;
                    // Business image source. It shares transfer_businuess with the business video
                    // case above.
                    case "FragmentImage_business":
                        selected_fb = waImageAdapterB.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                File file = new File(waImageAdapterB.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer_businuess(file);
                            }
                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                        mode.finish();
                        break;


                    // Business-parallel video source, routed through
                    // Helper.transfer_businessparalel.
                    case  "FragmentVideo_business_pr":
                        selected_fb = waVideo_paralel_businuessin.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                File file = new File(waVideo_paralel_businuessin.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer_businessparalel(file);

                            }
                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                        mode.finish();
                        break;


                    // Business-parallel image source, which also uses
                    // Helper.transfer_businessparalel.
                    case "FragmentsImage_business_pr":
                        selected_fb = waImage_paralel_businuessin.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {

                            File file = new File(waImage_paralel_businuessin.getItem(selected_fb.keyAt(i)).getPath());
                            Helper.transfer_businessparalel(file);

                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                        mode.finish();
                        break;


                    // Parallel image source, routed through Helper.transfer_parallel like the
                    // parallel video case.
                    case "FragmentImage_pr":
                        selected_fb = waparalelImageAdapter.getSelectedIds();
                        for (int i = (selected_fb.size() - 1); i >= 0; i--) {
                            if (selected_fb.valueAt(i)) {
                                File file = new File(waparalelImageAdapter.getItem(selected_fb.keyAt(i)).getPath());
                                Helper.transfer_parallel(file);
                            }
                        }


                        Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                        mode.finish();
                        break;

                    // An unknown class name reports the click as unhandled and leaves the mode
                    // open.
                    default:
                        return false;


                }


                // Every handled save case ends here and reaches the final return true.
                break;


            // Share gathers one URI per selected file into a list and hands them all to a single
            // ACTION_SEND_MULTIPLE chooser. The same pattern repeats for each source.
            case R.id.action_sharei:


                switch (className) {


                    case "FragmentsVideo_business":
                        // Collects the share URIs in reverse selection order, which follows from
                        // the downward loop below.
                        final ArrayList<Uri> list = new ArrayList<Uri>();

                        final SparseBooleanArray selected_fb_use = waVideoAdapterB.getSelectedIds();

                        for (int i = (selected_fb_use.size() - 1); i >= 0; i--) {

                            if (selected_fb_use.valueAt(i)) {

                                // Above Q, meaning API 30 and later, the item's path string is
                                // parsed as a URI as it stands. On Q and earlier, the file is
                                // wrapped by FileProvider instead.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waVideoAdapterB.getItem(selected_fb_use.keyAt(i)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list.add(Uri.parse(walPathName1));


                                } else {

                                    // The authority is the package name plus ".provider". It must
                                    // match a FileProvider declared with that authority whose
                                    // paths cover the file, or getUriForFile throws
                                    // IllegalArgumentException. This call sits outside the try
                                    // below.
                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waVideoAdapterB.getItem(selected_fb_use.keyAt(i)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list.add(walUri);


                                }


                            }
                        }


                        // Any exception while building or launching the share intent is dropped,
                        // and the mode is still finished afterwards.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            // The wildcard MIME type lets any receiver that accepts multiple
                            // streams appear in the chooser.
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list);
                            // NEW_TASK is required when startActivity is called from a context
                            // that is not an activity, and this context is held as a plain
                            // Context.
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            // The text extra is: a newline, the "recommend" string, a space, the
                            // app name, two newlines, then the store listing address ending in
                            // this package's name.
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            // createChooser always shows the picker, titled with share_via,
                            // instead of reusing a default app.
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }




                        // Finishing here clears the selection through onDestroyActionMode, whether
                        // or not the chooser opened.
                        mode.finish();
                        break;


                    // Parallel video source. Each URI is built the same way as above, and the list
                    // goes into its own intent.
                    case "FragmentVideo_pr":
                        final ArrayList<Uri> list_social = new ArrayList<Uri>();
                        final SparseBooleanArray selected_fb_social = waparalelVideoAdapter.getSelectedIds();


                        for (int j = (selected_fb_social.size() - 1); j >= 0; j--) {


                            // The same API 30 split applies: a parsed path above Q, a FileProvider
                            // URI at Q or below.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                String walPathName1 = waparalelVideoAdapter.getItem(selected_fb_social.keyAt(j)).getPath();
                                Log.d("SharedFiles :", walPathName1);
                                list_social.add(Uri.parse(walPathName1));


                            } else {

                                Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                        context.getPackageName() + ".provider",
                                        new File(new File(waparalelVideoAdapter.getItem(selected_fb_social.keyAt(j)).getPath()).toString()));
                                Log.d("SharedFiles :", walUri.toString());
                                list_social.add(walUri);


                            }


                        }

                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_social);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        mode.finish();
                        break;


                    // Plain video source. Only entries whose value is true contribute a URI to
                    // list_wa.
                    case "FragmentsVideo":
                        final ArrayList<Uri> list_wa = new ArrayList<Uri>();
                        final SparseBooleanArray selected_wa = waVideoAdapter.getSelectedIds();


                        for (int j = (selected_wa.size() - 1); j >= 0; j--) {

                            if (selected_wa.valueAt(j)) {

                                // On API 30 and later the stored path is passed through Uri.parse
                                // unchanged.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waVideoAdapter.getItem(selected_wa.keyAt(j)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list_wa.add(Uri.parse(walPathName1));


                                } else {

                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waVideoAdapter.getItem(selected_wa.keyAt(j)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list_wa.add(walUri);


                                }

                            }


                        }


                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_wa);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        mode.finish();
                        break;
                    // Plain image source. It builds URIs with the same version split and sends
                    // them through the same chooser text.
                    case "FragmentImage":
                        final ArrayList<Uri> list_s = new ArrayList<Uri>();
                        final SparseBooleanArray selected_sss = waImageAdapter.getSelectedIds();

                        for (int j = (selected_sss.size() - 1); j >= 0; j--) {
                            if (selected_sss.valueAt(j)) {


                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waImageAdapter.getItem(selected_sss.keyAt(j)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list_s.add(Uri.parse(walPathName1));


                                } else {

                                    // FileProvider path for API 29 and below. The nested File
                                    // construction yields the same path as the item's getPath.
                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waImageAdapter.getItem(selected_sss.keyAt(j)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list_s.add(walUri);


                                }


                            }
                        }




                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_s);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        mode.finish();
                        break;
                    // Business image source. The selection comes from waImageAdapterB, and the
                    // URIs go into list_business.
                    case "FragmentImage_business":
                        final ArrayList<Uri> list_business = new ArrayList<Uri>();
                        final SparseBooleanArray selected_businuess = waImageAdapterB.getSelectedIds();


                        for (int j = (selected_businuess.size() - 1); j >= 0; j--) {

                            if (selected_businuess.valueAt(j)) {

                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waImageAdapterB.getItem(selected_businuess.keyAt(j)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list_business.add(Uri.parse(walPathName1));


                                } else {

                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waImageAdapterB.getItem(selected_businuess.keyAt(j)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list_business.add(walUri);


                                }

                            }


                        }


                        // The chooser and the message are identical across all share cases; only
                        // the URI list differs.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_business);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        mode.finish();
                        break;
                    // Business-parallel video source. It uses waVideo_paralel_businuessin for both
                    // the selection and the item paths.
                    case "FragmentVideo_business_pr":
                        final ArrayList<Uri> list_vis = new ArrayList<Uri>();
                        final SparseBooleanArray selected_vis = waVideo_paralel_businuessin.getSelectedIds();


                        for (int j = (selected_vis.size() - 1); j >= 0; j--) {

                            if (selected_vis.valueAt(j)) {

                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waVideo_paralel_businuessin.getItem(selected_vis.keyAt(j)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list_vis.add(Uri.parse(walPathName1));


                                } else {

                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waVideo_paralel_businuessin.getItem(selected_vis.keyAt(j)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list_vis.add(walUri);


                                }


                            }


                        }


                        // Exceptions from startActivity, such as when no app accepts the intent,
                        // are swallowed here.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_vis);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        mode.finish();
                        break;
                    // Business-parallel image source. URIs are collected from
                    // waImage_paralel_businuessin.
                    case "FragmentsImage_business_pr":
                        final ArrayList<Uri> list_wa_vios = new ArrayList<Uri>();
                        final SparseBooleanArray selected_wa_vios = waImage_paralel_businuessin.getSelectedIds();


                        for (int j = (selected_wa_vios.size() - 1); j >= 0; j--) {

                            if (selected_wa_vios.valueAt(j)) {

                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waImage_paralel_businuessin.getItem(selected_wa_vios.keyAt(j)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list_wa_vios.add(Uri.parse(walPathName1));


                                } else {

                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waImage_paralel_businuessin.getItem(selected_wa_vios.keyAt(j)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list_wa_vios.add(walUri);


                                }


                            }


                        }


                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_wa_vios);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        mode.finish();
                        break;
                    // Parallel image source. This is the last share case with a real chooser.
                    case "FragmentImage_pr":
                        final ArrayList<Uri> list_vios = new ArrayList<Uri>();
                        final SparseBooleanArray selected_vios = waparalelImageAdapter.getSelectedIds();


                        for (int j = (selected_vios.size() - 1); j >= 0; j--) {

                            if (selected_vios.valueAt(j)) {

                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {


                                    String walPathName1 = waparalelImageAdapter.getItem(selected_vios.keyAt(j)).getPath();
                                    Log.d("SharedFiles :", walPathName1);
                                    list_vios.add(Uri.parse(walPathName1));


                                } else {

                                    Uri walUri = FileProvider.getUriForFile(context.getApplicationContext(),
                                            context.getPackageName() + ".provider",
                                            new File(new File(waparalelImageAdapter.getItem(selected_vios.keyAt(j)).getPath()).toString()));
                                    Log.d("SharedFiles :", walUri.toString());
                                    list_vios.add(walUri);


                                }

                            }


                        }


                        // The same intent is built as in every other share case, with the URIs
                        // from list_vios.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            shareIntent.setType("*/*");
                            shareIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            shareIntent.putExtra(Intent.EXTRA_STREAM, list_vios);
                            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + " " + context
                                    .getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                                    context.getPackageName();
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_via)));


                        } catch (Exception e) {
                        }


                        // The mode is finished after the share attempt, which returns control to
                        // onDestroyActionMode.
                        mode.finish();
                        break;

                    default:
                        // Fallback for fragments without a share handler above
                        switch (className) {
                            case "FragmentsVideo_business": {
                                final SparseBooleanArray selected_fallback = waVideoAdapterB.getSelectedIds();
                                for (int j = (selected_fallback.size() - 1); j >= 0; j--) {
                                    selected_fallback.valueAt(j);
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "Image_pr_businuess": {
                                for (int j = (waImage_paralel_businuessin.getSelectedIds().size() - 1); j >= 0; j--) {
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "FragmentVideo_pr": {
                                final SparseBooleanArray selected_fallback = waparalelVideoAdapter.getSelectedIds();
                                for (int j = (selected_fallback.size() - 1); j >= 0; j--) {
                                    selected_fallback.valueAt(j);
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "FragmentsVideo": {
                                final SparseBooleanArray selected_fallback = waVideoAdapter.getSelectedIds();
                                for (int j = (selected_fallback.size() - 1); j >= 0; j--) {
                                    selected_fallback.valueAt(j);
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "FragmentImage": {
                                for (int j = (waImageAdapter.getSelectedIds().size() - 1); j >= 0; j--) {
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "FragmentVideo_business_pr": {
                                final SparseBooleanArray selected_fallback = waVideo_paralel_businuessin.getSelectedIds();
                                for (int j = (selected_fallback.size() - 1); j >= 0; j--) {
                                    selected_fallback.valueAt(j);
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "FragmentsImage_business_pr": {
                                for (int j = (waImageAdapterB.getSelectedIds().size() - 1); j >= 0; j--) {
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            case "FragmentImage_pr": {
                                for (int j = (waparalelImageAdapter.getSelectedIds().size() - 1); j >= 0; j--) {
                                }
                                Toast.makeText(context, context.getResources().getString(R.string.saved) + " :)", Toast.LENGTH_SHORT).show();
                                mode.finish();
                                return true;
                            }
                            // A name with no case at either level reports the click as unhandled,
                            // without finishing the mode.
                            default:
                                return false;
                        }


                }


                // Every handled share case ends here and reaches the final return true.
                break;


            // Item ids other than save and share return false so the framework can handle them.
            default:
                return false;
        }


        // Reached only from the two breaks above, once a save or share case has finished the mode.
        return true;

    }


    /**
     * Runs when the mode ends, whether through mode.finish() above or through the user closing the
     * bar. It resets only the source named by className.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        switch (className) {


            // removeSelection runs first so the adapter drops its checked items. Then the hosting
            // fragment is told its mode is gone.
            case "FragmentsVideo_business":
                waVideoAdapterB.removeSelection();
                // This cast requires the static context to be a FragmentActivity; any other
                // context throws ClassCastException here.
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                // Every video source looks in the fragment_wa_video container. The fragment found
                // there is cast to this case's class, so the container must hold that class.
                Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_wa_video);
                // A null result, when no fragment is attached to the container, skips the reset
                // without an error.
                if (fragment != null)
                    ((FragmentsVideo_business) fragment).setNullToActionMode();
                break;
            // Parallel video source: it clears waparalelVideoAdapter and resets the
            // FragmentVideo_pr in the video container.
            case "FragmentVideo_pr":
                waparalelVideoAdapter.removeSelection();
                FragmentManager fragmentManager11 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment1 = fragmentManager11.findFragmentById(R.id.fragment_wa_video);
                if (fragment1 != null)
                    ((FragmentVideo_pr) fragment1).setNullToActionMode();
                break;
            // Plain video source, with the same container and the same reset order as the cases
            // above.
            case "FragmentsVideo":
                waVideoAdapter.removeSelection();
                FragmentManager fragmentManager1 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment2 = fragmentManager1.findFragmentById(R.id.fragment_wa_video);
                if (fragment2 != null)
                    ((FragmentsVideo) fragment2).setNullToActionMode();
                break;
            // Image sources look in fragment_wa_image instead of the video container.
            case "FragmentImage":
                waImageAdapter.removeSelection();
                FragmentManager fragmentManager2 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment5 = fragmentManager2.findFragmentById(R.id.fragment_wa_image);
                if (fragment5 != null)
                    ((FragmentImage) fragment5).setNullToActionMode();
                break;

            // Business image source: it clears waImageAdapterB, then casts the fragment in the
            // image container to FragmentImage_business.
            case "FragmentImage_business":
                waImageAdapterB.removeSelection();
                FragmentManager fragmentManager3 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment3 = fragmentManager3.findFragmentById(R.id.fragment_wa_image);
                if (fragment3 != null)
                    ((FragmentImage_business) fragment3).setNullToActionMode();
                break;




            // Business-parallel video source. Its fragment was not kept by the constructor, so
            // this lookup is the only way it is reached.
            case "FragmentVideo_business_pr":
                waVideo_paralel_businuessin.removeSelection();
                FragmentManager fragmentManager5 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment5v = fragmentManager5.findFragmentById(R.id.fragment_wa_video);
                if (fragment5v != null)
                    ((FragmentVideo_business_pr) fragment5v).setNullToActionMode();
                break;


            // Business-parallel image source, likewise found through the image container rather
            // than a stored field.
            case "FragmentsImage_business_pr":
                waImage_paralel_businuessin.removeSelection();
                FragmentManager fragmentManager6 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment6 = fragmentManager6.findFragmentById(R.id.fragment_wa_image);
                if (fragment6 != null)
                    ((FragmentsImage_business_pr) fragment6).setNullToActionMode();
                break;


            // Parallel image source. This is the last class name that has cleanup; unknown names
            // leave the switch without doing anything.
            case "FragmentImage_pr":
                waparalelImageAdapter.removeSelection();
                FragmentManager fragmentManager7 = ((FragmentActivity) context).getSupportFragmentManager();
                Fragment fragment7 = fragmentManager7.findFragmentById(R.id.fragment_wa_image);
                if (fragment7 != null)
                    ((FragmentImage_pr) fragment7).setNullToActionMode();
                break;


        }
    }




}
