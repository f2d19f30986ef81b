/*
 * Glide calls transform with the source and the target size and gets back a pooled ARGB_8888
 * bitmap of the cropped image with the tint drawn over it. The tint alone decides equality, hash
 * and disk-cache key, so two transformations with the same tint share cached results.
 */
package com.velvelin.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** The backdrop of a double-wallpaper row: the image centre-cropped and covered with a tint colour. */
public class BackgroundTransformation extends BitmapTransformation {

    private static final String ID = "com.velvelin.ads.BackgroundTransformation";

    public final int tintColor;

    public BackgroundTransformation(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(cropped, 0, 0, null);
        // drawColor blends using the colour's alpha, so a translucent tint such as 0x80000000
        // darkens the image, while an opaque tint covers it completely.
        canvas.drawColor(tintColor);
        canvas.setBitmap(null);
        // centerCrop can return the source itself when it already fits; only a separate crop goes
        // back to the pool, because Glide owns the source.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + tintColor).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BackgroundTransformation && ((BackgroundTransformation) o).tintColor == tintColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + tintColor;
    }
}
