package app.status;

import android.content.Context;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;

import java.util.ArrayList;

import app.ui.DownloadedFileAdapter;
import ob.l1_2;

/**
 * Rebuilds the adapter for DownloadedStatusCurrent from the fragment's current items and switches
 * between the list and the empty view. Unlike DownloadImageUpdateJob, it takes no new list.
 */
public final class DownloadedStatusUpdateJob extends dd.i_2 implements hd.p_2 {
    public final DownloadedStatusCurrent fragment;

    public DownloadedStatusUpdateJob(DownloadedStatusCurrent fragment, bd.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        return new DownloadedStatusUpdateJob(this.fragment, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        DownloadedStatusUpdateJob downloadedStatusUpdateJob = (DownloadedStatusUpdateJob) a((rd.y_2) obj, (bd.e_2) obj2);
        zc.j_2 unit = zc.j_2.a;
        downloadedStatusUpdateJob.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        DownloadedFileAdapter previousAdapter = DownloadedStatusCurrent.adapterHolder;
        DownloadedStatusCurrent downloadedStatusCurrent = this.fragment;
        downloadedStatusCurrent.getClass();
        Context context = DownloadedStatusCurrent.appContext;
        ta.h_2.f(context);
        i1.d0_2 fragmentActivity = DownloadedStatusCurrent.fragmentManager;
        ta.h_2.f(fragmentActivity);
        DownloadedFileAdapter createdAdapter = new DownloadedFileAdapter(context, fragmentActivity);
        // The static adapterHolder is replaced before setAdapter because setAdapter reads it from
        // there, and GridSpanLookup kind 1 reads it too.
        DownloadedStatusCurrent.adapterHolder = createdAdapter;
        downloadedStatusCurrent.getBinding().recyclerView.setAdapter(DownloadedStatusCurrent.adapterHolder);
        a2.n0_2 adapter = DownloadedStatusCurrent.adapterHolder;
        ArrayList arrayList = downloadedStatusCurrent.items;
        if (adapter != null) {
            adapter.o(arrayList);
        }
        if (!arrayList.isEmpty()) {
            boolean initialized = App.initialized;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty items list shows only emptyView.
        if (arrayList.isEmpty()) {
            downloadedStatusCurrent.getBinding().emptyView.setVisibility(0);
            downloadedStatusCurrent.getBinding().recyclerView.setVisibility(8);
        } else {
            downloadedStatusCurrent.getBinding().emptyView.setVisibility(8);
            downloadedStatusCurrent.getBinding().recyclerView.setVisibility(0);
        }
        return zc.j_2.a;
    }
}
