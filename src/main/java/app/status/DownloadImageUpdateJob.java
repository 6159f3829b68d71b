/*
 * A coroutine body that swaps a new list into the image fragment and rebuilds its grid. invoke
 * creates a copy bound to the given continuation and runs invokeSuspend on it directly. That copy
 * replaces the fragment's items with downloadedItems, installs a new DownloadedFileAdapter in both
 * the static imageAdapter and the recycler view, submits the items, and shows either the empty
 * view or the list. The body never suspends and touches views directly, so it has to run on the UI
 * thread, and the static appContext and fragmentManager must already be set.
 */
package app.status;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.recyclerview.widget.ListAdapter;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;

import java.util.List;

import app.ui.DownloadedFileAdapter;

public final class DownloadImageUpdateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadImageFragment fragment;

    public final List downloadedItems;

    public DownloadImageUpdateJob(DownloadImageFragment fragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.downloadedItems = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DownloadImageUpdateJob(this.fragment, this.downloadedItems, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create returns a new instance instead of reusing this one, so each invoke runs on its
        // own copy; the value of invokeSuspend is dropped and unit is returned.
        DownloadImageUpdateJob downloadImageUpdateJob = (DownloadImageUpdateJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        downloadImageUpdateJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DownloadImageFragment downloadImageFragment = this.fragment;
        // Clearing before addAll leaves items holding exactly downloadedItems; if downloadedItems
        // is the same list as items, the clear empties it first and nothing is added back.
        downloadImageFragment.items.clear();
        downloadImageFragment.items.addAll(this.downloadedItems);
        Context context = DownloadImageFragment.appContext;
        // checkNotNull throws if the static context or activity is still null, so no adapter is
        // built without both.
        Intrinsics.checkNotNull(context);
        FragmentActivity fragmentActivity = DownloadImageFragment.fragmentManager;
        Intrinsics.checkNotNull(fragmentActivity);
        DownloadedFileAdapter downloadedFileAdapter = new DownloadedFileAdapter(context, fragmentActivity);
        // imageAdapter is the adapter GridSpanLookup asks when the mode is 6, so it is replaced
        // before the recycler receives the same instance.
        DownloadImageFragment.imageAdapter = downloadedFileAdapter;
        downloadImageFragment.getBinding().recyclerView.setAdapter(downloadedFileAdapter);
        ListAdapter adapter = DownloadImageFragment.imageAdapter;
        if (adapter != null) {
            adapter.submitList(downloadImageFragment.items);
        }
        if (!downloadImageFragment.items.isEmpty()) {
            boolean initialized = App.initialized;
        }
        // An empty list shows emptyView and hides the recycler, and a non-empty one does the
        // reverse, so after each run exactly one of the two is visible.
        if (downloadImageFragment.items.isEmpty()) {
            downloadImageFragment.getBinding().emptyView.setVisibility(View.VISIBLE);
            downloadImageFragment.getBinding().recyclerView.setVisibility(View.GONE);
        } else {
            downloadImageFragment.getBinding().emptyView.setVisibility(View.GONE);
            downloadImageFragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }
}
