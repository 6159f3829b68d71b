/*
 * Lists the .mp4 files found under Download/StatusSaver_GT_Business_Parallal on external storage
 * as a grid of tiles, and lets each tile be opened, reposted, shared or deleted. In onCreate the
 * host activity, cast to Tab4, receives three callbacks, through which it pushes search text into
 * the adapter's filter and asks for name or date order. onCreateView and onResume rescan the
 * folder into list and point recyclerViewItemsFiltered at that same object, so grid, filter and
 * sorts share one state. Filtering swaps in a new list while list keeps the full scan. Tile
 * actions write the chosen path and position into the static prs and pos4 before acting.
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
import com.ixvanor.whatstatus.tablayout.Tab4;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Saved_videos_businuess_pr extends Fragment implements Tab4.FragmentCommunicatorVids, Tab4.SortVidNameAsc, Tab4.SortVidDateDsc {
    /**
     * Read by the static transfer method, which has no instance to take a context from.
     */
    private static Context classContext;
    /**
     * Static, so other classes can read the position and path (prs) of the last tile acted on; prs
     * stays empty until a tile is used.
     */
    public static int pos4;
    public static String prs = "";
    private final ArrayList<File> itemList = new ArrayList<>();
    /**
     * Full result of the last folder scan, newest first; the filter reads it but does not replace
     * it.
     */
    ArrayList<File> list = new ArrayList<>();
    /**
     * The list the adapter shows: the same object as list after a scan, or a new list after a
     * non-empty query.
     */
    ArrayList<File> recyclerViewItemsFiltered;
    Context context;
    GridAdapter adapter;
    public RelativeLayout adslayout;
    NativeAdLayout nativeAdLayout;
    FrameLayout admob_adaptiveAdContainer;
    NativeBannerAd nativeBannerAd;
    AdRequest adRequest;
    SharedPreferences sharedPreferenceanlgchkk;
    GridView grdvw;
    /**
     * Set to "sort" by a name sort; while non-null, a tile click takes the filtered launch branch,
     * which then clears it.
     */
    String data;
    /**
     * Set by performFiltering on any match; makes tile actions read recyclerViewItemsFiltered
     * instead of list. Only the filtered-branch tile click resets it.
     */
    boolean filtered;

    /**
     * Asks the media scanner to index a file of the same name under StatusSaver/ at the storage
     * root, not in the folder this page lists. From API 19 it uses
     * MediaScannerConnection.scanFile, before that the scan broadcast; any exception is logged and
     * swallowed.
     */
    public static void transfer(File file) {
        try {
            String str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/StatusSaver/";
            if (Build.VERSION.SDK_INT >= 19) {
                MediaScannerConnection.scanFile(classContext, new String[]{str + file.getName()}, null, null);
            } else {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.fromFile(new File(str + file.getName())));
                classContext.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Status Saver", " " + e.getMessage());
        }
    }

    /**
     * Kept for the repost action, which reads strings and shows its toast through it.
     */
    public void onAttach(Context context2) {
        super.onAttach(context2);
        this.context = context2;
    }


    /**
     * getActivity must be a Tab4 or these casts throw ClassCastException. The registered callbacks
     * use adapter and grdvw, which are set only later, in onCreateView or onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ((Tab4) getActivity()).setFragmentCommunicatorVids(this::passDataToFragmentVids);
        ((Tab4) getActivity()).setSortVidNameAsc(this::passDataSortVid);
        ((Tab4) getActivity()).setSortVidDateDsc(this::passDateDataSortVid);
    }

    /**
     * Each call gets a fresh Filter; filtering runs off the UI thread and publishResults swaps the
     * shown list.
     */
    @Override
    public void passDataToFragmentVids(String data1) {
        adapter.getFilter().filter(data1);
    }

    /**
     * The first scan decides the layout: with no videos only the empty-page text shows, the ad
     * area is hidden and no adapter is set; otherwise the grid gets an adapter and a banner is
     * requested through Utils.showBannerAd.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saved_video, container, false);
        TextView pgetxt = view.findViewById(R.id.pgetxt);
        FragmentActivity activity = getActivity();
        sharedPreferenceanlgchkk = activity.getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/");
        list = imageReader(file);
        // An alias, not a copy: until a query runs, sorting or removing through either field
        // changes both.
        recyclerViewItemsFiltered = list;
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);
        adslayout = view.findViewById(R.id.ree);
        if (list.size() == 0) {
            pgetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        } else {
            grdvw = view.findViewById(R.id.gridview1);
            adapter = new GridAdapter();
            grdvw.setAdapter(adapter);
            grdvw.setClickable(true);
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }
        return view;
    }

    /**
     * Detach then attach reruns onCreateView and onResume, whose rescan returns files newest
     * first, so date order comes from imageReader; the sort argument is unused.
     */
    @Override
    public void passDateDataSortVid(String sort) {
        Toast.makeText(getActivity(), "Sorted by Date", Toast.LENGTH_SHORT).show();
        getFragmentManager().beginTransaction().detach(Saved_videos_businuess_pr.this).attach(Saved_videos_businuess_pr.this).commit();
    }

    @Override
    public void passDataSortVid(String sort) {
        Toast.makeText(getActivity(), "Sorted by Name", Toast.LENGTH_SHORT).show();
        // File compares whole path names, so this orders by full path, which equals file-name
        // order only inside one folder. When the shown list is list itself, list is reordered too.
        Collections.sort(recyclerViewItemsFiltered);
        adapter = new GridAdapter();
        // Found through the activity's view tree, not through this fragment's root view.
        grdvw = getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        // Makes the next tile click open the viewer through the filtered branch.
        data = "sort";
        grdvw.setAdapter(adapter);
        grdvw.invalidateViews();
        adapter.notifyDataSetChanged();
    }

    /**
     * Rescans each time the page returns, for example after the viewer closes. The fresh list also
     * replaces any active search result, though filtered keeps its value.
     */
    public void onResume() {
        super.onResume();
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Business_Parallal/");
        list = imageReader(file);
        recyclerViewItemsFiltered = list;
        adapter = new GridAdapter();
        grdvw = getActivity().findViewById(R.id.gridview1);
        adapter = new GridAdapter();
        grdvw.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // Collects .mp4 files under the given folder recursively, newest first
    ArrayList<File> imageReader(File file) {
        ArrayList<File> videoFile = new ArrayList<>();
        // listFiles returns null for a missing or unreadable folder. Arrays.sort then throws, the
        // catch swallows it, and an empty list comes back, which the page shows as empty.
        File[] listFile = file.listFiles();
        try {
            // Descending lastModified: a file stamped 2000 ms sorts before one stamped 1000 ms.
            // Equal stamps keep their listing order, since object sorting in Arrays is stable.
            Arrays.sort(listFile, (file1, file2) -> {
                long k = file1.lastModified();
                long l = file2.lastModified();
                if (k > l) {
                    return -1;
                } else if (file1.lastModified() < file2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            });
            for (int i = 0; i < listFile.length; i++) {
                if (listFile[i].isDirectory()) {
                    // A subfolder's videos are inserted where the folder itself sorted, so the
                    // result is newest first only within each folder.
                    videoFile.addAll(imageReader(listFile[i]));
                } else if (listFile[i].getName().endsWith(".mp4")) {
                    videoFile.add(listFile[i]);
                }
            }
        } catch (Exception ignored) {

        }
        return videoFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 99 marks the viewer launched from a tile click. On RESULT_OK the index saved at
        // click time, 0 if none was saved, is removed from list.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            int idPos = sharedPreferenceanlgchkk.getInt("index", 0);
            list.remove(idPos);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Every method reads the recyclerViewItemsFiltered field at call time, so replacing it and
     * calling notifyDataSetChanged changes what the grid shows.
     */
    public class GridAdapter extends BaseAdapter implements Filterable {
        public int getCount() {
            return recyclerViewItemsFiltered.size();
        }

        public Object getItem(int index) {
            return recyclerViewItemsFiltered.get(index);
        }

        /**
         * Every item reports id 0.
         */
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new tile is inflated on each call; the recycled view passed in is not reused.
            View view2 = getLayoutInflater().inflate(R.layout.video_item, parent, false);
            ImageView iv_image = view2.findViewById(R.id.videoviewimg);
            RelativeLayout delete = view2.findViewById(R.id.delete);
            RelativeLayout repost = view2.findViewById(R.id.repost);
            RelativeLayout share = view2.findViewById(R.id.share);
            // Glide loads the file's path string and center-crops the frame into the thumbnail.
            Glide.with(getActivity()).load(getItem(position).toString()).apply(RequestOptions.centerCropTransform()).into(iv_image);
            // Both branches save index and chknmbr=false to settings_prefs and pass SavedVideos
            // the whole shown list, so the viewer can start at this position. The filtered branch
            // adds hideitem and then clears filtered and data; the plain branch adds simple.
            // Results return to onActivityResult.
            iv_image.setOnClickListener(v -> {
                if (filtered || data != null) {
                    sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                    editor.putBoolean("chknmbr", false);
                    editor.putInt("index", position);
                    editor.apply();
                    prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                    pos4 = position;
                    final String name = recyclerViewItemsFiltered.get(position).getName();
                    Intent intent = new Intent(getActivity(), SavedVideos.class);
                    intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                    intent.putExtra("filterdata", "filterdata");
                    intent.putExtra("filterlist", recyclerViewItemsFiltered);
                    intent.putExtra("hideitem", "hideitem");
                    startActivityForResult(intent, 99);
                    data = null;
                    filtered = false;
                } else {
                    sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                    editor.putBoolean("chknmbr", false);
                    editor.putInt("index", position);
                    editor.apply();
                    prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                    pos4 = position;
                    final String name = recyclerViewItemsFiltered.get(position).getName();
                    Intent intent = new Intent(getActivity(), SavedVideos.class);
                    intent.putExtra("Wtsap_businuess_paralel", "Wtsap_businuess_paralel");
                    intent.putExtra("simple", "simple");
                    intent.putExtra("filterdata", "filterdata");
                    intent.putExtra("filterlist", recyclerViewItemsFiltered);
                    startActivityForResult(intent, 99);
                }
            });
            // Takes the path from the shown list when filtered, else from list at the same
            // position. FileProvider turns it into a content URI under the package name plus
            // .provider, and the send targets one fixed app package; if that app is absent,
            // ActivityNotFoundException shows the not-installed toast.
            repost.setOnClickListener(v -> {
                if (filtered) {
                    prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                } else {
                    prs = String.valueOf(list.get(position));
                }
                pos4 = position;
                final Uri uri = FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(prs));
                try {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("video/*");
                    sendIntent.setPackage("com.whatsapp.w4b");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "\n" + context.getResources().getString(R.string.recommend) + context.getString(R.string.appname) + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    getActivity().startActivity(sendIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(context.getApplicationContext(), context.getResources().getString(R.string.wts_busnp_not_installed), Toast.LENGTH_SHORT).show();
                }
            });
            share.setOnClickListener(v -> {
                if (filtered) {
                    prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                } else {
                    prs = String.valueOf(list.get(position));
                }
                pos4 = position;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getActivity().getApplicationContext(), getActivity().getPackageName() + ".provider", new File(prs)));
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.appname));
                intent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.recommend) + " " + getString(R.string.appname) + "\n\n" + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_via)));
            });
            // Only the Yes button of this dialog touches the file; No just dismisses.
            delete.setOnClickListener(v -> {
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            String name;
                            if (filtered) {
                                prs = String.valueOf(recyclerViewItemsFiltered.get(position));
                            } else {
                                prs = String.valueOf(list.get(position));
                            }
                            pos4 = position;
                            File file = new File(prs);
                            // A missing file raises no error: the toast, scan and refresh still
                            // run.
                            if (file.exists()) {
                                file.getAbsoluteFile().delete();
                            }
                            Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_LONG).show();
                            // The segment after the last slash, e.g. /a/b/c.mp4 gives c.mp4; it is
                            // only printed.
                            name = prs.substring(prs.lastIndexOf("/") + 1);
                            System.out.println("filepath :" + prs + " rename : " + name);

                            // After 500 ms the scan broadcast runs and the grid is rebuilt by
                            // detach/attach; both are skipped when the fragment was closed
                            // meanwhile, because getActivity and getFragmentManager are used.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAdded()) return; // the page was closed meanwhile
                                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                                    intent.setData(Uri.fromFile(new File(prs)));
                                    getActivity().sendBroadcast(intent);
                                    // commitAllowingStateLoss lets the rebuild commit even when
                                    // the activity has already saved its state.
                                    getFragmentManager().beginTransaction().detach(Saved_videos_businuess_pr.this).attach(Saved_videos_businuess_pr.this).commitAllowingStateLoss();
                                }

                            }, 500);
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to delete this file?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
            });

            return view2;
        }

        @Override
        public Filter getFilter() {
            // Each call builds a new Filter, so each search gets its own instance.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    // Stays the current shown list if the search below throws before its result is
                    // assigned.
                    ArrayList<File> results = recyclerViewItemsFiltered;
                    if (charString.isEmpty()) {
                        // An empty query, such as a cleared search box, brings back the full scan.
                        results = list;
                    } else {

                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File androidVersion : list) {
                                // Case-insensitive substring match on the file name only: "Cl"
                                // matches clip.mp4. A query with no match yields an empty grid and
                                // leaves filtered unchanged.
                                if (androidVersion.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(androidVersion);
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
                    // Runs on the UI thread. Later name sorts act on this list rather than on
                    // list.
                    recyclerViewItemsFiltered = (ArrayList<File>) filterResults.values;

                    notifyDataSetChanged();
                }
            };
        }
    }
}
