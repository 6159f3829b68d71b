/*
 * A click listener for the media viewer's actions, chosen by actionIndex. 0 saves the shown file
 * into the activity's savePath, 1 opens a repost dialog, 2 offers the file to "Set as" apps, and
 * any other value starts the delete step. The file comes from the shared ObjectRef filePath, whose
 * element is a string. The save path treats that string as a URI from Android 10 up and as a plain
 * file path below it. After a save attempt, the code sends a local "updateList" broadcast and sets
 * four AppScope refresh flags.
 */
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

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;
import app.utils.StatusDialogUtils;
import app.utils.UriToStingUtil;
import org.apache.commons.io.FileUtils;
import app.state.AppScope;
import kotlin.jvm.internal.Ref.ObjectRef;
import io.github.muddz.styleabletoast.StyleableToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class MediaActionClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final MediaViewActivity mediaActivity;
    /**
     * This is a shared holder of the media path string. element is read at click time, so the next
     * click sees any later change to it.
     */
    public final ObjectRef filePath;

    public MediaActionClickListener(MediaViewActivity mediaViewActivity, ObjectRef stringRef, int i) {
        this.actionIndex = i;
        this.mediaActivity = mediaViewActivity;
        this.filePath = stringRef;
    }

    @Override
    public final void onClick(View view) {
        int i = this.actionIndex;
        final MediaViewActivity mediaViewActivity = this.mediaActivity;
        ObjectRef stringRef = this.filePath;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                Intrinsics.checkNotNullParameter(stringRef, "$filePath");
                Boolean exists = null;
                // savedFile must be set before a save click. If it is null, exists stays null and
                // checkNotNull throws.
                File file = mediaViewActivity.savedFile;
                if (file != null) {
                    exists = file.exists();
                }
                Intrinsics.checkNotNull(exists);
                String ext;
                StyleableToast.Builder toast;
                // A copy is made only when savedFile does not exist yet; otherwise only an
                // "already exists" toast is shown.
                if (!exists) {
                    // From API 29 (Android 10) the element is parsed as a URI.
                    // UriToStingUtil.getPath is called with that URI and its extension, and the
                    // string it returns is used as the source file path.
                    if (Build.VERSION.SDK_INT >= 29) {
                        StatusDialogUtils.ensureReady();
                        Uri.parse((String) stringRef.element);
                        ext = UriToStingUtil.getExtension(mediaViewActivity,
                                Uri.parse((String) stringRef.element));
                        String uriString = Uri.parse(UriToStingUtil.getPath(mediaViewActivity,
                                Uri.parse((String) stringRef.element), "." + ext)).toString();
                        Intrinsics.checkNotNullExpressionValue(uriString, "parse(UriToStingUtil.get\u2026b.toString())).toString()");
                        // The file name is everything after the last "/". For
                        // ".../abcdefghijklphoto.jpg" it is "abcdefghijklphoto.jpg".
                        String fileName = uriString.substring(uriString.lastIndexOf("/") + 1);
                        Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String).substring(startIndex)");

                        File file2 = new File(uriString);
                        File file3 = new File(mediaViewActivity.savePath);
                        try {
                            // copyFileToDirectory keeps the source name inside savePath, which is
                            // why the rename below looks the file up by that same name. A failed
                            // copy ends the click with no toast, no broadcast and no flag changes.
                            FileUtils.copyFileToDirectory(file2, file3);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Dropping the first 12 characters turns "abcdefghijklphoto.jpg" into
                        // "photo.jpg". The name must have at least 12 characters, or substring
                        // throws StringIndexOutOfBoundsException.
                        String newName = fileName.substring(12);
                        Intrinsics.checkNotNullExpressionValue(newName, "this as java.lang.String).substring(startIndex)");
                        new File(mediaViewActivity.savePath, fileName).renameTo(new File(mediaViewActivity.savePath, newName));
                        toast = new StyleableToast.Builder(mediaViewActivity);
                        toast.text(mediaViewActivity.getResources().getString(R.string.saved));
                        toast.textColor(-1);
                    } else {
                        // Below API 29 the element is used directly as a file path.
                        File file3 = new File((String) stringRef.element);
                        File file4 = new File(mediaViewActivity.savePath);
                        try {
                            FileUtils.copyFileToDirectory(file3, file4);
                        } catch (IOException e) {
                            e.printStackTrace();
                            return;
                        }
                        // Same naming as above: the copy keeps its name, the rename drops its first 12 characters.
                        String name = ((String) stringRef.element).substring(((String) stringRef.element).lastIndexOf("/") + 1);
                        new File(mediaViewActivity.savePath, name).renameTo(new File(mediaViewActivity.savePath, name.substring(12)));
                        toast = new StyleableToast.Builder(mediaViewActivity);
                        toast.text(mediaViewActivity.getResources().getString(R.string.saved));
                        toast.textColor(-1);
                    }
                    // -16777216 is 0xFF000000, opaque black, shown behind the white (-1) text.
                    toast.backgroundColor(-16777216);
                    toast.show();
                    ((ImageView) mediaViewActivity.getBinding().saveIcon).setImageResource(R.drawable.downlaoded_green_icon);
                    ((TextView) mediaViewActivity.getBinding().saveText).setText(mediaViewActivity.getString(R.string.saved));
                } else {
                    toast = new StyleableToast.Builder(mediaViewActivity);
                    toast.text(mediaViewActivity.getResources().getString(R.string.already_exists));
                    toast.textColor(-1);
                    toast.backgroundColor(-16777216);
                    toast.show();
                }
                // The broadcast and the four refresh flags run after a copy and also after the
                // "already exists" toast. They do not run after a failed copy, which returns
                // early.
                Intent intent = new Intent("updateList");
                LocalBroadcastManager.getInstance(mediaViewActivity).sendBroadcast(intent);
                AppScope.refreshSavedImages = true;
                AppScope.refreshSavedVideos = true;
                AppScope.refreshSavedBusinessImages = true;
                AppScope.refreshSavedBusinessVideos = true;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                Intrinsics.checkNotNullParameter(stringRef, "$filePath");
                // The path is read once here, so the repost dialog works on the value current at
                // this click.
                String str = (String) stringRef.element;
                Dialog dialog = new Dialog(mediaViewActivity, R.style.Theme_Dialog);
                dialog.setContentView(R.layout.repost_dialog);
                if (dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    Intrinsics.checkNotNull(window);
                    // The transparent ColorDrawable is replaced at once by the round_outline
                    // resource, so the second call sets the final background.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    Window window2 = dialog.getWindow();
                    Intrinsics.checkNotNull(window2);
                    window2.setBackgroundDrawableResource(R.drawable.round_outline);
                }
                // With cancelable off, back presses and taps outside do not close the dialog.
                dialog.setCancelable(false);
                mediaViewActivity.isLoaded = false;
                View crossView = (ImageView) dialog.findViewById(R.id.cross_dialog);
                ImageView imageView2 = (ImageView) dialog.findViewById(R.id.wa_icon);
                ImageView imageView = (ImageView) dialog.findViewById(R.id.wa_b_icon);
                crossView.setOnClickListener(new DismissDialogClickListener(dialog, 2));
                // Each icon gets a TabSwitchListener holding both icons and its own index: 0 for
                // wa_b_icon and 1 for wa_icon.
                imageView.setOnClickListener(new TabSwitchListener(imageView, imageView2, mediaViewActivity, 0));
                imageView2.setOnClickListener(new TabSwitchListener(imageView, imageView2, mediaViewActivity, 1));
                ((TextView) dialog.findViewById(R.id.repost)).setOnClickListener(new MediaActionClickListener2(mediaViewActivity, str, dialog));
                dialog.show();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(stringRef, "$filePath");
                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                try {
                    // The file is handed out through the app's FileProvider (authority = package + ".provider").
                    Uri parse2 = FileProvider.getUriForFile(mediaViewActivity, mediaViewActivity.getPackageName() + ".provider", new File((String) stringRef.element));
                    Intent intent3 = new Intent("android.intent.action.ATTACH_DATA");
                    intent3.setDataAndType(parse2, "image/*");
                    intent3.putExtra("mimeType", "image/*");
                    // The read grant lets the chosen app open the provider URI.
                    intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    mediaViewActivity.startActivity(Intent.createChooser(intent3, mediaViewActivity.getResources().getString(R.string.set_as)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                Intrinsics.checkNotNullParameter(stringRef, "$currentFile");
                // Below API 30 (Android 11), deletion goes through an in-app confirmation dialog.
                // From 30 on, the path is first passed to the media scanner.
                if (Build.VERSION.SDK_INT < 30) {
                    Dialog deleteDialog = new Dialog(mediaViewActivity, R.style.Theme_Dialog);
                    deleteDialog.setContentView(R.layout.delete_dialog);
                    if (deleteDialog.getWindow() != null) {
                        Window window = deleteDialog.getWindow();
                        Intrinsics.checkNotNull(window);
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        Window window2 = deleteDialog.getWindow();
                        Intrinsics.checkNotNull(window2);
                        window2.setBackgroundDrawableResource(R.drawable.round_outline);
                    }
                    deleteDialog.setCancelable(false);
                    ((TextView) deleteDialog.findViewById(R.id.txt_delete)).setOnClickListener(new MediaActionClickListener2(stringRef, mediaViewActivity, deleteDialog));
                    ((TextView) deleteDialog.findViewById(R.id.txt_cancel)).setOnClickListener(new DismissDialogClickListener(deleteDialog, 0));
                    deleteDialog.show();
                    return;
                } else {
                    String[] ss = new String[1];
                    String path = (String) stringRef.element;
                    try {
                        ArrayList list = new ArrayList<>();
                        String message = "requestDeletePermission: " + path;
                        ss[0] = path;
                        Log.d("TAG", message);
                        // scanFile takes a path array, hence the one-element ss, and null means no
                        // MIME types are given. The result goes to MediaScanListener along with an
                        // empty list, the path and the activity.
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
     * This two-argument form always builds the "set as" action (index 2).
     */
    public MediaActionClickListener(ObjectRef stringRef, MediaViewActivity mediaViewActivity) {
        this.actionIndex = 2;
        this.filePath = stringRef;
        this.mediaActivity = mediaViewActivity;
    }
}
