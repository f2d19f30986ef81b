// Stand-in for com.facebook.internal.FeatureManager (Facebook SDK, not served by a public
// registry). There is no server to ask: every feature is on unless turned off here, and the answer
// comes at once.
package com.facebook.internal;

import java.util.EnumSet;
import java.util.Set;

/** Tells whether an SDK feature is enabled. */
public final class FeatureManager {
    /** Features turned off. */
    public static final Set<Feature> disabled = EnumSet.noneOf(Feature.class);

    public static void checkFeature(Feature feature, Callback callback) {
        callback.onCompleted(!disabled.contains(feature));
    }

    /** The features the app asks about. */
    public enum Feature {
        CrashReport,
        ErrorReport
    }

    /** Receives the answer of {@link #checkFeature}. */
    public interface Callback {
        void onCompleted(boolean enabled);
    }
}
