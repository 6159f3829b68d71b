/*
 * Shows a two-column grid of status images read from a ".Statuses" media folder and lets the user
 * select, delete or save them. populateRecyclerView picks the source by SDK level: above 29 it
 * lists a document tree whose URI is stored under "Uribp" (GetStatusfor11), first offering a
 * folder-grant dialog while the FastSave flag is unset; otherwise getStatus walks external storage
 * with findDirectoriesWithSameName and lists the folder it derives. Both loaders append to the
 * shared arrayList and bind a new Image_pr_businuess adapter over it. onListItemSelect keeps an
 * ActionMode in step with the adapter's selection, refresh rebuilds the list, and onActivityResult
 * stores a picked tree URI and restarts ActivityMain.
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
import android.os.storage.StorageVolume;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.ixvanor.whatstatus.adapters.Image_pr_businuess;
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

public class FragmentsImage_business_pr extends Fragment {


    /**
     * Static, so the last folder path getStatus resolved is readable from other classes; getStatus
     * overwrites it on every call, with null when nothing usable was found.
     */
    public static String Pathb;
    FragmentTransaction ft = null;

    String path;
    String lastPath;
    String trimmedPath;

    /**
     * Static counter raised on every onResume; nothing in this class reads it.
     */
    public static int s10 = 0;
    /**
     * Static folder path, relative to the storage root, that getStatus lists. It survives between
     * calls, so a later scan that finds nothing reuses the previous folder instead of showing the
     * not-installed toast.
     */
    public static String value;
    /**
     * FastSave key whose true value records that a document-tree URI was stored;
     * populateRecyclerView shows the grant dialog only while it is false.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED = "Keybp";
    SwipeRefreshLayout swipeRefreshLayout;
    Dialog dialog;
    public RelativeLayout adslayout;
    FrameLayout admob_adaptiveAdContainer;
    AdRequest adRequest;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    String stringi;
    FragmentActivity activity;
    boolean doubleBackToExitPressedOnce = false;
    SharedPreferences sharedpreferences;
    /**
     * False until the first onPause, so the first onResume does not repeat the load started in
     * onCreateView; after any pause each resume reloads.
     */
    private boolean allowRefresh = false;
    /**
     * Non-null only while the selection action mode is open; the click listener uses it to decide
     * whether a tap toggles selection.
     */
    private ActionMode mActionMode;
    RecyclerView recyclerView;
    Image_pr_businuess waImage_paralel_businuessin;
    private View rootView;
    /**
     * Passed to ToolbarActionMode through InstanceHandler, so the action-mode callback holds a
     * reference back to this fragment.
     */
    private FragmentsImage_business_pr mInstance;
    /**
     * Backing list for the adapter and for the action mode; both loaders append to it, and
     * deleteRows removes from it by position.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    FloatingActionButton fab;
    Fragment frg;
    TextView txt;
    TextView open_wtsap;
    ProgressBar progressBar;

    /**
     * Recursively walks every subdirectory under file and collects each directory whose own name
     * contains ".Statuses", whose path lacks "trash" and whose full path contains the business
     * status suffix; name is only passed on to the recursive calls. If listFiles returns null, the
     * loop throws and the swallowed exception ends the scan of that level, keeping what was
     * already collected.
     */
    public static List<File> findDirectoriesWithSameName(String name, File file) {

        List<File> directories = new ArrayList<>();

        try {


            for (File subdir : file.listFiles()) {
                if (subdir.isDirectory()) {


                    if (subdir.getName().contains(".Statuses") && !subdir.toString().contains("trash")) {
                        // For example "/storage/emulated/0/WhatsApp Business/Media/.Statuses"
                        // passes both tests, while a ".Statuses" folder under any other app path
                        // is skipped but still searched below.
                        if (subdir.toString().contains("WhatsApp Business/Media/.Statuses")) {
                            directories.add(subdir);
                            Log.d("file_added", subdir.toString());
                        }
                    }
                    // Recursion runs for every directory, matched or not, so matches nested inside
                    // a matched folder are returned after it.
                    directories.addAll(findDirectoriesWithSameName(name, subdir));
                }
            }
        } catch (Exception e) {
        }
        return directories;
    }


    /**
     * Reloads only after a pause, so statuses that changed while the user was away show up on
     * return.
     */
    @Override
    public void onResume() {


        super.onResume();

        if (allowRefresh) {
            this.allowRefresh = true;
            refresh();
        }
        s10++;
    }

    /**
     * Marks that the next onResume must reload.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (!this.allowRefresh) {
            this.allowRefresh = true;
        }
    }

    /**
     * Inflates the layout, wires the views and listeners, and schedules the first load 500 ms
     * later on the main looper. The immediate refresh call runs before any adapter exists, so its
     * try block ends at the first adapter call and the list comes from the delayed run.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_image_view, container, false);
        activity = getActivity();
        mInstance = this;
        // FastSave must be initialised before populateRecyclerView reads its flag through
        // getInstance.
        FastSave.init(activity);
        // Created once and reused by populateRecyclerView for the folder-grant prompt.
        dialog = new Dialog(activity);


        txt = rootView.findViewById(R.id.txt);
        txt.setVisibility(View.GONE);
        open_wtsap = rootView.findViewById(R.id.open_wtsap);
        open_wtsap.setVisibility(View.GONE);
        open_wtsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A package that is not installed yields a null launch intent; the exception
                    // startActivity then throws is what shows the toast.
                    Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                    startActivity(LaunchIntent);
                } catch (Exception ex) {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_busn_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.ref);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);
        progressBar = rootView.findViewById(R.id.progressbar_wa);
        Handler handler = new Handler(Looper.getMainLooper());
        // populateRecyclerView assigns adslayout and the ad objects, so the banner decision below
        // must run after it, inside this same task.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                populateRecyclerView();

                // The banner is shown only when at least one image was loaded; an empty list hides
                // the whole ad area.
                if (!arrayList.isEmpty()) {
                    Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
                } else {
                    adslayout.setVisibility(View.GONE);

                }
            }
        }, 500);
        implementRecyclerViewClickListeners();
        refresh();
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before an adapter exists the adapter calls in refresh cannot run, so the swipe
                // loads directly and stops the spinner itself.
                if (waImage_paralel_businuessin == null) {
                    populateRecyclerView();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    refresh();
                }
            }
        });
        fab = (FloatingActionButton) rootView.findViewById(R.id.wa_image_fab_save_all);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole loaded arrayList, not only the selection, to
                // FragmentImage.saveAll together with Helper::transfer_businessparalel.
                FragmentImage.saveAll(activity, arrayList, Helper::transfer_businessparalel);
            }
        });
        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * A plain tap toggles an item only while the action mode is open; a long press toggles at any
     * time.
     */
    private void implementRecyclerViewClickListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, final int position) {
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
     * Toggles the item, then opens the action mode when the first item becomes selected and closes
     * it when the count drops to zero. With three items selected, the title reads "3 selected".
     */
    private void onListItemSelect(int position) {
        waImage_paralel_businuessin.toggleSelection(position);
        boolean hasCheckedItems = waImage_paralel_businuessin.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {

            // The action mode gets the adapter wrapper, the shared list and a handle to this
            // fragment, so its menu actions work on the same data the grid shows.
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(waImage_paralel_businuessin), arrayList, new InstanceHandler<>(mInstance)));
            // Giving the root view focus lets the key listener below receive key events while the
            // action mode is open.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // hasCheckedItems was true when this listener was registered, so any key press
                    // first ends an open action mode.
                    if (hasCheckedItems) {
                        if (mActionMode != null) {
                            mActionMode.finish();
                            mActionMode = null;
                        }
                    }
                    // Acts on key-down only. The first back press pops the whole back stack and
                    // starts a 3000 ms window; a second press inside it is passed to the activity.
                    // Returning true consumes the event.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                        getFragmentManager().popBackStack(null,
                                FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Closes the double-press window 3000 ms after the first back press.
                        handler.postDelayed(new Runnable() {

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
            mActionMode.finish();
            mActionMode = null;
        }
        // Runs after any open or close above, so the title always matches the count after this
        // toggle.
        if (mActionMode != null)
            mActionMode.setTitle(waImage_paralel_businuessin.getSelectedCount() + " selected");
    }

    /**
     * Creates the ad objects and looks up the ad views on every call, then chooses the loader by
     * SDK level: above 29 it reads the stored document tree, otherwise it scans the file system.
     */
    private void populateRecyclerView() {

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = rootView.findViewById(R.id.admob_adaptive_banner);
        adslayout = rootView.findViewById(R.id.ree);

        // Without this package installed, a toast replaces the grant dialog, yet GetStatusfor11
        // still runs.
        boolean tf = isPackageInstalled("com.lbe.parallel.intl", activity.getPackageManager());

        if (Build.VERSION.SDK_INT > 29) {

            // sharedpreferences is assigned only on this branch; GetStatusfor11 and
            // onActivityResult read it.
            sharedpreferences = activity.getSharedPreferences("MyPrefsbp", Context.MODE_PRIVATE);
            if (!FastSave.getInstance().getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, false)) {

                if (tf) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // The dialog cannot be dismissed: the grant button opens the folder picker
                        // and the close icon finishes the host activity.
                        dialog.setContentView(R.layout.openspecificfolder);
                        dialog.setCancelable(false);
                        ImageView cancel = dialog.findViewById(R.id.close);
                        TextView grantbtn = dialog.findViewById(R.id.grantbtn);
                        grantbtn.setOnClickListener(v -> {
                            openDirectory();
                        });
                        cancel.setOnClickListener(v -> {
                            getActivity().finish();
                        });
                        dialog.show();
                    }
                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.no_paralel_app_installed), Toast.LENGTH_SHORT).show();

                }
            }
            // Runs right away, even while the grant dialog is open; when nothing usable is stored
            // yet, its catch block shows the empty-state text.
            GetStatusfor11();
        } else {
            getStatus();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package; flag 0 asks for no extra
     * details.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Tests two on-disk layouts for the status folder and, for the first that exists, opens the
     * system folder picker aimed at it with request code 6, whose result onActivityResult handles.
     * If neither exists, it shows a toast and the empty-state text.
     */
    public void openDirectory() {

        File externalPath = new File(Environment.getExternalStorageDirectory() + "/Android/media/com.lbe.parallel.intl.arm64/parallel_intl/0/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
        boolean withparalel = new File(Environment.getExternalStorageDirectory() + "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/").isDirectory();

        if (withparalel) {


            StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                volume = sm.getPrimaryStorageVolume();
            }
            // The primary volume's open-tree intent carries an INITIAL_URI extra for the volume
            // root; the steps below rewrite it into a document URI for the subfolder.
            Intent i = volume.createOpenDocumentTreeIntent();
            Uri startDir = i.getParcelableExtra("android.provider.extra.INITIAL_URI");
            String scheme = startDir.toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);

            // point the picker at the status folder of the parallel app
            scheme = scheme.replace("/root/", "/document/");

            // The suffix is percent-encoded: %3A is the ':' between volume id and path, %2F is
            // '/'. For example ".../root/primary" becomes
            // ".../document/primary%3Aparallel_intl%2F0%2FAndroid%2Fmedia%2F...%2F.Statuses".
            scheme += "%3A" + "parallel_intl" + "%2F0%2FAndroid%2Fmedia%2F" + "com.whatsapp.w4b" + "%2F" + "WhatsApp Business" + "%2FMedia%2F.Statuses";

            Uri uri = Uri.parse(scheme);
            i.putExtra("android.provider.extra.INITIAL_URI", uri);
            Log.d("ContentValues", "uri: " + uri.toString());

            startActivityForResult(i, 6);
        } else if (externalPath.isDirectory()) {

            StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
            StorageVolume volume = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                volume = sm.getPrimaryStorageVolume();
            }
            Intent i = volume.createOpenDocumentTreeIntent();
            Uri startDir = i.getParcelableExtra("android.provider.extra.INITIAL_URI");
            String scheme = startDir.toString();
            Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);

            // Same root-to-document rewrite for the second layout, whose path starts under
            // Android/media.
            scheme = scheme.replace("/root/", "/document/");

            scheme += "%3A" + "Android%2Fmedia%2Fcom.lbe.parallel.intl.arm64%2Fparallel_intl%2F0%2Fcom.whatsapp.w4b%2F" + "WhatsApp Business%2FMedia%2F.Statuses";

            Uri uri = Uri.parse(scheme);
            i.putExtra("android.provider.extra.INITIAL_URI", uri);
            Log.d("ContentValues", "uri: " + uri.toString());

            startActivityForResult(i, 6);
        } else {
            // Neither candidate folder exists: the toast explains why, the empty-state text
            // replaces the spinner, and no picker opens.
            Toast.makeText(activity, requireActivity().getResources().getString(R.string.foldernotfound), Toast.LENGTH_SHORT).show();

            txt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Lists the children of the tree URI saved under "Uribp", keeps names ending in ".jpg" in
     * listing order without sorting, and binds a new two-column adapter. Any exception, such as a
     * missing or unusable stored URI, lands in the catch block, which shows the empty-state text.
     */
    public void GetStatusfor11() {
        try {

            // onActivityResult writes this value after the user picks a ".Statuses" tree; before
            // that the default "" is returned.
            String urr = sharedpreferences.getString("Uribp", "");

            if (urr != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = Uri.parse(urr);
                    DocumentFile documentFile = DocumentFile.fromTreeUri(activity, uri);
                    DocumentFile[] fileslist = documentFile.listFiles();

                    for (int i = 0; i < fileslist.length; i++) {
                        android.net.Uri uriii = fileslist[i].getUri();
                        Model model = new Model(fileslist[i].getUri().toString(), fileslist[i].getName());

                        // Only the lowercase ".jpg" suffix is kept here, while getStatus also
                        // accepts ".png" and ".jpeg".
                        if (model.getName().endsWith(".jpg")) {
                            arrayList.add(model);
                        }
                        Log.d("fromTreeUri ", uriii.toString());

                    }

                    // An empty result shows the empty-state text; otherwise a fresh adapter over
                    // arrayList replaces any earlier one.
                    if (arrayList.size() == 0) {
                        txt.setVisibility(View.VISIBLE);
                        open_wtsap.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        txt.setVisibility(View.GONE);
                        open_wtsap.setVisibility(View.GONE);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        waImage_paralel_businuessin = new Image_pr_businuess(activity, arrayList);
                        recyclerView.setAdapter(waImage_paralel_businuessin);
                        waImage_paralel_businuessin.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            txt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Drops the reference without calling finish, so the next selection starts a new action mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }


    /**
     * Scans all of external storage for status folders, derives one folder path from the text of
     * the result list, stores it in Pathb and value, then lists that folder under the storage
     * root. Image files are kept newest first and bound to a new two-column adapter.
     */
    public void getStatus() {

        final File dir = Environment.getExternalStorageDirectory();

        final List<File> dirs = new ArrayList<>();

        List<File> files = findDirectoriesWithSameName("WhatsApp Business/Media/.Statuses", dir);

        for (int i = 0; i < files.size(); i++) {

            if (files.get(i).toString().contains("/WhatsApp Business/Media/.Statuses")) {

                // path is the text of the whole list, such as "[first, second]", so the trimming
                // below works on all matches joined together and repeats with the same outcome for
                // each matching element.
                path = files.toString();
                Log.d("FirsthPath", path);
                if (path.contains("Android/media/com")) {

                    // Replaces the first entry plus the "/storage/emulated/0" root of the second
                    // with a space. "[/storage/emulated/0/WhatsApp Business/Media/.Statuses,
                    // /storage/emulated/0/Android/media/...]" becomes "[ /Android/media/...]", and
                    // stripping brackets and trimming leaves "/Android/media/..." relative to the
                    // root.
                    String FirsthPath = path.replace("/storage/emulated/0/WhatsApp Business/Media/.Statuses, /storage/emulated/0", " ");
                    Log.d("FirsthPath1", FirsthPath);
                    trimmedPath = FirsthPath.replace("[","");
                    trimmedPath = trimmedPath.replace("]","");
                    Log.d("Orignaltith", trimmedPath);
                    trimmedPath=trimmedPath.trim();
                    stringi = trimmedPath;
                    Log.d("DualApp_file_geti", stringi);

                    // A result equal to the bare default suffix means only the default folder
                    // matched, so it is treated as not found.
                    if (stringi.equals("WhatsApp Business/Media/.Statuses")){
                        stringi = null;
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_busnp_not_installed), Toast.LENGTH_SHORT).show();
                    }else{
                        Pathb = stringi;
                    }

                } else {

                    // Strips the root prefix, the default entry with its comma, all spaces and the
                    // brackets, then puts back the space that was removed after "WhatsApp". For
                    // example "[/storage/emulated/0/WhatsApp Business/Media/.Statuses]" becomes
                    // "WhatsAppBusiness/Media/.Statuses" and then "WhatsApp
                    // Business/Media/.Statuses", which hits the not-found branch.
                    trimmedPath = path.replace("/storage/emulated/0/", "");
                    trimmedPath = trimmedPath.replace("WhatsApp Business/Media/.Statuses,", "");
                    trimmedPath = trimmedPath.replace(" ", "");
                    trimmedPath = trimmedPath.replace("[","");
                    trimmedPath = trimmedPath.replace("]","");
                    stringi = trimmedPath;
                    stringi = stringi.replace("WhatsApp", "WhatsApp ");
                    Log.d("DualApp_file_get", stringi);

                    if (stringi.equals("WhatsApp Business/Media/.Statuses")){
                        stringi = null;
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_busnp_not_installed), Toast.LENGTH_SHORT).show();
                    }else{
                        Pathb = stringi;
                    }
                }
            }
        }

        // Overwrites whatever the loop set, so Pathb is null whenever the last match resolved to
        // the default folder or nothing matched.
        Pathb = stringi;

        // The known parallel layout is reduced to its fixed suffix, any other path containing
        // "parallel_intl" is used as is, and otherwise value keeps its previous contents, with a
        // toast only when it was never set.
        if (stringi != null && stringi.contains("/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses")) {
            value = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
        } else if (stringi != null && stringi.contains("parallel_intl")) {
            value = stringi;
        } else if (value == null) {
            Log.d("DebogMode12", "arrayList :" + arrayList);
            Toast.makeText(activity, getResources().getString(R.string.wts_busnp_not_installed), Toast.LENGTH_SHORT).show();
        }

        Log.d("pathh", "getStatus: " + Pathb);
        Log.d("Result_pathh", "getStatus: " + value);
        // four levels up from the app's external files dir is the storage root
        File file = new File(getActivity().getExternalFilesDir(null).getParent());
        File file1 = new File(file.getParent());
        File file2 = new File(file1.getParent());
        File file3 = new File(file2.getParent());

        try {


            // new File(parent, child) joins value under the storage root, and a leading slash in
            // value stays inside the root. A null value makes the constructor throw, the catch
            // swallows it, and the list stays empty.
            File[] allfiles = new File(file3, value).listFiles();

            if (allfiles != null && allfiles.length >= 1) {
                // LASTMODIFIED_REVERSE puts the newest file first, so fresh statuses head the
                // grid.
                Arrays.sort(allfiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (allfiles != null) {


                for (File file_i : allfiles) {

                    // The extension checks are case-sensitive, so ".JPG" files are skipped.
                    if (file_i.getName().endsWith(".jpg") || file_i.getName().endsWith(".png") || file_i.getName().endsWith(".jpeg")) {

                        Model model = new Model(file_i.getAbsolutePath(), file_i.getName());
                        arrayList.add(model);
                    }
                }


            }
        } catch (Exception e) {

        }
        // Same empty-state and binding logic as GetStatusfor11; a new adapter replaces any earlier
        // one.
        if (arrayList.isEmpty()) {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            waImage_paralel_businuessin = new Image_pr_businuess(activity, arrayList);
            recyclerView.setAdapter(waImage_paralel_businuessin);
            waImage_paralel_businuessin.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }


    }

    /**
     * Walks the selected keys from highest to lowest, because SparseBooleanArray keeps keys
     * ascending and removing by index shifts later items. With {1, 4} selected, index 4 goes first
     * and index 1 second; in ascending order, the old item 4 would have moved to index 3. Only the
     * list changes here, and the action mode must still be open for the final finish call.
     */
    public void deleteRows() {
        SparseBooleanArray selected = waImage_paralel_businuessin.getSelectedIds();//Get selected ids

        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                arrayList.remove(selected.keyAt(i));
                waImage_paralel_businuessin.notifyDataSetChanged();//notify adapter

            }
        }
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();//Show Toast
        mActionMode.finish();//Finish action mode
    }


    /**
     * Ends selection mode, swaps an empty list into the adapter, reloads and stops the swipe
     * spinner. Any exception, such as no adapter yet, silently skips the remaining steps.
     */
    public void refresh() {

        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }

        try {
            waImage_paralel_businuessin.notifyDataSetChanged();
            waImage_paralel_businuessin.updateData(new ArrayList<Model>());
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    /**
     * Hides three of the activity's toolbar items while this fragment is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem img_icon = menu.findItem(R.id.img_icon);
        MenuItem img_icon2 = menu.findItem(R.id.search);
        MenuItem img_icon1 = menu.findItem(R.id.img_icon1);

        img_icon.setVisible(false);
        img_icon2.setVisible(false);
        img_icon1.setVisible(false);
    }

    /**
     * Accepts a picked tree only if its path ends in ".Statuses". It keeps read access, saves the
     * URI under "Uribp" for GetStatusfor11, sets the FastSave flag so the grant dialog stops
     * appearing, and restarts ActivityMain with two extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                Uri treeuri = data.getData();

                if (treeuri.getPath().endsWith(".Statuses")) {
                    Log.d("TAG", "onActivityResult: " + treeuri);
                    int takeFlags = data.getFlags();
                    // Keeps only the read bit, because takePersistableUriPermission accepts just
                    // read and write grant flags; persisting the grant keeps the URI usable after
                    // the app restarts.
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        activity.getContentResolver().takePersistableUriPermission(treeuri, takeFlags);
                    }
                    SplashActivityMain.count = 3;
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("Uribp", treeuri.toString());
                    editor.apply();
                    Log.d("TAG", "onActivity: " + treeuri);

                    FastSave.getInstance().saveBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, true);
                    Intent intent = new Intent(getActivity(), ActivityMain.class);
                    intent.putExtra("WAB_P_re_photos", "WAB_P_re_photos");
                    intent.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
                    startActivity(intent);

                } else {
                    Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 1 && data != null) {

                if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    refresh();
                }
                if (resultCode == Activity.RESULT_CANCELED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    refresh();
                }
            }
        }
    }
}
