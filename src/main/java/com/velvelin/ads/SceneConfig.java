package com.velvelin.ads;

/**
 * A scene type's ad settings: the placement it loads and the policy for loading it again.
 */
public class SceneConfig {
    public AdPlacement placement;
    public RefreshPolicy refreshPolicy = new RefreshPolicy();

    public SceneConfig(AdPlacement placement) {
        this.placement = placement;
    }

    public AdPlacement getPlacement() {
        return placement;
    }

    public RefreshPolicy getRefreshPolicy() {
        return refreshPolicy;
    }
}
