/*
 * Prepares a media row's save control. The icon and label show saved or save depending on whether
 * savedFile exists when run is called, and then the button gets a DownloadClickListener that
 * carries the same item, files, path and name. Mode 0 builds that listener in mode 0 with the
 * MediaWithAdsAdapter. Any other mode builds it in mode 1 with the StatusGalleryAdapter, which
 * matches the modes DownloadClickListener expects.
 */
package app.ui;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;


import com.ixvanor.whatstatus.R;

import java.io.File;

import app.model.StatusItem;

/**
 * Sets a row's save icon and label from whether savedFile exists, then attaches the save click
 * handler. Mode 0 expects MediaWithAdsAdapter with MediaViewHolder. Other modes expect
 * StatusGalleryAdapter with MediaViewHolder.
 */
public final class DownloadAction implements Runnable {
  public final int mode;
  public final ListAdapter adapter;
  public final File savedFile;
  public final RecyclerView.ViewHolder holder;
  public final String sourcePath;
  public final File sourceFile;
  public final File destinationFolder;
  public final StatusItem item;
  public final String savedName;

  public DownloadAction(int mode, ListAdapter adapter, RecyclerView.ViewHolder holder, StatusItem item, File savedFile, File sourceFile, File destinationFolder, String sourcePath, String savedName) {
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
    // The adapter and holder casts throw ClassCastException if the mode does not match the objects
    // passed in.
    switch (mode) {
      case 0: {
        MediaWithAdsAdapter mediaAdapter = (MediaWithAdsAdapter) adapter;
        MediaViewHolder statusHolder = (MediaViewHolder) holder;
        // Existence is checked on every run, so running it again after a save refreshes the row's
        // state.
        if (savedFile.exists()) {
          statusHolder.saveIcon.setImageResource(R.drawable.downlaoded_item_icon);
          statusHolder.saveLabel.setText(R.string.saved);
        } else {
          statusHolder.saveIcon.setImageResource(R.drawable.downlaod_item_icon);
          statusHolder.saveLabel.setText(R.string.save);
        }
        // Every field is passed on unchanged; only the listener's mode and the adapter's cast type
        // differ between the branches.
        statusHolder.saveButton.setOnClickListener(new DownloadClickListener(0, mediaAdapter, statusHolder, item, savedFile, sourceFile, destinationFolder, sourcePath, savedName));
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
        mediaHolder.saveButton.setOnClickListener(new DownloadClickListener(1, galleryAdapter, mediaHolder, item, savedFile, sourceFile, destinationFolder, sourcePath, savedName));
        return;
      }
    }
  }
}
