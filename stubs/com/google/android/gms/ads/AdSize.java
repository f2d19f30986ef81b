// Stand-in for com.google.android.gms.ads.AdSize (Google Mobile Ads SDK, not served by a public
// registry): a banner's width and height in dp.
package com.google.android.gms.ads;

/** The size of a banner ad. */
public final class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
