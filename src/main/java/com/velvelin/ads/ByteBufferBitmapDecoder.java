package com.velvelin.ads;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A class for decoding to a {@link android.graphics.Bitmap}
 * from a {@link java.nio.ByteBuffer}.
 */
public class ByteBufferBitmapDecoder implements E7F<ByteBuffer, Bitmap> {

  public final LzqG downsampler;

  public ByteBufferBitmapDecoder(LzqG downsampler) {
    this.downsampler = downsampler;
  }

  @Override
  public boolean a(@NonNull final ByteBuffer source, @NonNull Itp8 options) {
    // Whether a buffer is handled is left to the downsampler. The options are ignored.
    return downsampler.a(source);
  }

  @Override
  public nIKzd<Bitmap> a(
      @NonNull ByteBuffer source,
      final int width,
      final int height,
      @NonNull Itp8 options) throws IOException {
    // The buffer is turned into a stream so the stream-based downsampler can decode it at the
    // requested size.
    final InputStream is = KIW4g.c(source);
    return downsampler.a(is, width, height, options);
  }
}
