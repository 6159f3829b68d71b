/*
 * Keeps the two save folders under the public Downloads directory, with helpers that create them,
 * test whether a package is installed, and offer to open WhatsApp or WhatsApp Business. Both show
 * methods pass their package to openAppDialog, which differs between them only in that package.
 * Its positive button dismisses the dialog and calls openApp. openApp shows the notInstalled text
 * as a toast when there is no launch intent or when starting it throws.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.ixvanor.whatstatus.R;

import java.io.File;

/**
 * The folders saved statuses go to, and the dialogs that open WhatsApp or WhatsApp Business.
 */
public final class StatusDialogUtils {
    public static final String WHATSAPP_PACKAGE = "com.whatsapp";
    public static final String BUSINESS_PACKAGE = "com.whatsapp.w4b";

    /** Saved WhatsApp statuses. */
    public static final File whatsAppDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver_GT");
    /** Saved WhatsApp Business statuses. */
    public static final File businessDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "StatusSaver_GT_Business");

    private StatusDialogUtils() {
    }

    /** Creates the WhatsApp save folder if it is missing. */
    public static void ensureStatusFolder() {
        // The exists check skips mkdirs when the folder is already there; mkdirs also creates any
        // missing parent folders.
        if (!whatsAppDir.exists()) {
            whatsAppDir.mkdirs();
        }
    }

    /** Creates both save folders if they are missing. */
    public static void ensureReady() {
        // The WhatsApp folder is handled by ensureStatusFolder; the Business folder gets the same
        // check here.
        ensureStatusFolder();
        if (!businessDir.exists()) {
            businessDir.mkdirs();
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package manager does not know
            // the name, which becomes false below.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showOpenWhatsApp(Activity activity, String title, String message, String button, String notInstalled) {
        openAppDialog(activity, title, message, button, WHATSAPP_PACKAGE, notInstalled);
    }

    public static void showOpenWhatsAppBusiness(Activity activity, String title, String message, String button, String notInstalled) {
        openAppDialog(activity, title, message, button, BUSINESS_PACKAGE, notInstalled);
    }

    private static void openAppDialog(Activity activity, String title, String message, String button, String packageName, String notInstalled) {
        // The dialog is created but not yet shown, so its title, message and buttons can be set
        // before show.
        AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.myDialog).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, button, (dialog, which) -> {
            dialog.dismiss();
            // The listener captures packageName and notInstalled, so the same dialog code serves
            // both apps.
            openApp(activity, packageName, notInstalled);
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, activity.getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
        alertDialog.show();
        // getButton only returns the buttons after show has built them, so the black text colour
        // has to be set after show.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    /** Starts the app's launcher activity, or says it is not installed. */
    public static void openApp(Context context, String packageName, String notInstalled) {
        // getLaunchIntentForPackage gives null when the package is absent or has no launcher
        // entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // The toast uses the application context rather than the calling context.
            Toast.makeText(context.getApplicationContext(), notInstalled, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context.getApplicationContext(), notInstalled, Toast.LENGTH_SHORT).show();
        }
    }
}
