/*
 * Shows the .mp4 files saved under Download/StatusSaver_GT on external storage as a grid, newest
 * first, with per-item open, repost-to-WhatsApp, share and delete actions. The host Tab1 activity
 * drives the fragment through three callbacks: a search string that filters the grid, a sort by
 * name, and a sort by date. The file list is reread on every view creation and resume, and a
 * detach/attach of the fragment is used to rebuild the view after a date sort or a delete. The
 * fields filtered, data, d1 and d2 record whether the grid is showing a filtered or sorted list,
 * and they decide which list the item actions index and which extras the viewer activity receives.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedVideos;
import com.ixvanor.whatstatus.tablayout.Tab1;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class Saved_videos extends Fragment implements Tab1.FragmentCommunicatorVids, Tab1.SortVidNameAsc, Tab1.SortVidDateDsc {
    /**
     * Absolute path of the file most recently opened, reposted, shared or deleted from the grid,
     * set by the item click handlers.
     */
    public static String prs = "";
    public static int poss;
    /**
     * Grid position of the item most recently acted on; set together with prs.
     */
    public static int pos1;
    /**
     * Application context kept from onAttach so the static transfer method can reach the media
     * scanner without a fragment instance.
     */
    private static Context classContext;
    /**
     * Every saved video found on disk, in the order imageReader returns them; repost, share and
     * delete index into this list when no filter is active.
     */
    ArrayList<File> list = new ArrayList<>();
    private ActionMode mActionMode;
    GridAdapter adapter;
    GridView grdvw;
    Context context;
    View view;
    NativeBannerAd nativeBannerAd;

    SharedPreferences sharedPreferenceanlgchkk;
    /**
     * Set only when a non-empty search produced at least one match, and cleared again when an item
     * is opened in the filtered-or-sorted branch.
     */
    boolean filtered;
    /**
     * data becomes "Sort" after a name sort; d1 becomes "filter" after any non-empty search;
     * these, with d2 and d3, are forwarded to the viewer activity as extras.
     */
    String d1, d2, d3, data;
    /**
     * List the grid actually displays; it is the same object as list until a search publishes a
     * new list, so sorting it in place also reorders list.
     */
    ArrayList<File> recyclerViewItemsFiltered;
    AdRequest adRequest;
    FrameLayout admob_adaptiveAdContainer;
    public RelativeLayout adslayout;
    NativeAdLayout nativeAdLayout;


    /**
     * Asks the media scanner to index the file of the same name under StatusSaver on external
     * storage, using MediaScannerConnection on KitKat and later and the scan broadcast before
     * that. If onAttach has not run yet, classContext is null and the resulting exception is
     * caught and logged.
     */
    public static void transfer(File file) {
        try {
            String rename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StatusSaver/";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                MediaScannerConnection.scanFile(classContext, new String[]{(rename + file.getName())}, null, null);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(rename + file.getName())));
                classContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Status Saver", " " + e.getMessage());
        }
    }

    /**
     * Keeps both the host context and its application context; classContext outlives this fragment
     * for the static transfer method.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        classContext = context.getApplicationContext();
    }

    /**
     * Casts the host to Tab1, so the fragment can only be hosted by that activity, and registers
     * itself for the filter, name-sort and date-sort callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        ((Tab1) getActivity()).setFragmentCommunicatorVids(this);
        ((Tab1) getActivity()).setSortVidNameAsc(this);
        ((Tab1) getActivity()).setSortVidDateDsc(this);

    }


    /**
     * Drops the reference to the current action mode, if one is held.
     */
    public void setNullToActionMode() {
        if (mActionMode != null) {
            mActionMode = null;
        }
    }


    /**
     * Called by Tab1 with the search text; the filter runs asynchronously and swaps
     * recyclerViewItemsFiltered in publishResults.
     */
    @Override
    public void passDataToFragmentVids(String Value) {
        adapter.getFilter().filter(Value);

    }


    /**
     * Builds the page: reads the saved videos, then either shows the empty-page text and hides the
     * ads, or attaches a fresh GridAdapter and loads the banner ad.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_video, container, false);

        TextView pageText = view.findViewById(R.id.pgetxt);
        FragmentActivity activity = getActivity();
        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);

        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);
        adslayout = view.findViewById(R.id.ree);


        // A missing directory gives an empty list here, because imageReader swallows the failure
        // from a null listing.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
        // Resets any earlier filter or name sort by pointing the displayed list back at the
        // freshly read list.
        recyclerViewItemsFiltered = list;
        int len = list.size();
        System.out.println("list size is :" + len);

        if (len == 0) {
            pageText.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        } else {
            grdvw = view.findViewById(R.id.gridview1);

            adapter = new GridAdapter();
            grdvw.setAdapter(adapter);
            grdvw.setClickable(true);
            pageText.setVisibility(View.GONE);
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }
        return view;
    }

    //Sort by Date
    @Override
    public void passDateDataSortVid(String Value) {
        // Date order needs no explicit sort: detaching and reattaching recreates the view, and
        // onCreateView rereads the folder newest first.
        Toast.makeText(getActivity(), "Sorted by Date", Toast.LENGTH_SHORT).show();
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    //Sort by Name A to Z
    @Override
    public void passDataSortVid(String Value) {
        Toast.makeText(getActivity(), "Sorted by Name", Toast.LENGTH_SHORT).show();
        // Files compare by their path strings, so this orders by folder path and then name;
        // because both lists usually share one object, list is reordered as well.
        Collections.sort(recyclerViewItemsFiltered);
        adapter = new GridAdapter();
        // Marks the grid as sorted, which sends the next item click down the branch that passes
        // the sorted list to the viewer.
        data = "Sort";
        grdvw = getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        grdvw.invalidateViews();
        adapter.notifyDataSetChanged();
    }


    /**
     * Rereads the folder after returning from the viewer or another app, so files added or removed
     * meanwhile appear; any earlier filter or name sort is discarded by this reassignment.
     */
    @Override
    public void onResume() {
        super.onResume();

        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
        recyclerViewItemsFiltered = list;
        adapter = new GridAdapter();
        grdvw = getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Records the state flags forwarded to the viewer: d1 for a filter with no sort, d2 the
        // sort marker when only sorted, otherwise d2 is "simple".
        if (filtered && data == null) {
            d1 = "filter";
        } else if (!filtered && data != null) {
            d2 = data;
        } else {
            d2 = "simple";
        }
    }

    /**
     * Adapter over recyclerViewItemsFiltered; it holds no list of its own, so replacing that field
     * and calling notifyDataSetChanged is all a filter or sort needs.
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
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new item view is inflated on every call and the recycled view argument is ignored,
            // so each visible cell gets fresh listeners bound to its position i.
            View grd = getLayoutInflater().inflate(R.layout.video_item, viewGroup, false);
            ImageView imageView = grd.findViewById(R.id.videoviewimg);
            RelativeLayout deleteImg = grd.findViewById(R.id.delete);
            RelativeLayout shareImg = grd.findViewById(R.id.share);
            RelativeLayout repost = grd.findViewById(R.id.repost);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both branches save the position under "index" in settings_prefs before
                    // launching the viewer with request code 99; onActivityResult reads that index
                    // back.
                    if (filtered || data != null) {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", i);
                        editor.apply();
                        prs = String.valueOf(recyclerViewItemsFiltered.get(i));
                        pos1 = i;
                        recyclerViewItemsFiltered.get(i).getName();
                        Intent intent = new Intent(getActivity(), SavedVideos.class);
                        intent.putExtra("Wtsap", "Wtsap");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", recyclerViewItemsFiltered);
                        intent.putExtra("filli", "filli");
                        intent.putExtra("hideitem", "hideitem");
                        startActivityForResult(intent, 99);
                        // After opening from a filtered or sorted grid the flags are cleared, so
                        // the next click without a new search or sort takes the plain branch.
                        data = null;
                        filtered = false;
                    } else {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", i);
                        editor.apply();
                        prs = String.valueOf(recyclerViewItemsFiltered.get(i));
                        pos1 = i;
                        recyclerViewItemsFiltered.get(i).getName();
                        Intent intent = new Intent(getActivity(), SavedVideos.class);
                        intent.putExtra("Wtsap", "Wtsap");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", recyclerViewItemsFiltered);
                        // Only this branch forwards the d1, d2 and d3 state values; d2 carries the
                        // current data marker.
                        intent.putExtra("d1", d1);
                        intent.putExtra("d2", data);
                        intent.putExtra("d3", d3);
                        intent.putExtra("simple", "simple");
                        startActivityForResult(intent, 99);
                    }
                }
            });

            //Repost
            repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    // When a search is active the position refers to the filtered list; otherwise
                    // it refers to list, which matches the grid only while both lists are the same
                    // object.
                    if (filtered) {
                        prs = String.valueOf(recyclerViewItemsFiltered.get(i));
                    } else {
                        prs = String.valueOf(list.get(i));
                    }
                    pos1 = i;
                    // A content URI from the app's FileProvider, whose authority is the package
                    // name plus ".provider", is required to hand the file to another app.
                    Uri photoURI = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(prs));
                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        // Limiting the send intent to the WhatsApp package makes startActivity
                        // throw ActivityNotFoundException when it is not installed, which the
                        // catch turns into a toast.
                        intent.setPackage("com.whatsapp");
                        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.wtsp_not_installed), Toast.LENGTH_SHORT).show();
                    }
                }
            });


            //Share
            shareImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filtered) {
                        prs = String.valueOf(recyclerViewItemsFiltered.get(i));
                    } else {
                        prs = String.valueOf(list.get(i));
                    }
                    pos1 = i;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Unlike repost, no package is set, so the chooser lists every app that
                    // accepts video, and the text carries a store link for this app.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(prs)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                    String shareMessage = "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));

                }
            });

            //Delete
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The path is resolved only when the user confirms, so it uses
                                    // whichever list is current at that moment.
                                    if (filtered) {
                                        prs = String.valueOf(recyclerViewItemsFiltered.get(i));
                                    } else {
                                        prs = String.valueOf(list.get(i));
                                    }
                                    pos1 = i;

                                    File sf = new File(prs);
                                    if (sf.exists()) {
                                        // Deletes only when the file is still there; the toast
                                        // below is shown whether or not a file was removed.
                                        sf.getAbsoluteFile().delete();

                                    }

                                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_LONG).show();

                                    String env = prs;
                                    String rename = prs.substring(env.lastIndexOf("/") + 1);
                                    System.out.println("filepath :" + prs + " " + "rename : " + rename);
                                    // The 500 ms delay lets the deletion land before the gallery
                                    // rescan and the view rebuild.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded()) return; // the page was closed meanwhile
                                            // Scanning the now missing path tells the media store
                                            // to drop its entry for the deleted video.
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(new File(prs)));
                                            getActivity().sendBroadcast(intent);
                                            adapter.notifyDataSetChanged();
                                            // Detach/attach rebuilds the view so onCreateView
                                            // rereads the folder; the loss-allowing commit avoids
                                            // an exception if the state was already saved.
                                            getFragmentManager().beginTransaction().detach(Saved_videos.this).attach(Saved_videos.this).commitAllowingStateLoss();
                                        }

                                    }, 500);

                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to delete this file?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            });

            return grd;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is created on each call; performFiltering runs off the UI thread and
            // publishResults back on it.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    ArrayList<File> result = list;
                    // An empty query returns the full list object itself, not a copy, so the grid
                    // again shares list.
                    if (charString.isEmpty()) {
                        result = list;
                    } else {
                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File items : list) {
                                // Case-insensitive substring match on the file name only; for
                                // example query "CLIP" matches "my_clip_2.mp4" but not a folder
                                // called clip.
                                if (items.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(items);
                                }
                            }
                            result = filteredList;
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.values = result;
                    filterResults.count = result.size();
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Replaces the displayed list; the flags change only for a non-empty query,
                    // and filtered is set only when at least one file matched.
                    recyclerViewItemsFiltered = (ArrayList<File>) filterResults.values;
                    if (charSequence.length() > 0) {
                        if (filterResults.count > 0) {
                            filtered = true;
                        }
                        d1 = "filter";
                    }
                    notifyDataSetChanged();
                }
            };
        }
    }


    /**
     * Walks the directory tree recursively and collects files whose names end in ".mp4"
     * (case-sensitive), sorting each directory level newest first. A subfolder's videos are
     * inserted at the subfolder's own place in that order: a.mp4 at time 300 and a folder at time
     * 200 holding b.mp4 (250) and c.mp4 (100) give a, b, c.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> videos = new ArrayList<>();
        File[] files = root.listFiles();
        // If root is missing or unreadable, listFiles returns null, the sort throws, and the empty
        // catch leaves whatever was collected so far, here nothing.
        try {
            // newest first
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {
                    // Returns -1 when the first file is newer, which puts larger lastModified
                    // values first.
                    if (((File) o1).lastModified() > ((File) o2).lastModified()) {
                        return -1;
                    } else if (((File) o1).lastModified() < ((File) o2).lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    videos.addAll(imageReader(files[i]));
                } else {
                    if (files[i].getName().endsWith(".mp4")) {
                        videos.add(files[i]);
                    }
                }
            }
        } catch (Exception e) {

        }
        return videos;
    }


    /**
     * Handles the return from the viewer started with request code 99.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // Removes by the stored position from list, not from the displayed list; the position
            // is saved from the grid, which may be filtered or sorted.
            list.remove(sharedPreferenceanlgchkk.getInt("index", 0));
            adapter.notifyDataSetChanged();
        }
    }


}
