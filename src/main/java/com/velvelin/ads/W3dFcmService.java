/*
 * Receives Firebase Cloud Messaging callbacks. A new registration token is passed to
 * handleNewToken. Each incoming message first triggers AppSetup.init with the application context,
 * then has its data payload summarized and sent through logEvent. The static verbose flag, shared
 * by every instance, picks which of two handler methods runs and whether the notification fields
 * are read.
 */
package com.velvelin.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class W3dFcmService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        handleNewToken(token);
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // The context comes from the AppInstance singleton, and AppSetup.init runs on it for every
        // message before any logging is attempted.
        Context ctx = AppInstance.getInstance().getApplicationContext();
        AppSetup.init(ctx);
        // Failures while building or logging the summary are caught and printed, so the handler
        // selection below still runs.
        try {
            // An empty data map gives the literal text "data is null". A map with one entry k to v
            // is rendered by its toString as {k=v}.
            String msg = (message.getData().size() > 0) ? (message.getData().toString()) : "data is null";
            AppInstance.getInstance().logEvent("fun", "fcm", msg);
            String imsg = "Message data : " + msg;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // verbose stays false unless other code sets it, so by default handleMessageQuiet is the
        // one called.
        if (verbose) {
            handleMessageVerbose();
        } else {
            handleMessageQuiet();
        }

        // Data-only messages have no notification part, so getNotification returns null and this
        // block is skipped even when verbose is set.
        if (message.getNotification() != null && verbose) {
            // If any getter throws, or returns null before toString is called on it, the exception
            // is caught and printed here. Reading stops at that field and the method returns
            // normally.
            try {
                String from = "From: " + message.getFrom();
                String data = "Message data payload: " + message.getData();
                String title = "Message Notification getTitle: " + message.getNotification().getTitle();
                String tkey = "Message Notification getTitleLocalizationKey: " + message.getNotification().getTitleLocalizationKey();
                String body = "Message Notification getBody: " + message.getNotification().getBody();
                String bkey = "Message Notification getBodyLocalizationKey: " + message.getNotification().getBodyLocalizationKey();
                String icon = "Message Notification getIcon: " + message.getNotification().getIcon();
                String iurl = "Message Notification getImageUrl: " + message.getNotification().getImageUrl();
                String sound = "Message Notification getSound: " + message.getNotification().getSound();
                String tag = "Message Notification getTag: " + message.getNotification().getTag();
                String color = "Message Notification getColor: " + message.getNotification().getColor();
                String caction = "Message Notification getClickAction: " + message.getNotification().getClickAction();
                String cid = "Message Notification getChannelId: " + message.getNotification().getChannelId();
                String link = "Message Notification getLink: " + message.getNotification().getLink();
                String ticker = "Message Notification getTicker: " + message.getNotification().getTicker();
                String sticky = "Message Notification getSticky: " + message.getNotification().getSticky();
                String lo = "Message Notification getLocalOnly: " + message.getNotification().getLocalOnly();
                String dsound = "Message Notification getDefaultSound: " + message.getNotification().getDefaultSound();
                String dvib = "Message Notification getDefaultVibrateSettings: " + message.getNotification().getDefaultVibrateSettings();
                String dli = "Message Notification getDefaultLightSettings: " + message.getNotification().getDefaultLightSettings();
                String np = "Message Notification getNotificationPriority: " + message.getNotification().getNotificationPriority();
                String nv = "Message Notification getVisibility: " + message.getNotification().getVisibility();
                String nc = "Message Notification getNotificationCount: " + message.getNotification().getNotificationCount();
                String et = "Message Notification getEventTime: " + message.getNotification().getEventTime();
                String barg = "Message Notification getBodyLocalizationArgs: " + message.getNotification().getBodyLocalizationArgs().toString();
                String targ = "Message Notification getTitleLocalizationArgs: " + message.getNotification().getTitleLocalizationArgs().toString();
                String li = "Message Notification getLightSettings: " + message.getNotification().getLightSettings().toString();
                String vib = "Message Notification getVibrateTimings: " + message.getNotification().getVibrateTimings().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so one setting applies to every instance of this service in the process. It starts
     * as false.
     */
    public static boolean verbose = false;

    public final void handleNewToken(String token) {
    }

    public final void handleMessageVerbose() {
    }

    public final void handleMessageQuiet() {
    }
}
