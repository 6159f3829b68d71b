/*
 * Takes a loaded list and puts it into the business-videos fragment's grid, in one of two modes.
 * Mode 0 takes Uris and keeps those whose string ends in ".mp4" as StatusItems in a new list. It
 * rebuilds the adapter and 2-column grid when the raw Uri count is above retryCount or
 * refreshSavedBusinessVideos is set; otherwise it resubmits to the adapter already shown. Any
 * other mode stores the given list, scans the business app's .Statuses folder into the view model,
 * reverses the stored list and rebuilds under the same rule. retryCount then keeps the count for
 * the next call to compare against.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.ListAdapter;
import app.sort.LastModifiedComparator;
import androidx.fragment.app.FragmentActivity;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import bindings.BusinessVideosFragmentBinding;
import app.documents.StatusViewModel;
import app.model.StatusItem;
import app.state.AppScope;
import app.ui.StatusGalleryAdapter;

public final class BusinessVideosUrisConsumer extends Lambda implements Function1 {
    public final int mode;
    public final BusinessVideosFragment fragment;

    public BusinessVideosUrisConsumer(BusinessVideosFragment fragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = fragment;
    }

    public final void onListLoaded(ArrayList list) {
        int i = this.mode;
        BusinessVideosFragment businessVideosFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "uris");
                ArrayList arrayList = businessVideosFragment.statusModelArrayList;
                // The old list must already exist: a call made before the fragment assigned it
                // throws, even though the list is replaced straight after.
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // The old items are replaced even when the new list is empty. In that case the
                // empty list goes to the current adapter, and the views stay as they were.
                businessVideosFragment.statusModelArrayList = new ArrayList();
                // The raw Uri list is kept on the fragment, and the loop below reads items back
                // through this field.
                businessVideosFragment.statusList = list;
                // This counts every Uri, including those that are not videos, so the growth check
                // uses the raw count. For example, 5 Uris holding 3 videos record 5 in retryCount.
                int size = list.size();
                Log.d("TAG", "fileArrayList" + businessVideosFragment.statusList.size());
                if (!list.isEmpty()) {
                    int size2 = businessVideosFragment.statusList.size();
                    for (int index = 0; index < size2; index++) {
                        Object obj2 = businessVideosFragment.statusList.get(index);
                        Intrinsics.checkNotNullExpressionValue(obj2, "fileArrayList[i]");
                        Uri uri = (Uri) obj2;
                        String uri2 = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
                        // The test is on the whole Uri string and is case-sensitive, so ".MP4" is
                        // dropped, and so is a Uri with anything after the extension.
                        if (uri2.endsWith(".mp4")) {
                            // Title numbers come from the position in the full list, so skipped
                            // Uris leave gaps: videos at indexes 0 and 2 get "WhatsStatus: 1" and
                            // "WhatsStatus: 3". The path and name come from a File built on the
                            // Uri string, and no file system lookup is made.
                            StatusItem item = new StatusItem(uri, "WhatsStatus: " + (index + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                            ArrayList arrayList3 = businessVideosFragment.statusModelArrayList;
                            if (arrayList3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                                throw null;
                            }
                            arrayList3.add(item);
                        }
                    }
                    // Rebuild on growth or on request. With retryCount 4, a list of 6 Uris
                    // rebuilds, while 4 or 3 Uris only resubmit to the current adapter.
                    if (size > businessVideosFragment.retryCount || AppScope.refreshSavedBusinessVideos) {
                        FragmentActivity activity = businessVideosFragment.getActivity();
                        // The new adapter starts empty, so the submitList below diffs against
                        // nothing and shows the whole list.
                        businessVideosFragment.statusAdapter = new StatusGalleryAdapter(activity);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(businessVideosFragment.requireContext(), 2);
                        gridLayoutManager.setSpanSizeLookup(new StatusSpanSizeLookup(businessVideosFragment, 2));
                        BusinessVideosFragmentBinding binding = businessVideosFragment.getBinding();
                        binding.recyclerView.setLayoutManager(gridLayoutManager);
                        BusinessVideosFragmentBinding binding2 = businessVideosFragment.getBinding();
                        StatusGalleryAdapter statusGalleryAdapter = businessVideosFragment.statusAdapter;
                        if (statusGalleryAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                            throw null;
                        }
                        // The adapter is attached to the recycler before its list is submitted.
                        binding2.recyclerView.setAdapter(statusGalleryAdapter);
                        ListAdapter baseAdapter = businessVideosFragment.statusAdapter;
                        if (baseAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                            throw null;
                        }
                        ArrayList arrayList4 = businessVideosFragment.statusModelArrayList;
                        if (arrayList4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                            throw null;
                        }
                        baseAdapter.submitList(arrayList4);
                        // Clearing the flag makes the refresh request one-shot: the next call
                        // rebuilds only if the count grows again.
                        AppScope.refreshSavedBusinessVideos = false;
                    } else if (businessVideosFragment.statusAdapter != null) {
                        // The adapter shows the list from its end, so the diff's list positions
                        // are not its rows: all rows are bound again once the new list is in.
                        StatusGalleryAdapter shownAdapter = businessVideosFragment.statusAdapter;
                        shownAdapter.submitList(businessVideosFragment.statusModelArrayList, shownAdapter::notifyDataSetChanged);
                    }
                    // The count is recorded after the choice is made, so a later call with the
                    // same count takes the resubmit path.
                    businessVideosFragment.retryCount = size;
                    ArrayList arrayList5 = businessVideosFragment.statusModelArrayList;
                    if (arrayList5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                        throw null;
                    }
                    // Visibility follows the filtered items, not the raw Uris, so a list with no
                    // ".mp4" entries shows noResult and hides the grid.
                    if (!arrayList5.isEmpty()) {
                        businessVideosFragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                        businessVideosFragment.getBinding().noResult.setVisibility(View.GONE);
                    } else {
                        businessVideosFragment.getBinding().recyclerView.setVisibility(View.GONE);
                        businessVideosFragment.getBinding().noResult.setVisibility(View.VISIBLE);
                    }
                } else if (businessVideosFragment.statusAdapter != null) {
                    StatusGalleryAdapter shownAdapter = businessVideosFragment.statusAdapter;
                    shownAdapter.submitList(businessVideosFragment.statusModelArrayList, shownAdapter::notifyDataSetChanged);
                }
                return;
            default:
                // The check throws if the given list is null, before anything is stored.
                Intrinsics.checkNotNullExpressionValue(list, "fileListBelow11");
                // The reference is stored without copying, and Collections.reverse below works in
                // place, so the caller's list ends up reversed too.
                businessVideosFragment.statusModelArrayList = list;
                StatusViewModel statusViewModel = businessVideosFragment.statusViewModel;
                // The view model must already be assigned, or this mode throws before the folder
                // is scanned.
                if (statusViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusViewModel");
                    throw null;
                }
                ArrayList arrayList7 = new ArrayList();
                // The path is the external storage root plus the business app's hidden .Statuses
                // folder. listFiles returns null when that path is missing, isn't a directory or
                // can't be read.
                File[] listFiles = new File(new StringBuffer().append(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/WhatsApp Business/Media/.Statuses").toString()).listFiles();
                if (listFiles != null && (!(listFiles.length == 0))) {
                    // Sorting with LastModifiedComparator.NEWEST_FIRST happens only when at least one file exists.
                    Arrays.sort(listFiles, LastModifiedComparator.NEWEST_FIRST);
                }
                // With a null listing the loop is skipped, and the view model still receives an
                // empty list.
                if (listFiles != null) {
                    for (File file : listFiles) {
                        String name = file.getName();
                        Intrinsics.checkNotNullExpressionValue(name, "file.name");
                        if (name.endsWith(".mp4")) {
                            // Folder items all get the same title, "WhatsStatusB: ", with no
                            // number, and a file Uri built from the File.
                            arrayList7.add(new StatusItem(Uri.fromFile(file), "WhatsStatusB: ", file.getAbsolutePath(), file.getName()));
                        }
                    }
                }
                // The view model gets the folder scan, while the grid below gets the passed-in
                // list, so the two can hold different items.
                statusViewModel.statusItems.setValue(arrayList7);
                ArrayList arrayList8 = businessVideosFragment.statusModelArrayList;
                if (arrayList8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // The displayed order is the reverse of the given order: [a, b, c] is submitted as
                // [c, b, a].
                Collections.reverse(arrayList8);
                ArrayList arrayList9 = businessVideosFragment.statusModelArrayList;
                if (arrayList9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                int size3 = arrayList9.size();
                // The count here is the size of the passed-in list. Unlike mode 0 there is no
                // resubmit path, so without growth or the flag the grid keeps what it already
                // shows.
                if (size3 > businessVideosFragment.retryCount || AppScope.refreshSavedBusinessVideos) {
                    FragmentActivity activity = businessVideosFragment.getActivity();
                    // No layout manager is set in this branch, so the recycler keeps whatever
                    // manager it already has.
                    businessVideosFragment.statusAdapter = new StatusGalleryAdapter(activity);
                    BusinessVideosFragmentBinding binding3 = businessVideosFragment.getBinding();
                    StatusGalleryAdapter statusGalleryAdapter2 = businessVideosFragment.statusAdapter;
                    if (statusGalleryAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                        throw null;
                    }
                    binding3.recyclerView.setAdapter(statusGalleryAdapter2);
                    ListAdapter baseAdapter2 = businessVideosFragment.statusAdapter;
                    if (baseAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                        throw null;
                    }
                    ArrayList arrayList10 = businessVideosFragment.statusModelArrayList;
                    if (arrayList10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                        throw null;
                    }
                    baseAdapter2.submitList(arrayList10);
                    AppScope.refreshSavedBusinessVideos = false;
                }
                // The count is recorded on every call, even an empty one. An empty list resets
                // retryCount to 0, so the next non-empty call rebuilds.
                businessVideosFragment.retryCount = size3;
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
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
