package download;

import android.content.Context;

/** Created by the WhatsApp status host with its context; the host uses no member of it. */
public final class StatusDownloadManager {
    public final Context context;

    public StatusDownloadManager(Context context) {
        this.context = context;
    }
}
