/*
 * Shows the files saved under Download/StatusSaver_GT on shared storage in two views: a two-column
 * RecyclerView over Model entries that getStatus builds, and a GridView whose inner GridAdapter
 * reads File lists that imageReader builds. The hosting Tab1 activity pushes search text through
 * passDataToFragment: empty text shows the recycler, and any other text hides it and filters the
 * grid by file name. A long press on a recycler item starts a contextual action mode over a
 * selection that deleteRows consumes. Grid cells share, delete, repost or open a file, and the
 * opened position is stored in preferences so onActivityResult can drop it later.
 */
package com.ixvanor.whatstatus.fragments;

import android.annotation.SuppressLint;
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
import com.ixvanor.whatstatus.adapters.SavedImgsVids;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionModeSaved;
import com.ixvanor.whatstatus.tablayout.Tab1;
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

public class Saved_Img extends Fragment implements Tab1.FragmentCommunicatorImgs {
    GridAdapter adapter;
    /**
     * Path of the file that the last grid action (share, delete, repost or open) worked on. It is
     * static, so every instance of this fragment shares it.
     */
    public static String f = "";
    /**
     * Grid position that goes with f, written by the same click handlers.
     */
    public static int psnnn1;
    public static String s1;
    /**
     * Incremented on every onResume and never read by the code here.
     */
    public static int s3;
    private View view;
    Object MyObject;
    FragmentActivity activity;
    AdRequest adRequest;
    GridAdapter adapter1;
    FrameLayout admob_adaptiveAdContainer;
    RelativeLayout adslayout;
    Context context;
    String data;
    Dialog dialog;
    FloatingActionButton fab;
    /**
     * Set to true by the grid filter as soon as a query matches a name. While it is true, the
     * click handlers take paths from recyclerViewItemsFilteredi instead of list, so the position
     * of a cell in a filtered grid maps to the right file.
     */
    boolean filtered;
    Fragment frg;
    GridView gv;
    /**
     * Full recursive grid scan from imageReader. It is the source the filter searches and the list
     * unfiltered clicks index into.
     */
    ArrayList<File> list;
    List listi;
    NativeAdLayout nativeAdLayout;
    NativeBannerAd nativeBannerAd;
    TextView open_wtsap;
    TextView phetxt;
    int pos;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * List the grid adapter currently displays. After a scan it is the same object as list;
     * publishResults replaces it with the filter result.
     */
    ArrayList<File> recyclerViewItemsFilteredi;
    SavedImgsVids savedImgVidadapter;
    SharedPreferences sharedPreferenceanlgchkk;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView txt;
    /**
     * Alternate list that the open-image handler tries when data is non-null; an index miss there
     * falls back to recyclerViewItemsFilteredi.
     */
    private final ArrayList<File> itemList = new ArrayList<>();
    /**
     * Model entries behind the recycler adapter. getStatus appends to this list, and deleteRows
     * and the action mode remove from it.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    FragmentTransaction ft = null;
    /**
     * Becomes true on a back press inside action mode and resets 3000 ms later; a second press
     * within that window also calls the activity's back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    private Saved_Img mInstance;
    private ActionMode mActionMode;
    private MenuItem itemToHide, itemToShow, itemtohide1;
    /**
     * False until the first onPause, after which onResume also rescans the grid.
     */
    private boolean allowRefresh = false;

    /**
     * Lets code holding this fragment drop its action-mode reference, so the next long press opens
     * a fresh mode instead of adding to a finished one.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts into the options menu so onPrepareOptionsMenu can hide the image icons. The host
        // must be a Tab1, because the cast that follows registers this fragment as the receiver of
        // its search text.
        this.setHasOptionsMenu(true);
        ((Tab1) getActivity()).setFragmentCommunicatorImgs(this::passDataToFragment);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_saved_img, container, false);
        setHasOptionsMenu(true);
        // Kept so the action-mode callback created in onListItemSelect can reach back to this
        // fragment.
        mInstance = this;
        activity = Saved_Img.this.getActivity();
        swipeRefreshLayout = view.findViewById(R.id.ref);
        phetxt = view.findViewById(R.id.pgetxt);
        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", 0);
        dialog = new Dialog(getActivity());
        recyclerView = view.findViewById(R.id.recyclerview_imgvid);
        progressBar = view.findViewById(R.id.progressbar_wa);
        // Both grid fields point at one scanned list until a filter publishes a new result list.
        recyclerViewItemsFilteredi = list = imageReader(new File(
                Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
        adslayout = view.findViewById(R.id.ree);
        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);
        adapter = new GridAdapter();
        gv = view.findViewById(R.id.gridview);
        // The grid starts hidden behind the recycler; only a non-empty search in
        // passDataToFragment makes it visible.
        gv.setVisibility(View.GONE);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty scan shows the placeholder text and hides the ad area. Otherwise the grid is
        // rebound to a fresh adapter and the banner helper fills the ad containers.
        if (recyclerViewItemsFilteredi.isEmpty()) {
            phetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);
        } else {
            gv = view.findViewById(R.id.gridview);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            gv.invalidateViews();
            phetxt.setVisibility(View.GONE);
            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest, nativeBannerAd, nativeAdLayout);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // A pull-to-refresh runs the same rebuild as onResume.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        // The recycler must be populated before the touch listener is added, because click
        // handling reads savedImgVidadapter.
        populateRecyclerView();
        implementRecyclerViewClickListeners();


        return view;
    }

    /**
     * Removes the selected Model entries from arrayList in memory only; no file is touched. It
     * needs an open action mode, since it finishes the mode at the end.
     */
    public void deleteRows() {
        SparseBooleanArray selected = savedImgVidadapter
                .getSelectedIds();//Get selected ids on delete

        // Walks the selection from the highest key down, so removing one entry never shifts an
        // index still to be removed. For keys 1 and 3, index 3 goes first and then 1; in ascending
        // order, removing 1 would move the old item 4 into slot 3.
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //Remove selected items following the ids
                arrayList.remove(selected.keyAt(i));
                savedImgVidadapter.notifyDataSetChanged();
            }
        }
        // The count in the toast is the size of the selection array, which includes any keys whose
        // value is false.
        Toast.makeText(getActivity(), selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();
        //Close CAB
        mActionMode.finish();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refresh() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        try {
            savedImgVidadapter.notifyDataSetChanged();
            savedImgVidadapter.updateData(new ArrayList<>());
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
        }
    }

    /**
     * A plain tap changes the selection only while an action mode is open; a long press always
     * toggles and can therefore start the mode.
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
                // onListItemSelect starts the action mode on the first selection and finishes it
                // when the toggle leaves no item selected; an open mode keeps its selection.
                onListItemSelect(position);
            }
        }));
    }

    /**
     * Toggles one item and keeps the action mode in step with the selection count. The first
     * selection starts the mode with the adapter, arrayList and a handle to this fragment, and
     * installs a key listener on the root view. Emptying the selection finishes the mode. For
     * example, with one item selected, toggling it again leaves a count of 0 and the mode closes.
     */
    private void onListItemSelect(int position) {
        savedImgVidadapter.toggleSelection(position);//Toggle the selection
        boolean hasCheckedItems = savedImgVidadapter.getSelectedCount() > 0; //Check if any items are already selected or not
        if (hasCheckedItems && mActionMode == null) {

            // there are some selected items, start the actionMode

            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionModeSaved(getActivity(), new GenericAdapter<>(savedImgVidadapter), arrayList, new InstanceHandler<Saved_Img>(mInstance)));
            // The root view must be focusable and focused, or it never receives the key events the
            // listener below handles.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // hasCheckedItems was true when the listener was installed, so any key
                    // arriving while the mode is open finishes it first.
                    if (hasCheckedItems && mActionMode != null) {
                        mActionMode.finish();
                        mActionMode = null;
                    }
                    // Every key event except the release of a back press pops the whole fragment
                    // back stack and arms the double-press flag; the event is consumed so the
                    // activity does not handle it again.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if (doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;

                        // Disarms the flag after 3000 ms on the main looper, so only two presses
                        // within that window reach the activity.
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
        }
        // there are no selected items, finish the actionMode
        else if (!hasCheckedItems && mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        // The title shows the live count, for example "2 selected" after two toggles on.
        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode
                    .setTitle(savedImgVidadapter.getSelectedCount() + " selected");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            int position = sharedPreferenceanlgchkk.getInt("index", 0);
            recyclerViewItemsFilteredi.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads only the top level of the folder, unlike the recursive imageReader, and accepts seven
     * extensions, including videos and gif. Files are sorted newest first, and a Model of path and
     * name is appended to arrayList for each match. A missing folder gives null from listFiles, so
     * nothing is added. The spinner is hidden either way, and the placeholder text shows only when
     * arrayList is empty.
     */
    private void getStatus() {
        // The shared storage root, the same one the grid list reads.
        File file4 = Environment.getExternalStorageDirectory();
        Log.d("path", new File(file4,
                "/Download/StatusSaver_GT/").getAbsolutePath());
        File[] files = new File(file4, "/Download/StatusSaver_GT/").listFiles();
        if (files != null) {
            if (files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
        }
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png") || file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv") || file.getName().endsWith(".gif")) {
                    Log.d("pathFile", file.getName());
                    Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);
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

    private void populateRecyclerView() {
        // Two columns, with a new adapter built over arrayList on every call. getStatus must run
        // first, because the adapter is given the list it fills.
        recyclerView.setHasFixedSize(true);
        int numberOfColumns = 2;
        recyclerView.setLayoutManager(new GridLayoutManager(activity, numberOfColumns));

        getStatus();
        savedImgVidadapter = new SavedImgsVids(activity, arrayList);
        recyclerView.setAdapter(savedImgVidadapter);
        savedImgVidadapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Depth-first scan that keeps only names ending in ".jpg" or ".mp4", matched case-sensitively.
     * Each directory is sorted newest first on its own, so a subfolder's contents are spliced in
     * at the subfolder's own place. For example, a root holding new.jpg, then sub/, then old.mp4
     * yields new.jpg, the files from sub, then old.mp4. A directory that cannot be listed
     * contributes nothing.
     */
    ArrayList<File> imageReader(File root) {
        ArrayList<File> result = new ArrayList<>();

        File[] files = root.listFiles();
        if (files != null) {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (File singleFile : files) {
                if (singleFile.isDirectory()) {
                    result.addAll(imageReader(singleFile));
                } else {
                    if (singleFile.getName().endsWith(".jpg") || singleFile.getName().endsWith(".mp4")) {
                        result.add(singleFile);
                    }
                }

            }
        }
        return result;
    }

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


    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onResume() {
        // refresh runs on every resume. The block below runs only after onPause has set
        // allowRefresh, and it rescans the folder into a new list and a new grid adapter. The grid
        // here is looked up through the activity's view tree rather than this fragment's view.
        super.onResume();
        s3++;
        refresh();
        if (allowRefresh) {
            allowRefresh = true;
            refresh();
            list.clear();
            recyclerViewItemsFilteredi = list = imageReader(new File(
                    Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT/"));
            adapter = new GridAdapter();
            gv = getActivity().findViewById(R.id.gridview);
            gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    //This will be called when user goes out of the fragment
    @Override
    public void onPause() {
        // Marks that the fragment has left the screen, so the next onResume also reloads the grid.
        super.onPause();
        if (!allowRefresh)
            allowRefresh = true;
    }

    //Hides the image menu items
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Both ids must exist in the menu, since findItem returns null for an id it does not have.
        final MenuItem itemToHide = menu.findItem(R.id.img_icon);

        final MenuItem itemToHide1 = menu.findItem(R.id.img_icon1);
        itemToHide.setVisible(false);
        itemToHide1.setVisible(false);
    }

    /**
     * Orders instances by their stored date. compareTo throws if either date was never set.
     */
    public static class MyObject implements Comparable<MyObject> {

        private Date dt;

        public Date getDateTime() {
            return dt;
        }

        public void setDateTime(Date d) {
            dt = d;
        }

        @Override
        public int compareTo(MyObject anotherInstance) {
            return getDateTime().compareTo(anotherInstance.getDateTime());
        }
    }

    /**
     * Grid adapter over whatever list recyclerViewItemsFilteredi points to at call time, so
     * swapping that field and notifying is all a filter needs.
     */
    class GridAdapter extends BaseAdapter implements Filterable {
        @Override
        public int getCount() {
            return recyclerViewItemsFilteredi.size();
        }

        @Override
        public Object getItem(int i) {

            return recyclerViewItemsFilteredi.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }


        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // A new cell is inflated on every call and the recycled view passed in is ignored, so
            // each cell gets fresh listeners bound to its position.
            view = getLayoutInflater().inflate(R.layout.item_imageview, viewGroup, false);

            final ImageView imageView = view.findViewById(R.id.imageview);
            RelativeLayout share = view.findViewById(R.id.share);
            RelativeLayout delete = view.findViewById(R.id.delete);
            RelativeLayout repost = view.findViewById(R.id.repost);
            ImageView setas = view.findViewById(R.id.setas);


            // The video badge stays visible only for paths ending in "mp4".
            if (!getItem(position).toString().endsWith("mp4")) {
                view.findViewById(R.id.video).setVisibility(View.GONE);
            }
            // Glide loads the file path into the cell with a center crop, using the application
            // context.
            Glide.with(getActivity().getApplicationContext()).load(getItem(position).toString()).apply(RequestOptions.centerCropTransform()).into(imageView);

            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // After any match in a filter, the position refers to the filtered list;
                    // otherwise it refers to the full list.
                    if (filtered) {
                        f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                    } else {
                        f = String.valueOf(list.get(position));
                    }
                    psnnn1 = position;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The provider authority is the package name plus ".provider", which must
                    // match a FileProvider declared for this app, or getUriForFile throws.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    shareIntent.setType("*/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                    getActivity().getApplicationContext(),
                                    getActivity().getPackageName() + ".provider", new File(f)));

                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getResources().getString(R.string.recommend) + " "
                            + getActivity().getString(R.string.appname) + "\n\n"
                            + "https://play.google.com/store/apps/details?id=" + getActivity().getPackageName());
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_via)));
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // One Dialog is reused for every delete, and its content and button listeners
                    // are replaced each time it opens.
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
                            psnnn1 = position;
                            File file = new File(f);
                            // The file is deleted only if it exists. After 500 ms, a media scan
                            // broadcast for the path is sent, and the fragment is detached and
                            // reattached to rebuild its views. The delayed task reads f when it
                            // runs, so it uses whatever path f holds at that moment.
                            if (file.exists()) {
                                file.getAbsoluteFile().delete();
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) return; // the page was closed meanwhile
                                        final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        //set the data so that intent can locate the file which should be scanned by the media scan service
                                        intent.setData(Uri.fromFile(new File(f)));
                                        getActivity().sendBroadcast(intent);
                                        adapter.notifyDataSetChanged();
                                        getFragmentManager().beginTransaction().detach(Saved_Img.this).attach(Saved_Img.this).commitAllowingStateLoss();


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

                    // The dialog is not shown once the activity is finishing. Because it is not
                    // cancelable, only its two buttons close it.
                    if (!activity.isFinishing()) {
                        dialog.show();
                    }
                    dialog.setCancelable(false);
                }
            });

            // Sends the file with the intent restricted to one package. If that package cannot
            // handle it, the ActivityNotFoundException is caught and shown as a toast.
            repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (filtered) {
                        f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                    } else {
                        f = String.valueOf(list.get(position));
                    }
                    psnnn1 = position;
                    Uri uri = FileProvider.getUriForFile(
                            getActivity().getApplicationContext(),
                            getActivity().getPackageName() + ".provider", new File(f));

                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("*/*");
                        share.setPackage("com.whatsapp");
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        getActivity().startActivity(share);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CommitPrefEdits")
                @Override
                public void onClick(View v) {
                    // Opens SavedImages for the tapped file. The position goes into preferences
                    // under "index" so onActivityResult can remove it, and "chknmbr" is reset to
                    // false. The extras depend on the state: a filtered grid sends the filtered
                    // list, a non-null data sends itemList, and otherwise the displayed list goes
                    // with the file name.
                    if (getItem(position).toString().endsWith("jpg")) {
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        editor.apply();

                        if (filtered) {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnn1 = position;
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap", "Wtsap");
                            intent.putExtra("filterdata", "filterdata");
                            intent.putExtra("filterlist", recyclerViewItemsFilteredi);
                            startActivityForResult(intent, 99);
                        } else if (!filtered && data != null) {

                            System.out.println("Sorted_data :" + itemList);
                            // If itemList is shorter than the grid, get throws, and the catch
                            // opens the displayed list instead.
                            try {
                                f = String.valueOf(itemList.get(position));
                                psnnn1 = position;
                                String nameimg = itemList.get(position).getName();
                                Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap", "Wtsap");
                                intent.putExtra("sortlist", itemList);
                                intent.putExtra("Img_path", nameimg);
                                startActivityForResult(intent, 99);
                            } catch (Exception e) {
                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                psnnn1 = position;
                                String nameimg = recyclerViewItemsFilteredi.get(position).getName();
                                Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap", "Wtsap");
                                intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                intent.putExtra("Img_path", nameimg);
                                startActivityForResult(intent, 99);
                            }
                        } else {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnn1 = position;
                            String nameimg = recyclerViewItemsFilteredi.get(position).getName();
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap", "Wtsap");
                            intent.putExtra("Img_path", nameimg);
                            intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                            startActivityForResult(intent, 99);
                        }
                    } else {
                        // Any name not ending in "jpg" takes this branch. It follows the same
                        // three cases as images but adds the "hideitem" or "simple" extras and
                        // sends the name as "Vid_path" instead of "Img_path".
                        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferenceanlgchkk.edit();
                        editor.putBoolean("chknmbr", false);
                        editor.putInt("index", position);
                        editor.apply();

                        if (filtered) {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnn1 = position;
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap", "Wtsap");
                            intent.putExtra("filterdata", "filterdata");
                            intent.putExtra("filterlist", recyclerViewItemsFilteredi);
                            intent.putExtra("hideitem", "hideitem");
                            startActivityForResult(intent, 99);
                        } else if (!filtered && data != null) {

                            System.out.println("Sorted_data :" + itemList);
                            try {
                                f = String.valueOf(itemList.get(position));
                                psnnn1 = position;
                                itemList.get(position).getName();
                                Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap", "Wtsap");
                                intent.putExtra("sortlist", itemList);
                                intent.putExtra("hideitem", "hideitem");
                                startActivityForResult(intent, 99);
                            } catch (Exception e) {
                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                psnnn1 = position;
                                String nameimg = recyclerViewItemsFilteredi.get(position).getName();
                                Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap", "Wtsap");
                                intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                intent.putExtra("simple", "simple");
                                intent.putExtra("Vid_path", nameimg);
                                startActivityForResult(intent, 99);
                            }
                        } else {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnn1 = position;
                            String nameimg = recyclerViewItemsFilteredi.get(position).getName();
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap", "Wtsap");
                            intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                            intent.putExtra("simple", "simple");
                            intent.putExtra("Vid_path", nameimg);
                            startActivityForResult(intent, 99);
                        }
                    }
                }
            });
            return view;
        }

        @Override
        public Filter getFilter() {

            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // Runs off the main thread. An empty query returns the full list; any other
                    // query keeps the names that contain it ignoring case, searched over list. For
                    // example, "img" matches "IMG_01.jpg". The first match also sets filtered.
                    String charString = charSequence.toString();
                    ArrayList<File> resultList = recyclerViewItemsFilteredi;


                    if (charString.isEmpty()) {
                        resultList = list;
                    } else {

                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File row : list) {
                                if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(row);
                                    filtered = true;
                                }
                            }
                            resultList = filteredList;
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = resultList;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // On the main thread, the result becomes the displayed list, and the grid
                    // redraws from it.
                    recyclerViewItemsFilteredi = (ArrayList<File>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }
    }
}
