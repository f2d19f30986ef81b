package com.velvelin.ads;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;

/**
 * Gives the end edge of a RecyclerView layout and of one of its children along the helper's axis.
 */
public interface EdgeProvider {
    int getLayoutEnd(OrientationHelper helper);

    int getViewEnd(View targetView, OrientationHelper helper);
}
