/*
 * Span-size rule for a grid of downloaded files: a position whose adapter view type is 1 takes 2
 * cells, and any other position takes 1. kind picks which static adapter is asked. kind 1 reads
 * DownloadedStatusCurrent.adapterHolder; any other kind reads DownloadImageFragment.imageAdapter
 * when a companion mode is 6 and DownloadedVideosFragment.sharedAdapter otherwise.
 */
package app.status;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import app.ui.DownloadedFileAdapter;

public final class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;

    public GridSpanLookup(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int position) {
        int kind = this.kind;
        // Starts at 2 and drops to 1 for any row that is not type 1; for example view type 1 gives
        // 2 and view type 0 gives 1.
        int span = 2;
        DownloadedFileAdapter downloadedFileAdapter = null;
        switch (kind) {
            case 0:
                // Kind 0 switches on DownloadImageFragment's mode, while the default branch
                // switches on DownloadedVideosFragment's mode; both send 6 to the image adapter
                // and every other value to the videos adapter.
                switch (DownloadImageFragment.Companion.mode) {
                    case 6:
                        downloadedFileAdapter = DownloadImageFragment.imageAdapter;
                        break;
                    default:
                        downloadedFileAdapter = DownloadedVideosFragment.sharedAdapter;
                        break;
                }
                // The chosen adapter must not be null (checkNotNull throws). Kind 1 instead
                // gives span 1 when its adapter is null.
                Intrinsics.checkNotNull(downloadedFileAdapter);
                if (downloadedFileAdapter.getItemViewType(position) != 1) {
                    span = 1;
                }
                return span;
            case 1:
                DownloadedFileAdapter currentAdapter = DownloadedStatusCurrent.adapterHolder;
                if (currentAdapter == null || currentAdapter.getItemViewType(position) != 1) {
                    span = 1;
                }
                return span;
            default:
                switch (DownloadedVideosFragment.Companion.mode) {
                    case 6:
                        downloadedFileAdapter = DownloadImageFragment.imageAdapter;
                        break;
                    default:
                        downloadedFileAdapter = DownloadedVideosFragment.sharedAdapter;
                        break;
                }
                Intrinsics.checkNotNull(downloadedFileAdapter);
                if (downloadedFileAdapter.getItemViewType(position) != 1) {
                    span = 1;
                }
                return span;
        }
    }
}
