/*
 * Lists the .mp4 files saved in a fixed business-status download folder as a grid, where each cell
 * can open a viewer, be reposted to a fixed messaging package, be shared, or be deleted. The host
 * activity, which must be a Tab2, pushes filter text and sort requests through callbacks that are
 * registered in onCreate. imageReader fills list on create and on every resume, and
 * recyclerViewItemsFiltered starts as that same list and is swapped by the adapter's filter or
 * re-sorted by name. Clicks record the chosen index in the "settings_prefs" preferences and in
 * static fields, and onActivityResult uses that index to drop a file from list.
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
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.activities.SavedVideos;
import com.ixvanor.whatstatus.tablayout.Tab2;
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

public class Saved_videos_businuess extends Fragment implements Tab2.FragmentCommunicatorVids, Tab2.SortVidNameAsc, Tab2.SortVidDateDsc {
    /**
     * Static, so it is shared by every instance and is the only context transfer can reach, since
     * transfer is itself static.
     */
    private static Context classContext;
    /**
     * Unlike list, this list is not read or written by any code in this class.
     */
    private final ArrayList<File> itemList = new ArrayList<>();
    /**
     * Position of the last cell acted on, set by every click handler before it uses prs.
     */
    public static int pos3;
    /**
     * Absolute path of the last file acted on, stored as text and turned back into a File for
     * sharing, deleting and rescanning.
     */
    public static String prs = "";
    AdRequest adRequest;
    public RelativeLayout adslayout;
    Context context;
    String data;
    /**
     * Set to true by the filter whenever at least one name matches, and reset only after the
     * viewer is opened through the filtered branch. While true, repost, share and delete index
     * into the shown list instead of the full one.
     */
    boolean filtered;
    FrameLayout admob_adaptiveAdContainer;
    SharedPreferences sharedPreferenceanlgchkk;
    GridAdapter adapter;
    GridView grdvw;
    NativeAdLayout nativeAdLayout;
    NativeBannerAd nativeBannerAd;
    /**
     * Full, unfiltered set of videos read from disk. The filter always searches this list, so
     * clearing the search text restores every file.
     */
    ArrayList<File> list = new ArrayList<>();

    /**
     * Items the grid actually shows. At first it is the same object as list, so sorting it in
     * place reorders list too.
     */
    ArrayList<File> recyclerViewItemsFiltered;

    public Saved_videos_businuess() {
    }

    /**
     * Asks the media scanner to index a file of the same name at the top of external storage. API
     * 19 and later use MediaScannerConnection, and older versions broadcast the scan intent. Any
     * failure is only logged.
     */
    public static void transfer(File str) {
        try {
            String oldPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "//";
            if (Build.VERSION.SDK_INT >= 19) {
                MediaScannerConnection.scanFile(classContext, new String[]{oldPath + str.getName()}, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
                return;
            }
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(new File(oldPath + str.getName())));
            classContext.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Status Saver", " " + e.getMessage());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed so the host activity's options menu, which carries the search and sort actions,
        // calls back into this fragment.
        setHasOptionsMenu(true);


        // register the filter and sort callbacks with the host activity

        ((Tab2) getActivity()).setFragmentCommunicatorVids(this::passDataToFragmentVids);
        ((Tab2) getActivity()).setSortVidNameAsc(this::passDataSortVid);
        ((Tab2) getActivity()).setSortVidDateDsc(this::passDateDataSortVid);
    }

    /**
     * Called by the host activity to filter the list by the given text.
     *
     * @param Value is data
     */
    @Override
    public void passDataToFragmentVids(String Value) {
        // The filter runs on a worker thread, and its publishResults swaps
        // recyclerViewItemsFiltered on the UI thread.
        adapter.getFilter().filter(Value);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Builds the page, reads the folder, and picks between the empty-state text and the grid
        // with its banner. It runs again after every detach and attach, which is how the
        // sort-by-date and delete paths rebuild the page.
        View rootView = inflater.inflate(R.layout.fragment_saved_video, container, false);
        FragmentActivity fragmentActivity = getActivity();

        TextView emptText = rootView.findViewById(R.id.pgetxt);

// Call the method in Tab2
        ((Tab2) getActivity()).getMyData1("hello");


        SharedPreferences sharedPreferences5 = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        sharedPreferenceanlgchkk = sharedPreferences5;


        sharedPreferences5.getInt("vdo", 1);

        nativeBannerAd = new NativeBannerAd(fragmentActivity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);

        nativeAdLayout = rootView.findViewById(R.id.native_ad_container);

        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = rootView.findViewById(R.id.admob_adaptive_banner);
        adslayout = rootView.findViewById(R.id.ree);


        // Newest-first order comes from imageReader, so a fresh read is also the default date
        // sort.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/"));

        // Both fields now point at one list object, so later in-place changes through either name
        // affect both.
        recyclerViewItemsFiltered = list;

        // When the folder has no videos, the grid never gets an adapter and the ad area is hidden.
        if (list.size() == 0) {
            emptText.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);

        } else {
            grdvw = rootView.findViewById(R.id.gridview1);
            adapter = new GridAdapter();
            grdvw.setAdapter(adapter);
            grdvw.setClickable(true);

            // The helper receives both the AdMob container with its request and the native banner
            // with its layout.
            Utils.showBannerAd(fragmentActivity,admob_adaptiveAdContainer,60,adRequest,nativeBannerAd,nativeAdLayout);

        }


        return rootView;
    }

    @Override
    public void passDateDataSortVid(String Value) {
        Toast.makeText(getActivity(), "Sorted by Date", Toast.LENGTH_SHORT).show();
        // Detaching and reattaching recreates the view, so onCreateView reads the folder again and
        // the grid returns to imageReader's newest-first order.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }


    @Override
    public void passDataSortVid(String Value) {
        Toast.makeText(getActivity(), "Sorted by Name", Toast.LENGTH_SHORT).show();
        // Any non-null data sends the next viewer launch through the branch that adds the
        // "hideitem" extra.
        data = "sort";
        // File's natural order compares pathnames as strings, so names like "B.mp4" and "a.mp4"
        // sort by character code, and uppercase letters sort first on Unix-like systems.
        Collections.sort(recyclerViewItemsFiltered);
        adapter = new GridAdapter();
        grdvw = (GridView) getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        grdvw.invalidateViews();
        adapter.notifyDataSetChanged();

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reading the folder again on each resume shows files added or removed while the page was
        // hidden. This also resets any search or name sort that was active.
        list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business/"));

        recyclerViewItemsFiltered = list;

        adapter = new GridAdapter();
        grdvw = getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    /**
     * Walks root depth-first and collects every file ending in ".mp4", case-sensitively, in each
     * folder's newest-first order. A subfolder's videos are inserted where the folder itself falls
     * in that order, so the result is not sorted newest-first overall. For example, if root holds
     * a.mp4 modified at 5 and sub/ modified at 9 holding b.mp4 modified at 1, the result is b.mp4
     * and then a.mp4.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> result = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder. The sort then throws, the
        // empty catch swallows it, and an empty list comes back.
        File[] files = root.listFiles();
        try {
            // newest first
            Arrays.sort(files, new Comparator() {
                public int compare(Object o1, Object o2) {
                    // Compares the long timestamps directly instead of subtracting them, so a
                    // large difference cannot overflow an int result.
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
                    result.addAll(imageReader(files[i]));
                } else {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 99 matches the request code used when each cell starts the viewer activity.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {

                //Handle the result from second activity
                list.remove(sharedPreferenceanlgchkk.getInt("index", 0));
                adapter.notifyDataSetChanged();

            }
        }
    }

    public class GridAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            // The count comes from the shown list, so filtering and sorting change how many cells
            // the grid draws.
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
        public Filter getFilter() {
            // A new Filter is created on every call, so no filter state carries over between
            // searches.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    ArrayList<File> results = recyclerViewItemsFiltered;
                    // Empty text restores the full list, and it does not reset the filtered flag.
                    if (charString.isEmpty()) {
                        results = list;
                    } else {

                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File file : list) {
                                // Matching is a case-insensitive substring test on the file name
                                // alone. For example, "CLIP" matches "my_clip.mp4" but not a
                                // folder name in the path.
                                if (file.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(file);
                                    filtered = true;
                                }
                            }
                            // If no name matches, the result is an empty list and the grid shows
                            // no cells.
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
                protected void publishResults(CharSequence charSequence, FilterResults results) {
                    // Replacing the shown list here leaves list untouched, so a later search
                    // always starts again from the full set.
                    recyclerViewItemsFiltered = (ArrayList<File>) results.values;
                    notifyDataSetChanged();

                }
            };
        }

        @Override
        public View getView(final int pos, View view2, ViewGroup viewGroup) {
            // Inflates a new cell on every call and never reuses view2.
            View inflate = Saved_videos_businuess.this.getLayoutInflater().inflate(R.layout.video_item, viewGroup, false);
            ImageView videoView1 = (ImageView) inflate.findViewById(R.id.videoviewimg);
            RelativeLayout delete = (RelativeLayout) inflate.findViewById(R.id.delete);
            RelativeLayout repost = (RelativeLayout) inflate.findViewById(R.id.repost);
            RelativeLayout share = (RelativeLayout) inflate.findViewById(R.id.share);


            RequestOptions requestOptions = RequestOptions.centerCropTransform();


            // Glide receives the video's path and draws a center-cropped still from it as the
            // thumbnail.
            Glide.with(getActivity())
                    .load(getItem(pos).toString())
                    .apply(requestOptions)
                    .into(videoView1);






            videoView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Both branches save the index and start the viewer with the shown list. The
                    // second branch, taken after a filter match or a name sort, adds "hideitem"
                    // and then clears both markers, so the next click takes the first branch
                    // again.
                    if (filtered == false && data == null) {

                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor1 = sharedPreferenceanlgchkk.edit();
                        editor1.putBoolean("chknmbr", false);
                        // onActivityResult reads this saved index back to remove the file after
                        // the viewer reports RESULT_OK.
                        editor1.putInt("index", pos);
                        editor1.apply();

                        prs = String.valueOf(recyclerViewItemsFiltered.get(pos));
                        pos3 = pos;
                        recyclerViewItemsFiltered.get(pos).getName();

                        Intent i = new Intent(getActivity(), SavedVideos.class);
                        i.putExtra("Wtsap_businuess", "Wtsap_businuess");
                        i.putExtra("simple", "simple");
                        i.putExtra("filterdata", "filterdata");
                        // ArrayList and File are both Serializable, so the whole shown list
                        // travels in the intent as a Serializable extra.
                        i.putExtra("filterlist", recyclerViewItemsFiltered);
                        Saved_videos_businuess.this.startActivityForResult(i, 99);
                    } else {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor1 = sharedPreferenceanlgchkk.edit();
                        editor1.putBoolean("chknmbr", false);
                        editor1.putInt("index", pos);
                        editor1.apply();

                        prs = String.valueOf(recyclerViewItemsFiltered.get(pos));
                        pos3 = pos;
                        recyclerViewItemsFiltered.get(pos).getName();

                        Intent i = new Intent(getActivity(), SavedVideos.class);
                        i.putExtra("Wtsap_businuess", "Wtsap_businuess");
                        i.putExtra("filterdata", "filterdata");
                        i.putExtra("filterlist", recyclerViewItemsFiltered);
                        i.putExtra("hideitem", "hideitem");
                        Saved_videos_businuess.this.startActivityForResult(i, 99);
                        data = null;
                        filtered = false;

                    }



                }
            });

            repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // After a name sort without a search, filtered is false, so this reads list,
                    // which is the same sorted object as the shown list.
                    if (filtered == true) {
                        prs = String.valueOf(recyclerViewItemsFiltered.get(pos));
                    } else {
                        prs = String.valueOf(list.get(pos));
                    }
                    pos3 = pos;
                    // The authority must match a FileProvider declared with packageName plus
                    // ".provider". Otherwise getUriForFile throws IllegalArgumentException.
                    Uri providerPath = FileProvider.getUriForFile(getActivity().getApplicationContext(),
                            getActivity().getPackageName() + ".provider",
                            new File(prs));


                    try {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        // Pinning the package skips the chooser, so if that app is missing the
                        // send fails with ActivityNotFoundException and the toast below appears.
                        intent.setPackage("com.whatsapp.w4b");
                        intent.putExtra(Intent.EXTRA_STREAM, providerPath);
                        getActivity().startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }


                }
            });


            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (filtered == true) {
                        prs = String.valueOf(recyclerViewItemsFiltered.get(pos));
                    } else {
                        prs = String.valueOf(list.get(pos));
                    }
                    pos3 = pos;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // Opens the chooser's target in a separate document task instead of stacking
                    // it on this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(prs)));
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                    String string = "\n" + "Let me recommend you " + Saved_videos_businuess.this.getString(R.string.appname) + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, string + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));

                }
            });


            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE, so
                            // only "Yes" deletes the file and "No" just dismisses the dialog.
                            if (i != -2) {
                                if (i == -1) {
                                    if (filtered == true) {
                                        prs = String.valueOf(recyclerViewItemsFiltered.get(pos));
                                    } else {
                                        prs = String.valueOf(list.get(pos));
                                    }
                                    pos3 = pos;
                                    File files = new File(prs);
                                    // The result of delete is not checked, so the toast appears
                                    // even if the file could not be removed.
                                    if (files.exists()) {
                                        files.getAbsoluteFile().delete();
                                    }

                                    Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_LONG).show();

                                    prs.substring(Saved_videos_businuess.prs.lastIndexOf("/") + 1);
                                    // After half a second, a scan broadcast tells the media store
                                    // the file has changed, and the page is rebuilt from disk.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAdded()) return; // the page was closed meanwhile
                                            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                            intent.setData(Uri.fromFile(new File(prs)));
                                            getActivity().sendBroadcast(intent);
                                            // commitAllowingStateLoss lets the rebuild go ahead
                                            // even if the activity has already saved its state
                                            // during the delay.
                                            getFragmentManager().beginTransaction().detach(Saved_videos_businuess.this).attach(Saved_videos_businuess.this).commitAllowingStateLoss();
                                        }
                                    }, 500);
                                }
                            } else {
                                dialogInterface.dismiss();
                            }
                        }
                    };
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("Are you sure you want to delete this file?")
                            .setPositiveButton("Yes", deleteListener)
                            .setNegativeButton("No", deleteListener).show();
                }
            });


            return inflate;
        }
    }


}
