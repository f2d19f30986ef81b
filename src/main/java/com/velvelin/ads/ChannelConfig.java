package com.velvelin.ads;

/** The install channel the app was built for ("organic" unless set). */
public final class ChannelConfig {
    private static ChannelConfig instance;

    public String channel = "organic";

    public static synchronized ChannelConfig getInstance() {
        if (instance == null) {
            instance = new ChannelConfig();
        }
        return instance;
    }

    public String getChannel() {
        return channel;
    }
}
