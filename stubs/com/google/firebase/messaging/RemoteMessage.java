// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served here).
// Answers from the Bundle it is built from, laid out as FCM delivers it: data = the keys that are not
// reserved ("google.*", "gcm.*", "from", "message_type", "collapse_key"); the notification part =
// "gcm.notification.*" (or "gcm.n.*") keys; getNotification() is null when there are none.
// A test builds one with new RemoteMessage(bundle).
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) continue;
                if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                        || key.equals("message_type") || key.equals("collapse_key")) continue;
                map.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public Notification getNotification() {
        if (notification == null && Notification.present(bundle)) notification = new Notification(bundle);
        return notification;
    }

    public static class Notification {
        private final Bundle b;

        Notification(Bundle b) { this.b = b; }

        static boolean present(Bundle b) {
            for (String key : b.keySet()) {
                if (key.startsWith("gcm.notification.") || key.startsWith("gcm.n.")) return true;
            }
            return false;
        }

        private String get(String name) {
            String v = b.getString("gcm.n." + name);
            return v != null ? v : b.getString("gcm.notification." + name);
        }

        public String getTitle() { return get("title"); }

        public String getBody() { return get("body"); }
    }
}
