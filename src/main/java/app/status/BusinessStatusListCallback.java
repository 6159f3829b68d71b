/*
 * Takes a freshly loaded list of business statuses for BusinessImagesFragment and puts it on
 * screen. Mode 0 takes URIs and keeps those ending in .png or .jpg as StatusItems in the
 * fragment's statusModelArrayList. It then hands a copy to the current StatusGalleryAdapter, or,
 * when the count grew past pendingCount or AppScope.refreshSavedBusinessImages is set, builds a
 * new adapter and a two-column grid. The other mode takes a ready StatusItem list, also scans the
 * WhatsApp Business statuses folder into the StatusViewModel, and applies the same grow-or-refresh
 * rule. Each path ends by storing the count in pendingCount and launching a refresh job whose Job
 * is kept in loadJob.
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
import app.sort.LastModifiedComparator;
import androidx.fragment.app.FragmentActivity;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;

import bindings.BusinessImagesFragmentBinding;
import app.documents.StatusViewModel;
import app.model.StatusItem;
import app.ui.StatusGalleryAdapter;
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class BusinessStatusListCallback extends Lambda implements Function1 {
    /**
     * Set by the creator: 0 selects the URI path in onListLoaded, and any other value selects the
     * older-version path.
     */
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
                Intrinsics.checkNotNullParameter(it, "uris");
                ArrayList<StatusItem> arrayList = this.fragment.statusModelArrayList;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // Items are rebuilt from scratch on each call, so a URI that was shown before but
                // is missing now disappears from the list.
                arrayList.clear();
                Log.d("TAG", "getData: WhatsAppBusinessStatusList222 " + it.size());
                // pendingStatuses keeps the incoming list itself, and the loop below reads it back
                // from the fragment.
                this.fragment.pendingStatuses = it;
                // before counts every URI, image or not, and becomes the next pendingCount.
                // Example: [a.png, b.mp4, c.jpg] gives before = 3, though only two items are
                // built.
                int before = it.size();
                // An empty list stops here after clearing statusModelArrayList, showing the empty
                // list, storing the count and launching the refresh job.
                if (!(!it.isEmpty())) {
                    StatusGalleryAdapter shownAdapter = this.fragment.statusAdapter;
                    if (shownAdapter != null) {
                        shownAdapter.submitList(new ArrayList<>(arrayList), shownAdapter::notifyDataSetChanged);
                    }
                    // Storing 0 here makes a later non-empty list compare as grown against
                    // pendingCount (for example 4 > 0), so it gets a new adapter.
                    this.fragment.pendingCount = before;
                    // launch with DEFAULT start schedules BusinessImagesRefreshQuick on the main
                    // dispatcher in a newly created scope; the returned Job is kept in loadJob.
                    this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshQuickKt.BusinessImagesRefreshQuick(this.fragment, continuation));
                    return;
                }
                int length = this.fragment.pendingStatuses.size();
                for (int i = 0; i < length; i++) {
                    Object obj2 = this.fragment.pendingStatuses.get(i);
                    Intrinsics.checkNotNullExpressionValue(obj2, "fileArrayList[i]");
                    Uri uri = (Uri) obj2;
                    String uriPath = uri.toString();
                    Intrinsics.checkNotNullExpressionValue(uriPath, "uri.toString()");
                    // Only URI strings ending in .png or .jpg become items. The match is
                    // case-sensitive, so .jpeg and upper-case endings are skipped.
                    if (!uriPath.endsWith(".png") && !uri.toString().endsWith(".jpg")) {
                        continue;
                    }
                    // The title number is the index in the whole URI list plus one, so skipped
                    // entries leave gaps: [a.png, b.mp4, c.jpg] gives "WhatsStatus: 1" and
                    // "WhatsStatus: 3". The name comes from a File built on the URI string, which
                    // is the text after its last slash.
                    StatusItem statusItem = new StatusItem(uri, "WhatsStatus: " + (i + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                    ArrayList<StatusItem> arrayList2 = this.fragment.statusModelArrayList;
                    if (arrayList2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                        throw null;
                    }
                    arrayList2.add(statusItem);
                }
                // The list is only rebuilt when it grew or a refresh was requested
                boolean needsRebuild = before > this.fragment.pendingCount || AppScope.refreshSavedBusinessImages;
                if (!needsRebuild) {
                    // When statusAdapter is null nothing is submitted, but the count and the job
                    // are still updated.
                    StatusGalleryAdapter shownAdapter = this.fragment.statusAdapter;
                    if (shownAdapter != null) {
                        // The adapter shows the list from its end, so the diff's list positions
                        // are not its rows: all rows are bound again once the new list is in.
                        shownAdapter.submitList(new ArrayList<>(this.fragment.statusModelArrayList), shownAdapter::notifyDataSetChanged);
                    }
                    this.fragment.pendingCount = before;
                    this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshQuickKt.BusinessImagesRefreshQuick(this.fragment, continuation));
                    return;
                }
                FragmentActivity activity = this.fragment.getActivity();
                // A new adapter starts empty, so the whole list is drawn fresh instead of being
                // diffed against what was shown.
                this.fragment.statusAdapter = new StatusGalleryAdapter(activity);
                GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.requireContext(), 2);
                layoutManager.setSpanSizeLookup(new StatusSpanSizeLookup(this.fragment, 0));
                this.fragment.getBinding().recyclerView.setLayoutManager(layoutManager);
                BusinessImagesFragmentBinding binding = this.fragment.getBinding();
                StatusGalleryAdapter statusGalleryAdapter = this.fragment.statusAdapter;
                if (statusGalleryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                binding.recyclerView.setAdapter(statusGalleryAdapter);
                // Clearing the flag means one refresh request causes one rebuild; later calls fall
                // back to the count comparison.
                AppScope.refreshSavedBusinessImages = false;
                ListAdapter adapter = this.fragment.statusAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                ArrayList<StatusItem> arrayList3 = this.fragment.statusModelArrayList;
                if (arrayList3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // A copy is submitted so that the next call's clear() and add() on
                // statusModelArrayList do not change the list the adapter holds.
                adapter.submitList(new ArrayList<>(arrayList3));
                this.fragment.pendingCount = before;
                this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshQuickKt.BusinessImagesRefreshQuick(this.fragment, continuation));
                return;
            default:
                ArrayList fileListBelow11 = list;
                Intrinsics.checkNotNullExpressionValue(fileListBelow11, "fileListBelow11");
                // The incoming list object becomes statusModelArrayList itself, so the in-place
                // reverse below also reorders the caller's list.
                this.fragment.statusModelArrayList = fileListBelow11;
                Log.d("TAG", "initViews: " + fileListBelow11.size());
                StatusViewModel statusViewModel = this.fragment.statusViewModel;
                if (statusViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                    throw null;
                }
                // Image files read straight from the WhatsApp Business statuses folder
                ArrayList<StatusItem> statusFiles = new ArrayList<>();
                // The folder under external storage is read directly with File APIs. listFiles
                // returns null when the path is not a readable directory, and both the sort and
                // the loop guard against that.
                String statusesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
                File[] files = new File(statusesPath).listFiles();
                if (files != null && files.length != 0) {
                    Arrays.sort(files, LastModifiedComparator.NEWEST_FIRST);
                }
                if (files != null) {
                    for (File file : files) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                        // Unlike mode 0, this also keeps .jpeg. Endings are still matched
                        // case-sensitively.
                        if (!name.endsWith(".jpg") && !file.getName().endsWith(".jpeg") && !file.getName().endsWith(".png")) {
                            continue;
                        }
                        Uri uri = Uri.fromFile(file);
                        Intrinsics.checkNotNullExpressionValue(uri, "fromFile(file)");
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        // Items built here carry the fixed title "WhatsStatusB: " with no number.
                        statusFiles.add(new StatusItem(uri, "WhatsStatusB: ", absolutePath, file.getName()));
                    }
                }
                // The folder scan only feeds the view model; what the adapter shows below comes
                // from statusModelArrayList.
                statusViewModel.statusItems.setValue(statusFiles);
                ArrayList<StatusItem> arrayList4 = this.fragment.statusModelArrayList;
                if (arrayList4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // Reversed in place, so the passed list ends up in the opposite order from how it
                // arrived.
                Collections.reverse(arrayList4);
                ArrayList<StatusItem> arrayList5 = this.fragment.statusModelArrayList;
                if (arrayList5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // Here the count is of StatusItems rather than URIs as in mode 0, and it feeds the
                // same grow-or-refresh test.
                int customCount = arrayList5.size();
                boolean needsRebuildBelow11 = customCount > this.fragment.pendingCount || AppScope.refreshSavedBusinessImages;
                if (!needsRebuildBelow11) {
                    // In this branch the adapter receives no new list; only the count is stored
                    // and the retry refresh job is launched.
                    this.fragment.pendingCount = customCount;
                    this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshQuickRetryKt.BusinessImagesRefreshQuickRetry(this.fragment, continuation));
                    return;
                }
                FragmentActivity activity2 = this.fragment.getActivity();
                this.fragment.statusAdapter = new StatusGalleryAdapter(activity2);
                GridLayoutManager layoutManager2 = new GridLayoutManager(this.fragment.requireContext(), 2);
                layoutManager2.setSpanSizeLookup(new StatusSpanSizeLookup(this.fragment, 1));
                this.fragment.getBinding().recyclerView.setLayoutManager(layoutManager2);
                BusinessImagesFragmentBinding binding2 = this.fragment.getBinding();
                StatusGalleryAdapter statusGalleryAdapter2 = this.fragment.statusAdapter;
                if (statusGalleryAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                binding2.recyclerView.setAdapter(statusGalleryAdapter2);
                AppScope.refreshSavedBusinessImages = false;
                ListAdapter adapter2 = this.fragment.statusAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                ArrayList<StatusItem> arrayList6 = this.fragment.statusModelArrayList;
                if (arrayList6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // Unlike mode 0, the fragment's list object itself is submitted rather than a
                // copy.
                adapter2.submitList(arrayList6);
                this.fragment.pendingCount = customCount;
                // This path launches BusinessImagesRefreshQuickRetry, not
                // BusinessImagesRefreshQuick.
                this.fragment.loadJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> BusinessImagesRefreshQuickRetryKt.BusinessImagesRefreshQuickRetry(this.fragment, continuation));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both cases make the same call because onListLoaded does its own switch on mode; the
        // result is always Unit.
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
