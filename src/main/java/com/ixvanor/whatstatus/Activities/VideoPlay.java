/*
 * Plays one status video in a VideoView and lets the media controller step through the paths
 * passed with it. path always holds the item being played: onCreate sets it from the intent, step
 * replaces it from mylist, and play turns it into a URI with uriOf. That same string drives
 * saving, sharing and reposting. The menu picks the copy helper and repost package from whichever
 * source key the intent carries.
 */
package com.ixvanor.whatstatus.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.ixvanor.whatstatus.Helper;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays a status video. Started by the status video adapters (Video.viewThumbnailvideo) with
 * "pos" (the path, or the document URI string on Android 11+), "position" and "mylist" (the
 * paths of the list, to step to the previous / next video), and the source as key = value:
 * "Wtsap", "Wtsap_business", "Wtsap_paralel" or "Wtsap_businuess_paralel". The bar saves the
 * video into the source's StatusSaver_GT* folder, shares it or reposts it.
 */
public class VideoPlay extends AppCompatActivity {

    private VideoView videoView;
    private ArrayList<String> mylist;
    private int position;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        path = intent.getStringExtra("pos");
        mylist = intent.getStringArrayListExtra("mylist");
        // position defaults to 0 when absent and is used only to index mylist in step. It must
        // match path's index in that list for previous and next to move from the right place.
        position = intent.getIntExtra("position", 0);

        videoView = findViewById(R.id.video_view);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        // Without a list, the previous and next buttons get no listeners, so only the single video
        // named by pos plays.
        if (mylist != null && !mylist.isEmpty()) {
            mediaController.setPrevNextListeners(v -> step(1), v -> step(-1));
        }
        videoView.setMediaController(mediaController);
        play();
    }

    private void step(int by) {
        int next = position + by;
        // Moves only within the list bounds, so a press at the first or last video does nothing.
        // For example, with 3 paths at position 2, next computes 3 and is ignored.
        if (mylist != null && next >= 0 && next < mylist.size()) {
            position = next;
            path = mylist.get(position);
            play();
        }
    }

    private void play() {
        videoView.setVideoURI(uriOf(path));
        videoView.start();
    }

    /** A document URI string stays a URI; a file path is read as a file. */
    private static Uri uriOf(String path) {
        // Strings starting with content: are parsed as URIs. Anything else is treated as a file
        // system path and becomes a file URI.
        return path.startsWith("content:") ? Uri.parse(path) : Uri.fromFile(new File(path));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        for (int i = 0; i < menu.size(); i++) {
            // Every item is forced into the action bar, overriding what the menu resource sets.
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        // while auto-save is on the statuses are saved already
        String switchdata = getSharedPreferences("MyPrefs_Auto", MODE_PRIVATE).getString("SWenable", null);
        // Saving is hidden only when the stored string contains SWenable; a missing value leaves
        // the item visible.
        menu.findItem(R.id.download).setVisible(switchdata == null || !switchdata.contains("SWenable"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        Intent intent = getIntent();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.download) {
            File file = new File(path);
            // Each source key picks its own copy helper, and the default transfer is used when no
            // key matches. The toast shows only when the helper reports success.
            boolean copied;
            if (intent.hasExtra("Wtsap_business")) {
                copied = Helper.transfer_businuess(file);
            } else if (intent.hasExtra("Wtsap_paralel")) {
                copied = Helper.transfer_parallel(file);
            } else if (intent.hasExtra("Wtsap_businuess_paralel")) {
                copied = Helper.transfer_businessparalel(file);
            } else {
                copied = Helper.transfer(file);
            }
            if (copied) {
                Toast.makeText(this, getString(R.string.toast_saved), Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.share) {
            // A content URI is shared as is. A file path needs a FileProvider URI plus a read
            // grant so the chosen app can open it.
            Uri uri = path.startsWith("content:") ? Uri.parse(path)
                    : FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.recommend) + " " + getString(R.string.appname)
                    + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.share_via)));
            return true;
        } else if (id == R.id.repost) {
            // The business and business parallel sources repost to the business package, the
            // others to the standard one. Between the standard and parallel sources, only the
            // dialog text differs.
            if (intent.hasExtra("Wtsap_business")) {
                Utils.DialogRecentRepost(this, getString(R.string.repost), getString(R.string.repost_txt_busniess), getString(R.string.repost), path, "com.whatsapp.w4b");
            } else if (intent.hasExtra("Wtsap_paralel")) {
                Utils.DialogRecentRepost(this, getString(R.string.repost), getString(R.string.repost_txt_paralel), getString(R.string.repost), path, "com.whatsapp");
            } else if (intent.hasExtra("Wtsap_businuess_paralel")) {
                Utils.DialogRecentRepost(this, getString(R.string.repost), getString(R.string.repost_txt_paralel_business), getString(R.string.repost), path, "com.whatsapp.w4b");
            } else {
                Utils.DialogRecentRepost(this, getString(R.string.repost), getString(R.string.repost_txt), getString(R.string.repost), path, "com.whatsapp");
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
