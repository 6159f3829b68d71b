/*
 * Lists saved media from the Download/StatusSaver_GT_Business_Parallal folder on shared storage in
 * two views that take turns on screen. One is a two-column RecyclerView of the folder's top-level
 * media with multi-select through an action mode; the other is a GridView that is shown only while
 * non-empty search text arrives through passDataToFragment, filtered by file name. Each grid tile
 * can share, delete, send to one fixed app package, or open the SavedImages viewer, which returns
 * to onActivityResult under request code 99. arrayList backs the RecyclerView adapter, while list
 * and recyclerViewItemsFilteredi back the grid, and the static f and psnnnb2 record the last tile
 * acted on. onResume rebuilds the RecyclerView every time and, once the fragment has been paused,
 * rebuilds the grid list from disk too.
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
import com.ixvanor.whatstatus.adapters.SavedImgsVids_business_pr;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionModeSaved;
import com.ixvanor.whatstatus.tablayout.Tab2;
import com.ixvanor.whatstatus.tablayout.Tab4;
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

/**
 * Search text reaches this fragment through passDataToFragment, which onCreate registers with the
 * host activity.
 */
public class Saved_Img_businues_pr extends Fragment implements Tab2.FragmentCommunicatorImgs {
    GridView gv;
    /**
     * Grid adapter currently attached to gv; onCreateView and onResume replace it, and
     * passDataToFragment filters through whichever instance is current.
     */
    GridAdapter adapter;
    GridAdapter adapter1;
    /**
     * Full grid source, read recursively by imageReader and holding only .jpg and .mp4 files; the
     * filter always searches this list, never the filtered one.
     */
    ArrayList<File> list;
    Context context;
    /**
     * List the grid actually displays and the one getCount and getItem index into. It starts as
     * the same reference as list, and publishResults swaps in the filter output.
     */
    ArrayList<File> recyclerViewItemsFilteredi;
    /**
     * Set to true in performFiltering as soon as one name matches; the tile click handlers use it
     * to choose between recyclerViewItemsFilteredi and list for the tapped position.
     */
    boolean filtered;
    /**
     * Path of the file the most recent grid action used. It is static, so every instance of this
     * fragment and any other class reading it share the same value.
     */
    public static String f = "";
    SharedPreferences sharedPreferenceanlgchkk;
    /**
     * Position of the last tile acted on; static and shared in the same way as f.
     */
    public static int psnnnb2;

    ProgressBar progressBar;
    private final ArrayList<File> itemList = new ArrayList<>();

    SwipeRefreshLayout swipeRefreshLayout;
    SavedImgsVids_business_pr savedImgVid_businessparalel;
    RecyclerView recyclerView;
    /**
     * Backing list of the RecyclerView adapter; getStatus appends Model entries to it and
     * deleteRows removes entries from it by index.
     */
    ArrayList<Model> arrayList = new ArrayList<>();

    List listi;
    /**
     * Non-null only while the multi-select toolbar is showing; onClick, deleteRows and refresh all
     * branch on it.
     */
    private ActionMode mActionMode;
    TextView phetxt, txt;
    public static String s1;
    private View view;
    Object MyObject;

    FloatingActionButton fab;
    FragmentActivity activity;
    Fragment frg;
    /**
     * One Dialog reused for every delete confirmation; each use replaces its content view and
     * listeners before showing it.
     */
    Dialog dialog;
    private Saved_Img_businues_pr mInstance;
    /**
     * Back-key flag that stays true for 3000 ms after a back press, so a second press inside that
     * window calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    FragmentTransaction ft = null;
    String data;
    TextView open_wtsap;
    int pos;

    private MenuItem itemToHide;
    private MenuItem itemToShow;
    private MenuItem itemtohide1;

    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;

    AdRequest adRequest;
    FrameLayout admob_adaptiveAdContainer;
    public RelativeLayout adslayout;

    /**
     * Static counter that onResume increments on every resume, shared across instances.
     */
    public static int s11;

    /**
     * False until the first onPause, so only the second and later onResume calls take the
     * grid-rebuild branch.
     */
    private boolean allowRefresh = false;

    /**
     * Drops the reference without calling finish, so the next long-press in onListItemSelect
     * starts a fresh action mode instead of updating a closed one.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the repost handler, which reads string resources and the package name through
        // this context.
        this.context = context;
    }

    /**
     * Orders by dateTime ascending; both objects need a non-null date, or compareTo throws
     * NullPointerException.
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
        public int compareTo(@NonNull MyObject compareObject) {
            return this.getDateTime().compareTo(compareObject.getDateTime());
        }
    }

    /**
     * Confirmation dialog for bulk deletion of the RecyclerView selection; confirming calls
     * deleteRows, which finishes mActionMode, so this must only be called while an action mode is
     * active.
     */
    public void delete() {
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);

        TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        TextView txt_delete = dialog.findViewById(R.id.txt_delete);

        // deleteRows runs before dismiss so the toast and the list change happen while the dialog
        // is still attached.
        txt_delete.setOnClickListener(v -> { deleteRows(); dialog.dismiss(); });

        txt_cancel.setOnClickListener(v -> dialog.dismiss());

        // Avoids showing a window for an activity that is already going away; setCancelable(false)
        // then means only the two buttons close the dialog.
        if (!activity.isFinishing())
            dialog.show();
        dialog.setCancelable(false);
    }

    public Saved_Img_businues_pr() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Menu participation lets onPrepareOptionsMenu run. The next statement requires the host
        // activity to be a Tab4 (otherwise the cast throws ClassCastException) and registers
        // passDataToFragment so search text reaches this fragment.
        setHasOptionsMenu(true);
        ((Tab4) getActivity()).setFragmentCommunicatorImgs(this::passDataToFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Builds both views: the grid list is read here, but the grid stays hidden; then the
        // RecyclerView is filled and its touch listeners are attached.
        view = inflater.inflate(R.layout.fragment_saved_img, container, false);
        setHasOptionsMenu(true);
        mInstance = this;
        activity = getActivity();
        swipeRefreshLayout = view.findViewById(R.id.ref);
        phetxt = view.findViewById(R.id.pgetxt);
        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        dialog = new Dialog(getActivity());

        recyclerView = view.findViewById(R.id.recyclerview_imgvid);
        progressBar = view.findViewById(R.id.progressbar_wa);
        // The grid reads the same folder as getStatus.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/"));
        // Same reference, not a copy, so until a filter publishes, removing from one list removes
        // from the other.
        recyclerViewItemsFilteredi = list;
        adapter = new GridAdapter();
        gv = (GridView) view.findViewById(R.id.gridview);
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);

        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);

        adslayout = view.findViewById(R.id.ree);
        // The grid stays hidden until passDataToFragment receives non-empty text; the RecyclerView
        // is the default view.
        gv.setVisibility(View.GONE);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The emptiness check uses only the recursive jpg/mp4 list; getStatus later sets phetxt
        // again from its own, wider extension set.
        if (recyclerViewItemsFilteredi.isEmpty()) {
            phetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        } else {
            gv = (GridView) view.findViewById(R.id.gridview);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            gv.invalidateViews();
            phetxt.setVisibility(View.GONE);
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // populateRecyclerView must run before a touch can reach onListItemSelect, which
        // dereferences savedImgVid_businessparalel.
        populateRecyclerView();
        implementRecyclerViewClickListeners();

        return view;
    }


    /**
     * Removes the selected rows from arrayList and finishes the action mode; mActionMode must be
     * non-null here, as delete() ensures.
     */
    public void deleteRows() {
        SparseBooleanArray selected = savedImgVid_businessparalel.getSelectedIds();

        // SparseBooleanArray keys are sorted ascending, so walking from the end removes higher
        // indices first. With positions 1 and 3 selected, index 3 goes first and then 1; in
        // ascending order, removing 1 would shift the old item 3 down to index 2.
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                arrayList.remove(selected.keyAt(i));
                savedImgVid_businessparalel.notifyDataSetChanged();
            }
        }
        // The count is selected.size(), the number of keys in the array.
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();
        mActionMode.finish();
    }


    /**
     * Finishing the action mode first keeps a stale selection from outliving the adapter that
     * populateRecyclerView is about to replace; the spinner is then stopped for the swipe gesture.
     */
    public void refresh() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        savedImgVid_businessparalel.notifyDataSetChanged();
        savedImgVid_businessparalel.updateData(new ArrayList<>());
        populateRecyclerView();
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * A tap only changes the selection while an action mode is open, while a long-press always
     * toggles, so a long-press is what starts multi-select.
     */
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

                //Select item on long click
                onListItemSelect(position);
            }
        }));
    }


    //List item select method
    private void onListItemSelect(int position) {
        // Selection state lives in the adapter, and this method mirrors it into the toolbar: the
        // first selection starts the action mode, clearing the last one finishes it, and otherwise
        // only the title count changes, e.g. two selected items give "2 selected".
        savedImgVid_businessparalel.toggleSelection(position);//Toggle the selection

        boolean hasCheckedItems = savedImgVid_businessparalel.getSelectedCount() > 0;//Check if any items are already selected or not


        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionModeSaved(getActivity(), new GenericAdapter<>(savedImgVid_businessparalel), arrayList, new InstanceHandler<>(mInstance)));


            // The root view must be focusable and focused to receive the key events handled below
            // while the action mode is up.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int i, KeyEvent keyEvent) {

                    // hasCheckedItems was true when this listener was created, so any key event
                    // reaching the view first finishes the action mode.
                    if (hasCheckedItems && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }

                    // Acts on key-down only, so a single press is not counted twice. It pops the
                    // whole fragment back stack, and a second press within the 3000 ms window also
                    // calls the activity's onBackPressed; returning true consumes the key.
                    if (i == KeyEvent.KEYCODE_BACK && keyEvent.getAction() != KeyEvent.ACTION_UP) {
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce)
                            getActivity().onBackPressed();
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
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }

        if (mActionMode != null) {
            mActionMode.setTitle(savedImgVid_businessparalel.getSelectedCount() + " selected");

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer finishing with RESULT_OK makes this remove the grid entry at the "index" the
        // tile click stored in prefs just before launch; when the key is missing, index 0 is used.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            recyclerViewItemsFilteredi.remove(sharedPreferenceanlgchkk.getInt("index", 0));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills arrayList with the folder's top-level media, newest first. listFiles returns null when
     * the folder is missing or unreadable, which leaves arrayList untouched and shows the
     * placeholder text.
     */
    private void getStatus() {

        // The shared storage root, the same one the grid list reads. The folder is then resolved
        // under that root.
        File f1 = Environment.getExternalStorageDirectory();

        Log.d("path", new File(f1, "/Download/StatusSaver_GT_Business_Parallal/").getAbsolutePath());
        File[] files = new File(f1, "/Download/StatusSaver_GT_Business_Parallal/").listFiles();


        // LASTMODIFIED_REVERSE puts the most recently modified file first.
        if (files != null && files.length >= 1) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }


        if (files != null) {
            for (File file4 : files) {
                // The suffix checks are case-sensitive, so a name ending in ".JPG" is skipped;
                // subfolders fail every check too, so unlike imageReader this reads one level
                // only.
                if (file4.getName().endsWith(".jpg") || file4.getName().endsWith(".jpeg") || file4.getName().endsWith(".png") || file4.getName().endsWith(".mp4") || file4.getName().endsWith(".avi") || file4.getName().endsWith(".mkv") || file4.getName().endsWith(".gif")) {
                    Log.d("pathFileb", file4.getName());
                    Model model = new Model(file4.getAbsolutePath(), file4.getName());
                    arrayList.add(model);
                    System.out.println("File :" + file4);
                    phetxt.setVisibility(View.GONE);
                } else {
                    Log.d("pathFile", "File Not Found");
                }
            }
        }
        // The progress bar is hidden either way; only the placeholder visibility depends on
        // whether anything matched.
        if (arrayList.size() == 0) {
            phetxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            phetxt.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }


    // Loads the saved statuses into the RecyclerView
    private void populateRecyclerView() {


        // Each call builds a new adapter over the same arrayList, so any selection held by the
        // previous adapter is lost.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        getStatus();
        savedImgVid_businessparalel = new SavedImgsVids_business_pr(activity, arrayList);
        recyclerView.setAdapter(savedImgVid_businessparalel);
        savedImgVid_businessparalel.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void passDataToFragment(String someValue) {
        // someValue must be non-null. Empty text restores the RecyclerView and its swipe
        // container; any other text shows the grid and filters it asynchronously, e.g. "IMG" keeps
        // only names containing "img" in any letter case.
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
     * Walks root recursively and keeps .jpg and .mp4 files. Each directory is sorted newest first,
     * and a subfolder's files are spliced in at that subfolder's place in the order. If root
     * cannot be listed, Arrays.sort throws on the null array, the catch swallows it, and the
     * result is empty.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> result = new ArrayList<File>();

        File[] files = root.listFiles();
        try {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File singleFile : files) {
                if (singleFile.isDirectory()) {
                    result.addAll(imageReader(singleFile));
                } else {
                    if (singleFile.getName().endsWith(".jpg")) {
                        result.add(singleFile);
                    } else if (singleFile.getName().endsWith(".mp4")) {
                        result.add(singleFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Counts every resume, including the first one after onCreateView.
        s11++;

        // Runs on every resume, so the RecyclerView reflects files added or removed while the
        // fragment was hidden.
        refresh();

        // The first resume skips this block because only onPause sets allowRefresh; later resumes
        // also clear and reread the grid list and attach a new GridAdapter.
        if (allowRefresh) {
            allowRefresh = true;
            refresh();

            list.clear();
            list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/"));
            recyclerViewItemsFilteredi = list;
            adapter = new GridAdapter();
            // Looks up the grid in the activity's view tree rather than this fragment's view.
            gv = (GridView) getActivity().findViewById(R.id.gridview);
            gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Arms the grid-rebuild branch of the next onResume.
        if (allowRefresh == false)
            allowRefresh = true;

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both items must exist in the menu the activity inflated; findItem returns null otherwise
        // and the setVisible calls would throw.
        MenuItem itemToHide = menu.findItem(R.id.img_icon);
        MenuItem itemtohide1 = menu.findItem(R.id.img_icon1);
        itemToHide.setVisible(false);
        itemtohide1.setVisible(false);
    }

    /**
     * Adapter for the search grid. Its size and items come from recyclerViewItemsFilteredi, and
     * each tile wires share, delete, repost and open actions to the tapped position.
     */
    class GridAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            // Reads the outer field on every call, so reassigning recyclerViewItemsFilteredi and
            // then notifying is enough to change what the grid shows.
            return recyclerViewItemsFilteredi.size();
        }

        @Override
        public Object getItem(int position) {
            return recyclerViewItemsFilteredi.get(position);
        }

        @Override
        public long getItemId(int id) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new tile on every call, so each tile gets fresh listeners bound to its
            // own position.
            convertView = getLayoutInflater().inflate(R.layout.item_imageview, parent, false);

            ImageView imageview = convertView.findViewById(R.id.imageview);

            RelativeLayout share = convertView.findViewById(R.id.share);
            RelativeLayout delte = (RelativeLayout) convertView.findViewById(R.id.delete);
            RelativeLayout repost = (RelativeLayout) convertView.findViewById(R.id.repost);
            ImageView save = (ImageView) convertView.findViewById(R.id.setas);
            // The video badge stays visible only for paths ending in "mp4".
            if (!getItem(position).toString().endsWith("mp4"))
                convertView.findViewById(R.id.video).setVisibility(View.GONE);
            Glide.with(getActivity().getApplicationContext()).load(getItem(position).toString()).apply(RequestOptions.centerCropTransform()).into(imageview);


            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Positions are counted in the displayed list; while unfiltered, that list and
                    // list are the same reference, so either lookup yields the same file.
                    if (filtered) {
                        f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                    } else {
                        f = String.valueOf(list.get(position));
                    }
                    {
                        psnnnb2 = position;
                    }

                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    share.setType(f.endsWith("mp4") ? "video/*" : "image/*");
                    // The authority is the package name plus ".provider", which must match a
                    // FileProvider declared for the app, or getUriForFile throws
                    // IllegalArgumentException. The MIME type follows the "mp4" suffix.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(f)));
                    share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    String shareBody = "\n" + getResources().getString(R.string.recommend) + " " + getActivity().getString(R.string.appname) + "\n\n";
                    share.putExtra(Intent.EXTRA_TEXT, shareBody + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.share_via)));
                }
            });

            delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Per-tile delete reuses the shared dialog; the file is resolved only when the
                    // confirm button is pressed, using the same filtered-or-full rule as share.
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);

                    TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
                    TextView txt_delete = dialog.findViewById(R.id.txt_delete);
                    txt_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            if (filtered) {
                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            } else {
                                f = String.valueOf(list.get(position));
                            }
                            {
                                psnnnb2 = position;
                            }


                            File fdelete = new File(f);
                            // A missing file skips the toast and the refresh, and only dismisses
                            // the dialog.
                            if (fdelete.exists()) {
                                fdelete.getAbsoluteFile().delete();
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();
                                // The 500 ms delay runs after the dialog is dismissed; by then f
                                // may already point at another file if another tile was acted on.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) return; // the page was closed meanwhile

                                        // Asks the media scanner to rescan the deleted path so
                                        // other apps stop listing it.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        intent.setData(Uri.fromFile(new File(f)));
                                        getActivity().sendBroadcast(intent);
                                        adapter.notifyDataSetChanged();
                                        // Detach followed by attach recreates the fragment's view,
                                        // so onCreateView rereads the folder and the deleted file
                                        // drops out of both lists. commitAllowingStateLoss lets
                                        // this run even after the state has been saved.
                                        getFragmentManager().beginTransaction().detach(Saved_Img_businues_pr.this).attach(Saved_Img_businues_pr.this).commitAllowingStateLoss();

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

                    if (!activity.isFinishing())
                        dialog.show();
                    dialog.setCancelable(false);
                }

            });

            // Sends the file, a recommendation text and the store link straight to one fixed
            // package instead of a chooser.
            repost.setOnClickListener(new View.OnClickListener() {   // share to WhatsApp Business
                @Override
                public void onClick(View pv) {
                    if (filtered) {
                        f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                    } else {
                        f = String.valueOf(list.get(position));
                    }
                    {
                        psnnnb2 = position;
                    }

                    Uri path = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(f));

                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType(f.endsWith("mp4") ? "video/*" : "image/*");
                        // With the package fixed, startActivity throws ActivityNotFoundException
                        // when that app is not installed, which the catch turns into a toast.
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra(Intent.EXTRA_STREAM, path);
                        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                        String theme = context.getResources().getString(R.string.recommend);
                        String download = context.getString(R.string.appname);
                        String message = "\n" + theme + download + "\n\n";
                        intent.putExtra(Intent.EXTRA_TEXT, message + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                        intent.putExtra(Intent.EXTRA_STREAM, path);
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });


            imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every file opens the viewer with the "Wtsap_businuess_paralel" extra; those
                    // not ending in "jpg", including .mp4, add "hideitem".
                    if (getItem(position).toString().endsWith("jpg")) {
                        // The position is saved under "index" before launch because
                        // onActivityResult reads it back to know which grid entry to remove after
                        // a RESULT_OK.
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferenceanlgchkk.edit();
                        myEdit.putBoolean("chknmbr", false);
                        myEdit.putInt("index", position);
                        myEdit.apply();

                        // A filtered grid sends the whole filtered list plus the "filterdata"
                        // marker and no file name, so the viewer gets the list, not the tapped
                        // path.
                        if (filtered) {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnnb2 = position;
                            Intent gotoO = new Intent(getActivity(), SavedImages.class);
                            gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                            gotoO.putExtra("filterdata", "filterdata");
                            gotoO.putExtra("filterlist", recyclerViewItemsFilteredi);
                            startActivityForResult(gotoO, 99);

                        } else {
                            // This branch needs data to be non-null; it then sends itemList and
                            // the tapped name, and any exception, for example an out-of-range
                            // position, falls back to sending recyclerViewItemsFilteredi.
                            if (filtered == false && data != null) {
                                System.out.println("Sorted_data :" + String.valueOf(itemList));
                                try {
                                    f = String.valueOf(itemList.get(position));
                                    psnnnb2 = position;
                                    String positionUri = String.valueOf(itemList.get(position).getName());
                                    Intent gotoO = new Intent(getActivity(), SavedImages.class);
                                    gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                    gotoO.putExtra("sortlist", itemList);
                                    gotoO.putExtra("Img_path", positionUri);
                                    startActivityForResult(gotoO, 99);
                                } catch (Exception e) {
                                    f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                    psnnnb2 = position;
                                    String positionUri = String.valueOf(recyclerViewItemsFilteredi.get(position).getName());
                                    Intent gotoO = new Intent(getActivity(), SavedImages.class);
                                    gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                    gotoO.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                    gotoO.putExtra("Img_path", positionUri);
                                    startActivityForResult(gotoO, 99);
                                }
                            } else {
                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                psnnnb2 = position;
                                String positionUri = String.valueOf(recyclerViewItemsFilteredi.get(position).getName());
                                Intent gotoO = new Intent(getActivity(), SavedImages.class);
                                gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                gotoO.putExtra("Img_path", positionUri);
                                gotoO.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                startActivityForResult(gotoO, 99);
                            }
                        }
                    } else {
                        // Same prefs write as the jpg branch. The extras differ: the filtered path
                        // and the itemList path add "hideitem", while both fallback paths add
                        // "simple" and pass the name under "Vid_path" instead of "Img_path".
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor myEdit = sharedPreferenceanlgchkk.edit();
                        myEdit.putBoolean("chknmbr", false);
                        myEdit.putInt("index", position);
                        myEdit.apply();
                        if (filtered) {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnnb2 = position;
                            Intent gotoO = new Intent(getActivity(), SavedImages.class);
                            gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                            gotoO.putExtra("filterdata", "filterdata");
                            gotoO.putExtra("filterlist", recyclerViewItemsFilteredi);
                            // Apart from "hideitem", these extras match the filtered jpg case.
                            gotoO.putExtra("hideitem", "hideitem");
                            startActivityForResult(gotoO, 99);
                        } else {
                            if (filtered == false && data != null) {
                                System.out.println("Sorted_data :" + String.valueOf(itemList));

                                try {
                                    f = String.valueOf(itemList.get(position));
                                    psnnnb2 = position;
                                    String positionUri = String.valueOf(itemList.get(position).getName());
                                    Intent gotoO = new Intent(getActivity(), SavedImages.class);
                                    gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                    gotoO.putExtra("sortlist", itemList);
                                    gotoO.putExtra("hideitem", "hideitem");
                                    startActivityForResult(gotoO, 99);
                                } catch (Exception e) {
                                    f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                    psnnnb2 = position;
                                    String positionUri = String.valueOf(recyclerViewItemsFilteredi.get(position).getName());
                                    Intent gotoO = new Intent(getActivity(), SavedImages.class);
                                    gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                    gotoO.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                    // The name goes under "Vid_path" here; the jpg branch uses
                                    // "Img_path".
                                    gotoO.putExtra("simple", "simple");
                                    gotoO.putExtra("Vid_path", positionUri);
                                    startActivityForResult(gotoO, 99);
                                }
                            } else {

                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                psnnnb2 = position;
                                String positionUri = String.valueOf(recyclerViewItemsFilteredi.get(position).getName());
                                Intent gotoO = new Intent(getActivity(), SavedImages.class);
                                gotoO.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                                gotoO.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                gotoO.putExtra("simple", "simple");
                                gotoO.putExtra("Vid_path", positionUri);
                                startActivityForResult(gotoO, 99);
                            }
                        }
                    }
                }
            });


            return convertView;
        }

        @Override
        public Filter getFilter() {
            // Returns a new Filter on every call, so each passDataToFragment call filters through
            // a separate instance.
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Runs on the Filter's worker thread and reads list and filtered without
                    // synchronization.
                    String charString = charSequence.toString();
                    ArrayList<File> results = recyclerViewItemsFilteredi;


                    if (charString.isEmpty()) {
                        // An empty query returns the full list and leaves filtered as it was.
                        results = list;
                    } else {
                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File file : list) {
                                // Case-insensitive substring match on the file name only, e.g. the
                                // query "Jpg" matches "photo.jpg" but not a match on folder names.
                                if (file.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(file);
                                    filtered = true;
                                }
                            }
                            results = filteredList;
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Runs on the main thread; swapping the field and notifying makes getCount and
                    // getView read the new list.
                    recyclerViewItemsFilteredi = (ArrayList<File>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }


    }


}
