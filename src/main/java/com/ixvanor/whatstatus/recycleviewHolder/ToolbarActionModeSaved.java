/*
 * Drives the contextual toolbar shown while the user multi-selects items in one of ten media
 * grids, and deletes or shares the chosen files. The constructor reads the simple class name of
 * the host fragment into s and stores the matching adapter and fragment, and every later callback
 * switches on s to reach that pair. On the status screens, delete removes files at once and share
 * passes each file to Helper. On the saved screens, deletion is confirmed through a reused dialog
 * and sharing goes through one system chooser with content Uris. onDestroyActionMode clears the
 * adapter's selection and asks the hosted fragment to drop its reference to the mode.
 */
package com.ixvanor.whatstatus.recycleviewHolder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixvanor.whatstatus.GenericAdapter;
import com.ixvanor.whatstatus.Helper;
import com.ixvanor.whatstatus.InstanceHandler;
import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.adapters.Image;
import com.ixvanor.whatstatus.adapters.Image_business;
import com.ixvanor.whatstatus.adapters.SavedImgsVids;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_business;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_business_pr;
import com.ixvanor.whatstatus.adapters.SavedImgsVids_pr;
import com.ixvanor.whatstatus.adapters.Saved_allImgs;
import com.ixvanor.whatstatus.adapters.Saved_allVids;
import com.ixvanor.whatstatus.adapters.Video;
import com.ixvanor.whatstatus.adapters.Video_businuess;
import com.ixvanor.whatstatus.fragments.FragmentImage;
import com.ixvanor.whatstatus.fragments.FragmentImage_business;
import com.ixvanor.whatstatus.fragments.FragmentsVideo;
import com.ixvanor.whatstatus.fragments.FragmentsVideo_business;
import com.ixvanor.whatstatus.fragments.Img_SavedAll;
import com.ixvanor.whatstatus.fragments.Saved_Img;
import com.ixvanor.whatstatus.fragments.Saved_Img_business;
import com.ixvanor.whatstatus.fragments.Saved_Img_businues_pr;
import com.ixvanor.whatstatus.fragments.Saved_Img_pr;
import com.ixvanor.whatstatus.fragments.Video_SavedAll;
import com.ixvanor.whatstatus.model.Model;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The framework calls onCreateActionMode and onPrepareActionMode when the mode starts,
 * onActionItemClicked for each toolbar tap, and onDestroyActionMode once when the mode ends. Of
 * the adapter and fragment fields, only the pair matching s is set for a given instance.
 */
public class ToolbarActionModeSaved implements ActionMode.Callback {
    /**
     * Used for the dialog, toasts, resources, FileProvider Uris and fragment lookup.
     * onDestroyActionMode casts it to FragmentActivity, so callers must pass an activity of that
     * type.
     */
    private final Context context;
    /**
     * Status-screen adapters. The constructor fills at most one adapter field, chosen by the host
     * fragment's class name.
     */
    private Video waVideoAdapter;
    private Image waImageAdapter;
    private Video_businuess waVideoAdapterB;
    private Image_business waImageAdapterB;
    ActionMode mode;
    /**
     * Last selection read from the active adapter. Keys are adapter positions and values say
     * whether that position is checked. Each action overwrites it, and the dialog's confirm
     * handler reads it again instead of relying on the value stored before delete() was called.
     */
    SparseBooleanArray selectedIds;
    private SavedImgsVids savedImgVidAdapter;

    private Saved_allVids savedallVid;
    private Saved_allImgs savedallImg;
    private SavedImgsVids_business savedImgVid_businessAdapter;

    private SavedImgsVids_business_pr savedImgVid_businessparalel;

    private SavedImgsVids_pr savedImgVid_paralel;

    /**
     * Shared countdown index for every selection loop. It starts at selectedIds.size() and is
     * pre-decremented, so for three entries the loop body sees 2, 1 and 0, and it stops when it
     * reaches -1.
     */
    int size;
    /**
     * Simple class name of the host fragment, set once in the constructor. Every switch in this
     * class dispatches on it, so renaming one of these fragment classes requires the matching case
     * labels to change too.
     */
    String s="";

    /**
     * Host fragments. As with the adapters, only the one named by s is non-null.
     */
    Saved_Img saved_img_wa;
    Saved_Img_business saved_img_business_wa;
    Saved_Img_pr saved_img_paralel_wa;
    Saved_Img_businues_pr saved_img_businuess_paralelin;
    Video_SavedAll savedAll_videos_wa;
    Img_SavedAll savedAll_img_wa;
    FragmentImage waImageFragment;
    FragmentImage_business bwaImageFragment;
    FragmentsVideo waVideoFragment;
    FragmentsVideo_business bwaVideoFragment;

    private  InterstitialAd mInterstitialAd;
    /**
     * Created once against the constructor's context and reused by every delete() call.
     */
    Dialog dialog;

    /**
     * Both generic wrappers are unwrapped with getValue(). The adapter cast in each case must
     * match the adapter that fragment actually uses, or a ClassCastException is thrown while the
     * mode is being built.
     */
    public ToolbarActionModeSaved(Context context, GenericAdapter<?> waVideoAdapter, ArrayList<Model> arrayList, InstanceHandler<?> classcall) {
        this.context = context;
        dialog=new Dialog(context);

        // the simple class name of the calling fragment selects which adapter/fragment pair is used
        s=classcall.getValue().getClass().getSimpleName();
            // A name that matches no case leaves every adapter and fragment field null. Later,
            // onActionItemClicked returns false for that name and onDestroyActionMode does
            // nothing.
            switch (s){
                case "Saved_Img":
                    saved_img_wa=(Saved_Img)classcall.getValue();
                    savedImgVidAdapter=(SavedImgsVids)waVideoAdapter.getValue();
                    break;
                case "Saved_Img_business":
                    saved_img_business_wa=(Saved_Img_business)classcall.getValue();
                    savedImgVid_businessAdapter=(SavedImgsVids_business)waVideoAdapter.getValue();
                    break;
                case "Saved_Img_pr":
                    saved_img_paralel_wa=(Saved_Img_pr)classcall.getValue();
                    savedImgVid_paralel=(SavedImgsVids_pr)waVideoAdapter.getValue();
                    break;
                case "Saved_Img_businues_pr":
                    saved_img_businuess_paralelin=(Saved_Img_businues_pr)classcall.getValue();
                    savedImgVid_businessparalel=(SavedImgsVids_business_pr)waVideoAdapter.getValue();
                    break;
                case "FragmentImage":
                    waImageFragment=(FragmentImage)classcall.getValue();
                    waImageAdapter=(Image)waVideoAdapter.getValue();
                    break;
                case "FragmentImage_business":
                    bwaImageFragment=(FragmentImage_business)classcall.getValue();
                    waImageAdapterB=(Image_business)waVideoAdapter.getValue();
                    break;
                case "FragmentsVideo":
                    waVideoFragment=(FragmentsVideo)classcall.getValue();
                    // The this. prefix is required because the constructor parameter
                    // waVideoAdapter shadows the field of the same name.
                    this.waVideoAdapter=(Video)waVideoAdapter.getValue();
                    break;
                case "FragmentsVideo_business":
                    bwaVideoFragment=(FragmentsVideo_business)classcall.getValue();
                    waVideoAdapterB=(Video_businuess)waVideoAdapter.getValue();
                    break;
                case "Img_SavedAll":
                    savedAll_img_wa=(Img_SavedAll)classcall.getValue();
                    savedallImg=(Saved_allImgs) waVideoAdapter.getValue();
                    break;
                case "Video_SavedAll":
                    savedAll_videos_wa=(Video_SavedAll)classcall.getValue();
                    savedallVid=(Saved_allVids)waVideoAdapter.getValue();
                    break;
            }
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        // Fills the toolbar from selection_menu1, which must contain both action_delete and
        // action_share. Returning true lets the action mode start.
        MenuInflater menuInflater = actionMode.getMenuInflater();
        menuInflater.inflate(R.menu.selection_menu1, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // On API levels above 11, pins delete and share as toolbar icons so they stay out of the
        // overflow menu. findItem returns null if the menu lacks either id, and the
        // setShowAsAction call would then throw.
        if (Build.VERSION.SDK_INT > 11) {
            MenuItem item = menu.findItem(R.id.action_delete);
            MenuItem share = menu.findItem(R.id.action_share);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        }
        // Returning true tells the framework that the menu may have changed and should be redrawn.
        return true;
    }


    /**
     * Confirmation step for the six saved screens. It only shows the dialog and returns, so
     * onActionItemClicked returns straight after calling it. Files are removed later, only if the
     * user taps the delete text. This path dismisses the dialog but does not finish the action
     * mode itself.
     */
    public void delete()
    {
        // setContentView inflates the layout anew on each call, so the two text views and their
        // listeners are fresh every time the dialog opens.
        dialog.setContentView(R.layout.delete_dialog);
        // The transparent background is applied first and then replaced by the rounded outline
        // drawable, so the outline is what finally shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.round_outline);
        TextView delete_txt, cancel_txt;

        cancel_txt =dialog.findViewById(R.id.txt_cancel);
        delete_txt =dialog.findViewById(R.id.txt_delete);
        delete_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the field s. Inside each case, a local String s holding the file
                // path shadows that field only within its block.
                switch (s)
                {
                    case "Saved_Img":
                        // Reads the selection again at tap time, since the field may still hold a
                        // value from an earlier action.
                        selectedIds = savedImgVidAdapter .getSelectedIds();
                        size = selectedIds.size();
                        // Walks the selection from its last entry to its first and skips entries
                        // whose value is false. Example: keys {0, 4, 7} with values {true, false,
                        // true} delete the items at positions 7 and 0 and leave 4.
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                // keyAt gives the adapter position, and the model returned by
                                // getItem supplies the path of the saved file on disk.
                                String s = savedImgVidAdapter .getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    // Only existing regular files are removed, and directories and
                                    // missing paths are skipped. The boolean from delete is
                                    // ignored, so a file that cannot be removed stays on disk
                                    // without any message.
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    // An error on one file is printed, and the loop goes on to the
                                    // next selected position.
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Runs once, after every selected file has been handled, so the fragment
                        // updates its rows a single time per confirmation.
                        saved_img_wa.deleteRows();
                        saved_img_wa.refresh();
                        // The dialog closes only after the files are handled and the fragment has
                        // been updated.
                        dialog.dismiss();
                        break;
                    // The same delete steps for the business saved list, using its own adapter and
                    // fragment.
                    case "Saved_Img_business":
                        selectedIds = savedImgVid_businessAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = savedImgVid_businessAdapter.getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        saved_img_business_wa.deleteRows();
                        saved_img_business_wa.refresh();
                        dialog.dismiss();
                        break;
                    // The same delete steps for the saved list backed by SavedImgsVids_pr.
                    case "Saved_Img_pr":
                        selectedIds = savedImgVid_paralel .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = savedImgVid_paralel.getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file.exists()) {
                                        if (file.isFile())
                                            file.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        saved_img_paralel_wa.deleteRows();
                        saved_img_paralel_wa.refresh();
                        dialog.dismiss();
                        break;
                    // The same delete steps for the saved list backed by
                    // SavedImgsVids_business_pr.
                    case "Saved_Img_businues_pr":
                        selectedIds = savedImgVid_businessparalel .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = savedImgVid_businessparalel.getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        saved_img_businuess_paralelin.deleteRows();
                        saved_img_businuess_paralelin.refresh();
                        dialog.dismiss();
                        break;
                    // The same delete steps for the combined saved-images list.
                    case "Img_SavedAll":
                        selectedIds = savedallImg.getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = savedallImg.getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        savedAll_img_wa.deleteRows();
                        savedAll_img_wa.refresh();
                        dialog.dismiss();
                        break;
                    // The same delete steps for the combined saved-videos list.
                    case "Video_SavedAll":
                        selectedIds = savedallVid.getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = savedallVid.getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        savedAll_videos_wa.deleteRows();
                        savedAll_videos_wa.refresh();
                        dialog.dismiss();
                        break;

                }
            }
        });

        // Cancel only closes the dialog. The selection, the files and the action mode stay as they
        // were, so the user can try again.
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Because setCancelable(false) follows show, back presses and taps outside do not close
        // the dialog. Only the two text views can close it.
        dialog.show();
        dialog.setCancelable(false);
    }

    @Override
    public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {

        // Returning true consumes the tap. A false result, for unknown ids or unmatched names,
        // leaves the tap for other handlers.
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Status screens (image, video and their business variants) delete at once with no
                // confirmation and then finish the mode. The six saved screens only record the
                // selection and hand off to delete(), which asks first.
                switch (s)
                {
                    case "FragmentImage_business":
                        // Same countdown walk as in the dialog handler: checked positions from
                        // last to first, each mapped to a file path and removed if it is a regular
                        // file.
                        selectedIds = waImageAdapterB .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = waImageAdapterB .getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // Called only after every selected file has been removed from disk, so the
                        // fragment updates once for the whole batch.
                        bwaImageFragment.delete();
                        bwaImageFragment.refresh();
                        // finish() ends the mode, which leads the framework to call
                        // onDestroyActionMode and clear the adapter's selection.
                        actionMode.finish();
                        return true;
                    case "FragmentImage":
                        selectedIds = waImageAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = waImageAdapter .getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        waImageFragment.delete();
                        // Only this screen gates its refresh on API level 21 or higher, while
                        // delete() runs on every level.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            waImageFragment.refresh();
                        actionMode.finish();
                        return true;
                    case "FragmentsVideo":
                        // Video status screen: the same immediate removal as the image screens,
                        // using the video adapter's paths.
                        selectedIds = waVideoAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = waVideoAdapter .getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        waVideoFragment.delete();
                        waVideoFragment.refresh();
                        actionMode.finish();
                        return true;
                    case "FragmentsVideo_business":
                        selectedIds = waVideoAdapterB .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                String s = waVideoAdapterB .getItem(selectedIds.keyAt(size)).getPath();

                                File file = new File(s);
                                try {
                                    if (file .exists()) {
                                        if (file .isFile())
                                            file .delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        bwaVideoFragment.delete();
                        bwaVideoFragment.refresh();
                        actionMode.finish();
                        return true;
                    case "Saved_Img":
                        // The value stored here is replaced when the dialog's confirm handler
                        // reads the selection again.
                        selectedIds = savedImgVidAdapter .getSelectedIds();
                        delete();
                        return true;
                    case "Saved_Img_business":
                        selectedIds = savedImgVid_businessAdapter .getSelectedIds();
                        delete();
                        return true;
                    case "Saved_Img_pr":
                        selectedIds = savedImgVid_paralel .getSelectedIds();
                        delete();
                        return true;
                    case "Saved_Img_businues_pr":
                        selectedIds = savedImgVid_businessparalel .getSelectedIds();
                        delete();
                        return true;
                    case "Img_SavedAll":
                        selectedIds = savedallImg.getSelectedIds();
                        delete();
                        return true;
                    case "Video_SavedAll":
                        selectedIds = savedallVid.getSelectedIds();
                        delete();
                        return true;
                }


                switch (s)
                {
                    case "FragmentImage_business":
                        selectedIds = waImageAdapterB .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {

                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                    case "FragmentsVideo":
                        selectedIds = waVideoAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {

                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                    case "FragmentsVideo_business":
                        selectedIds = waVideoAdapterB .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {

                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                    case "Saved_Img":
                        selectedIds = savedImgVidAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {

                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                }
                // Reached when s names none of the cases, which leaves the tap unhandled.
                return false;
            // Status screens pass each selected file to Helper, using transfer_businuess for the
            // business variants, and then show a toast and finish. Saved screens gather content
            // Uris and open a single system chooser.
            case R.id.action_share:
                switch (s)
                {
                    case "FragmentImage_business":
                        selectedIds = waImageAdapterB .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                // Called once per checked position, last selection first, with a
                                // File built from the item's path.
                                Helper.transfer_businuess(new File(waImageAdapterB .getItem(selectedIds.keyAt(size)).getPath()));

                            }
                        }
                        // The toast follows the loop unconditionally, so it also shows when no
                        // position was checked.
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                    case "FragmentImage":
                        selectedIds = waImageAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                Helper.transfer(new File(waImageAdapter .getItem(selectedIds.keyAt(size)).getPath()));

                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                    case "FragmentsVideo":
                        selectedIds = waVideoAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                Helper.transfer(new File(waVideoAdapter.getItem(selectedIds.keyAt(size)).getPath()));
                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();

                        return true;
                    case "FragmentsVideo_business":
                        selectedIds = waVideoAdapterB .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds.valueAt(size)) {
                                Helper.transfer_businuess(new File(waVideoAdapterB .getItem(selectedIds.keyAt(size)).getPath()));

                            }
                        }
                        Toast.makeText(context, "Done! :)", Toast.LENGTH_SHORT).show();
                        actionMode.finish();
                        return true;
                    case "Saved_Img":
                        // Collects one content Uri per checked position. An empty selection yields
                        // an empty list, and the chooser still opens.
                        ArrayList<Uri> filesu = new ArrayList<>();
                        selectedIds = savedImgVidAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds .valueAt(size)) {
                                String s = savedImgVidAdapter .getItem(selectedIds .keyAt(size)).getPath();

                                // FileProvider maps the path to a content Uri under the authority
                                // of the package name plus .provider. That authority must match a
                                // provider declared in the manifest whose paths cover the file, or
                                // getUriForFile throws IllegalArgumentException. Wrapping the path
                                // in File twice gives the same path as s.
                                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(new File(s))));
                                // Logs each generated Uri under the tag shown, one entry per
                                // shared file.
                                Log.d("SharedFiles :",uri.toString());
                                filesu.add(uri);
                            }
                        }

                        try {
                            // A send-multiple intent with the wildcard type lets images and videos
                            // travel together in one share.
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            // The list is attached under EXTRA_STREAM in the order collected,
                            // which is the reverse of the selection order.
                            intent.putExtra(Intent.EXTRA_STREAM, filesu);
                            // NEW_TASK lets startActivity succeed even when context is not an
                            // Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            // The text extra is a newline, the recommend string, a space, the app
                            // name and two newlines, followed by a store listing address that ends
                            // in this app's package name.
                            String Body="\n"+context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                            String BodyofEmail=Body+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, BodyofEmail);

                            // createChooser makes the user pick a target app each time. Any
                            // exception, such as no app accepting the intent, is swallowed
                            // silently, and the mode still finishes below.
                            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));

                        } catch (Exception e) {

                        }

                        // The mode ends whether or not the chooser opened, which clears the
                        // selection through onDestroyActionMode.
                        actionMode.finish();
                        return true;
                    case "Saved_Img_business":
                        // The same share steps for the business saved list: collect Uris, then
                        // open the chooser with the same subject and text.
                        ArrayList<Uri> Files1 = new ArrayList<>();
                        selectedIds = savedImgVid_businessAdapter .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds .valueAt(size)) {
                                String s = savedImgVid_businessAdapter .getItem(selectedIds .keyAt(size)).getPath();

                                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(new File(s))));
                                Log.d("SharedFiles :",uri.toString());
                                Files1.add(uri);

                            }
                        }
                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.putExtra(Intent.EXTRA_STREAM, Files1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String Body="\n"+context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                            String BodyofEmail=Body+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, BodyofEmail);

                            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));

                        } catch (Exception e) {

                        }


                        actionMode.finish();
                        return true;
                    case "Saved_Img_pr":
                        // The same share steps for the saved list backed by SavedImgsVids_pr.
                        ArrayList<Uri> paralel = new ArrayList<>();
                        selectedIds = savedImgVid_paralel .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds .valueAt(size)) {
                                String s = savedImgVid_paralel .getItem(selectedIds .keyAt(size)).getPath();

                                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(new File(s))));
                                Log.d("SharedFiles :",uri.toString());
                                paralel.add(uri);

                            }
                        }

                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.putExtra(Intent.EXTRA_STREAM, paralel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String Body="\n"+context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                            String BodyofEmail=Body+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, BodyofEmail);

                            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));

                        } catch (Exception e) {

                        }

                        actionMode.finish();
                        return true;
                    case "Saved_Img_businues_pr":
                        // The same share steps for the saved list backed by
                        // SavedImgsVids_business_pr.
                        ArrayList<Uri> paralel_business = new ArrayList<>();
                        selectedIds = savedImgVid_businessparalel .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds .valueAt(size)) {
                                String s = savedImgVid_businessparalel .getItem(selectedIds .keyAt(size)).getPath();

                                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(new File(s))));
                                Log.d("SharedFiles :",uri.toString());
                                paralel_business.add(uri);

                            }
                        }


                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.putExtra(Intent.EXTRA_STREAM, paralel_business);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String Body="\n"+context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                            String BodyofEmail=Body+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, BodyofEmail);

                            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));

                        } catch (Exception e) {

                        }

                        actionMode.finish();
                        return true;
                    case "Img_SavedAll":
                        // The same share steps for the combined saved-images list.
                        ArrayList<Uri> file_savedimg = new ArrayList<>();
                        selectedIds = savedallImg .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds .valueAt(size)) {
                                String s = savedallImg .getItem(selectedIds .keyAt(size)).getPath();

                                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(new File(s))));
                                Log.d("SharedFiles :",uri.toString());
                                file_savedimg.add(uri);

                            }
                        }

                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.putExtra(Intent.EXTRA_STREAM, file_savedimg);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String Body="\n"+context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                            String BodyofEmail=Body+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, BodyofEmail);

                            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));

                        } catch (Exception e) {

                        }
                        actionMode.finish();
                        return true;
                    case "Video_SavedAll":
                        // The same share steps for the combined saved-videos list.
                        ArrayList<Uri> file_savedvid = new ArrayList<>();
                        selectedIds = savedallVid .getSelectedIds();
                        size = selectedIds.size();
                        while (--size >= 0) {
                            if (selectedIds .valueAt(size)) {
                                String s = savedallVid .getItem(selectedIds .keyAt(size)).getPath();

                                Uri uri = FileProvider.getUriForFile(context.getApplicationContext(), context.getPackageName() + ".provider", new File(String.valueOf(new File(s))));
                                Log.d("SharedFiles :",uri.toString());
                                file_savedvid.add(uri);

                            }
                        }

                        try {
                            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("*/*");
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                            intent.putExtra(Intent.EXTRA_STREAM, file_savedvid);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Automatic Status Saver");
                            String Body="\n"+context.getResources().getString(R.string.recommend)+" "+context.getString(R.string.appname)+"\n\n";
                            String BodyofEmail=Body+"https://play.google.com/store/apps/details?id="+context.getPackageName();
                            intent.putExtra(Intent.EXTRA_TEXT, BodyofEmail);

                            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.share_via)));

                        } catch (Exception e) {

                        }
                        actionMode.finish();
                        return true;
                }

                // Unmatched names under share leave the switch here and reach the final return
                // false.
                break;
        }
        return false;
    }

    /**
     * Static helper that does not depend on any action-mode state. It builds file-scheme Uris with
     * Uri.fromFile for every file in the list, keeps their order, and opens a chooser titled with
     * R.string.share. An empty list still opens the chooser, with no attachments. Unlike the share
     * branch above, it sets no NEW_TASK flag.
     */
    public static void shareMultiple(List<File> list,Context context) {
        ArrayList<Uri> imageUris = new ArrayList<>();
        for (File file : list) {

            imageUris.add(Uri.fromFile(file));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("*/*");
        // putParcelableArrayListExtra stores the Uris as a parcelable list under EXTRA_STREAM.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        context. startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share)));
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {

        switch (s)
        {
            case "FragmentImage":
                waImageAdapter .removeSelection();
                // findFragmentById requires context to be a FragmentActivity. Any other Context
                // makes this cast throw.
                Fragment fragImage = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_wa_image);
                //verify that fragment exist
                if(fragImage != null) {
                    ((FragmentImage)fragImage).setNullToActionMode();
                }
                break;
            case "FragmentImage_business":
                waImageAdapterB .removeSelection();
                // The business image screen looks in the same container as the plain image screen,
                // so this cast depends on the business fragment being the one hosted there.
                Fragment fraimageB = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_wa_image);
                //verify that fragment exist
                if(fraimageB != null) {
                    ((FragmentImage_business)fraimageB).setNullToActionMode();
                }
                break;
            case "FragmentsVideo":
                waVideoAdapter .removeSelection();
                Fragment fragVideo = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_wa_video);
                //verify that fragment exist
                if(fragVideo != null) {
                    ((FragmentsVideo)fragVideo).setNullToActionMode();
                }
                break;
            case "FragmentsVideo_business":
                waVideoAdapterB .removeSelection();
                // The business video screen shares the plain video container, so the cast again
                // depends on which fragment is hosted there.
                Fragment fravideoB = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_wa_video);
                //verify that fragment exist
                if(fravideoB != null) {
                    ((FragmentsVideo_business)fravideoB).setNullToActionMode();
                }
                break;
            case "Saved_Img":
                savedImgVidAdapter .removeSelection();
                // The saved-image screens look in fragment_saved_imgvid, the saved-all videos
                // screen in fragment_saved_video. Each cast depends on s naming the fragment
                // actually shown there.
                Fragment savedImg = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid);
                //verify that fragment exist
                if(savedImg != null) {
                    ((Saved_Img)savedImg).setNullToActionMode();
                }
                break;
            case "Saved_Img_business":
                savedImgVid_businessAdapter .removeSelection();
                Fragment savedImgb = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid);
                //verify that fragment exist
                if(savedImgb != null) {
                    ((Saved_Img_business)savedImgb).setNullToActionMode();
                }
                break;
            case "Saved_Img_pr":
                savedImgVid_paralel .removeSelection();
                Fragment saveimgpr = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid);
                //verify that fragment exist
                if(saveimgpr != null) {
                    ((Saved_Img_pr)saveimgpr).setNullToActionMode();
                }
                break;
            case "Saved_Img_businues_pr":
                savedImgVid_businessparalel .removeSelection();
                Fragment savimgbrp = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid);
                //verify that fragment exist
                if(savimgbrp != null) {
                    ((Saved_Img_businues_pr)savimgbrp).setNullToActionMode();
                }
                break;
            case "Img_SavedAll":
                // The combined saved-images screen also looks in fragment_saved_imgvid, like the
                // four other saved-image screens.
                savedallImg .removeSelection();
                Fragment imgall = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_saved_imgvid);
                //verify that fragment exist
                if(imgall != null) {
                    ((Img_SavedAll)imgall).setNullToActionMode();
                }
                break;
            case "Video_SavedAll":
                savedallVid .removeSelection();
                Fragment videoSavedAll = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.fragment_saved_video);
                //verify that fragment exist
                if(videoSavedAll != null) {
                    ((Video_SavedAll)videoSavedAll).setNullToActionMode();
                }
                break;
        }
    }
}
