/*
 * Gives span sizes for PictureStatusFragment's two-column grid, read from the fragment's current
 * statusAdapter on each call. Both modes behave the same.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.MediaWithAdsAdapter;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;

public final class PictureSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final int mode;
    public final PictureStatusFragment fragment;

    public PictureSpanSizeLookup(PictureStatusFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    // Items of view type 1 take two columns, all others one
    @Override
    public final int getSpanSize(int position) {
        switch (this.mode) {
            case 0:
                // The adapter is looked up on every call, so the lookup follows a newly assigned
                // adapter. It must be set before the grid lays out, or an
                // UninitializedPropertyAccessException is thrown.
                MediaWithAdsAdapter mediaWithAdsAdapter = this.fragment.statusAdapter;
                if (mediaWithAdsAdapter != null) {
                    // With a span count of 2, returning 2 gives the item a full row.
                    return mediaWithAdsAdapter.getItemViewType(position) != 1 ? 1 : 2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                throw null;
            default:
                MediaWithAdsAdapter mediaWithAdsAdapter2 = this.fragment.statusAdapter;
                if (mediaWithAdsAdapter2 != null) {
                    return mediaWithAdsAdapter2.getItemViewType(position) != 1 ? 1 : 2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                throw null;
        }
    }
}
