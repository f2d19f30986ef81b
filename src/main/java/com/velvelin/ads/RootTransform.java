package com.velvelin.ads;

import android.view.View;

/**
 * Changes the sliding content view for a drag progress from 0 (menu closed) to 1 (menu open).
 */
public interface RootTransform {
    void transform(float dragProgress, View rootView);
}
