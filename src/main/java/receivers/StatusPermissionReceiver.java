package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import app.status.StatusRefreshRunnable;

/**
 * The status hosts' receiver for the local "permissionW" / "permissionB" broadcasts that a status
 * page sends from its grant button: kind 9 opens the WhatsApp folder picker, kind 8 the WhatsApp
 * Business one.
 */
public final class StatusPermissionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object fragment;

    public StatusPermissionReceiver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 8) {
            ((WBusinessStatusFragment) fragment).requestBusinessFolderAccess();
        } else {
            new StatusRefreshRunnable((WhatsAppStatusFragment) fragment, 1).run();
        }
    }
}
