package app.status;

import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.BusinessImagesFragmentBinding;
import app.model.StatusItem;
import app.ui.MediaFilter;
import app.ui.MediaWithAdsAdapter;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;
import com.google.android.gms.internal.measurement.x6_2;

import java.io.File;
import java.util.ArrayList;

/**
 * Receives a loaded status list for PictureStatusFragment. mode is fixed at construction and picks
 * the branch in onListLoaded.
 */
public final class PictureStatusListCallback extends id.i_2 implements hd.l_2 {
    public final int mode;
    public final PictureStatusFragment fragment;

    public PictureStatusListCallback(PictureStatusFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    // Mode 0 receives status URIs, any other mode the list loaded for older Android versions.
    public final void onListLoaded(ArrayList list) {
        switch (this.mode) {
            case 0:
                ArrayList<Uri> uriList = list;
                ta.h_2.k("uris", uriList);
                this.fragment.statusModelArrayList.clear();
                // fileArrayList keeps the caller's list by reference. before counts every URI,
                // including those skipped below.
                this.fragment.fileArrayList = uriList;
                int before = uriList.size();
                // An empty list stops here after clearing. lastCount stays unchanged and no
                // refresh job is launched.
                if (!(!this.fragment.fileArrayList.isEmpty())) {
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
                    // The label uses i + 1, the position in fileArrayList, so skipped entries
                    // leave gaps in the numbering.
                    StatusItem statusItem = new StatusItem(uri, x6_2.e("WhatsStatus: ", i + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                    this.fragment.statusModelArrayList.add(statusItem);
                }
                // The list is only rebuilt when it grew or a refresh was requested
                boolean needsRebuild = before > this.fragment.lastCount || a9.f_2.g_3;
                // Example: with lastCount 5, a list of 5 URIs only restarts the refresh. A list of
                // 4 stores 4, so a later list of 5 rebuilds.
                if (!needsRebuild) {
                    this.fragment.lastCount = before;
                    this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new PictureStatusRefresh(this.fragment, null), 3);
                    return;
                }
                i1.d0_2 activity = this.fragment.i();
                MediaFilter filter = new MediaFilter(1);
                // The adapter is stored before the layout manager is set, because
                // PictureSpanSizeLookup reads it from the fragment.
                this.fragment.statusAdapter = new MediaWithAdsAdapter(activity, filter);
                this.fragment.P();
                GridLayoutManager layoutManager = new GridLayoutManager();
                layoutManager.K = new PictureSpanSizeLookup(this.fragment, 0);
                this.fragment.getBinding().recyclerView.setLayoutManager(layoutManager);
                BusinessImagesFragmentBinding binding = this.fragment.getBinding();
                MediaWithAdsAdapter mediaWithAdsAdapter = this.fragment.statusAdapter;
                if (mediaWithAdsAdapter == null) {
                    ta.h_2.F("statusAdapter");
                    throw null;
                }
                binding.recyclerView.setAdapter(mediaWithAdsAdapter);
                a2.n0_2 adapter = this.fragment.statusAdapter;
                if (adapter == null) {
                    ta.h_2.F("statusAdapter");
                    throw null;
                }
                adapter.o(this.fragment.statusModelArrayList);
                // Here the flag is cleared only after the list has been handed to the adapter.
                a9.f_2.g_3 = false;
                this.fragment.lastCount = before;
                this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new PictureStatusRefresh(this.fragment, null), 3);
                return;
            default:
                ArrayList fileListBelow11 = list;
                ta.h_2.j("fileListBelow11", fileListBelow11);
                // This branch swaps in the list and restarts the retry refresh. It does not
                // rebuild the adapter or update lastCount.
                this.fragment.statusModelArrayList = fileListBelow11;
                this.fragment.loadJob = a9.f_2.I(p3.v_2.a(wd.p_2.a), null, new PictureStatusRefreshRetry(this.fragment, null), 3);
                return;
        }
    }

    @Override // hd.l_2
    public final Object b(Object obj) {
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
