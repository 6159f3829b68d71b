/*
 * Builds and shows the rename dialog for a media file when a view is clicked. The four constructor
 * slots hold untyped objects whose meaning depends on the kind: kind 0 casts them to the activity
 * and three ObjectRef holders, so a caller must pass exactly those types. The current name is
 * split into an editable base name and a kept extension, and the extension goes into a fresh
 * ObjectRef. That holder and a FileRenameUpdater are handed to RenameConfirmClickListener, which
 * renames on Save, while Cancel is wired to DismissDialogClickListener.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.R;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 opens the rename dialog. Its arguments are activity, filePath, fileName, currentFile.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public DialogActionClickListener(Object a, Object b, Object c, Object d, int i) {
        this.kind = i;
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Only kind 0 has a branch; a listener built with any other kind does nothing on click.
        switch (i) {
            case 0:
                MediaViewActivity mediaViewActivity = (MediaViewActivity) first;
                ObjectRef filePath = (ObjectRef) second;
                ObjectRef fileName = (ObjectRef) third;
                ObjectRef currentFile = (ObjectRef) obj;

                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                Intrinsics.checkNotNullParameter(filePath, "$filePath");
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                Intrinsics.checkNotNullParameter(currentFile, "$currentFile");
                String str = (String) filePath.element;
                String str2 = (String) fileName.element;
                // The updater receives the same holder objects as this listener, not copies of
                // their current strings.
                FileRenameUpdater fileRenameListener = new FileRenameUpdater(filePath, fileName, mediaViewActivity, currentFile);
                Intrinsics.checkNotNullParameter(str, "currentFilePath");
                Intrinsics.checkNotNullParameter(str2, "currentFileName");
                // This EditText is never shown; it only carries the proposed base name until it is
                // copied into the dialog's own field.
                EditText editText = new EditText(mediaViewActivity);
                ObjectRef stringRef = new ObjectRef();
                // With an empty path the field stays blank and the extension holder keeps its
                // unset element.
                if (str.length() > 0) {
                    int lastIndexOf = str.lastIndexOf("/") + 1;
                    String substring = str.substring(lastIndexOf);
                    Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                    // Detect a known extension so that only the base name is offered for editing
                    String str3 = ".mp4";
                    // Checks are case-sensitive and run in the order .mp4, .mp3, .jpg. Example:
                    // "/st/clip.mp4" gives the substring "clip.mp4", the extension ".mp4" and the
                    // field text "clip". "/st/pic.png" matches none, so the extension is empty and
                    // the full "pic.png" is offered.
                    if (!StringsKt.endsWith(str, ".mp4", false)) {
                        if (!StringsKt.endsWith(str, ".mp3", false)) {
                            str3 = ".jpg";
                            if (!StringsKt.endsWith(str, ".jpg", false)) {
                                str3 = "";
                            }
                        } else {
                            str3 = ".mp3";
                        }
                    }
                    stringRef.element = str3;
                    editText.setText(substring.substring(0, substring.length() - str3.length()));
                }
                Dialog dialog = new Dialog(mediaViewActivity);
                dialog.setContentView(R.layout.rename_file_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawableResource(R.drawable.round_outline);
                }
                // The dialog cannot be closed by back press or an outside touch; only Cancel or a
                // successful Save closes it.
                dialog.setCancelable(false);
                View findViewById = dialog.findViewById(R.id.txt_cancel);
                Intrinsics.checkNotNullExpressionValue(findViewById, "dialog.findViewById(R.id.txt_cancel)");
                TextView textView = (TextView) findViewById;
                View findViewById2 = dialog.findViewById(R.id.txt_save);
                Intrinsics.checkNotNullExpressionValue(findViewById2, "dialog.findViewById(R.id.txt_save)");
                TextView textView2 = (TextView) findViewById2;
                View findViewById3 = dialog.findViewById(R.id.edit_text);
                Intrinsics.checkNotNullExpressionValue(findViewById3, "dialog.findViewById(R.id.edit_text)");
                EditText editText2 = (EditText) findViewById3;
                editText2.setText(editText.getText());
                textView2.setOnClickListener(new RenameConfirmClickListener(editText2, str, stringRef, fileRenameListener, mediaViewActivity, dialog));
                textView.setOnClickListener(new DismissDialogClickListener(dialog,1));
                // Showing a dialog on a finishing or destroyed activity would fail, so in that
                // case the dialog is built but not shown.
                if (!mediaViewActivity.isFinishing() && !mediaViewActivity.isDestroyed()) {
                    dialog.show();
                }
                dialog.setCancelable(false);
                return;
        }
    }
}
