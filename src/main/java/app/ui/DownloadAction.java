package app.ui;

import a2.n0_2;
import a2.w1_2;

import com.ixvanor.whatstatus.R;

import java.io.File;

import app.model.StatusItem;

/**
 * Sets a row's save icon and label from whether savedFile exists, then attaches the save click
 * handler. Mode 0 expects MediaWithAdsAdapter with StatusViewHolder. Other modes expect
 * StatusGalleryAdapter with MediaViewHolder.
 */
public final class DownloadAction implements Runnable {
  public final int mode;
  public final n0_2 adapter;
  public final File savedFile;
  public final w1_2 holder;
  public final String sourcePath;
  public final File sourceFile;
  public final File destinationFolder;
  public final StatusItem item;
  public final String savedName;

  public DownloadAction(int mode, n0_2 adapter, w1_2 holder, StatusItem item, File savedFile, File sourceFile, File destinationFolder, String sourcePath, String savedName) {
    this.mode = mode;
    this.adapter = adapter;
    this.savedFile = savedFile;
    this.holder = holder;
    this.sourcePath = sourcePath;
    this.sourceFile = sourceFile;
    this.destinationFolder = destinationFolder;
    this.item = item;
    this.savedName = savedName;
  }
  
  @Override
  public void run() {
    switch (mode) {
      case 0: {
        MediaWithAdsAdapter mediaAdapter = (MediaWithAdsAdapter) adapter;
        StatusViewHolder statusHolder = (StatusViewHolder) holder;
        // Existence is checked once when this runs. The row does not change by itself if the file
        // appears later.
        if (savedFile.exists()) {
          statusHolder.downloadIcon.setImageResource(R.drawable.downlaoded_item_icon);
          statusHolder.statusText.setText(R.string.saved);
        } else {
          statusHolder.downloadIcon.setImageResource(R.drawable.downlaod_item_icon);
          statusHolder.statusText.setText(R.string.save);
        }
        // The listener receives the same values. Mode 0 maps to listener mode 0 and every other
        // mode maps to 1.
        statusHolder.itemLayout.setOnClickListener(new DownloadClickListener(0, mediaAdapter, statusHolder, item, savedFile, sourceFile, destinationFolder, sourcePath, savedName));
        return;
      }
      default: {
        StatusGalleryAdapter galleryAdapter = (StatusGalleryAdapter) adapter;
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        if (savedFile.exists()) {
          mediaHolder.saveIcon.setImageResource(R.drawable.downlaoded_item_icon);
          mediaHolder.saveLabel.setText(R.string.saved);
        } else {
          mediaHolder.saveIcon.setImageResource(R.drawable.downlaod_item_icon);
          mediaHolder.saveLabel.setText(R.string.save);
        }
        mediaHolder.saveLayout.setOnClickListener(new DownloadClickListener(1, galleryAdapter, mediaHolder, item, savedFile, sourceFile, destinationFolder, sourcePath, savedName));
        return;
      }
    }
  }
}
