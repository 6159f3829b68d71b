package app.ui.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.Fragments.DownloadedStatusCurrent;
import com.ixvanor.whatstatus.R;

import broadcast.LocalBroadcaster;
import common.Checks;
import dialogs.StatusDialogUtils;
import fileio.FileCopier;
import globals.AppScope;
import lambdas.StringRef;
import text.StringsKt;
import toast.StyledToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * actionIndex 0 saves the viewed file, 1 opens the repost dialog, and 2 offers "set as" for the
 * image. Any other value deletes the file: through a dialog below API 30, and through a media scan
 * from API 30.
 */
public final class MediaActionClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final MediaViewActivity mediaActivity;
    public final StringRef filePath;

    public MediaActionClickListener(MediaViewActivity mediaViewActivity, StringRef stringRef, int i) {
        this.actionIndex = i;
        this.mediaActivity = mediaViewActivity;
        this.filePath = stringRef;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionIndex;
        final MediaViewActivity mediaViewActivity = this.mediaActivity;
        StringRef stringRef = this.filePath;
        switch (i) {
            case 0:
                int i2 = MediaViewActivity.NO_FLAG;
                Checks.checkParameterNotNull("this$0", mediaViewActivity);
                Checks.checkParameterNotNull("$filePath", stringRef);
                Boolean exists = null;
                File file = mediaViewActivity.savedFile;
                if (file != null) {
                    exists = file.exists();
                }
                // savedFile must be set. If it is null, exists stays null and this check throws.
                Checks.checkNotNull(exists);
                String ext;
                StyledToast toast;
                if (!exists) {
                    // From API 29 the stored value is parsed as a URI. The string built from it is
                    // then used as a plain file path for the copy.
                    if (Build.VERSION.SDK_INT >= 29) {
                        StatusDialogUtils.ensureReady();
                        Uri.parse((String) stringRef.value);
                        ext = com.google.android.gms.internal.play_billing.o0_2.h(mediaViewActivity,
                                Uri.parse((String) stringRef.value));
                        String uriString = Uri.parse(com.google.android.gms.internal.play_billing.o0_2.f(mediaViewActivity,
                                Uri.parse((String) stringRef.value), "." + ext)).toString();
                        Checks.checkExpressionNotNull("parse(UriToStingUtil.get\u2026b.toString())).toString()", uriString);
                        // The name is everything after the last "/". With no "/", -1 + 1 = 0 and
                        // the whole string is kept.
                        String fileName = uriString.substring(StringsKt.lastIndexOf(uriString, "/", 6) + 1);
                        Checks.checkExpressionNotNull("this as java.lang.String).substring(startIndex)", fileName);

                        File file2 = new File(uriString);
                        File file3 = new File(mediaViewActivity.savePath);
                        try {
                            FileCopier.copyToDirectory(file2, file3);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The copy keeps its name, and the rename then drops its first 12
                        // characters: "abcdefghijklphoto.jpg" becomes "photo.jpg". A name of
                        // exactly 12 characters becomes "", and a shorter one makes substring
                        // throw.
                        String newName = fileName.substring(12);
                        Checks.checkExpressionNotNull("this as java.lang.String).substring(startIndex)", newName);
                        new File(mediaViewActivity.savePath, fileName).renameTo(new File(mediaViewActivity.savePath, newName));
                        toast = new StyledToast(mediaViewActivity);
                        toast.text = mediaViewActivity.getResources().getString(R.string.saved);
                        toast.textColor = -1;
                    } else {
                        File file3 = new File((String) stringRef.value);
                        File file4 = new File(mediaViewActivity.savePath);
                        try {
                            FileCopier.copyToDirectory(file3, file4);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        String name = (String) stringRef.value;
                        new File(mediaViewActivity.savePath, (String) stringRef.value).renameTo(new File(mediaViewActivity.savePath, name));
                        toast = new StyledToast(mediaViewActivity);
                        toast.text = mediaViewActivity.getResources().getString(R.string.saved);
                        toast.textColor = -1;
                    }
                    // -16777216 is 0xFF000000, opaque black; the text colour -1 is opaque white.
                    toast.backgroundColor = -16777216;
                    toast.show();
                    ((ImageView) mediaViewActivity.getBinding().downloadIcon).setImageResource(R.drawable.downlaoded_green_icon);
                    ((TextView) mediaViewActivity.getBinding().downloadLabel).setText(mediaViewActivity.getString(R.string.saved));
                } else {
                    toast = new StyledToast(mediaViewActivity);
                    toast.text = mediaViewActivity.getResources().getString(R.string.already_exists);
                    toast.textColor = -1;
                    toast.backgroundColor = -16777216;
                    toast.show();
                }
                // The broadcast and all four refresh flags run even when the file already existed,
                // so every saved list reloads.
                Intent intent = new Intent("updateList");
                LocalBroadcaster.getInstance(mediaViewActivity).send(intent);
                AppScope.refreshSavedImages = true;
                AppScope.refreshSavedVideos = true;
                AppScope.refreshSavedBusinessImages = true;
                AppScope.refreshSavedBusinessVideos = true;
                return;
            case 1:
                int i3 = MediaViewActivity.NO_FLAG;
                Checks.checkParameterNotNull("this$0", mediaViewActivity);
                Checks.checkParameterNotNull("$filePath", stringRef);
                String str = (String) stringRef.value;
                Dialog dialog = new Dialog(mediaViewActivity, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.repost_dialog);
                if (dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    Checks.checkNotNull(window);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Window window2 = dialog.getWindow();
                    Checks.checkNotNull(window2);
                    window2.setBackgroundDrawableResource(R.drawable.round_outline);
                }
                // Back presses and outside touches do not close this dialog. The cross view
                // carries the dismiss listener.
                dialog.setCancelable(false);
                // isLoaded is reset each time the repost dialog opens.
                mediaViewActivity.isLoaded = false;
                View crossView = (ImageView) dialog.findViewById(R.id.cross_dialog);
                ImageView imageView2 = (ImageView) dialog.findViewById(R.id.wa_icon);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.wa_b_icon);
                crossView.setOnClickListener(new DismissDialogClickListener(dialog, 2));
                // Both icons get the same pair of views. wa_b_icon gets index 0 and wa_icon gets
                // index 1.
                imageView.setOnClickListener(new TabSwitchListener(imageView, imageView2, mediaViewActivity, 0));
                imageView2.setOnClickListener(new TabSwitchListener(imageView, imageView2, mediaViewActivity, 1));
                ((TextView) dialog.findViewById(R.id.repost)).setOnClickListener(new MediaActionClickListener2(mediaViewActivity, str, dialog));
                dialog.show();
                return;
            case 2:
                int i5 = MediaViewActivity.NO_FLAG;
                Checks.checkParameterNotNull("$filePath", stringRef);
                Checks.checkParameterNotNull("this$0", mediaViewActivity);
                try {
                    Uri parse2 = Uri.parse((String) stringRef.value);
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the chosen target can read the
                    // URI.
                    Intent intent3 = new Intent("android.intent.action.ATTACH_DATA");
                    intent3.setDataAndType(parse2, "image/*");
                    intent3.putExtra("mimeType", "image/*");
                    intent3.addFlags(1);
                    mediaViewActivity.startActivity(Intent.createChooser(intent3, mediaViewActivity.getResources().getString(R.string.set_as)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                int i7 = MediaViewActivity.NO_FLAG;
                Checks.checkParameterNotNull("this$0", mediaViewActivity);
                Checks.checkParameterNotNull("$currentFile", stringRef);
                // Below API 30, deletion runs from the dialog's delete button. From API 30, the
                // path is scanned, and MediaScanListener gets the path and an empty list.
                if (Build.VERSION.SDK_INT < 30) {
                    Dialog deleteDialog = new Dialog(mediaViewActivity, R.style.Theme_Dialog);
                    deleteDialog.setContentView(R.layout.delete_dialog);
                    if (deleteDialog.getWindow() != null) {
                        Window window = deleteDialog.getWindow();
                        Checks.checkNotNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        Window window2 = deleteDialog.getWindow();
                        Checks.checkNotNull(window2);
                        window2.setBackgroundDrawableResource(R.drawable.round_outline);
                    }
                    deleteDialog.setCancelable(false);
                    ((TextView) deleteDialog.findViewById(R.id.txt_delete)).setOnClickListener(new MediaActionClickListener2(stringRef, mediaViewActivity, deleteDialog));
                    ((TextView) deleteDialog.findViewById(R.id.txt_cancel)).setOnClickListener(new DismissDialogClickListener(deleteDialog, 0));
                    deleteDialog.show();
                    return;
                } else {
                    String[] ss = new String[1];
                    String path = (String) stringRef.value;
                    try {
                        ArrayList list = new ArrayList<>();
                        String message = "requestDeletePermission: " + path;
                        ss[0] = path;
                        Log.d("TAG", message);
                        // DownloadedStatusCurrent.appContext must already be set when this runs.
                        MediaScannerConnection.scanFile(DownloadedStatusCurrent.appContext, ss, null, new MediaScanListener(list, path, mediaViewActivity, 0));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
        }
    }

    /**
     * This constructor always selects index 2, the "set as" action.
     */
    public MediaActionClickListener(StringRef stringRef, MediaViewActivity mediaViewActivity) {
        this.actionIndex = 2;
        this.filePath = stringRef;
        this.mediaActivity = mediaViewActivity;
    }
}
