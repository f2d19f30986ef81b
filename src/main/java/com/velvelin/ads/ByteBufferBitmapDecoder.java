/*
 * Adapts Glide's stream-based Downsampler to ByteBuffer sources. handles() hands the format check
 * to the downsampler. decode() wraps the buffer in an InputStream and passes the target size and
 * options through unchanged.
 */
package com.velvelin.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A class for decoding to a {@link android.graphics.Bitmap}
 * from a {@link java.nio.ByteBuffer}.
 */
public class ByteBufferBitmapDecoder implements ResourceDecoder<ByteBuffer, Bitmap> {

  public final Downsampler downsampler;

  public ByteBufferBitmapDecoder(Downsampler downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean handles(@NonNull final ByteBuffer source, @NonNull Options options) {
    // Only the buffer's contents decide whether this decoder is picked; the options are not
    // consulted.
    return downsampler.handles(source);
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull ByteBuffer source,
      final int width,
      final int height,
      @NonNull Options options) throws IOException {
    final InputStream is = ByteBufferUtil.toStream(source);
    return downsampler.decode(is, width, height, options);
  }
}
