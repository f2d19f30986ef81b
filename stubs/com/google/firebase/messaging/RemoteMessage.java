// Stand-in for com.google.firebase.messaging.RemoteMessage (Firebase, not served by a public
// registry). The message is a Bundle: "from" is the sender, keys starting with "gcm.n." make up the
// notification part, other keys not starting with "google." or "gcm." are the data.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** One push message. */
public final class RemoteMessage {
    private static final String N = "gcm.n.";

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!key.equals("from") && !key.startsWith("google.") && !key.startsWith("gcm.") && value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    /** The notification part, or null when the message has none. */
    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(N)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    /** The notification part of a message; a field the message does not carry is null. */
    public static final class Notification {
        private final Bundle b;

        Notification(Bundle b) {
            this.b = b;
        }

        private String s(String key) {
            return b.getString(N + key);
        }

        private Uri uri(String key) {
            return s(key) == null ? null : Uri.parse(s(key));
        }

        private Integer integer(String key) {
            return s(key) == null ? null : Integer.valueOf(s(key));
        }

        public String getTitle() {
            return s("title");
        }

        public String getTitleLocalizationKey() {
            return s("title_loc_key");
        }

        public String[] getTitleLocalizationArgs() {
            return b.getStringArray(N + "title_loc_args");
        }

        public String getBody() {
            return s("body");
        }

        public String getBodyLocalizationKey() {
            return s("body_loc_key");
        }

        public String[] getBodyLocalizationArgs() {
            return b.getStringArray(N + "body_loc_args");
        }

        public String getIcon() {
            return s("icon");
        }

        public Uri getImageUrl() {
            return uri("image");
        }

        public String getSound() {
            return s("sound");
        }

        public String getTag() {
            return s("tag");
        }

        public String getColor() {
            return s("color");
        }

        public String getClickAction() {
            return s("click_action");
        }

        public String getChannelId() {
            return s("android_channel_id");
        }

        public Uri getLink() {
            return uri("link");
        }

        public String getTicker() {
            return s("ticker");
        }

        public boolean getSticky() {
            return Boolean.parseBoolean(s("sticky"));
        }

        public boolean getLocalOnly() {
            return Boolean.parseBoolean(s("local_only"));
        }

        public boolean getDefaultSound() {
            return Boolean.parseBoolean(s("default_sound"));
        }

        public boolean getDefaultVibrateSettings() {
            return Boolean.parseBoolean(s("default_vibrate_timings"));
        }

        public boolean getDefaultLightSettings() {
            return Boolean.parseBoolean(s("default_light_settings"));
        }

        public Integer getNotificationPriority() {
            return integer("notification_priority");
        }

        public Integer getVisibility() {
            return integer("visibility");
        }

        public Integer getNotificationCount() {
            return integer("notification_count");
        }

        public Long getEventTime() {
            return s("event_time") == null ? null : Long.valueOf(s("event_time"));
        }

        public int[] getLightSettings() {
            return b.getIntArray(N + "light_settings");
        }

        public long[] getVibrateTimings() {
            return b.getLongArray(N + "vibrate_timings");
        }
    }
}
