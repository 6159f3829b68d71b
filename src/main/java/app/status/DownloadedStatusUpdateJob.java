/*
 * A coroutine body that rebuilds the current-downloads list view without changing its data. invoke
 * runs invokeSuspend at once on a new copy bound to the given continuation. That copy creates a
 * DownloadedFileAdapter from the static appContext and fragmentManager, stores it in the static
 * adapterHolder, attaches it to the recycler, submits the fragment's existing items, and shows
 * either the empty view or the list. It never suspends and touches views directly, so it has to
 * run on the UI thread.
 */
package app.status;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ListAdapter;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;

import java.util.ArrayList;

import app.ui.DownloadedFileAdapter;

public final class DownloadedStatusUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadedStatusCurrent fragment;

    public DownloadedStatusUpdateJob(DownloadedStatusCurrent fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadedStatusUpdateJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DownloadedStatusUpdateJob downloadedStatusUpdateJob = (DownloadedStatusUpdateJob) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadedStatusUpdateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DownloadedFileAdapter previousAdapter = DownloadedStatusCurrent.adapterHolder;
        DownloadedStatusCurrent downloadedStatusCurrent = this.fragment;
        // Calling getClass throws a NullPointerException at once when fragment is null, before any
        // static state is changed.
        downloadedStatusCurrent.getClass();
        Context context = DownloadedStatusCurrent.appContext;
        Intrinsics.checkNotNull(context);
        FragmentActivity fragmentActivity = DownloadedStatusCurrent.fragmentManager;
        Intrinsics.checkNotNull(fragmentActivity);
        DownloadedFileAdapter createdAdapter = new DownloadedFileAdapter(context, fragmentActivity);
        // The holder is replaced before it is attached, so GridSpanLookup kind 1 reads the same
        // adapter the recycler uses.
        DownloadedStatusCurrent.adapterHolder = createdAdapter;
        downloadedStatusCurrent.getBinding().recyclerView.setAdapter(DownloadedStatusCurrent.adapterHolder);
        ListAdapter adapter = DownloadedStatusCurrent.adapterHolder;
        // Unlike DownloadImageUpdateJob, no list is copied in here; whatever items already holds
        // is shown, and an empty items shows the empty view.
        ArrayList arrayList = downloadedStatusCurrent.items;
        if (adapter != null) {
            adapter.submitList(arrayList);
        }
        if (!arrayList.isEmpty()) {
            boolean initialized = App.initialized;
        }
        if (arrayList.isEmpty()) {
            downloadedStatusCurrent.getBinding().emptyView.setVisibility(View.VISIBLE);
            downloadedStatusCurrent.getBinding().recyclerView.setVisibility(View.GONE);
        } else {
            downloadedStatusCurrent.getBinding().emptyView.setVisibility(View.GONE);
            downloadedStatusCurrent.getBinding().recyclerView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
