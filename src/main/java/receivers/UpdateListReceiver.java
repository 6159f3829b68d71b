/*
 * Reloads one status page when the local "updateList" broadcast arrives, choosing the reload call
 * by kind. The kind given at construction must match the fragment's class, because each branch
 * casts to it. Two pages reload through suspend functions started in the fragment's lifecycle
 * scope; the others call their load method directly.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.status.DownloadedStatusRefresherKt;
import app.status.DownloadedVideosRefreshKt;
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.ixvanor.whatstatus.Fragments.DownloadImageFragment;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.Fragments.DownloadedVideosFragment;
import com.ixvanor.whatstatus.Fragments.PictureStatusFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Reloads a status page when "updateList" is broadcast. The kind names the page: 3 Business
 * images, 4 saved images, 5 saved statuses of a status tab, 6 saved videos, 7 WhatsApp images.
 */
public final class UpdateListReceiver extends BroadcastReceiver {
    public final int kind;
    public final Fragment fragment;

    public UpdateListReceiver(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored, so only the list-update signal triggers a
        // reload.
        if (intent == null || !"updateList".equals(intent.getAction())) {
            return;
        }
        // A failing reload, such as a ClassCastException from a kind and fragment that don't
        // match, is printed and swallowed so that the receiver does not throw.
        try {
            switch (kind) {
                case 3:
                    ((BusinessImagesFragment) fragment).loadStatuses();
                    return;
                case 4:
                    ((DownloadImageFragment) fragment).loadData();
                    return;
                case 5:
                    // The refresher is a suspend function, so it runs as a coroutine in the
                    // fragment's lifecycle scope, which is cancelled when the fragment is
                    // destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DownloadedStatusRefresherKt.downloadedStatusRefresher((DownloadedStatusCurrent) fragment, continuation));
                    return;
                case 6:
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> DownloadedVideosRefreshKt.DownloadedVideosRefresh((DownloadedVideosFragment) fragment, continuation));
                    return;
                // Any other kind, 7 included, is treated as the WhatsApp images page.
                default:
                    ((PictureStatusFragment) fragment).loadStatuses();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
