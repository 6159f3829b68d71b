/*
 * Saves a status file when its save control is tapped, and picks the path by Android version. On
 * API 29 and above it posts a SaveRunnable 300 ms later with the adapter, savedFile, sourcePath
 * and holder, in the mode that runnable expects (0 or 1). Below 29 it marks the row saved at once
 * and starts a SaveFileTask. Every branch posts a RefreshTask 500 ms after the tap, with mode 9
 * for MediaWithAdsAdapter and mode 10 for StatusGalleryAdapter.
 */
package app.ui;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;


import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.ixvanor.whatstatus.R;

import app.model.StatusItem;
import app.tasks.RefreshTask;
import app.utils.StatusDialogUtils;

import java.io.File;

/**
 * Handles a tap on a row's save control. Mode 0 pairs MediaWithAdsAdapter with MediaViewHolder.
 * Other modes pair StatusGalleryAdapter with MediaViewHolder.
 */
public final class DownloadClickListener implements View.OnClickListener {
   public final int mode;
   public final ListAdapter adapter;
   public final File savedFile;
   public final String sourcePath;
   public final RecyclerView.ViewHolder holder;
   public final File sourceFile;
   public final File destinationFolder;
   public final StatusItem item;
   public final String savedName;

   public DownloadClickListener(int mode, ListAdapter adapter, RecyclerView.ViewHolder holder, StatusItem item, File savedFile, File sourceFile, File destinationFolder, String sourcePath, String savedName) {
      this.mode = mode;
      this.adapter = adapter;
      this.savedFile = savedFile;
      this.sourcePath = sourcePath;
      this.holder = holder;
      this.sourceFile = sourceFile;
      this.destinationFolder = destinationFolder;
      this.item = item;
      this.savedName = savedName;
   }

   @Override
   public void onClick(View view) {
      switch (mode) {
         case 0: {
            MediaWithAdsAdapter mediaAdapter = (MediaWithAdsAdapter) adapter;
            MediaViewHolder statusHolder = (MediaViewHolder) holder;
            StatusDialogUtils.ensureStatusFolder();
            Context context = mediaAdapter.context;
            // On API 29 and above the row's icon and label are not changed here. SaveRunnable in
            // mode 0 posts a PostRunnable with the holder, and in mode 1 it updates the holder
            // itself.
            if (Build.VERSION.SDK_INT >= 29) {
               try {
                  // If savedFile already exists, only a short toast appears and nothing is copied.
                  if (!savedFile.exists()) {
                     new Handler(Looper.getMainLooper()).postDelayed(new SaveRunnable(mediaAdapter, savedFile, sourcePath, statusHolder, 0), 300L);
                  } else {
                     Toast.makeText(context, context.getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               // Below API 29 the row is marked saved before the existence check. It therefore
               // shows saved for a new copy, for a file that already exists, and also if the
               // background copy later fails.
               statusHolder.saveIcon.setImageResource(R.drawable.downlaoded_item_icon);
               statusHolder.saveLabel.setText(R.string.saved);
               if (!savedFile.exists()) {
                  // SaveFileTask gets savedFile as the path to scan, and renames item.fileName to
                  // savedName inside savePath.
                  new SaveFileTask(mediaAdapter.context, sourceFile, destinationFolder, savedFile, mediaAdapter.savePath, item.fileName, savedName, mediaAdapter.cacheHelper).execute(new Void[0]);
               } else {
                  Toast.makeText(context, context.getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
               }
            }
            // On API 29 and above both tasks run on the main looper and the save is due 200 ms
            // earlier, so the refresh runs after the copy. Below 29 the copy runs on a background
            // thread and may still be in progress when the refresh runs.
            new Handler(Looper.getMainLooper()).postDelayed(new RefreshTask(9, mediaAdapter), 500L);
            return;
         }
         default: {
            StatusGalleryAdapter galleryAdapter = (StatusGalleryAdapter) adapter;
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            // Instead of calling ensureStatusFolder, this branch creates
            // StatusDialogUtils.businessDir itself, with any missing parents, if it does not exist
            // yet.
            File statusFolder = StatusDialogUtils.businessDir;
            if (!statusFolder.exists()) {
               statusFolder.mkdirs();
            }
            Context context = galleryAdapter.context;
            if (Build.VERSION.SDK_INT >= 29) {
               try {
                  if (!savedFile.exists()) {
                     new Handler(Looper.getMainLooper()).postDelayed(new SaveRunnable(galleryAdapter, savedFile, sourcePath, mediaHolder, 1), 300L);
                  } else {
                     Toast.makeText(context, context.getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               mediaHolder.saveIcon.setImageResource(R.drawable.downlaoded_item_icon);
               mediaHolder.saveLabel.setText(R.string.saved);
               if (!savedFile.exists()) {
                  new SaveFileTask(galleryAdapter.context, sourceFile, destinationFolder, savedFile, galleryAdapter.savePath, item.fileName, savedName, galleryAdapter.cacheHelper).execute(new Void[0]);
               } else {
                  Toast.makeText(context, context.getString(R.string.already_exists), Toast.LENGTH_SHORT).show();
               }
            }
            new Handler(Looper.getMainLooper()).postDelayed(new RefreshTask(10, galleryAdapter), 500L);
            return;
         }
      }
   }
}
