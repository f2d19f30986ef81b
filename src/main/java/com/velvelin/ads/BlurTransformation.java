/*
 * Glide hands the decoded bitmap to transform, which passes all the work to BlurUtil together with
 * the app context and the two settings; the pool and the output size are not used. Radius and
 * sampling together decide equality, hash and disk-cache key.
 */
package com.velvelin.ads;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A Glide transformation that darkens and blurs the image through {@link BlurUtil}: radius
 * (1 to 25) on a copy scaled down by sampling.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.velvelin.ads.BlurTransformation";

    public final Context context;
    public final int radius;
    public final int sampling;

    public BlurTransformation(int radius, int sampling) {
        this.context = AppInstance.getInstance();
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return BlurUtil.blurBitmap(context, toTransform, radius, sampling);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public int hashCode() {
        // Example: with radius 10 and sampling 2, the ID's hash is increased by 10000 + 20.
        return ID.hashCode() + radius * 1000 + sampling * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Example: with radius 25 and sampling 4, the digest takes the UTF-8 bytes of the ID
        // followed by "254".
        messageDigest.update((ID + radius + sampling).getBytes(Charset.forName("UTF-8")));
    }
}
