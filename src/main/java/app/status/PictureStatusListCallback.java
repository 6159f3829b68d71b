/*
 * Takes a freshly loaded picture-status list for PictureStatusFragment. Mode 0 takes URIs and
 * rebuilds statusModelArrayList from those ending in .png or .jpg. It then hands a copy to the
 * current MediaWithAdsAdapter, or, when the count grew past lastCount or
 * AppScope.refreshSavedImages is set, installs a new adapter in a two-column grid. Mode 0 then
 * stores the count and launches PictureStatusRefresh. Any other mode takes over the given list and
 * launches PictureStatusRefreshRetry. The launched Job is kept in loadJob.
 */
package app.status;

import app.state.AppScope;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import androidx.recyclerview.widget.ListAdapter;
import androidx.fragment.app.FragmentActivity;

import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;

import bindings.BusinessImagesFragmentBinding;
import app.model.StatusItem;
import app.ui.ItemMatcher;
import app.ui.MediaWithAdsAdapter;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;

import java.io.File;
import java.util.ArrayList;

public final class PictureStatusListCallback extends Lambda implements Function1 {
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
                Intrinsics.checkNotNullParameter(uriList, "uris");
                // statusModelArrayList is cleared in place without a null check, so it must
                // already be set; its items are rebuilt from the new URIs below.
                this.fragment.statusModelArrayList.clear();
                this.fragment.imageList = uriList;
                // before counts all URIs, images or not, and becomes lastCount.
                int before = uriList.size();
                // An empty list stops here after clearing, showing the empty list, storing the count
                // and launching the refresh job.
                if (!(!this.fragment.imageList.isEmpty())) {
                    MediaWithAdsAdapter emptyAdapter = this.fragment.statusAdapter;
                    if (emptyAdapter != null) {
                        emptyAdapter.submitList(new ArrayList<>(this.fragment.statusModelArrayList), emptyAdapter::notifyDataSetChanged);
                    }
                    // With lastCount set to 0, the next non-empty list compares as grown and gets
                    // a new adapter.
                    this.fragment.lastCount = before;
                    this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PictureStatusRefreshKt.PictureStatusRefresh(this.fragment, continuation));
                    return;
                }
                int length = this.fragment.imageList.size();
                for (int i = 0; i < length; i++) {
                    Object obj2 = this.fragment.imageList.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj2, "fileArrayList[i]");
                    Uri uri = (Uri) obj2;
                    String uriPath = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(uriPath, "uri.toString()");
                    if (!uriPath.endsWith(".png") && !uri.toString().endsWith(".jpg")) {
                        continue;
                    }
                    // Titles are numbered by position in the full URI list, so [a.jpg, b.mp4,
                    // c.png] yields "WhatsStatus: 1" and "WhatsStatus: 3".
                    StatusItem statusItem = new StatusItem(uri, "WhatsStatus: " + (i + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                    this.fragment.statusModelArrayList.add(statusItem);
                }
                // The list is only rebuilt when it grew or a refresh was requested
                boolean needsRebuild = before > this.fragment.lastCount || AppScope.refreshSavedImages;
                if (!needsRebuild) {
                    // The adapter shows the list from its end, so the diff's list positions are
                    // not its rows: all rows are bound again once the new list is in.
                    MediaWithAdsAdapter shownAdapter = this.fragment.statusAdapter;
                    // When statusAdapter is null nothing is submitted, but lastCount and the job
                    // are still updated.
                    if (shownAdapter != null) {
                        shownAdapter.submitList(new ArrayList<>(this.fragment.statusModelArrayList), shownAdapter::notifyDataSetChanged);
                    }
                    this.fragment.lastCount = before;
                    this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PictureStatusRefreshKt.PictureStatusRefresh(this.fragment, continuation));
                    return;
                }
                FragmentActivity activity = this.fragment.getActivity();
                ItemMatcher filter = new ItemMatcher(1);
                this.fragment.statusAdapter = new MediaWithAdsAdapter(activity, filter);
                GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.requireContext(), 2);
                // statusAdapter is assigned just above, which PictureSpanSizeLookup needs because
                // it reads that field on every span query.
                layoutManager.setSpanSizeLookup(new PictureSpanSizeLookup(this.fragment, 0));
                this.fragment.getBinding().recyclerView.setLayoutManager(layoutManager);
                // The fragment's binding is typed BusinessImagesFragmentBinding here as well; its
                // recyclerView holds the grid.
                BusinessImagesFragmentBinding binding = this.fragment.getBinding();
                MediaWithAdsAdapter mediaWithAdsAdapter = this.fragment.statusAdapter;
                if (mediaWithAdsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                binding.recyclerView.setAdapter(mediaWithAdsAdapter);
                ListAdapter adapter = this.fragment.statusAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                // A copy is submitted so the next call's clear() and add() on statusModelArrayList
                // leave the adapter's list alone.
                adapter.submitList(new ArrayList<>(this.fragment.statusModelArrayList));
                // The flag is cleared only after the new list is submitted, so one refresh request
                // leads to one rebuild.
                AppScope.refreshSavedImages = false;
                this.fragment.lastCount = before;
                this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PictureStatusRefreshKt.PictureStatusRefresh(this.fragment, continuation));
                return;
            default:
                ArrayList fileListBelow11 = list;
                Intrinsics.checkNotNullExpressionValue(fileListBelow11, "fileListBelow11");
                // The given list replaces statusModelArrayList as it is; this mode does no
                // filtering, no adapter update and no count update.
                this.fragment.statusModelArrayList = fileListBelow11;
                this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> PictureStatusRefreshRetryKt.PictureStatusRefreshRetry(this.fragment, continuation));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both cases call onListLoaded, which switches on mode itself; the result is always Unit.
        Unit unit = Unit.INSTANCE;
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
