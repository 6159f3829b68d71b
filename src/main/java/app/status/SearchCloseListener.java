package app.status;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;

/** Closing the saved-statuses search shows the heading again and clears the "search open" flag. */
public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final DownloadedStatusFragment fragment;

    public SearchCloseListener(DownloadedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.hasLoaded = false;
        fragment.getBinding().heading.setVisibility(View.VISIBLE);
        return false;
    }
}
