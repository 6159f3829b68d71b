/*
 * Holds typed, final references to the root and the three child views of the videos page layout.
 * It has no inflate of its own, so whoever constructs it must supply views already found in that
 * layout.
 */
package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of R.layout.fragment_business_videos_above11 (the Business videos page). */
public final class BusinessVideosFragmentBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout noResult;
    public final TextView openWhatsApp;
    public final RecyclerView recyclerView;

    public BusinessVideosFragmentBinding(ConstraintLayout root, ConstraintLayout noResult, TextView openWhatsApp, RecyclerView recyclerView) {
        this.root = root;
        this.noResult = noResult;
        this.openWhatsApp = openWhatsApp;
        this.recyclerView = recyclerView;
    }
}
