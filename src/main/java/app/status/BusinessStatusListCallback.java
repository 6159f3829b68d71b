package app.status;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.BusinessImagesFragmentBinding;
import app.documents.StatusViewModel;
import app.model.StatusItem;
import app.ui.StatusGalleryAdapter;
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.google.android.gms.internal.measurement.x6_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Receives a loaded status list for BusinessImagesFragment and rebuilds its gallery. mode is fixed
 * at construction and picks the branch in onListLoaded.
 */
public final class BusinessStatusListCallback extends id.i_2 implements hd.l_2 {
    public final int mode;
    public final BusinessImagesFragment fragment;

    public BusinessStatusListCallback(BusinessImagesFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 receives status URIs, any other mode the list loaded for older Android versions.
    public final void onListLoaded(ArrayList list) {
        switch (this.mode) {
            case 0:
                ArrayList<Uri> it = list;
                ta.h_2.k("uris", it);
                ArrayList<StatusItem> arrayList = this.fragment.statusModelArrayList;
                // This check and the ones below end in throw null, which raises a
                // NullPointerException when the field is unset, so the fragment's lists must exist
                // before the first callback.
                if (arrayList == null) {
                    ta.h_2.F("statusModelArrayList");
                    throw null;
                }
                arrayList.clear();
                Log.d("TAG", "getData: WhatsAppBusinessStatusList222 " + it.size());
                // fileArrayList keeps the caller's list by reference. before counts every URI,
                // including those the extension check below skips.
                this.fragment.fileArrayList = it;
                int before = it.size();
                // An empty list stops here after clearing statusModelArrayList. pendingCount keeps
                // its old value and no refresh job is launched.
                if (!(!it.isEmpty())) {
                    return;
                }
                int length = this.fragment.fileArrayList.size();
                for (int i = 0; i < length; i++) {
                    Object obj2 = this.fragment.fileArrayList.get(i);
                    ta.h_2.j("fileArrayList[i]", obj2);
                    Uri uri = (Uri) obj2;
                    String uriPath = uri.toString();
                    ta.h_2.j("uri.toString()", uriPath);
                    if (!pd.h_2.N(uriPath, ".png") && !pd.h_2.N(uri.toString(), ".jpg")) {
                        continue;
                    }
                    // The label takes i + 1 from the position in fileArrayList, so skipped entries
                    // leave gaps. If the second URI is not an image, the items carry 1 and 3.
                    StatusItem statusItem = new StatusItem(uri, x6_2.e("WhatsStatus: ", i + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                    ArrayList<StatusItem> arrayList2 = this.fragment.statusModelArrayList;
                    if (arrayList2 == null) {
                        ta.h_2.F("statusModelArrayList");
                        throw null;
                    }
                    arrayList2.add(statusItem);
                }
                // The list is only rebuilt when it grew or a refresh was requested
                boolean needsRebuild = before > this.fragment.pendingCount || a9.f_2.i;
                // Example: with pendingCount 5, a list of 5 URIs causes no rebuild. A list of 4
                // causes none either but stores 4, so a later list of 5 rebuilds.
                if (!needsRebuild) {
                    this.fragment.pendingCount = before;
                    this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new BusinessImagesRefreshQuick(this.fragment, null), 3);
                    return;
                }
                i1.d0_2 activity = this.fragment.i();
                // Every rebuild replaces the adapter, and the recycler view takes the new one from
                // the fragment.
                this.fragment.statusAdapter = new StatusGalleryAdapter(activity);
                this.fragment.P();
                GridLayoutManager layoutManager = new GridLayoutManager();
                layoutManager.K = new StatusSpanSizeLookup(this.fragment, 0);
                this.fragment.getBinding().recyclerView.setLayoutManager(layoutManager);
                BusinessImagesFragmentBinding binding = this.fragment.getBinding();
                StatusGalleryAdapter statusGalleryAdapter = this.fragment.statusAdapter;
                if (statusGalleryAdapter == null) {
                    ta.h_2.F("statusAdapter");
                    throw null;
                }
                binding.recyclerView.setAdapter(statusGalleryAdapter);
                // The flag is cleared once the new adapter is attached, so one refresh request
                // causes only one rebuild.
                a9.f_2.i = false;
                a2.n0_2 adapter = this.fragment.statusAdapter;
                if (adapter == null) {
                    ta.h_2.F("statusAdapter");
                    throw null;
                }
                ArrayList<StatusItem> arrayList3 = this.fragment.statusModelArrayList;
                if (arrayList3 == null) {
                    ta.h_2.F("statusModelArrayList");
                    throw null;
                }
                adapter.o(arrayList3);
                // Both paths store the count and restart loadJob with BusinessImagesRefreshQuick.
                this.fragment.pendingCount = before;
                this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new BusinessImagesRefreshQuick(this.fragment, null), 3);
                return;
            default:
                ArrayList fileListBelow11 = list;
                ta.h_2.j("fileListBelow11", fileListBelow11);
                // The incoming list becomes statusModelArrayList itself, not a copy, so the
                // reverse below also reorders the caller's list.
                this.fragment.statusModelArrayList = fileListBelow11;
                Log.d("TAG", "initViews: " + fileListBelow11.size());
                StatusViewModel statusViewModel = this.fragment.statusViewModel;
                if (statusViewModel == null) {
                    ta.h_2.F("statusViewModel");
                    throw null;
                }
                // Image files read straight from the WhatsApp Business statuses folder
                ArrayList<StatusItem> statusFiles = new ArrayList<>();
                String statusesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
                // listFiles returns null when the folder is missing or unreadable, and then
                // statusFiles stays empty. Files are sorted only when there is at least one.
                File[] files = new File(statusesPath).listFiles();
                if (files != null && files.length != 0) {
                    Arrays.sort(files, ce.b_2.z);
                }
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        ta.h_2.j("file.name", name);
                        // Unlike the URI branch, this scan also accepts .jpeg. Every item carries
                        // the same label with no number.
                        if (!pd.h_2.N(name, ".jpg") && !pd.h_2.N(file.getName(), ".jpeg") && !pd.h_2.N(file.getName(), ".png")) {
                            continue;
                        }
                        Uri uri = Uri.fromFile(file);
                        ta.h_2.j("fromFile(file)", uri);
                        String absolutePath = file.getAbsolutePath();
                        ta.h_2.j("file.absolutePath", absolutePath);
                        statusFiles.add(new StatusItem(uri, "WhatsStatusB: ", absolutePath, file.getName()));
                    }
                }
                statusViewModel.statusList.f(statusFiles);
                ArrayList<StatusItem> arrayList4 = this.fragment.statusModelArrayList;
                if (arrayList4 == null) {
                    ta.h_2.F("statusModelArrayList");
                    throw null;
                }
                Collections.reverse(arrayList4);
                ArrayList<StatusItem> arrayList5 = this.fragment.statusModelArrayList;
                if (arrayList5 == null) {
                    ta.h_2.F("statusModelArrayList");
                    throw null;
                }
                // The rebuild test counts the incoming list, not statusFiles.
                int customCount = arrayList5.size();
                boolean needsRebuildBelow11 = customCount > this.fragment.pendingCount || a9.f_2.i;
                if (!needsRebuildBelow11) {
                    this.fragment.pendingCount = customCount;
                    this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new BusinessImagesRefreshQuickRetry(this.fragment, null), 3);
                    return;
                }
                i1.d0_2 activity2 = this.fragment.i();
                this.fragment.statusAdapter = new StatusGalleryAdapter(activity2);
                this.fragment.P();
                GridLayoutManager layoutManager2 = new GridLayoutManager();
                layoutManager2.K = new StatusSpanSizeLookup(this.fragment, 1);
                this.fragment.getBinding().recyclerView.setLayoutManager(layoutManager2);
                BusinessImagesFragmentBinding binding2 = this.fragment.getBinding();
                StatusGalleryAdapter statusGalleryAdapter2 = this.fragment.statusAdapter;
                if (statusGalleryAdapter2 == null) {
                    ta.h_2.F("statusAdapter");
                    throw null;
                }
                binding2.recyclerView.setAdapter(statusGalleryAdapter2);
                a9.f_2.i = false;
                a2.n0_2 adapter2 = this.fragment.statusAdapter;
                if (adapter2 == null) {
                    ta.h_2.F("statusAdapter");
                    throw null;
                }
                ArrayList<StatusItem> arrayList6 = this.fragment.statusModelArrayList;
                if (arrayList6 == null) {
                    ta.h_2.F("statusModelArrayList");
                    throw null;
                }
                adapter2.o(arrayList6);
                this.fragment.pendingCount = customCount;
                this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new BusinessImagesRefreshQuickRetry(this.fragment, null), 3);
                return;
        }
    }

    @Override // hd.l_2
    public final Object b(Object obj) {
        // Both modes route to onListLoaded, which picks its own branch from mode. An argument that
        // is not an ArrayList fails the cast with ClassCastException.
        zc.j_2 unit = zc.j_2.a;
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
