/*
 * Copies a list of downloaded video statuses into the fragment's statusList and shows them through
 * a fresh DownloadedFileAdapter. The adapter is built from the fragment class's static context and
 * activity, stored in the static sharedAdapter, attached to the recycler view, and given the list.
 * The empty view is then shown with the list hidden when nothing was given, or the reverse. The
 * body has no suspension point, so it runs straight through once started.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import androidx.recyclerview.widget.ListAdapter;
import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.view.View;

import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import java.util.Collection;
import java.util.List;

import app.ui.DownloadedFileAdapter;



/**
 * Shows the given downloaded video statuses in the fragment's list, or the empty view
 * when there are none.
 */
public final class LoadVideosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final DownloadedVideosFragment fragment;
    public final List statuses;

    /**
     * statuses is kept as given and is copied into the fragment's list only when the body runs.
     */
    public LoadVideosCoroutine(DownloadedVideosFragment fragment, List statuses, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.statuses = statuses;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadVideosCoroutine(this.fragment, this.statuses, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadVideosCoroutine videosCoroutine = (LoadVideosCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        videosCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        ResultKt.throwOnFailure(result);

        // Clearing before addAll makes the fragment's list hold exactly the given statuses, not
        // statuses from an earlier load as well.
        this.fragment.statusList.clear();
        this.fragment.statusList.addAll((Collection) this.statuses);

        // Both statics must be set before this runs; checkNotNull throws a NullPointerException
        // otherwise, before any adapter is created.
        Context context = DownloadedVideosFragment.context;
        Intrinsics.checkNotNull(context);
        FragmentActivity activity2 = DownloadedVideosFragment.activity;
        Intrinsics.checkNotNull(activity2);
        DownloadedVideosFragment.sharedAdapter = new DownloadedFileAdapter(context, activity2);

        this.fragment.getBinding().recyclerView.setAdapter(DownloadedVideosFragment.sharedAdapter);
        ListAdapter adapter = DownloadedVideosFragment.sharedAdapter;
        if (adapter != null) {
            adapter.submitList(this.fragment.statusList);
        }
        if (!this.fragment.statusList.isEmpty()) {
            boolean initialized = App.initialized;
        }


        // With an empty list the empty view shows and the recycler view is GONE, taking no layout
        // space; with one or more items it is the reverse.
        if (this.fragment.statusList.isEmpty()) {
            this.fragment.getBinding().emptyView.setVisibility(View.VISIBLE);
            this.fragment.getBinding().recyclerView.setVisibility(View.GONE);


        } else {
            this.fragment.getBinding().emptyView.setVisibility(View.GONE);
            this.fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);


        }

        return Unit.INSTANCE;
    }
}
