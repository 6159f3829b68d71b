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

import arrays.ArrayUtils;
import tasks.ContextDelayTask;
import functions.Function2;
import refs.StringRef;
import text.StringsKt;
import intrinsics.Intrinsics;

/**
 * Save button of the rename dialog. The new name is the trimmed input placed in the old parent
 * folder, with the extension detected earlier appended.
 */
public final class RenameConfirmClickListener implements View.OnClickListener {
    public final EditText editText;
    public final String currentPath;
    public final StringRef extensionHolder;
    public final Function2 renameCallback;
    public final MediaViewActivity activity;
    public final Dialog dialog;
    public RenameConfirmClickListener(EditText editText, String str, StringRef stringRef, FileRenameUpdater fileRenameListener, MediaViewActivity mediaViewActivity, Dialog dialog) {
        this.editText = editText;
        this.currentPath = str;
        this.extensionHolder = stringRef;
        this.renameCallback = fileRenameListener;
        this.activity = mediaViewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = MediaViewActivity.NO_FLAG;
        EditText editText = this.editText;
        Intrinsics.checkNotNullParameter("$edit1", editText);
        String currentPath = this.currentPath;
        Intrinsics.checkNotNullParameter("$currentFilePath", currentPath);
        StringRef extensionHolder1 = this.extensionHolder;
        Intrinsics.checkNotNullParameter("$extension", extensionHolder1);
        Function2 renameCallback = this.renameCallback;
        Intrinsics.checkNotNullParameter("$onRenameSuccess", renameCallback);
        MediaViewActivity mediaViewActivity = this.activity;
        Intrinsics.checkNotNullParameter("this$0", mediaViewActivity);
        Dialog dialog2 = this.dialog;
        Intrinsics.checkNotNullParameter("$dialog", dialog2);
        String obj = StringsKt.trim(editText.getText().toString()).toString();
        // Empty or whitespace-only input leaves the dialog open and renames nothing. The delayed
        // task below still runs.
        if (obj.length() > 0) {

            // New path keeps the parent folder and the original extension
            String substring = currentPath.substring(0, StringsKt.lastIndexOf(currentPath, "/", 6));
            Intrinsics.checkNotNullExpressionValue("this as java.lang.String\u2026ing(startIndex, endIndex)", substring);

            // For example, "/a/b/old.mp4" with input "new" and extension ".mp4" gives
            // "/a/b/new.mp4".
            String str = substring + "/" + obj + extensionHolder1.element;
            File file = new File(str);
            File file2 = new File(currentPath);
            // Only the callback and the fileList update depend on renameTo. The dialog closes and
            // the toast shows in either case.
            if (file2.renameTo(file)) {
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue("newFile.name", name);
                renameCallback.invoke(str,name);
                String[] fileList = mediaViewActivity.fileList();
                Intrinsics.checkNotNullExpressionValue("it", fileList);
                int indexOf = ArrayUtils.indexOf(fileList, currentPath);
                if (indexOf != -1) {
                    fileList[indexOf] = file.getAbsolutePath();
                }
            }

            dialog2.dismiss();
            Toast.makeText(mediaViewActivity, mediaViewActivity.getString(R.string.file_rename_successful), 0).show();
        }
        // Posted 100 ms later on the main thread after every click, whatever the input.
        new Handler(Looper.getMainLooper()).postDelayed(new ContextDelayTask(8, mediaViewActivity), 100);
    }
}
