/*
 * Performs the rename when Save is pressed in the rename dialog. The trimmed text becomes the new
 * base name, placed in the old file's folder with the extension held in the shared ObjectRef. On
 * success, the FileRenameUpdater callback gets the new path and name, the dialog is dismissed and
 * a toast is shown. A delayed ContextDelayTask is posted after every click.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.R;

import java.io.File;

import kotlin.collections.ArraysKt;
import tasks.ContextDelayTask;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RenameConfirmClickListener implements View.OnClickListener {
    public final EditText editText;
    public final String currentPath;
    public final ObjectRef extensionHolder;
    public final Function2 renameCallback;
    public final MediaViewActivity activity;
    public final Dialog dialog;
    public RenameConfirmClickListener(EditText editText, String str, ObjectRef stringRef, FileRenameUpdater fileRenameListener, MediaViewActivity mediaViewActivity, Dialog dialog) {
        this.editText = editText;
        this.currentPath = str;
        this.extensionHolder = stringRef;
        this.renameCallback = fileRenameListener;
        this.activity = mediaViewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter(editText, "$edit1");
        String currentPath = this.currentPath;
        Intrinsics.checkNotNullParameter(currentPath, "$currentFilePath");
        ObjectRef extensionHolder1 = this.extensionHolder;
        Intrinsics.checkNotNullParameter(extensionHolder1, "$extension");
        Function2 renameCallback = this.renameCallback;
        Intrinsics.checkNotNullParameter(renameCallback, "$onRenameSuccess");
        MediaViewActivity mediaViewActivity = this.activity;
        Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter(dialog2, "$dialog");
        String obj = StringsKt.trim(editText.getText().toString()).toString();
        // Blank or whitespace-only input skips the rename entirely and leaves the dialog open.
        if (obj.length() > 0) {

            // New path keeps the parent folder and the original extension
            String substring = currentPath.substring(0, currentPath.lastIndexOf("/"));
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");

            String str = substring + "/" + obj + extensionHolder1.element;
            File file = new File(str);
            File file2 = new File(currentPath);
            // The callback, the fileList update, closing the dialog and the toast all depend on
            // renameTo: a failed rename leaves the dialog open.
            if (file2.renameTo(file)) {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "newFile.name");
                // The callback receives the full new path first and the bare file name second.
                renameCallback.invoke(str,name);
                String[] fileList = mediaViewActivity.fileList();
                Intrinsics.checkNotNullExpressionValue(fileList, "it");
                // The old path is looked up in the array from fileList and, when found, that slot
                // is overwritten with the new absolute path.
                int indexOf = ArraysKt.indexOf(fileList, currentPath);
                if (indexOf != -1) {
                    fileList[indexOf] = file.getAbsolutePath();
                }

                dialog2.dismiss();
                Toast.makeText(mediaViewActivity, mediaViewActivity.getString(R.string.file_rename_successful), Toast.LENGTH_SHORT).show();
            }
        }
        // Posted whatever the outcome, including empty input and a failed rename. It runs on the
        // main thread 100 ms later with code 8 and the activity.
        new Handler(Looper.getMainLooper()).postDelayed(new ContextDelayTask(8, mediaViewActivity), 100);
    }
}
