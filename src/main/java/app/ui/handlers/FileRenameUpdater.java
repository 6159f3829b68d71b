package app.ui.handlers;

import android.widget.TextView;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * onRenameSuccess(newPath, newName) of the viewer's rename dialog: the viewer's path and name holders (used by
 * share, set as, delete and the next rename) and its heading follow the renamed file.
 */
public final class FileRenameUpdater extends Lambda implements Function2 {
    public final ObjectRef filePath;
    public final ObjectRef fileName;
    public final MediaViewActivity activity;
    public final ObjectRef currentFile;

    public FileRenameUpdater(ObjectRef filePath, ObjectRef fileName, MediaViewActivity activity, ObjectRef currentFile) {
        super(2);
        this.filePath = filePath;
        this.fileName = fileName;
        this.activity = activity;
        this.currentFile = currentFile;
    }

    @Override
    public Object invoke(Object newPath, Object newName) {
        filePath.element = newPath;
        fileName.element = newName;
        currentFile.element = newPath;
        ((TextView) activity.getBinding().heading).setText((CharSequence) newName);
        return Unit.INSTANCE;
    }
}
