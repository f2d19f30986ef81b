package com.velvelin.ads;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/** Makes an image a page's background: cropped to fill the view, with a colour laid over it. */
public class BackgroundTransformation extends BitmapTransformation {

    private static final String ID = "com.velvelin.ads.BackgroundTransformation";

    public final int color;

    public BackgroundTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(cropped, 0, 0, null);
        canvas.drawColor(color);
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BackgroundTransformation && ((BackgroundTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + color;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + color).getBytes(Charset.forName("UTF-8")));
    }
}
