package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

/**
 * Stand-in for Google Play services' KeepForSdk annotation (not served by Maven Central): marks an
 * API kept for SDK use; it has no effect here.
 */
@Documented
public @interface KeepForSdk {
}
