// Stand-in for com.kochava.base.AttributionUpdateListener (Kochava SDK, not served by a public
// registry): receives the attribution payload as a JSON string.
package com.kochava.base;

/** Told when the install's attribution is known. */
public interface AttributionUpdateListener {
    void onAttributionUpdated(String attribution);
}
