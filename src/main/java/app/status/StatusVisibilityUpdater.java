package app.status;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import app.documents.StatusViewModel;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/**
 * The mode picks the target type: 0 DownloadImageFragment, 1 DownloadedStatusCurrent, 2
 * DownloadedVideosFragment, any other a ConstraintLayout. A target that does not match its
 * mode throws ClassCastException in run.
 */
public final class StatusVisibilityUpdater implements Runnable {
    public final int mode;
    public final boolean visible;
    public final Object target;

    public StatusVisibilityUpdater(int mode, Fragment target, boolean visible) {
        this.mode = mode;
        this.visible = visible;
        this.target = target;
    }

    public StatusVisibilityUpdater(int mode, Object target, boolean visible) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean visible = this.visible;
        Object target = this.target;
        switch (mode) {
            case 0: {
                DownloadImageFragment downloadImageFragment = (DownloadImageFragment) target;
                Intrinsics.checkNotNullParameter(downloadImageFragment, "this$0");
                Lazy lazy = downloadImageFragment.viewModel$delegate;
                // The spinner is shown only while noVideoFoundCons is hidden, so it never covers
                // the empty message. imagesVisible is posted before that check.
                if (visible) {
                    ((StatusViewModel) lazy.getValue()).imagesVisible.setValue(Boolean.TRUE);
                    View view = downloadImageFragment.getBinding().emptyView;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.noVideoFoundCons");
                    if (view.getVisibility() == View.VISIBLE) {
                        downloadImageFragment.getBinding().progress.setVisibility(View.GONE);
                    } else {
                        downloadImageFragment.getBinding().progress.setVisibility(View.VISIBLE);
                    }
                    Log.d("TAG", "getAllFiles:A image");
                } else {
                    // The spinner is hidden first, then imagesVisible is set to false.
                    downloadImageFragment.getBinding().progress.setVisibility(View.GONE);
                    Log.d("TAG", "getAllFiles: B image");
                    ((StatusViewModel) lazy.getValue()).imagesVisible.setValue(Boolean.FALSE);
                }
                return;
            }
            case 1: {
                DownloadedStatusCurrent downloadedStatusCurrent = (DownloadedStatusCurrent) target;
                Intrinsics.checkNotNullParameter(downloadedStatusCurrent, "this$0");
                Lazy lazy2 = downloadedStatusCurrent.viewModel$delegate;
                if (visible) {
                    // Mode 1 has no empty-view check, so the spinner always follows the flag.
                    downloadedStatusCurrent.getBinding().progress.setVisibility(View.VISIBLE);
                    ((StatusViewModel) lazy2.getValue()).currentVisible.setValue(Boolean.TRUE);
                } else {
                    downloadedStatusCurrent.getBinding().progress.setVisibility(View.GONE);
                    ((StatusViewModel) lazy2.getValue()).currentVisible.setValue(Boolean.FALSE);
                }
                return;
            }
            case 2: {
                DownloadedVideosFragment downloadedVideosFragment = (DownloadedVideosFragment) target;
                Intrinsics.checkNotNullParameter(downloadedVideosFragment, "this$0");
                Lazy lazy3 = downloadedVideosFragment.viewModel;
                if (visible) {
                    View view2 = downloadedVideosFragment.getBinding().emptyView;
                    Intrinsics.checkNotNullExpressionValue(view2, "binding.noVideoFoundCons");
                    // Same rule as mode 0, but videosVisible is posted after the spinner is set.
                    if (view2.getVisibility() == View.VISIBLE) {
                        downloadedVideosFragment.getBinding().progress.setVisibility(View.GONE);
                    } else {
                        downloadedVideosFragment.getBinding().progress.setVisibility(View.VISIBLE);
                    }
                    ((StatusViewModel) lazy3.getValue()).videosVisible.setValue(Boolean.TRUE);
                } else {
                    downloadedVideosFragment.getBinding().progress.setVisibility(View.GONE);
                    ((StatusViewModel) lazy3.getValue()).videosVisible.setValue(Boolean.FALSE);
                }
                return;
            }
            default: {
                ConstraintLayout constraintLayout = (ConstraintLayout) target;
                Intrinsics.checkNotNullParameter(constraintLayout, "$constraintLayout");
                // true maps to GONE and false to INVISIBLE. This mode never makes the layout
                // visible.
                constraintLayout.setVisibility(visible ? View.GONE : View.INVISIBLE);
                return;
            }
        }
    }
}
