/*
 * Handles the action buttons around a single media item, choosing the behaviour from a kind fixed
 * by the constructor used. The three Object slots hold different types per kind, so each case
 * casts them back in the layout its constructor wrote. Kind 0 shares a file, kind 1 deletes it and
 * schedules a delayed dialog close, and kind 2 sends the item to a fixed target package chosen by
 * the activity's isLoaded flag. Kind 3 broadcasts an intent locally from a fragment. A constructor
 * and kind that do not match would fail with a ClassCastException at click time.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.ixvanor.whatstatus.Activities.MediaViewActivity;
import com.ixvanor.whatstatus.App;
import com.ixvanor.whatstatus.Fragments.BusinessImagesFragment;
import com.ixvanor.whatstatus.R;

import java.io.File;
import java.util.List;

import tasks.DialogDismissTask;
import kotlin.jvm.internal.Ref.ObjectRef;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import kotlin.jvm.internal.Intrinsics;

public final class MediaActionClickListener2 implements View.OnClickListener {
    public final int kind;
    /**
     * Holds the file-path holder for kinds 0 and 1, the dialog for kind 2, or the dialog holder
     * for kind 3.
     */
    public final Object third;
    /**
     * Holds the activity for kinds 0 to 2 and the intent to broadcast for kind 3.
     */
    public final Object first;

    /**
     * Holds the source marker string for kind 0, the dialog for kind 1, the media URI string for
     * kind 2, or the fragment for kind 3.
     */
    public final Object second;



    /**
     * Kind 2: the string is parsed as the URI to send, and the dialog is closed after the send
     * attempt.
     */
    public MediaActionClickListener2(MediaViewActivity mediaViewActivity, String str, Dialog dialog) {
        this.kind = 2;
        this.first = mediaViewActivity;
        this.second = str;
        this.third = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.third;
        Object obj2 = this.first;
        Object obj4 = this.second;
        switch (i) {
            case 0:
                String str = (String) obj4;
                ObjectRef stringRef = (ObjectRef) obj;
                MediaViewActivity mediaViewActivity = (MediaViewActivity) obj2;
                Intrinsics.checkNotNullParameter(str, "$ss");
                Intrinsics.checkNotNullParameter(stringRef, "$filePath");
                Intrinsics.checkNotNullParameter(mediaViewActivity, "this$0");
                // Saved files are shared through a content URI from the app's FileProvider, whose
                // authority is the package name plus ".provider". Other sources pass their stored
                // string straight to Uri.parse.
                if (Intrinsics.areEqual(str, "saved")) {
                    String str2 = (String) stringRef.element;
                    Intrinsics.checkNotNullParameter(str2, "path");
                    File file = new File(str2);
                    Uri build = FileProvider.getUriForFile(mediaViewActivity, mediaViewActivity.getPackageName() + ".provider", file);
                    String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(file.toString());
                    String string = fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null;
                    Intent intent = new Intent("android.intent.action.SEND");
                    if (string == null) {
                        string = "*/*";
                    }
                    intent.setType(string);
                    intent.putExtra("android.intent.extra.SUBJECT", mediaViewActivity.getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT", "Status Save.\n Try it now! \n\nhttps://play.google.com/store/apps/details?id=" + mediaViewActivity.getPackageName());
                    intent.putExtra("android.intent.extra.STREAM", build);
                    intent.putExtra("android.intent.extra.SUBJECT", mediaViewActivity.getString(R.string.app_name));
                    Intent createChooser = Intent.createChooser(intent, "Status Save");
                    List<ResolveInfo> resolveInfos = mediaViewActivity.getPackageManager().queryIntentActivities(createChooser, PackageManager.MATCH_DEFAULT_ONLY);
                    Intrinsics.checkNotNullExpressionValue(resolveInfos, "context.packageManager\n \u2026nager.MATCH_DEFAULT_ONLY)");
                    // Grant read and write access to every activity that can handle the chooser
                    for (ResolveInfo next2 : resolveInfos) {
                        String str4 = next2.activityInfo.packageName;
                        Intrinsics.checkNotNullExpressionValue(str4, "resolveInfo.activityInfo.packageName");
                        // Only packages resolved at this moment receive the grant.
                        mediaViewActivity.grantUriPermission(str4, build, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    }
                    try {
                        mediaViewActivity.startActivity(createChooser);
                        return;
                    } catch (ActivityNotFoundException unused) {
                        return;
                    }
                } else {
                    try {
                        // The path string is parsed as it stands, with no FileProvider step, and
                        // any failure is only printed.
                        Uri parse = Uri.parse((String) stringRef.element);
                        Intent intent2 = new Intent("android.intent.action.SEND");
                        intent2.setType("*/*");
                        intent2.putExtra("android.intent.extra.SUBJECT", "Status Save");
                        intent2.putExtra("android.intent.extra.STREAM", parse);
                        intent2.putExtra("android.intent.extra.TEXT", mediaViewActivity.getResources().getString(R.string.recommend) + " " + mediaViewActivity.getResources().getString(R.string.appname) + " " + "https://play.google.com/store/apps/details?id=" + mediaViewActivity.getPackageName());
                        mediaViewActivity.startActivity(Intent.createChooser(Intent.createChooser(intent2, (CharSequence) null), mediaViewActivity.getResources().getString(R.string.share_via)));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            case 1:
                ObjectRef stringRef2 = (ObjectRef) obj;
                MediaViewActivity mediaViewActivity3 = (MediaViewActivity) obj2;
                Dialog dialog = (Dialog) obj4;
                Intrinsics.checkNotNullParameter(stringRef2, "$currentFile");
                Intrinsics.checkNotNullParameter(mediaViewActivity3, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                File file2 = new File((String) stringRef2.element);
                // Deleting only when the file exists keeps a missing file from being an error. The
                // boolean from delete is ignored, so the follow-up runs either way.
                if (file2.exists()) {
                    file2.getAbsoluteFile().delete();
                }
                // The follow-up task gets the activity, the dialog and the code 13, and runs on
                // the main thread 100 ms after the click.
                new Handler(Looper.getMainLooper()).postDelayed(new DialogDismissTask(mediaViewActivity3, dialog, 13), 100);
                return;
            case 2:
                MediaViewActivity mediaViewActivity4 = (MediaViewActivity) obj2;
                String str5 = (String) obj4;

                Dialog dialog2 = (Dialog) obj;

                Intrinsics.checkNotNullParameter(mediaViewActivity4, "this$0");
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
               // isLoaded picks the target: false sends to one package and true to the other, and
               // each has its own not-installed toast.
               if (!mediaViewActivity4.isLoaded){
                   try {

                       Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                       whatsappIntent.setPackage("com.whatsapp");
                       whatsappIntent.setType("image/*"); // Adjust the type according to your content
                       whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(str5));
                       whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Your message here");
                       mediaViewActivity4.startActivity(whatsappIntent);
                   }catch (Exception e){
                       e.printStackTrace();
                       Toast.makeText(mediaViewActivity4,mediaViewActivity4.getString(R.string.wts_not_installed),Toast.LENGTH_SHORT).show();
                   }
               }else{
                   try {

                       Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
                       whatsappIntent.setPackage("com.whatsapp.w4b");
                       whatsappIntent.setType("image/*"); // Adjust the type according to your content
                       whatsappIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(str5));
                       whatsappIntent.putExtra(Intent.EXTRA_TEXT, "Your message here");
                       mediaViewActivity4.startActivity(whatsappIntent);
                   }catch (Exception e){
                       e.printStackTrace();
                       Toast.makeText(mediaViewActivity4,mediaViewActivity4.getString(R.string.wts_busn_not_installed),Toast.LENGTH_SHORT).show();
                   }
               }
               // Runs after either branch, so the dialog closes even when sending failed.
               dialog2.dismiss();

                return;
            // Kind 3: second is the fragment, first is the intent to broadcast, and third is a
            // ObjectRef holding the Dialog. The broadcast goes out before the dialog closes and
            // App.initialized is cleared.
            default:
                BusinessImagesFragment businessImagesFragment = (BusinessImagesFragment) obj4;
                Intent intent = (Intent) obj2;
                ObjectRef dialog3 = (ObjectRef) obj;
                int i6 = BusinessImagesFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(businessImagesFragment, "this$0");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                Intrinsics.checkNotNullParameter(dialog3, "$dialog");
                LocalBroadcastManager.getInstance(businessImagesFragment.requireContext()).sendBroadcast(intent);
                ((Dialog) dialog3.element).dismiss();
                App.initialized = false;
                return;
        }
    }

    /**
     * Kind 3: the fragment goes into second and the intent into first, the reverse of the
     * activity-first layout of the other kinds.
     */
    public MediaActionClickListener2(BusinessImagesFragment businessImagesFragment, Intent intent, ObjectRef str) {
        this.kind = 3;
        this.second = businessImagesFragment;
        this.first = intent;
        this.third = str;
    }

    /**
     * Kind 1: the holder contains the path of the file to delete, and the dialog is passed on to
     * the delayed task.
     */
    public MediaActionClickListener2(ObjectRef stringRef, MediaViewActivity mediaViewActivity, Dialog dialog) {
        this.kind = 1;
        this.third = stringRef;
        this.first = mediaViewActivity;
        this.second = dialog;
    }

    /**
     * Kind 0: the string is compared with "saved" to choose the sharing path, and the holder's
     * element is the file path, read at click time.
     */
    public MediaActionClickListener2(String str, ObjectRef stringRef, MediaViewActivity mediaViewActivity) {
        this.kind = 0;
        this.second = str;
        this.third = stringRef;
        this.first = mediaViewActivity;
    }
}
