/*
 * Holds typed references to the views of the status grid layout and builds them from an inflated
 * layout. inflate looks up each required child in turn. Only when all four are found does it wrap
 * them, together with the root, in one binding; otherwise it throws, naming the first missing view
 * by its resource name. The fields are final and public, so a fragment reads them directly once
 * inflate returns.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

/** View binding of R.layout.fragment_business_images_above11 (the status image and video grid pages). */
public final class BusinessImagesFragmentBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout noResult;
    public final TextView openWhatsApp;
    public final ConstraintLayout progressData;
    public final RecyclerView recyclerView;

    public BusinessImagesFragmentBinding(ConstraintLayout root, ConstraintLayout noResult, TextView openWhatsApp, ConstraintLayout progressData, RecyclerView recyclerView, int layoutKind) {
        this.root = root;
        this.noResult = noResult;
        this.openWhatsApp = openWhatsApp;
        this.progressData = progressData;
        this.recyclerView = recyclerView;
    }

    /**
     * The layout is inflated without a parent, so the caller must attach root itself. The layout's
     * root view is cast to ConstraintLayout.
     */
    public static BusinessImagesFragmentBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_business_images_above11, null, false);
        // missingId is advanced before each lookup, so when a lookup returns null it already names
        // that view. For example, finding NoResult and open_wtsap but not progressData throws
        // naming progressData.
        int missingId = R.id.NoResult;
        ConstraintLayout noResult = view.findViewById(R.id.NoResult);
        if (noResult != null) {
            missingId = R.id.open_wtsap;
            TextView openWhatsApp = view.findViewById(R.id.open_wtsap);
            if (openWhatsApp != null) {
                missingId = R.id.progressData;
                ConstraintLayout progressData = view.findViewById(R.id.progressData);
                if (progressData != null) {
                    missingId = R.id.recyclerviewImageQ;
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerviewImageQ);
                    if (recyclerView != null) {
                        return new BusinessImagesFragmentBinding((ConstraintLayout) view, noResult, openWhatsApp, progressData, recyclerView, 0);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
