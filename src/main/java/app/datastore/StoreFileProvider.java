package app.datastore;

import android.content.Context;
import android.content.Intent;

import c.q_2;

import com.ixvanor.whatstatus.Activities.MainLayoutActivity;
import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusFragment;
import com.ixvanor.whatstatus.Fragments.WBusinessStatusFragment;
import com.ixvanor.whatstatus.Fragments.WhatsAppStatusFragment;

import hd.a_2;

import id.i_2;

import java.io.File;

import ta.h_2;

import app.ui.DownloadedFileAdapter;

import zc.j_2;

public final class StoreFileProvider extends i_2 implements a_2 {

    public final Object receiver;

    public final Object argument;

    public final int kind;

    public StoreFileProvider(Object receiver, Object argument, int kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    // Kind 0 produces the preferences file; the other kinds run a UI action.
    @Override
    public final Object c() {
        j_2 unit = j_2.a;
        switch (kind) {
            case 0:
                {
                    Context context = (Context) receiver;
                    h_2.j("applicationContext", context);
                    String name = ((PreferencesDataStoreDelegate) argument).storeName;
                    h_2.k("name", name);
                    String fileName = h_2.E(name, ".preferences_pb");
                    h_2.k("fileName", fileName);
                    return new File(context.getApplicationContext().getFilesDir(), h_2.E("datastore/", fileName));
                }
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
                    activity.runOnUiThread(new q_2(activity, whatsAppFragment, 10));
                    return;
                }
            case 2:
                final MainLayoutActivity businessActivity = (MainLayoutActivity) receiver;
                final WBusinessStatusFragment businessFragment = (WBusinessStatusFragment) argument;
                businessActivity.runOnUiThread(new q_2(businessActivity, businessFragment, 11));
                return;
            case 3:
                final MainLayoutActivity downloadsActivity = (MainLayoutActivity) receiver;
                final DownloadedStatusFragment downloadedFragment = (DownloadedStatusFragment) argument;
                downloadsActivity.runOnUiThread(new q_2(downloadsActivity, downloadedFragment, 12));
                return;
            default:
        }

        final DownloadedFileAdapter adapter = (DownloadedFileAdapter) receiver;
        Intent intent = new Intent(adapter.context, MediaViewActivity.class);
        File item = (File) argument;
        intent.putExtra("savedItems", "saved");
        intent.putExtra("fileItem", item.getPath());
        intent.putExtra("name", item.getName());
        adapter.context.startActivity(intent);
    }
}
