/*
 * Builds the file list from the first extra that holds an ArrayList and pages through it with a
 * PagerAdapter that inflates one view per file. The pager opens on the index chosen by
 * startPosition. Each page loads its file with Glide, and .mp4 files keep a play control that
 * hands the file to another app. The menu actions read the file at the pager's current item and
 * pass it to SavedVideos.onFileAction.
 */
package com.ixvanor.whatstatus.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Utils.Utils;
import com.ixvanor.whatstatus.adapters.SavedImgsVids;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_business;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_business_pr;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_pr;
import com.ixvanor.whatstatus.adapters.Saved_allImgs;
import com.ixvanor.whatstatus.fragments.Img_SavedAll;
import com.ixvanor.whatstatus.fragments.Saved_Img;
import com.ixvanor.whatstatus.fragments.Saved_Img_business;
import com.ixvanor.whatstatus.fragments.Saved_Img_businues_pr;
import com.ixvanor.whatstatus.fragments.Saved_Img_pr;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Shows the saved files one page each, opened at the tapped one. Started by the saved images
 * screens (for result, request 99) and by their adapters with the source as key = value
 * ("Wtsap", "Wtsap_businuess", "Wtsap_paralel", "Wtsap_businuess_paralel", "save_ALL") and the
 * files as "filterlist" (search results), "sortlist" or "Simplelist". The tapped file is named
 * by "Img_path" / "Vid_path" when given; otherwise it is the position the caller stored: the
 * screen's static after a search ("filterdata"), else the adapter's static. The bar shares,
 * reposts or deletes the file shown; after a delete the result is RESULT_OK.
 */
public class SavedImages extends AppCompatActivity {

    private ArrayList<File> list;
    private ViewPager pager;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_images);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        Intent intent = getIntent();
        // The extras are tried in a fixed order: filterlist, then sortlist, then Simplelist. The
        // instanceof checks also reject a null extra, so a missing key falls through to the next
        // one.
        Serializable files = intent.getSerializableExtra("filterlist");
        if (!(files instanceof ArrayList)) {
            files = intent.getSerializableExtra("sortlist");
        }
        if (!(files instanceof ArrayList)) {
            files = intent.getSerializableExtra("Simplelist");
        }
        list = files instanceof ArrayList ? (ArrayList<File>) files : new ArrayList<>();
        // An empty or absent list closes the viewer before the pager exists, so no page ever
        // indexes into an empty list.
        if (list.isEmpty()) {
            finish();
            return;
        }

        int position = startPosition(intent);
        pager = findViewById(R.id.saved_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                View page = LayoutInflater.from(SavedImages.this).inflate(R.layout.saved_image_page, container, false);
                File file = list.get(i);
                Glide.with(SavedImages.this).load(file).into((ImageView) page.findViewById(R.id.page_image));
                View play = page.findViewById(R.id.page_play);
                // Only the .mp4 suffix selects video handling, and the check is case-sensitive.
                // Any other name, including .MP4, gets an image page with the play control hidden.
                if (file.getName().endsWith(".mp4")) {
                    play.setOnClickListener(v -> playVideo(file));
                } else {
                    play.setVisibility(View.GONE);
                }
                // The page is both added to the container and returned as the key object. That is
                // why isViewFromObject compares by identity and destroyItem can cast the key back
                // to a View.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // The stored position may be out of range, so it is clamped to 0..size-1. With 5 files, a
        // saved 7 opens page 4 and -1 opens page 0. Passing false skips the scroll animation.
        pager.setCurrentItem(Math.max(0, Math.min(position, list.size() - 1)), false);
    }

    private int startPosition(Intent intent) {
        // A named file wins over any stored position. The match is on the file name only, and the
        // first file with that name is chosen.
        String name = intent.getStringExtra("Img_path");
        if (name == null) {
            name = intent.getStringExtra("Vid_path");
        }
        if (name != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(name)) {
                    return i;
                }
            }
        }
        // With no source key present, the fallback is Saved_Img or SavedImgsVids, chosen by
        // filterdata like every other pair.
        boolean fromScreen = intent.hasExtra("filterdata");
        if (intent.hasExtra("Wtsap_businuess")) {
            return fromScreen ? Saved_Img_business.psnnnb1 : SavedImgsVids_business.psnnnb1;
        } else if (intent.hasExtra("Wtsap_paralel")) {
            return fromScreen ? Saved_Img_pr.psnnn2 : SavedImgsVids_pr.psnnn2;
        } else if (intent.hasExtra("Wtsap_businuess_paralel")) {
            return fromScreen ? Saved_Img_businues_pr.psnnnb2 : SavedImgsVids_business_pr.psnnnb2;
        } else if (intent.hasExtra("save_ALL")) {
            return fromScreen ? Img_SavedAll.psnnn3 : Saved_allImgs.psnnn3;
        }
        return fromScreen ? Saved_Img.psnnn1 : SavedImgsVids.psnnn1;
    }

    private void playVideo(File file) {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // The file is exposed through the FileProvider authority formed from the package name plus
        // .provider. The read grant lets the receiving player open it.
        view.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", file), "video/*");
        view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(view);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_viewer_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The file comes from the pager's current item, so the action applies to the page on
        // screen rather than the one first opened.
        File file = list.get(pager.getCurrentItem());
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return SavedVideos.onFileAction(this, id, file) || super.onOptionsItemSelected(item);
    }
}
