/*
 * Inflates the saved-statuses grid layout and holds its views in final fields for a page to use.
 * inflate looks up each required view in a fixed order and returns a binding only when all of them
 * are found; otherwise it throws, naming the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvanor.whatstatus.R;

/** View binding of R.layout.fragment_downloaded_image (the saved-statuses grid pages). */
public final class BusinessVideosFragmentBinding {
    public final ConstraintLayout root;
    public final TextView noDataFoundImage;
    /** R.id.noVideoFoundCons, shown when the list is empty. */
    public final ConstraintLayout emptyView;
    public final RecyclerView recyclerView;

    public BusinessVideosFragmentBinding(ConstraintLayout root, TextView noDataFoundImage, ConstraintLayout noVideoFoundCons, RecyclerView recyclerview, int layoutKind) {
        this.root = root;
        this.noDataFoundImage = noDataFoundImage;
        this.emptyView = noVideoFoundCons;
        this.recyclerView = recyclerview;
    }

    public static BusinessVideosFragmentBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_downloaded_image, null, false);
        // missingId is moved on before each lookup, so when a lookup fails it names exactly that
        // view. For example, if noDataFoundImage is present but noVideoFoundCons is not, it still
        // holds R.id.noVideoFoundCons when the exception is built.
        int missingId = R.id.noDataFoundImage;
        TextView noDataText = view.findViewById(R.id.noDataFoundImage);
        if (noDataText != null) {
            missingId = R.id.noVideoFoundCons;
            ConstraintLayout noDataLayout = view.findViewById(R.id.noVideoFoundCons);
            if (noDataLayout != null) {
                missingId = R.id.pgetxt;
                if (view.findViewById(R.id.pgetxt) != null) {
                    missingId = R.id.recyclerview;
                    RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
                    if (recyclerView != null) {
                        // The cast requires the layout's root element to be a ConstraintLayout,
                        // and pgetxt only has to exist: it is checked but not kept.
                        return new BusinessVideosFragmentBinding((ConstraintLayout) view, noDataText, noDataLayout, recyclerView, 1);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
