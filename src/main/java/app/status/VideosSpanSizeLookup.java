package app.status;

import com.ixvanor.whatstatus.Fragments.VideosStatusFragment;

import a2.g0_2;
import app.ui.MediaWithAdsAdapter;
import ta.h_2;

/**
 * Two-column grid: a position whose adapter view type is 1 spans both columns, and every other
 * position takes one. Both modes behave the same.
 */
public final class VideosSpanSizeLookup extends g0_2 {
    public final int mode;
    public final VideosStatusFragment fragment;

    public VideosSpanSizeLookup(VideosStatusFragment fragment, int i) {
        super();
        this.mode = i;
        this.fragment = fragment;
    }

    @Override // a2.g0_2
    public final int c(int position) {
        int mode = this.mode;
        VideosStatusFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                MediaWithAdsAdapter adapter = fragment.statusAdapter;
                // statusAdapter must be assigned before the grid asks for spans.
                // VideosUrisConsumer sets it before attaching this lookup.
                if (adapter == null) {
                    h_2.F("statusAdapter");
                    throw null;
                }
                return adapter.c(position) == 1 ? 2 : 1;
            default:
                MediaWithAdsAdapter adapter1 = fragment.statusAdapter;
                if (adapter1 == null) {
                    h_2.F("statusAdapter");
                    throw null;
                }
                return adapter1.c(position) == 1 ? 2 : 1;
        }
    }
}
