/*
 * Packs four UI actions into one zero-argument function, chosen by kind. invoke always runs
 * runAction and returns Unit. Kinds 1, 2 and 3 treat receiver as a MainLayoutActivity and argument
 * as a fragment: they select a tab and show that fragment on the UI thread. Any other kind treats
 * receiver as a DownloadedFileAdapter and argument as a File, and opens MediaViewActivity for that
 * file.
 */
package app.datastore;

import android.content.Intent;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import java.io.File;

import app.ui.DownloadedFileAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreFileProvider extends Lambda implements Function0 {

    public final Object receiver;

    public final Object argument;

    /**
     * Fixes the types receiver and argument must have. A mismatch throws ClassCastException when
     * runAction casts them.
     */
    public final int kind;

    public StoreFileProvider(Object receiver, Object argument, int kind) {
        // Arity 0, matching Function0.
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Every kind runs a UI action.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // The result is Unit whatever kind is. Only runAction depends on kind.
        switch (kind) {
            case 1:
                runAction();
                return unit;
            case 2:
                runAction();
                return unit;
            case 3:
                runAction();
                return unit;
            default:
                runAction();
                return unit;
        }
    }

    public final void runAction() {
        switch (kind) {
            case 1:
                {
                    final MainLayoutActivity activity = (MainLayoutActivity) receiver;
                    final WhatsAppStatusFragment whatsAppFragment = (WhatsAppStatusFragment) argument;
                    // Posted to the UI thread so invoke can be called from any thread. The tab is
                    // switched before the fragment is shown.
                    activity.runOnUiThread(() -> { activity.showWhatsAppTab(); activity.showFragment(whatsAppFragment); });
                    return;
                }
            case 2:
                final MainLayoutActivity businessActivity = (MainLayoutActivity) receiver;
                final WBusinessStatusFragment businessFragment = (WBusinessStatusFragment) argument;
                businessActivity.runOnUiThread(() -> { businessActivity.showWhatsAppBusinessTab(); businessActivity.showFragment(businessFragment); });
                return;
            case 3:
                final MainLayoutActivity downloadsActivity = (MainLayoutActivity) receiver;
                final DownloadedStatusFragment downloadedFragment = (DownloadedStatusFragment) argument;
                downloadsActivity.runOnUiThread(() -> { downloadsActivity.showSavedTab(); downloadsActivity.showFragment(downloadedFragment); });
                return;
            // Kinds 1 to 3 return early. Every other value, such as 0 or 4, falls through to the
            // adapter code below.
            default:
        }

        final DownloadedFileAdapter adapter = (DownloadedFileAdapter) receiver;
        Intent intent = new Intent(adapter.getContext(), MediaViewActivity.class);
        File item = (File) argument;
        // The extras carry a fixed "saved" marker, the file's full path and its bare name for
        // MediaViewActivity to read.
        intent.putExtra("savedItems", "saved");
        intent.putExtra("fileItem", item.getPath());
        intent.putExtra("name", item.getName());
        // The activity is started from the adapter's own context.
        adapter.getContext().startActivity(intent);
    }
}
