package app.runnables;

import java.io.File;

import app.ui.MediaViewHolder;
import com.ixvanor.whatstatus.R;

/** Posted on the main thread after a save: marks the row saved once the saved file exists. */
public final class PostRunnable implements Runnable {
    public final Object owner;
    public final File savedFile;
    public final Object holder;
    public final int mode;

    public PostRunnable(Object owner, File savedFile, Object holder, int mode) {
        this.owner = owner;
        this.savedFile = savedFile;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (savedFile.exists()) {
            MediaViewHolder mediaHolder = (MediaViewHolder) holder;
            mediaHolder.saveIcon.setImageResource(R.drawable.downlaoded_item_icon);
            mediaHolder.saveLabel.setText(R.string.saved);
        }
    }
}
