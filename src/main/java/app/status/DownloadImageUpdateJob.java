package app.status;

import android.content.Context;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;

import java.util.List;

import app.ui.DownloadedFileAdapter;
import ob.l1_2;

/**
 * Replaces the fragment's items with downloadedItems, builds a new adapter and shows either the
 * list or the empty view. The list reference is stored as passed, so changes made to it before o
 * runs are what get copied in.
 */
public final class DownloadImageUpdateJob extends dd.i_2 implements hd.p_2 {
    public final DownloadImageFragment fragment;

    public final List downloadedItems;

    public DownloadImageUpdateJob(DownloadImageFragment fragment, List list, bd.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.downloadedItems = list;
    }

    @Override
    public final bd.e_2 a(Object obj, bd.e_2 continuation) {
        return new DownloadImageUpdateJob(this.fragment, this.downloadedItems, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        DownloadImageUpdateJob downloadImageUpdateJob = (DownloadImageUpdateJob) a((rd.y_2) obj, (bd.e_2) obj2);
        zc.j_2 unit = zc.j_2.a;
        downloadImageUpdateJob.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object obj) {
        l1_2.r(obj);
        DownloadImageFragment downloadImageFragment = this.fragment;
        // Clearing and refilling keeps the fragment's own list instance. An empty downloadedItems
        // leaves items empty and leads to the empty view below.
        downloadImageFragment.items.clear();
        downloadImageFragment.items.addAll(this.downloadedItems);
        Context context = DownloadImageFragment.appContext;
        ta.h_2.f(context);
        i1.d0_2 fragmentActivity = DownloadImageFragment.fragmentManager;
        ta.h_2.f(fragmentActivity);
        // A new adapter is built on every run and stored in the static imageAdapter, which
        // GridSpanLookup reads when the mode is 6.
        DownloadedFileAdapter downloadedFileAdapter = new DownloadedFileAdapter(context, fragmentActivity);
        DownloadImageFragment.imageAdapter = downloadedFileAdapter;
        downloadImageFragment.getBinding().recyclerView.setAdapter(downloadedFileAdapter);
        a2.n0_2 adapter = DownloadImageFragment.imageAdapter;
        if (adapter != null) {
            adapter.o(downloadImageFragment.items);
        }
        if (!downloadImageFragment.items.isEmpty()) {
            boolean initialized = App.initialized;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so exactly one of emptyView and recyclerView is
        // shown.
        if (downloadImageFragment.items.isEmpty()) {
            downloadImageFragment.getBinding().emptyView.setVisibility(0);
            downloadImageFragment.getBinding().recyclerView.setVisibility(8);
        } else {
            downloadImageFragment.getBinding().emptyView.setVisibility(8);
            downloadImageFragment.getBinding().recyclerView.setVisibility(0);
        }
        return zc.j_2.a;
    }
}
