/*
 * Sets the span rule for the videos fragment's two-column grid: items whose adapter view type is 1
 * take both columns, and all other items take one. Both modes apply the same rule. The fragment's
 * statusAdapter is read on every call, so replacing the adapter changes the answers at once.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;

import app.ui.MediaWithAdsAdapter;

public final class VideosSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final VideosStatusFragment fragment;

    public VideosSpanSizeLookup(VideosStatusFragment fragment, int i) {
        super();
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        int mode = this.mode;
        VideosStatusFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                MediaWithAdsAdapter adapter = fragment.statusAdapter;
                // The fragment must have assigned statusAdapter before the grid lays out;
                // otherwise every span query throws.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                // For example, a type-1 item at position 4 spans 2 columns, and a type-0 item
                // spans 1.
                return adapter.getItemViewType(position) == 1 ? 2 : 1;
            default:
                MediaWithAdsAdapter adapter1 = fragment.statusAdapter;
                if (adapter1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                // The default mode repeats mode 0 exactly, so every mode value gives the same
                // spans.
                return adapter1.getItemViewType(position) == 1 ? 2 : 1;
        }
    }
}
