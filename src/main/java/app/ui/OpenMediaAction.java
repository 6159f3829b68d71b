package app.ui;

import a2.n0_2;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;

import app.model.StatusItem;
import hd.a_2;
import zc.j_2;

/**
 * Opens a status in MediaViewActivity. Mode 0 uses the MediaWithAdsAdapter context and tags it
 * "whatsapp". Other modes use StatusGalleryAdapter and tag it "Business".
 */
public final class OpenMediaAction implements a_2 {
  public final int mode;
  public final n0_2 holder;
  public final StatusItem item;

  public OpenMediaAction(n0_2 holder, StatusItem item, int mode) {
    this.mode = mode;
    this.holder = holder;
    this.item = item;
  }
  
  @Override
  public Object c() {
    switch (mode) {
      case 0: {
        // holder must be the adapter type that matches mode, or this cast throws.
        Context context = ((MediaWithAdsAdapter) holder).context;
        Intent intent = new Intent(context, MediaViewActivity.class);
        intent.putExtra("savedItems", "status");
        intent.putExtra("whats", "whatsapp");
        // On API 29 and up the item is passed as its URI string. Below that it is passed as its
        // file path.
        intent.putExtra("fileItem", Build.VERSION.SDK_INT >= 29 ? item.uri.toString() : item.path);
        context.startActivity(intent);
        return j_2.a;
      }
      default: {
        Context context = ((StatusGalleryAdapter) holder).context;
        Intent intent = new Intent(context, MediaViewActivity.class);
        intent.putExtra("savedItems", "status");
        intent.putExtra("whats", "Business");
        intent.putExtra("fileItem", Build.VERSION.SDK_INT >= 29 ? item.uri.toString() : item.path);
        context.startActivity(intent);
        return j_2.a;
      }
    }
  }
}
