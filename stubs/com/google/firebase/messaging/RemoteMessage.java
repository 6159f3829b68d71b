// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging, not served here).
// Answers from the Bundle it is built from, laid out as FCM delivers it: data = the keys that are not
// reserved ("google.*", "gcm.*", "from", "message_type", "collapse_key"); the notification part =
// "gcm.notification.*" (or "gcm.n.*") keys; getNotification() is null when there are none.
// A test builds one with new RemoteMessage(bundle) or new RemoteMessage.Builder(to).addData(k, v).build().
package com.google.firebase.messaging;

import android.net.Uri;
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

        public String getIcon() { return get("icon"); }

        public String getSound() { return get("sound2") != null ? get("sound2") : get("sound"); }

        public String getTag() { return get("tag"); }

        public String getColor() { return get("color"); }

        public String getClickAction() { return get("click_action"); }

        public String getChannelId() { return get("android_channel_id"); }

        public Uri getImageUrl() {
            String v = get("image");
            return v == null || v.isEmpty() ? null : Uri.parse(v);
        }

        public Uri getLink() {
            String v = get("link_android");
            if (v == null || v.isEmpty()) v = get("link");
            return v == null || v.isEmpty() ? null : Uri.parse(v);
        }
    }

    public static class Builder {
        private final Bundle bundle = new Bundle();
        private final Map<String, String> data = new HashMap<>();

        public Builder(String to) {
            if (to == null || to.isEmpty()) throw new IllegalArgumentException("Invalid to: " + to);
            bundle.putString("google.to", to);
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public Builder setData(Map<String, String> data) {
            this.data.clear();
            this.data.putAll(data);
            return this;
        }

        public Builder clearData() {
            data.clear();
            return this;
        }

        public Builder setMessageId(String messageId) {
            bundle.putString("google.message_id", messageId);
            return this;
        }

        public Builder setMessageType(String messageType) {
            bundle.putString("message_type", messageType);
            return this;
        }

        public Builder setCollapseKey(String collapseKey) {
            bundle.putString("collapse_key", collapseKey);
            return this;
        }

        public RemoteMessage build() {
            Bundle b = new Bundle(bundle);
            for (Map.Entry<String, String> e : data.entrySet()) b.putString(e.getKey(), e.getValue());
            return new RemoteMessage(b);
        }
    }
}
