package com.velvelin.ads;

/** How components are configured. */
public final class ComponentConfig {

    private ComponentConfig() {
    }

    /** What a provider falls back to when it cannot build a component: it has no values. */
    public enum FallbackKind {
    }
}
