package com.velvelin.ads;

import android.view.View;

/**
 * Puts a loaded native ad into a template view.
 */
public interface AdRenderer {
    View render(AdItem item, BaseNativeView view);
}
