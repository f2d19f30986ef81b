/*
 * Keeps an ordered registry that maps classes to Glide resource encoders. register appends
 * entries. find returns the first entry, in registration order, whose type is the given class or
 * one of its supertypes. Because of that order, a broad type registered early shadows a narrower
 * one registered later. Both methods are synchronized on the registry; the public list itself is
 * not guarded.
 */
package com.velvelin.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegistry {

    public final List<RegistryEntry<?>> entries = new ArrayList<>();

    @Nullable
    public synchronized <T> ResourceEncoder<T> find(@NonNull Class<T> type) {
        for (RegistryEntry<?> entry : entries) {
            if (entry.matches(type)) {
                // Unchecked cast: the entry's encoder may be registered for a supertype of the
                // requested class rather than the class itself.
                return (ResourceEncoder<T>) entry.factory;
            }
        }
        // Returns null when no registered type matches, so callers must handle a missing encoder.
        return null;
    }

    public synchronized <T> void register(@NonNull Class<T> type, @NonNull ResourceEncoder<T> factory) {
        entries.add(new RegistryEntry<>(type, factory));
    }

    public static final class RegistryEntry<T> {

        public final Class<T> type;
        public final ResourceEncoder<T> factory;

        public RegistryEntry(@NonNull Class<T> type, @NonNull ResourceEncoder<T> factory) {
            this.type = type;
            this.factory = factory;
        }

        public boolean matches(@NonNull Class<?> candidate) {
            // Matches subclasses too. An entry registered for Object matches a String lookup.
            return type.isAssignableFrom(candidate);
        }
    }
}
