package app.status;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;
import com.google.android.gms.internal.measurement.x6_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import a2.n0_2;
import app.databinding.BusinessVideosFragmentBinding;
import app.documents.StatusViewModel;
import app.model.StatusItem;
import app.state.AppScope;
import app.ui.StatusGalleryAdapter;
import app.sort.b_2;
import hd.l_2;
import i1.d0_2;
import id.i_2;
import ta.h_2;
import zc.j_2;

/**
 * Mode 0 turns a list of Uris into .mp4 items and may rebuild the grid. Any other mode takes the
 * given list as the item list, scans the fixed folder for the view model, and reverses the list.
 */
public final class BusinessVideosUrisConsumer extends i_2 implements l_2 {
    public final int mode;
    public final BusinessVideosFragment fragment;

    public BusinessVideosUrisConsumer(BusinessVideosFragment fragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = fragment;
    }

    public final void onListLoaded(ArrayList list) {
        int i = this.mode;
        BusinessVideosFragment businessVideosFragment = this.fragment;
        switch (i) {
            case 0:
                h_2.k("uris", list);
                ArrayList arrayList = businessVideosFragment.statusModelArrayList;
                if (arrayList == null) {
                    h_2.F("statusModelArrayList");
                    throw null;
                }
                // The old items are cleared even when the new list is empty. In that case every
                // step below is skipped, so the adapter and views stay as they were.
                arrayList.clear();
                businessVideosFragment.statusList = list;
                // size counts every Uri, not only the kept ones. Five Uris with three .mp4 entries
                // give size 5 but three items, and 5 is what gets compared with retryCount.
                int size = list.size();
                Log.d("TAG", "fileArrayList" + businessVideosFragment.statusList.size());
                if (!list.isEmpty()) {
                    int size2 = businessVideosFragment.statusList.size();
                    for (int index = 0; index < size2; index++) {
                        Object obj2 = businessVideosFragment.statusList.get(index);
                        h_2.j("fileArrayList[i]", obj2);
                        Uri uri = (Uri) obj2;
                        String uri2 = uri.toString();
                        h_2.j("uri.toString()", uri2);
                        if (pd.h_2.N(uri2, ".mp4")) {
                            // index counts every Uri, so skipped entries leave gaps in the labels.
                            // Kept entries at index 0 and 2 get 1 and 3.
                            StatusItem item = new StatusItem(uri, x6_2.e("WhatsStatus: ", index + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                            ArrayList arrayList3 = businessVideosFragment.statusModelArrayList;
                            if (arrayList3 == null) {
                                h_2.F("statusModelArrayList");
                                throw null;
                            }
                            arrayList3.add(item);
                        }
                    }
                    // The adapter and grid are rebuilt only when the count grew past retryCount or
                    // a business refresh was requested. With retryCount 5 and size 5 nothing is
                    // rebuilt unless the flag is set.
                    if (size > businessVideosFragment.retryCount || AppScope.businessUpdateNeeded) {
                        d0_2 activity = businessVideosFragment.i();
                        businessVideosFragment.statusAdapter = new StatusGalleryAdapter(activity);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(businessVideosFragment.P(), 2);
                        // The grid has two columns, and span sizes come from StatusSpanSizeLookup
                        // in mode 2.
                        gridLayoutManager.K = new StatusSpanSizeLookup(businessVideosFragment, 2);
                        BusinessVideosFragmentBinding binding = businessVideosFragment.getBinding();
                        binding.recyclerView.setLayoutManager(gridLayoutManager);
                        BusinessVideosFragmentBinding binding2 = businessVideosFragment.getBinding();
                        StatusGalleryAdapter statusGalleryAdapter = businessVideosFragment.statusAdapter;
                        if (statusGalleryAdapter == null) {
                            h_2.F("statusAdapter");
                            throw null;
                        }
                        binding2.recyclerView.setAdapter(statusGalleryAdapter);
                        n0_2 baseAdapter = businessVideosFragment.statusAdapter;
                        if (baseAdapter == null) {
                            h_2.F("statusAdapter");
                            throw null;
                        }
                        ArrayList arrayList4 = businessVideosFragment.statusModelArrayList;
                        if (arrayList4 == null) {
                            h_2.F("statusModelArrayList");
                            throw null;
                        }
                        baseAdapter.o(arrayList4);
                        AppScope.businessUpdateNeeded = false;
                    }
                    // retryCount is updated whether or not a rebuild happened. A drop from 5 to 3
                    // lowers it, so a later count of 4 rebuilds.
                    businessVideosFragment.retryCount = size;
                    ArrayList arrayList5 = businessVideosFragment.statusModelArrayList;
                    if (arrayList5 == null) {
                        h_2.F("statusModelArrayList");
                        throw null;
                    }
                    // Visibility follows the filtered items, so a list holding no .mp4 entry shows
                    // the empty view.
                    if (!arrayList5.isEmpty()) {
                        businessVideosFragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                        businessVideosFragment.getBinding().emptyView.setVisibility(View.GONE);
                    } else {
                        businessVideosFragment.getBinding().recyclerView.setVisibility(View.GONE);
                        businessVideosFragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                h_2.j("fileListBelow11", list);
                // The passed list object itself becomes the item list, so the reversal below also
                // changes the caller's list.
                businessVideosFragment.statusModelArrayList = list;
                StatusViewModel statusViewModel = businessVideosFragment.statusViewModel;
                if (statusViewModel == null) {
                    h_2.F("statusViewModel");
                    throw null;
                }
                ArrayList arrayList7 = new ArrayList();
                // listFiles returns null when the folder is missing or unreadable. The null checks
                // below then leave arrayList7 empty.
                File[] listFiles = new File(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp Business/Media/.Statuses").toString()).listFiles();
                if (listFiles != null && (!(listFiles.length == 0))) {
                    // Sorting with b_2.z happens only when at least one file exists.
                    Arrays.sort(listFiles, b_2.z);
                }
                if (listFiles != null) {
                    for (File file : listFiles) {
                        String name = file.getName();
                        h_2.j("file.name", name);
                        if (pd.h_2.N(name, ".mp4")) {
                            arrayList7.add(new StatusItem(Uri.fromFile(file), "WhatsStatusB: ", file.getAbsolutePath(), file.getName()));
                        }
                    }
                }
                // The view model gets the scanned .mp4 files in sorted order. This is a separate
                // list from the passed one, which is reversed afterwards.
                statusViewModel.statusItems.f(arrayList7);
                ArrayList arrayList8 = businessVideosFragment.statusModelArrayList;
                if (arrayList8 == null) {
                    h_2.F("statusModelArrayList");
                    throw null;
                }
                Collections.reverse(arrayList8);
                ArrayList arrayList9 = businessVideosFragment.statusModelArrayList;
                if (arrayList9 == null) {
                    h_2.F("statusModelArrayList");
                    throw null;
                }
                int size3 = arrayList9.size();
                // Same gate as mode 0, but here size is that of the passed list, with no .mp4
                // filter. No layout manager is set, so the current one is kept.
                if (size3 > businessVideosFragment.retryCount || AppScope.businessUpdateNeeded) {
                    d0_2 activity = businessVideosFragment.i();
                    businessVideosFragment.statusAdapter = new StatusGalleryAdapter(activity);
                    BusinessVideosFragmentBinding binding3 = businessVideosFragment.getBinding();
                    StatusGalleryAdapter statusGalleryAdapter2 = businessVideosFragment.statusAdapter;
                    if (statusGalleryAdapter2 == null) {
                        h_2.F("statusAdapter");
                        throw null;
                    }
                    binding3.recyclerView.setAdapter(statusGalleryAdapter2);
                    n0_2 baseAdapter2 = businessVideosFragment.statusAdapter;
                    if (baseAdapter2 == null) {
                        h_2.F("statusAdapter");
                        throw null;
                    }
                    ArrayList arrayList10 = businessVideosFragment.statusModelArrayList;
                    if (arrayList10 == null) {
                        h_2.F("statusModelArrayList");
                        throw null;
                    }
                    baseAdapter2.o(arrayList10);
                    AppScope.businessUpdateNeeded = false;
                }
                businessVideosFragment.retryCount = size3;
                return;
        }
    }

    @Override
    public final Object b(Object obj) {
        j_2 unit = j_2.a;
        switch (this.mode) {
            case 0:
                onListLoaded((ArrayList) obj);
                return unit;
            default:
                onListLoaded((ArrayList) obj);
                return unit;
        }
    }
}
