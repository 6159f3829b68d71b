/*
 * Lists status images from a fixed media folder in a two-column grid and supports multi-select,
 * removal from the list and a bulk save. onCreateView wires the views and posts
 * populateRecyclerView 500 ms later. That method picks a loader by SDK level: GetStatusfor11 reads
 * a document tree granted through the system picker, and GetStatuses10 reads a plain directory.
 * Both loaders append to the shared arrayList and build the Image adapter over it. onResume and
 * swipe-to-refresh go through refresh, which ends any action mode and repopulates. A picker result
 * is stored under "Uri" in preferences, with a FastSave flag, and then ActivityMain is started
 * again.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.util.Predicate;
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
import com.ixvanor.whatstatus.adapters.Image;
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

/**
 * Fragment for the image page; the views, adapter, list and action mode below are shared state
 * that the loaders, selection handling and refresh all read and replace.
 */
public class FragmentImage extends Fragment {
    public static int s1;
    /**
     * Set to this in onCreateView and wrapped in an InstanceHandler when the toolbar action mode
     * starts.
     */
    private FragmentImage mInstance;
    private View v;
    public RelativeLayout adslayout;
    public static final String SAVEPREFERENCE = "MyPrefs";
    FloatingActionButton fab;
    TextView txt, open_wtsap;
    ProgressBar progressBar;
    Dialog dialog;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    Image wtsapImage;
    /**
     * Set by the first back-key press in selection mode and cleared 3000 ms later by a posted
     * task; a second press inside that window calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Both loaders append to this list, which the adapter, saveAll, ToolbarActionMode and
     * deleteRows all use.
     */
    ArrayList<Model> arrayList=new ArrayList<>();
    /**
     * Non-null exactly while the selection toolbar is open; onListItemSelect, refresh and the key
     * listener test it to decide whether to start or finish the mode.
     */
    private ActionMode mActionMode;
    private MenuItem itemToHide;
    private MenuItem itemToShow;
    private MenuItem itemtohide1;
    FragmentActivity activity;

    FragmentTransaction ft = null;
    Fragment frg;

    private Context context;

    SharedPreferences sharedpreferences;

    NativeAdLayout nativeAdLayout;
    FrameLayout admob_adaptiveAdContainer;
    NativeBannerAd nativeBannerAd;
    AdRequest adRequest;

    /**
     * Only forgets the reference and does not call finish; closing the toolbar mode is left to
     * whoever calls this.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the loaders, openDirectory and onActivityResult, which use it for system
        // services, storage paths and the content resolver.
        this.context = context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_image_view, container, false);
        activity = getActivity();
        // One Dialog is reused for the folder-permission prompt and the delete confirmation, and
        // setContentView swaps its layout each time.
        dialog = new Dialog(activity);
        // FastSave must be initialised before populateRecyclerView reads the permission flag from
        // it.
        FastSave.init(activity);
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        mInstance = this;

        txt = v.findViewById(R.id.txt);
        txt.setVisibility(View.GONE);
        open_wtsap = v.findViewById(R.id.open_wtsap);
        open_wtsap.setVisibility(View.GONE);
        open_wtsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_wtsap();
            }
        });
        swipeRefreshLayout = v.findViewById(R.id.ref);
        recyclerView = v.findViewById(R.id.recyclerview_wa_image);
        progressBar = v.findViewById(R.id.progressbar_wa);
        Handler handler=new Handler(Looper.getMainLooper());
        // The load runs 500 ms after the view is returned. adslayout and the ad fields are
        // assigned inside populateRecyclerView, so the banner check must come after it. The banner
        // is requested only when at least one image was found; otherwise the ad area is hidden.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                populateRecyclerView();
                if (!arrayList.isEmpty()){
                    Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
                }else {
                    adslayout.setVisibility(View.GONE);
                }
            }
        },500);


        // The listeners go on before any adapter exists. onListItemSelect uses wtsapImage, which
        // stays null until a loader finds at least one image.
        implementRecyclerViewClickListeners();

        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // refresh begins by calling into wtsapImage, so with no adapter yet the list is
                // populated directly and the spinner is stopped here.
                if (wtsapImage == null) {
                    populateRecyclerView();
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    refresh();
                }
            }
        });

        fab = v.findViewById(R.id.wa_image_fab_save_all);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Helper::transfer is the per-file copy that saveAll calls for each image in this
                // page's list.
                saveAll(activity, arrayList, Helper::transfer);
            }
        });
        return v;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Of the three toolbar items, this page shows only img_icon and hides search and
        // img_icon1.
        MenuItem menuItem = menu.findItem(R.id.img_icon);
        MenuItem menuItem1 = menu.findItem(R.id.search);
        MenuItem menuItem2 = menu.findItem(R.id.img_icon1);
        menuItem.setVisible(true);
        menuItem1.setVisible(false);
        menuItem2.setVisible(false);
    }

    /**
     * Confirmation for removing the selected items. Delete calls deleteRows and then closes the
     * dialog. Cancel only closes it. Because the dialog is not cancelable, back or an outside
     * touch cannot dismiss it.
     */
    public void delete() {
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView txt_cancel =  dialog.findViewById(R.id.txt_cancel);
        TextView txt_delete =  dialog.findViewById(R.id.txt_delete);

        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRows();
                dialog.dismiss();
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);

    }

    /**
     * Any exception from the launch-intent lookup or from startActivity is caught and reported
     * with the "not installed" toast.
     */
    public void open_wtsap() {
        try {
            Intent LaunchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp");
            startActivity(LaunchIntent);
        } catch (Exception e) {
            Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the ad views and builds the ad objects again on every call, sets a 2-column grid, then
     * loads. Above Q the >= 29 test always holds, so only the FastSave flag decides whether the
     * grant dialog appears. GetStatusfor11 runs straight away either way.
     */
    private void populateRecyclerView() {
        recyclerView.setHasFixedSize(true);

        adslayout = (RelativeLayout) v.findViewById(R.id.ree);

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = v.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = (FrameLayout) v.findViewById(R.id.admob_adaptive_banner);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            sharedpreferences = activity.getSharedPreferences(SAVEPREFERENCE, Context.MODE_PRIVATE);

            if (!FastSave.getInstance().getBoolean(SplashActivityMain.KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, false) && Build.VERSION.SDK_INT >= 29) {
                dialog.setContentView(R.layout.openspecificfolder);
                dialog.setCancelable(false);
                ImageView close = (ImageView) dialog.findViewById(R.id.close);
                TextView grantbtn = (TextView) dialog.findViewById(R.id.grantbtn);
                grantbtn.setOnClickListener(v -> openDirectory());
                // Closing the prompt without granting finishes the whole activity.
                close.setOnClickListener(v -> getActivity().finish());
                dialog.show();
            }

            GetStatusfor11();

        } else {

            GetStatuses10();
        }
    }

    public void GetStatusfor11() {
        try {
            // Reads the tree URI saved by onActivityResult. Any failure while parsing or listing
            // leaves arrayList as it was and shows the empty-state hint.
            String Uri = sharedpreferences.getString("Uri", "");
            // sharedpreferences is assigned only in populateRecyclerView's above-Q branch, so this
            // method depends on that branch having run first.
            if (Uri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                DocumentFile dir = DocumentFile.fromTreeUri(context, android.net.Uri.parse(Uri));
                // Entries keep the provider's listing order; unlike GetStatuses10 they are not
                // sorted by date.
                DocumentFile[] allFiles = dir.listFiles();
                for (int i = 0; i < allFiles.length; i++) {
                    Model model = new Model(allFiles[i].getUri().toString(), allFiles[i].getName());
                    // Only ".jpg" names are taken on this path; the File-based path also accepts
                    // .jpeg and .png. The progress bar is hidden once a match is found, or when none is.
                    if (model.getName().endsWith(".jpg")) {
                        arrayList.add(model);
                        progressBar.setVisibility(View.GONE);
                    }
                }
                if (arrayList.size() == 0){
                    txt.setVisibility(View.VISIBLE);
                    open_wtsap.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }else {
                    // Each load builds a new Image adapter over the same arrayList instance.
                    wtsapImage = new Image(activity,arrayList);
                    recyclerView.setAdapter(wtsapImage);
                    wtsapImage.notifyDataSetChanged();
                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            progressBar.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * "Save All Status": on Yes, each image of the page's list goes through the page's per-item
     * copy (Helper.transfer and its per-source siblings); Tab2..Tab4's image pages use it too.
     */
    static void saveAll(FragmentActivity activity, ArrayList<Model> arrayList, Predicate<File> transfer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Save All Status");
        builder.setMessage("This Action will Save hd the available Image Statuses... \nDo you want to Continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // An empty list gives the "No Status" toast. Otherwise every .jpg, .jpeg
                        // or .png item goes through transfer, and anything else is skipped. A
                        // false result or an exception sets failed, and a single toast follows the
                        // loop. For example, with a.jpg copied, b.mp4 skipped and c.png returning
                        // false, one "Some Statuses" toast appears. No success message is shown.
                        int size=arrayList.size();
                        if(size!=0){
                            boolean failed = false;
                            for (int i = 0; i < arrayList.size(); i++) {

                                try {
                                    String filename = arrayList.get(i).getName();
                                    boolean isImageJpeg = filename.endsWith(".jpg") || filename.endsWith(".jpeg");
                                    boolean isImagepng = filename.endsWith(".png");
                                    if (isImageJpeg||isImagepng){
                                        if (!transfer.test(new File(arrayList.get(i).getPath()))) {
                                            failed = true;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    failed = true;
                                }
                            }
                            if (failed) {
                                Toast.makeText(activity, "Some Statuses could not be saved...", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(activity, "No Status available to Save...", Toast.LENGTH_SHORT).show();
                        }
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alertDialog = builder.create();

        // The buttons are fetched in onShow because AlertDialog creates them only once the dialog
        // is built, so getButton before that would return null.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextColor(activity.getResources().getColor(R.color.black_overlay));

                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextColor(activity.getResources().getColor(R.color.black_overlay));
            }
        });
        alertDialog.show();
    }
    /**
     * Walks up from the app's external files directory to the storage root. For example,
     * /storage/emulated/0/Android/data/<pkg>/files becomes str = .../Android/data/<pkg>, then
     * .../Android/data, then .../Android (parent7), and finally /storage/emulated/0 (parent4).
     */
    public void GetStatuses10() {
        String str = context.getExternalFilesDir(null).getParent();
        File file = new File(str);
        file = new File(file.getParent());
        File parent7 = new File(file.getParent());
        File parent4 = new File(parent7.getParent());
        File parent3 = new File(parent4, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        File[] listFiles;

        // The folder under Android/media is tried first. If it does not exist, the root-level
        // folder is listed instead.
        if (parent3.exists()) {
            Log.d("path", parent3.getAbsolutePath());
            // This local v shadows the fragment's root-view field for the rest of the block.
            File v = new File(parent4, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
            listFiles = v.listFiles();
            if (listFiles != null && listFiles.length >= 1) {
                // Newest first: LASTMODIFIED_REVERSE orders by descending modification time. A
                // null array from listFiles, as for a missing folder, skips both sorting and the
                // loop.
                Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFiles != null) {
                for (File list : listFiles) {
                    if (list.getName().endsWith(".jpg") || list.getName().endsWith(".jpeg") || list.getName().endsWith(".png")) {
                        Log.d("pathFile", list.getName());
                        Model model=new Model(list.getAbsolutePath(),list.getName());
                        arrayList.add(model);
                        System.out.println("File :" + list);
                    }
                }
            }
        }

        else {
            Log.d("path", parent3.getAbsolutePath());
            File v = new File(parent4, "/WhatsApp/Media/.Statuses/");

            listFiles = v.listFiles();
            if (listFiles != null && listFiles.length >= 1) {
                Arrays.sort(listFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFiles != null) {

                for (File list : listFiles) {

                    if (list.getName().endsWith(".jpg") || list.getName().endsWith(".jpeg") || list.getName().endsWith(".png")) {
                        Log.d("pathFile", list.getName());
                        Model model=new Model(list.getAbsolutePath(),list.getName());
                        arrayList.add(model);
                        System.out.println("File :" + list);

                    } else {

                        Log.d("pathFile", "File Not Found");

                    }
                }
            }
        }

        // The empty-state text and open button show only when no image was collected. The progress
        // bar is hidden in both cases.
        if (arrayList.size() == 0){
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }else {
            wtsapImage = new Image(activity,arrayList);
            recyclerView.setAdapter(wtsapImage);
            wtsapImage.notifyDataSetChanged();
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the system folder-picker intent for the primary volume. It rewrites the intent's
     * INITIAL_URI so the picker opens at a fixed folder, then waits for the result under request
     * code 6. In this class it is reached only from the grant button, which appears only above Q,
     * where the intent is always created.
     */
    public void openDirectory() {
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 29) {
            intent = sm.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        }
        String scheme = ((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString();
        Log.d("ContentValues", "INITIAL_URI scheme: " + scheme);

        // Turns the volume's root URI into document form and appends a fixed percent-encoded
        // relative path. onActivityResult later accepts only a tree whose path ends in
        // ".Statuses".
        scheme = scheme.replace("/root/", "/document/");
        scheme += "%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";

        Uri uri = Uri.parse(scheme);

        intent.putExtra("android.provider.extra.INITIAL_URI", uri);

        Log.d("ContentValues", "uri: " + uri.toString());

        startActivityForResult(intent, 6);
    }

    private void implementRecyclerViewClickListeners() {

        // A plain tap toggles selection only while the action mode is open. A long press always
        // toggles, so it is what opens selection.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView,
                new RecyclerClick_Listener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (mActionMode != null) {
                            onListItemSelect(position);
                        }
                    }

                    @Override
                    public void onLongClick(View view, final int position) {
                        // onListItemSelect starts the action mode on the first selection and
                        // finishes it when the toggle leaves no item selected; an open mode keeps
                        // its selection.
                        onListItemSelect(position);
                    }
                }));
    }

    private void onListItemSelect(int position) {
        wtsapImage.toggleSelection(position);
        boolean hasCheckedItems = wtsapImage.getSelectedCount() > 0;

        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(wtsapImage), arrayList, new InstanceHandler<>(mInstance)));
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            // hasCheckedItems is captured as true when the listener is made, so any key event
            // while the mode is open finishes it. A back key-down also pops the whole back stack.
            // For example, back at 0 s pops, back at 2 s also calls onBackPressed, and at 3 s the
            // flag resets.
            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (hasCheckedItems && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;

                        Handler handler = new Handler(Looper.getMainLooper());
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
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }

        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(wtsapImage.getSelectedCount() + " selected");

    }

    /**
     * Walks the selection from the highest key down, so removing by index does not shift the
     * entries still to be removed. With keys 1 and 3, index 3 goes first and 1 is still right;
     * ascending order would remove the item that was at 4. Only the in-memory list changes here.
     * The toast counts every stored key.
     */
    public void deleteRows() {
        SparseBooleanArray selected = wtsapImage.getSelectedIds();
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                arrayList.remove(selected.keyAt(i));
                wtsapImage.notifyDataSetChanged();
            }
        }
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();
        mActionMode.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is processed. The picked tree is accepted
        // only if its path ends in ".Statuses", and any other folder gets a "wrong path" toast.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (data != null) {

                Uri uri = data.getData();
                if (uri.getPath().endsWith(".Statuses")) {
                    Log.d("TAG", "onActivityResult: " + uri);
                    // Keeps only the read-grant bit from the result flags, so the persisted
                    // permission covers reading only.
                    final int takeFlags = data.getFlags()
                            & Intent.FLAG_GRANT_READ_URI_PERMISSION;


                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        context.getContentResolver().takePersistableUriPermission(uri, takeFlags);
                    }

                    // Stores the tree URI for GetStatusfor11 and sets the FastSave flag that
                    // suppresses the grant dialog. It then starts ActivityMain with both extras so
                    // the page reloads with the new grant.
                    SplashActivityMain.count = 3;
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("Uri", uri.toString());
                    editor.apply();
                    Log.d("TAG", "onActivity: " + uri);
                    FastSave.getInstance().saveBoolean(SplashActivityMain.KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, true);
                    Intent i = new Intent(getActivity(), ActivityMain.class);
                    i.putExtra("WA_re_photos", "WA_re_photos");
                    i.putExtra("Wtsap_data","Wtsap");
                    startActivity(i);
                } else {
                    Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
                }

            }  else if (requestCode == 1 && data != null) {
                if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    refresh();
                }
                if (resultCode == Activity.RESULT_CANCELED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    refresh();
                }

            }
        }

    }



    /**
     * Finishes any open selection mode, gives the adapter an empty list and runs the loaders
     * again, then stops the swipe spinner. Any exception, such as wtsapImage still being null,
     * skips all remaining steps silently. That is why onRefresh handles the null adapter itself.
     */
    public void refresh() {
        try {
            if (mActionMode != null) {
                mActionMode.finish();
                mActionMode = null;
            }
            wtsapImage.notifyDataSetChanged();
            wtsapImage.updateData(new ArrayList<Model>());
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {

        }
    }

}
