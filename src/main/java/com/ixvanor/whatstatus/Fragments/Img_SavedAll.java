/*
 * Lists saved images from four download subfolders of shared storage in two views backed by
 * separate lists. getStatus fills arrayList with Model entries for a two-column RecyclerView,
 * where long-press selection drives a toolbar action mode. imageReader fills list, which backs a
 * GridView through GridAdapter. The host Tab5 passes search text to passDataToFragmentImgsB, and
 * non-empty text swaps in the grid filtered by file name. Grid cells share, repost, delete or open
 * an image in SavedImages, while onPause and onResume reread the folders when the page returns.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.ixvanor.whatstatus.adapters.Saved_allImgs;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionModeSaved;
import com.ixvanor.whatstatus.tablayout.Tab5;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Receives search text from the host through Tab5.FragmentCommunicatorImgsB; the grid cells record
 * the path and position they act on in the static f and psnnn3.
 */
public class Img_SavedAll extends Fragment implements Tab5.FragmentCommunicatorImgsB {
    RecyclerView recyclerView;
    Saved_allImgs savedallImg;
    String data;
    TextView txt;
    TextView open_wtsap;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView phetxt;
    Dialog dialog;
    GridView gv;
    Fragment frg;
    FloatingActionButton fab;
    /**
     * Path of the file the last grid action used; being static, it is shared by every instance and
     * outlives this fragment.
     */
    public static String f = "";
    /**
     * Grid position of the last acted-on file, set together with f.
     */
    public static int psnnn3;
    public static String s1;
    Context context;
    ProgressBar progressBar;
    /**
     * list holds every image file read by imageReader; recyclerViewItemsFiltered is what the grid
     * shows, either list itself or a new list built by the filter.
     */
    ArrayList<File> list, recyclerViewItemsFiltered;
    /**
     * Set to true by the filter when a name matches; the grid click handlers then index
     * recyclerViewItemsFiltered instead of list.
     */
    boolean filtered;
    private final ArrayList<File> itemList = new ArrayList<>();
    /**
     * Static, so it counts resumes of any instance; onResume adds one each time.
     */
    public static int s12;
    /**
     * Entries for the RecyclerView, rebuilt by getStatus and shrunk by deleteRows; the action mode
     * is handed this same list.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    File statusDir, businessDir, parallelDir, businessParallelDir;
    /**
     * sizeelst is the size of list after the folder reads in onCreateView and decides whether the
     * grid and banner are set up.
     */
    int pos, sizeelst;
    GridAdapter adapter;
    private static View cachedView;
    /**
     * Passed to the action mode through InstanceHandler.
     */
    private Img_SavedAll mInstance;
    /**
     * Non-null only while a multi-select action mode is open; plain taps select items only in that
     * state.
     */
    private ActionMode mActionMode;
    private MenuItem itemToHide;
    private MenuItem itemToShow;
    private MenuItem itemtohide1;

    FragmentActivity activity;

    /**
     * Drops the stored action mode so the next long press starts a new one instead of updating a
     * finished mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }
    /**
     * Reuses the single dialog made in onCreateView, so its content view is replaced on each call;
     * confirming removes the selected rows through deleteRows.
     */
    public void delete() {
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        final TextView cancel = dialog.findViewById(R.id.txt_cancel);
        final TextView delete = dialog.findViewById(R.id.txt_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRows();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Showing a dialog for a finishing activity can fail with a bad window token, so the
        // dialog is skipped in that case.
        if(!activity.isFinishing()){
            dialog.show();
        }

    }

    FrameLayout admob_adaptiveAdContainer;
    AdRequest adRequest;
    NativeAdLayout nativeAdLayout;
    NativeBannerAd nativeBannerAd;
    public RelativeLayout adslayout;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the repost handler, which reads strings and shows toasts through it.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host registration that follows casts getActivity() to Tab5, so any other host
        // activity throws ClassCastException here.
        setHasOptionsMenu(true);
        ((Tab5) getActivity()).setFragmentCommunicatorImgs(this::passDataToFragmentImgsB);
    }
    FragmentTransaction ft = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs again when the grid delete detaches and reattaches the fragment, so both lists are
        // reread from disk then.
        View view = inflater.inflate(R.layout.fragment_saved_img, container, false);
        setHasOptionsMenu(true);
        mInstance = this;
        activity=getActivity();
        swipeRefreshLayout = view.findViewById(R.id.ref);
        phetxt = view.findViewById(R.id.pgetxt);

        // The same preferences file later stores the tapped grid index that onActivityResult reads
        // back.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings_prefs", Context
                .MODE_PRIVATE);
        sharedPreferenceanlgchkk = sharedPreferences;
        // One dialog serves both the row delete and the grid delete confirmation.
        dialog = new Dialog(getActivity());
        recyclerView = view.findViewById(R.id.recyclerview_imgvid);
        progressBar = view.findViewById(R.id.progressbar_wa);

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);
        adslayout = view.findViewById(R.id.ree);



        sharedPreferences.getInt("img", 1);


        // getStatus and onResume read these same four folders.
        statusDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT");
        businessDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business");
        parallelDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal");
        businessParallelDir = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal");
        // Starts empty so that a missing first folder still leaves a list the other folders can be
        // appended to.
        list = new ArrayList<>();
        if (statusDir.isDirectory()) {
            try {
                // The first folder replaces list and the rest are appended, so the grid order is
                // regular, business, parallel, business-parallel, each oldest first as imageReader
                // returns it.
                list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
                // Holds the running total; if every folder is missing or empty it stays 0.
                sizeelst = list.size();
            } catch (Exception e) {

            }
        }
        if (businessDir.isDirectory()) {

            try {
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/")));
                sizeelst = list.size();
            } catch (Exception e) {

            }
        }
        if (parallelDir.isDirectory()) {

            try {
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/")));
                sizeelst = list.size();
            } catch (Exception e) {

            }

        }
        if (businessParallelDir.isDirectory()) {

            try {
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/")));
                sizeelst = list.size();
            } catch (Exception e) {

            }

        }


        // Both fields now point at one object, so until a filter publishes a new list, a change to
        // one is a change to the other.
        recyclerViewItemsFiltered = list;

        // With no files the grid and its adapter are never created, so gv stays null and
        // passDataToFragmentImgsB ignores later search text.
        if(sizeelst==0){

            phetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        }
        else {
            gv = (GridView) view.findViewById(R.id.gridview);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
            // The banner is requested only when there is at least one image.
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // Pull-to-refresh rebuilds the RecyclerView content only; the grid's list is left as it
        // was.
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        populateRecyclerView();
        implementRecyclerViewClickListeners();
        return view;
    }


    /**
     * Removes every selected row from arrayList by position, using the selection held by the
     * current savedallImg.
     */
    public void deleteRows() {

        SparseBooleanArray selected = savedallImg.getSelectedIds();

        // Walks from the highest stored index down so that removing one entry never shifts an
        // index still to be removed; with selections 1 and 3, index 3 goes first, then 1.
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                arrayList.remove(selected.keyAt(i));
                savedallImg.notifyDataSetChanged();
            }
        }
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();
        // mActionMode must be open here, or this throws NullPointerException.
        mActionMode.finish();
    }

    /**
     * Closes any open action mode, empties the current adapter, then rebuilds arrayList and a new
     * adapter through populateRecyclerView.
     */
    public void refresh() {
        if (mActionMode != null)
            mActionMode.finish();
        if (savedallImg != null) {
            savedallImg.notifyDataSetChanged();
            savedallImg.updateData(new ArrayList<>());
        }
        populateRecyclerView();
        // Stops the swipe spinner even when the refresh came from onResume rather than a gesture.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Toggles one position and keeps the action mode in step with the count: it starts on the
     * first selected item, closes when none remain, and otherwise shows the count as its title.
     */
    private void onListItemSelect(int position) {
        savedallImg.toggleSelection(position);//Toggle the selection

        boolean hasCheckedItems = savedallImg.getSelectedCount() > 0;//Check if any items are already selected or not


        if (hasCheckedItems && mActionMode == null)
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionModeSaved
                    (getActivity(),
                            new GenericAdapter(savedallImg), arrayList, new InstanceHandler(mInstance)));
        else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }

        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(savedallImg.getSelectedCount() + " selected");
    }

    /**
     * Sets a fresh two-column layout manager on each call, replacing any earlier one, before
     * reloading.
     */
    private void populateRecyclerView() {


        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 2); // GridLayoutManager with 2
        // columns.
        recyclerView.setLayoutManager(layoutManager);
        getStatus();
    }

    /**
     * Rebuilds arrayList from the four folders without descending into subfolders: each folder is
     * sorted newest first and its .jpg, .jpeg and .png files are appended in folder order, so two
     * regular files then one business file give three entries with the business one last.
     */
    private void getStatus() {
        arrayList.clear();
        // The shared storage root, the same one the grid list reads.
        File father2 = Environment.getExternalStorageDirectory();
        File saperate = new File(father2, "/Download/StatusSaver_GT/");
        File[] statusFiles = saperate.listFiles();
        File saperate1 = new File(father2, "/Download/StatusSaver_GT_Business/");
        File[] statusFiles1 = saperate1.listFiles();
        File saperate2 = new File(father2, "/Download/StatusSaver_GT_Parallal/");
        File[] statusFiles2 = saperate2.listFiles();
        File saperate3 = new File(father2, "/Download/StatusSaver_GT_Business_Parallal/");
        File[] statusFiles3 = saperate3.listFiles();
        // A missing folder lists as null; treat it as empty so the other folders are still read
        if (statusFiles == null) statusFiles = new File[0];
        if (statusFiles1 == null) statusFiles1 = new File[0];
        if (statusFiles2 == null) statusFiles2 = new File[0];
        if (statusFiles3 == null) statusFiles3 = new File[0];
        // Sorting happens only when some folder has an entry; a sort failure is swallowed and
        // leaves the listed order.
        if ((statusFiles != null && statusFiles.length >= 1) || (statusFiles1 != null && statusFiles1.length >= 1) || (statusFiles2 != null && statusFiles2.length >= 1) || (statusFiles3 != null && statusFiles3.length >= 1)) {
            try {
                Arrays.sort(statusFiles, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                Arrays.sort(statusFiles1, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                Arrays.sort(statusFiles2, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                Arrays.sort(statusFiles3, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            } catch (Exception e) {

            }
        }

        if (statusFiles != null || statusFiles1 != null || statusFiles2 != null || statusFiles3 != null) {
            try {
                for (File fille : statusFiles) {
                    // The suffix test is case-sensitive, so a name ending in ".JPG" is not taken.
                    if (fille.getName().endsWith(".jpg") || fille.getName().endsWith(".jpeg") || fille.getName().endsWith(".png")) {
                        Log.d("pathFile", fille.getName());
                        Model model = new Model(fille.getAbsolutePath(), fille.getName());
                        arrayList.add(model);
                        System.out.println("File :" + fille);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
                for (File fille : statusFiles1) {
                    if (fille.getName().endsWith(".jpg") || fille.getName().endsWith(".jpeg") || fille.getName().endsWith(".png")) {
                        Log.d("pathFile", fille.getName());
                        Model model = new Model(fille.getAbsolutePath(), fille.getName());
                        arrayList.add(model);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
                for (File fille : statusFiles2) {
                    if (fille.getName().endsWith(".jpg") || fille.getName().endsWith(".jpeg") || fille.getName().endsWith(".png")) {
                        Log.d("pathFile", fille.getName());
                        Model model = new Model(fille.getAbsolutePath(), fille.getName());
                        arrayList.add(model);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
                for (File fille : statusFiles3) {
                    if (fille.getName().endsWith(".jpg") || fille.getName().endsWith(".jpeg") || fille.getName().endsWith(".png")) {
                        Log.d("pathFile", fille.getName());
                        Model model = new Model(fille.getAbsolutePath(), fille.getName());
                        arrayList.add(model);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
            } catch (Exception e) {

            }
        }
        // With no entries the placeholder text shows and no new adapter is set.
        if (arrayList.size() == 0) {
            phetxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            phetxt.setVisibility(View.GONE);
            // savedallImg now refers to this new adapter, which deleteRows and onListItemSelect
            // use from here on.
            savedallImg = new Saved_allImgs(activity, arrayList);
            recyclerView.setAdapter(savedallImg);

            savedallImg.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }



    /**
     * Plain taps do nothing until a long press has opened the action mode.
     */
    private void implementRecyclerViewClickListeners() {

        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {
                    @Override
                    public void onClick(View view, final int position) {
                        //If ActionMode not null select item
                        if (mActionMode != null)
                            onListItemSelect(position);
                    }

                    // onListItemSelect starts the action mode on the first selection and finishes
                    // it when the toggle leaves no item selected; an open mode keeps its selection.
                    @Override
                    public void onLongClick(View view, int position) {
                        onListItemSelect(position);
                    }
                }));
    }

    /**
     * Returns the images under root, descending into subfolders depth first; each folder's entries
     * are sorted oldest first, and a subfolder's images appear where that subfolder falls in that
     * order.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> images = new ArrayList<>();

        // listFiles returns null for a missing or unreadable folder; the sort then throws, the
        // catch logs it, and an empty list comes back.
        File[] files = root.listFiles();
        try {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
        for (File singleFile : files) {
            if (singleFile.isDirectory()) {

                images.addAll(imageReader(singleFile));

            } else {
                // Same case-sensitive suffix test as getStatus.
                if (singleFile.getName().endsWith(".jpg")|| singleFile.getName().endsWith(".jpeg") || singleFile.getName().endsWith(".png")) {

                    images.add(singleFile);
                }
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Becomes true on the first pause so the next resume rereads the folders; the first resume
     * after creation skips that work.
     */
    private boolean allowRefresh = false;

    @Override
    public void onPause() {
        super.onPause();

        if (allowRefresh == false) {
            allowRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        s12 = s12 + 1;
        if (allowRefresh) {
            // Any failure, such as no grid found in the activity's views, ends the rebuild
            // silently.
            try {

                allowRefresh = false;
                // Clearing list also clears recyclerViewItemsFiltered while both still point at
                // one object.
                list.clear();
                if (statusDir.isDirectory()) {
                    // Replaces list with a new object, so the grid only sees the fresh files once
                    // recyclerViewItemsFiltered is reassigned below.
                    list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
                }
                if (businessDir.isDirectory()) {
                    list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/")));
                }
                if (parallelDir.isDirectory()) {
                    list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/")));
                }
                if (businessParallelDir.isDirectory()) {
                    list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/")));
                }

                recyclerViewItemsFiltered = list;

                adapter = new GridAdapter();
                // Looks the grid up through the activity's view tree rather than this fragment's
                // view, and gives it a fresh adapter.
                gv = (GridView) getActivity().findViewById(R.id.gridview);
                gv.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                // refresh also finishes any open action mode and rebuilds the RecyclerView.
                refresh();
                // Reorders by File's natural order, which compares full paths; since
                // recyclerViewItemsFiltered is list at this point, both are reordered after the
                // adapter was notified.
                Collections.sort(recyclerViewItemsFiltered);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Grid adapter over recyclerViewItemsFiltered; each cell's buttons act on the file at that
     * cell's position.
     */
    class GridAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return recyclerViewItemsFiltered.size();
        }

        @Override
        public Object getItem(int position) {
            return recyclerViewItemsFiltered.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so the grid has no stable ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            convertView = getLayoutInflater().inflate(R.layout.item_imageview, parent, false);

            ImageView imgg = convertView.findViewById(R.id.imageview);
            RelativeLayout share = convertView.findViewById(R.id.share);
            RelativeLayout rpost = convertView.findViewById(R.id.repost);
            RelativeLayout delete = convertView.findViewById(R.id.delete);

            // The video badge is hidden unless the path ends with "mp4".
            if (!getItem(position).toString().endsWith("mp4")) {
                convertView.findViewById(R.id.video).setVisibility(View.GONE);
            }
            // Glide loads the file from its path string with a center crop, through the
            // application context.
            Glide.with(getActivity().getApplicationContext())
                    .load(getItem(position).toString())
                    .apply(RequestOptions.centerCropTransform())
                    .into(imgg);


            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While filtered, the position refers to the filtered list; otherwise it
                    // refers to list.
                    if (filtered == true) {
                        f = String.valueOf(recyclerViewItemsFiltered.get(position));
                    } else {
                        f = String.valueOf(list.get(position));
                    }
                    psnnn3 = position;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.setType("image/*");
                    // The file goes out as a content URI from the FileProvider whose authority is
                    // the package name plus ".provider"; getUriForFile throws
                    // IllegalArgumentException if no configured path covers the file.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider",
                            new File(f)));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.appname));
                    String shareMessage = "\n" + getResources().getString(R.string.recommend) + getActivity().getString(R.string.appname) + "\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // A chooser lets the user pick the receiving app.
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));

                }
            });

            rpost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    if (filtered == true) {
                        f = String.valueOf(recyclerViewItemsFiltered.get(position));
                    } else {
                        f = String.valueOf(list.get(position));
                    }
                    psnnn3 = position;
                    Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider",
                            new File(f));

                    try {
                        PackageManager pm = getActivity().getPackageManager();
                        // Targets the first messaging package when installed and otherwise the
                        // second; if the second has no handler either, startActivity throws and
                        // the catch shows a not-installed toast.
                        if (isPackageInstalled("com.whatsapp", pm)) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.setPackage("com.whatsapp");
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.appname));
                            // Uses the context saved in onAttach.
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + context.getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            getActivity().startActivity(share);
                        } else {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.setPackage("com.whatsapp.w4b");
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            share.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.appname));
                            String shareMessage = "\n" + context.getResources().getString(R.string.recommend) + context.getString(R.string.appname) + "\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                            share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            share.putExtra(Intent.EXTRA_STREAM, uri);
                            getActivity().startActivity(share);
                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.wts_not_installed), Toast.LENGTH_SHORT).show();
                    }
                }
            });


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the shared dialog's content for this cell.
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                    final TextView cancel = dialog.findViewById(R.id.txt_cancel);
                    final TextView delete = dialog.findViewById(R.id.txt_delete);
                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resolves the path only on confirm, from whichever list the filtered
                            // flag selects at that moment.
                            if (filtered == true) {
                                f = String.valueOf(recyclerViewItemsFiltered.get(position));
                            } else {
                                f = String.valueOf(list.get(position));
                            }
                            psnnn3 = position;
                            File fdelete = new File(f);
                            // The toast is shown whenever the file existed before the delete call.
                            if (fdelete.exists()) {
                                fdelete.getAbsoluteFile().delete();
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();
                                Handler handler = new Handler();
                                // After 500 ms the media scanner is told about the path, and the
                                // fragment is detached and reattached, which reruns onCreateView
                                // and rereads the folders; commitAllowingStateLoss lets this
                                // happen after state was saved.
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        if (!isAdded()) return; // the page was closed meanwhile
                                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                        // f is read when the runnable runs, so it holds whatever
                                        // path was set last by then.
                                        intent.setData(Uri.fromFile(new File(f)));
                                        getActivity().sendBroadcast(intent);
                                        getFragmentManager().beginTransaction().detach(Img_SavedAll.this).attach(Img_SavedAll.this).commitAllowingStateLoss();
                                        dialog.dismiss();
                                    }
                                }, 500);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });


            // Stores the tapped position for onActivityResult, then opens SavedImages with request
            // code 99 and the list that matches the current mode.
            imgg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                    editor.putBoolean("chknmbr", false);
                    editor.putInt("index", position);
                    editor.apply();
                    // The filtered branch sends the filtered list as "filterlist"; the unfiltered
                    // branches send recyclerViewItemsFiltered as "Simplelist", or itemList as
                    // "sortlist" when data is set.
                    if (filtered == true) {
                        f = String.valueOf(recyclerViewItemsFiltered.get(position));
                        psnnn3 = position;
                        String fl = recyclerViewItemsFiltered.get(position).getName();
                        Intent intent = new Intent(getActivity(), SavedImages.class);
                        intent.putExtra("save_ALL", "save_ALL");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", recyclerViewItemsFiltered);
                        startActivityForResult(intent, 99);
                    } else if (filtered == false && data == null) {
                        f = String.valueOf(list.get(position));
                        psnnn3 = position;
                        String fl = recyclerViewItemsFiltered.get(position).getName();
                        Intent intent = new Intent(getActivity(), SavedImages.class);
                        intent.putExtra("save_ALL", "save_ALL");
                        intent.putExtra("Simplelist", recyclerViewItemsFiltered);
                        startActivityForResult(intent, 99);
                    } else if (filtered == false && data != null) {
                        System.out.println("Sorted_data :" + itemList);
                        try {
                            f = String.valueOf(itemList.get(position));
                            psnnn3 = position;
                            String fl = itemList.get(position).getName();
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("save_ALL", "save_ALL");
                            intent.putExtra("sortlist", itemList);
                            startActivityForResult(intent, 99);
                        } catch (Exception e) {
                            f = String.valueOf(list.get(position));
                            psnnn3 = position;
                            String fl = recyclerViewItemsFiltered.get(position).getName();
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("save_ALL", "save_ALL");
                            intent.putExtra("Simplelist", recyclerViewItemsFiltered);
                            startActivityForResult(intent, 99);
                        }
                    }
                }
            });
            return convertView;

        }

        @Override
        public Filter getFilter() {
            // Each query is matched against list, not against the previous result.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // Defaults to the current result, which is kept if building the new list
                    // throws.
                    ArrayList<File> results = recyclerViewItemsFiltered;
                    // Empty text restores the full list; otherwise names match case-insensitively
                    // as substrings, so "img" matches "IMG_01.jpg".
                    if (charString.isEmpty()) {
                        results = list;
                    } else {
                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File fil : list) {
                                if (fil.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(fil);
                                    // The flag is set only here, on a match; a query with no match
                                    // leaves it as it was.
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
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps in the result on the UI thread and redraws the grid.
                    recyclerViewItemsFiltered = (ArrayList<File>) filterResults.values;
                    notifyDataSetChanged();
                }
            };

        }
    }


    /**
     * Empty text shows the RecyclerView and hides the grid; other text shows the grid and filters
     * it. Nothing happens while gv is null, which is the case when no image was found at view
     * creation.
     */
    @Override
    public void passDataToFragmentImgsB(String data) {
        String outputData = data;
        if (gv == null) return;
        if (outputData.length() == 0) {
            gv.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            adapter.getFilter().filter(outputData);
        }
    }


    SharedPreferences sharedPreferenceanlgchkk;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the viewer opened with code 99 returning RESULT_OK changes the lists.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // Removes the shown entry at the index saved at tap time, and the same file from list;
            // with no saved value, index 0 is used.
            list.remove(recyclerViewItemsFiltered.remove(sharedPreferenceanlgchkk.getInt("index", 0)));
            // Redraws the grid after the entry is removed.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A package counts as installed when the package manager has info on it; NameNotFoundException
     * means it is absent.
     */
    private boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
