/*
 * Abstract component base whose subclasses must list their required classes and may override a
 * fallback kind that defaults to null.
 */
package com.velvelin.ads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Set;

public abstract class ComponentProvider extends BaseComponent {
    @Nullable
    public ComponentConfig.FallbackKind getFallback() {
        return null;
    }

    @NonNull
    public abstract Set<Class<?>> getRequiredClasses();
}
