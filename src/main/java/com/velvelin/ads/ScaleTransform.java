package com.velvelin.ads;

import android.view.View;

/**
 * Shrinks the content from full size at progress 0 to the end scale at progress 1.
 */
public class ScaleTransform implements RootTransform {
    public float endScale;

    public ScaleTransform(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public void transform(float dragProgress, View rootView) {
        float scale = 1f + (endScale - 1f) * dragProgress;
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
