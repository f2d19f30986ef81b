/*
 * Handles attribution updates. When the configured channel is organic or other, it stores the raw
 * attribution text. If the attribution field is missing or "fail", it then looks through the JSON
 * for a campaign code and forwards it to the app as a Message. Codes are cut out of strings by
 * parseCampaign, and each source is tried in turn until one yields a non-empty code, so at most
 * one message is sent per update.
 */
package com.velvelin.ads;

import android.os.Message;

import androidx.annotation.NonNull;

import com.kochava.base.AttributionUpdateListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttributionListener implements AttributionUpdateListener {
    public AppInstance app;

    public AttributionListener(AppInstance app) {
        this.app = app;
    }

    // Returns the part after the marker up to the next underscore, or "" when there is no marker
    public final String parseCampaign(String campaign) {
        String result = "";
        if (campaign != null && !campaign.isEmpty()) {
            String key = "c5a33fd6_";
            int idx = campaign.indexOf(key);
            if (idx >= 0) {
                campaign = campaign.substring(idx + key.length());
                idx = campaign.indexOf("_");
                // The test is idx > 0 rather than >= 0, so text that starts with an underscore
                // right after the marker is returned whole. For example, "x_c5a33fd6_spring_v2"
                // gives "spring", "x_c5a33fd6__a" gives "_a", and text ending in the marker gives
                // "".
                if (idx > 0)
                    campaign = campaign.substring(0, idx);
                return campaign;
            }
        }
        return result;
    }

    public final void sendCampaign(String campaign) {
        // Message.obtain takes a recycled Message from the platform pool. what tags it with
        // R.id.ip and obj carries the code to the app's handler.
        Message message = Message.obtain();
        message.what = R.id.ip;
        message.obj = campaign;
        app.sendMessage(message);
    }

    @Override
    public void onAttributionUpdated(@NonNull String attribution) {
        LogUtil.log("attribution=", attribution);
        try {
            String channel = ChannelConfig.getInstance().getChannel();
            // Any other channel leaves the update ignored. A null channel throws here and is
            // caught at the end of the method.
            if (channel.equals("organic") || channel.equals("other")) {
                // The text is saved before the emptiness check, so an empty attribution string is
                // stored too.
                AttributionStore.save(app, attribution);

                if (!attribution.isEmpty()) {
                    JSONObject json = new JSONObject(attribution);
                    // A missing attribution key defaults to "fail". So "false" only logs, a
                    // missing key or "fail" starts the campaign search, and any other value sends
                    // nothing.
                    String isAttribution = json.optString("attribution", "fail");
                    if ("false".equals(isAttribution)) {
                        LogUtil.log("channel=", "organic");
                    } else if ("fail".equals(isAttribution)) {
                        String campaign = json.optString("campaign_name");
                        campaign = parseCampaign(campaign);

                        if (!campaign.isEmpty()) {
                            sendCampaign(campaign);
                        } else {
                            // The click path nests JSON inside strings:
                            // click.meta.original_request holds a JSON string whose
                            // original_request holds ad_events, itself an array string. The first
                            // event's campaign_name is used. If any level is missing, adCampaign
                            // stays empty and the network fallback below is tried.
                            String adCampaign = "";
                            try {
                                JSONObject request = json.optJSONObject("click");
                                request = request.getJSONObject("meta");
                                String meta = request.optString("original_request");
                                request = new JSONObject(meta);
                                campaign = request.optString("original_request");
                                request = new JSONObject(campaign);
                                campaign = request.optString("ad_events");
                                JSONArray ads = new JSONArray(campaign);
                                adCampaign = ads.getJSONObject(0).optString("campaign_name");
                            } catch (Exception noClickPath) {
                                // no click path: adCampaign stays empty
                            }
                            campaign = parseCampaign(adCampaign);
                            if (!campaign.isEmpty()) {
                                sendCampaign(campaign);
                            } else {
                                // This last fallback reads a field chosen by network name:
                                // campaign_name for one name, install_campaign for the other. Any
                                // other network keeps the click-path value, which already parsed
                                // to empty, so nothing is sent.
                                String network = json.optString("network");
                                if ("Google Adwords".equals(network)) {
                                    adCampaign = json.optString("campaign_name");
                                } else if ("Facebook".equals(network)) {
                                    adCampaign = json.optString("install_campaign");
                                }

                                campaign = parseCampaign(adCampaign);
                                if (!campaign.isEmpty()) {
                                    sendCampaign(campaign);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
