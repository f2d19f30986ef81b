/*
 * Adapts a Bitmap that is already in memory to Glide's ResourceDecoder interface. Every source is
 * accepted and wrapped unchanged in a BitmapResource. The requested width, height and options are
 * ignored.
 */
package com.velvelin.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapDecoder implements ResourceDecoder<Bitmap, Bitmap> {

  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull Options options) {
    return true;
  }

  @Override
  public Resource<Bitmap> decode(@NonNull Bitmap source, int width, int height, @NonNull Options options) {
    return new BitmapResource(source);
  }

  public static final class BitmapResource implements Resource<Bitmap> {
    public final Bitmap bitmap;

    public BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      // The size is Glide's Util byte count for the wrapped bitmap, not a value taken from the
      // width and height passed to decode.
      return Util.getBitmapByteSize(bitmap);
    }

    /**
     * The bitmap is neither recycled nor pooled here, so whoever supplied it stays responsible for
     * it.
     */
    @Override
    public void recycle() {
      // Do nothing.
    }
  }
}
