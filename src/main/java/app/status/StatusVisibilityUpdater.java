/*
 * Applies a visible flag to one target, picked by mode. Mode 0 is the download-images fragment, 1
 * the current downloaded-status fragment, 2 the downloaded-videos fragment, 3 a ConstraintLayout,
 * and any other mode a holder whose code is not given here. For the three fragments it toggles the
 * progress view and passes the flag to the matching field of StatusViewModel. Each mode casts
 * target to its own type, so a target that doesn't match the mode makes run throw
 * ClassCastException. Instances are posted with runOnUiThread, which is where these view changes
 * are made.
 */
package app.status;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.y0_2;

import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;

import app.documents.StatusViewModel;
import i1.a0_2;
import k4.k_2;
import o5.b0_2;
import o5.e0_2;
import o5.z_2;
import p7.l0_2;
import ta.h_2;

public final class StatusVisibilityUpdater implements Runnable {
    public final int mode;
    public final boolean visible;
    public final Object target;

    /**
     * Both constructors fill the same three fields; which one is called depends only on the static
     * type of the target argument.
     */
    public StatusVisibilityUpdater(int mode, a0_2 target, boolean visible) {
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
                h_2.k("this$0", downloadImageFragment);
                // The view model is reached through this field's getValue at each use.
                y0_2 lazy = downloadImageFragment.viewModel;
                if (visible) {
                    ((StatusViewModel) lazy.getValue()).imagesVisible.e(Boolean.TRUE);
                    View view = downloadImageFragment.getBinding().noVideoFoundCons;
                    h_2.j("binding.noVideoFoundCons", view);
                    // When the flag is true, progress shows only if the no-video placeholder is
                    // not VISIBLE. With the placeholder shown, the spinner is hidden; with it GONE
                    // or INVISIBLE, the spinner shows.
                    if (view.getVisibility() == View.VISIBLE) {
                        downloadImageFragment.getBinding().progress.setVisibility(View.GONE);
                    } else {
                        downloadImageFragment.getBinding().progress.setVisibility(View.VISIBLE);
                    }
                    Log.d("TAG", "getAllFiles:A image");
                } else {
                    // When the flag is false, progress is always hidden, whatever the
                    // placeholder's state.
                    downloadImageFragment.getBinding().progress.setVisibility(View.GONE);
                    Log.d("TAG", "getAllFiles: B image");
                    ((StatusViewModel) lazy.getValue()).imagesVisible.e(Boolean.FALSE);
                }
                return;
            }
            case 1: {
                DownloadedStatusCurrent downloadedStatusCurrent = (DownloadedStatusCurrent) target;
                h_2.k("this$0", downloadedStatusCurrent);
                y0_2 lazy2 = downloadedStatusCurrent.viewModel;
                if (visible) {
                    // Mode 1 has no placeholder check: progress simply follows the flag.
                    downloadedStatusCurrent.getBinding().progress.setVisibility(View.VISIBLE);
                    ((StatusViewModel) lazy2.getValue()).currentVisible.e(Boolean.TRUE);
                } else {
                    downloadedStatusCurrent.getBinding().progress.setVisibility(View.GONE);
                    ((StatusViewModel) lazy2.getValue()).currentVisible.e(Boolean.FALSE);
                }
                return;
            }
            case 2: {
                DownloadedVideosFragment downloadedVideosFragment = (DownloadedVideosFragment) target;
                h_2.k("this$0", downloadedVideosFragment);
                y0_2 lazy3 = downloadedVideosFragment.viewModel;
                if (visible) {
                    View view2 = downloadedVideosFragment.getBinding().noVideoFoundCons;
                    h_2.j("binding.noVideoFoundCons", view2);
                    // Mode 2 uses the same placeholder rule as mode 0, but here the view model is
                    // updated after the views rather than before.
                    if (view2.getVisibility() == View.VISIBLE) {
                        downloadedVideosFragment.getBinding().progress.setVisibility(View.GONE);
                    } else {
                        downloadedVideosFragment.getBinding().progress.setVisibility(View.VISIBLE);
                    }
                    ((StatusViewModel) lazy3.getValue()).videosVisible.e(Boolean.TRUE);
                } else {
                    downloadedVideosFragment.getBinding().progress.setVisibility(View.GONE);
                    ((StatusViewModel) lazy3.getValue()).videosVisible.e(Boolean.FALSE);
                }
                return;
            }
            case 3: {
                ConstraintLayout constraintLayout = (ConstraintLayout) target;
                h_2.k("$constraintLayout", constraintLayout);
                // The mapping is inverted: true gives GONE, which frees the space, and false gives
                // INVISIBLE, which keeps it. This mode never makes the layout VISIBLE.
                constraintLayout.setVisibility(visible ? View.GONE : View.INVISIBLE);
                return;
            }
            default: {
                // Every mode outside 0 to 3 is handled here.
                k_2 holder = (k_2) target;
                b0_2 playerHolder = (b0_2) holder.B;
                int utilValue = l0_2.a;
                e0_2 player = playerHolder.z;
                // Only notify listeners (event 23) when the flag actually changes
                if (player.Z != visible) {
                    // The field is written before the event is sent.
                    player.Z = visible;
                    z_2 event = new z_2(1, visible);
                    player.l.k(23, event);
                }
                return;
            }
        }
    }
}
