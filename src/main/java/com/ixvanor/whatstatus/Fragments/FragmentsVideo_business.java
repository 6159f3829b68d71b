/*
 * Shows video statuses from the ".Statuses" folder under the media directory of package
 * com.whatsapp.w4b in a two-column grid, with multi-select removal, swipe-to-refresh and banner
 * ads. onCreateView calls populateRecyclerView, which sets up the ad views and then loads either
 * through a saved document-tree URI (GetStatusfor11, on API levels above 29) or by listing files
 * directly (getStatus). Both loaders append to arrayList and build a Video_businuess adapter over
 * it. Long-press starts a ToolbarActionMode through onListItemSelect, and delete and deleteRows
 * drop the selected entries from that same list. onPause arms allowRefresh so the next onResume
 * calls refresh, and onActivityResult stores a picked folder URI under "Urib" for GetStatusfor11
 * to read.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.Session_pref2;
import com.ixvanor.whatstatus.adapters.Video_businuess;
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

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class FragmentsVideo_business extends Fragment {

    /**
     * FastSave key that onActivityResult sets to true once a ".Statuses" folder URI has been
     * granted and stored.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED = "Keybus";
    /**
     * Static, so the count is shared by every instance of this fragment; it rises on each onResume
     * and is not read in this class.
     */
    public static int resumeCount = 0;
    /**
     * Set to this in onCreateView and handed to ToolbarActionMode through an InstanceHandler.
     */
    private FragmentsVideo_business mInstance;
    private View rootView;
    Model model;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Video_businuess wtsapVideo_businuess;
    ProgressBar progressBar;
    FragmentActivity activity;
    TextView txt;
    TextView open_wtsap;
    Dialog dialog;
    /**
     * Backing list shared by reference with the adapter and with ToolbarActionMode; the loaders
     * append to it and deleteRows removes from it by position.
     */
    ArrayList<Model> arrayList = new ArrayList<>();

    /**
     * Set on the first back press in onListItemSelect's key listener and reset 3000 ms later; a
     * second press inside that window calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    FloatingActionButton fab;
    Session_pref2 session2;


    AdRequest adRequest;
    FrameLayout admob_adaptiveAdContainer;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    RelativeLayout adslayout;

    /**
     * Assigned only on the API-above-29 branch of populateRecyclerView; GetStatusfor11 and
     * onActivityResult read it and need that branch to have run first.
     */
    SharedPreferences sharedpreferences;
    /**
     * Non-null only while a selection toolbar is open; onListItemSelect creates it on the first
     * selection, and it is finished when the selection empties, on a key press, in deleteRows or
     * in refresh.
     */
    private ActionMode mActionMode;
    /**
     * False on the first resume, so the initial load comes from onCreateView alone; onPause sets
     * it so that only a return from the background triggers a reload.
     */
    private boolean allowRefresh = false;

    @Override
    public void onResume() {
        super.onResume();

        if (allowRefresh) {
            try {
                // Cleared before refresh runs, so a failing refresh does not repeat on every later
                // resume until another pause.
                allowRefresh = false;
                refresh();
            } catch (Exception ignore) {
            }

            try {

                SharedPreferences sharedPreferences = activity.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
                Boolean yn = sharedPreferences.getBoolean("wtsapbusiness_open", true);


                // Runs at most once while the session flag is set, because the flag is cleared
                // inside; the "wtsapbusiness_open" preference defaults to true, and the same key
                // string is passed to Utils.OpenApp.
                if (session2.isFirstTimeLaunchh() && session2.isFirstTimeLaunchh() && yn) {

                    session2.setFirstTimeLaunchh(false);
                    Fragment frg = null;
                    frg = getFragmentManager().findFragmentByTag("FragmentsVideo_business");
                    final FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // Detaching and reattaching the fragment found under its tag destroys and
                    // rebuilds its view, which runs onCreateView and the whole load again.
                    ft.detach(frg);
                    ft.attach(frg);
                    ft.commit();
                }
            } catch (Exception ignore) {
            }

        }
        resumeCount++;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // activity is assigned inside this call and must be set before the Dialog, Session_pref2
        // and every later use below.
        FastSave.init(activity = getActivity());

        mInstance = this;
        this.dialog = new Dialog(this.activity);
        this.session2 = new Session_pref2(this.activity);


        swipeRefreshLayout = rootView.findViewById(R.id.ref_wa_video);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_video);
        progressBar = rootView.findViewById(R.id.progressbar_wa_video);
        txt = rootView.findViewById(R.id.txt);

        open_wtsap = rootView.findViewById(R.id.open_wtsap);
        open_wtsap.setOnClickListener(v -> {
            Utils.OpenApp(activity, getResources().getString(R.string.open_Wtsap_businuess), getResources().getString(R.string.open_Wtsap_businuess_txt), getResources().getString(R.string.open_Wtsap_businuess), "com.whatsapp.w4b", "wtsapbusiness_open", getResources().getString(R.string.wts_busn_not_installed));
        });

        // The fragment instance and its list can outlive the view (for example after the detach
        // and attach in onResume), so the list is emptied before loading to avoid duplicate
        // entries.
        arrayList.clear();
        // Must run before the ad check below, because it assigns admob_adaptiveAdContainer,
        // adRequest, nativeBannerAd, nativeAdLayout and adslayout.
        populateRecyclerView();
        implementRecyclerViewClickListeners();

        // Ads are shown only when at least one status was found; with an empty list the whole ad
        // area is hidden.
        if (!arrayList.isEmpty()) {
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        } else
            adslayout.setVisibility(View.GONE);


        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // A swipe calls refresh, which also stops the spinner once loading ends.
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());

        return rootView;
    }


    public void delete() {
        // The same Dialog instance is reused on each call; setContentView replaces its layout each
        // time, so the button lookups below find the new views.
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Overrides the transparent background set just above with the rounded outline drawable.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView btCancel = dialog.findViewById(R.id.txt_cancel);
        TextView btRemove = dialog.findViewById(R.id.txt_delete);


        // The dialog is dismissed before deleteRows runs, and deleteRows then finishes the action
        // mode.
        btRemove.setOnClickListener(v -> {
            dialog.dismiss();
            deleteRows();
        });
        btCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        // Set after show, so the dialog can be closed only through its two buttons, not by back or
        // an outside tap.
        dialog.setCancelable(false);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        final MenuItem item = menu.findItem(R.id.img_icon);
        final MenuItem item2 = menu.findItem(R.id.search);
        final MenuItem item3 = menu.findItem(R.id.img_icon1);


        // Hides the img_icon and search items and shows img_icon1 whenever this fragment prepares
        // the options menu.
        item.setVisible(false);
        item2.setVisible(false);
        item3.setVisible(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void populateRecyclerView() {


        // Ad objects are rebuilt on every call, so each refresh also creates a new NativeBannerAd
        // and AdRequest.
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = rootView.findViewById(R.id.admob_adaptive_banner);
        adslayout = rootView.findViewById(R.id.ree);


        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));


        // API levels above 29 read through a stored document-tree URI; 29 and below list the
        // folder directly with File.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            sharedpreferences = activity.getSharedPreferences("MyPrefbs", Context.MODE_PRIVATE);
            FastSave.getInstance().getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, false);


            GetStatusfor11();
        } else {
            getStatus();
        }
    }

    public void openDirectory() {
        // realPath stays null when external storage is absent.
        String directory = Environment.getExternalStorageDirectory() + "/";
        File file = new File(directory);
        String realPath = null;

        if (file.exists()) {
            // "%2F" is the URL-encoded "/", so this is the status folder path written as one
            // encoded segment.
            realPath = "Android%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        }

        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 29) {
            // createOpenDocumentTreeIntent builds the folder-picker intent for the primary volume
            // and carries an INITIAL_URI extra.
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        }

        String scheme = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
        Log.d("TAG", "INITIAL_URI scheme: " + scheme);

        // The picker's own initial URI string and the encoded path are joined directly, with no
        // separator, to suggest the starting folder.
        Uri uri = Uri.parse(scheme + realPath);

        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        Log.d("TAG", "uri: " + uri.toString());
        try {
            // Request code 6; onActivityResult does not check the code and handles any OK result
            // that carries data.
            this.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException ignore) {
        }
    }


    /**
     * Reads the tree URI stored under "Urib" and keeps only ".mp4" names, in the order listFiles
     * returns them, with no sorting. Items are appended to arrayList, which is not cleared here.
     * Any exception leaves the list as it was and shows the message and the open button.
     */
    public void GetStatusfor11() {

        try {
            // The "Urib" value is written by onActivityResult after the user picks a folder ending
            // in ".Statuses".
            String get_Url = sharedpreferences.getString("Urib", "");
            if (get_Url != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                DocumentFile documentFile = DocumentFile.fromTreeUri(activity, Uri.parse(get_Url));
                DocumentFile[] allFiles = documentFile.listFiles();

                for (int i = 0; i < allFiles.length; i++) {
                    Uri url = allFiles[i].getUri();

                    model = new Model(allFiles[i].getUri().toString(), allFiles[i].getName());
                    if (model.getName().endsWith(".mp4")) {
                        arrayList.add(model);
                    }
                    Log.d("fromTreeUri ", url.toString());
                }

                if (arrayList.size() == 0) {

                    txt.setVisibility(View.VISIBLE);
                    open_wtsap.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                } else {
                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                    // The layout manager and a new adapter are set on every load, so the grid
                    // shows whatever arrayList holds at this point.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

                    wtsapVideo_businuess = new Video_businuess(activity, arrayList);
                    recyclerView.setAdapter(wtsapVideo_businuess);
                    wtsapVideo_businuess.notifyDataSetChanged();
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {
            // Any failure, such as a missing grant or a URI that no longer resolves, shows the
            // message and the open button and hides the progress bar.
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setNullToActionMode() {
        // Only drops the reference so that the next long-press starts a new mode; the mode itself
        // is not finished here.
        if (mActionMode != null) mActionMode = null;
    }

    private void implementRecyclerViewClickListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, final int position) {
                // A plain tap selects an item only while the action mode is open; otherwise the
                // tap does nothing here.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);


        // The outer check ignores requestCode, so any OK result with data goes through the
        // ".Statuses" path test below.
        if (resultData != null && resultCode == Activity.RESULT_OK) {

            if (resultData != null) {
                Uri treeUri = null;


                treeUri = resultData.getData();
                String path = treeUri.getPath();
                // Only a picked folder whose path ends in ".Statuses" is accepted; any other
                // choice shows a "wrong path" toast and nothing is stored.
                if (path.endsWith(".Statuses")) {
                    Log.d("TAG", "onActivityResult: " + treeUri);

                    int takeFlags = resultData.getFlags();
                    // Masks the returned flags down to the read grant, which is the only
                    // permission persisted.
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // A persistable grant keeps the tree URI readable after the app restarts,
                        // which GetStatusfor11 depends on.
                        activity.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                    }

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("Urib", treeUri.toString());
                    // commit writes synchronously, so the URI is stored before ActivityMain starts
                    // below.
                    editor.commit();

                    Log.d("TAG", "onActivity: " + treeUri);
                    FastSave.getInstance().saveBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, true);

                    Intent intent = new Intent(getActivity(), ActivityMain.class);
                    // ActivityMain is started with two marker extras so that it can reopen on this
                    // content; the values are the key names themselves.
                    intent.putExtra("WAB_re_videos", "WAB_re_videos");
                    intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                    startActivity(intent);

                } else {
                    Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
                }


            } else if (requestCode == 1 && resultData != null) {

                if (resultCode == getActivity().RESULT_OK) {


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        refresh();

                    }
                }//end ok
                if (resultCode == getActivity().RESULT_CANCELED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        refresh();
                    }
                }//end cancel
            }


        }


    }
    private void onListItemSelect(int position) {
        // Toggles the position in the adapter's selection, then the count decides whether the mode
        // starts, ends or only has its title updated.
        wtsapVideo_businuess.toggleSelection(position);

        boolean hasCheckedItems = wtsapVideo_businuess.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            mActionMode =
                    ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(wtsapVideo_businuess), arrayList, new InstanceHandler<>(mInstance)));
            // The root view must be focusable and focused to receive the key events handled by the
            // listener below.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {


                    // Any key press first finishes an open mode; hasCheckedItems was true when
                    // this listener was created, so only mActionMode decides.
                    if (hasCheckedItems && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            // Key-up of back is passed on unhandled; the work below runs on
                            // key-down only.
                            return false;
                        }


                        // Pops every back-stack entry before the double-press check.
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                        if (doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;

                        // Example: back at 0 s sets the flag, back at 2 s calls onBackPressed, and
                        // with no second press the flag clears at 3 s.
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
            // Cleared so that a later long-press starts a fresh mode.
            mActionMode = null;
        }

        if (mActionMode != null) {
            // Example: three selected items give the title "3 selected".
            mActionMode.setTitle(wtsapVideo_businuess.getSelectedCount() + " selected");
        }
    }

    private void saveAll() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Save All Status");
        builder.setMessage("This Action will Save hd the available Video Statuses... \nDo you want to Continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialogInterface, id) -> {
                    File[] list = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/").listFiles();
                    int itemCount = wtsapVideo_businuess.getItemCount();
                    if (itemCount != 0) {
                        int i = 0;
                        while (i < list.length) {
                            try {
                                String name = list[i].getName();
                                if (!name.endsWith(".mp4") && !name.endsWith(".avi") && !name.endsWith(".mkv")) {
                                    name.endsWith(".gif");
                                }
                                i++;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        }
                        return;
                    }
                    Toast.makeText(activity, "No Status available to Save...", Toast.LENGTH_SHORT).show();
                })
                .setNegativeButton("No", (dialogInterface, id) -> dialogInterface.cancel());

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialogInterface -> {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black_overlay));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black_overlay));
        });
        alertDialog.show();
    }

    public void getStatus() {
        // On the usual layout getExternalFilesDir(null) is
        // /storage/emulated/0/Android/data/<pkg>/files; its parents give <pkg>, data and Android,
        // so folder3 is /storage/emulated/0.
        File bhar = new File(activity.getExternalFilesDir(null).getParent());
        File folder1 = new File(bhar.getParent());
        File folder2 = new File(folder1.getParent());
        File folder3 = new File(folder2.getParent());

        // Newer app layout, under Android/media; when it is absent the older layout at the storage
        // root is tried instead.
        File f = new File(folder3, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
        if (f.exists()) {

            String path = f.getAbsolutePath();
            Log.d("path", path);
            File[] list = new File(folder3, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/").listFiles();

            if (list != null && list.length >= 1) {

                // Sorted newest first, so the grid lists the latest statuses at the top.
                Arrays.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            if (list != null) {

                for (File file1 : list) {
                    // Accepts .mp4, .avi, .mkv and .gif here, while GetStatusfor11 keeps only
                    // .mp4.
                    if (file1.getName().endsWith(".mp4") || file1.getName().endsWith(".avi") || file1.getName().endsWith(".mkv") || file1.getName().endsWith(".gif")) {
                        Model model = new Model(file1.getAbsolutePath(), file1.getName());
                        arrayList.add(model);
                    }
                }
            }
          }

        } else {
            // Fallback for the older folder directly under the storage root; a missing folder
            // gives a null list and adds nothing.
            File[] list = new File(folder3, "/WhatsApp Business/Media/.Statuses/").listFiles();

            if (list != null && list.length >= 1) {
                Arrays.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                if (list != null) {
                    for (File file1 : list) {
                        if (file1.getName().endsWith(".mp4") || file1.getName().endsWith(".avi") || file1.getName().endsWith(".mkv") || file1.getName().endsWith(".gif")) {
                            Model model = new Model(file1.getAbsolutePath(), file1.getName());
                            arrayList.add(model);
                        }
                    }
                }
            }
        }

        // Both branches above only append, so an empty list means neither folder gave a matching
        // file.
        if (arrayList.size() == 0) {

            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            wtsapVideo_businuess = new Video_businuess(activity, arrayList);
            recyclerView.setAdapter(wtsapVideo_businuess);
            wtsapVideo_businuess.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    public void deleteRows() {


        // Keys are adapter positions, kept in ascending order by SparseBooleanArray.
        SparseBooleanArray selectedRows = wtsapVideo_businuess.getSelectedIds();
        // Walking from the highest key down keeps the lower positions valid: with positions 1 and
        // 3 selected, removing 3 first leaves 1 still pointing at the same item.
        for (int i = selectedRows.size() - 1; i >= 0; i--) {
            if (selectedRows.valueAt(i)) {
                // Removes only the entry from arrayList; this method touches no file on disk.
                arrayList.remove(selectedRows.keyAt(i));
                wtsapVideo_businuess.notifyDataSetChanged();
            }
        }
        Toast.makeText(getActivity(), selectedRows.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();

        // Finishing the mode ends the selection toolbar after removal.
        mActionMode.finish();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms the reload that the next onResume performs.
        if (!allowRefresh) {
            allowRefresh = true;
        }
    }


    /**
     * Ends the action mode, empties the adapter if one exists, reloads, and stops the swipe
     * spinner. Exceptions are swallowed.
     */
    public void refresh() {
        try {

            if (mActionMode != null) {
                // Finishes any open selection toolbar before the data is replaced.
                mActionMode.finish();
            }
            if (wtsapVideo_businuess != null) {
                wtsapVideo_businuess.updateData(new ArrayList<>());
            }
            // Rereads the folder or the tree URI and rebuilds the adapter through the same path as
            // onCreateView.
            populateRecyclerView();

            // Stops the swipe spinner once the load has run; if an exception occurs before this
            // line, the spinner is not stopped.
            swipeRefreshLayout.setRefreshing(false);


        } catch (Exception e) {

        }
    }

}
