/*
 * Shows one status image or video full screen, with actions to save, share, repost, set as, delete
 * and rename it. onCreate inflates the layout, checks that each required view exists, builds the
 * binding and then reads the intent extras "fileItem", "name", "savedItems" and "whats" to choose
 * between saved-file mode and status mode. A path ending in ".mp4" plays through an ExoPlayer
 * attached to the player view; any other path is loaded into the image view by Glide. The click
 * handlers get this activity and shared ObjectRef holders, and an IntentSender result launcher is
 * registered last. onStop pauses and onDestroy releases whatever player the view holds, while
 * attachBaseContext applies a stored language before onCreate runs.
 */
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import callbacks.LauncherCallback;

import com.ixvanor.whatstatus.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.ixvanor.whatstatus.databinding.ActivityMediaViewBinding;

import app.ui.handlers.ActionClickListener;
import app.ui.handlers.DialogActionClickListener;
import app.ui.handlers.MediaActionClickListener;
import app.ui.handlers.MediaActionClickListener2;

import java.io.File;

import app.prefs.SharedPreferencesUtils;
import app.utils.StatusDialogUtils;
import app.utils.UriToStingUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Fields are public so the click handlers and the launcher callback, which all get this activity,
 * can read and write them.
 */
public final class MediaViewActivity extends AppCompatActivity {
    /**
     * Set once in onCreate, after every required view has been found; read only through
     * getBinding.
     */
    public ActivityMediaViewBinding binding;
    /**
     * Assigned only in status mode, to the file the status would have in the save folder; stays
     * null for saved items.
     */
    public File savedFile;
    public boolean isLoaded;
    /**
     * Registered at the end of onCreate and stored so that code holding this activity can launch
     * an IntentSenderRequest through it.
     */
    public ActivityResultLauncher<IntentSenderRequest> resultLauncher;
    /**
     * Folder of the active app's status save directory plus a trailing separator; the empty
     * default is replaced only in status mode.
     */
    public String savePath;
    public static final int NO_FLAG = 0;

    public MediaViewActivity() {
        savePath = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set after super.onCreate but before any view is inflated, so the inflated
        // layout takes the media-view styles.
        super.onCreate(savedInstanceState);
        this.setTheme(R.style.AppThemeMediaView);
        // Inflated with no parent and without attaching, so the returned view is the layout root,
        // which becomes the content view below.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_media_view, null, false);
        // root always holds the ID of the view being looked up, so if a lookup returns null the
        // error at the end of the method names exactly that view.
        int root = R.id.Image_view;
        ImageView imageView = (ImageView)inflate.findViewById(R.id.Image_view);
        if (imageView != null) {
            root = R.id.backArrow;
            ImageView backArrow = (ImageView)inflate.findViewById(R.id.backArrow);
            if (backArrow != null) {
                root = R.id.btn_save;
                ConstraintLayout btnSave = (ConstraintLayout)inflate.findViewById(R.id.btn_save);
                if (btnSave != null) {
                    root = R.id.consOptions2;
                    ConstraintLayout consOptions2 = (ConstraintLayout)inflate.findViewById(R.id.consOptions2);
                    if (consOptions2 != null) {
                        root = R.id.delete;
                        ConstraintLayout delete = (ConstraintLayout)inflate.findViewById(R.id.delete);
                        if (delete != null) {
                            root = R.id.deleteImg;
                            ImageView deleteImg = (ImageView)inflate.findViewById(R.id.deleteImg);
                            if (deleteImg != null) {
                                root = R.id.deleteText;
                                TextView deleteText = (TextView)inflate.findViewById(R.id.deleteText);
                                if (deleteText != null) {
                                    root = R.id.heading;
                                    TextView heading = (TextView)inflate.findViewById(R.id.heading);
                                    if (heading != null) {
                                        // The inflated root is cast to ConstraintLayout and passed
                                        // in two constructor slots, as the root view and as a
                                        // named child.
                                        ConstraintLayout rootLayout = (ConstraintLayout)inflate;
                                        root = R.id.rename;
                                        ImageView rename = (ImageView)inflate.findViewById(R.id.rename);
                                        if (rename != null) {
                                            root = R.id.repost;
                                            ConstraintLayout repost = (ConstraintLayout)inflate.findViewById(R.id.repost);
                                            if (repost != null) {
                                                root = R.id.repost_icon;
                                                ImageView repostIcon = (ImageView)inflate.findViewById(R.id.repost_icon);
                                                if (repostIcon != null) {
                                                    root = R.id.repostt;
                                                    TextView repostText = (TextView)inflate.findViewById(R.id.repostt);
                                                    if (repostText != null) {
                                                        root = R.id.savee;
                                                        TextView saveText = (TextView)inflate.findViewById(R.id.savee);
                                                        if (saveText != null) {
                                                            root = R.id.saveim;
                                                            ImageView saveIcon = (ImageView)inflate.findViewById(R.id.saveim);
                                                            if (saveIcon != null) {
                                                                root = R.id.setAs;
                                                                ConstraintLayout setAs = (ConstraintLayout)inflate.findViewById(R.id.setAs);
                                                                if (setAs != null) {
                                                                    root = R.id.share_icon;
                                                                    ImageView shareIcon = (ImageView)inflate.findViewById(R.id.share_icon);
                                                                    if (shareIcon != null) {
                                                                        root = R.id.sharee;
                                                                        TextView shareText = (TextView)inflate.findViewById(R.id.sharee);
                                                                        if (shareText != null) {
                                                                            root = R.id.shreapp;
                                                                            ConstraintLayout shareApp = (ConstraintLayout)inflate.findViewById(R.id.shreapp);
                                                                            if (shareApp != null) {
                                                                                root = R.id.shreapp_icon;
                                                                                ImageView shareAppIcon = (ImageView)inflate.findViewById(R.id.shreapp_icon);
                                                                                if (shareAppIcon != null) {
                                                                                    root = R.id.shreappt;
                                                                                    TextView shareAppText = (TextView)inflate.findViewById(R.id.shreappt);
                                                                                    if (shareAppText != null) {
                                                                                        root = R.id.videoView;
                                                                                        StyledPlayerView videoView = (StyledPlayerView)inflate.findViewById(R.id.videoView);
                                                                                        if (videoView != null) {
                                                                                            root = R.id.view0;
                                                                                            View view0 = inflate.findViewById(R.id.view0);
                                                                                            if (view0 != null) {
                                                                                                root = R.id.view1;
                                                                                                View view1 = inflate.findViewById(R.id.view1);
                                                                                                if (view1 != null) {
                                                                                                    root = R.id.view2;
                                                                                                    View view2 = inflate.findViewById(R.id.view2);
                                                                                                    if (view2 != null) {
                                                                                                        root = R.id.view3;
                                                                                                        View view3 = inflate.findViewById(R.id.view3);
                                                                                                        if (view3 != null) {
                                                                                                            root = R.id.whatsapp_icon;
                                                                                                            ImageView whatsappIcon = (ImageView)inflate.findViewById(R.id.whatsapp_icon);
                                                                                                            if (whatsappIcon != null) {
                                                                                                                // Reached only when all twenty-six lookups above
                                                                                                                // returned non-null views; any null one drops out of
                                                                                                                // the nesting to the exception at the end.
                                                                                                                this.binding = new ActivityMediaViewBinding(rootLayout, imageView, backArrow, btnSave, consOptions2, delete, deleteImg, deleteText, heading, rootLayout, rename, repost, repostIcon, repostText, saveText, saveIcon, setAs, shareIcon, shareText, shareApp, shareAppIcon, shareAppText, videoView, view0, view1, view2, view3, whatsappIcon);
                                                                                                                ActivityMediaViewBinding viewBinding = this.getBinding();
                                                                                                                // Both switch branches cast rootView to
                                                                                                                // ConstraintLayout, so the content view is always
                                                                                                                // the inflated root whatever bindingType holds.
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
                                                                                                                // Passing 0 clears every system UI visibility flag,
                                                                                                                // so the status and navigation bars show normally
                                                                                                                // over this screen.
                                                                                                                this.getWindow().getDecorView().setSystemUiVisibility(0);
                                                                                                                Window window = this.getWindow();
                                                                                                                // The black status bar is set on the window after
                                                                                                                // clearing the flags, which keeps it matching the
                                                                                                                // media background.
                                                                                                                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                                                                                                                ((ImageView)this.getBinding().backArrow).setOnClickListener(new ActionClickListener(1, this));
                                                                                                                // The configuration comes from the context built in
                                                                                                                // attachBaseContext, so its layout direction follows
                                                                                                                // the stored language when one is set.
                                                                                                                Configuration configuration = this.getResources().getConfiguration();
                                                                                                                Intrinsics.checkNotNullExpressionValue(configuration, "getResources().configuration");
                                                                                                                // A direction of 1 is View.LAYOUT_DIRECTION_RTL;
                                                                                                                // turning the arrow 180 degrees makes it point
                                                                                                                // right, as a back arrow should in right-to-left
                                                                                                                // layouts.
                                                                                                                if (configuration.getLayoutDirection() == 1) {
                                                                                                                    ((ImageView)this.getBinding().backArrow).setRotation(180.0F);
                                                                                                                }

                                                                                                                // The ObjectRef holders are mutable boxes shared by
                                                                                                                // reference with the click handlers, so a new
                                                                                                                // element stored in one box by any handler is seen
                                                                                                                // by every other holder of that box.
                                                                                                                ObjectRef fileItem = new ObjectRef();
                                                                                                                // String.valueOf turns a missing extra into the text
                                                                                                                // "null", so fileItem and name are never null
                                                                                                                // references.
                                                                                                                fileItem.element = String.valueOf(this.getIntent().getStringExtra("fileItem"));
                                                                                                                ObjectRef name = new ObjectRef();
                                                                                                                name.element = String.valueOf(this.getIntent().getStringExtra("name"));
                                                                                                                ObjectRef uri = new ObjectRef();
                                                                                                                // uri starts with the same string as fileItem but is
                                                                                                                // a separate box, so later changes to one box's
                                                                                                                // element do not change the other's.
                                                                                                                uri.element = fileItem.element;
                                                                                                                // Any value other than "saved", including a missing
                                                                                                                // extra read as "null", selects status mode in the
                                                                                                                // else branch.
                                                                                                                String savedItems = String.valueOf(this.getIntent().getStringExtra("savedItems"));
                                                                                                                // Saved files can be renamed and deleted, statuses can only be saved
                                                                                                                if (Intrinsics.areEqual(savedItems, "saved")) {
                                                                                                                    ((ConstraintLayout)this.getBinding().btnSave).setVisibility(View.GONE);
                                                                                                                    ((View)this.getBinding().saveDivider).setVisibility(View.GONE);
                                                                                                                    ((ImageView)this.getBinding().rename).setVisibility(View.VISIBLE);
                                                                                                                    ((TextView)this.getBinding().heading).setText((CharSequence)name.element);
                                                                                                                    // The check is case-sensitive; a path ending in
                                                                                                                    // ".MP4" keeps set-as visible here and is also shown
                                                                                                                    // as an image below.
                                                                                                                    if (((String)fileItem.element).endsWith(".mp4")) {
                                                                                                                        ((ConstraintLayout)this.getBinding().setAs).setVisibility(View.GONE);
                                                                                                                        ((View)this.getBinding().setAsDivider).setVisibility(View.GONE);
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    ((ConstraintLayout)this.getBinding().setAs).setVisibility(View.GONE);
                                                                                                                    ((View)this.getBinding().setAsDivider).setVisibility(View.GONE);
                                                                                                                    ((ConstraintLayout)this.getBinding().delete).setVisibility(View.GONE);
                                                                                                                    ((View)this.getBinding().deleteDivider).setVisibility(View.GONE);
                                                                                                                    ((ImageView)this.getBinding().rename).setVisibility(View.GONE);
                                                                                                                    // If the "whats" extra equals "Business" the
                                                                                                                    // business directory is used, otherwise the WhatsApp
                                                                                                                    // one, so a missing extra falls back to WhatsApp;
                                                                                                                    // the separator is appended so a file name can be
                                                                                                                    // concatenated directly.
                                                                                                                    savePath = (Intrinsics.areEqual(String.valueOf(this.getIntent().getStringExtra("whats")), "Business") ? StatusDialogUtils.businessDir : StatusDialogUtils.whatsAppDir).toString() + File.separator;
                                                                                                                    Uri.parse((String)fileItem.element);
                                                                                                                    // The extension is read from the content URI first
                                                                                                                    // and then passed with a leading dot to getPath,
                                                                                                                    // which builds the path that the name is taken from.
                                                                                                                    String extension = UriToStingUtil.getExtension(this, Uri.parse((String)fileItem.element));
                                                                                                                    String path = Uri.parse(UriToStingUtil.getPath(this, Uri.parse((String)fileItem.element), "." + extension)).toString();
                                                                                                                    Intrinsics.checkNotNullExpressionValue(path, "parse(\n                U\u2026\n            ).toString()");
                                                                                                                    // Derive the name the file would have in the save folder
                                                                                                                    String fileName = path.substring(path.lastIndexOf("/") + 1);
                                                                                                                    Intrinsics.checkNotNullExpressionValue(fileName, "this as java.lang.String).substring(startIndex)");
                                                                                                                    // Drops the first twelve characters of the name; a
                                                                                                                    // name shorter than twelve characters makes
                                                                                                                    // substring throw StringIndexOutOfBoundsException,
                                                                                                                    // which would end onCreate.
                                                                                                                    String trimmedName = fileName.substring(12);
                                                                                                                    Intrinsics.checkNotNullExpressionValue(trimmedName, "this as java.lang.String).substring(startIndex)");
                                                                                                                    // For a savePath of "/dir/" and a trimmed name of
                                                                                                                    // "pic.jpg" this gives "/dir/pic.jpg", the location
                                                                                                                    // checked just below.
                                                                                                                    String filePath = savePath + trimmedName;
                                                                                                                    String dstPath = savePath + trimmedName;
                                                                                                                    new File(dstPath);
                                                                                                                    // savedFile is kept in the field even when the file
                                                                                                                    // does not exist; if it does exist, the save button
                                                                                                                    // starts in its already-saved look.
                                                                                                                    if ((this.savedFile = new File(filePath)).exists()) {
                                                                                                                        ((ImageView)this.getBinding().saveIcon).setImageResource(R.drawable.downlaoded_green_icon);
                                                                                                                        ((TextView)this.getBinding().saveText).setText(this.getString(R.string.saved));
                                                                                                                    }

                                                                                                                    ((ConstraintLayout)this.getBinding().btnSave).setOnClickListener(new MediaActionClickListener(this, fileItem, 0));
                                                                                                                }

                                                                                                                // This check runs in both modes, so saved items and
                                                                                                                // statuses use the same display path.
                                                                                                                if (((String)fileItem.element).endsWith(".mp4")) {
                                                                                                                    // The player is built per activity instance and
                                                                                                                    // owned by it; the player view's reference to it is
                                                                                                                    // how onStop and onDestroy find it again.
                                                                                                                    ExoPlayer player = new ExoPlayer.Builder(this).build();
                                                                                                                    ((StyledPlayerView)this.getBinding().videoView).setPlayer(player);
                                                                                                                    // The same string that was checked for ".mp4" is
                                                                                                                    // parsed as the media URI, so a content URI and a
                                                                                                                    // file path are both handed to ExoPlayer unchanged.
                                                                                                                    player.setMediaItem(MediaItem.fromUri(Uri.parse((String)fileItem.element)));
                                                                                                                    // prepare starts loading the media, and
                                                                                                                    // setPlayWhenReady(true) makes playback begin as
                                                                                                                    // soon as enough is buffered.
                                                                                                                    player.prepare();
                                                                                                                    player.setPlayWhenReady(true);
                                                                                                                    ((StyledPlayerView)this.getBinding().videoView).setVisibility(View.VISIBLE);
                                                                                                                    ((ImageView)this.getBinding().imageView).setVisibility(View.GONE);
                                                                                                                } else {
                                                                                                                    // The request manager comes from this activity, so
                                                                                                                    // Glide ties the load to the activity's lifecycle
                                                                                                                    // and drops it when the activity is destroyed.
                                                                                                                    RequestManager requestManager = Glide.get(this).getRequestManagerRetriever().get(this);
                                                                                                                    String model = (String)fileItem.element;
                                                                                                                    RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
                                                                                                                    // Glide loads the raw path or URI string into the
                                                                                                                    // image view and does not wait for it, so onCreate
                                                                                                                    // goes on while the image loads.
                                                                                                                    requestBuilder.load(model).into((ImageView)this.getBinding().imageView);
                                                                                                                    ((StyledPlayerView)this.getBinding().videoView).setVisibility(View.GONE);
                                                                                                                    ((ImageView)this.getBinding().imageView).setVisibility(View.VISIBLE);
                                                                                                                }

                                                                                                                ((ConstraintLayout)this.getBinding().repost).setOnClickListener(new MediaActionClickListener2(savedItems, fileItem, this));
                                                                                                                ((ConstraintLayout)this.getBinding().shareApp).setOnClickListener(new MediaActionClickListener(this, fileItem, 1));
                                                                                                                ((ConstraintLayout)this.getBinding().setAs).setOnClickListener(new MediaActionClickListener(fileItem, this));
                                                                                                                ((ConstraintLayout)this.getBinding().delete).setOnClickListener(new MediaActionClickListener(this, uri, 3));
                                                                                                                ((ImageView)this.getBinding().rename).setOnClickListener(new DialogActionClickListener(this, fileItem, name, uri, 0));
                                                                                                                // registerForActivityResult must be called before
                                                                                                                // the activity reaches STARTED, which holds here
                                                                                                                // because it runs inside onCreate.
                                                                                                                ActivityResultContracts.StartIntentSenderForResult contract = new ActivityResultContracts.StartIntentSenderForResult();
                                                                                                                this.resultLauncher = this.registerForActivityResult(contract, new LauncherCallback(4, this));
                                                                                                                // The early return skips the missing-view exception
                                                                                                                // below; by this point every click handler and
                                                                                                                // resultLauncher have been set.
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

        // root still holds the ID of the lookup that returned null, and getResourceName turns it
        // into a readable name for the message.
        String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(root));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // For images no player was set, so getPlayer() returns null and nothing runs. The cast
        // holds because only ExoPlayer instances are ever set on this view.
        Player player = ((StyledPlayerView)this.getBinding().videoView).getPlayer();
        if (player != null) {
            ExoPlayer exoPlayer = (ExoPlayer)player;
            // The player is released only here; between onStop and onDestroy it stays prepared and
            // is only paused.
            exoPlayer.release();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Images never get a player, so for them getPlayer returns null and the block is skipped.
        Player player = ((StyledPlayerView)this.getBinding().videoView).getPlayer();
        if (player != null) {
            ExoPlayer exoPlayer = (ExoPlayer)player;
            // Clearing playWhenReady pauses the player but keeps the loaded media and position;
            // nothing in this class sets it back to true later.
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * Never returns null. If binding is unset, throwUninitializedPropertyAccessException throws; the throw
     * null raises a NullPointerException.
     */
    public final ActivityMediaViewBinding getBinding() {
        ActivityMediaViewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // attachBaseContext runs before onCreate, so the context chosen here provides the
        // resources and configuration that onCreate reads.
        Intrinsics.checkNotNullParameter(newBase, "newBase");
        // A non-null code from the stored preferences wraps the context through setLocale; a null
        // code keeps the system context unchanged.
        String langCode = (new SharedPreferencesUtils(newBase)).getSelectedLangCode();
        if (langCode != null) {
            super.attachBaseContext(SharedPreferencesUtils.setLocale(newBase, langCode));
        } else {
            super.attachBaseContext(newBase);
        }
    }
}
