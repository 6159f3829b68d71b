package app.ui.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.R;

import player.BasePlayer;
import player.ExoPlayerImpl;
import player.Player;

import tracks.CoroutineContext;

import common.DialogPresenter;
import refs.StringRef;
import selection.PlayerParams;
import selection.PlayerParamsBuilder;
import selection.TrackOverride;
import controls.DialogBinding;
import controls.MediaItem;
import text.StringsKt;
import intrinsics.Intrinsics;
import mapping.TrackMapper;

/**
 * Kind 0 opens the rename dialog; every other kind applies a track override. For kind 0 the
 * arguments are activity, filePath, fileName, currentFile.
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
        switch (i) {
            case 0:
                MediaViewActivity mediaViewActivity = (MediaViewActivity) first;
                StringRef filePath = (StringRef) second;
                StringRef fileName = (StringRef) third;
                StringRef currentFile = (StringRef) obj;

                int i2 = MediaViewActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter("this$0", mediaViewActivity);
                Intrinsics.checkNotNullParameter("$filePath", filePath);
                Intrinsics.checkNotNullParameter("$fileName", fileName);
                Intrinsics.checkNotNullParameter("$currentFile", currentFile);
                String str = (String) filePath.element;
                String str2 = (String) fileName.element;
                FileRenameUpdater fileRenameListener = new FileRenameUpdater(filePath, fileName, mediaViewActivity, currentFile);
                Intrinsics.checkNotNullParameter("currentFilePath", str);
                Intrinsics.checkNotNullParameter("currentFileName", str2);
                EditText editText = new EditText(mediaViewActivity);
                StringRef stringRef = new StringRef();
                // With an empty path, the field and the extension both stay empty, so a rename
                // appends no extension.
                if (str.length() > 0) {
                    // Start after the last slash, so "/a/b/clip.mp4" gives "clip.mp4".
                    int lastIndexOf = StringsKt.lastIndexOf(str, "/", 6) + 1;
                    String substring = str.substring(lastIndexOf);
                    Intrinsics.checkNotNullExpressionValue("this as java.lang.String).substring(startIndex)", substring);
                    // Detect a known extension so that only the base name is offered for editing
                    String str3 = ".mp4";
                    // Only .mp4, .mp3 and .jpg are recognised. Any other file shows its full name
                    // and gets an empty extension.
                    if (!StringsKt.endsWith(str, ".mp4")) {
                        if (!StringsKt.endsWith(str, ".mp3")) {
                            str3 = ".jpg";
                            if (!StringsKt.endsWith(str, ".jpg")) {
                                str3 = "";
                            }
                        } else {
                            str3 = ".mp3";
                        }
                    }
                    stringRef.element = str3;
                    // The extension is removed from the name shown for editing, so "clip.mp4" is
                    // shown as "clip".
                    editText.setText(StringsKt.replace(substring, str3, ""));
                }
                Dialog dialog = new Dialog(mediaViewActivity);
                dialog.setContentView(R.layout.rename_file_dialog);
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // This replaces the transparent background set just above. The outline
                    // drawable is what ends up shown.
                    window2.setBackgroundDrawableResource(R.drawable.round_outline);
                }
                dialog.setCancelable(false);
                View findViewById = dialog.findViewById(R.id.txt_cancel);
                Intrinsics.checkNotNullExpressionValue("dialog.findViewById(R.id.txt_cancel)", findViewById);
                TextView textView = (TextView) findViewById;
                View findViewById2 = dialog.findViewById(R.id.txt_save);
                Intrinsics.checkNotNullExpressionValue("dialog.findViewById(R.id.txt_save)", findViewById2);
                TextView textView2 = (TextView) findViewById2;
                View findViewById3 = dialog.findViewById(R.id.edit_text);
                Intrinsics.checkNotNullExpressionValue("dialog.findViewById(R.id.edit_text)", findViewById3);
                EditText editText2 = (EditText) findViewById3;
                // The text is copied from a detached scratch EditText into the dialog's own field.
                editText2.setText(editText.getText());
                textView2.setOnClickListener(new RenameConfirmClickListener(editText2, str, stringRef, fileRenameListener, mediaViewActivity, dialog));
                textView.setOnClickListener(new DismissDialogClickListener(dialog,1));
                // Showing a dialog on a finishing or destroyed activity fails, so in that case the
                // dialog is built but never shown.
                if (!mediaViewActivity.isFinishing() && !mediaViewActivity.isDestroyed()) {
                    dialog.show();
                }
                dialog.setCancelable(false);
                return;
            default:

                DialogPresenter dialogPresenter = (DialogPresenter) first;
                Player player = (Player) second;
                CoroutineContext coroutineContext = (CoroutineContext) third;
                MediaItem mediaItem = (MediaItem) obj;

                dialogPresenter.getClass();

                BasePlayer basePlayer = (BasePlayer) player;
                // Nothing happens unless the player reports command 29 as available.
                if (!basePlayer.isCommandAvailable(29)) {
                    return;
                }
                ExoPlayerImpl exoPlayerImpl = (ExoPlayerImpl) basePlayer;
                PlayerParams trackSelectionParameters = exoPlayerImpl.getTrackSelectionParameters();
                trackSelectionParameters.getClass();
                // Starts from the current parameters so existing settings are kept, then adds the
                // override.
                PlayerParamsBuilder builder = new PlayerParamsBuilder(trackSelectionParameters);
                builder.addOverride(new TrackOverride(coroutineContext, TrackMapper.map(mediaItem.tracks)));
                builder.setPreferredGroup(mediaItem.item.media.group);
                exoPlayerImpl.setTrackSelectionParameters(new PlayerParams(builder));
                // The seek happens after the new parameters are applied, then the dialog is
                // closed.
                dialogPresenter.seekTo(mediaItem.position);
                ((DialogBinding) dialogPresenter.binding).dialog.dismiss();
        }
    }
}
