package app.status;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;
import com.google.android.gms.internal.measurement.x6_2;

import java.io.File;
import java.util.ArrayList;

import a2.n0_2;
import app.model.StatusItem;
import app.state.AppScope;
import app.ui.ItemMatcher;
import app.ui.MediaWithAdsAdapter;
import hd.l_2;
import i1.d0_2;
import id.i_2;
import ta.h_2;
import zc.j_2;

/**
 * Mode 0 converts a Uri list into .mp4 items and may rebuild the grid. Any other mode only stores
 * the given list as the item list, with no view update.
 */
public final class VideosUrisConsumer extends i_2 implements l_2 {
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
                h_2.k("uris", list);
                ArrayList arrayList = videosStatusFragment.statusModelArrayList;
                if (arrayList == null) {
                    h_2.F("statusModelArrayList");
                    throw null;
                }
                // The old items are cleared even for an empty list. The rest is then skipped, and
                // the loader and views stay as they were.
                arrayList.clear();
                videosStatusFragment.videoList = list;
                // size counts all Uris, including non-.mp4 ones, and that count is compared with
                // lastCount.
                int size = list.size();
                if (!list.isEmpty()) {
                    int size2 = videosStatusFragment.videoList.size();
                    for (int index = 0; index < size2; index++) {
                        Object obj2 = videosStatusFragment.videoList.get(index);
                        h_2.j("fileArrayList[i]", obj2);
                        Uri uri = (Uri) obj2;
                        String uri2 = uri.toString();
                        h_2.j("uri.toString()", uri2);
                        if (pd.h_2.N(uri2, ".mp4")) {
                            // index counts every Uri, so labels skip numbers for dropped entries:
                            // kept indexes 0 and 2 give 1 and 3.
                            StatusItem item = new StatusItem(uri, x6_2.e("WhatsStatus: ", index + 1), new File(uri.toString()).getAbsolutePath(), new File(uri.toString()).getName());
                            ArrayList arrayList3 = videosStatusFragment.statusModelArrayList;
                            if (arrayList3 == null) {
                                h_2.F("statusModelArrayList");
                                throw null;
                            }
                            arrayList3.add(item);
                        }
                    }
                    // The grid is rebuilt only when the count grew past lastCount or a refresh was
                    // requested. With lastCount 4 and size 4 the old adapter stays.
                    if (size > videosStatusFragment.lastCount || AppScope.videosUpdateNeeded) {
                        d0_2 activity = videosStatusFragment.i();
                        ItemMatcher matcher = new ItemMatcher(1);
                        MediaWithAdsAdapter adapter = new MediaWithAdsAdapter(activity, matcher);
                        // The adapter is stored on the fragment before the layout manager is
                        // attached, because VideosSpanSizeLookup reads fragment.statusAdapter.
                        videosStatusFragment.statusAdapter = adapter;
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(videosStatusFragment.P(), 2);
                        gridLayoutManager.K = new VideosSpanSizeLookup(videosStatusFragment, 0);
                        videosStatusFragment.getBinding().recyclerView.setLayoutManager(gridLayoutManager);
                        videosStatusFragment.getBinding().recyclerView.setAdapter(adapter);
                        n0_2 baseAdapter = videosStatusFragment.statusAdapter;
                        if (baseAdapter == null) {
                            h_2.F("statusAdapter");
                            throw null;
                        }
                        ArrayList arrayList4 = videosStatusFragment.statusModelArrayList;
                        if (arrayList4 == null) {
                            h_2.F("statusModelArrayList");
                            throw null;
                        }
                        baseAdapter.o(arrayList4);
                        AppScope.videosUpdateNeeded = false;
                    }
                    // lastCount is updated even without a rebuild, so a drop from 6 to 4 makes a
                    // later 5 rebuild.
                    videosStatusFragment.lastCount = size;
                    // The loader is hidden only here, after a non-empty list.
                    videosStatusFragment.getBinding().loader.setVisibility(View.GONE);
                    ArrayList arrayList5 = videosStatusFragment.statusModelArrayList;
                    if (arrayList5 == null) {
                        h_2.F("statusModelArrayList");
                        throw null;
                    }
                    if (!arrayList5.isEmpty()) {
                        videosStatusFragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                        videosStatusFragment.getBinding().emptyView.setVisibility(View.GONE);
                    } else {
                        videosStatusFragment.getBinding().recyclerView.setVisibility(View.GONE);
                        videosStatusFragment.getBinding().emptyView.setVisibility(View.VISIBLE);
                    }
                }
                return;
            default:
                h_2.j("fileListBelow11", list);
                videosStatusFragment.statusModelArrayList = list;
                return;
        }
    }

    @Override
    public final Object b(Object obj) {
        j_2 unit = j_2.a;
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
