package com.velvelin.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains provided encoders, looked up by the data class they handle.
 *
 * <p>The first registered encoder whose data class is assignable from the requested class is
 * returned.
 */

public class EncoderRegistry {
  public final List<EncoderEntry<?>> encoders = new ArrayList<>();

  public synchronized <Z> void register(@NonNull Class<Z> dataClass, @NonNull Encoder<Z> encoder) {
    encoders.add(new EncoderEntry<>(dataClass, encoder));
  }

  @Nullable
  @SuppressWarnings("unchecked")
  public synchronized <Z> Encoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
    // Registration order decides. An encoder registered for Object before a String encoder also
    // wins every String lookup.
    for (EncoderEntry<?> entry : encoders) {
      if (entry.handles(dataClass)) {
        return (Encoder<Z>) entry.encoder;
      }
    }

    // Reached when no entry matches, including when nothing is registered.
    return null;
  }

  public static final class EncoderEntry<T> {
    public final Class<T> dataClass;
    public final Encoder<T> encoder;

    public EncoderEntry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }

    public boolean handles(@NonNull Class<?> dataClass) {
      // True when the requested class equals, extends or implements the registered one. For
      // example, an entry for Object handles String, but not the reverse.
      return this.dataClass.isAssignableFrom(dataClass);
    }
  }
}
