package results;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the answer to the notification-permission request that a status host (kind 8 WhatsApp
 * Business, kind 9 WhatsApp) makes after a folder grant, and logs it.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object fragment;

    public PermissionResultCallback(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        Log.d("TAG", "notification permission " + (Boolean.TRUE.equals(granted) ? "granted" : "denied") + " (" + kind + ")");
    }
}
