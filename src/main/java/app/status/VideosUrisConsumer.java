/*
 * Takes loaded lists for the videos fragment. Mode 0 empties the fragment's item list in place and
 * refills it from the Uris whose string ends in ".mp4". It installs a new MediaWithAdsAdapter and
 * 2-column grid when the raw Uri count is above lastCount or refreshSavedVideos is set, and
 * otherwise resubmits to the current adapter. It then hides progressData and shows either the grid
 * or the no-result view. Any other mode only stores the passed list on the fragment, and a later
 * mode 0 call clears and refills that same list.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.recyclerview.widget.ListAdapter;
import androidx.fragment.app.FragmentActivity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;

import java.io.File;
import java.util.ArrayList;

import app.model.StatusItem;
import app.state.AppScope;
import app.ui.ItemMatcher;
import app.ui.MediaWithAdsAdapter;

public final class VideosUrisConsumer extends Lambda implements Function1 {
    public final int mode;
    public final VideosStatusFragment fragment;

    public VideosUrisConsumer(VideosStatusFragment videosStatusFragment, int i) {
        super(1);
        this.mode = i;
        this.fragment = videosStatusFragment;
    }

    public final void onListLoaded(ArrayList list) {
        int i = this.mode;
        VideosStatusFragment videosStatusFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "uris");
                ArrayList arrayList = videosStatusFragment.statusModelArrayList;
                if (arrayList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                    throw null;
                }
                // The list is cleared in place, not replaced, so any other holder of this list
                // sees it emptied as well. This is why the adapter is given copies below.
                arrayList.clear();
                videosStatusFragment.videoList = list;
                int size = list.size();
                // An empty list leaves lastCount, the views and the adapter's copy untouched, so
                // the grid keeps its old rows until a non-empty call arrives.
                if (!list.isEmpty()) {
                    int size2 = videosStatusFragment.videoList.size();
                    for (int index = 0; index < size2; index++) {
                        Object obj2 = videosStatusFragment.videoList.get(index);
                        Intrinsics.checkNotNullExpressionValue(obj2, "fileArrayList[i]");
                        Uri uri = (Uri) obj2;
                        String uri2 = uri.toString();
                        Intrinsics.checkNotNullExpressionValue(uri2, "uri.toString()");
                        // The match is case-sensitive and applies to the whole Uri string, so
                        // ".MP4" or anything after the extension excludes the Uri.
                        if (uri2.endsWith(".mp4")) {
                            // Titles number by position in the full list, so skipped Uris leave
                            // gaps: indexes 0 and 2 become "WhatsStatus: 1" and "WhatsStatus: 3".
                            StatusItem item = new StatusItem(uri, "WhatsStatus: " + (index + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                            ArrayList arrayList3 = videosStatusFragment.statusModelArrayList;
                            if (arrayList3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                                throw null;
                            }
                            arrayList3.add(item);
                        }
                    }
                    // The raw Uri count is compared, not the filtered item count. With lastCount
                    // 3, five Uris rebuild; five again on the next call only resubmit.
                    if (size > videosStatusFragment.lastCount || AppScope.refreshSavedVideos) {
                        FragmentActivity activity = videosStatusFragment.getActivity();
                        ItemMatcher matcher = new ItemMatcher(1);
                        MediaWithAdsAdapter adapter = new MediaWithAdsAdapter(activity, matcher);
                        videosStatusFragment.statusAdapter = adapter;
                        // Every rebuild also installs a fresh two-column layout manager, whose
                        // span rule comes from VideosSpanSizeLookup in mode 0.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(videosStatusFragment.requireContext(), 2);
                        gridLayoutManager.setSpanSizeLookup(new VideosSpanSizeLookup(videosStatusFragment, 0));
                        videosStatusFragment.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                        videosStatusFragment.getBinding().recyclerView.setAdapter(adapter);
                        ListAdapter baseAdapter = videosStatusFragment.statusAdapter;
                        if (baseAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                            throw null;
                        }
                        ArrayList arrayList4 = videosStatusFragment.statusModelArrayList;
                        if (arrayList4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                            throw null;
                        }
                        // A new ArrayList is submitted because ListAdapter ignores a submit of the
                        // same list instance, and the field is cleared in place on the next call.
                        baseAdapter.submitList(new ArrayList(arrayList4));
                        // Clearing the flag makes the refresh request one-shot.
                        AppScope.refreshSavedVideos = false;
                    } else if (videosStatusFragment.statusAdapter != null) {
                        // The adapter shows the list from its end, so the diff's list positions
                        // are not its rows: all rows are bound again once the new list is in.
                        MediaWithAdsAdapter shownAdapter = videosStatusFragment.statusAdapter;
                        shownAdapter.submitList(new ArrayList(videosStatusFragment.statusModelArrayList), shownAdapter::notifyDataSetChanged);
                    }
                    // The count is recorded after the choice is made, so a call with the same
                    // count takes the resubmit path.
                    videosStatusFragment.lastCount = size;
                    // Only the non-empty path hides progressData; an empty list leaves it as it
                    // was.
                    videosStatusFragment.getBinding().progressData.setVisibility(View.GONE);
                    ArrayList arrayList5 = videosStatusFragment.statusModelArrayList;
                    if (arrayList5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusModelArrayList");
                        throw null;
                    }
                    // Visibility follows the filtered items, so Uris with no videos show noResult.
                    if (!arrayList5.isEmpty()) {
                        videosStatusFragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                        videosStatusFragment.getBinding().noResult.setVisibility(View.GONE);
                    } else {
                        videosStatusFragment.getBinding().recyclerView.setVisibility(View.GONE);
                        videosStatusFragment.getBinding().noResult.setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullExpressionValue(list, "fileListBelow11");
                // The reference is stored as is. Nothing is drawn until a later mode 0 call, which
                // clears this same list in place.
                videosStatusFragment.statusModelArrayList = list;
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Both modes cast the argument to ArrayList and call onListLoaded, so any other type
        // throws ClassCastException. The result is always Unit.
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
