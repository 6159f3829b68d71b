/*
 * Lists the .mp4 files found under a fixed Download subfolder of external storage in a grid,
 * newest first, and lets the user open, share, repost or delete each one. In onCreate the hosting
 * activity, cast to Tab3, is given three callbacks: one sends search text into the adapter's
 * Filter, one sorts by name, and one re-sorts by date. The file list is rebuilt from disk in
 * onCreateView and again in onResume. The GridAdapter displays recyclerViewItemsFiltered, while
 * its click handlers read either that list or list, depending on the filtered flag. The public
 * static prs and pos2 keep the path and position of the last item acted on.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedVideos;
import com.ixvanor.whatstatus.tablayout.Tab3;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

public class Saved_videos_pr extends Fragment implements Tab3.FragmentCommunicatorVids, Tab3.SortVidNameAsc, Tab3.SortVidDateDsc {
    /**
     * Static, so the last opened, shared, reposted or deleted path outlives this fragment instance
     * and is shared by every instance.
     */
    public static String prs = "";
    /**
     * Adapter position that goes with prs, set by the same handlers.
     */
    public static int pos2;
    /**
     * The list the adapter displays. It starts as the same object as list and is either replaced
     * by the Filter's result or sorted in place.
     */
    ArrayList<File> recyclerViewItemsFiltered;
    SharedPreferences sharedPreferenceanlgchkk;
    /**
     * Set on the first search match. While it is true, the share, repost and delete handlers index
     * this filtered list instead of list.
     */
    boolean filtered;
    GridAdapter adapter;
    GridView grdvw;
    /**
     * Holds "sort" after a name sort. When it is non-null, a tap on a thumbnail takes the second
     * branch of the open handler.
     */
    String data;
    AdRequest adRequest;
    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;
    FrameLayout admob_adaptiveAdContainer;
    public RelativeLayout adslayout;
    private static Context classContext;
    private final ArrayList<File> itemList = new ArrayList<>();
    ArrayList<File> list = new ArrayList<>();
    Context context;

    /**
     * Asks the media scanner to index a file of the same name at the root of external storage. It
     * uses MediaScannerConnection on API 19 and later and the older scan broadcast below that, and
     * any exception is logged and swallowed.
     */
    public static void transfer(File file) {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "//";
            if (Build.VERSION.SDK_INT >= 19) {
                MediaScannerConnection.scanFile(classContext, new String[]{path + file.getName()}, null, null);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(new File(path + file.getName())));
                classContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Status Saver", " " + e.getMessage());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so this context is set before any view is built.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enables menu callbacks. The lines that follow register this fragment's handlers with the
        // host, which must be a Tab3 or the cast throws ClassCastException.
        setHasOptionsMenu(true);
        ((Tab3) getActivity()).setFragmentCommunicatorVids(this::passDataToFragmentVids);
        ((Tab3) getActivity()).setSortVidNameAsc(this::passDataSortVid);
        ((Tab3) getActivity()).setSortVidDateDsc(this::passDateDataSortVid);
    }

    @Override
    public void passDataToFragmentVids(String Value) {
        // Each call builds a new Filter, whose result replaces recyclerViewItemsFiltered and
        // refreshes the grid.
        adapter.getFilter().filter((CharSequence) Value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View Gridview = inflater.inflate(R.layout.fragment_saved_video, container, false);
        final TextView pgeText = (TextView) Gridview.findViewById(R.id.pgetxt);
        Activity activity = getActivity();
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = Gridview.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = Gridview.findViewById(R.id.admob_adaptive_banner);
        adslayout = Gridview.findViewById(R.id.ree);
        ((Tab3) getActivity()).getMyData1("hello");
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        sharedPreferenceanlgchkk = sharedPreferences;
        sharedPreferences.getInt("vdo", 1);
        // A missing folder yields an empty list, because imageReader swallows the failure.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/"));
        // Both fields now point to one ArrayList, so sorting or removing through either one shows
        // in the other until a filter replaces recyclerViewItemsFiltered.
        recyclerViewItemsFiltered = list;
        // With no videos, the empty-page text shows and the ad area is hidden. The grid gets no
        // adapter in this case.
        if (list.size() == 0) {
            pgeText.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        } else {
            grdvw = (GridView) Gridview.findViewById(R.id.gridview1);
            adapter = new GridAdapter();
            grdvw.setAdapter(adapter);
            grdvw.setClickable(true);
            // Ads are requested only when there are files to show.
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }
        return Gridview;
    }

    @Override
    public void passDateDataSortVid(String Value) {
        Toast.makeText(getActivity(), "Sorted by Date", Toast.LENGTH_SHORT).show();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Date order is the order imageReader already produces. Detaching and re-attaching reruns
        // onCreateView, and with it the folder scan, instead of sorting here.
        ft.detach(Saved_videos_pr.this).attach(Saved_videos_pr.this).commit();
    }

    @Override
    public void passDataSortVid(String Value) {
        Toast.makeText(getActivity(), "Sorted by Name", Toast.LENGTH_SHORT).show();
        String g;
        g = "sort";
        // Setting data makes the next thumbnail tap take the second branch of the open handler.
        data = g;
        // Sorts by File's natural order, a lexicographic comparison of the path strings. For
        // example, "clip10.mp4" lands before "clip2.mp4" because '1' < '2'. Since this list may be
        // list itself, list is reordered too.
        Collections.sort(recyclerViewItemsFiltered);
        adapter = new GridAdapter();
        // Looked up through the activity, so gridview1 must be in the activity's current view
        // hierarchy.
        grdvw = (GridView) getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        grdvw.invalidateViews();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume so files added or removed elsewhere appear. This also drops any
        // active search result or name order.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/"));
        recyclerViewItemsFiltered = list;
        adapter = new GridAdapter();
        grdvw = (GridView) getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Collects .mp4 files recursively, newest first within each directory
    ArrayList<File> imageReader(File root) {
        ArrayList<File> result = new ArrayList<>();

        // listFiles returns null for a missing or unreadable folder. The sort below then throws
        // inside the try, and the empty result is returned.
        File[] files = root.listFiles();
        try {
            // Sorts by lastModified, descending: a file stamped 2000 ms comes before one stamped
            // 1000 ms. Ties return 0, and Arrays.sort on objects is stable, so tied files keep
            // their listFiles order.
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {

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
                    // A subfolder's contents take the folder's place in the sorted order. The
                    // result is therefore grouped per folder rather than sorted by date across all
                    // folders.
                    result.addAll(imageReader(files[i]));
                } else {
                    // The suffix match is case-sensitive, so a name ending in ".MP4" is skipped.
                    if (files[i].getName().endsWith(".mp4")) {
                        result.add(files[i]);
                    }
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 99 matches the startActivityForResult calls in the grid. On RESULT_OK, the
        // entry at the position saved under "index" is removed from list, or position 0 if nothing
        // was saved.
        if ((requestCode == 99) && (resultCode == Activity.RESULT_OK)) {
            list.remove(sharedPreferenceanlgchkk.getInt("index", 0));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the outer fragment's recyclerViewItemsFiltered on every call. Replacing that field and
     * then calling notifyDataSetChanged is enough to redraw the grid.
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
            // Every item reports id 0. hasStableIds keeps BaseAdapter's default of false, so the
            // grid does not rely on these ids.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // Inflates a fresh row every time instead of reusing the recycled view, so each row's
            // listeners are bound to its own final position.
            view = getLayoutInflater().inflate(R.layout.video_item, viewGroup, false);

            ImageView img = (ImageView) view.findViewById(R.id.videoviewimg);
            RelativeLayout de = (RelativeLayout) view.findViewById(R.id.delete);
            RelativeLayout rep = (RelativeLayout) view.findViewById(R.id.repost);
            RelativeLayout shar = (RelativeLayout) view.findViewById(R.id.share);


            // Glide decodes a frame from the local video path and center-crops it into the
            // thumbnail.
            Glide.with(getActivity())
                    .load(getItem(position).toString())
                    .apply(
                            new RequestOptions()
                                    .centerCrop())
                    .into(img);


            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String filename;
                    // Both branches store position under "index" for onActivityResult and pass the
                    // current display list to the next screen. The second branch also sends
                    // "hideitem", then clears data and filtered, so only the first tap after a
                    // sort or search takes it.
                    if (!filtered && data == null) {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        editor.apply();
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                        pos2 = position;
                        filename = recyclerViewItemsFiltered.get(position).getName();
                        Intent intent = new Intent(getActivity(), SavedVideos.class);
                        intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        intent.putExtra("simple", "simple");
                        intent.putExtra("filterdata", "filterdata");
                        // ArrayList and File are both Serializable, so the list travels as a
                        // Serializable extra.
                        intent.putExtra("filterlist", recyclerViewItemsFiltered);
                        startActivityForResult(intent, 99);
                    } else {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        editor.apply();
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                        pos2 = position;
                        filename = recyclerViewItemsFiltered.get(position).getName();
                        Intent intent = new Intent(getActivity(), SavedVideos.class);
                        intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                        intent.putExtra("filterdata", "filterdata");
                        intent.putExtra("filterlist", recyclerViewItemsFiltered);
                        intent.putExtra("hideitem", "hideitem");

                        startActivityForResult(intent, 99);
                        data = null;
                        filtered = false;
                    }
                }
            });

            shar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When a search has matched, position refers to the filtered list. Otherwise
                    // it refers to list, which matches the display while the two fields still
                    // share one object.
                    if (filtered) {
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                    } else {
                        prs = String.valueOf(list.get(position));
                    }
                    pos2 = position;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.setType("video/*");
                    // getUriForFile needs the authority, package name plus ".provider", to match a
                    // FileProvider declared in the manifest. Otherwise it throws
                    // IllegalArgumentException.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(prs)));
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                    String shareMessage = "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n";
                    // The store link is built from the running package name.
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
                }


            });


            rep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (filtered) {
                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                    } else {
                        prs = String.valueOf(list.get(position));
                    }
                    pos2 = position;
                    // Repost only runs on Android N and later. On older versions a tap sets prs
                    // and pos2 and does nothing else.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                        Uri videoURI = FileProvider.getUriForFile(
                                getActivity().getApplicationContext(),
                                getActivity().getPackageName() + ".provider",
                                new File(prs));

                        Intent waIntent = new Intent(Intent.ACTION_SEND);
                        waIntent.setType("video/*");
                        try {
                            // Because the intent is pinned to one package, startActivity throws
                            // ActivityNotFoundException when that app is missing, and the catch
                            // shows a toast instead.
                            waIntent.setPackage("com.whatsapp");
                            waIntent.putExtra(Intent.EXTRA_STREAM, videoURI);
                            getActivity().startActivity(waIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                        }

                    }


                }


            });

            de.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button deletes. The negative button just dismisses
                            // the dialog.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    if (filtered) {
                                        prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                                    } else {
                                        prs = String.valueOf(list.get(position));
                                    }
                                    pos2 = position;
                                    File fileDelete = new File(prs);
                                    // The existence check skips delete for a file already removed,
                                    // but the "Deleted..." toast still shows.
                                    if (fileDelete.exists()) {
                                        fileDelete.getAbsoluteFile().delete();
                                    }
                                    Toast.makeText(getActivity(), "Deleted...", Toast.LENGTH_LONG).show();


                                    String rename = prs.substring(prs.lastIndexOf("/") + 1);
                                    System.out.println("filepath :" + prs + " rename : " + rename);
                                    // Deleting happens first. After 500 ms a scan broadcast tells
                                    // the media store the path is gone, and detach/attach rebuilds
                                    // the view so the folder is rescanned.
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            if (!isAdded()) return; // the page was closed meanwhile
                                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                            intent.setData(Uri.fromFile(new File(prs)));
                                            getActivity().sendBroadcast(intent);
                                            FragmentTransaction ft = getFragmentManager().beginTransaction();
                                            // commitAllowingStateLoss lets the re-attach go
                                            // through even after the fragment's state was saved,
                                            // where commit would throw IllegalStateException.
                                            ft.detach(Saved_videos_pr.this).attach(Saved_videos_pr.this).commitAllowingStateLoss();
                                        }

                                    }, 500);

                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    };
                    new AlertDialog.Builder(getActivity())
                            .setMessage(
                                    "Are you sure you want to delete this file?")
                            .setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();




                }
            });
            return view;
        }

        @Override
        public Filter getFilter() {
            // A new Filter is built on each call. performFiltering runs on a worker thread and
            // publishResults on the main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // A null constraint would throw here, so callers pass a string, possibly
                    // empty.
                    String text = charSequence.toString();
                    ArrayList<File> results = recyclerViewItemsFiltered;
                    // Empty text restores the full list. Other text is matched case-insensitively
                    // as a substring of the file name; for example, "Clip" matches "myclip1.mp4".
                    if (text.isEmpty()) {
                        results = list;
                    } else {
                        try {

                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File item : list) {
                                if (item.getName().toLowerCase().contains(text.toLowerCase())) {
                                    filteredList.add(item);
                                    // filtered becomes true on any match and is never reset here.
                                    // Only the open handler's second branch clears it.
                                    filtered = true;
                                }
                            }
                            // A search with no matches still replaces the list with an empty one,
                            // so the grid goes blank.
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
                    // Replacing the field the adapter reads from, then notifying, redraws the grid
                    // with the filtered files.
                    recyclerViewItemsFiltered = (ArrayList<File>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
}
