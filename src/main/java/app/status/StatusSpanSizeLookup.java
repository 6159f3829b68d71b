/*
 * Gives grid span sizes for status lists by asking the statusAdapter of the fragment passed in for
 * each position's view type. The variant picks the fragment type: 0 and 1 cast it to
 * BusinessImagesFragment, and any other value casts it to BusinessVideosFragment. A fragment of
 * another type therefore throws ClassCastException on the first lookup.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.fragment.app.Fragment;

import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.ixvanor.whatstatus.Fragments.BusinessVideosFragment;

import app.ui.StatusGalleryAdapter;


public final class StatusSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final int variant;
    public final Fragment fragment;

    public StatusSpanSizeLookup(Fragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    // Items of view type 1 span two columns, all others one.
    @Override
    public final int getSpanSize(int position) {
        int variant = this.variant;
        // Span returned for view type 1: a position of type 1 gets 2, and a position of any other
        // type, such as 0, gets 1.
        int fullSpan = 2;
        Fragment fragment = this.fragment;
        switch (variant) {
            case 0: {
                StatusGalleryAdapter statusAdapter = ((BusinessImagesFragment) fragment).statusAdapter;
                // statusAdapter must be set before the grid asks for span sizes, or the lookup throws.
                if (statusAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    // throwUninitializedPropertyAccessException always throws, so this line is
                    // never reached; it only ends the branch for the compiler.
                    throw null;
                }
                return statusAdapter.getItemViewType(position) != 1 ? 1 : fullSpan;
            }
            // Same as case 0; both variants read the adapter from a BusinessImagesFragment.
            case 1: {
                StatusGalleryAdapter statusAdapter = ((BusinessImagesFragment) fragment).statusAdapter;
                if (statusAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                return statusAdapter.getItemViewType(position) != 1 ? 1 : fullSpan;
            }
            default: {
                StatusGalleryAdapter statusAdapter = ((BusinessVideosFragment) fragment).statusAdapter;
                if (statusAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("statusAdapter");
                    throw null;
                }
                return statusAdapter.getItemViewType(position) != 1 ? 1 : fullSpan;
            }
        }
    }
}
