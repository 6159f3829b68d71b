/*
 * Runs as a started Android service that copies status images and videos from up to four
 * ".Statuses" sources into matching folders under the public Downloads directory. onCreate
 * prepares the preference stores and lists, then starts TestAsync, whose background step picks a
 * path by API level. Above 29 it walks directory tree URIs saved earlier in SharedPreferences,
 * re-encoding images as JPEG and streaming videos. Otherwise it scans the file system and copies
 * whole status directories. Both paths pass the current URI, decoded bitmap and known file names
 * through shared instance fields, so each save method must run straight after its caller sets
 * them.
 */
package com.ixvanor.whatstatus.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;

import com.ixvanor.whatstatus.model.Model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

/**
 * Unbound service whose only work is one background copy pass, started from onCreate. No result is
 * handed back to a caller; the output is the set of files written under Downloads.
 */
public class Service extends android.app.Service {
    /**
     * Points at the service itself, so every context call below uses the service's own resolver,
     * storage directories and broadcasts.
     */
    public Context context = this;
    /**
     * Created in onCreate on the main thread. onDestroy uses it only to remove runnable.
     */
    public Handler handler = null;
    /**
     * Static, so it is shared by every instance of the class. Nothing in this class assigns it;
     * onDestroy only removes it from handler.
     */
    public static Runnable runnable = null;
    /**
     * Set by getStatus_wtsappparallel to the relative path it derived for a second status
     * directory. Being static, the value outlives the instance that set it.
     */
    public static String Path;
    /**
     * Business counterpart of Path, set by getStatus_wtsappbusinessparallel from the same kind of
     * path stripping.
     */
    public static String Pathb;
    /**
     * Four separate preference files, each read under its own key ("Uri", "Urii", "Urib", "Uribp")
     * for the tree URI of one source. GetStatus_wtsapp11, GetStatus_wtsapp11prlr,
     * GetStatus_wtsapp11bsns and GetStatus_wtsapp11bsnspp each read one of them.
     */
    SharedPreferences sharedpreferences,sharedPreferences2,sharedPreferences3,sharedPreferences4;

    /**
     * Receives a Model for each image found by the scanning methods. The tree-URI methods also add
     * to it.
     */
    ArrayList<Model> arrayList = new ArrayList<>();
    /**
     * One list per tree-URI source, holding child document URIs in listing order. Reads such as
     * backlist.get(i) rely on index i being the entry just appended, which holds while the list
     * started empty in onCreate.
     */
    ArrayList<String> backlist,backlistp,backlistw,backlistwp;
    ArrayList backListimages = new ArrayList();
    /**
     * Names of files already present in a destination folder. Every save method appends to it and
     * none clears it, so the "already saved" check also matches names gathered from other folders
     * earlier in the same run.
     */
    ArrayList<String> savelist;
    /**
     * Reset to false at the start of each save method and set when a saved name contains the
     * current key. A save writes only while it stays false.
     */
    private boolean fileAlreadyExists;
    Bitmap bitmap;
    /**
     * Set true at the start of each image save and false at its end.
     */
    private boolean clicked = true;

    /**
     * Runs once per service creation on the main thread. Every field that TestAsync reads must be
     * ready before execute() is called, because doInBackground starts reading preferences and
     * lists on a worker thread straight away.
     */
    @Override
    public void onCreate() {
        handler = new Handler();
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        sharedPreferences2 = getSharedPreferences("MyPrefss", Context.MODE_PRIVATE);
        sharedPreferences3 = getSharedPreferences("MyPrefbs", Context.MODE_PRIVATE);
        sharedPreferences4 = getSharedPreferences("MyPrefsbp", Context.MODE_PRIVATE);

        backlist = new ArrayList();
        backlistp = new ArrayList();
        backlistw = new ArrayList();
        backlistwp = new ArrayList();
        backListimages = new ArrayList();
        savelist = new ArrayList<String>(  );

        // execute() queues doInBackground on a background thread and returns at once, so onCreate
        // finishes without waiting for any copy.
        TestAsync testAsync = new TestAsync();
        testAsync.execute();

    }

    /**
     * Removes runnable from the handler unless the "SWenable" string in MyPrefs_Auto contains
     * "SWenable". If that key is absent, getString returns null and contains throws
     * NullPointerException. The empty catch swallows it, so the callback is left in place.
     */
    @Override
    public void onDestroy() {
        try {
            if (!getSharedPreferences("MyPrefs_Auto", Context.MODE_PRIVATE).getString("SWenable", null).contains("SWenable")) {
                handler.removeCallbacks(runnable);
            }
        } catch (Exception ex){
        }
    }

    /**
     * Returning null means clients cannot bind; the service can only be started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    /**
     * Background worker for the whole copy pass. The string result and the progress hook carry no
     * data beyond what the super calls do.
     */
    class TestAsync extends AsyncTask<Void,Integer,String> {
        String TAG = getClass().getSimpleName();
        protected void onPreExecute(){
            super.onPreExecute();
            Log.d(TAG + " PreExceute","On pre Exceute......");
        }
        protected String doInBackground(Void...arg0){
            // API 30 and above take the tree-URI branch, and API 29 and below take the direct
            // file-scanning branch. The tree-URI methods repeat their own SDK_INT >= 29 check,
            // which always passes when reached from here. Within each branch the four sources run
            // one after another on this one thread, so the shared scratch fields are never written
            // by two methods at once.
            if (Build.VERSION.SDK_INT > 29) {
                GetStatus_wtsapp11();
                GetStatus_wtsapp11prlr();
                GetStatus_wtsapp11bsns();
                GetStatus_wtsapp11bsnspp();
            } else {
                getStatus_wtsapp();
                getStatus_wtsappbusiness();
                getStatus_wtsappparallel();
                getStatus_wtsappbusinessparallel();
            }
            return "You are at PostExecute";
        }

        protected void onProgressUpdate(Integer...a){
            super.onProgressUpdate(a);
        }

        protected void onPostExecute(String result){
            super.onPostExecute(result);
        }
    }

    /**
     * Scratch fields shared across methods. Each URI pair feeds one save method: str to savefor11,
     * str2 to savefile, strp to savefor11_prlrl, strp2 to savefile_prlrl, strw to savefor11_bsns,
     * strw2 to savefile_bsns, strwp to savefor11_bs_prlrl and strwp2 to savefilebs_prlrl. s5 and
     * string hold relative paths built by the parallel scanners.
     */
    String str,str2,strw,strw2,strp,strp2,strwp,strwp2,fileOutput,s5,second,string;
    public String path;
    /**
     * Looks for a second business status directory anywhere under external storage, reduces it to
     * a path relative to the storage root, and copies that directory into
     * Download/StatusSaver_GT_Business_Parallal. Only the path that survives the string stripping
     * below is copied.
     */
    public void getStatus_wtsappbusinessparallel() {
        File storage = Environment.getExternalStorageDirectory();
        List<String> fileList = new ArrayList<String>();
        // Recursive walk of the whole external storage tree. It can take long on a full device,
        // which is one reason this runs off the main thread.
        List<File> foundDirs = findDirectoriesWithSameNameb("WhatsApp Business/Media/.Statuses", storage);
        for (int i=0; i < foundDirs.size(); i++) {
            if (!foundDirs.get(i).toString().contains("/WhatsApp Business/Media/.Statuses")){

            } else {
                if (foundDirs.get(i).toString().contains("/WhatsApp Business/Media/.Statuses")) {
                    // Takes the whole list's toString(), such as "[A, B]", not the single entry i.
                    // Every iteration therefore derives the same value, and the replaces below
                    // remove the known primary entry A with its comma, the storage root, spaces
                    // and brackets to leave B.
                    path = foundDirs.toString();
                    if (path.contains("Android/media/com")) {
                        // Removing spaces also turns "WhatsApp Business" into "WhatsAppBusiness"
                        // inside the remaining path. Lines below restore the space for the known
                        // parallel_intl path.
                        s5 = path.replace("/storage/emulated/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses,", "").replace("/storage/emulated/0", "").replace(" ", "");
                        s5 = s5.replace("[","");
                        s5 = s5.replace("]","");
                        string = s5;
                        Log.d("OrignalPath", string);
                        if (string.contains("/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsAppBusiness/Media/.Statuses")) {
                            string = "/parallel_intl/0/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses";
                        }
                        // With only the primary entry found, this comparison is how a single match
                        // is told apart from a second one. A null string makes new File(parent,
                        // null) throw NullPointerException below, and the catch swallows it, so
                        // nothing is copied.
                        if (string.equals("WhatsApp Business/Media/.Statuses")) {
                            string = null;
                        } else {
                            Pathb = string;
                        }
                    } else {
                        s5 = path.replace("/storage/emulated/0/", "").replace("WhatsApp Business/Media/.Statuses,", "").replace(" ", "");
                        s5 = s5.replace("[","");
                        s5 = s5.replace("]","");
                        string = s5;
                        string = string.replace("WhatsApp", "WhatsApp ");
                        if (string.equals( "WhatsApp Business/Media/.Statuses")) {

                            string = null;
                        } else {
                            Pathb = string;
                        }
                    }
                }
            }
        }
            // getExternalFilesDir(null) is <root>/Android/data/<package>/files. The four parent
            // steps give <package>, data, Android and finally the storage root in targetLocation3,
            // which the relative string is resolved against.
            File targetLocation = new File(context.getExternalFilesDir(null).getParent());
            File targetLocation1 = new File(targetLocation.getParent());
            File targetLocation2 = new File(targetLocation1.getParent());
            File targetLocation3 = new File(targetLocation2.getParent());
            try{
                // If no directory matched at all, string keeps its earlier value, null on a first
                // run, and the constructor throws inside this try.
                File f = new File(targetLocation3,string);
                File[] statuslist = new File(targetLocation3,string).listFiles();
                if(statuslist!= null && statuslist.length>=1){
                    // Newest first by last-modified time, using the commons-io comparator. It
                    // sorts in place and is skipped for an empty or null listing.
                    Arrays.sort(statuslist, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
                }
                if (statuslist != null) {
                    for (final File file : statuslist) {
                        // Only .jpg, .jpeg and .png names count, and the suffix test is
                        // case-sensitive. For each one the whole directory f is passed to
                        // copyFileOrDirectory, not the single file. The full folder, videos
                        // included, is copied once per image found, overwriting earlier copies.
                        if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                            Model model = new Model(file.getAbsolutePath(),file.getName());
                            arrayList.add(model);

                            File file5 = new File(Environment.getExternalStorageDirectory() + File.separator + "/Download/StatusSaver_GT_Business_Parallal");
                            boolean success = file5.mkdirs();
                            copyFileOrDirectory(f.toString(), file5.toString());
                        } else {
                            Log.d("pathFile", "File Not Found");
                        }
                    }
                }
            }
            catch (Exception n){}
    }

    /**
     * Tree-URI pass for the first source. It lists the children of the directory URI stored under
     * "Uri", decodes each .jpg child into bitmap for savefor11, and hands each .mp4 child to
     * savefile. A single exception anywhere, such as a revoked permission, a short name in a save
     * method or a failed decode, ends the loop for this source through the empty catch.
     */
    public void GetStatus_wtsapp11() {
        try {
            // getString returns the "" default when the key is missing, so the null check that
            // follows rejects only a null that was actually stored.
            String uriStringbs = sharedpreferences.getString("Uri", "");
            if (uriStringbs != null && Build.VERSION.SDK_INT >= 29) {
                Uri uribss = Uri.parse(uriStringbs);
                // fromTreeUri builds a DocumentFile for the granted tree. listFiles queries the
                // provider for direct children only, not nested folders.
                DocumentFile pickeddirbse = DocumentFile.fromTreeUri(context, uribss);
                DocumentFile[] filesbse = pickeddirbse.listFiles();
                for (int i = 0; i < filesbse.length; i++) {
                    Uri uri = filesbse[i].getUri();
                    int nn = i;

                    Model model = new Model(filesbse[i].getUri().toString(), filesbse[i].getName());
                    if (model.getName().endsWith(".jpg")) {
                        arrayList.add(model);
                    }

                    arrayList.add(model);
                    // Appending before reading backlist.get(nn) keeps nn, i and the new entry's
                    // index equal.
                    backlist.add(String.valueOf(filesbse[i].getUri()));

                    File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
                    if (!file5.exists()) {
                        file5.mkdirs();
                    }
                    // Media type is chosen by the suffix of the document URI string, which ends
                    // with the encoded child name. Names ending in "jpg" take the bitmap path and
                    // names ending in "mp4" take the stream copy; anything else is skipped.
                    if (backlist.get(nn).endsWith("jpg")) {
                        str = backlist.get(i);
                        // bitmap and str are both fields, and savefor11 reads them both, so this
                        // decode must come right before that call.
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(str));

                        savefor11();
                    } else if (backlist.get(nn).endsWith("mp4")) {
                        str2 = backlist.get(i);
                        savefile(str2);
                    }
                }
            }
        } catch (Exception va) {
        }
    }



    /**
     * Tree-URI pass for the source stored under "Urii", saving into StatusSaver_GT_Parallal. It
     * matches GetStatus_wtsapp11 but adds no Model entries. Images go through strp and
     * savefor11_prlrl, videos through strp2 and savefile_prlrl.
     */
    public void GetStatus_wtsapp11prlr() {
        try {
            String uriStringbs = sharedPreferences2.getString("Urii", "");
            if (uriStringbs != null && Build.VERSION.SDK_INT >= 29) {
                Uri uribss = Uri.parse(uriStringbs);
                DocumentFile pickeddirbse = DocumentFile.fromTreeUri(context, uribss);
                DocumentFile[] filesbse = pickeddirbse.listFiles();
                for (int i = 0; i < filesbse.length; i++) {
                    Uri uri = filesbse[i].getUri();
                    int nn = i;
                    // Appended before the get(nn) reads below, so index nn is this child's entry.
                    backlistp.add(String.valueOf(filesbse[i].getUri()));

                    File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
                    if (!file5.exists())
                        file5.mkdirs();
                    if (backlistp.get(nn).endsWith("jpg")) {
                        strp = backlistp.get(i);
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(strp));
                        // savefor11_prlrl reads both strp and bitmap set just above, so these
                        // three lines must stay together and in this order.
                        savefor11_prlrl();
                    } else if (backlistp.get(nn).endsWith("mp4")) {
                        strp2 = backlistp.get(i);
                        Log.d("BackVideos :", "Background2\n" +  strp2);
                        savefile_prlrl(strp2);
                    }
                }
            }
        } catch (Exception va) {
        }
    }

    /**
     * Tree-URI pass for the source stored under "Uribp", saving into
     * StatusSaver_GT_Business_Parallal. Images go through strwp and savefor11_bs_prlrl, videos
     * through strwp2 and savefilebs_prlrl.
     */
    public void GetStatus_wtsapp11bsnspp() {
        try {
            String uriStringbs = sharedPreferences4.getString("Uribp", "");
            if (uriStringbs != null && Build.VERSION.SDK_INT >= 29) {
                Uri uribss = Uri.parse(uriStringbs);
                DocumentFile pickeddirbse = DocumentFile.fromTreeUri(context, uribss);
                DocumentFile[] filesbse = pickeddirbse.listFiles();
                for (int i = 0; i < filesbse.length; i++) {
                    Uri uri = filesbse[i].getUri();
                    int nn = i;

                    Model model = new Model(filesbse[i].getUri().toString(), filesbse[i].getName());
                    if (model.getName().endsWith(".jpg")) {
                        arrayList.add(model);
                    }

                    arrayList.add(model);
                    backlistwp.add(String.valueOf(filesbse[i].getUri()));

                    File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business_Parallal");
                    if (!file5.exists())
                        file5.mkdirs();
                    if (backlistwp.get(nn).endsWith("jpg")) {
                        strwp = backlistwp.get(i);
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(strwp));
                        savefor11_bs_prlrl();

                        Log.d("Background :", "Background\n" +  str);
                    } else if (backlistwp.get(nn).endsWith("mp4")) {
                        strwp2 = backlistwp.get(i);
                        Log.d("Background :", "Background2\n" +  str2);
                        savefilebs_prlrl(strwp2);
                    }
                }
            }
        } catch (Exception va) {
        }
    }
    /**
     * Tree-URI pass for the source stored under "Urib", saving into StatusSaver_GT_Business.
     * Images go through strw and savefor11_bsns, videos through strw2 and savefile_bsns.
     */
    public void GetStatus_wtsapp11bsns() {
        try {
            String uriStringbs = sharedPreferences3.getString("Urib", "");
            if (uriStringbs != null && Build.VERSION.SDK_INT >= 29) {
                Uri uribss = Uri.parse(uriStringbs);
                DocumentFile pickeddirbse = DocumentFile.fromTreeUri(context, uribss);
                DocumentFile[] filesbse = pickeddirbse.listFiles();
                for (int i = 0; i < filesbse.length; i++) {
                    Uri uri = filesbse[i].getUri();
                    int nn = i;

                    Model model = new Model(filesbse[i].getUri().toString(), filesbse[i].getName());
                    if (model.getName().endsWith(".jpg")) {
                        arrayList.add(model);
                    }

                    arrayList.add(model);
                    backlistw.add(String.valueOf(filesbse[i].getUri()));

                    File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
                    if (!file5.exists())
                        file5.mkdirs();
                    if (backlistw.get(nn).endsWith("jpg")) {
                        strw = backlistw.get(i);
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(strw));

                        savefor11_bsns();
                    } else if (backlistw.get(nn).endsWith("mp4")) {
                        strw2 = backlistw.get(i);
                        savefile_bsns(strw2);
                    }
                }
            }
        } catch (Exception va) {
        }
    }

    /**
     * Streams src into dst in 1024-byte chunks. The nested try-with-resources blocks close both
     * streams even when read or write throws, and that exception then reaches the caller.
     */
    public static void copy(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src)) {
            try (OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }
    //--------------------------------------------------Above 11
    public void savefor11_prlrl(){
        // Writes the bitmap decoded by GetStatus_wtsapp11prlr as JPEG into
        // StatusSaver_GT_Parallal. The name is a 30-character key taken from strp plus a random
        // suffix. If any name already in savelist contains the key, nothing is written.
        fileAlreadyExists = false;
        clicked = true;
        File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
        boolean success = file5.mkdirs();
        final Random rand = new Random();
        // Random value 0 to 9999 that keeps each output name distinct. The duplicate check below
        // ignores it because it matches on the key only.
        final int randNum1 = rand.nextInt(10000);
        // In a tree document URI the path separator after ".Statuses" is percent-encoded as "%2F",
        // so element [1] is the child's file name. split takes a regular expression, so the dot
        // matches any character. With no match, [1] throws ArrayIndexOutOfBoundsException to the
        // caller's catch.
        String sneww = strp.split(".Statuses%2F")[1];
        // substring(0, 30) needs at least 30 characters, or it throws
        // StringIndexOutOfBoundsException to the caller. Example: the remainder
        // "0123456789abcdef0123456789abcdef.jpg" gives key "0123456789abcdef0123456789abcd" and
        // output "0123456789abcdef0123456789abcd-4821.jpg" when the random value is 4821.
        sneww = sneww.substring(0, 30);

        String snew = sneww + "-" + randNum1 + ".jpg";
        // create a File object for the output file
        File outputFile = new File(file5, snew);
        File fdelete =
                new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                                + File.separator
                                + "StatusSaver_GT_Parallal");
        // null when the folder is missing or unreadable, and then nothing is written. The folder
        // is created just above, so this normally returns an array.
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                }
                // Matching with contains on the bare key lets an earlier copy with any random
                // suffix count as already saved, including names gathered into savelist by other
                // save methods.
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    try {
                        FileOutputStream out = new FileOutputStream(outputFile);
                        // Quality 90 re-encodes the decoded pixels, so the saved file is a new
                        // JPEG and not a byte copy of the status. Errors are printed and the
                        // method goes on.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Empty-folder branch: nothing can clash, so the bitmap is written without the
                // name check.
                if (outputFile.exists())
                    outputFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        clicked = false;
    }
    /**
     * Copies the video at url into StatusSaver_GT_Parallal as <30-char key>_<current millis>.mp4,
     * with the key taken from strp2 as in the image saves. It skips the copy when a saved name
     * contains the key. If the descriptor cannot be opened, videoAsset stays null and
     * createInputStream throws NullPointerException to the caller's catch.
     */
    public void savefile_prlrl(String url) throws IOException {
        fileAlreadyExists = false;
        AssetFileDescriptor videoAsset = null;
        try {
            videoAsset = context.getContentResolver().openAssetFileDescriptor(Uri.parse(url), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        try {
            fis = videoAsset.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
        if (!root.exists()) {
            root.mkdirs();
        }
        // The caller sets strp2 to the same string it passes as url, so the key describes the file
        // being copied.
        String sneww = strp2.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);
        // The millisecond timestamp makes the name unique, and the key check ignores it, as with
        // the random suffix on images.
        File f = new File(root, sneww + "_" + System.currentTimeMillis() + ".mp4");
        File fdelete = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Parallal");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println( fileOutput );
                    savelist.add(fileOutput);
                }
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    if (f.exists()) {
                        f.delete();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Copies in 1 KB chunks until read returns 0 or -1.
                    byte[] buf = new byte[1024];
                    int n = 0;
                    while (true) {
                        try {
                            if (!((n = fis.read(buf)) > 0)) break;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(buf, 0, n);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fis.close();
                    fos.close();

                }
                // When the copy was skipped, fis was never read or closed, so the descriptor is
                // closed here instead.
                if (fileAlreadyExists) {
                    videoAsset.close();
                }
            } else {
                // Empty-folder branch: copies without a name check, the same as the loop above.
                if (f.exists()) {
                    f.delete();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] buf = new byte[1024];
                int n = 0;
                while (true) {
                    try {
                        if (!((n = fis.read(buf)) > 0)) break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.write( buf, 0, n );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fis.close();
                fos.close();
            }
            Log.v("", "Copy file successful.");
        }
    }
    /**
     * Business version of savefor11_prlrl. It reads strw and bitmap set by GetStatus_wtsapp11bsns
     * and writes into StatusSaver_GT_Business with the same key, random suffix and name check.
     */
    public void savefor11_bsns(){
        fileAlreadyExists = false;
        clicked = true;
        File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        boolean success = file5.mkdirs();
        final Random rand = new Random();
        final int randNum1 = rand.nextInt(10000);
        // Same key rule as the other image saves: the text after the encoded ".Statuses/"
        // separator, cut to 30 characters. Shorter names throw to the caller.
        String sneww = strw.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);

        String snew = sneww + "-" + randNum1 + ".jpg";
        // create a File object for the output file
        File outputFile = new File(file5, snew);
        File fdelete =
                new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                                + File.separator
                                + "StatusSaver_GT_Business");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                }
                // Matches on the key only, so a file saved earlier with a different random suffix
                // still counts as a duplicate.
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    try {
                        FileOutputStream out = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (outputFile.exists())
                    outputFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        clicked = false;
    }

    /**
     * Image save for the first source. It reads str and bitmap set by GetStatus_wtsapp11 and
     * writes into StatusSaver_GT with the same key, random suffix and name check.
     */
    public void savefor11(){
        fileAlreadyExists = false;
        clicked = true;
        File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
        boolean success = file5.mkdirs();
        final Random rand = new Random();
        final int randNum1 = rand.nextInt(10000);
        // Key example: text after ".Statuses%2F" of "abcdefghijklmnopqrstuvwxyz0123456789.jpg"
        // becomes "abcdefghijklmnopqrstuvwxyz0123".
        String sneww = str.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);

        String snew = sneww + "-" + randNum1 + ".jpg";
        // create a File object for the output file
        File outputFile = new File(file5, snew);
        File fdelete =
                new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                                + File.separator
                                + "StatusSaver_GT");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                }
                // Scans the whole of savelist, which keeps growing across calls. Each lookup
                // therefore costs more as files accumulate in the run.
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    try {
                        FileOutputStream out = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (outputFile.exists())
                    outputFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        clicked = false;
    }
    /**
     * Video save for the first source. It copies url into StatusSaver_GT as <key>_<millis>.mp4
     * unless a saved name contains the key taken from str2. Unlike the other video saves, it
     * returns right after a completed copy and closes the asset descriptor only when the copy was
     * skipped.
     */
    public void savefile(String url) throws IOException {
        fileAlreadyExists = false;
        AssetFileDescriptor videoAsset = null;
        try {
            videoAsset = context.getContentResolver().openAssetFileDescriptor(Uri.parse(url), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        try {
            fis = videoAsset.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
        if (!root.exists()) {
            root.mkdirs();
        }
        // str2 is set by GetStatus_wtsapp11 to the same string passed as url, so the key comes
        // from this video's name.
        String sneww = str2.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);
        File f = new File(root, sneww + "_" + System.currentTimeMillis() + ".mp4");
        File fdelete = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println( fileOutput );
                    savelist.add(fileOutput);
                }
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    if (f.exists()) {
                        f.delete();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    byte[] buf = new byte[1024];
                    int n = 0;
                    while (true) {
                        try {
                            if (!((n = fis.read(buf)) > 0)) break;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(buf, 0, n);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fis.close();
                    fos.close();
                    return;
                }
                // Reached only when the key matched an existing name, because the copy branch
                // returns just above.
                videoAsset.close();
            } else {
                // Empty-folder branch: writes the file with no duplicate check.
                if (f.exists()) {
                    f.delete();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] buf = new byte[1024];
                int n = 0;
                while (true) {
                    try {
                        if (!((n = fis.read(buf)) > 0)) break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.write( buf, 0, n );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fis.close();
                fos.close();
            }
        }
    }
    /**
     * Video save for the business source into StatusSaver_GT_Business, keyed on strw2. It follows
     * savefile_prlrl step for step, including closing the descriptor only on the duplicate path.
     */
    public void savefile_bsns(String url) throws IOException {
        fileAlreadyExists = false;
        AssetFileDescriptor videoAsset = null;
        try {
            videoAsset = context.getContentResolver().openAssetFileDescriptor(Uri.parse(url), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        try {
            fis = videoAsset.createInputStream();
            
        } catch (IOException e) {
            e.printStackTrace();
        }
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        if (!root.exists()) {
            root.mkdirs();
        }
        // Key rule as in the other saves. A name with fewer than 30 characters after the separator
        // throws StringIndexOutOfBoundsException, and GetStatus_wtsapp11bsns stops on it.
        String sneww = strw2.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);
        File f = new File(root, sneww + "_" + System.currentTimeMillis() + ".mp4");
        File fdelete = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                }
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                // Deleting first is possible but rare, because the millisecond suffix makes a
                // clash with an existing name unlikely.
                if (!fileAlreadyExists) {
                    if (f.exists()) {
                        f.delete();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    byte[] buf = new byte[1024];
                    int n = 0;
                    while (true) {
                        try {
                            if (!((n = fis.read(buf)) > 0)) break;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(buf, 0, n);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fis.close();
                    fos.close();

                }
                if (fileAlreadyExists) {
                    videoAsset.close();
                }
            } else {
                if (f.exists()) {
                    f.delete();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] buf = new byte[1024];
                int n = 0;
                while (true) {
                    try {
                        if (!((n = fis.read(buf)) > 0)) break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.write( buf, 0, n );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fis.close();
                fos.close();
            }
            Log.v("", "Copy file successful.");
        }
    }
    /**
     * Image save for the second business source into StatusSaver_GT_Business_Parallal. It reads
     * strwp and bitmap set by GetStatus_wtsapp11bsnspp.
     */
    public void savefor11_bs_prlrl(){
        fileAlreadyExists = false;
        clicked = true;
        File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business_Parallal");
        boolean success = file5.mkdirs();
        final Random rand = new Random();
        final int randNum1 = rand.nextInt(10000);
        // Key rule as above: encoded separator split, then the first 30 characters.
        String sneww = strwp.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);

        String snew = sneww + "-" + randNum1 + ".jpg";
        // create a File object for the output file
        File outputFile = new File(file5, snew);
        File fdelete =
                new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DOWNLOADS)
                                + File.separator
                                + "StatusSaver_GT_Business_Parallal");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println(fileOutput);
                    savelist.add(fileOutput);
                }
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    try {
                        FileOutputStream out = new FileOutputStream(outputFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (outputFile.exists())
                    outputFile.delete();
                try {
                    FileOutputStream out = new FileOutputStream(outputFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        clicked = false;
    }
    /**
     * Video save for the second business source into StatusSaver_GT_Business_Parallal, keyed on
     * strwp2. The flow is the same as savefile_bsns.
     */
    public void savefilebs_prlrl(String url) throws IOException {
        fileAlreadyExists = false;
        AssetFileDescriptor videoAsset = null;
        try {
            videoAsset = context.getContentResolver().openAssetFileDescriptor(Uri.parse(url), "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        FileInputStream fis = null;
        try {
            fis = videoAsset.createInputStream();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business_Parallal");
        if (!root.exists()) {
            root.mkdirs();
        }
        // strwp2 and url refer to the same string when called from GetStatus_wtsapp11bsnspp.
        String sneww = strwp2.split(".Statuses%2F")[1];
        sneww = sneww.substring(0, 30);
        File f = new File(root, sneww + "_" + System.currentTimeMillis() + ".mp4");
        File fdelete = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "StatusSaver_GT_Business_Parallal");
        File[] listFiles = fdelete.listFiles();
        if (listFiles != null) {
            if (!(listFiles.length == 0)) {
                for (File file : listFiles) {
                    fileOutput = file.getName();
                    System.out.println( fileOutput );
                    savelist.add(fileOutput);
                }
                for (int i = 0; i < savelist.size(); i++) {
                    if (savelist.get( i ).contains( sneww )) {
                        fileAlreadyExists = true;
                        break;
                    }
                }
                if (!fileAlreadyExists) {
                    if (f.exists()) {
                        f.delete();
                    }
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(f);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    byte[] buf = new byte[1024];
                    int n = 0;
                    while (true) {
                        try {
                            if (!((n = fis.read(buf)) > 0)) break;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            fos.write(buf, 0, n);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    fis.close();
                    fos.close();
                }
                // Only the duplicate path closes the descriptor here; the copy path closes fis
                // instead.
                if (fileAlreadyExists) {
                    videoAsset.close();
                }
            } else {
                if (f.exists()) {
                    f.delete();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                byte[] buf = new byte[1024];
                int n = 0;
                while (true) {
                    try {
                        if (!((n = fis.read(buf)) > 0)) break;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        fos.write( buf, 0, n );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                fis.close();
                fos.close();
            }
            Log.v("", "Copy file successful.");
        }
    }
   //----------------------------------------------------------------------------<11

    private void getStatus_wtsapp() {
        // Direct-scan pass for the first source on API 29 and below. It prefers the status folder
        // under Android/media and falls back to the older top-level folder when that one is
        // missing. Images are recorded in arrayList and the whole folder is copied into
        // Download/StatusSaver_GT.
        File targetLocation = new File(context.getExternalFilesDir(null).getParent());
        File targetLocation1 = new File(targetLocation.getParent());
        File targetLocation2 = new File(targetLocation1.getParent());
        File targetLocation3 = new File(targetLocation2.getParent());

        // A leading slash in the child string still resolves under targetLocation3, because the
        // File(File, String) constructor joins the two.
        File targetLocations = new File(targetLocation3, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/");
        boolean exist = targetLocations.exists();
        if (exist) {
            File[] listFile = new File(targetLocation3, "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/").listFiles();
            // Sorting newest first only changes the order of Model entries and copy passes. Each
            // pass copies the whole folder anyway.
            if(listFile!= null && listFile.length>=1){
                Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFile != null) {
                for (final File file : listFile) {
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Model model = new Model(file.getAbsolutePath(),file.getName());
                        arrayList.add(model);

                        // Created on every image, and mkdirs returns false once the folder exists.
                        // copyFileOrDirectory copies the folder's children into it, dropping the
                        // ".Statuses" level.
                        File file5 = new File(Environment.getExternalStorageDirectory() + File.separator + "/Download/StatusSaver_GT");
                        boolean success = file5.mkdirs();
                        copyFileOrDirectory(targetLocations.toString(), file5.toString());
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
            }
        } else {

            // Fallback used only when the Android/media path does not exist. If this folder is
            // missing too, listFiles returns null and nothing happens.
            File targetLocationss = new File(targetLocation3, "/WhatsApp/Media/.Statuses/");
            File[] listFilef = new File(targetLocation3, "/WhatsApp/Media/.Statuses/").listFiles();
            if(listFilef!= null && listFilef.length>=1){
                Arrays.sort(listFilef, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFilef != null) {
                for (final File file : listFilef) {
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Model model = new Model(file.getAbsolutePath(),file.getName());
                        arrayList.add(model);

                        File file5 = new File(Environment.getExternalStorageDirectory() + File.separator + "/Download/StatusSaver_GT");
                        boolean success = file5.mkdirs();
                        copyFileOrDirectory(targetLocationss.toString(), file5.toString());
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
            }
        }
    }

    /**
     * Finds a second status directory anywhere under external storage, reduces it to a path
     * relative to the storage root in s5, and copies that directory into
     * Download/StatusSaver_GT_Parallal. A path containing "DualApp" is mapped to a fixed relative
     * path instead of being stripped.
     */
    public void getStatus_wtsappparallel() {
        File storage = Environment.getExternalStorageDirectory();
        List<String> fileList = new ArrayList<String>();
        List<File> foundDirs = findDirectoriesWithSameName("WhatsApp/Media/.Statuses", storage);
        for (int i = 0; i < foundDirs.size(); i++) {
            if (!foundDirs.get(i).toString().contains( "/WhatsApp/Media/.Statuses" )) {

            } else {
                if (foundDirs.get(i).toString().contains( "/WhatsApp/Media/.Statuses" )
                        && !foundDirs.get(i).toString().contains(
                                "DualApp/WhatsApp/Media/.Statuses" )) {
                    // Uses the whole list's toString(), so every iteration derives the same s5
                    // from all matches. Example:
                    // "[R/Android/media/com.whatsapp/WhatsApp/Media/.Statuses,
                    // R/X/WhatsApp/Media/.Statuses]", with R as "/storage/emulated/0", loses the
                    // first entry and its comma, then R, then spaces and brackets, leaving
                    // "/X/WhatsApp/Media/.Statuses".
                    path = foundDirs.toString();
                    if (path.contains("Android/media/com")) {
                        s5 = path.replace("/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses,", "").replace("/storage/emulated/0", "").replace(" ", "");
                        s5 = s5.replace("[", "");
                        s5 = s5.replace("]", "");
                        s5 = s5.replace("/WhatsApp/Media/.Statuses,", "");

                        // A single primary match reduces to one of these two strings, so s5
                        // becomes null. The File constructor below then throws
                        // NullPointerException into the empty catch, and nothing is copied.
                        if (s5.equals("WhatsApp/Media/.Statuses") || s5.equals("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses")) {
                            s5 = null;
                        } else {
                            Path = s5;
                        }
                    } else {
                        // Branch for matches outside Android/media. The root with its trailing
                        // slash and any primary top-level entry followed by a comma are removed,
                        // leaving the other entry relative to the storage root.
                        s5 = path.replace("/storage/emulated/0/", "").replace("WhatsApp/Media/.Statuses,", "").replace(" ", "");
                        s5 = s5.replace("[", "");
                        s5 = s5.replace("]", "");
                        if (s5.equals( "WhatsApp/Media/.Statuses" )
                                || s5.equals("Android/media/com.whatsapp/WhatsApp/Media/.Statuses")) {
                            s5 = null;
                        } else {
                            Path = s5;
                        }
                    }
                } else if (foundDirs.get(i).toString().contains("DualApp/WhatsApp/Media/.Statuses" )) {

                    // Fixed relative path used for the "DualApp" case, which skips the stripping
                    // above.
                    s5 = "DualApp/WhatsApp/Media/.Statuses";
                    Path = s5;

                    Log.d( "Single_file_path",
                            "DualApp/WhatsApp/Media/.Statuses" );
                } else if (foundDirs
                        .get(i)
                        .toString()
                        .contains(
                                "/storage/emulated/0/parallel_intl/0/WhatsApp/Media/.Statuses" )) {
                    s5 = "/storage/emulated/0/parallel_intl/0/WhatsApp/Media/.Statuses";


                }
            }
        }
        // Same four parent steps as elsewhere: from <root>/Android/data/<package>/files up to the
        // storage root.
        File targetLocation = new File(context.getExternalFilesDir(null).getParent());
        File targetLocation1 = new File(targetLocation.getParent());
        File targetLocation2 = new File(targetLocation1.getParent());
        File targetLocation3 = new File(targetLocation2.getParent());

        try {
            // s5 is a field shared with the other scanners. This method runs before
            // getStatus_wtsappbusinessparallel, which uses string rather than s5.
            File f = new File(targetLocation3, s5);
            File[] listFilef = new File(targetLocation3, s5).listFiles();
            if (listFilef != null && listFilef.length >= 1) {
                Arrays.sort(listFilef, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFilef != null) {
                for (final File file : listFilef) {
                    // Image suffix test as in the other scanners. Each match copies the whole
                    // folder f again, overwriting earlier copies in the destination.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Model model = new Model(file.getAbsolutePath(), file.getName());
                        arrayList.add(model);
                        File file5 = new File(Environment.getExternalStorageDirectory() + File.separator + "/Download/StatusSaver_GT_Parallal");
                        boolean success = file5.mkdirs();
                        copyFileOrDirectory(f.toString(), file5.toString());
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
            }
        } catch (Exception n) {
        }
    }

        /**
         * Business counterpart of getStatus_wtsapp. It checks the Android/media/com.whatsapp.w4b
         * status folder first, otherwise the top-level business folder, and copies the chosen
         * folder into StatusSaver_GT_Business under the public Downloads directory.
         */
        private void getStatus_wtsappbusiness() {
        File targetLocation = new File(context.getExternalFilesDir(null).getParent());
        File targetLocation1 = new File(targetLocation.getParent());
        File targetLocation2 = new File(targetLocation1.getParent());
        File targetLocation3 = new File(targetLocation2.getParent());

        File targetLocations = new File(targetLocation3, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/");
        boolean exist = targetLocations.exists();
        if (exist) {
            File[] listFile = new File(targetLocation3, "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses/").listFiles();
            if(listFile!= null && listFile.length>=1){
                Arrays.sort(listFile, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFile != null) {
                for (final File file : listFile) {
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Model model = new Model(file.getAbsolutePath(),file.getName());
                        arrayList.add(model);

                        // Uses getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), whereas
                        // getStatus_wtsapp builds the Downloads path from
                        // getExternalStorageDirectory.
                        File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "/StatusSaver_GT_Business");
                        boolean success = file5.mkdirs();
                        copyFileOrDirectory(targetLocations.toString(), file5.toString());
                        System.out.println("File :" + file);
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
            }
        } else {

            // Fallback path with no exists check; a missing folder gives a null listing and the
            // loop is skipped.
            File targetLocationss = new File(targetLocation3, "/WhatsApp Business/Media/.Statuses/");
            File[] listFilef = new File(targetLocation3, "/WhatsApp Business/Media/.Statuses/").listFiles();
            if(listFilef!= null && listFilef.length>=1){
                Arrays.sort(listFilef, LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            }
            if (listFilef != null) {
                for (final File file : listFilef) {

                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".png")) {
                        Model model = new Model(file.getAbsolutePath(),file.getName());
                        arrayList.add(model);

                        File file5 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator+ "/StatusSaver_GT_Business");
                        boolean success = file5.mkdirs();
                        copyFileOrDirectory(targetLocationss.toString(), file5.toString());
                    } else {
                        Log.d("pathFile", "File Not Found");
                    }
                }
            }
        }
    }

    /**
     * Depth-first walk of every directory under searchLocation. It collects a directory when its
     * own name contains ".Statuses", its full path has no "trash", and the path contains
     * "/WhatsApp/Media/.Statuses". The walk also descends into matched directories, and a parent
     * appears before its children. An unreadable directory gives a null listing, and the
     * NullPointerException ends only that level, keeping what it already found.
     */
    public static List<File> findDirectoriesWithSameName(
            String fileName, File searchLocation) {
        List<File> foundDirs = new ArrayList<File>();
        try {
            for (File file : searchLocation.listFiles()) {
                if (file.isDirectory()) {
                    // The case-sensitive name test limits candidates, and the full-path test then
                    // picks the app's own status folders.
                    if (file.getName().contains( ".Statuses" )) {
                        if (!file.toString().contains("trash")) {
                            if (file.toString().contains(
                                    "/WhatsApp/Media/.Statuses" )) {
                                foundDirs.add( file );

                                Log.d("file_added", file.toString());
                            }
                        }
                    }
                    // Recursing into every subdirectory, including hidden ones, is what lets
                    // matches at any depth, such as parallel app roots, be found.
                    foundDirs.addAll( findDirectoriesWithSameName( fileName, file ) );
                }
            }
        } catch (Exception n) {
        }
        return foundDirs;
    }

    /**
     * Same walk as findDirectoriesWithSameName, but the full path must contain "WhatsApp
     * Business/Media/.Statuses". There is no leading slash, so a match is also accepted in the
     * middle of a longer folder name.
     */
    public static List<File> findDirectoriesWithSameNameb(
            String fileName, File searchLocation) {
        List<File> foundDirs = new ArrayList<File>();
        try {
            for (File file : searchLocation.listFiles()) {
                if (file.isDirectory()) {
                    if (file.getName().contains(".Statuses")) {
                        if (!file.toString().contains("trash")) {
                            if (file.toString().contains(
                                        "WhatsApp Business/Media/.Statuses" )) {
                                foundDirs.add( file );

                                Log.d("file_added", file.toString());
                            }
                        }
                    }

                    // Recursion result is appended after the directory's own match, so the list
                    // follows walk order.
                    foundDirs.addAll( findDirectoriesWithSameNameb( fileName, file ) );
                }
            }
        } catch (Exception n) {
        }
        return foundDirs;
    }

    /**
     * Copies srcDir into dstDir/<name of srcDir>, recursing into folders, except that a
     * "/.Statuses" level is dropped. Example: src ".../Media/.Statuses" with dstDir
     * ".../Download/StatusSaver_GT" gives dst ".../StatusSaver_GT/.Statuses". Each child's target
     * becomes ".../StatusSaver_GT", so "a.jpg" lands at ".../StatusSaver_GT/a.jpg". Errors,
     * including a null list() for an unreadable folder, are printed and stop the copy.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File( srcDir );
            File dst = new File(dstDir, src.getName());
            if (src.isDirectory()) {
                String files[] = src.list();
                int filesLength = files.length;
                for (int i = 0; i < filesLength; i++) {
                    String src1 = (new File( src, files[i] ).getPath());
                    String dst1 = dst.getPath().replace("/.Statuses","");
                    copyFileOrDirectory( src1, dst1 );
                    // A .nomedia file copied from the status folder would hide the destination
                    // folder from the media scanner. It is removed from all four destination
                    // folders after each child, so the folders stay visible in galleries.
                    deleteFiles("/storage/emulated/0/Download/StatusSaver_GT/.nomedia");
                    deleteFiles("/storage/emulated/0/Download/StatusSaver_GT_Business/.nomedia");
                    deleteFiles("/storage/emulated/0/Download/StatusSaver_GT_Parallal/.nomedia");
                    deleteFiles("/storage/emulated/0/Download/StatusSaver_GT_Business_Parallal/.nomedia");
                }
            } else {
                copyFile( src, dst );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes path by running "rm -r" through Runtime.exec, only when the file exists.
     * exec(String) splits the command on whitespace, so a path with spaces would be split. The
     * process is not waited on, so the delete may finish after this method returns, and exec
     * errors are ignored.
     */
    public static void deleteFiles(String path) {
        File file = new File(path);
        if (file.exists()) {
            String deleteCmd = "rm -r " + path;
            Runtime runtime = Runtime.getRuntime();
            try {
                runtime.exec( deleteCmd );
            } catch (IOException e) {
            }
        }
    }


    /**
     * Copies sourceFile to destFile, creating parent folders and the file first. The
     * FileOutputStream truncates any existing content, so an earlier copy is overwritten.
     * transferFrom then moves source.size() bytes from position 0. The media scanner broadcast
     * asks Android to index the new file so it shows up in galleries.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            context.sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile( destFile ) ));
        } finally {
            // The channels are closed in finally, so both files are released even when the
            // transfer or the broadcast throws. Closing a channel also closes its stream.
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }

    }

}
