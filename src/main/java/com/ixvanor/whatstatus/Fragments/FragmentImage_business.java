/*
 * Shows the status images of the business messaging app in a two-column grid, with multi-select,
 * delete, save-all, swipe-to-refresh and a banner ad. About 500 ms after onCreateView,
 * populateRecyclerView picks a loader by API level. On API 30 and above, GetStatusfor11 reads a
 * folder tree URI. openDirectory prompts the user to pick that folder, and onActivityResult stores
 * it. Below API 30, getStatus scans the file system instead. Both loaders append to the shared
 * arrayList and build a new Image_business adapter over it. Long presses drive a toolbar action
 * mode through onListItemSelect, and the delete dialog ends in deleteRows.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.ixvanor.whatstatus.adapters.Image_business;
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

public class FragmentImage_business extends Fragment {


    FragmentActivity activity;
    RecyclerView recyclerView;
    FloatingActionButton fab;
    Dialog dialog;
    /**
     * Stays null until a load finds at least one image; only then is an adapter created and
     * attached.
     */
    Image_business wtsapImage_businuess;
    private ActionMode mActionMode;
    TextView txt, open_wtsap;
    ProgressBar progressBar;
    AdRequest adRequest;

    /**
     * Only onPause sets this to true, so onResume reloads once after each return, but not on the
     * first resume.
     */
    private boolean allowRefresh;

    /**
     * Shared by both loaders, the adapter, the action mode, save-all and deleteRows; each load
     * appends to it.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    boolean doubleBackToExitPressedOnce = false;
    /**
     * FastSave key recording that the user has granted folder access through the picker.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED = "Keybus";


    /**
     * Handed to ToolbarActionMode through InstanceHandler so the action mode can reach back into
     * this fragment.
     */
    private FragmentImage_business mInstance;

    FragmentTransaction ft = null;
    public RelativeLayout adslayout;
    SwipeRefreshLayout swipeRefreshLayout;
    Fragment frg;
    FrameLayout admob_adaptiveAdContainer;

    NativeAdLayout nativeAdLayout;
    SharedPreferences sharedpreferences;
    /**
     * Static, so it counts resumes across every instance of this fragment in the process.
     */
    public static int s4 = 0;
    /**
     * Set after launching the business app, so the next onResume restarts the host activity.
     */
    boolean refresh = false;
    /**
     * Set in each onCreateView for this instance of the fragment.
     */
    private View rootView;

    NativeBannerAd nativeBannerAd;

    @Override
    public void onResume() {
        super.onResume();
        // onPause drops the dialog, and both the delete prompt and the folder prompt need one, so
        // a fresh dialog is built here.
        if (dialog == null)
            dialog = new Dialog(activity);
        if (allowRefresh) {
            try {
                allowRefresh = false;
                refresh();
            } catch (Exception e) {

            }
        }
        // Runs after any reload above, replacing the whole activity so its fragments are built
        // again.
        if (refresh) {
            refreshActivity();
            refresh = false;
        }
        s4++;
    }


    /**
     * Relaunches the host activity with its own intent, with transitions suppressed on both finish
     * and start so the swap shows no animation.
     */
    private void refreshActivity() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
        Intent intent = activity.getIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_image_view, container, false);


        activity = getActivity();
        mInstance = this;
        dialog = new Dialog(activity);

        FastSave.init(activity);
        // populateRecyclerView replaces this with the "MyPrefbs" file on API 30 and above, which
        // is the file onActivityResult writes the tree URI into.
        sharedpreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        txt = rootView.findViewById(R.id.txt);
        open_wtsap = rootView.findViewById(R.id.open_wtsap);
        txt.setVisibility(View.GONE);
        open_wtsap.setVisibility(View.GONE);
        open_wtsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    // For a package that is not installed this intent is null, and the exception
                    // from startActivity ends in the catch block and its toast.
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");

                    startActivity(intent);
                    refresh = true;

                } catch (Exception e) {

                    Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_busn_not_installed), Toast.LENGTH_SHORT).show();

                }
            }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.ref);


        recyclerView = rootView.findViewById(R.id.recyclerview_wa_image);
        progressBar = rootView.findViewById(R.id.progressbar_wa);


        // The load and the ad are deferred 500 ms on the main thread, so arrayList is still empty
        // until this runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                populateRecyclerView();
                if (!arrayList.isEmpty()) {

                    Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);

                } else {
                    // adslayout is looked up inside populateRecyclerView, so that call must stay
                    // ahead of this line.
                    adslayout.setVisibility(View.GONE);
                }
            }
        }, 500);

        // The listener is attached before any adapter exists; it only acts once a load has created
        // wtsapImage_businuess.
        implementRecyclerViewClickListeners();

        // SWIPE REFRESH INITIALIZE
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });


        fab = rootView.findViewById(R.id.wa_image_fab_save_all);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole current list, with transfer_businuess as the per-item copy
                // step; before the delayed load it is empty.
                FragmentImage.saveAll(activity, arrayList, Helper::transfer_businuess);

            }
        });


        return rootView;


    }

    @Override
    public void onPause() {
        super.onPause();
        if (!allowRefresh)
            allowRefresh = true;
        // dialog is dropped here, and onResume creates a new one.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;

    }


    public void delete() {
        // Reuses the fragment's single dialog, so its content is replaced each time this is shown.
        dialog.setContentView(R.layout.delete_dialog);
        // The window background is first cleared to transparent and then replaced by the rounded
        // outline drawable.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_delete = dialog.findViewById(R.id.txt_delete);
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before rows are removed, so the list update happens with
                // the prompt gone.
                dialog.dismiss();
                deleteRows();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        // Non-cancelable, so only the two buttons close the prompt.
        dialog.setCancelable(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);


    }

    private void implementRecyclerViewClickListeners() {
        // RecyclerTouchListener turns raw touches on the grid into click and long-click callbacks
        // with the adapter position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, final int position) {
                // A click only selects while the action mode is active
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
     * Toggles the item, then brings the action mode in line with the selection count. Example: a
     * long press on item 3 gives count 1 with no mode, so a mode starts titled "1 selected";
     * tapping item 3 again gives count 0, so the mode is finished and cleared.
     */
    private void onListItemSelect(int position) {

        wtsapImage_businuess.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = wtsapImage_businuess.getSelectedCount() > 0;//Check if any items are already selected or not


        if (hasCheckedItems && mActionMode == null) {

            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(wtsapImage_businuess), arrayList, new InstanceHandler<>(mInstance)));
            // The root view takes focus so that its key listener receives the back key while the
            // mode is open.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();

            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // hasCheckedItems was captured as true when the listener was made, so any key
                    // event first finishes an open mode.
                    if (hasCheckedItems && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }


                    // Acts on the key-down half of back only. It pops the whole fragment back
                    // stack, and a second back within 3 seconds also calls the activity's
                    // onBackPressed.
                    if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() != KeyEvent.ACTION_UP)) {


                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }

                        doubleBackToExitPressedOnce = true;
                        // Clears the double-back flag 3000 ms later, closing the window for the
                        // second press.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce = false;
                            }
                        }, 3000);
                        return true;
                    } else
                        return false;
                }
            });

        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }


        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(wtsapImage_businuess.getSelectedCount() + " selected");

    }


    /**
     * Creates the ad objects and looks up their views, which the delayed callback in onCreateView
     * then uses. It sets up the grid and then picks a loader by API level.
     */
    private void populateRecyclerView() {
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);


        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = rootView.findViewById(R.id.admob_adaptive_banner);
        adslayout = rootView.findViewById(R.id.ree);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        boolean isBusinessInstalled = isPackageInstalled("com.whatsapp.w4b", getActivity().getPackageManager());
        // Greater than Q means API 30 and above, so the nested check for at least Q is always true
        // in this branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {

            sharedpreferences = activity.getSharedPreferences("MyPrefbs", Context.MODE_PRIVATE);


            // The folder prompt keeps appearing on each load until onActivityResult records the
            // grant. If the app is missing, a toast is shown instead.
            if (!(FastSave.getInstance().getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, false))) {

                if (isBusinessInstalled) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        dialog.setContentView(R.layout.openspecificfolder);
                        dialog.setCancelable(false);
                        ImageView cancel = dialog.findViewById(R.id.close);
                        TextView grantbtn = dialog.findViewById(R.id.grantbtn);
                        grantbtn.setOnClickListener(v -> {
                            openDirectory();

                        });

                        cancel.setOnClickListener(v -> {

                            // Closing the prompt without granting access finishes the host
                            // activity.
                            getActivity().finish();

                        });

                        dialog.show();
                    }
                } else {
                    Toast.makeText(activity, getActivity().getResources().getString(R.string.no_business_app_installed), Toast.LENGTH_SHORT).show();
                }
            }

            // Runs even while the prompt is open; with no stored URI it lists nothing, so the
            // empty-state views appear.
            GetStatusfor11();
        } else {

            getStatus();


        }


    }


    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is turned into
     * false; flags 0 asks for no extra data.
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
     * Lists the picked tree folder through DocumentFile. A missing "Urib" value gives "", which
     * yields a null pickedDir and an empty array, so the empty state is shown. Files keep
     * listFiles order, since nothing sorts them.
     */
    public void GetStatusfor11() {

        try {
            String retrivedUri = sharedpreferences.getString("Urib", "");
            if (retrivedUri != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri treeUri = Uri.parse(retrivedUri);
                    DocumentFile pickedDir = retrivedUri.isEmpty() ? null : DocumentFile.fromTreeUri(activity, treeUri);
                    DocumentFile[] fileMatrcx = pickedDir == null ? new DocumentFile[0] : pickedDir.listFiles();
                    for (int i = 0; i < fileMatrcx.length; i++) {

                        Uri uri = fileMatrcx[i].getUri();
                        Model model = new Model(fileMatrcx[i].getUri().toString(), fileMatrcx[i].getName());
                        // Only names ending in lowercase ".jpg" are kept; ".jpeg", ".png" and
                        // ".JPG" are skipped, unlike getStatus, which takes all three extensions.
                        if (model.getName().endsWith(".jpg")) {
                            arrayList.add(model);
                        }

                        Log.d("fromTreeUri ", uri.toString());
                    }

                    // With nothing found, the message and open-app button are shown; otherwise a
                    // fresh adapter is built over arrayList.
                    if (arrayList.size() == 0) {
                        txt.setVisibility(View.VISIBLE);
                        open_wtsap.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    } else {
                        txt.setVisibility(View.GONE);
                        open_wtsap.setVisibility(View.GONE);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        wtsapImage_businuess = new Image_business(activity, arrayList);
                        recyclerView.setAdapter(wtsapImage_businuess);
                        wtsapImage_businuess.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Builds a folder-picker intent for the primary storage volume. It rewrites the intent's
     * initial URI from its "/root/" form to a "/document/" form and appends an encoded path ending
     * in the .Statuses folder, so the picker opens there. The result returns to onActivityResult
     * with request code 6.
     */
    public void openDirectory() {
        StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        }
        // This extra key is the value of DocumentsContract.EXTRA_INITIAL_URI.
        Uri uri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        String scheme = uri.toString();
        Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);
        scheme = scheme.replace("/root/", "/document/");
        String finaluri = scheme + "%3AAndroid%2Fmedia%2Fcom.whatsapp.w4b%2FWhatsApp Business%2FMedia%2F.Statuses";
        uri = Uri.parse(finaluri);
        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        Log.d("ContentValues", "uri: " + uri.toString());
        startActivityForResult(intent, 6);

    }

    /**
     * Drops the reference without finishing the mode, so the next selection starts a new one.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }


    /**
     * Climbs four levels up from the app's external files directory to the storage root. Example:
     * /storage/emulated/0/Android/data/pkg/files gives /storage/emulated/0. It then reads the
     * media-folder location, or the legacy folder directly under the root.
     */
    private void getStatus() {
        File path = new File(activity.getExternalFilesDir(null).getParent());
        File parent = new File(path.getParent());
        parent = new File(parent.getParent());
        parent = new File(parent.getParent());

        File file = new File(parent, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");

        if (file.exists()) {
            Log.d("path", file.getAbsolutePath());
            File whatsappDirectory = new File(parent, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
            File[] files = whatsappDirectory.listFiles();
            // listFiles returns null for a missing or unreadable folder. In that case sorting and
            // the loop are skipped, leaving the list empty.
            if (files != null && files.length >= 1) {
                // LASTMODIFIED_REVERSE puts the newest files first, which is the order shown in
                // the grid.
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (files != null) {

                for (File file1 : files) {

                    // Extension checks are case-sensitive, so for example ".JPG" is left out.
                    if (file1.getName().endsWith(".jpg") || file1.getName().endsWith(".jpeg") || file1.getName().endsWith(".png")) {
                        Log.d("pathFile", file1.getName());
                        Model model = new Model(file1.getAbsolutePath(), file1.getName());
                        arrayList.add(model);
                    }
                }
            }
        } else {

            Log.d("path", file.getAbsolutePath());
            // The fallback legacy location sits directly under the storage root.
            File whatsappDirectory = new File(parent, "/WhatsApp Business/Media/.Statuses/");
            File[] files = whatsappDirectory.listFiles();
            if (files != null && files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (files != null) {
                for (File file1 : files) {

                    if (file1.getName().endsWith(".jpg") || file1.getName().endsWith(".jpeg") || file1.getName().endsWith(".png")) {
                        Log.d("pathFile", file1.getName());
                        Model model = new Model(file1.getAbsolutePath(), file1.getName());
                        arrayList.add(model);
                    }
                }
            }

        }


        // Same empty-state switch as in GetStatusfor11, but it keeps the layout manager set
        // earlier in populateRecyclerView.
        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            wtsapImage_businuess = new Image_business(activity, arrayList);
            recyclerView.setAdapter(wtsapImage_businuess);
            wtsapImage_businuess.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the selected entries from arrayList only; no file deletion happens here. Keys are
     * list positions, walked from last to first so earlier removals do not shift positions still
     * to be removed. Example: with 1 and 4 selected, 4 goes first and then 1; forward order would
     * remove 1 and shift the old item 4 to index 3.
     */
    public void deleteRows() {
        SparseBooleanArray wa_image_from_instance = wtsapImage_businuess.getSelectedIds();//Get selected ids on delete click
        int count = wa_image_from_instance.size() - 1;
        for (int i = count; i >= 0; i--) {
            // If current id is selected remove the item via key
            if (wa_image_from_instance.valueAt(i)) {
                // keyAt returns an int, so this calls the index-based remove overload.
                arrayList.remove(wa_image_from_instance.keyAt(i));
                wtsapImage_businuess.notifyDataSetChanged();//notify adapter
            }
        }
        // The count is the number of entries in the selection array.
        Toast.makeText(getActivity(), wa_image_from_instance.size() + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();//Show Toast

        mActionMode.finish();//Finish action mode after use

    }


    /**
     * Ends any open action mode and hands the adapter an empty list before populateRecyclerView
     * reloads and appends to arrayList.
     */
    public void refresh() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        // Any exception here skips both the reload and the end of the refresh spinner.
        try {
            if (wtsapImage_businuess != null) {
                wtsapImage_businuess.notifyDataSetChanged();
                wtsapImage_businuess.updateData(new ArrayList<Model>());
            }


            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }

    }


    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        // These items belong to the host's options menu; this fragment hides two of them and shows
        // img_icon1.
        final MenuItem item = menu.findItem(R.id.img_icon);
        final MenuItem item1 = menu.findItem(R.id.search);
        final MenuItem item2 = menu.findItem(R.id.img_icon1);
        item.setVisible(false);
        item1.setVisible(false);
        item2.setVisible(true);


    }

    /**
     * The picker branch does not check requestCode. It accepts any OK result whose tree path ends
     * in ".Statuses", persists access to it, stores it under "Urib", records the grant in FastSave
     * and starts ActivityMain with two extras. Any other path only shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (resultData != null && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {

                Uri treeUri = resultData.getData();
                String path = treeUri.getPath();
                if (path.endsWith(".Statuses")) {
                    Log.d("TAG", "onActivityResult: " + treeUri );

                    int takeFlags = resultData.getFlags();
                    // Keeps only the read-grant bit of the returned flags, which is the access
                    // takePersistableUriPermission is asked to keep across restarts.
                    takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        activity.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                    }
                    SplashActivityMain.count = 3;
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // Written to whichever preferences file sharedpreferences points at; after
                    // populateRecyclerView on API 30 and above, that is "MyPrefbs", where
                    // GetStatusfor11 reads it.
                    editor.putString("Urib", treeUri.toString());
                    editor.apply();
                    Log.d("TAG", "onActivity: " + treeUri);
                    FastSave.getInstance().saveBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, true);
                    Intent intent = new Intent(getActivity(), ActivityMain.class);
                    intent.putExtra("WAB_re_photos", "WAB_re_photos");
                    intent.putExtra("Wtsap_data_business", "Wtsap_data_business");
                    startActivity(intent);

                } else {
                    Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
                }


            } else if (requestCode == 1 && resultData != null) {

                if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    refresh();
                if (resultCode == Activity.RESULT_CANCELED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    refresh();

            }
        }


    }

}
