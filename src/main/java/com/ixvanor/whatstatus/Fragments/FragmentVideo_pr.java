/*
 * Lists status videos from a shared media folder in a two-column grid, with multi-select,
 * pull-to-refresh and banner ads. onCreateView wires the views and, after a 500 ms delay, calls
 * populateRecyclerView. That method builds the ad objects and picks a loader by API level:
 * GetStatusfor11 reads a saved document-tree URI, and getStatus scans external storage for the
 * status folder. Both loaders append to the shared arrayList, hand it to a Video_paralelWA
 * adapter, and switch between the grid and the empty-state text. Long-press selection runs a
 * toolbar ActionMode. refresh() clears that mode and reloads, and it runs on swipe, on resume
 * after a pause, and on result code 1.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.adapters.Video_paralelWA;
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

public class FragmentVideo_pr extends Fragment {

    public RelativeLayout adslayout;
    FrameLayout admob_adaptiveAdContainer;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    AdRequest adRequest;
    private ActionMode mActionMode;
    TextView txt;
    ProgressBar progressBar;
    /**
     * Static, so the last status folder resolved by getStatus or getStatusforsamsung11 is shared
     * by every instance of this fragment and by any other class that reads it.
     */
    public static String Path;
    /**
     * Static counter raised once per onResume across all instances; nothing in this class reads it
     * back.
     */
    public static int s8;
    RecyclerView recyclerView;
    Video_paralelWA waVideo_paralelin;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set by onPause and consumed by onResume, so only a resume that follows a pause reloads the
     * list. The first resume is skipped because the delayed load in onCreateView already fills it.
     */
    private boolean allowRefresh = false;
    FloatingActionButton fab;
    private View rootView;
    FragmentActivity activity;
    /**
     * Handed to ToolbarActionMode through InstanceHandler, so the action mode can call back into
     * this fragment, for example deleteRows or setNullToActionMode.
     */
    private FragmentVideo_pr mInstance;
    /**
     * Single backing list shared by both loaders, the adapter, ToolbarActionMode and deleteRows.
     * Every loader only appends to it.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    TextView open_wtsap;
    /**
     * Used as the FastSave key under which the folder-access flag is read in populateRecyclerView.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED = "Keyb";
    SharedPreferences sharedpreferences;
    /**
     * Becomes true on a back key-down while the action mode is active, and a posted runnable
     * resets it after 3000 ms. A second back press within that window forwards to the activity's
     * onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    String path, relativeStatusPath;


    /**
     * Depth-first walk from folder. A directory is kept when its name contains ".Statuses", its
     * full path contains the media status segment, and it has no "trash" in it. The walk recurses
     * into every subdirectory, including matched ones, so nested matches are returned too. The
     * name argument only travels down the recursion and takes no part in the test. Any exception
     * ends the walk quietly and returns what was gathered so far, for example when listFiles
     * returns null on an unreadable folder.
     */
    public static List<File> findDirectoriesWithSameName(final String name, File folder) {
        final List<File> result = new ArrayList<>();
        try {
            for (File f : folder.listFiles()) {
                if (f.isDirectory()) {
                    if (f.getName().contains(".Statuses") &&
                            !f.toString().contains("trash") &&
                            f.toString().contains("/WhatsApp/Media/.Statuses")) {
                        result.add(f);
                        Log.d("file_added", f.toString());

                    }
                    result.addAll(findDirectoriesWithSameName(name, f));
                }
            }
        } catch (Exception ignored) {
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        FastSave.init(getActivity());
        activity = getActivity();
        mInstance = FragmentVideo_pr.this;
        txt = (TextView) rootView.findViewById(R.id.txt);
        txt.setVisibility(View.GONE);
        open_wtsap = (TextView) rootView.findViewById(R.id.open_wtsap);
        open_wtsap.setVisibility(View.GONE);
        open_wtsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    PackageManager packageManager = getActivity().getPackageManager();
                    Intent i;
                    i = packageManager.getLaunchIntentForPackage("com.whatsapp");
                    startActivity(i);
                } catch (Exception e2) {
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        });
        swipeRefreshLayout = rootView.findViewById(R.id.ref_wa_video);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_video);
        progressBar = rootView.findViewById(R.id.progressbar_wa_video);
        // The 500 ms delay lets the view hierarchy attach first. populateRecyclerView must run
        // before the ad check because it assigns adslayout and the ad objects that the next lines
        // use. With an empty list the ad area is hidden rather than loaded.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                populateRecyclerView();
                if (!arrayList.isEmpty()) {
                    Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
                } else {
                    adslayout.setVisibility(View.GONE);
                }
            }
        }, 500);
        // Registered before any data arrives. The touch handlers call into waVideo_paralelin,
        // which stays null until a loader finds at least one file.
        implementRecyclerViewClickListeners();

        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        return rootView;
    }

    /**
     * Rebuilds the ad objects on every call, including every refresh, and then dispatches to a
     * loader. On API levels above Q (Android 11 and later) the status folder is read through a
     * document tree. Older levels scan the file system directly.
     */
    private void populateRecyclerView() {

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);

        adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        admob_adaptiveAdContainer = (FrameLayout) rootView.findViewById(R.id.admob_adaptive_banner);
        adslayout = (RelativeLayout) rootView.findViewById(R.id.ree);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Must be assigned before GetStatusfor11 runs, because that method reads the saved
            // tree URI from these preferences.
            sharedpreferences = activity.getSharedPreferences("MyPrefss", Context.MODE_PRIVATE);
            FastSave.getInstance().getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, false);
            GetStatusfor11();

        } else {
            getStatus();
        }
    }

    /**
     * Lists the children of the tree URI stored under "Urii" and keeps only names ending in
     * ".mp4". Unlike getStatus, it does not sort by date and does not accept other video
     * extensions. Any failure, such as a missing permission or an unparsable URI, is caught and
     * shows the empty-state text instead of the grid.
     */
    public void GetStatusfor11() {
        try {
            String Uriok = sharedpreferences.getString("Urii", "");
            if (Uriok != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)) {

                DocumentFile documentFile = DocumentFile.fromTreeUri(activity, Uri.parse(Uriok));
                DocumentFile[] allFiles = documentFile.listFiles();

                for (int i = 0; i < allFiles.length; i++) {

                    final Uri uriii = allFiles[i].getUri();
                    // Model stores the content URI string here, whereas the file-based loaders
                    // store an absolute file path. The adapter therefore receives both forms,
                    // depending on the API level.
                    final Model model = new Model(allFiles[i].getUri().toString(), allFiles[i].getName());
                    if (model.getName().endsWith(".mp4")) {
                        arrayList.add(model);
                    }
                    Log.d("fromTreeUri ", uriii.toString());

                }
                // With no match, the empty-state text is shown and the grid keeps its previous
                // adapter, if it had one.
                if (arrayList.size() == 0) {
                    txt.setVisibility(View.VISIBLE);
                    open_wtsap.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                    recyclerView.setHasFixedSize(true);
                    // A new adapter is created on every load, so any selection held by an earlier
                    // adapter is dropped.
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                    waVideo_paralelin = new Video_paralelWA(activity, arrayList);
                    recyclerView.setAdapter(waVideo_paralelin);
                    waVideo_paralelin.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {
            txt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);

    }

    /**
     * Hides the save-all, search and secondary icon items while this page is shown. It assumes the
     * host menu defines all three ids, since findItem returns null for a missing one.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem save_all = menu.findItem(R.id.img_icon);
        MenuItem toolbar_Search = menu.findItem(R.id.search);
        MenuItem img_icon1 = menu.findItem(R.id.img_icon1);
        save_all.setVisible(false);
        toolbar_Search.setVisible(false);
        img_icon1.setVisible(false);
    }


    private void implementRecyclerViewClickListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {

            @Override
            public void onClick(View view, final int position) {
                //If ActionMode not null select item
                if (mActionMode != null)
                    onListItemSelect(position);

            }

            @Override
            public void onLongClick(View view, int position) {
                // onListItemSelect starts the action mode on the first selection and finishes it
                // when the toggle leaves no item selected.
                onListItemSelect(position);
            }
        }));
    }

    /**
     * Toggles one position in the adapter and then reconciles the action mode with the selection
     * count. A first selection starts the mode, and clearing the last selection finishes it.
     * Example: long-press item 3 starts the mode titled "1 selected". Tapping 5 gives "2
     * selected". Tapping 3 and then 5 brings the count to 0 and ends the mode.
     */
    private void onListItemSelect(int position) {
        waVideo_paralelin.toggleSelection(position);//Toggle the selection

        boolean hasCheckedItems = waVideo_paralelin.getSelectedCount() > 0;//Check if any items are already selected or not


        if (hasCheckedItems && mActionMode == null) {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<Video_paralelWA>(waVideo_paralelin), arrayList, new InstanceHandler<FragmentVideo_pr>(mInstance)));

            // The root view must be focusable and focused to receive key events, which lets the
            // key listener below intercept back presses while items are selected.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // hasCheckedItems is captured as true when the listener is made, so any key
                    // event, back included, finishes an active action mode before the back
                    // handling below runs.
                    if (hasCheckedItems == true && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }

                    // Acts on the key-down only, so one physical press is not handled twice. It
                    // pops the whole fragment back stack and arms the double-press flag.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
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
            // there are no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }

        // Runs after both branches, so the title tracks the count on every toggle while the mode
        // is still alive.
        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(waVideo_paralelin.getSelectedCount() + " selected");
    }

    /**
     * Drops the reference without calling finish, so the next long-press starts a new action mode
     * instead of reusing a closed one.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    private void saveAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Save All Status");
        builder.setMessage("This Action will Save hd the available Video Statuses... \nDo you want to Continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        File fromPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/");

                        File[] files = fromPath.listFiles();
                        int countofimages = waVideo_paralelin.getItemCount();
                        if (countofimages != 0) {
                            for (int i = 0; i < files.length; i++) {
                                try {
                                    String fileName = files[i].getName();

                                    // The video files are only inspected here; nothing is copied
                                    if (!fileName.endsWith(".mp4") && !fileName.endsWith(".avi") && !fileName.endsWith(".mkv")) {
                                        fileName.endsWith(".gif");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }

                            }

                        } else {
                            Toast.makeText(activity, "No Status available to Save...", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {


                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black_overlay));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black_overlay));
            }
        });
        alertDialog.show();


    }

    /**
     * Scans all of external storage for status folders and reduces the hits to a path relative to
     * the storage root, stored in relativeStatusPath and the static Path. A DualApp copy of the
     * folder takes its own fixed path. It then lists that folder newest first and keeps .mp4,
     * .avi, .mkv and .gif files.
     */
    public void getStatus() {
        File rootPath = Environment.getExternalStorageDirectory();
        List<File> fileList = new ArrayList<File>();
        String sameName = "WhatsApp/Media/.Statuses";
        List<File> result = findDirectoriesWithSameName(sameName, rootPath);

        for (int i = 0; i < result.size(); i++) {
            if (result.get(i).toString().contains("/WhatsApp/Media/.Statuses") &&
                    !result.get(i).toString().contains("DualApp/WhatsApp/Media/.Statuses")) {
                // The whole result list is turned into a string here, for example "[A, B]". The
                // replace calls below strip known prefixes, the ", " separators and the brackets,
                // leaving one relative path.
                path = result.toString();

                // In the scoped-media layout, the first replace removes the app-media folder
                // together with its trailing comma. The later replaces drop the root prefix,
                // spaces, brackets and any remaining legacy folder followed by a comma.
                if (path.contains("Android/media/com")) {
                    relativeStatusPath = path.replace("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses,", "");
                    relativeStatusPath = relativeStatusPath.replace("/storage/emulated/0", "");
                    relativeStatusPath = relativeStatusPath.replace(" ", "");
                    relativeStatusPath = relativeStatusPath.replace("[", "");
                    relativeStatusPath = relativeStatusPath.replace("]", "");
                    relativeStatusPath = relativeStatusPath.replace("/WhatsApp/Media/.Statuses,", "");

                } else {
                    // Example with a single legacy hit:
                    // "[/storage/emulated/0/WhatsApp/Media/.Statuses]" loses the root prefix,
                    // finds no comma form to remove, and then loses its brackets. That leaves
                    // "WhatsApp/Media/.Statuses", which the check below turns into null plus a
                    // toast.
                    relativeStatusPath = path.replace("/storage/emulated/0/", "");
                    relativeStatusPath = relativeStatusPath.replace("WhatsApp/Media/.Statuses,", "");
                    relativeStatusPath = relativeStatusPath.replace(" ", "");
                    relativeStatusPath = relativeStatusPath.replace("[", "");
                    relativeStatusPath = relativeStatusPath.replace("]", "");

                }

                if (relativeStatusPath.equals("WhatsApp/Media/.Statuses")) {
                    relativeStatusPath = null;
                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wtsp_not_installed), Toast.LENGTH_SHORT).show();
                }else
                {
                    Path = relativeStatusPath;
                }
            }
            else if (result.get(i).toString().contains("DualApp/WhatsApp/Media/.Statuses")) {
                relativeStatusPath = "DualApp/WhatsApp/Media/.Statuses";
                Path = relativeStatusPath;
                Log.d("Single_file_path", "DualApp/WhatsApp/Media/.Statuses");
            }
        }
        // Walks four levels up from the app's external files directory. On the usual primary
        // volume, .../Android/data/<package>/files becomes .../Android/data/<package>, then
        // .../Android/data, then .../Android, and finally the storage root. relativeStatusPath is
        // resolved against that root.
        File f1 = new File(getActivity().getExternalFilesDir(null).getParent());
        File f2 = new File(f1.getParent());
        File f3 = new File(f2.getParent());
        File f4 = new File(f3.getParent());
        File[] files1;
        try {
            File filenew1 = new File(f4, relativeStatusPath);

            Log.d("path", filenew1.getAbsolutePath());
            files1 = new File(f4, relativeStatusPath).listFiles();

            if (files1 != null && files1.length >= 1) {
                // LASTMODIFIED_REVERSE puts the newest file first, so the grid shows recent
                // statuses at the top.
                Arrays.sort(files1, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (files1 != null) {
                for (File file : files1) {
                    if (file.getName().endsWith(".mp4")) {
                        Model model = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(model);

                    } else if (file.getName().endsWith(".avi")) {
                        Model model = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(model);

                    } else if (file.getName().endsWith(".mkv")) {
                        Model model = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(model);

                    } else if (file.getName().endsWith(".gif")) {
                        Model model = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(model);

                    }


                }
            }
        } catch (Exception ignore) {

        }
        // With nothing found, the empty-state text is shown and the progress bar is hidden.
        // Otherwise a fresh adapter over the shared list is attached.
        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);

            open_wtsap.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            waVideo_paralelin = new Video_paralelWA(activity, arrayList);
            recyclerView.setAdapter(waVideo_paralelin);
            waVideo_paralelin.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Probes the storage root (four levels above the files directory, as in getStatus) for the
     * parallel-space status folder in its app-media location first, then falls back to the legacy
     * location. It records the chosen folder in Path. Only the empty-state text is updated here.
     * No adapter is attached and the progress bar is left as it is.
     */
    public void getStatusforsamsung11() {

        File f1 = new File(getActivity().getExternalFilesDir(null).getParent());

        File f2 = new File(f1.getParent());

        File f3 = new File(f2.getParent());

        File f4 = new File(f3.getParent());


        try {

            File filenew = new File(f4, "parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            Log.d("mypath", String.valueOf(filenew));
            if (filenew.exists()) {
                getfolders("parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
                Path = "parallel_intl/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            } else {
                getfolders("parallel_intl/0/WhatsApp/Media/.Statuses");
                Path = "parallel_intl/0/WhatsApp/Media/.Statuses";
            }
        } catch (Exception ignore) {

        }
        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);

            open_wtsap.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
        }
    }

    /**
     * Lists path relative to Environment.getExternalStorageDirectory(), newest first, and appends
     * .mp4, .avi, .mkv and .gif files to the shared list. A missing or unreadable folder gives a
     * null listing and adds nothing. The visibility lines inside the loop are overridden by the
     * check at the end.
     */
    public void getfolders(String path) {
        File[] files1 = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path).listFiles();


        if (files1 != null && files1.length >= 1) {
            Arrays.sort(files1, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (files1 != null) {
            for (File file : files1) {
                if (file.getName().endsWith(".mp4")) {
                    Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);

                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                } else if (file.getName().endsWith(".avi")) {
                    Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);

                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);

                } else if (file.getName().endsWith(".mkv")) {
                    Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);

                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                } else if (file.getName().endsWith(".gif")) {
                    Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);

                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                }
            }
        }

        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.GONE);

        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
        }


    }


    @Override
    public void onPause() {
        super.onPause();

        if (!allowRefresh) {
            allowRefresh = true;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        try {

            // The flag is cleared before refreshing, so a refresh that throws does not make every
            // later resume retry it.
            if (allowRefresh) {
                allowRefresh = false;
                refresh();
            }
        } catch (Exception ignored) {
        }
        s8++;

    }

    /**
     * Removes the adapter's selected positions from the shared list, then finishes the action
     * mode. The loop runs from the highest index down because SparseBooleanArray keeps its keys in
     * ascending order. Removing later positions first keeps the earlier ones valid. Example: with
     * 1 and 4 selected, index 4 is removed before index 1, so index 1 still points at the same
     * item.
     */
    public void deleteRows() {
        SparseBooleanArray selected = waVideo_paralelin.getSelectedIds();//Get selected ids

        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //If current id is selected Remove the item via key
                arrayList.remove(selected.keyAt(i));
                waVideo_paralelin.notifyDataSetChanged();//notify adapter
            }
        }
        // The count in the toast is the number of entries in the selection array, which can
        // include entries whose value is false.
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();//Show Toast
        mActionMode.finish();//Finish action mode after use

    }

    /**
     * Ends any active selection first so the action mode does not keep pointing at rows being
     * replaced. It empties the adapter's data and reloads through populateRecyclerView, then stops
     * the swipe spinner. Any exception is swallowed, so the spinner may keep turning if loading
     * throws.
     */
    public void refresh() {

        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }

        try {
            if (arrayList != null && waVideo_paralelin != null) {
                waVideo_paralelin.notifyDataSetChanged();
            }

            if (waVideo_paralelin != null)
                waVideo_paralelin.updateData(new ArrayList<>());
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Request code 1 with a non-null intent reloads on both RESULT_OK (-1) and a result code
        // of 0 (RESULT_CANCELED). Any other result code, or a null intent, leaves the list
        // unchanged.
        if (requestCode == 1 && data != null) {

            if (resultCode == Activity.RESULT_OK) {
                refresh();
            }
            if (resultCode == 0) {
                refresh();
            }


        }
    }
}
