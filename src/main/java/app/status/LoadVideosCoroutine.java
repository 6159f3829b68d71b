package app.status;

import android.content.Context;
import android.view.View;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import java.util.Collection;
import java.util.List;

import app.ui.DownloadedFileAdapter;

import ob.l1_2;

import ta.Intrinsics;

/**
 * Shows the given downloaded video statuses in the fragment's list, or the empty view
 * when there are none.
 */
public final class LoadVideosCoroutine extends dd.i_2 implements hd.Function2 {

    public final DownloadedVideosFragment fragment;
    public final List statuses;

    public LoadVideosCoroutine(DownloadedVideosFragment fragment, List statuses, bd.Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.statuses = statuses;
    }

    @Override
    public final bd.Continuation a(Object obj, bd.Continuation continuation) {
        return new LoadVideosCoroutine(this.fragment, this.statuses, continuation);
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        LoadVideosCoroutine videosCoroutine = (LoadVideosCoroutine) a(obj, (bd.Continuation) obj2);
        zc.Unit unit = zc.Unit.a;
        videosCoroutine.o(unit);
        return unit;
    }

    @Override
    public final Object o(Object result) {

        l1_2.r(result);

        // statuses must not be statusList itself, or clear() empties both and nothing is shown.
        this.fragment.statusList.clear();
        this.fragment.statusList.addAll((Collection) this.statuses);

        // context and activity are static fields of DownloadedVideosFragment and must be set
        // before this runs.
        Context context = DownloadedVideosFragment.context;
        Intrinsics.f(context);
        i1.d0_2 activity2 = DownloadedVideosFragment.activity;
        Intrinsics.f(activity2);
        // A new adapter replaces the shared static one on every run, so all
        // DownloadedVideosFragment code sees the adapter made here.
        DownloadedVideosFragment.sharedAdapter = new DownloadedFileAdapter(context, activity2);

        this.fragment.getBinding().recyclerView.setAdapter(DownloadedVideosFragment.sharedAdapter);
        a2.n0_2 adapter = DownloadedVideosFragment.sharedAdapter;
        if (adapter != null) {
            adapter.o(this.fragment.statusList);
        }
        if (!this.fragment.statusList.isEmpty()) {
            boolean initialized = App.initialized;
        }


        // The empty view and the list always have opposite visibility. An empty statuses list
        // shows only the empty view.
        if (this.fragment.statusList.isEmpty()) {
            this.fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
            this.fragment.getBinding().recyclerView.setVisibility(View.GONE);


        } else {
            this.fragment.getBinding().emptyView.setVisibility(View.GONE);
            this.fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);


        }

        return zc.Unit.a;
    }
}
