package app.status;

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;

import adapters.StatusAdapter;

import ta.Intrinsics;

public final class StatusSpanSizeLookup extends a2.g0_2 {

    public final int variant;
    public final i1.a0_2 fragment;

    public StatusSpanSizeLookup(i1.a0_2 fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Items of view type 1 span two columns, all others one.
    @Override
    public final int c(int position) {
        int variant = this.variant;
        int fullSpan = 2;
        i1.a0_2 fragment = this.fragment;
        // Variants 0 and 1 both expect a BusinessImagesFragment, and any other variant expects a
        // BusinessVideosFragment. A fragment of the other type throws ClassCastException.
        switch (variant) {
            case 0: {
                StatusAdapter statusAdapter = ((BusinessImagesFragment) fragment).statusAdapter;
                // statusAdapter must be set before the grid asks for span sizes. If Intrinsics.F
                // returns, throw null still raises a NullPointerException.
                if (statusAdapter == null) {
                    Intrinsics.F("statusAdapter");
                    throw null;
                }
                return statusAdapter.c(position) != 1 ? 1 : fullSpan;
            }
            case 1: {
                StatusAdapter statusAdapter = ((BusinessImagesFragment) fragment).statusAdapter;
                if (statusAdapter == null) {
                    Intrinsics.F("statusAdapter");
                    throw null;
                }
                return statusAdapter.c(position) != 1 ? 1 : fullSpan;
            }
            default: {
                StatusAdapter statusAdapter = ((BusinessVideosFragment) fragment).statusAdapter;
                if (statusAdapter == null) {
                    Intrinsics.F("statusAdapter");
                    throw null;
                }
                return statusAdapter.c(position) != 1 ? 1 : fullSpan;
            }
        }
    }
}
