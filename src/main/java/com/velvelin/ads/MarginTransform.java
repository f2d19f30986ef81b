package com.velvelin.ads;

import android.view.View;

/**
 * Moves the content down by up to the margin as the menu opens, leaving a gap above it.
 */
public class MarginTransform implements RootTransform {
    public int margin;

    public MarginTransform(int margin) {
        this.margin = margin;
    }

    @Override
    public void transform(float dragProgress, View rootView) {
        rootView.setTranslationY(margin * dragProgress);
    }
}
