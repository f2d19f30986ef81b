package com.velvelin.ads;

import androidx.annotation.RestrictTo;

import com.facebook.internal.FeatureManager;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ReportingInitializer {

    public static void initCrashAndErrorReporting() {
        // Nothing is checked or sent unless SdkStatus reports enabled. The two feature checks are
        // independent, so either reporter can run without the other.
        if (!SdkStatus.isEnabled()) {
            return;
        }
        // Run the crash reporter once the crash report feature is enabled.
        FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, new FeatureManager.Callback() {
            @Override
            public void onCompleted(boolean enabled) {
                if (enabled) {
                    CrashReporter.send();
                }
            }
        });

        // Run the error reporter once the error report feature is enabled.
        FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, new FeatureManager.Callback() {
            @Override
            public void onCompleted(boolean enabled) {
                if (enabled) {
                    ErrorReporter.send();
                }
            }
        });
    }
}
