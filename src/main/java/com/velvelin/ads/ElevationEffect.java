/*
 * Applies an incoming elevation to a view, clamped to between zero and maxElevation; on API levels
 * below 21, update does nothing.
 */
package com.velvelin.ads;

import android.os.Build;
import android.view.View;

import androidx.core.math.MathUtils;

public class ElevationEffect implements ViewUpdater {
    public final float maxElevation;

    public ElevationEffect(float maxElevation) {
        this.maxElevation = maxElevation;
    }

    @Override
    public void update(float elevation, View view) {
        if (Build.VERSION.SDK_INT >= 21) {
            view.setElevation(MathUtils.clamp(elevation, 0.0f, this.maxElevation));
        }
    }
}
