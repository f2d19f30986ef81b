package com.velvelin.ads;

import android.view.View;

/**
 * Applies a value (such as a scroll or drag fraction) to a view.
 */
public interface ViewUpdater {
    void update(float value, View view);
}
