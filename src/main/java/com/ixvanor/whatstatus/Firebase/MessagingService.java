/*
 * Turns incoming Firebase Cloud Messaging messages into notifications on the
 * "faststatusdownloader" channel. onMessageReceived creates that channel and then picks a path. A
 * message without a data map is shown from its notification title and body. A data message is read
 * for a title, a body and an image URL, and the image is downloaded into the bitmap field that
 * both showNotification overloads read. Both paths post under id 0, so each new message replaces
 * the one before it.
 */
package com.ixvanor.whatstatus.Firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ixvanor.whatstatus.R;
import com.ixvanor.whatstatus.Splash.SplashActivityMain;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MessagingService extends FirebaseMessagingService {
    /**
     * Holds the last downloaded image; it stays null until a data message is handled and is null
     * again when a download fails.
     */
    Bitmap bitmap;
     public void onMessageReceived( RemoteMessage message) {
         super.onMessageReceived(message);
         // Channels exist only from API 26; creating one with an id that already exists does not
         // add a second channel.
         if (Build.VERSION.SDK_INT >= 26) {
             NotificationManager manager2 = (NotificationManager) getSystemService(NotificationManager.class);
             NotificationChannel channel = new NotificationChannel("faststatusdownloader", "faststatusdownloader", NotificationManager.IMPORTANCE_DEFAULT);
             manager2.createNotificationChannel(channel);
         }

         // The path depends only on whether the data map is empty, so a message carrying both data
         // and a notification takes the data path.
         if (message.getData().isEmpty()){
             Log.d("Exception", "simple: "+message.getNotification().getTitle());

             showNotification(message.getNotification().getTitle(),message.getNotification().getBody());

         }else {
             Log.d("Exception", "Data: "+message.getData().get("data"));

             showNotification(message.getData());
         }
     }


    /**
     * Opens a connection, decodes the response with BitmapFactory, then closes the stream and
     * disconnects. A malformed URL or an I/O error yields null, and decodeStream also yields null
     * for bytes it cannot decode.
     */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;

        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * Expects the keys "title", "body" and "data", where "data" holds an image URL used both for
     * the picture and as the tap intent's data URI.
     */
    public void showNotification( Map<String, String> data) {


        if (data != null) {


            String title = data.get("title").toString();
            String body = data.get("body").toString();
            String imageUrl = data.get("data").toString();
            // The download runs on the calling thread, so the notification is posted only after
            // the image has arrived or failed.
            bitmap = getBitmapfromUrl(imageUrl);


            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "faststatusdownloader")
                    .setContentTitle(title)
                    .setSmallIcon(R.drawable.icon)
                    .setAutoCancel(true)
                    .setLargeIcon(bitmap)
                    .setStyle(
                            new NotificationCompat.BigPictureStyle()
                                    .bigPicture(bitmap)
                    )
                    .setContentText(body);
            try {
                // A tap opens SplashActivityMain with the image URL as its data and the same three
                // values as extras; CLEAR_TOP closes any activities above an existing instance.
                Intent intent = new Intent(this, SplashActivityMain.class);
                intent.setData(Uri.parse(imageUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("title", title);
                intent.putExtra("body", body);
                intent.putExtra("data", imageUrl);

                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, pendingIntentFlags());
                builder.setContentIntent(pendingIntent);

                NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
                managerCompat.notify(0, builder.build());
            } catch (Exception ex) {

            }

        }
    }


    /**
     * The body is parsed as a URI, and a tap sends a browsable ACTION_VIEW intent to it, so the
     * body is expected to be a link.
     */
    public void showNotification(String title, String body) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "faststatusdownloader")
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .setStyle(
                        new NotificationCompat.BigPictureStyle()
                                .bigPicture(bitmap)
                )
                .setContentText(body);
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(body));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent=PendingIntent.getActivity(this,0,intent,pendingIntentFlags());
        builder.setContentIntent(pendingIntent);

        NotificationManagerCompat managerCompat=NotificationManagerCompat.from(this);
        managerCompat.notify(0,builder.build());

    }

    /**
     * FLAG_IMMUTABLE was added in API 23, so older versions pass no flags.
     */
    private static int pendingIntentFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
    }
}
