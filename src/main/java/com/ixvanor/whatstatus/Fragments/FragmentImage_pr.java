/*
 * Lists status images from a cloned copy of a messaging app in a two-column grid and lets the user
 * select, delete from the list or save them. On API levels above 29, populateRecyclerView reads a
 * folder tree URI saved in the "MyPrefss" preferences and lists it through DocumentFile. If the
 * FastSave flag under KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED is not yet true, it first shows a
 * dialog whose button opens the system folder picker, and onActivityResult stores the chosen tree.
 * On older levels it scans external storage for status folders, derives a relative path and lists
 * image files newest first. Both paths append to arrayList, which the adapter, the selection
 * action mode and the save-all button all share; refresh rebuilds the listing.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.storage.StorageManager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.Helper;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.adapters.Image_paralelWA;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionMode;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class FragmentImage_pr extends Fragment {
    public FragmentImage_pr() {
        // Required empty public constructor
    }


    /**
     * Grid adapter, still null until a listing finds at least one file; the swipe listener and
     * onListItemSelect depend on whether it has been created.
     */
    Image_paralelWA waImage_paralelin;

    /**
     * Assigned inside populateRecyclerView, so the delayed runnable in onCreateView can only hide
     * it after that call has run.
     */
    public RelativeLayout adslayout;

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for populateRecyclerView, which needs it for the package manager and preferences;
        // the first populate runs 500 ms after onCreateView, well after attachment.
        this.context = context;
    }

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private ActionMode mActionMode;
    Fragment unusedFragment;

    /**
     * Static, so the last relative folder written by getStatuses stays readable from any instance
     * or class after this fragment is gone.
     */
    public static String Path;
    private View rootView;
    private MenuItem itemToHide;
    private MenuItem itemToShow;
    private MenuItem itemtohide1;
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Shared listing model: getStatuses and GetStatusfor11 append to it, the adapter displays it,
     * ToolbarActionMode and deleteRows remove from it, and the fab saves all of it.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * Static counter incremented on every onResume of any instance.
     */
    public static int s7;
    TextView txt;
    TextView open_wtsap;
    FloatingActionButton fab;
    Dialog dialog;
    /**
     * Passed to ToolbarActionMode through InstanceHandler so the action mode can call back into
     * this fragment.
     */
    private FragmentImage_pr mInstance;
    FragmentTransaction ft = null;
    FragmentActivity activity;
    FrameLayout admob_adaptiveAdContainer;
    String unusedPathOne;
    String statusFolderPath;
    String path;
    public static String s1;


    // For Admob Banner Ad
    AdRequest adRequest ;
    //For Facebook Native Banner Ad
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;

    SharedPreferences sharedpreferences;
    /**
     * FastSave key that onActivityResult sets to true once a folder ending in .Statuses is picked;
     * while it stays false, each populate on API above 29 shows the picker dialog again.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED = "Keyb";

    /**
     * Depth-first search from rootDir: a directory is kept when its name contains ".Statuses", its
     * path contains "/WhatsApp/Media/.Statuses" and the path does not contain "trash"; every
     * directory, matched or not, is also searched below. The match uses only these fixed
     * substrings, not the name argument.
     */
    public static List<File> findDirectoriesWithSameName(String name, File rootDir) {
        List<File> resultList = new ArrayList<>();
        try {
        // listFiles returns null for an unreadable directory; the resulting exception is caught
        // below, so that level returns what it had found so far and skips its remaining siblings.
        File[] listFiles = rootDir.listFiles();
        for (File file : listFiles) {
            if (file.isDirectory()) {

                if (file.getName().contains(".Statuses") && !file.toString().contains("trash") && file.toString().contains("/WhatsApp/Media/.Statuses")) {

                    resultList.add(file);
                    Log.d("file_added", file.toString());

                }
                // recursive search in subdirectories
                resultList.addAll(findDirectoriesWithSameName(name, file));
            }
        }

        } catch (Exception e){

        }

        return resultList;
    }


    /**
     * Drops the reference without calling finish, so the next selection in onListItemSelect starts
     * a new action mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_image_view, container, false);
        // FastSave must be initialised before populateRecyclerView reads the permission flag from
        // it.
        FastSave.init(getActivity());

        activity = getActivity();
        setHasOptionsMenu(true);
        mInstance = this;
        txt = rootView.findViewById(R.id.txt);
        txt.setVisibility(View.GONE);

        // Created once per view; populateRecyclerView fills and shows it when the picker prompt is
        // needed.
        dialog = new Dialog(activity);
        open_wtsap = rootView.findViewById(R.id.open_wtsap);
        open_wtsap.setVisibility(View.GONE);

        open_wtsap.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                open_wtsap();
            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.ref);


        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);
        progressBar = rootView.findViewById(R.id.progressbar_wa);

        // The first load is delayed 500 ms on the main thread; the banner decision must come after
        // populateRecyclerView, because that call both fills arrayList and assigns the ad views
        // used here.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                populateRecyclerView();
                if (!arrayList.isEmpty()) {
                    Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
                }else {
                    adslayout.setVisibility(View.GONE);
                }
            }
        }, 500);

        // Listeners are attached before any adapter exists; taps do nothing until long-press
        // starts selection, which needs the adapter.
        implementRecyclerViewClickListeners();
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the first non-empty listing there is no adapter, so refresh would throw
                // and be swallowed; the list is populated directly and the spinner stopped here
                // instead.
                if (waImage_paralelin == null) {
                    populateRecyclerView();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    refresh();
                }
            }
        });


        fab = rootView.findViewById(R.id.wa_image_fab_save_all);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the whole current list and Helper::transfer_parallel to
                // FragmentImage.saveAll, so saving covers every listed item, not only selected
                // ones.
                FragmentImage.saveAll(activity, arrayList, Helper::transfer_parallel);
            }
        });

        return rootView;
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // These three toolbar items are hidden while this fragment supplies the options menu.
        MenuItem menuItem = menu.findItem(R.id.img_icon);
        MenuItem menuItem2 = menu.findItem(R.id.search);
        MenuItem menuItem1 = menu.findItem(R.id.img_icon1);
        menuItem.setVisible(false);
        menuItem2.setVisible(false);
        menuItem1.setVisible(false);

    }

    public void open_wtsap() {
        try {
            // Any exception from resolving or starting the launch intent, including a missing
            // package, ends in the not-installed toast.
            startActivity(getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp"));
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    private void populateRecyclerView()
    {

        // Ads
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = rootView.findViewById(R.id.admob_adaptive_banner);
        adslayout = rootView.findViewById(R.id.ree);

        // Whether the cloning app's package is present decides, below, between the picker dialog
        // and the not-installed toast.
        boolean installed = isPackageInstalled("com.lbe.parallel.intl",context.getPackageManager());


        // Strictly above 29, so API 30 and later use the picked folder tree, while 29 and below
        // use the direct file scan.
        if (Build.VERSION.SDK_INT > 29)
        {


            // Assigned only on this branch; GetStatusfor11 and onActivityResult read this field,
            // so on other levels both fall back to their failure handling.
            sharedpreferences = context.getSharedPreferences("MyPrefss", Context.MODE_PRIVATE);

            boolean IS_APP_SPECTIFIC_PERMISSION_GRANTED = FastSave.getInstance()
                    .getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED,false);

            // Whether or not the dialog is shown, GetStatusfor11 still runs at once and lists
            // whatever tree was saved earlier.
            if (!IS_APP_SPECTIFIC_PERMISSION_GRANTED) {

                if (installed == true) {


                    if (Build.VERSION.SDK_INT >= 29) {

                        dialog.setContentView(R.layout.openspecificfolder);
                        // The dialog cannot be dismissed by back or outside touch; the close icon
                        // finishes the whole host activity.
                        dialog.setCancelable(false);
                        ImageView close = dialog.findViewById(R.id.close);
                        TextView grantbtn = dialog.findViewById(R.id.grantbtn);

                        grantbtn.setOnClickListener(v -> {

                            openDirectory();

                        });

                        close.setOnClickListener(v -> {
                            getActivity().finish();
                        });

                        dialog.show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_paralel_app_installed), Toast.LENGTH_SHORT).show();
                }
            }

            GetStatusfor11();



        } else

        {


            // API 29 and below: list files through java.io.File paths found by scanning storage.
            getStatus();



        }

    }

     /**
      * Returns true when the package manager knows the package; only NameNotFoundException maps to
      * false.
      */
     private boolean isPackageInstalled(String s, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(s,0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks two candidate folder layouts in order and uses the first that exists; either way it
     * opens the picker with request code 6, starting at that folder. If neither exists, it shows
     * the folder-not-found toast and the empty-state text instead.
     */
    public void openDirectory() {

        File unusedFileOne = new File(Environment.getExternalStorageDirectory() + "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        File unusedFileTwo = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp/WhatsApp/Media/.Statuses/");

        if (unusedFileOne.isDirectory()) {

            StorageManager unusedSm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Intent unusedIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                unusedIntent = unusedSm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                String unusedReplace = null;
                if (unusedIntent != null) {
                    unusedReplace = ((Uri) unusedIntent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
                }
                Log.d("ContentValues", "INITIAL_URI scheme: " + unusedReplace);


                // Rewrites the volume root URI into document form and appends a percent-encoded
                // relative path, so the picker opens inside the folder checked above rather than
                // at the volume root.
                String unusedString = unusedReplace.replace("/root/", "/document/");
                String unusedFinalUri = unusedString + "%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";


                Uri pickedDir = Uri.parse(unusedFinalUri);


                unusedIntent.putExtra("android.provider.extra.INITIAL_URI", pickedDir);

                Log.d("ContentValues", "uri: " + pickedDir.toString());
                // The result arrives in onActivityResult, which accepts the pick only if the
                // chosen path ends in ".Statuses".
                startActivityForResult(unusedIntent, 6);

            }
        } else if (unusedFileTwo.isDirectory()) {

            StorageManager unusedSm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Intent unusedIntent = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                unusedIntent = unusedSm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                String unusedReplace = null;
                if (unusedIntent != null) {
                    unusedReplace = ((Uri) unusedIntent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
                }
                Log.d("ContentValues", "INITIAL_URI scheme: " + unusedReplace);


                String unusedString = unusedReplace.replace("/root/", "/document/");
                String unusedFinalUri = unusedString + "%3AAndroid%2Fmedia%2Fcom.lbe.parallel.intl.arm64%2Fparallel_intl%2F0%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";


                Uri pickedDir = Uri.parse(unusedFinalUri);


                unusedIntent.putExtra("android.provider.extra.INITIAL_URI", pickedDir);

                Log.d("ContentValues", "uri: " + pickedDir.toString());
                startActivityForResult(unusedIntent, 6);


            }


        } else {
            Toast.makeText(activity, requireActivity().getResources().getString(R.string.foldernotfound), Toast.LENGTH_SHORT).show();
            txt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the fragment has been paused; onResume clears the mark again, but its refresh
        // call does not depend on it.
        if (!allowRefresh) {
            allowRefresh = true;
        }
    }

    /**
     * Lists the direct children of the saved tree in provider order, unsorted, keeping only names
     * ending in ".jpg"; the file-scan path in getStatuses also accepts .jpeg and .png.
     */
    public void GetStatusfor11() {
        try {
            String unusedUriString = sharedpreferences.getString("Urii", "");


            if (unusedUriString != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DocumentFile documentFile = DocumentFile.fromTreeUri(context, Uri.parse(unusedUriString));

                DocumentFile[] hiddenFiles = documentFile.listFiles();


                for (int i = 0; i < hiddenFiles.length; i++) {

                    Uri unusedUri = hiddenFiles[i].getUri();

                    Model getModel = new Model(hiddenFiles[i].getUri().toString(), hiddenFiles[i].getName());


                    if (getModel.getName().endsWith(".jpg")) {


                        arrayList.add(getModel);


                    }
                    Log.d("fromTreeUri ", unusedUri.toString());
                }


                // An empty result shows the empty-state text and leaves any earlier adapter in
                // place.
                if (arrayList.size() == 0) {
                    txt.setVisibility(View.VISIBLE);
                    open_wtsap.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);

                } else {
                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                    recyclerView.setHasFixedSize(true);
                    // A fresh adapter over the shared arrayList is created on every non-empty
                    // listing.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    waImage_paralelin = new Image_paralelWA(activity, arrayList);
                    recyclerView.setAdapter(waImage_paralelin);
                    waImage_paralelin.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }





            }


        } catch (Exception e) {
            // Any failure while reading the tree, such as no preferences or no usable saved URI,
            // shows the empty-state text.
            txt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick with a returned URI is handled; cancelling or returning no data
        // does nothing, and the flag stays false.
        if (data != null) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Uri unusedUri = data.getData();

                    // For example, a tree whose path ends in "/Media/.Statuses" is accepted, but
                    // picking its parent "Media" folder shows "wrong path" and the dialog appears
                    // again on the next populate.
                    if(unusedUri.getPath().endsWith(".Statuses")) {
                        Log.d("TAG", "onActivityResult: " + unusedUri);

                        // Masks the returned flags to the read grant only, which is what
                        // takePersistableUriPermission then keeps across restarts.
                        final Integer unusedFlags = data.getFlags() &
                                Intent.FLAG_GRANT_READ_URI_PERMISSION;


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            context.getContentResolver().takePersistableUriPermission(unusedUri, unusedFlags);
                        }

                        SharedPreferences.Editor unusedEditor = sharedpreferences.edit();
                        SplashActivityMain.count = 3;
                        unusedEditor.putString("Urii", unusedUri.toString());
                        // commit writes synchronously, so the URI is saved before ActivityMain is
                        // started below.
                        unusedEditor.commit();
                        Log.d("TAG", "onActivity: " + unusedUri);

                        Intent unusedIntent = new Intent(getActivity(), ActivityMain.class);
                        unusedIntent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        startActivity(unusedIntent);
                        // Setting the flag stops the picker dialog from showing on later loads.
                        FastSave.getInstance().saveBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED,true);

                    } else {

                        Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();

                    }

                } else if (requestCode == 1) {
                    if (data != null) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (Build.VERSION.SDK_INT >= 21) {
                                refresh();
                            }
                        }
                        if (resultCode == Activity.RESULT_CANCELED) {

                            if (Build.VERSION.SDK_INT >= 21) {
                                refresh();
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Set by onPause and cleared by onResume.
     */
    private boolean allowRefresh = false;

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, including the first; before any adapter exists refresh throws and
        // swallows the error, so the first listing comes from the delayed populate in
        // onCreateView.
        refresh();
        if (allowRefresh) {
            allowRefresh = false;
        }
        // Counts resumes across all instances, since the field is static.
        s7++;
    }


    public void getStatus() {

        getStatuses();
    }

    /**
     * Turns the scan results into one relative folder path, resolves it under the storage root and
     * lists the image files there, newest first.
     */
    public void getStatuses() {

        File rootDir = Environment.getExternalStorageDirectory();
        ArrayList<String> listArray = new ArrayList<>();

        List<File> pathList = findDirectoriesWithSameName("WhatsApp/Media/.Statuses", rootDir);

        for (int j = 0; j < pathList.size(); j++) {

            if(pathList.get(j).toString().contains("/WhatsApp/Media/.Statuses") && !pathList.get(j).toString().contains("DualApp/WhatsApp/Media/.Statuses")) {
                // path holds the string of the whole list, not of entry j, so each matching
                // iteration derives the same value; statusFolderPath ends up set by whichever
                // branch runs for the last entry.
                Log.d("FirstFile :", path = pathList.toString());
                if (path.contains("Android/media/com")) {
                    // Example:
                    // "[/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses,
                    // /storage/emulated/0/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses]"
                    // loses its first entry, the "/storage/emulated/0" prefix, the space and then
                    // the brackets, leaving
                    // "/parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses".
                    statusFolderPath = path.replace("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses,","").replace("/storage/emulated/0","").replace(" ", "");
                    statusFolderPath = statusFolderPath.replace("[", "");
                    statusFolderPath = statusFolderPath.replace("]", "");
                    statusFolderPath = statusFolderPath.replace("/WhatsApp/Media/.Statuses,","");
                    Log.d("OrignalPath", statusFolderPath);

                } else {
                    statusFolderPath = path.replace("/storage/emulated/0/", "").replace("WhatsApp/Media/.Statuses,", "").replace(" ", "");
                    statusFolderPath = statusFolderPath.replace("[", "");
                    statusFolderPath = statusFolderPath.replace("]", "");
                }
                // If stripping leaves only the standard folder, no other copy was found; the path
                // is cleared and the not-installed toast is shown.
                if (statusFolderPath.equals("WhatsApp/Media/.Statuses") || statusFolderPath.equals("Android/media/com.whatsapp/WhatsApp/Media/.Statuses")) {
                    // With a null child path, building the File below throws; the catch swallows
                    // this and the empty-state text is shown.
                    statusFolderPath = null;
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wtsp_not_installed), Toast.LENGTH_SHORT).show();
                } else {
                    Path = statusFolderPath;
                }

            } else if (pathList.get(j).toString().contains("DualApp/WhatsApp/Media/.Statuses")){
                statusFolderPath = "DualApp/WhatsApp/Media/.Statuses";
                Path = "DualApp/WhatsApp/Media/.Statuses";
                Log.d("Single_file_path","DualApp/WhatsApp/Media/.Statuses");

            } else if (pathList.get(j).toString().contains("/storage/emulated/0/parallel_intl/0/WhatsApp/Media/.Statuses")) {
                statusFolderPath = "/storage/emulated/0/parallel_intl/0/WhatsApp/Media/.Statuses";
            }

        }

        File unusedFileOne;
        File unusedFileTwo;
        File unusedFileThree;
        // Climbs four parents; for example ".../Android/data/<pkg>/files" gives
        // ".../Android/data/<pkg>", then ".../Android/data", ".../Android" and finally the storage
        // root such as "/storage/emulated/0", under which the relative path is resolved.
        unusedFileOne = new File(getActivity().getExternalFilesDir(null).getParent());
        unusedFileTwo = new File(unusedFileOne.getParent());
        unusedFileThree = new File(unusedFileTwo.getParent());
        File unusedFileFour = new File(unusedFileThree.getParent());


        try {

            Log.d("path", new File(unusedFileFour, statusFolderPath).getAbsolutePath());
            File f = new File(unusedFileFour, statusFolderPath);
            File[] fileArray = f.listFiles();
            if (fileArray != null && fileArray.length >= 1) {
                // Newest files come first in the grid.
                Arrays.sort(fileArray, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (fileArray != null) {
                for (File file : fileArray) {

                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Log.d("pathFile", file.getName());
                        Model getModel = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(getModel);
                    }
                }
            }



        } catch (Exception ignored) {

        }
        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);

            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            waImage_paralelin = new Image_paralelWA(activity, arrayList);
            recyclerView.setAdapter(waImage_paralelin);
            waImage_paralelin.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }


    }



    /**
     * Taps only change selection once an action mode is open; a long press starts the selection.
     */
    private void implementRecyclerViewClickListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, final int position) {
                //If ActionMode not null select item
                if (mActionMode != null) {
                    onListItemSelect(position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // onListItemSelect starts the action mode on the first selection and finishes it
                // when the toggle leaves no item selected; an open mode keeps its selection.
                onListItemSelect(position);
            }
        }));
    }


    /**
     * Toggles one item in the adapter, then starts the action mode on the first selection or
     * finishes it when none remain, and keeps its title showing the selected count.
     */
    private void onListItemSelect(int position) {
        waImage_paralelin.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = waImage_paralelin.getSelectedCount() > 0;//Check if any items are already selected or not
        boolean finalHasCheckedItems = hasCheckedItems;
        if (hasCheckedItems && mActionMode == null) {
            //there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(waImage_paralelin), arrayList, new InstanceHandler<>(mInstance)));

            // The root view takes focus so that the key listener below receives key events while
            // selection is active.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // finalHasCheckedItems is always true inside this branch, so any key event
                    // reaching the view ends the action mode first.
                    if (finalHasCheckedItems) {
                        if (mActionMode != null) {
                            mActionMode.finish();
                            mActionMode = null;
                        }
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                        // A back press pops the entire back stack; a second back press within 3000
                        // ms also calls the activity's onBackPressed.
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }

                        doubleBackToExitPressedOnce = true;

                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 3000);
                        return true;
                    }

                    return false;
                }

            });

        } else if (!hasCheckedItems && mActionMode != null) {
            //there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }


        if (mActionMode != null) {
            //set action mode title on item selection
            mActionMode.setTitle(waImage_paralelin.getSelectedCount() + " selected");
        }
    }

    public void deleteRows() {
        SparseBooleanArray selected = waImage_paralelin.getSelectedIds();//Get selected ids
        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                arrayList.remove(selected.keyAt(i));
                waImage_paralelin.notifyDataSetChanged();//notify adapter
            }
        }
        // The count shown is the number of entries in the sparse array, which can include entries
        // whose value is false.
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();//Show Toast
        mActionMode.finish();//Finish action mode
    }

    /**
     * Ends any selection, empties the adapter and repopulates from storage; any exception, such as
     * the adapter still being null, is swallowed, and the refresh indicator is then left
     * unchanged.
     */
    public void refresh() {
        try {
            if(mActionMode!= null) {
                mActionMode.finish();
                mActionMode=null;
            }
            waImage_paralelin.notifyDataSetChanged();
            waImage_paralelin.updateData(new ArrayList<>());
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        }catch (Exception e){

        }
    }

}
