package com.ixvanor.whatstatus.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.fragments.Saved_videos;
import com.ixvanor.whatstatus.fragments.Saved_videos_businuess;
import com.ixvanor.whatstatus.fragments.Saved_videos_businuess_pr;
import com.ixvanor.whatstatus.fragments.Saved_videos_pr;
import com.ixvanor.whatstatus.fragments.Video_SavedAll;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays a saved video. Started for result (request 99) by the saved videos screens with
 * "filterlist" (the files shown) and the source as key = value: "Wtsap", "Wtsap_businuess",
 * "Wtsap_paralel", "Wtsap_businuess_paralel" or "save_ALL"; the tapped position is the static
 * the source's screen set before starting (Saved_videos.pos1, Saved_videos_businuess.pos3,
 * Saved_videos_pr.pos2, Saved_videos_businuess_pr.pos4, Video_SavedAll.pos5). The bar shares,
 * reposts or deletes the video; after a delete the result is RESULT_OK.
 */
public class SavedVideos extends AppCompatActivity {

    private VideoView videoView;
    private ArrayList<File> list;
    private int position;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        list = (ArrayList<File>) intent.getSerializableExtra("filterlist");
        if (intent.hasExtra("Wtsap_businuess")) {
            position = Saved_videos_businuess.pos3;
        } else if (intent.hasExtra("Wtsap_paralel")) {
            position = Saved_videos_pr.pos2;
        } else if (intent.hasExtra("Wtsap_businuess_paralel")) {
            position = Saved_videos_businuess_pr.pos4;
        } else if (intent.hasExtra("save_ALL")) {
            position = Video_SavedAll.pos5;
        } else {
            position = Saved_videos.pos1;
        }
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }
        position = Math.max(0, Math.min(position, list.size() - 1));

        videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        mediaController.setPrevNextListeners(v -> step(1), v -> step(-1));
        videoView.setMediaController(mediaController);
        play();
    }

    private void step(int by) {
        int next = position + by;
        if (next >= 0 && next < list.size()) {
            position = next;
            // the list screens drop the row at "index" when a delete here reports back
            getSharedPreferences("settings_prefs", MODE_PRIVATE).edit().putInt("index", position).apply();
            play();
        }
    }

    private void play() {
        videoView.setVideoURI(Uri.fromFile(list.get(position)));
        videoView.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_viewer_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        File file = list.get(position);
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return onFileAction(this, id, file) || super.onOptionsItemSelected(item);
    }

    /** Share, repost and delete of the file a saved viewer (SavedImages, SavedVideos) shows. */
    static boolean onFileAction(AppCompatActivity activity, int id, File file) {
        if (id == R.id.share) {
            Utils.Sharefor10(file.getPath(), activity);
            return true;
        } else if (id == R.id.repost) {
            repost(activity, file.getPath());
            return true;
        } else if (id == R.id.delete) {
            // on yes the file goes and RESULT_OK tells the list to drop the row
            confirmDelete(activity, () -> {
                Utils.Delete(file.getPath(), null, activity);
                activity.setResult(RESULT_OK);
                activity.finish();
            });
            return true;
        }
        return false;
    }

    /** Reposts a saved file through the app it came from, as the folder it was saved in tells. */
    public static void repost(Context context, String path) {
        if (path.contains("StatusSaver_GT_Business")) {
            Utils.DialogSavedRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt_busniess), context.getString(R.string.repost), path, "com.whatsapp.w4b");
        } else {
            Utils.DialogSavedRepost(context, context.getString(R.string.repost), context.getString(R.string.repost_txt), context.getString(R.string.repost), path, "com.whatsapp");
        }
    }

    /** Asks with the delete dialog; on yes runs onDelete and closes the dialog. */
    public static void confirmDelete(Context context, Runnable onDelete) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.delete_dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView cancel = dialog.findViewById(R.id.txt_cancel);
        TextView delete = dialog.findViewById(R.id.txt_delete);
        cancel.setOnClickListener(v -> dialog.dismiss());
        delete.setOnClickListener(v -> {
            onDelete.run();
            dialog.dismiss();
        });
        dialog.show();
    }
}
