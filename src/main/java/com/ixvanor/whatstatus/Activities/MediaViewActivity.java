package com.ixvanor.whatstatus.Activities;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import callbacks.LauncherCallback;

import com.ixvanor.whatstatus.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.play_billing.o0_2;

import databinding.ActivityMediaViewBinding;

import e.h_2;

import e0.b_2;
import e0.f_2;

import f.d_2;

import g9.c0_2;

import h.m_2;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.MediaActionClickListener;
import app.ui.handlers.MediaActionClickListener2;

import id.p_2;

import java.io.File;

import o5.d1_2;
import o5.d2_2;
import o5.e0_2;
import o5.e_2;
import o5.t_2;

import storage.StatusFolders;

import utils.SharedPreferencesUtils;

import va.q1_2;

/**
 * Full-screen viewer for one status or saved item, described by the intent extras "fileItem",
 * "name", "savedItems" and "whats". Items passing the .mp4 check are played in videoView and
 * everything else is loaded into imageView. Which of save, set-as, delete and rename are shown
 * depends on whether the item is a saved one.
 */
public final class MediaViewActivity extends m_2 {
    public ActivityMediaViewBinding binding;
    public File savedFile;
    public boolean isLoaded;
    public h_2 resultLauncher;
    /**
     * Starts as "" and is assigned only in the non-saved branch of onCreate, so for saved items it
     * stays empty.
     */
    public String savePath;
    public static final int NO_FLAG = 0;

    public MediaViewActivity() {
        savePath = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppThemeMediaView);
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_media_view, null, false);
        // Every view below is required. Before each lookup, root is set to the id about to be
        // checked. If a lookup comes back null, control falls through all the nested ifs to the
        // throw at the end of onCreate, which then names that id.
        int root = R.id.Image_view;
        ImageView imageView = (ImageView)c0_2.j(inflate, R.id.Image_view);
        if (imageView != null) {
            root = R.id.backArrow;
            ImageView backArrow = (ImageView)c0_2.j(inflate, R.id.backArrow);
            if (backArrow != null) {
                root = R.id.btn_save;
                ConstraintLayout btnSave = (ConstraintLayout)c0_2.j(inflate, R.id.btn_save);
                if (btnSave != null) {
                    root = R.id.consOptions2;
                    ConstraintLayout consOptions2 = (ConstraintLayout)c0_2.j(inflate, R.id.consOptions2);
                    if (consOptions2 != null) {
                        root = R.id.delete;
                        ConstraintLayout delete = (ConstraintLayout)c0_2.j(inflate, R.id.delete);
                        if (delete != null) {
                            root = R.id.deleteImg;
                            ImageView deleteImg = (ImageView)c0_2.j(inflate, R.id.deleteImg);
                            if (deleteImg != null) {
                                root = R.id.deleteText;
                                TextView deleteText = (TextView)c0_2.j(inflate, R.id.deleteText);
                                if (deleteText != null) {
                                    root = R.id.heading;
                                    TextView heading = (TextView)c0_2.j(inflate, R.id.heading);
                                    if (heading != null) {
                                        // The inflated view itself is the root ConstraintLayout.
                                        // It is passed to the binding twice, as the root and as
                                        // its own entry.
                                        ConstraintLayout rootLayout = (ConstraintLayout)inflate;
                                        root = R.id.rename;
                                        ImageView rename = (ImageView)c0_2.j(inflate, R.id.rename);
                                        if (rename != null) {
                                            root = R.id.repost;
                                            ConstraintLayout repost = (ConstraintLayout)c0_2.j(inflate, R.id.repost);
                                            if (repost != null) {
                                                root = R.id.repost_icon;
                                                ImageView repostIcon = (ImageView)c0_2.j(inflate, R.id.repost_icon);
                                                if (repostIcon != null) {
                                                    root = R.id.repostt;
                                                    TextView repostText = (TextView)c0_2.j(inflate, R.id.repostt);
                                                    if (repostText != null) {
                                                        root = R.id.savee;
                                                        TextView saveText = (TextView)c0_2.j(inflate, R.id.savee);
                                                        if (saveText != null) {
                                                            root = R.id.saveim;
                                                            ImageView saveIcon = (ImageView)c0_2.j(inflate, R.id.saveim);
                                                            if (saveIcon != null) {
                                                                root = R.id.setAs;
                                                                ConstraintLayout setAs = (ConstraintLayout)c0_2.j(inflate, R.id.setAs);
                                                                if (setAs != null) {
                                                                    root = R.id.share_icon;
                                                                    ImageView shareIcon = (ImageView)c0_2.j(inflate, R.id.share_icon);
                                                                    if (shareIcon != null) {
                                                                        root = R.id.sharee;
                                                                        TextView shareText = (TextView)c0_2.j(inflate, R.id.sharee);
                                                                        if (shareText != null) {
                                                                            root = R.id.shreapp;
                                                                            ConstraintLayout shareApp = (ConstraintLayout)c0_2.j(inflate, R.id.shreapp);
                                                                            if (shareApp != null) {
                                                                                root = R.id.shreapp_icon;
                                                                                ImageView shareAppIcon = (ImageView)c0_2.j(inflate, R.id.shreapp_icon);
                                                                                if (shareAppIcon != null) {
                                                                                    root = R.id.shreappt;
                                                                                    TextView shareAppText = (TextView)c0_2.j(inflate, R.id.shreappt);
                                                                                    if (shareAppText != null) {
                                                                                        root = R.id.videoView;
                                                                                        StyledPlayerView videoView = (StyledPlayerView)c0_2.j(inflate, R.id.videoView);
                                                                                        if (videoView != null) {
                                                                                            root = R.id.view0;
                                                                                            View view0 = c0_2.j(inflate, R.id.view0);
                                                                                            if (view0 != null) {
                                                                                                root = R.id.view1;
                                                                                                View view1 = c0_2.j(inflate, R.id.view1);
                                                                                                if (view1 != null) {
                                                                                                    root = R.id.view2;
                                                                                                    View view2 = c0_2.j(inflate, R.id.view2);
                                                                                                    if (view2 != null) {
                                                                                                        root = R.id.view3;
                                                                                                        View view3 = c0_2.j(inflate, R.id.view3);
                                                                                                        if (view3 != null) {
                                                                                                            root = R.id.whatsapp_icon;
                                                                                                            ImageView whatsappIcon = (ImageView)c0_2.j(inflate, R.id.whatsapp_icon);
                                                                                                            if (whatsappIcon != null) {
                                                                                                                // binding is assigned only after every lookup above
                                                                                                                // succeeded; until then getBinding() throws.
                                                                                                                this.binding = new ActivityMediaViewBinding(rootLayout, imageView, backArrow, btnSave, consOptions2, delete, deleteImg, deleteText, heading, rootLayout, rename, repost, repostIcon, repostText, saveText, saveIcon, setAs, shareIcon, shareText, shareApp, shareAppIcon, shareAppText, videoView, view0, view1, view2, view3, whatsappIcon);
                                                                                                                ActivityMediaViewBinding viewBinding = this.getBinding();
                                                                                                                int bindingType = viewBinding.bindingType;
                                                                                                                Object rootView = viewBinding.rootView;
                                                                                                                ConstraintLayout contentView;
                                                                                                                switch (bindingType) {
                                                                                                                    case 0:
                                                                                                                        contentView = (ConstraintLayout)rootView;
                                                                                                                        break;
                                                                                                                    default:
                                                                                                                        contentView = (ConstraintLayout)rootView;
                                                                                                                        break;
                                                                                                                }
                                                                                                                this.setContentView(contentView);
                                                                                                                // Clearing all system UI flags also drops any
                                                                                                                // light-status-bar flag, so the status bar icons
                                                                                                                // stay light over the black color set next.
                                                                                                                this.getWindow().getDecorView().setSystemUiVisibility(0);
                                                                                                                Window window = this.getWindow();
                                                                                                                Object colorLock = f_2.a;
                                                                                                                window.setStatusBarColor(b_2.a(this, R.color.black));
                                                                                                                ((ImageView)this.getBinding().backArrow).setOnClickListener(new ActionClickListener(1, this));
                                                                                                                Configuration configuration = this.getResources().getConfiguration();
                                                                                                                ta.h_2.j("getResources().configuration", configuration);
                                                                                                                // In right-to-left layouts the back arrow is turned
                                                                                                                // 180 degrees so it points toward the start edge.
                                                                                                                if (configuration.getLayoutDirection() == 1) {
                                                                                                                    ((ImageView)this.getBinding().backArrow).setRotation(180.0F);
                                                                                                                }

                                                                                                                p_2 fileItem = new p_2();
                                                                                                                // String.valueOf turns a missing extra into the text
                                                                                                                // "null" rather than null. Later code never sees
                                                                                                                // null here, but it may see that literal string.
                                                                                                                fileItem.z = String.valueOf(this.getIntent().getStringExtra("fileItem"));
                                                                                                                p_2 name = new p_2();
                                                                                                                name.z = String.valueOf(this.getIntent().getStringExtra("name"));
                                                                                                                p_2 uri = new p_2();
                                                                                                                // This is a separate holder that starts with the
                                                                                                                // same string as fileItem. Delete is wired to uri,
                                                                                                                // while rename receives fileItem, name and uri
                                                                                                                // together.
                                                                                                                uri.z = fileItem.z;
                                                                                                                // Any value other than "saved", including a missing
                                                                                                                // extra (which becomes "null"), takes the status
                                                                                                                // branch below.
                                                                                                                String savedItems = String.valueOf(this.getIntent().getStringExtra("savedItems"));
                                                                                                                // Saved files can be renamed and deleted, statuses can only be saved
                                                                                                                if (ta.h_2.b(savedItems, "saved")) {
                                                                                                                    ((ConstraintLayout)this.getBinding().btnSave).setVisibility(8);
                                                                                                                    ((View)this.getBinding().saveDivider).setVisibility(8);
                                                                                                                    ((ImageView)this.getBinding().rename).setVisibility(0);
                                                                                                                    ((TextView)this.getBinding().heading).setText((CharSequence)name.z);
                                                                                                                    // Saved videos also lose "set as", so it stays
                                                                                                                    // visible only for saved items that fail the .mp4
                                                                                                                    // check.
                                                                                                                    if (pd.h_2.N((String)fileItem.z, ".mp4")) {
                                                                                                                        ((ConstraintLayout)this.getBinding().setAs).setVisibility(8);
                                                                                                                        ((View)this.getBinding().setAsDivider).setVisibility(8);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    ((ConstraintLayout)this.getBinding().setAs).setVisibility(8);
                                                                                                                    ((View)this.getBinding().setAsDivider).setVisibility(8);
                                                                                                                    ((ConstraintLayout)this.getBinding().delete).setVisibility(8);
                                                                                                                    ((View)this.getBinding().deleteDivider).setVisibility(8);
                                                                                                                    ((ImageView)this.getBinding().rename).setVisibility(8);
                                                                                                                    // A "whats" extra of exactly "Business" picks the
                                                                                                                    // business status folder. Any other value, or a
                                                                                                                    // missing extra, picks the regular status folder.
                                                                                                                    savePath = x6_2.g((ta.h_2.b(String.valueOf(this.getIntent().getStringExtra("whats")), "Business") ? StatusFolders.businessStatusDir : StatusFolders.statusDir).toString(), File.separator);
                                                                                                                    Uri.parse((String)fileItem.z);
                                                                                                                    String extension = o0_2.h(this, Uri.parse((String)fileItem.z));
                                                                                                                    String path = Uri.parse(o0_2.f(this, Uri.parse((String)fileItem.z), "." + extension)).toString();
                                                                                                                    ta.h_2.j("parse(\n                U\u2026\n            ).toString()", path);
                                                                                                                    // Derive the name the file would have in the save folder
                                                                                                                    String fileName = path.substring(pd.h_2.U(path, "/", 6) + 1);
                                                                                                                    ta.h_2.j("this as java.lang.String).substring(startIndex)", fileName);
                                                                                                                    // Drops the first 12 characters. A name shorter than
                                                                                                                    // that throws StringIndexOutOfBoundsException, which
                                                                                                                    // aborts onCreate.
                                                                                                                    String trimmedName = fileName.substring(12);
                                                                                                                    ta.h_2.j("this as java.lang.String).substring(startIndex)", trimmedName);
                                                                                                                    String filePath = x6_2.g(savePath, trimmedName);
                                                                                                                    String dstPath = x6_2.g(savePath, trimmedName);
                                                                                                                    new File(dstPath);
                                                                                                                    // If a file of that name already exists in the save
                                                                                                                    // folder, the save button starts in its saved state
                                                                                                                    // with the green icon and "saved" text. savedFile
                                                                                                                    // keeps the path that was checked.
                                                                                                                    if ((this.savedFile = new File(filePath)).exists()) {
                                                                                                                        ((ImageView)this.getBinding().saveIcon).setImageResource(R.drawable.downlaoded_green_icon);
                                                                                                                        ((TextView)this.getBinding().saveText).setText(this.getString(R.string.saved));
                                                                                                                    }

                                                                                                                    ((ConstraintLayout)this.getBinding().btnSave).setOnClickListener(new MediaActionClickListener(this, fileItem, 0));
                                                                                                                }

                                                                                                                // Video and image are exclusive: exactly one of
                                                                                                                // videoView and imageView ends up visible.
                                                                                                                if (pd.h_2.N((String)fileItem.z, ".mp4")) {
                                                                                                                    t_2 builder = new t_2(this);
                                                                                                                    ta.h_2.l(!builder.s);
                                                                                                                    builder.s = true;
                                                                                                                    e0_2 player = new e0_2(builder);
                                                                                                                    ((StyledPlayerView)this.getBinding().videoView).setPlayer(player);
                                                                                                                    player.j(d1_2.a(Uri.parse((String)fileItem.z)));
                                                                                                                    player.G();
                                                                                                                    player.T();
                                                                                                                    int playCommand = player.z.e(player.z(), true);
                                                                                                                    player.Q(playCommand, playCommand != 1 ? 2 : 1, true);
                                                                                                                    ((StyledPlayerView)this.getBinding().videoView).setVisibility(0);
                                                                                                                    ((ImageView)this.getBinding().imageView).setVisibility(8);
                                                                                                                } else {
                                                                                                                    // The request manager is obtained for this activity,
                                                                                                                    // so Glide ties the image load to the activity's
                                                                                                                    // lifecycle.
                                                                                                                    RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
                                                                                                                    String model = (String)fileItem.z;
                                                                                                                    RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                                                                                                                    requestBuilder.load(model).into((ImageView)this.getBinding().imageView);
                                                                                                                    ((StyledPlayerView)this.getBinding().videoView).setVisibility(8);
                                                                                                                    ((ImageView)this.getBinding().imageView).setVisibility(0);
                                                                                                                }

                                                                                                                ((ConstraintLayout)this.getBinding().repost).setOnClickListener(new MediaActionClickListener2(savedItems, fileItem, this));
                                                                                                                ((ConstraintLayout)this.getBinding().shareApp).setOnClickListener(new MediaActionClickListener(this, fileItem, 1));
                                                                                                                ((ConstraintLayout)this.getBinding().setAs).setOnClickListener(new MediaActionClickListener(fileItem, this));
                                                                                                                ((ConstraintLayout)this.getBinding().delete).setOnClickListener(new MediaActionClickListener(this, uri, 3));
                                                                                                                ((ImageView)this.getBinding().rename).setOnClickListener(new DialogActionClickListener(this, fileItem, name, uri, 0));
                                                                                                                d_2 contract = new d_2();
                                                                                                                this.resultLauncher = this.n(new LauncherCallback(4, this), contract);
                                                                                                                return;
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required view lookup returned null. root holds the id of that view.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(root));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // For images no player was set, so getPlayer() returns null and nothing runs. The cast
        // holds because only e0_2 instances are ever set on this view.
        d2_2 player = ((StyledPlayerView)this.getBinding().videoView).getPlayer();
        if (player != null) {
            e0_2 exoPlayer = (e0_2)player;
            exoPlayer.T();
            exoPlayer.z.e(1, exoPlayer.y());
            exoPlayer.O(null);
            Object initial = c7.c_2.A;
            q1_2 emptyList = q1_2.D;
            long time = exoPlayer.f0.r;
            exoPlayer.a0 = new c7.c_2(time, emptyList);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Same null guard as onDestroy: only video items have a player to act on. super.onStop()
        // runs first, and the binding must already exist here.
        d2_2 player = ((StyledPlayerView)this.getBinding().videoView).getPlayer();
        if (player != null) {
            e0_2 exoPlayer = (e0_2)(e_2)player;
            exoPlayer.T();
            int state = exoPlayer.z();
            exoPlayer.Q(exoPlayer.z.e(state, false), 1, false);
        }
    }

    /**
     * Never returns null. If binding is unset, ta.h_2.F is called, and should that return, throw
     * null raises a NullPointerException.
     */
    public final ActivityMediaViewBinding getBinding() {
        ActivityMediaViewBinding binding = this.binding;
        if (binding == null) {
            ta.h_2.F("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        ta.h_2.k("newBase", newBase);
        String langCode = (new SharedPreferencesUtils(newBase)).getLanguageCode();
        // With a stored language code, the base context is wrapped for that language before the
        // activity uses its resources.
        if (langCode != null) {
            super.attachBaseContext(SharedPreferencesUtils.wrapContext(newBase, langCode));
        }
    }
}
