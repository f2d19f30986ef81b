/*
 * Declares an analytics contract: callers log named events and set user properties, each tagged
 * with an origin string, and register an event listener per origin, getting back a registration
 * handle that has no methods of its own.
 */
package com.velvelin.ads;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;

public interface AnalyticsApi {
    @KeepForSdk
    void logEvent(@NonNull String origin, @NonNull String name, Bundle params);

    @KeepForSdk
    void setUserProperty(@NonNull String origin, @NonNull String name, Object value);

    @KeepForSdk
    AnalyticsApi.ListenerRegistration createListenerRegistration(String origin, AnalyticsApi.EventListener listener);

    @KeepForSdk
    public interface ListenerRegistration {
    }

    @KeepForSdk
    public interface EventListener {
        @KeepForSdk
        void onEvent(int eventId, @Nullable Bundle eventParams);
    }
}
