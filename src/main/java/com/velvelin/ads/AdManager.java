package com.velvelin.ads;

import android.os.Message;

import com.adnetwork.AdNetwork;

import java.util.EnumMap;
import java.util.Map;

/**
 * The ad module (the app's module "a46d_46m46odule"): starts the ad network, holds the scenes'
 * show rules and their caps, and tells whether the user came without an ad campaign (no R.id.ip
 * campaign seen).
 */
public class AdManager implements AppInstance.MessageReceiver {
    public static final String KEY_CAMPAIGN_USER = "KEY_CAMPAIGN_USER";

    public AppInstance app;
    public Map<SceneType, TriggerConfig> triggers = new EnumMap<>(SceneType.class);
    public Map<SceneType, FrequencyCappedRule> rules = new EnumMap<>(SceneType.class);

    public AdManager(AppInstance app) {
        this.app = app;
        AdNetwork.initialize(app);
        app.register(this);
    }

    public boolean isOrganicUser() {
        return !Analytics.getInstance().getBoolean(KEY_CAMPAIGN_USER);
    }

    /** Organic users get the limited app: no restricted items, no switch or download on previews. */
    public boolean isLimited() {
        return isOrganicUser();
    }

    /** The scene's caps; null when its shows are not capped. */
    public TriggerConfig getTriggerConfig(SceneType type) {
        return triggers.get(type);
    }

    public FrequencyCappedRule getRule(SceneType type) {
        FrequencyCappedRule rule = rules.get(type);
        if (rule == null) {
            rule = new FrequencyCappedRule(app, this, type.getName());
            rules.put(type, rule);
        }
        return rule;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == R.id.ip && msg.obj != null) {
            Analytics.getInstance().putBoolean(KEY_CAMPAIGN_USER, true);
        }
    }
}
