/*
 * Opens MediaViewActivity for one status item. Mode 0 takes the context from MediaWithAdsAdapter
 * and any other mode takes it from StatusGalleryAdapter. Each mode puts its own literal in the
 * whats extra, and both set savedItems to status.
 */
package app.ui;

import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;

import app.model.StatusItem;

public final class OpenMediaAction implements Function0 {
  public final int mode;
  public final ListAdapter holder;
  public final StatusItem item;

  public OpenMediaAction(ListAdapter holder, StatusItem item, int mode) {
    this.mode = mode;
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public Object invoke() {
    switch (mode) {
      case 0: {
        Context context = ((MediaWithAdsAdapter) holder).context;
        Intent intent = new Intent(context, MediaViewActivity.class);
        intent.putExtra("savedItems", "status");
        intent.putExtra("whats", "whatsapp");
        // On API 29 and above the item is passed as its uri string and below that as its file
        // path, so the receiving activity must read fileItem in the matching form.
        intent.putExtra("fileItem", Build.VERSION.SDK_INT >= 29 ? item.uri.toString() : item.path);
        context.startActivity(intent);
        return Unit.INSTANCE;
      }
      default: {
        Context context = ((StatusGalleryAdapter) holder).context;
        Intent intent = new Intent(context, MediaViewActivity.class);
        intent.putExtra("savedItems", "status");
        intent.putExtra("whats", "Business");
        intent.putExtra("fileItem", Build.VERSION.SDK_INT >= 29 ? item.uri.toString() : item.path);
        context.startActivity(intent);
        return Unit.INSTANCE;
      }
    }
  }
}
