/*
 * Shows the media files saved under Download/StatusSaver_GT_Parallal in shared storage, in two
 * views that share one layout. With no search text, a two-column RecyclerView shows Model entries
 * that getStatus builds from that folder. Long-pressing an entry there starts a contextual action
 * mode for selecting several entries. When Tab3 passes a non-empty query through
 * passDataToFragment, the RecyclerView is hidden and a GridView appears instead. Its GridAdapter
 * filters File objects gathered recursively by imageReader and gives each tile share, delete,
 * repost and open actions. Opening a file starts SavedImages for a result, with its grid position
 * saved in SharedPreferences so onActivityResult can drop that entry afterwards.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ixvanor.whatstatus.adapters.SavedImgsVids_pr;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionModeSaved;
import com.ixvanor.whatstatus.tablayout.Tab3;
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
 * Must be hosted by a Tab3 activity, because onCreate casts the host to it to register for search
 * text.
 */
public class Saved_Img_pr extends Fragment implements Tab3.FragmentCommunicatorImgs  {
    private static final int SHOW_IMAGE = 99;
    /**
     * Path of the file most recently shared, deleted, reposted or opened from the grid. It is
     * static, so every instance sees the same value, and the delayed media scan in the delete
     * handler reads it when it runs.
     */
    public static String f = "";
    GridAdapter adapter;
    /**
     * Grid position that goes with f. It is set together with f in every grid handler.
     */
    public static int psnnn2;
    /**
     * Counts onResume calls, because it is incremented once on each resume.
     */
    public static int s9;
    public static String s1;
    public RelativeLayout adslayout;
    SharedPreferences sharedPreferenceanlgchkk;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    /**
     * Read by the open handlers only when data is non-null. Those branches fall back to
     * recyclerViewItemsFilteredi when this list has no entry at the tapped position.
     */
    private final ArrayList<File> itemList = new ArrayList<>();
    /**
     * Backing list of the RecyclerView adapter. getStatus appends to it, deleteRows removes from
     * it by position, and it is also handed to the action-mode callback.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    NativeAdLayout nativeAdLayout;
    TextView open_wtsap;
    Dialog dialog;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Full result of imageReader, that is, every .jpg and .mp4 under the folder, newest first
     * within each directory. The grid handlers index into it when filtered is false.
     */
    ArrayList<File> list;
    List listi;
    /**
     * The list the GridAdapter actually displays. It starts as list, and publishResults replaces
     * it with each filter result.
     */
    ArrayList<File> recyclerViewItemsFilteredi;
    GridAdapter adapter1;
    Fragment frg;
    int pos;
    /**
     * Chooses which list the grid handlers index into. It is only ever assigned here, to true,
     * when a non-empty query matches at least one file name.
     */
    boolean filtered;
    SavedImgsVids_pr savedImgVidadapter_paralel;
    /**
     * Only compared with null, in the open handler, to choose the branch that passes the sortlist
     * extra.
     */
    String data;
    TextView phetxt;
    /**
     * Armed by the first back press in action mode and cleared 3000 ms later. A second back press
     * within that window calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    FragmentTransaction ft = null;
    Object MyObject;
    private View view;

    private ActionMode mActionMode;
    /**
     * Drops the reference without calling finish. After this, the next selection in
     * onListItemSelect starts a fresh action mode.
     */
    public void setNullToActionMode () {
        if (mActionMode != null)
            mActionMode = null;
    }
    /**
     * Set to this in onCreateView. It is wrapped in an InstanceHandler and passed to the
     * action-mode callback.
     */
    private Saved_Img_pr mInstance;
    private MenuItem itemToHide;
    private MenuItem itemToShow;
    private MenuItem itemtohide1;
    FloatingActionButton fab;
    FragmentActivity activity;
    AdRequest adRequest;

    NativeBannerAd nativeBannerAd;
    FrameLayout admob_adaptiveAdContainer;

    TextView txt;
    Context context;

    /**
     * Keeps the attach-time context. The view-building code uses activity from getActivity
     * instead.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast that follows throws ClassCastException if the host is not a Tab3. Registering
        // here lets Tab3 call passDataToFragment with the search text.
        setHasOptionsMenu(true);
        ((Tab3) getActivity()).setFragmentCommunicatorImgs(this);

    }

    /**
     * Shows the shared confirm dialog for deleting the RecyclerView selection. Confirming runs
     * deleteRows, which needs an active action mode. This uses activity, so onCreateView must have
     * run before it is called.
     */
    public void delete() {
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        final TextView cancel_tv = dialog.findViewById(R.id.txt_cancel);
        TextView delete_tv = dialog.findViewById(R.id.txt_delete);
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRows();
                dialog.dismiss();



            }
        });
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();
            }
        });
        // Shows the dialog only while the host is not finishing, because a dialog shown on a
        // finishing activity window can throw.
        if (!activity.isFinishing()) {

            dialog.show();
        }
        // Back presses and outside touches then cannot dismiss the dialog, so only the two buttons
        // close it.
        dialog.setCancelable(false);
    }

    /**
     * Builds both views. Steps run in this order: read the folder into list, bind the grid (hidden
     * at first), then choose between the empty placeholder and the ads, and finally fill the
     * RecyclerView and attach its touch handling.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_saved_img, container, false);
        setHasOptionsMenu(true);
        mInstance = this;
        activity = getActivity();
        swipeRefreshLayout = view.findViewById(R.id.ref);
        phetxt = view.findViewById(R.id.pgetxt);
        // The same preferences file that the open handler writes the index to and onActivityResult
        // reads it from.
        sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs",Context.MODE_PRIVATE);
        dialog = new Dialog(getActivity());

        recyclerView = view.findViewById(R.id.recyclerview_imgvid);
        progressBar = view.findViewById(R.id.progressbar_wa);
        try {
            // imageReader catches its own errors and returns an empty list when the folder cannot
            // be listed. That keeps list non-null for the isEmpty check below.
            list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/"));
        } catch(Exception e) {
            //Do Nothing
        }

        // Both names point to one ArrayList object until a filter runs, so changes through either
        // name show in the other.
        recyclerViewItemsFilteredi = list;
        adapter = new GridAdapter();
        gv = view.findViewById(R.id.gridview);
        gv.setVisibility(View.GONE);
        gv.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        nativeBannerAd = new NativeBannerAd(activity, Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = view.findViewById(R.id.native_ad_container);
        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer = view.findViewById(R.id.admob_adaptive_banner);


        adslayout = view.findViewById(R.id.ree);

        // With no files, the placeholder text shows and the ad container is hidden. Otherwise a
        // fresh GridAdapter is bound and a banner ad is requested.
        if (recyclerViewItemsFilteredi.isEmpty()) {
            phetxt.setVisibility(View.VISIBLE);
            adslayout.setVisibility(View.GONE);


        } else {
            gv = view.findViewById(R.id.gridview);
            adapter = new GridAdapter();
            gv.setAdapter(adapter);
            gv.invalidateViews();


            phetxt.setVisibility(View.GONE);


            Utils.showBannerAd(activity, admob_adaptiveAdContainer, 60, adRequest,nativeBannerAd,nativeAdLayout);
        }


        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor, R.color.primaryColor, R.color.colorPrimaryDark);
        // implement setOnRefreshListener event on SwipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();

            }
        });

        // Must run after recyclerView and progressBar are found, because populateRecyclerView uses
        // both and getStatus toggles phetxt.
        populateRecyclerView();
        implementRecyclerViewClickListeners();


        return view;

    }
    public void deleteRows() {
        // The SparseBooleanArray maps adapter positions to their selection state, and its keys are
        // kept in ascending order.
        SparseBooleanArray selected = savedImgVidadapter_paralel.getSelectedIds();//Get selected ids on delete action item clicked
        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            // Walking from the highest key down keeps lower positions valid while removing. With
            // positions 1 and 3 selected, 3 is removed first, then 1. Going upward would shift the
            // old 3 to 2 after the first removal. This changes arrayList only and touches no
            // files.
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                arrayList.remove(selected.keyAt(i));
                savedImgVidadapter_paralel.notifyDataSetChanged();//notify adapter
            }
        }
        Toast.makeText(getActivity(), selected.size() + " :" +getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();//Show Toast
        // Needs an active action mode, because mActionMode is dereferenced without a null check.
        mActionMode.finish();//Finish action mode
    }

    /**
     * Rebuilds the RecyclerView from the folder. Any selection mode is closed first, so the
     * selection state does not outlive the adapter that is being replaced.
     */
    public void refresh() {
        if ( mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
        savedImgVidadapter_paralel.notifyDataSetChanged();
        savedImgVidadapter_paralel.updateData(new ArrayList<Model>());
        // Creates a new SavedImgsVids_pr over arrayList after getStatus has appended the files it
        // finds.
        populateRecyclerView();
        //stop the loader
        swipeRefreshLayout.setRefreshing(false);

    }

    private void implementRecyclerViewClickListeners() {
        //Add Touch listener
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(
                getActivity(), recyclerView, new RecyclerClick_Listener() {
            // A plain tap only changes selection once action mode is already active. Outside that
            // mode a tap does nothing here.
            @Override
            public void onClick(View view, final int position) {
                //If ActionMode not null select item
                if (mActionMode != null)
                    onListItemSelect(position);



            }


            // A long press always toggles, so it is the only way into action mode.
            @Override
            public void onLongClick(View view, int position) {
                //Select item on long click
                onListItemSelect(position);


            }
        }));
    }

    /**
     * Toggles one entry and keeps the action mode in step with the selection count. The first
     * selected entry starts the mode, the last deselected entry finishes it, and in between the
     * title shows the count, for example "2 selected".
     */
    private void onListItemSelect(int position) {
       savedImgVidadapter_paralel.toggleSelection(position);//Toggle the selection
        //Check if any items are selected or not
        boolean hasCheckedItems;

        if (savedImgVidadapter_paralel.getSelectedCount() > 0) {
            hasCheckedItems = true;
        } else {
            hasCheckedItems = false;
        }

        if (hasCheckedItems && mActionMode == null) {
            // there are some selected items, start the actionMode

            mActionMode = ((AppCompatActivity)getActivity())
                    .startSupportActionMode(new ToolbarActionModeSaved(getActivity(),new GenericAdapter<>(savedImgVidadapter_paralel),arrayList,new InstanceHandler<>(mInstance)));
            // The root view takes focus so that its key listener below receives key events while
            // the mode is open.
            view.setFocusableInTouchMode(true);
            view.requestFocus();





            final boolean finalHasCheckedItems = hasCheckedItems;

            // This listener receives both key-down and key-up events.
            view.setOnKeyListener( new View.OnKeyListener() {
                @Override
                public boolean onKey( View v, int keyCode, KeyEvent event ) {

                    // finalHasCheckedItems is always true in this branch, so any key event
                    // finishes an open action mode.
                    if( finalHasCheckedItems && mActionMode != null ) {
                        mActionMode.finish();
                        mActionMode = null;

                    }
                    // Only back events that are not ACTION_UP count, so one press is handled once
                    // rather than twice.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
                        // Pops every entry of the fragment back stack, the null name with
                        // POP_BACK_STACK_INCLUSIVE.
                        getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                        if(doubleBackToExitPressedOnce) {
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;
                        // Disarms the double-press window after 3000 ms on the main thread.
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
            });






        } else if (!hasCheckedItems && mActionMode != null) {
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode = null;
        }

        // Re-reads the count after the toggle, so the title matches the current selection.
        if (mActionMode != null)
            //set action mode title on item selection
            mActionMode.setTitle(savedImgVidadapter_paralel.getSelectedCount() + " selected");
    }



    /**
     * Runs when SavedImages returns from a grid open. On RESULT_OK, the grid entry at the position
     * saved before launch is removed and the grid is redrawn.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SHOW_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {

                // getInt returns an int, so this removes by position, not by object. The position
                // comes from the index key that the open handler wrote, and it defaults to 0 if
                // the key is absent.
                recyclerViewItemsFilteredi.remove(sharedPreferenceanlgchkk.getInt("index", 0));
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Reads the folder under the shared storage root, the same one the grid list reads.
     */
    private void getStatus() {
        String DirectoryPath = Environment.getExternalStorageDirectory().getPath();


        // Lists only the folder's direct children, unlike imageReader, which recurses.
        File path = new File(DirectoryPath, "/Download/StatusSaver_GT_Parallal/");
        Log.d("path",path.getAbsolutePath());
        final File[] files = path.listFiles();
        // listFiles returns null when the folder is missing or unreadable. Sorting is skipped
        // then, and the loop below is skipped too.
        if(files != null && files.length >= 1) {
            // LASTMODIFIED_REVERSE puts the newest files first.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }

        if (files != null) {
            for (File file2 : files) {
                // Matches suffixes case-sensitively, so "a.JPG" is skipped while "a.jpg" is kept.
                // Seven extensions are accepted here, covering images, videos and gif.
                if (file2.getName().endsWith(".jpg") || file2.getName().endsWith(".jpeg") || file2.getName().endsWith(".png") || file2.getName().endsWith(".mp4") || file2.getName().endsWith(".avi") || file2.getName().endsWith(".mkv") || file2.getName().endsWith(".gif")) {
                    Log.d("pathFile",file2.getName());
                    Model model = new Model(file2.getAbsolutePath(), file2.getName());
                    arrayList.add(model);
                    System.out.println("File :"+file2);
                }else{
                    Log.d("pathFile","File Not Found");
                }

            }
        }
        // The placeholder shows only when arrayList is still empty after appending. The progress
        // bar is hidden in both cases.
        if (arrayList.size() == 0) {
            phetxt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            phetxt.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }

    }


    private void populateRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        getStatus();
        savedImgVidadapter_paralel = new SavedImgsVids_pr(activity, arrayList);
        recyclerView.setAdapter(savedImgVidadapter_paralel);
        savedImgVidadapter_paralel.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);


    }

    /**
     * Called by Tab3 with the current search text. An empty value brings back the RecyclerView
     * without running the filter, so the grid keeps its last filtered list until the next
     * non-empty query.
     */
    @Override
    public void passDataToFragment(String someValueb) {
        if(someValueb.length()==0){
            gv.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            gv.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // Filtering runs asynchronously, and the grid redraws in publishResults.
            adapter.getFilter().filter(someValueb);
        }

    }



    /**
     * Hidden at first in onCreateView, and made visible only while a search query is non-empty.
     */
    GridView gv;

    /**
     * Grid adapter over recyclerViewItemsFilteredi. getView binds a thumbnail and four actions to
     * each File.
     */
    class GridAdapter extends BaseAdapter implements Filterable {


        GridAdapter() {

        }

        @Override
        public int getCount() {
            return recyclerViewItemsFilteredi.size();
        }

        @Override
        public Object getItem(int position) {
            return recyclerViewItemsFilteredi.get(position);
        }

        /**
         * Returns 0 for every position, so item ids cannot tell entries apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates a new tile on every call and ignores the recycled view, so nothing from an
         * earlier position carries over to this one.
         */
        @Override
        public View getView(final int position, View mView, ViewGroup parent) {
            mView = getLayoutInflater().inflate(R.layout.item_imageview, parent, false);

            final ImageView wallpaper = mView.findViewById(R.id.imageview);
            RelativeLayout btn_share = mView.findViewById(R.id.share);
            RelativeLayout btn_delete = mView.findViewById(R.id.delete);
            RelativeLayout btn_repost = mView.findViewById(R.id.repost);
            ImageView btn_setas = mView.findViewById(R.id.setas);

            String string = getItem(position).toString();
            // The video badge stays visible only for paths ending in "mp4". Every other path hides
            // it.
            if (!string.endsWith("mp4")) {
                mView.findViewById(R.id.video).setVisibility(View.GONE);
            }

            // Glide takes the path string directly and center-crops the image or video frame into
            // the tile.
            Glide.with(Saved_Img_pr.this.getActivity().getApplicationContext()).load(getItem(position).toString()).apply(RequestOptions.centerCropTransform()).into(wallpaper);


            btn_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // The list is chosen by filtered. When not filtered, position indexes list,
                   // which matches the displayed list while the two are still the same object.
                   if(filtered){
                        f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                        psnnn2 = position;
                    } else {
                        f = String.valueOf(list.get(position));
                        psnnn2 = position;
                   }

                    Intent share = new Intent("android.intent.action.SEND");
                    share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    share.setType(f.endsWith("mp4") ? "video/*" : "image/*");
                    // The file is exposed through the app's FileProvider, whose authority is the
                    // package name plus ".provider". That authority must match the provider
                    // declared for the app, or getUriForFile throws IllegalArgumentException.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Saved_Img_pr.this.getActivity().getApplicationContext(), Saved_Img_pr.this.getActivity().getPackageName() + ".provider", new File(f)));
                    share.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                    share.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append("\n").append(Saved_Img_pr.this.getResources().getString(R.string.recommend)).append(" ").append(Saved_Img_pr.this.getActivity().getString(R.string.appname)).append("\n\n").append("https://play.google.com/store/apps/details?id=").append(Saved_Img_pr.this.getActivity().getPackageName()).toString());
                    startActivity(Intent.createChooser(share, Saved_Img_pr.this.getResources().getString(R.string.share_via)));



                }
            });

            // Reuses the fragment's single dialog object and resets its content view on every
            // click, so only the latest handlers are attached.
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.setContentView(R.layout.delete_dialog);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
                    final TextView cancel_tv = dialog.findViewById(R.id.txt_cancel);
                    TextView delete_tv = dialog.findViewById(R.id.txt_delete);

                    delete_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The path is resolved when Delete is pressed, not when the dialog
                            // opens.
                            if(filtered){
                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                psnnn2 = position;
                            } else {
                                f = String.valueOf(list.get(position));
                                psnnn2 = position;
                            }
                            File fdelete = new File(f);
                            // If the file no longer exists, nothing is deleted and the dialog just
                            // closes.
                            if (fdelete.exists()) {
                                fdelete.getAbsoluteFile().delete();
                                Toast.makeText(getActivity(), getResources().getString(R.string.toast_delete), Toast.LENGTH_SHORT).show();

                                // The 500 ms delay runs after the toast. By then the fragment may
                                // be detached, which is why the isAdded check comes first.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public  void run() {
                                        if (!isAdded()) return; // the page was closed meanwhile
                                        // The media-scanner broadcast lets the system media index
                                        // notice that the path no longer exists.
                                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        Uri contentUri = Uri.fromFile(new File(f));
                                        intent.setData(contentUri);
                                        getActivity().sendBroadcast(intent);
                                        adapter.notifyDataSetChanged();

                                        // Detach and re-attach to rebuild the fragment's view
                                        FragmentTransaction ft = Saved_Img_pr.this.getFragmentManager().beginTransaction();
                                        // Re-attaching runs onCreateView again, which re-reads the
                                        // folder, so the deleted file drops out of both views.
                                        // commitAllowingStateLoss lets this commit go through even
                                        // if state was already saved.
                                        ft.detach(Saved_Img_pr.this).attach(Saved_Img_pr.this).commitAllowingStateLoss();

                                    }
                                },500);

                            }
                            dialog.dismiss();
                        }
                    });
                    cancel_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });
                    if (!activity.isFinishing()) {

                        dialog.show();
                    }
                    // The dialog is not cancelable, so the only ways out are Delete or Cancel.
                    dialog.setCancelable(false);
                }
            });

            // Sends the file straight to one fixed app package instead of through a chooser.
            btn_repost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   if(filtered){
                        f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                        psnnn2 = position;
                    } else {
                        f = String.valueOf(list.get(position));
                        psnnn2 = position;
                    }
                    // Built outside the try, so an exception from FileProvider is not caught by
                    // the ActivityNotFoundException handler below.
                    Uri file = FileProvider.getUriForFile(Saved_Img_pr.this.getActivity().getApplicationContext(), Saved_Img_pr.this.getActivity().getPackageName() + ".provider", new File(f));
                    try {
                        Intent share = new Intent("android.intent.action.SEND");
                        share.setType(f.endsWith("mp4") ? "video/*" : "image/*");
                        // With setPackage, only that package can handle the intent. If it is not
                        // installed, startActivity throws ActivityNotFoundException, and the catch
                        // shows a toast.
                        share.setPackage("com.whatsapp");
                        share.putExtra("android.intent.extra.STREAM", file);
                        Saved_Img_pr.this.getActivity().startActivity(share);
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(Saved_Img_pr.this.getActivity().getApplicationContext(), "WhatsApp Not Found on this Phone :(", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Opens SavedImages for a result. Before launching, it stores the position under index
            // so onActivityResult can remove that entry when RESULT_OK comes back.
            wallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      // Only paths ending in "jpg" take the image route. Everything else, such as
                      // .mp4, takes the video route below, which adds hideitem or simple and
                      // passes Vid_path.
                      if (getItem(position).toString().endsWith("jpg")) {
                        sharedPreferenceanlgchkk = Saved_Img_pr.this.getActivity().getSharedPreferences("settings_prefs",Context.MODE_PRIVATE);
                        SharedPreferences.Editor CloseEditch = sharedPreferenceanlgchkk.edit();
                        CloseEditch.putBoolean("chknmbr", false);
                        // Saved with apply, so the write is asynchronous. It still goes into the
                        // in-memory preferences before the launch below.
                        CloseEditch.putInt("index", position);
                        CloseEditch.apply();
                        // Three routes follow: filtered passes filterlist, a non-null data passes
                        // sortlist, and the rest pass Simplelist with the file name. Each File
                        // list goes as a Serializable extra.
                        if (filtered) {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnn2 = position;
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                            intent.putExtra("filterdata", "filterdata");
                            intent.putExtra("filterlist", recyclerViewItemsFilteredi);
                            startActivityForResult(intent, SHOW_IMAGE);

                        } else if (!filtered && data!=null) {
                            System.out.println("Sorted_data :"+itemList);
                            // itemList.get throws IndexOutOfBoundsException when itemList has no
                            // entry at this position. The catch then launches with
                            // recyclerViewItemsFilteredi instead.
                            try {
                                f = String.valueOf(itemList.get(position));
                                psnnn2 = position;
                                String data = itemList.get(position).getName();
                                Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                                intent.putExtra("sortlist", itemList);
                                intent.putExtra("Img_path", data);
                                startActivityForResult(intent, SHOW_IMAGE);
                            } catch(Exception e) {
                                // Same launch as the plain branch below, used when itemList cannot
                                // supply this position.
                                f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                psnnn2 = position;
                                String data = recyclerViewItemsFilteredi.get(position).getName();
                                Intent intent = new Intent(getActivity(), SavedImages.class);
                                intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                                intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                intent.putExtra("Img_path", data);
                                startActivityForResult(intent, SHOW_IMAGE);
                            }


                        } else {
                            f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                            psnnn2 = position;
                            String data = recyclerViewItemsFilteredi.get(position).getName();
                            Intent intent = new Intent(getActivity(), SavedImages.class);
                            intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                            intent.putExtra("Img_path", data);
                            intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                            startActivityForResult(intent, SHOW_IMAGE);
                        }
                    } else {
                          sharedPreferenceanlgchkk = getActivity().getSharedPreferences("settings_prefs",Context.MODE_PRIVATE);
                          SharedPreferences.Editor CloseEditch = sharedPreferenceanlgchkk.edit();
                          CloseEditch.putBoolean("chknmbr", false);
                          CloseEditch.putInt("index", position);
                          CloseEditch.apply();
                          if (filtered) {
                              f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                              psnnn2 = position;
                              Intent intent = new Intent(getActivity(), SavedImages.class);
                              intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                              intent.putExtra("filterdata", "filterdata");
                              intent.putExtra("filterlist", recyclerViewItemsFilteredi);
                              // The video routes add hideitem or simple, so SavedImages gets
                              // different markers than it does for images.
                              intent.putExtra("hideitem", "hideitem");
                              startActivityForResult(intent, SHOW_IMAGE);

                          } else if (!filtered && data!=null) {
                              System.out.println("Sorted_data :"+itemList);
                              try {
                                  f = String.valueOf(itemList.get(position));
                                  psnnn2 = position;
                                  itemList.get(position).getName();
                                  Intent intent = new Intent(getActivity(), SavedImages.class);
                                  intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                                  intent.putExtra("sortlist", itemList);
                                  intent.putExtra("hideitem", "hideitem");
                                  startActivityForResult(intent, SHOW_IMAGE);
                              } catch(Exception e) {
                                  f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                                  psnnn2 = position;
                                  String data = recyclerViewItemsFilteredi.get(position).getName();
                                  Intent intent = new Intent(getActivity(), SavedImages.class);
                                  intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                                  intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                                  intent.putExtra("simple", "simple");
                                  intent.putExtra("Vid_path", data);
                                  startActivityForResult(intent, SHOW_IMAGE);
                              }


                          } else {
                              f = String.valueOf(recyclerViewItemsFilteredi.get(position));
                              psnnn2 = position;
                              String data = recyclerViewItemsFilteredi.get(position).getName();
                              Intent intent = new Intent(getActivity(), SavedImages.class);
                              intent.putExtra("Wtsap_paralel", "Wtsap_paralel");
                              intent.putExtra("Simplelist", recyclerViewItemsFilteredi);
                              intent.putExtra("simple", "simple");
                              intent.putExtra("Vid_path", data);
                              startActivityForResult(intent, SHOW_IMAGE);
                          }
                    }
                }
            });
            return mView;
        }

        /**
         * Returns a new Filter on each call. Filter runs performFiltering on a worker thread and
         * publishResults on the UI thread.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    String charString = charSequence.toString();
                    ArrayList<File> results = recyclerViewItemsFilteredi;
                    // An empty query restores the full list, but it does not clear filtered.
                    if (charString.isEmpty()) {
                        results = list;
                    } else {
                        try {
                            ArrayList<File> filteredList = new ArrayList<>();
                            for (File androidVersion : list) {
                                // Matches a case-insensitive substring of the file name. For
                                // example, the query "IMG" matches "img_01.jpg" but not "vid.mp4".
                                if (androidVersion.getName().toLowerCase().contains(charString.toLowerCase())) {
                                    filteredList.add(androidVersion);
                                    filtered = true;
                                }
                            }

                            // If the loop throws, results keeps the list that was displayed
                            // before, so the grid stays as it was.
                            results = filteredList;
                        } catch(RuntimeException e){
                            e.printStackTrace();
                        }

                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = results;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // Swaps the displayed list on the UI thread, and then the grid redraws.
                    recyclerViewItemsFilteredi = (ArrayList<File>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

    }

    // Collects .jpg and .mp4 files under root, recursing into subfolders
    ArrayList<File> imageReader(File root) {
        // Each directory's newest files come first. A subfolder's files are spliced in where that
        // folder sorts, so dates are ordered only within one level, not across the whole tree.
        // Suffixes are case-sensitive.
        ArrayList<File> result = new ArrayList<>();
        File[] files = root.listFiles();

        try {
            // When root cannot be listed, files is null and sorting it throws
            // NullPointerException. The catch below then returns an empty result. Any failure part
            // way through returns what was gathered up to that point.
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                result.addAll(imageReader(files[i]));
            } else {
                if (files[i].getName().endsWith(".jpg")) {
                    result.add(files[i]);
                } else if (files[i].getName().endsWith(".mp4")) {
                    result.add(files[i]);
                }
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Set by onPause, so only resumes that follow a pause reload the grid list.
     */
    private boolean allowRefresh = false;
    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the RecyclerView. After a pause, the grid list is also re-read
        // from storage and rebound.
        refresh();
        s9++;
        if (allowRefresh) {
            allowRefresh = true;
            refresh();
            list.clear();
            // Replaces list with a fresh scan, so files added or removed while paused show up. The
            // new scan also resets the displayed list to the unfiltered result.
            list = imageReader(new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver_GT_Parallal/"));
            recyclerViewItemsFilteredi = list;
            adapter = new GridAdapter();
            // Looks the grid up in the host activity's view hierarchy, not in this fragment's own
            // view.
            gv = getActivity().findViewById(R.id.gridview);
            gv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Arms the reload that the next onResume performs.
        if (!allowRefresh) {
            allowRefresh = true;
        }
    }

    /**
     * Hides two menu items that the host adds. Both ids must exist in the menu, because findItem
     * returns null otherwise and setVisible then throws.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        MenuItem itemIcon = menu.findItem(R.id.img_icon);
        MenuItem itemIcon1 = menu.findItem(R.id.img_icon1);
        itemIcon.setVisible(false);
        itemIcon1.setVisible(false);
    }

      /**
       * Orders objects by their date in ascending order.
       */
      public static class MyObject implements Comparable<MyObject> {

        private Date dateTime;

        public Date getDateTime() {
            return dateTime;
        }

        public void setDateTime(Date datetime) {
            this.dateTime = datetime;
        }
         @Override
         public int compareTo(MyObject o) {
             // Throws NullPointerException if either date was never set.
             return getDateTime().compareTo(o.getDateTime());

         }
     }
}
