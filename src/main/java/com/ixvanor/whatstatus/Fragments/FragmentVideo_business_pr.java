/*
 * Lists status video files from parallel-instance storage folders and shows them in a two-column
 * grid, with a long-press multi-select mode. After the view is created, a 500 ms main-thread delay
 * runs populateRecyclerView. On API 30+ it reads a tree URI saved by onActivityResult and lists
 * .mp4 documents through DocumentFile. Below that, it walks external storage with
 * findDirectoriesWithSameName and rewrites the matches into a relative path, which getStatus lists
 * as plain files. Every loader appends to the shared arrayList, which is also passed to the
 * adapter and to ToolbarActionMode. refresh empties the adapter and reloads, and it runs on swipe,
 * on each resume after the first pause, and on request-code-1 results.
 */
package com.ixvanor.whatstatus.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appizona.yehiahd.fastsave.FastSave;
import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.activities.ActivityMain;
import com.ixvanor.whatstatus.activities.Constants;
import com.ixvanor.whatstatus.adapters.Video_pr_businuess;
import com.ixvanor.whatstatus.model.Model;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerClick_Listener;
import com.ixvanor.whatstatus.recycleviewHolder.RecyclerTouchListener;
import com.ixvanor.whatstatus.recycleviewHolder.ToolbarActionMode;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

public class FragmentVideo_business_pr extends Fragment
{

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;
    TextView txt,open_wtsap;
    Video_pr_businuess waVideo_paralel_businuessin;
    private ActionMode mActionMode;
    /**
     * Single list of loaded items. Every loader appends to it, and the same reference is passed to
     * the adapter constructor and to ToolbarActionMode. deleteRows removes from it by position.
     */
    ArrayList<Model> arrayList=new ArrayList<>();
    FloatingActionButton fab;
    /**
     * Name of the private SharedPreferences file that holds the tree URI under key Uribp. It is
     * only opened on the API-30+ path of populateRecyclerView.
     */
    public static final String MyPREFERENCES = "MyPrefsbp";
    SharedPreferences sharedpreferences;
    /**
     * Set by the first back press in the action-mode key listener and cleared 3000 ms later. A
     * second back press inside that window also calls the activity's onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * FastSave flag key, set to true in onActivityResult once a .Statuses tree URI has been
     * stored.
     */
    public String KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED="Keybp";
    /**
     * Static relative path that getStatus lists under the storage root. It is assigned only when
     * Pathb contains parallel_intl, so otherwise it keeps whatever an earlier call, even from
     * another instance, left in it.
     */
    public static String value;
    private View v;
    /**
     * Passed to ToolbarActionMode through InstanceHandler so the action mode can reach this
     * fragment.
     */
    private FragmentVideo_business_pr mInstance;
    FragmentActivity activity;
    /**
     * False until the first onPause. From then on, every onResume reloads the list.
     */
    private boolean allowRefresh = false;
    String s2;
    String s5;
    String string;
    /**
     * Static folder path chosen by getStatus or getStatusforsamsung11. getStatus reads it to set
     * value, so a path left by an earlier run is reused when no new match is found.
     */
    public static String Pathb;
    /**
     * The ad request, containers and native banner objects are assigned in populateRecyclerView
     * and then read by the delayed runnable in onCreateView.
     */
    AdRequest adRequest;
    FrameLayout admob_adaptiveAdContainer;
    public RelativeLayout adslayout;


    NativeBannerAd nativeBannerAd;
    NativeAdLayout nativeAdLayout;



    //to get folders which have wats business
    public static List<File> findDirectoriesWithSameName(String name, File root) {
        // Recursively visits every subdirectory of root, including folders that already matched.
        // It keeps those whose name contains .Statuses and whose path lacks trash but contains the
        // fixed status-path substring. If listFiles returns null for an unreadable folder, the
        // for-each throws and the catch swallows it. That call returns what it gathered so far,
        // and the parent's loop goes on with the next sibling.
        List<File> list = new ArrayList<>();
       try {
           File[] listFiles = root.listFiles();
           for (File file : listFiles) {
               if (file.isDirectory()) {
                   if (file.getName().contains(".Statuses")) {
                       if (!file.toString().contains("trash")) {
                           if ((file.toString().contains("WhatsApp Business/Media/.Statuses"))) {
                               list.add(file);
                               Log.d("file_added", file.toString());
                           }
                       }
                   }
                   list.addAll(findDirectoriesWithSameName(name, file));
               }
           }
       }
       catch (Exception e)
       {

       }
        return list;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // Lets onPrepareOptionsMenu run for this fragment so it can hide the host's menu items.
        setHasOptionsMenu(true);
        v=inflater.inflate(R.layout.fragment_video,container,false);
        // FastSave is initialised before any loader runs, because populateRecyclerView and
        // onActivityResult use its flag. The activity is cached in a field that all later calls
        // use.
        FastSave.init(activity=getActivity());
        mInstance = this;

        swipeRefreshLayout = v.findViewById(R.id.ref_wa_video);
        recyclerView = v.findViewById(R.id.recyclerview_wa_video);
        progressBar = v.findViewById(R.id.progressbar_wa_video);
        txt = v.findViewById(R.id.txt);
        txt.setVisibility(View.GONE);

        open_wtsap= v.findViewById(R.id.open_wtsap);
        open_wtsap.setVisibility(View.GONE);
        open_wtsap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Looks up the launcher intent for the package named here. Any exception from
                    // the lookup or the launch shows the not-installed toast instead.
                    Intent i = getActivity().getPackageManager().getLaunchIntentForPackage("com.whatsapp.w4b");
                    startActivity(i);
                }
                catch (Exception e){
                    Toast.makeText(getActivity().getApplicationContext(),getResources().getString(R.string.wts_busn_not_installed), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Loading is deferred 500 ms on the main looper, so it runs after this method has returned
        // the inflated view. populateRecyclerView also assigns the ad fields that the following
        // lines read, so the ad call must stay after it.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                populateRecyclerView();

                // Ads are shown only when something was loaded; an empty list hides the whole ad
                // area.
                if (!arrayList.isEmpty()){
                    Utils.showBannerAd(activity,admob_adaptiveAdContainer,60,adRequest,nativeBannerAd,nativeAdLayout);
                }
                else
                {
                    adslayout.setVisibility(View.GONE);
                }

            }
        }, 500);


        implementRecyclerViewClickListeners();

        // implement setOnRefreshListener event on SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(R.color.primaryColor,R.color.primaryColor,R.color.colorPrimaryDark);
        // Pull-to-refresh runs the same refresh used on resume and on result code 1.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh()
            {
                refresh();
            }
        });


        return v;
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Only the first pause flips the flag. The first onResume after onCreateView, whose
        // delayed load is already scheduled, therefore skips refresh.
        if (!allowRefresh) {
            allowRefresh = true;
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        if (allowRefresh) {
            allowRefresh = true;
            refresh();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Expects the host's menu to contain all three IDs; each one is hidden on this page.
        MenuItem item = menu.findItem(R.id.img_icon);
        MenuItem search_item = menu.findItem(R.id.search);
        MenuItem tick=menu.findItem(R.id.img_icon1);
        item.setVisible(false);
        search_item.setVisible(false);
        tick.setVisible(false);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Builds the ad objects and finds their views on every call, then picks a loader by API level.
     * Above 29, GetStatusfor11 reads the stored tree URI; otherwise getStatus walks the file
     * system. Neither branch clears arrayList itself.
     */
    private void populateRecyclerView()
    {
        nativeBannerAd =new NativeBannerAd(activity,Constants.FACEBOOK_MAIN_NATIVE_BANNER_AD_ID);
        nativeAdLayout = v.findViewById(R.id.native_ad_container);

        adRequest = new AdRequest.Builder().build();
        admob_adaptiveAdContainer=v.findViewById(R.id.admob_adaptive_banner);
        adslayout=v.findViewById(R.id.ree);

        if (Build.VERSION.SDK_INT > 29 )
        {
            // sharedpreferences is assigned only on this branch. onActivityResult writes through
            // it, so it expects this branch to have run first.
            sharedpreferences = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            if (!FastSave.getInstance().getBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED,false))
            {

            }
            GetStatusfor11();
        }
        else
            {
                getStatus();//for android version less then 11

            }

    }



    //for andoid version grater then 10
    public void GetStatusfor11()
    {
        // Reads the tree URI saved under Uribp by onActivityResult, lists its documents through
        // DocumentFile and keeps names ending in .mp4. Each Model holds the document URI string
        // rather than a file path. Unlike the file-based loaders, it accepts only .mp4 and does
        // not sort by date. Any exception while parsing or listing the tree falls to the catch,
        // which shows the empty text and hides the progress bar.
        try
        {
            String path = sharedpreferences.getString("Uribp", "");
            if (path != null)
            {
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q)
                {
                    Uri treeUri = Uri.parse(path);
                    DocumentFile pickedDir = DocumentFile.fromTreeUri(activity,treeUri);
                    DocumentFile[] files = pickedDir.listFiles();
                    for (int i = 0; i < files.length; i++)
                    {
                        Uri Furi = files[i].getUri();
                        final Model model = new Model(files[i].getUri().toString(), files[i].getName());
                        if (model.getName().endsWith(".mp4"))
                        {
                            arrayList.add(model);
                        }
                        Log.d("fromTreeUri ", Furi.toString());
                    }
                    // An empty result shows both the message and the button that opens the app;
                    // the file-based loaders keep that button hidden.
                    if (arrayList.size() == 0)
                    {
                        txt.setVisibility(View.VISIBLE);
                        open_wtsap.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                    else
                    {
                        txt.setVisibility(View.GONE);
                        open_wtsap.setVisibility(View.GONE);
                        // Two-column grid; a new adapter is built over arrayList on every
                        // successful load.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
                        waVideo_paralel_businuessin = new Video_pr_businuess(activity, arrayList);
                        recyclerView.setAdapter(waVideo_paralel_businuessin);
                        waVideo_paralel_businuessin.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
        catch (Exception e)
        {
            txt.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * Drops the stored reference so the next selection in onListItemSelect starts a new action
     * mode.
     */
    public void setNullToActionMode() {
        if (mActionMode != null)
            mActionMode = null;
    }


    /**
     * Climbs four parents from the app's external files dir to reach the storage root. On the
     * usual layout that is /storage/emulated/0/Android/data/<pkg>/files → .../Android/data/<pkg> →
     * .../Android/data → .../Android → /storage/emulated/0. It then checks whether the
     * media-folder variant of the parallel_intl status path exists there. getfolders lists
     * whichever variant was chosen, and Pathb records it.
     */
    public void getStatusforsamsung11()
    {
        File dir = new File(getActivity().getExternalFilesDir(null).getParent());
        File file = new File(dir.getParent());
        File file1 = new File(file.getParent());
        File file2 = new File(file1.getParent());

        try
        {
            File myfile = new File(file2, "parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            Log.d("mypath", String.valueOf(myfile));

            if (myfile.exists())
            {

                getfolders("parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
                Pathb="parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
            }
           else
            {
                getfolders("parallel_intl/0/WhatsApp Business/Media/.Statuses");
                Pathb="parallel_intl/0/WhatsApp Business/Media/.Statuses";
            }
        }
        catch (Exception e)
        {

        }

        // Only the message changes here; open_wtsap stays hidden on both outcomes.
        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
        }

    }


    //to get videos from folders
    public void getfolders(String path)
    {
        // Resolves path against the external storage directory and sorts the entries newest first
        // with LASTMODIFIED_REVERSE. It appends each .mp4, .avi, .mkv or .gif (case-sensitive
        // suffixes) to arrayList as an absolute-path Model. A missing folder makes listFiles
        // return null, so nothing is added and the empty text shows. This method does not build
        // the adapter.
        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), path);
        final File[] files = directory.listFiles();
        if (files != null && files.length >= 1)
        {
            Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
        }
        if (files != null)
        {
            for (File file : files)
            {
                if (file.getName().endsWith(".mp4") || file.getName().endsWith(".avi") || file.getName().endsWith(".mkv")||file.getName().endsWith(".gif") )
                {
                    final Model model = new Model(file.getAbsolutePath(), file.getName());
                    arrayList.add(model);
                    txt.setVisibility(View.GONE);
                    open_wtsap.setVisibility(View.GONE);
                }

            }

        }
        if (arrayList.size() == 0) {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
        }
    }




    //for android 10 and lower

    String path;
    /**
     * Finds candidate status folders under the storage root and rewrites the printed list into one
     * relative path, Pathb. It copies that into value when it points inside parallel_intl, then
     * lists value under the storage root derived from the app's files dir, newest first.
     */
    public void getStatus()
    {
        File rootdir;
        rootdir = Environment.getExternalStorageDirectory();
        List<File> allfiles = new ArrayList<>();
        String  Furi = "WhatsApp Business/Media/.Statuses";
        List<File> listFiles = findDirectoriesWithSameName(Furi, rootdir);
        for (int i = 0; i < listFiles.size(); i++)
        {
            if (listFiles.get(i).toString().contains("/WhatsApp Business/Media/.Statuses") &&
                    !listFiles.get(i).toString().contains("DualApp/WhatsApp Business/Media/.Statuses"))
            {
                // path comes from the whole list's toString, such as "[/storage/emulated/0/A,
                // /storage/emulated/0/B]", not from element i. Every qualifying iteration
                // therefore computes the same string, and the last assignment stands.
                path=listFiles.toString();
                if (path.contains("Android/media/com"))
                {
                    // Media-folder layout, with S standing for the fixed status folder. Replacing
                    // the literal "root S, root prefix" with a space removes the root-level entry
                    // and the next entry's prefix in one step. For example,
                    // "[/storage/emulated/0/S, /storage/emulated/0/Android/media/P/S]" becomes "[
                    // /Android/media/P/S]", and removing the brackets plus trim gives
                    // "/Android/media/P/S". A result equal to bare S is rejected with a toast.
                    String s = path.replace("/storage/emulated/0/WhatsApp Business/Media/.Statuses, /storage/emulated/0"," ");
                    Log.d("FirsthPath1", s);
                    s5 = s.replace("[", "");
                    s5 = s5.replace("]", "");
                    Log.d("Orignaltith",s5);
                    s5=s5.trim();
                    string =s5;
                    Log.d("DualApp_file_geti", string);
                    if (string.equals("WhatsApp Business/Media/.Statuses"))
                    {
                        string = null;
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_busnp_not_installed), Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Pathb =string;
                    }
                }
                else {
                    // Other layouts: strips every root prefix, then the root-level entry with its
                    // comma, then all spaces and brackets. Spaces inside the folder name go too,
                    // and the last replace puts one back after the first word.
                    // "[/storage/emulated/0/S, /storage/emulated/0/parallel_intl/0/S]" ends as
                    // "parallel_intl/0/S". With only "[/storage/emulated/0/S]" the result is bare
                    // S, so it is rejected with a toast.
                    s5 = (path.replace("/storage/emulated/0/", "")).replace("WhatsApp Business/Media/.Statuses,", "");
                    s5 = s5.replace(" ", "");
                    s5 = s5.replace("[", "");
                    s5 = s5.replace("]", "");
                    string = s5.replace("WhatsApp", "WhatsApp ");
                    if(string.equals("WhatsApp Business/Media/.Statuses"))
                    {
                        string = null;
                        Toast.makeText(getActivity().getApplicationContext(), getResources().getString(R.string.wts_busnp_not_installed), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Pathb =string;
                    }
                }
            }
        }

        // value changes only for paths inside parallel_intl. The media-folder variant is replaced
        // by a fixed string with a leading slash; any other parallel_intl path is used as is.
        if (Pathb!=null)
        {
            if (Pathb.contains("/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses"))
            {
                value = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
            }
            else if (Pathb.contains("parallel_intl"))
            {
                value = Pathb;
            }
        }

        // Same four-parent climb as getStatusforsamsung11, reaching the storage root from the
        // app's files dir.
        File dir = new File(getActivity().getExternalFilesDir(null).getParent());
        File file = new File(dir.getParent());
        File file1 = new File(file.getParent());
        File file2 = new File(file1.getParent());

        // If value is still null, new File(file2, null) throws NullPointerException. The catch
        // then leaves arrayList as it was, and the empty state shows.
        try {
            Log.d("path",new File(file2, value).getAbsolutePath());
            final File[] files = new File(file2, value).listFiles();
            if (files != null && files.length >= 1) {
                Arrays.sort(files, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (files != null) {
                for (File file3 : files) {
                    if (file3.getName().endsWith(".mp4") || file3.getName().endsWith(".avi") || file3.getName().endsWith(".mkv")||file3.getName().endsWith(".gif") ) {
                        final Model model = new Model(file3.getAbsolutePath(), file3.getName());
                        arrayList.add(model);
                    }
                }

            }
        } catch (Exception e) {
        }

        // Unlike getfolders, this path also builds the two-column adapter and hides the progress
        // bar.
        if (arrayList.size() == 0)
        {
            txt.setVisibility(View.VISIBLE);
            open_wtsap.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            txt.setVisibility(View.GONE);
            open_wtsap.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            waVideo_paralel_businuessin = new Video_pr_businuess(activity, arrayList);
            recyclerView.setAdapter(waVideo_paralel_businuessin);
            waVideo_paralel_businuessin.notifyDataSetChanged();
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Taps toggle an item only while an action mode is open. A long press always toggles, which is
     * how selection starts.
     */
    private void implementRecyclerViewClickListeners() {
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerClick_Listener()
        {
            @Override
            public void onClick(View view, int position) {

                //If ActionMode not null select item
                if (mActionMode != null)
                    onListItemSelect(position);
            }

            @Override
            public void onLongClick(View view, final int position)
            {
                //Select item on long click
                onListItemSelect(position);


            }
        }));
    }

    //List item select method
    private void onListItemSelect(int position) {
        // Toggles the adapter's selection at position, then keeps the action mode in step with the
        // selected count. The first selection starts a ToolbarActionMode over the wrapped adapter,
        // arrayList and this fragment. The last deselection finishes it, and in between the title
        // shows the count.
        waVideo_paralel_businuessin.toggleSelection(position);//Toggle the selection

        boolean hasCheckedItems = waVideo_paralel_businuessin.getSelectedCount() > 0;//Check if any items are already selected or not


        if (hasCheckedItems && mActionMode == null)
        {
            mActionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new ToolbarActionMode(getActivity(), new GenericAdapter<>(waVideo_paralel_businuessin), arrayList,new InstanceHandler<>(mInstance)));// there are some selected items, start the actionMode

            // The root view takes focus so its key listener receives hardware keys while selection
            // is active.
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            v.setOnKeyListener(new View.OnKeyListener()
            {
               public boolean onKey(View v, int keyCode, KeyEvent event){
                    // hasCheckedItems was true when this listener was created, so any key event
                    // while the mode is open finishes the mode first.
                    if(hasCheckedItems && mActionMode != null)
                    {
                        mActionMode.finish();
                        mActionMode = null;
                    }
                    // Acts only on the key-down of back. It pops the back stack with flag 1, and
                    // on a second back within 3000 ms it also calls the activity's onBackPressed.
                    // Returning true consumes the event.
                    if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP)
                    {
                        getFragmentManager().popBackStack(null, 1);
                        if (doubleBackToExitPressedOnce)
                        {
                            getActivity().onBackPressed();
                        }
                        doubleBackToExitPressedOnce = true;
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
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
        else if (!hasCheckedItems && mActionMode != null)
        {
            // there no selected items, finish the actionMode
            mActionMode.finish();
            mActionMode=null;

        }

            //set action mode title on item selection
            if (mActionMode != null)
            {
                mActionMode.setTitle(waVideo_paralel_businuessin.getSelectedCount() + " selected");
            }
    }



    private void saveAll()
    {
        // The confirmation dialog is built with setCancelable(false), so only its buttons close
        // it.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle("Save All Status");
        alertDialogBuilder.setMessage(
                "This Action will Save hd the available Video Statuses... \n" +
                        "Do you want to Continue?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        String source = new StringBuffer()
                                .append(Environment.getExternalStorageDirectory().getAbsolutePath())
                                .append("/WhatsApp/Media/.Statuses/").toString();
                        final File[] files = new File(source).listFiles();
                        if (waVideo_paralel_businuessin.getItemCount() == 0)
                        {
                            Toast.makeText(activity, "No Status available to Save...", Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                                int length = files.length;
                                int i = 0;
                                while (i < length) {
                                    try
                                    {
                                        File file = files[i];
                                        String name =file.getName();
                                        if (!name.endsWith(".mp4"))
                                        {
                                            if (!name.endsWith(".avi"))
                                            {
                                                if (!name.endsWith(".mkv"))
                                                {
                                                    name.endsWith(".gif");
                                                }
                                            }
                                        }
                                        ++i;
                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                        return;
                                    }
                            }
                        }
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });

        //Showing the alert dialog
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // Button colours are set in onShow because getButton has no buttons to return before the
        // dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor((R.color.black_overlay)));
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor((R.color.black_overlay)));
            }
        });
        alertDialog.show();

    }


    public void deleteRows()
    {
        // Walks the selected ids from the highest index down, so each remove(int) leaves the lower
        // indices in place. With positions 1 and 3 selected, 3 goes first and then 1. In ascending
        // order, the old item 3 would shift to 2 after the first removal and the wrong item would
        // be removed. Only arrayList changes here, and mActionMode must be open because finish is
        // called on it.
        SparseBooleanArray selected = waVideo_paralel_businuessin
                .getSelectedIds();//Get selected ids
        //Loop all selected ids
        for (int i = (selected.size() - 1); i >= 0; i--) {
            if (selected.valueAt(i)) {
                //If current id is selected remove the item via key
                arrayList.remove(selected.keyAt(i));
                waVideo_paralel_businuessin.notifyDataSetChanged();//notify adapter
            }
        }
        Toast.makeText(getActivity(),
                selected.size() + " :" + getActivity().getResources().getString(R.string.items_deleted), Toast.LENGTH_SHORT).show();//Show Toast
        mActionMode.finish();//Finish action mode after use
    }


    /**
     * Ends any open action mode first so selection state does not carry over. It then empties the
     * adapter and repopulates synchronously before stopping the swipe spinner.
     */
    public void refresh()
    {
        if (mActionMode != null)
        {
            mActionMode.finish();
            mActionMode=null;
        }

        try
        {
            // Before the first population the adapter is null, so the update is skipped.
            if (waVideo_paralel_businuessin != null)
                waVideo_paralel_businuessin.updateData(new ArrayList<Model>());
            populateRecyclerView();
            swipeRefreshLayout.setRefreshing(false);
        }
        catch (Exception e)
        {

        }

    }


    /**
     * Acts only when data is present and resultCode is RESULT_OK. Any request code other than 1 is
     * handled as a folder-picker reply, and code 1 triggers refresh.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && resultCode == Activity.RESULT_OK) {

            if (requestCode != 1) {
                Uri uri = data.getData();
                String p = uri.getPath();

                // Accepts only a tree whose path ends in .Statuses. The read-grant bit is masked
                // from the result flags and made persistable, then the URI is saved under Uribp,
                // where GetStatusfor11 reads it.
                if (p.endsWith(".Statuses")) {
                    Log.d("TAG", "onActivityResult: " + uri);
                    final int takeFlags = data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION;
                    if (Build.VERSION.SDK_INT >= 19) {
                        activity.getContentResolver().takePersistableUriPermission(uri, takeFlags);

                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("Uribp", uri.toString());
                    editor.apply();
                    Log.d("TAG", "onActivity: " + uri);
                    // After the FastSave flag is set, ActivityMain is started with two extras,
                    // each holding its own key as its value.
                    FastSave.getInstance().saveBoolean(KEY_IS_APP_SPECTIFIC_PERMISSION_GRANTED, true);

                    Intent intent = new Intent(getActivity(), ActivityMain.class);
                    intent.putExtra("WAB_P_re_videos", "WAB_P_re_videos");
                    intent.putExtra("Whatsapp_paralel_business", "Whatsapp_paralel_business");
                    startActivity(intent);


                } else {
                    Toast.makeText(activity, "wrong path", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 1 && data != null) {

                if (resultCode == Activity.RESULT_OK) {
                    //refresh fragment when user returned
                    if (Build.VERSION.SDK_INT >= 21) {
                        refresh();
                    }
                }
                if (resultCode == Activity.RESULT_CANCELED) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        refresh();
                    }
                }
            }
        }
    }


}
