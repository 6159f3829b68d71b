/*
 * Shows the media saved under Download/StatusSaver_GT_Business on shared storage, in two views
 * over the same folder. The first is a two-column RecyclerView of Model entries built by
 * getStatus, with long-click multi-select in an action mode. The second is a GridView of File
 * entries built by imageReader, visible only while the search text passed to passDataToFragment is
 * non-empty. The grid reads recyclerViewItemsFilteredi, which starts as the same object as list
 * and is swapped by GridAdapter's filter; grid row handlers record the file they act on in the
 * static fields selectedFilePath and psnnnb1.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedImages;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_business;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionModeSaved;
import com.ixvanor.whatstatus.tablayout.Tab2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class Saved_Img_business extends Fragment implements Tab2.FragmentCommunicatorImgs {

    AdRequest adRequest;
    FrameLayout admob_adaptiveAdContainer;
    GridAdapter adapter;
    Context context;
    /**
     * Path of the grid file last shared, deleted, sent or opened; static, so there is one value
     * for every instance and it outlives the fragment.
     */
    public static String selectedFilePath = "";
    /**
     * Grid position that goes with selectedFilePath, written in the same handlers.
     */
    public static int psnnnb1;
    public static String pendingPath;
    /**
     * Static, so the count spans every instance of this fragment and is never reset here.
     */
    public static int resumeCount;
    Object MyObject;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    /**
     * Set to true by the grid filter as soon as a file name matches; the row handlers then index
     * into recyclerViewItemsFilteredi instead of list.
     */
    boolean filtered;
    GridView gv;
    /**
     * Full grid list from imageReader, newest first; the filter always searches this list, never
     * the filtered one.
     */
    ArrayList<File> list;
    private final ArrayList<File> itemList = new ArrayList<>();
    /**
     * What the grid shows. After onCreateView, onResume or an empty search it is the very same
     * object as list, so removing from it then also removes from list.
     */
    ArrayList<File> recyclerViewItemsFilteredi;
    Fragment frg;
    Dialog dialog;
    String data;
    List listi;
    FloatingActionButton fab;
    SharedPreferences sharedPreferenceanlgchkk;
    private MenuItem itemToHide;
    /**
     * True for 3000 ms after a back key handled by the fragment's key listener; a second back
     * press inside that window also calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Models for the RecyclerView, filled by getStatus; the same list reference is passed to the
     * adapter and to the action-mode callback, and deleteRows removes from it.
     */
    ArrayList<Model> arrayList = new ArrayList();
    /**
     * Non-null only while the selection action mode is open; its null test decides whether a plain
     * tap selects a row.
     */
    private ActionMode mActionMode;
    private Saved_Img_business mInstance;
    private MenuItem itemToShow;
    TextView txt;
    int pos;
    GridAdapter adapter1;
    private MenuItem itemtohide1;
    FragmentTransaction ft=null;
    FragmentActivity activity;
    public RelativeLayout adslayout ;
    TextView phetxt;
    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    SavedImgsVids_business savedImgVid_businessadapter;
    private View view;


    /**
     * Orders by dateTime, earliest first, as Date.compareTo does; both objects need a non-null
     * date or compareTo throws NullPointerException.
     */
    public static class MyObject implements Comparable<MyObject> {
        private Date dateTime;

        public Date getDateTime() {
            return dateTime;
        }

        public void setDateTime(Date dateTime) {
            this.dateTime = dateTime;
        }

        @Override
        public int compareTo(MyObject o) {
            return getDateTime().compareTo(o.getDateTime());
        }
    }
    /**
     * Only drops the reference; the mode itself is not finished here. The next long click then
     * sees null and starts a new mode.
     */
    public void setNullToActionMode () {
        if (mActionMode != null)
            mActionMode = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context =context;
    }

    /**
     * Asks for confirmation before deleteRows, reusing the one Dialog built in onCreateView;
     * setting the content view replaces whatever a grid row's delete prompt put there. The dialog
     * is non-cancelable, so only its two buttons close it, and it is not shown at all while the
     * activity is finishing.
     */
    public void delete() {
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        TextView txt_delte = (TextView) dialog.findViewById(R.id.txt_delete);
        txt_delte.setOnClickListener(new View.OnClickListener() {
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
        if (!activity.isFinishing()) {
            dialog.show();
        }
        dialog.setCancelable(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setHasOptionsMenu makes the host call onPrepareOptionsMenu below; the cast that follows
        // requires the host activity to be a Tab2, otherwise it throws ClassCastException.
        setHasOptionsMenu(true);
        ((Tab2) getActivity()).setFragmentCommunicatorImgs(this::passDataToFragment);//registers with Tab2 to receive the filter text

    }
    /**
     * Runs on every view creation, including the detach and attach done after a grid delete, so
     * the folder is read again and both views are rebuilt each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_saved_img, container, false);
        setHasOptionsMenu(true);
        mInstance = this;
        activity = (FragmentActivity) getActivity();
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.ref);
        phetxt = view.findViewById(R.id.pgetxt);

        SharedPreferences sharedPreference = getActivity().getSharedPreferences(
                "settings_prefs", Context.MODE_PRIVATE
        );
        sharedPreferenceanlgchkk = sharedPreference;
        // One dialog per view, shared by delete and by every grid row's delete button.
        dialog = new Dialog(getActivity());
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_imgvid);

        progressBar = view.findViewById(R.id.progressbar_wa);

        // Grid list, read recursively; giving recyclerViewItemsFilteredi the same object means the
        // grid starts unfiltered.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/"));
        recyclerViewItemsFilteredi = list;

        adapter = new GridAdapter();
        gv = (GridView) view.findViewById(R.id.gridview);

        // The grid stays hidden until passDataToFragment gets non-empty text; the RecyclerView is
        // the default view.
        gv.setVisibility(View.GONE);
        gv.setAdapter(adapter);

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = (NativeAdLayout)view.findViewById(R.id.native_ad_container);

        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);
        adslayout = view.findViewById(R.id.ree);
        adapter.notifyDataSetChanged();
        // An empty grid list, which includes a folder imageReader could not list, shows the
        // placeholder text and hides the ad area; otherwise the placeholder is hidden and the
        // banner is loaded through Utils.showBannerAd.
        if (recyclerViewItemsFilteredi.isEmpty()){

            phetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);

        } else {
            gv =  view.findViewById(R.id.gridview);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            gv.invalidateViews();
            phetxt.setVisibility(View.GONE);
            Utils.showBannerAd(activity, admob_adaptiveAdContainer,60,adRequest, nativeBannerAd, nativeAdLayout);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // Pull-to-refresh rebuilds the RecyclerView through refresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // populateRecyclerView creates savedImgVid_businessadapter, which the touch callbacks and
        // refresh then use.
        populateRecyclerView();
        implementRecyclerViewClickListeners();
        return view;
    }

    /**
     * Walks the selection from its highest position down, so each removal leaves lower positions
     * unchanged. With positions 1 and 3 selected, 3 is removed first, then 1; in the other order
     * the former 3 would have shifted to 2. It ends by finishing the action mode, so it expects
     * one to be open.
     */
    public void deleteRows() {
        SparseBooleanArray selected = savedImgVid_businessadapter.getSelectedIds();

        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                arrayList.remove(selected.keyAt(i));
                savedImgVid_businessadapter.notifyDataSetChanged();
            }
        }
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();
        mActionMode.finish();
    }


    /**
     * Finishes any open action mode first, so no selection outlives the rebuild. It then gives the
     * adapter an empty list and runs populateRecyclerView, which builds a new adapter over
     * arrayList. setRefreshing(false) stops the spinner whether the call came from a pull or from
     * onResume.
     */
    public void refresh() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        savedImgVid_businessadapter.notifyDataSetChanged();
        savedImgVid_businessadapter.updateData(new ArrayList<Model>());
        populateRecyclerView();

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This implements click listeners on RecyclerView items
     * for performing actions on click and long clicks
     */

    private void implementRecyclerViewClickListeners() {
        // Callbacks receive adapter positions; a plain tap does nothing while no action mode is
        // open.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {
            @Override
            public void onClick(View view, int position) {
                //If ActionMode not null select item
                if (mActionMode != null)
                    onListItemSelect(position);
            }

            @Override
            public void onLongClick(View view, int position) {
                // onListItemSelect starts the action mode on the first selection and finishes it
                // when the toggle leaves no item selected; an open mode keeps its selection.
                //Select item on long click
                onListItemSelect(position);

            }
        }));
    }

    /**
     * @param position Item position in RecyclerView
     *                 This method uses adapter to set items as selected
     *                 And sets title of ActionBar on item selection
     */
    private void onListItemSelect(int position) {

        savedImgVid_businessadapter.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = savedImgVid_businessadapter.getSelectedCount() > 0;//Check if any items are already selected or not

        // A mode is started only for the first selection; later toggles reuse it and only change
        // its title.
        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionModeSaved(getActivity(), new GenericAdapter<>(savedImgVid_businessadapter), arrayList,new InstanceHandler<>(mInstance)));
            // The fragment root takes focus so that the key listener set next receives the back
            // key.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // hasCheckedItems is true inside this listener, since this branch requires it, so any
            // key event first finishes an open mode. A back key down pops the whole back stack; a
            // second one within 3000 ms also calls onBackPressed, because the flag is set only
            // after the check. Nothing in this class removes the listener, so it keeps acting
            // after the mode ends.
            view.setOnKeyListener((v, keyCode, event) -> {
                if (hasCheckedItems && mActionMode != null) {
                    mActionMode.finish();
                    mActionMode = null;
                }
                if (keyCode ==KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                    getFragmentManager().popBackStack(null,
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);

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
            });
        } else if (!hasCheckedItems) {
            // there no selected items, finish the actionMode
            if (mActionMode != null) {
                mActionMode.finish();
                mActionMode = null;
            }
        }

        // Example: three selected rows give the title "3 selected".
        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(savedImgVid_businessadapter.getSelectedCount() + " selected");
    }

    /**
     * 99 is the request code of every SavedImages launch from the grid. On RESULT_OK, the row at
     * the position the grid click saved under "index" in settings_prefs is removed, defaulting to
     * 0; getInt returns an int, so remove drops by position. While the grid is unfiltered, this
     * removes it from list too.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            recyclerViewItemsFilteredi.remove(sharedPreferenceanlgchkk.getInt("index", 0));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a Model for each file directly in the folder whose name ends in one of seven
     * lowercase extensions, newest first, keeping whatever arrayList already holds; subfolders are
     * not entered. listFiles returns null for a missing or unreadable folder, which skips both the
     * sort and the loop, so the placeholder shows if arrayList is still empty.
     */
    private void getStatus() {
        // The shared storage root, the same one the grid list reads.
        File f3 = Environment.getExternalStorageDirectory();
        Log.d("path", new File(f3, "/Download/StatusSaver_GT_Business/").getAbsolutePath());
        File[] files = new File(f3, "/Download/StatusSaver_GT_Business/").listFiles();
        if(files!=null && files.length>=1){
            // LASTMODIFIED_REVERSE puts the most recently modified file first.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (files != null) {
            for (File file : files) {
                // The test is case-sensitive: "photo.JPG" is skipped.
                if (file.getName().endsWith(".jpg") ||
                        file.getName().endsWith(".jpeg") ||
                        file.getName().endsWith(".png") ||
                        file.getName().endsWith(".mp4") ||
                        file.getName().endsWith(".avi") ||
                        file.getName().endsWith(".mkv") ||
                        file.getName().endsWith(".gif")) {
                    Log.d("pathFile", file.getName());
                    Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);
                    System.out.println("File :" + file);
                    phetxt.setVisibility(View.GONE);
                } else {
                    Log.d("pathFile", "File Not Found");
                }
            }

        }
        if (arrayList.size() == 0) {
            phetxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            phetxt.setVisibility(View.GONE);
        }
    }

    /**
     * getStatus must fill arrayList before the new adapter is built over it. The progress bar is
     * hidden whatever getStatus found.
     */
    private void populateRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        getStatus();
        savedImgVid_businessadapter = new SavedImgsVids_business(activity, arrayList);
        recyclerView.setAdapter(savedImgVid_businessadapter);
        savedImgVid_businessadapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

        /**
         * Receives the search text registered for in onCreate; the text must be non-null. Empty
         * text returns to the RecyclerView. Any other text brings in the grid and starts an
         * asynchronous filter, whose results replace recyclerViewItemsFilteredi later, on the UI
         * thread.
         */
        @Override
    public void passDataToFragment(String someValue) {

            if (someValue.length() == 0) {
                gv.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);

            } else {
                gv.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                adapter.getFilter().filter(someValue);

            }

    }

    /**
     * Collects ".jpg" and ".mp4" files under root, entering subfolders depth-first; each folder is
     * sorted newest first, and a subfolder's files land where the subfolder falls in that order.
     * Example: root holding new.jpg and an older folder sub with clip.mp4 and pic.png gives
     * [new.jpg, clip.mp4]. An unlistable root makes listFiles return null, so Arrays.sort throws
     * NullPointerException, which is caught, and an empty list is returned.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> list = new ArrayList<>();

        File[] files = root.listFiles();

        try {

            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            for (File file : files) {
                if (file.isDirectory()) {
                    list.addAll(imageReader(file));
                } else {
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".mp4")) {
                        list.add(file);
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return list;
    }

    /**
     * refresh runs on every resume, so the RecyclerView is rebuilt from the folder each time. Once
     * allowRefresh is true, refresh runs again and the grid list is reread. Before that,
     * list.clear() empties the old list object, which was also the grid's list if the grid was
     * unfiltered.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();

        resumeCount += 1;
        if (allowRefresh) {
            allowRefresh = true;
            refresh();

            list.clear();
            list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/"));
            recyclerViewItemsFilteredi = list;
            adapter = new GridAdapter();
            // Looked up in the activity's view hierarchy rather than in the fragment's own view.
            gv =  (getActivity()).findViewById(R.id.gridview);
            gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts false; onPause sets it to true and nothing here sets it back, so every resume after
     * the first pause rereads the grid list.
     */
    private boolean allowRefresh = false;

    @Override
    public void onPause() {
        super.onPause();
        if (allowRefresh == false) {
            allowRefresh = true;
        }
    }

    /**
     * Both ids must be in the menu: findItem returns null for a missing id, and setVisible would
     * then throw.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item_1 = menu.findItem(R.id.img_icon);//get menu Item here
        MenuItem item_2 = menu.findItem(R.id.img_icon1);//get menu Item here
        item_1.setVisible(false);
        item_2.setVisible(false);
    }

    /**
     * Reads recyclerViewItemsFilteredi on every call, so replacing that field and calling
     * notifyDataSetChanged changes the rows. Every item id is 0.
     */
    class GridAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return recyclerViewItemsFilteredi.size();
        }

        @Override
        public Object getItem(int position) {
            return recyclerViewItemsFilteredi.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View v1 = getLayoutInflater().inflate(R.layout.item_imageview, viewGroup, false);
            ImageView imageView = v1.findViewById(R.id.imageview);
            RelativeLayout btn_share = v1.findViewById(R.id.share);
            RelativeLayout btn_delete = v1.findViewById(R.id.delete);
            RelativeLayout btn_repost = v1.findViewById(R.id.repost);
            ImageView setas = v1.findViewById(R.id.setas);

            // Only paths ending in "mp4" keep the video view visible.
            if (!getItem(i).toString().endsWith("mp4")) {
                v1.findViewById(R.id.video).setVisibility(View.GONE);
            }
            // Glide loads the file path center-cropped, using the application context, so the
            // request is tied to the application rather than to this fragment.
            Glide.with(getActivity().getApplicationContext()).load(getItem(i).toString()).apply(RequestOptions.centerCropTransform()).into(imageView);
            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (filtered == true) {
                        selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                    } else {
                        selectedFilePath = String.valueOf(list.get(i));
                    }
                    psnnnb1 = i;

                    Intent shareFile = new Intent(Intent.ACTION_SEND);
                    shareFile.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareFile.setType(selectedFilePath.endsWith("mp4") ? "video/*" : "image/*");

                    // The authority is the package name plus ".provider"; it must match a
                    // FileProvider declared for this app, or getUriForFile throws
                    // IllegalArgumentException.
                    shareFile.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            new StringBuffer().append(getActivity().getPackageName()).append(".provider").toString(), new File(selectedFilePath)));

                    shareFile.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    // Extra text: the recommend string, the app name, and a store link built from
                    // this package name.
                    String refString = ("\n" + getResources().getString(R.string.recommend) + " " + getActivity().getString(R.string.appname) + "\n\n") + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    shareFile.putExtra(Intent.EXTRA_TEXT, refString);
                    startActivity(Intent.createChooser(shareFile, getResources().getString(R.string.share_via)));
                }
            });

            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the fragment's single dialog, replacing its content view with the
                    // delete layout each time.
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                    TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
                    TextView txt_delte = (TextView) dialog.findViewById(R.id.txt_delete);
                    txt_delte.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (filtered == true) {
                                selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                            } else {
                                selectedFilePath = String.valueOf(list.get(i));
                            }
                            psnnnb1 = i;

                            // Deletes only when the file exists; otherwise the dialog just closes,
                            // with no toast.
                            File fileDelete = new File(selectedFilePath);

                            if (fileDelete.exists()) {
                                fileDelete.getAbsoluteFile().delete();
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();
                                // After 500 ms, unless the fragment is no longer added, the media
                                // scanner is sent the path and a detach then attach rebuilds the
                                // view through onCreateView, which rereads the folder.
                                // commitAllowingStateLoss lets that commit go through even after
                                // state has been saved. The runnable reads the static
                                // selectedFilePath when it runs.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (!isAdded()) return; // the page was closed meanwhile
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(new File(selectedFilePath)));
                                        getActivity().sendBroadcast(intent);
                                        adapter.notifyDataSetChanged();

                                        getFragmentManager().beginTransaction().detach(Saved_Img_business.this).attach(Saved_Img_business.this).commitAllowingStateLoss();
                                    }
                                }, 500);
                            }
                            dialog.dismiss();
                        }
                    });
                    txt_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog.dismiss();
                        }
                    });

                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                    // Non-cancelable: back and outside touches do not close it, only the two
                    // buttons do.
                    dialog.setCancelable(false);
                }
            });

            btn_repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (filtered == true) {
                        selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                    } else {
                        selectedFilePath = String.valueOf(list.get(i));
                    }
                    psnnnb1 = i;
                    // Same provider authority as the share button.
                    Uri imgUri = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            new StringBuffer().append(getActivity().getPackageName()).append(".provider").toString(),
                            new File(selectedFilePath));
                    // send the file straight to WhatsApp Business
                    try {
                        // setPackage limits the send to that one app package; if it is not
                        // installed, startActivity throws ActivityNotFoundException and a toast is
                        // shown instead.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType(selectedFilePath.endsWith("mp4") ? "video/*" : "image/*");
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Every row opens SavedImages with the "Wtsap_businuess" extra; rows whose
                    // path does not end in "jpg" add "hideitem".
                    if (getItem(i).toString().endsWith("jpg")) {

                        // Saves the tapped position under "index" (read back by onActivityResult)
                        // and chknmbr as false in settings_prefs before any launch, all with
                        // request code 99.
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr",false);
                        editor.putInt("index",i);
                        editor.apply();
                        // Three launches: filtered passes the filtered list as "filterlist";
                        // unfiltered with data non-null passes itemList as "sortlist"; otherwise
                        // recyclerViewItemsFilteredi goes as "Simplelist" with the file name as
                        // "Img_path". The lists travel as Serializable extras, since ArrayList and
                        // File both implement Serializable.
                        if (filtered == true) {
                            selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                            psnnnb1 = i;
                            final Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                            intent.putExtra("filterdata", "filterdata");
                            intent.putExtra("filterlist", recyclerViewItemsFilteredi);
                            startActivityForResult(intent, 99);

                        } else if (filtered == false && data != null) {
                            System.out.println("Sorted_data :" + String.valueOf(itemList));
                            // If itemList has no entry at i, get throws IndexOutOfBoundsException
                            // and the catch falls back to the "Simplelist" launch; for example, an
                            // empty itemList and i = 0.
                            try {
                                selectedFilePath = String.valueOf(itemList.get(i));
                                psnnnb1 = i;
                                String name = (String) itemList.get(i).getName();

                                final Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                                intent.putExtra("sortlist", itemList);
                                intent.putExtra("Img_path", name);
                                startActivityForResult(intent, 99);

                            } catch (Exception e) {
                                selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                                psnnnb1 = i;
                                String name = (String) recyclerViewItemsFilteredi.get(i).getName();

                                final Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                                intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                intent.putExtra("Img_path", name);
                                startActivityForResult(intent, 99);
                            }
                        } else {
                            selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                            psnnnb1 = i;
                            String name = (String) recyclerViewItemsFilteredi.get(i).getName();
                            final Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                            intent.putExtra("Img_path", name);
                            intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                            startActivityForResult(intent, 99);

                        }

                    }
                    else {

                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr",false);
                        editor.putInt("index",i);
                        editor.apply();
                        // For these files, the filtered launch and the itemList launch add
                        // "hideitem"; the fallback and plain launches instead add "simple" and
                        // pass the name as "Vid_path".
                        if (filtered == true) {
                            selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                            psnnnb1 = i;
                            final Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                            intent.putExtra("filterdata", "filterdata");
                            intent.putExtra("filterlist", recyclerViewItemsFilteredi);
                            intent.putExtra("hideitem","hideitem");
                            startActivityForResult(intent, 99);

                        } else if (filtered == false && data != null) {
                            System.out.println("Sorted_data :" + String.valueOf(itemList));
                            try {
                                selectedFilePath = String.valueOf(itemList.get(i));
                                psnnnb1 = i;
                                String name = (String) itemList.get(i).getName();

                                final Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                                intent.putExtra("sortlist", itemList);
                                intent.putExtra("hideitem","hideitem");
                                startActivityForResult(intent, 99);

                            } catch (Exception e) {
                                selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                                psnnnb1 = i;
                                String name = (String) recyclerViewItemsFilteredi.get(i).getName();

                                final Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                                intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                intent.putExtra("simple", "simple");
                                intent.putExtra("Vid_path", name);
                                startActivityForResult(intent, 99);
                            }
                        } else {
                            selectedFilePath = String.valueOf(recyclerViewItemsFilteredi.get(i));
                            psnnnb1 = i;
                            String name = (String) recyclerViewItemsFilteredi.get(i).getName();
                            final Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap_businuess","Wtsap_businuess");
                            intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                            intent.putExtra("simple", "simple");
                            intent.putExtra("Vid_path", name);
                            startActivityForResult(intent, 99);

                        }
                    }
                }
            });
            return v1;
        }

        @Override
        public Filter getFilter() {
            // Each call builds a new Filter. Example: with list [IMG_01.jpg, clip.mp4], the text
            // "CLIP" keeps [clip.mp4] and sets filtered; empty text restores list itself.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Runs on a worker thread. Matching is a case-insensitive substring test on
                    // the file name only, so "img" matches IMG_01.jpg. The outer field is set only
                    // in publishResults, on the UI thread.
                    String charString = constraint.toString();
                    // Starts from what is shown, so a RuntimeException during matching publishes
                    // the current rows unchanged.
                    ArrayList<File> results = recyclerViewItemsFilteredi;
                    if (charString.isEmpty()) {
                        results = list;
                    } else {
                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File name : list) {
                                if (name.getName().toLowerCase().contains(charString.toLowerCase())) {

                                    filteredList.add(name);
                                    // Set on the filter's worker thread, and only when at least
                                    // one name matches.
                                    filtered = true;
                                }

                            }
                            results = filteredList;
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;

                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Replaces the grid's list on the UI thread; the cast is unchecked because
                    // values is typed Object.
                    recyclerViewItemsFilteredi = (ArrayList < File >) results.values;

                    notifyDataSetChanged();
                }
            };
        }
    }
}
