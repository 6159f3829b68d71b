/*
 * Shows status video files in a two-column grid with pull-to-refresh, multi-select and deletion.
 * onCreateView wires the views and calls populateRecyclerView. On API levels above Q, that method
 * lists a document tree Uri saved in shared preferences through GetStatusfor11; otherwise it scans
 * file paths through getStatus. Both paths append to the shared arrayList, then either build a
 * fresh Video adapter or show the empty-state views. refresh runs from a swipe and from onResume;
 * it finishes any action mode, gives the adapter an empty list and repopulates, while long presses
 * drive selection through onListItemSelect and the ToolbarActionMode. onActivityResult stores the
 * folder picked through openDirectory and restarts ActivityMain.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Session_pref;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.adapters.Video;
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
 * The adapter, the selection action mode and the list live in instance fields, so every listing
 * and selection method assumes onCreateView has already assigned the host activity and the views.
 */
public class FragmentsVideo extends Fragment {
    /**
     * Name of the private preferences file that holds the picked tree Uri under the key "Uri";
     * onActivityResult writes it and GetStatusfor11 reads it.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * FastSave key for a flag that onActivityResult sets to true once a tree Uri under .Statuses
     * has been accepted; populateRecyclerView reads it with a default of false.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED="Key";
    ProgressBar progressBar;
    /**
     * Backing list shared by both listing paths, the adapter, the action mode callback and
     * deleteRows; adapter positions index directly into this list.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    /**
     * Rebuilt on every listing that finds at least one item and null until then; refresh checks
     * for null before handing it an empty list.
     */
    Video wtsapVideo;
    RecyclerView recyclerView;
    /**
     * Assigned only on the API-above-Q branch of populateRecyclerView; GetStatusfor11 and
     * onActivityResult read from it.
     */
    SharedPreferences sharedpreferences;
    /**
     * Request code compared in onActivityResult; openDirectory starts its picker with 6 instead.
     */
    private static final int REQUEST_LOAD_IMAGE = 1;

    Dialog dialog;
    /**
     * Non-null while the contextual selection toolbar is shown; refresh, onListItemSelect, the key
     * listener and setNullToActionMode clear it.
     */
    private ActionMode mActionMode;
    TextView txt,open_wtsap;
    SwipeRefreshLayout swipeRefreshLayout;
    AdRequest adRequest;
    private View rootView;
    /**
     * Static, so the count of onResume calls is shared by all instances and survives recreation of
     * the fragment within the process.
     */
    public static int resumeCount = 0;
    /**
     * Set by a back press and reset 3000 ms later by a posted Runnable; a second back press inside
     * that window also calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    private Session_pref session;

    RelativeLayout adslayout;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    FrameLayout admob_adaptiveAdContainer;
    /**
     * This fragment, wrapped in an InstanceHandler and passed to ToolbarActionMode so the action
     * mode can reach it.
     */
    private FragmentsVideo mInstance;
    FloatingActionButton fab;

    /**
     * Host activity captured in onCreateView; later methods use it without checking, so they rely
     * on the view having been created.
     */
    FragmentActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed so onPrepareOptionsMenu is called and can adjust the host's menu items while this
        // fragment is shown.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.fragment_video, container, false);
        // FastSave is initialized before populateRecyclerView reads its flag; the same expression
        // stores the host activity in the field.
        FastSave.init(activity=getActivity());
        dialog=new Dialog(activity);
        session = new Session_pref(activity);
        mInstance = FragmentsVideo.this;
        txt=rootView.findViewById(R.id.txt);

        // The empty-state message starts visible; a listing that finds items hides it.
        txt.setVisibility(View.VISIBLE);
        open_wtsap=rootView.findViewById(R.id.open_wtsap);

        open_wtsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the target package name and the preference key "whatsap_open", the same
                // key onResume reads from the "MyPrefs_Auto" preferences.
                Utils.OpenApp(activity,getResources().getString(R.string.open_Wtsap),getResources().getString(R.string.open_Wtsap_txt),getResources().getString(R.string.open_Wtsap),"com.whatsapp","whatsap_open",getResources().getString(R.string.wts_not_installed));
           }
        });

        swipeRefreshLayout = rootView.findViewById(R.id.ref_wa_video);
        recyclerView = rootView.findViewById(R.id.recyclerview_wa_video);
        progressBar = rootView.findViewById(R.id.progressbar_wa_video);

        adslayout = rootView.findViewById(R.id.ree);
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = rootView.findViewById(R.id.admob_adaptive_banner);

        // Listing runs before the ad decision below, because the banner is loaded only when
        // arrayList is non-empty.
        populateRecyclerView();
        implementRecyclerViewClickListeners();

        // Ads are requested only when statuses were found; with none, the whole ad container is
        // hidden.
        if (!arrayList.isEmpty()) {
          Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }
        else {
            adslayout.setVisibility(View.GONE);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reuses the refresh that onResume calls, and refresh also stops the
                // spinner.
                refresh();
            }
        });
        return rootView;
    }

    /**
     * Chooses the listing source by API level: above Q (from R on) it reads the persisted document
     * tree, otherwise it reads file system paths directly.
     */
    private void populateRecyclerView() {
        recyclerView.setHasFixedSize(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // The preferences must be loaded here, because GetStatusfor11 reads the saved tree Uri
            // from them.
            sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            if(FastSave.getInstance().getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, false) == false ){

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                }
            }
            GetStatusfor11();
        }
        else {
            recyclerView.setHasFixedSize(true);
            getStatus();

        }
    }
    /**
     * Lists the tree Uri stored under "Uri" by onActivityResult. Any exception is swallowed; on
     * failure the progress bar is hidden and the empty-state message is shown. Entries keep the provider's order and are not
     * sorted by date.
     */
    public void GetStatusfor11(){
        try{
            String filepath = sharedpreferences.getString("Uri","");
            if (filepath!=null) {
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
                    DocumentFile documentFile = DocumentFile.fromTreeUri(activity, Uri.parse(filepath));
                    DocumentFile[] fileDocumentFile = documentFile.listFiles();
                    for(int i = 0;i<fileDocumentFile.length;i++) {
                        Uri treeUri = fileDocumentFile[i].getUri();
                        Model model=new Model(fileDocumentFile[i].getUri().toString(),fileDocumentFile[i].getName());
                      // Only names ending in .mp4 are kept on this path, while getStatus also
                      // accepts .avi, .mkv and .gif.
                      if( model.getName().endsWith(".mp4")){
                            arrayList.add(model);
                        }
                        Log.d("fromTreeUri ",treeUri.toString());
                    }
                    // An empty result hides the spinner and shows both the message and the button
                    // that opens the other app.
                    if(arrayList.size() == 0){
                        progressBar.setVisibility(View.GONE);
                        txt.setVisibility(View.VISIBLE);
                        open_wtsap.setVisibility(View.VISIBLE);

                    }
                    else {
                        // A new Video adapter is built over the whole list in a two-column grid
                        // each time.
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

                        progressBar.setVisibility(View.GONE);
                        txt.setVisibility(View.GONE);
                        open_wtsap.setVisibility(View.GONE);

                        recyclerView.setHasFixedSize(true);
                        wtsapVideo = new Video(activity, arrayList);
                        recyclerView.setAdapter(wtsapVideo);
                        wtsapVideo.notifyDataSetChanged();
                    }

                }
            }
        }catch (Exception ignored){
            progressBar.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);

        }

    }
    /**
     * Builds a system folder-picker intent for the primary storage volume, aims its initial
     * location at the .Statuses folder under Android/media, and starts it with request code 6; the
     * picked tree arrives in onActivityResult.
     */
    public void openDirectory() {
        String rootPath = Environment.getExternalStorageDirectory() + "/";

        boolean exists = (new File(rootPath)).exists();

        String rootPathUri = null;

        if (exists) {
            // Relative path that is appended to the volume's initial Uri; it stays null when the
            // external storage root does not exist.
            rootPathUri = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
        }

        final StorageManager sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);

        StorageVolume volume = null;

        Intent intent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            volume = sm.getPrimaryStorageVolume();
            intent = volume.createOpenDocumentTreeIntent();
        }

        // The picker's default initial Uri is read back as text, so the relative path can be
        // concatenated directly after it without further encoding.
        String scheme = ((Uri) intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI)).toString();
        Log.d("TAG", "INITIAL_URI scheme: " + scheme);


        String stringUri = scheme + rootPathUri;

        Uri uri = Uri.parse(stringUri);

        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);

        Log.d("TAG", "uri: " + uri.toString());

        try {
            // If no activity can handle the picker, the exception is swallowed and nothing is
            // shown.
            startActivityForResult(intent, 6);
        }
        catch (ActivityNotFoundException e) {

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        MenuItem item = menu.findItem(R.id.img_icon);
        MenuItem item1 = menu.findItem(R.id.search);
        MenuItem item2 = menu.findItem(R.id.img_icon1);
        item.setVisible(true);
        item1.setVisible(false);
        item2.setVisible(false);
    }

    /**
     * Routes taps and long presses into selection; a plain tap only toggles an item while an
     * action mode is already open.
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
     * Toggles the item in the adapter, then syncs the action mode with the selection count: it
     * starts the mode on the first selected item, finishes it at zero, and otherwise updates the
     * title. For example, long-pressing two items gives the title "2 selected"; tapping both again
     * brings the count to 0 and finishes the mode.
     */
    private void onListItemSelect(int position) {
        wtsapVideo.toggleSelection(position);
        boolean hasCheckedItems = wtsapVideo.getSelectedCount() > 0;
        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(wtsapVideo), arrayList,new InstanceHandler<>(mInstance)));

            // The root view takes focus so that its key listener receives the back key while the
            // action mode is open.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            rootView.setOnKeyListener( new View.OnKeyListener()
            {
                @Override
                public boolean onKey( View v, int keyCode, KeyEvent event )
                {
                    // Any key event that reaches the root view first finishes an open action mode.
                    if(hasCheckedItems && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }

                    // Acts on any action other than ACTION_UP. It clears this fragment manager's
                    // back stack, and on a second press within the 3000 ms window it also forwards
                    // to the activity's back handling. Returning true consumes the event.
                    if ( keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP)
                    {
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce){
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                doubleBackToExitPressedOnce=false;
                            }
                        }, 3000);
                        return true;

                    }
                    return false;
                }
            } );
        }
        else if (!hasCheckedItems) {
            // there no selected items, finish the actionMode
            if (mActionMode != null) {
                mActionMode.finish();
                mActionMode = null;
            }
        }

        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(wtsapVideo.getSelectedCount() + " selected");

    }
    /**
     * Only forgets the reference and does not call finish, so the mode must already be ending
     * elsewhere; the next selection then starts a new mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    private void saveAll() {

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Save All Status");
        // Because setCancelable(false) is set, the dialog closes only through its Yes or No
        // buttons.
        builder.setMessage("This Action will Save hd the available Video Statuses... \nDo you want to Continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        File destination = new File(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp/Media/.Statuses/").toString());
                        File[] listFile = destination.listFiles();
                        int imageList = wtsapVideo.getItemCount();
                        if (imageList != 0) {
                            for (File file : listFile) {
                                try {
                                    String fileName = file.getName();
                                    if (fileName.endsWith(".mp4") ||
                                            fileName.endsWith(".avi") ||
                                            fileName.endsWith(".mkv") ||
                                            fileName.endsWith(".gif")
                                    ) {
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
      final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        // The button colours are set in onShow, because getButton returns the buttons only after
        // the dialog has been created and shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button yButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                yButton.setTextColor(getResources().getColor(R.color.black_overlay));
                Button nButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                nButton.setTextColor(getResources().getColor(R.color.black_overlay));
            }
        });
        alertDialog.show();


    }
    /**
     * Walks up from the app's external files directory to the storage root, then lists the status
     * folder under Android/media, falling back to the older path at the root when that folder is
     * missing. Files are sorted newest first by last-modified time and filtered to .mp4, .avi,
     * .mkv and .gif before the adapter is built.
     */
    public void getStatus() {
        // For example, from <root>/Android/data/<package>/files, getParent gives
        // <root>/Android/data/<package>; the next three getParent calls give Android/data, Android
        // and finally <root>.
        File  rootDirectory= new File(activity.getExternalFilesDir(null).getParent());
        File new1= new File(rootDirectory.getParent());  //Android/data/
        File new2= new File(new1.getParent());  //Android/
        File new3= new File(new2.getParent());  // root

        File newStatus = new File(new3,"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");

        if(newStatus.exists()){
            Log.d("path", newStatus.getAbsolutePath());
            File[] images = new File(new3,"/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/").listFiles();
            // listFiles returns null when the folder cannot be read; a null or empty array skips
            // both the sort and the filter.
            if (images != null && images.length >= 1) {
                // LASTMODIFIED_REVERSE puts the most recently modified file first, so the newest
                // statuses appear at the top of the grid.
                Arrays.sort(images, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                if (images != null) {

                    for (File image : images) {
                        if (image.getName().endsWith(".mp4") ||
                                image.getName().endsWith(".avi") ||
                                image.getName().endsWith(".mkv") ||
                                image.getName().endsWith(".gif")
                        ) {
                            Model model = new Model(image.getAbsolutePath(), image.getName());
                            arrayList.add(model);

                        }
                    }
                }
            }
        }
        else {
            // Fallback folder, used only when the media path does not exist; the same sort and
            // extension filter apply.
            File oldStatus = new File(new3,"/WhatsApp/Media/.Statuses/");
            File[] images = oldStatus.listFiles();
            if (images != null && images.length >= 1) {
                Arrays.sort(images, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                if (images != null) {
                    for (File image : images) {
                        if (image.getName().endsWith(".mp4") ||
                                image.getName().endsWith(".avi") ||
                                image.getName().endsWith(".mkv") ||
                                image.getName().endsWith(".gif")
                        ) {
                            Model model = new Model(image.getAbsolutePath(), image.getName());
                            arrayList.add(model);

                        }
                    }
                }
            }
        }
        // The progress bar is hidden in both branches; only the empty branch shows the message and
        // the open-app button.
        if(arrayList.size() == 0){
            progressBar.setVisibility(View.GONE);
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.VISIBLE);
        }

        else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            wtsapVideo = new Video(activity, arrayList);
            recyclerView.setAdapter(wtsapVideo);
            wtsapVideo.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }
    /**
     * Every resume repopulates the list. On first launch, with the "whatsap_open" preference true
     * (its default), it clears the first-launch flag and detaches and reattaches the fragment
     * tagged "FragmentsVideo", which rebuilds its view. Any exception in this block is swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            refresh();
            resumeCount++;
            SharedPreferences mSharedPreferences;
            mSharedPreferences = activity.getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE);
            boolean open = mSharedPreferences.getBoolean("whatsap_open", true);
            if(session.isFirstTimeLaunch() ){
                if(session.isFirstTimeLaunch()) {
                    if (open) {
                        // The flag is cleared before the transaction, so the reattached fragment's
                        // next resume does not repeat the reattach.
                        session.setFirstTimeLaunch(false);
                        Fragment myFragment = getFragmentManager().findFragmentByTag("FragmentsVideo");
                        FragmentTransaction ft = getFragmentManager().beginTransaction();
                        ft.detach(myFragment);
                        ft.attach(myFragment);
                        ft.commit();
                    }
                }
            }
        }catch (Exception e){

        }

    }

    /**
     * Fills the shared dialog with the delete layout and shows it. Confirming calls deleteRows and
     * then dismisses; cancelling only dismisses. setCancelable(false) stops a back press or an
     * outside tap from closing it.
     */
    public void delete(){
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This drawable resource replaces the transparent background set on the line above.
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView txt_cancel=dialog.findViewById(R.id.txt_cancel);
        TextView txt_delete=dialog.findViewById(R.id.txt_delete);
        txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRows();
                dialog.dismiss();
            }
        });
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.setCancelable(false);
    }
    /**
     * Walks the selection from its highest index down, so each removal does not shift the
     * positions of entries still to be removed. For example, with positions 1 and 3 selected, 3 is
     * removed first and position 1 still points at the same item.
     */
    public void deleteRows() {
        SparseBooleanArray selected = wtsapVideo.getSelectedIds();
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //Remove selected items following the ids
                arrayList.remove(selected.keyAt(i));
                wtsapVideo.notifyDataSetChanged();
            }
        }
        Toast.makeText(getActivity(), selected.size() + " :"+getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();
        //Close CAB
        mActionMode.finish();
    }
    /**
     * Finishes any open action mode first, so no selection refers to rows that are about to
     * change. It then gives the adapter an empty list, reruns populateRecyclerView and stops the
     * swipe spinner.
     */
    public void refresh() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        if (wtsapVideo != null) {
            wtsapVideo.updateData(new ArrayList<Model>());
        }
        populateRecyclerView();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Handles the folder-picker result. A result is processed only when data is present and
     * resultCode is RESULT_OK (-1), and the tree Uri is accepted only if its path ends in
     * ".Statuses". The read grant is made persistent, the Uri is saved under "Uri" for
     * GetStatusfor11, the FastSave flag is set, and ActivityMain is started with two extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == -1) {
            if (data != null) {
                Uri treeUri = data.getData();

                if (treeUri.getPath().endsWith(".Statuses") ){

                    Log.d("TAG", "onActivityResult: "+treeUri);
                    int takeFlags;
                    // Only the read-grant bit is kept from the result's flags, since
                    // takePersistableUriPermission accepts only permissions that were actually
                    // granted.
                    takeFlags=(data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        activity.getContentResolver().takePersistableUriPermission(treeUri, takeFlags);
                    }
                    SharedPreferences.Editor medit = sharedpreferences.edit();
                    medit.putString("Uri",treeUri.toString());
                    // commit writes synchronously, so the Uri is stored before the new activity
                    // starts and reads it back.
                    medit.commit();
                    Log.d("TAG", "onActivity: "+treeUri);

                    FastSave.getInstance().saveBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED,true);

                    Intent intent =new Intent(getActivity(), ActivityMain.class);
                    intent.putExtra("WA_re_photos", "WA_re_photos");
                    intent.putExtra("Wtsap_data", "Wtsap");
                    startActivity(intent);
                }
                else {
                    Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
                }
            }

            else if (requestCode == REQUEST_LOAD_IMAGE) {
                if (data != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            refresh();
                        }
                    }
                    if (resultCode == Activity.RESULT_CANCELED) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            refresh();
                        }
                    }
                }
            }
        }
    }
}
