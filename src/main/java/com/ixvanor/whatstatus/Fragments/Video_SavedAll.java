/*
 * Lists saved video files (.mp4, .avi, .mkv and .gif) from four folders under Download on shared
 * storage and shows them in two views. A RecyclerView shows Model entries built by getStatus, with
 * long-press multi-select and a toolbar action mode. A GridView uses the inner GridAdapter over
 * File lists built by imageReader, and it is shown while search text is active. The host activity
 * must be a Tab5, which sends search text to passDataToFragmentVids. Grid rows can open a player
 * activity for a result, share or repost a file through FileProvider, or delete it after a dialog.
 * Swipe refresh and onResume rebuild both lists.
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
import com.ixvanor.whatstatus.activities.SavedVideos;
import com.ixvanor.whatstatus.adapters.Saved_allVids;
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

public class Video_SavedAll extends Fragment implements Tab5.FragmentCommunicatorVids {

    /**
     * sizeelst holds the running file count after each folder scan in onCreateView. If it is still
     * zero at the end, the empty text is shown instead of building the grid.
     */
    int sizeelst,pos;
     GridView gv;
    RecyclerView recyclerView;
    File statusGtDir;
    File statusGtBusinessDir;

    SwipeRefreshLayout swipeRefreshLayout;
    Saved_allVids savedallVid;

    File statusGtParallelDir;
    File statusGtBusinessParallelDir;
    SharedPreferences sharedPreferenceanlgchkk ;
    FragmentTransaction ft = null;
    Context context;
    public static String f = "";
    public static String s1;
    GridAdapter adapter;
    private static View v;
    ProgressBar progressBar;
    /**
     * Files collected by imageReader across the four folders. This is the unfiltered source for
     * the grid filter, and row actions index it when no filter has matched.
     */
    ArrayList<File> list = new ArrayList<>();
   /**
    * Position of the last grid item acted on. It is static, so it is shared by every instance of
    * this fragment and outlives any one of them.
    */
   public  static int pos5;
    String data;
    /**
     * Set by performFiltering when at least one name matches. Row actions use it to choose between
     * recyclerViewItemsFiltered and list, and the open-item handler clears it.
     */
    boolean filtered;
    /**
     * Path string of the last grid item acted on, stored as a static field like pos5.
     */
    public  static String prs = "";
    /**
     * The list the grid actually shows. It starts as the same object as list, so changes to one
     * appear in the other, and publishResults replaces it with a new list after filtering.
     */
    ArrayList<File> recyclerViewItemsFiltered;
    Fragment frg;
    /**
     * Counter raised by one on every onResume.
     */
    public static int s13;
    /**
     * Non-null only while the multi-select action mode is open over the recycler. onListItemSelect
     * starts the mode only when this is null.
     */
    private ActionMode mActionMode;
    FloatingActionButton fab;
    /**
     * Model entries shown by the recycler. getStatus clears and refills it, and the same object is
     * handed to Saved_allVids and to the action mode callback.
     */
    ArrayList<Model> arrayList = new ArrayList<>();

    TextView phetxt, txt, open_wtsap;

    //Ads
    public RelativeLayout adslayout;
    NativeBannerAd nativeBannerAd; //facebook ads
    NativeAdLayout nativeAdLayout;//facebook ad layout
    AdRequest adRequest;
    FrameLayout admob_adaptiveAdContainer;
    private MenuItem itemToHide;
    private MenuItem itemToShow;
    private MenuItem itemToHideSecond;
    private final ArrayList<File> itemList = new ArrayList<>();


    /**
     * Set in onPause and consumed in onResume, so the grid reload in onResume runs only on a
     * resume that follows a pause, not on the first one.
     */
    private boolean allowRefresh = false;


    /**
     * Shows the shared confirmation dialog. Delete runs deleteRows and then dismisses, and Cancel
     * only dismisses. It needs dialog and activity, which onCreateView sets, and the dialog is
     * shown only while the activity is not finishing.
     */
    public void delete(){
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView delet = dialog.findViewById(R.id.txt_cancel);

        TextView txt_ss=dialog.findViewById(R.id.txt_delete);
        txt_ss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRows();
                dialog.dismiss();
            }
        });
        delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        {
            if(!activity.isFinishing()) {
                dialog.show();
            }
        }
    }


    /**
     * Set to this in onCreateView and wrapped in an InstanceHandler for the action mode callback.
     */
    private Video_SavedAll mInstance;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for building the share message in the repost handler.
        this.context = context;
    }
   FragmentActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The host must be a Tab5, or this cast throws ClassCastException. Registering here lets
        // the activity push search text into passDataToFragmentVids.
        Tab5 tab5 = (Tab5) getActivity();
        tab5.setFragmentCommunicatorVids(this);

    }

    @Override
    public View onCreateView(LayoutInflater li, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;


            // The layout holds the swipe-refresh recycler and the grid together, and
            // passDataToFragmentVids switches between them.
            view = li.inflate(R.layout.fragment_saved_img, container, false);
            setHasOptionsMenu(true);
        mInstance = this;

        activity = getActivity();

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = activity.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = activity.findViewById(R.id.admob_adaptive_banner);
        swipeRefreshLayout = view.findViewById(R.id.ref);
        phetxt = view.findViewById(R.id.pgetxt);
        final android.content.SharedPreferences sharedPreferences1 = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        sharedPreferenceanlgchkk = sharedPreferences1;
        // One dialog per created view. delete() and each row's delete handler reuse it and set its
        // content and listeners again each time, so the buttons act on the latest row.
        dialog = new Dialog(getActivity());

        recyclerView = view.findViewById(R.id.recyclerview_imgvid);
        progressBar = view.findViewById(R.id.progressbar_wa);

        //Ads
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        // These lookups in the fragment's own view replace the activity-level ones above, and they
        // are the values later passed to the banner call.
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);
        adslayout = view.findViewById(R.id.ree);
        sharedPreferences1.getInt("img", 1);

        // The four folder paths are built from the shared storage root. Each one is checked with
        // isDirectory before scanning, so an absent folder is simply skipped.
        statusGtDir = new File(Environment.getExternalStorageDirectory() + "/" + "Download/"+ "StatusSaver_GT");
        statusGtBusinessDir = new File(Environment.getExternalStorageDirectory() + "/" + "Download/"+ "StatusSaver_GT_Business");


        statusGtParallelDir = new File(Environment.getExternalStorageDirectory() + "/" + "Download/"+ "StatusSaver_GT_Parallal");

        statusGtBusinessParallelDir = new File(Environment.getExternalStorageDirectory() + "/" + "Download/"+ "StatusSaver_GT_Business_Parallal");

        if (statusGtDir.isDirectory()) {
            try {
                // The first folder assigns a fresh list and later folders append to it, so entries
                // are grouped folder by folder, newest first inside each. For example, 3 videos in
                // StatusSaver_GT and 2 in StatusSaver_GT_Business make sizeelst 3, then 5.
                list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
                sizeelst = list.size();


            }catch (Exception ignored){}
        }
        if (statusGtBusinessDir.isDirectory()) {
            try {
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/")));
                sizeelst = list.size();


            }catch (Exception ignored){}
        }
        if (statusGtParallelDir.isDirectory()) {
            try {
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/")));

                sizeelst = list.size();

            }catch (Exception ignored){}
        }
        if (statusGtBusinessParallelDir.isDirectory()) {
            try {
                list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/")));

                sizeelst = list.size();
            }catch (Exception ignored){}
        }

        recyclerViewItemsFiltered = list;

        // Zero means no folder produced a matching file. In that case gv and adapter stay unset
        // and the ad area is hidden.
        if(sizeelst ==0)
        {
            phetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        }
        else {
            // The grid's item listener does nothing, because each row's image sets its own click
            // handler in getView.
            gv = view.findViewById(R.id.gridview);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                }
            });
            // The banner ad is loaded only on the branch where files were found.
            Utils.showBannerAd(activity,admob_adaptiveAdContainer, 60,adRequest,nativeBannerAd,nativeAdLayout);
           }
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // Pull-to-refresh calls refresh, which rebuilds only the recycler side, not the grid.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The recycler is built whether or not the grid was. The touch listener is added once for
        // each created view.
        populateRecyclerView();
        implementRecyclerViewClickListeners();
        return view;
    }
    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException.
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
     * Reads the fragment's recyclerViewItemsFiltered field directly. Filter results reach the grid
     * by replacing that field and calling notifyDataSetChanged.
     */
    public class GridAdapter extends BaseAdapter implements Filterable {

        @Override
        public int getCount() {
            return recyclerViewItemsFiltered.size();
        }

        @Override
        public Object getItem(int i) {
            return recyclerViewItemsFiltered.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call without reusing the recycled view, so each row's
            // listeners capture their own final position.
            LayoutInflater l = getLayoutInflater();
            view = l.inflate(R.layout.video_item, viewGroup,false);
            ImageView img = view.findViewById(R.id.videoviewimg);
            RelativeLayout delete_img = view.findViewById(R.id.delete);
            RelativeLayout repost_imgview = view.findViewById(R.id.repost);
            RelativeLayout share_imageview = view.findViewById(R.id.share);

            // Glide loads the thumbnail from the file path with a center crop.
            Glide.with(getActivity()).load(getItem(position).toString()).apply(RequestOptions.centerCropTransform()).into(img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both branches save chknmbr=false and the tapped position under "index" in
                    // settings_prefs, and onActivityResult later reads that index back. Tapping
                    // the third cell, for example, stores 2. The first branch sends the "simple"
                    // extra, and the second sends "hideitem" and then clears the filter flags.
                    if( !filtered && data == null) {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        editor.apply();
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                        pos5 = position;
                        System.out.println("Dtu :" + prs + "\n" + pos5);
                        Intent in = new Intent(getActivity(), SavedVideos.class);
                        in.putExtra("save_ALL", "save_ALL");
                        in.putExtra("simple", "simple");
                        in.putExtra("filterdata","filterdata");
                        // The displayed list goes out as a Serializable extra, because ArrayList
                        // and File both implement Serializable.
                        in.putExtra("filterlist",Video_SavedAll.this.recyclerViewItemsFiltered);
                        // Request code 99 is the one onActivityResult checks for.
                        startActivityForResult(in,99);
                    }else {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        editor.apply();
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                        pos5 = position;
                        System.out.println("Dtu :"+prs + "\n"+ pos5);

                        Intent in = new Intent(getActivity(), SavedVideos.class);
                        in.putExtra("save_ALL", "save_ALL");
                        in.putExtra("filterdata","filterdata");
                        in.putExtra("filterlist",Video_SavedAll.this.recyclerViewItemsFiltered);
                        in.putExtra("hideitem","hideitem");

                        startActivityForResult(in,99);
                        // After a filtered open both flags are cleared, so the next tap takes the
                        // first branch unless performFiltering sets filtered again.
                        data = null;
                        filtered = false;
                    }
                }
            });

            repost_imgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is resolved against the filtered list when a filter has
                    // matched, and against list otherwise.
                    if (filtered){
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));

                    } else {
                        prs = String.valueOf(list.get(position));

                    }
                    pos5 = position;

                    // The FileProvider authority is the app package plus ".provider".
                    // getUriForFile needs a provider configured under that authority that covers
                    // the file's folder.
                    Uri imageUri = FileProvider.getUriForFile(getActivity().getApplicationContext(), new StringBuffer().append(getActivity().getPackageName()).append(".provider").toString(), new File(prs));
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("video/*");
                        // setPackage limits delivery to the one package named here. If that
                        // package is absent, startActivity throws ActivityNotFoundException, which
                        // the catch turns into a toast.
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                        // The text is the recommend string and the app name followed by the store
                        // listing URL built from this app's package name.
                        String strShareMessage = "\n" +context.getResources().getString(R.string.recommend)+ context.getString(R.string.appname) + "\n\n";
                        strShareMessage = strShareMessage + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        share.putExtra(Intent.EXTRA_TEXT, strShareMessage);
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        getActivity().startActivity(share);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            share_imageview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (filtered){
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));

                    } else {
                        prs = String.valueOf(list.get(position));

                    }
                    pos5 = position;


                    Intent installWhatsappIntent = new Intent(Intent.ACTION_SEND);
                    installWhatsappIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    installWhatsappIntent.setType("video/*");
                    installWhatsappIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider
                                    .getUriForFile(getActivity().getApplicationContext(),
                                            new StringBuffer().append(getActivity().getPackageName()).append(".provider").toString(),
                                            new File(prs)));
                    installWhatsappIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));

                    String strShareMessage = "\n" + getResources().getString(R.string.recommend)  + " " + getString(R.string.appname) + "\n\n";
                    strShareMessage = strShareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    installWhatsappIntent.putExtra(Intent.EXTRA_TEXT, strShareMessage);
                    startActivity(Intent.createChooser(installWhatsappIntent, getResources().getString(R.string.share_via)));
                }
            });
            delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shared dialog is reset for this row, so its confirm button deletes the
                    // file at this row's position.
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                    TextView delet = dialog.findViewById(R.id.txt_cancel);

                    TextView txt_ss=dialog.findViewById(R.id.txt_delete);
                    txt_ss.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The path is resolved when the user confirms, using the filter state
                            // at that moment rather than when the dialog opened.
                            if (filtered){
                                prs = String.valueOf(recyclerViewItemsFiltered.get(position));

                            } else {
                                prs = String.valueOf(list.get(position));

                            }
                            pos5 = position;
                             File file = new File(prs);
                            // The file is deleted and the toast shown only if the file exists. The
                            // logged name is the part after the last slash, so a path ending in
                            // "/StatusSaver_GT/a.mp4" gives "a.mp4".
                            if (file.exists()){
                                file.getAbsoluteFile().delete();
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();
                                String rename = prs.substring(prs.lastIndexOf("/") + 1);

                                System.out.println("filepath :" +prs+" rename : "+rename);}

                            // A no-argument Handler built on the UI thread posts back to it. After
                            // 500 ms the runnable broadcasts a media scan for the path, then
                            // detaches and reattaches this fragment, which runs onCreateView again
                            // and rescans the folders.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) return; // the page was closed meanwhile
                                    Intent intent;
                                    intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    File file = new File(prs);
                                    Uri contentUri = Uri.fromFile(file);
                                    intent.setData(contentUri);
                                    getActivity().sendBroadcast(intent);
                                    // commitAllowingStateLoss lets this delayed transaction run
                                    // even if the activity's state has already been saved.
                                    getFragmentManager().beginTransaction().detach( Video_SavedAll.this).attach( Video_SavedAll.this).commitAllowingStateLoss();
                                    dialog.dismiss();
                                }
                            }, 500);
                        }
                    });
                    delet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();

                }
            });
            return view;
        }

        /**
         * Each call returns a new Filter. Android runs performFiltering on a worker thread and
         * publishResults on the UI thread.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Matching is a case-insensitive substring test on file names in the
                    // unfiltered list, so "VID" matches "vid_01.mp4". Empty text returns list
                    // itself, and filtered is not reset on that path.
                    String charString = charSequence.toString();
                    // The default is the current display list, which is what gets returned if the
                    // loop throws a RuntimeException.
                    ArrayList<File> results = recyclerViewItemsFiltered;
                    if (charString.isEmpty()) {
                        results = list;
                    } else {

                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (final File item : list) {

                                if (item.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(item);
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
                    // The unchecked cast holds because both branches above put an ArrayList<File>
                    // into values.
                    recyclerViewItemsFiltered = (ArrayList<File>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
    /**
     * Walks the selected ids from last to first, so removing by position does not shift rows still
     * waiting to be removed. With positions 1 and 4 selected, 4 goes first; removing 1 first would
     * move the old 4 to index 3. It needs both savedallVid and mActionMode set.
     */
    public void deleteRows() {
        SparseBooleanArray selected = savedallVid.getSelectedIds();

        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                arrayList.remove(selected.keyAt(i));
                savedallVid.notifyDataSetChanged();
            }
        }
        // The count shown is the number of entries in the sparse array.
        Toast.makeText(getActivity(), selected.size() + " :" +getActivity().getResources().getString(R.string.items_deleted) , Toast.LENGTH_SHORT).show();
        mActionMode.finish();
    }

    /**
     * Ends any open selection, empties the recycler adapter, and rebuilds it from disk, then stops
     * the swipe spinner. Exceptions inside the rebuild are swallowed.
     */
    public void refresh() {
        if (mActionMode != null) {
            mActionMode.finish();
        }
        try {

            if (savedallVid != null) {
                savedallVid.notifyDataSetChanged();
                // Emptying the adapter first means that if getStatus finds nothing and keeps this
                // adapter, the recycler shows no stale rows.
                savedallVid.updateData(new ArrayList<Model>());
            }
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    /**
     * Check if the item is in Checked state or not, if not make it in checked state and change the row selected count, if already checked then remove the check and reduce the count.
     *
     * @param position check the current item position in recyclerview
     */
    private void onListItemSelect(int position) {
        // The first selection starts the action mode and dropping back to zero finishes it. The
        // title shows the count, for example "3 selected".
        savedallVid.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = savedallVid.getSelectedCount() > 0;//Check if any items are already selected or not

        if (hasCheckedItems && mActionMode == null)
            // there are some selected items, start the actionMode
            mActionMode = ((AppCompatActivity) getActivity())
                    .startSupportActionMode(new ToolbarActionModeSaved(getActivity(), new GenericAdapter(savedallVid),arrayList, new InstanceHandler(mInstance) ));
        else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }

        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(savedallVid.getSelectedCount()+ " selected");
    }
    /**
     * Clearing the reference lets the next selection start a fresh action mode, since
     * onListItemSelect starts one only when mActionMode is null.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    /**
     * Sets a new two-column grid layout manager on each call, then reloads the data.
     */
    private void populateRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(activity,2));
        getStatus();
    }

    /**
     * Lists each of the four folders one level deep, unlike imageReader, which recurses. Each
     * folder is sorted newest first, and a Model(path, name) is added for each matching extension.
     * The match is case-sensitive, so "clip.MP4" is left out.
     */
    private void getStatus() {
        arrayList.clear();
        // The shared storage root, the same one the grid list reads.
        File whatsappDirectory = Environment.getExternalStorageDirectory();
        File files2[] = new File(whatsappDirectory, "/Download/" + "StatusSaver_GT/").listFiles();
        File files3[] = new File(whatsappDirectory, "/Download/" + "StatusSaver_GT_Business/").listFiles();

        File files4[] = new File(whatsappDirectory, "/Download/" + "StatusSaver_GT_Parallal/").listFiles();
        File files5[] = new File(whatsappDirectory, "/Download/" + "StatusSaver_GT_Business_Parallal/").listFiles();

        // Sorting is tried only when at least one folder has one or more entries.
        if (files2 != null && files2.length >= 1 || files3 != null && files3.length >= 1|| files4 != null && files4.length >= 1|| files5 != null && files5.length >= 1) {
            try {
                Arrays.sort(files2, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                Arrays.sort(files3, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                Arrays.sort(files4, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                Arrays.sort(files5, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            } catch (Exception e) {
            }
        }
        if (files2 != null || files3 != null || files4 != null || files5 != null) {
            try {

                // a missing folder is skipped so the other folders are still listed
                if (files2 != null)
                for (File file : files2) {
                    if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                        Log.d("pathFile", file.getName());
                        Model modal = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(modal);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }

                }
                if (files3 != null)
                for (File file : files3) {
                    if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                        Log.d("pathFile", file.getName());
                        Model modal = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(modal);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }

                }
                if (files4 != null)
                for (File file : files4) {
                    if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                        Log.d("pathFile", file.getName());
                        Model modal = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(modal);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }

                }
                if (files5 != null)
                for (File file : files5) {
                    if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                        Log.d("pathFile", file.getName());
                        Model modal = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(modal);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }

                }
            } catch (Exception e) {
            }
        }


        // An empty result shows the empty text and hides the progress bar, and the previous
        // adapter stays attached. refresh empties that adapter first.
        if (arrayList.size() == 0) {
            phetxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);


        } else {

            phetxt.setVisibility(View.GONE);
            // A new adapter is built over the same arrayList object on every scan that finds
            // files.
            savedallVid = new Saved_allVids (activity, arrayList);
            recyclerView.setAdapter(savedallVid);
            this.savedallVid.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A tap toggles a row only while the action mode is open, and a long press always toggles. So
     * a long press is what starts a selection.
     */
    private void implementRecyclerViewClickListeners() {
        //Implement item click and long click over recyclerview
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener() {

            @Override
            public void onClick(View view, int position) {
                //If action mode is enabled then toggle the selection
                if (mActionMode != null) {
                    onListItemSelect(position);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                //Select an item on long click
                onListItemSelect(position);
            }
        }));
    }

    /**
     * Recurses into subfolders, sorting each level newest first, so a subfolder's videos appear
     * where that subfolder falls in the order. If listFiles returns null, the sort throws, the
     * exception is caught, and an empty list is returned. An error in the middle of the loop
     * returns what was collected up to that point.
     */
    ArrayList<File> imageReader(File root) {
          ArrayList<File> fileList = new ArrayList<>();

        File files[] = root.listFiles();
        try {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            for (File singleFile : files) {
                if (singleFile.isDirectory()) {
                      fileList.addAll(imageReader(singleFile));
                } else {
                    if (singleFile.getName().endsWith(".mp4") || singleFile.getName().endsWith(".avi") || singleFile.getName().endsWith(".mkv") || singleFile.getName().endsWith(".gif")) {
                        fileList.add(singleFile);
                    }
                }
            }
        } catch (Exception e) {



            e.printStackTrace();

        }
        return fileList;
    }


    /**
     * Marks that a pause happened, so the next onResume also reloads the grid.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!this.allowRefresh) {
            this.allowRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recycler is rebuilt on every resume, including the first one.
        refresh();
        s13+=1;
        if (this.allowRefresh) {
            try {
                this.allowRefresh = false;

                // The cleared list is either replaced by the first folder's result or, if that
                // folder is absent, appended to by the other folders.
                list.clear();
                if (statusGtDir.isDirectory()) {
                    list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
                }
                if (statusGtBusinessDir.isDirectory()) {
                    list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/")));

                }
                if (statusGtParallelDir.isDirectory()) {
                    list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/")));

                }
                if (statusGtBusinessParallelDir.isDirectory()) {
                    list.addAll(imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/")));

                }
                recyclerViewItemsFiltered = list;
                adapter= new GridAdapter();

                // The grid is looked up through the activity's view hierarchy and given a new
                // adapter over the rebuilt list.
                gv = getActivity().findViewById(R.id.gridview);
                gv.setAdapter(adapter);

                adapter.notifyDataSetChanged();
                // Because recyclerViewItemsFiltered is the same object as list, this sorts both by
                // File's natural path order. That replaces the newest-first order, and it happens
                // after the notify call above.
                Collections.sort(recyclerViewItemsFiltered);
            }catch (Exception e){}

        }
    }

    @Override
    public void passDataToFragmentVids(String text) {
        // With empty text the recycler is shown and the grid hidden. Any other text shows the grid
        // and starts an asynchronous name filter.
        if (gv == null) return;
        if (text.length() == 0) {
            gv.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            }
            else {
            gv.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            // gv is set only when files were found (an unset gv returns above), so this relies on
            // the grid having been built in onCreateView or onResume.
            adapter.getFilter().filter(text);

        }
    }
    Dialog dialog;
    Object MyObject;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            int index = sharedPreferenceanlgchkk.getInt("index",0);
           list.remove(index);
            adapter.notifyDataSetChanged();
        }
    }

}
