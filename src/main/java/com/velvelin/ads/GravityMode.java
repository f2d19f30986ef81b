package com.velvelin.ads;

import androidx.customview.widget.ViewDragHelper;

/**
 * The side the sliding menu sits on; the content slides away from it.
 */
public enum GravityMode {
    LEFT(ViewDragHelper.EDGE_LEFT, 1),
    RIGHT(ViewDragHelper.EDGE_RIGHT, -1);

    /** The ViewDragHelper edge a closed menu is dragged open from. */
    public final int edgeFlag;
    /** Direction the content moves when opening: 1 to the right, -1 to the left. */
    public final int sign;

    GravityMode(int edgeFlag, int sign) {
        this.edgeFlag = edgeFlag;
        this.sign = sign;
    }

    /** Left offset of the content when it has slid by the distance. */
    public int offsetFor(int distance) {
        return sign * distance;
    }

    /** Clamps a left offset of the content to the range 0..maxDistance on this side. */
    public int clampOffset(int left, int maxDistance) {
        return offsetFor(Math.max(0, Math.min(maxDistance, sign * left)));
    }

    /** Drag progress (0..1) of the content at a left offset. */
    public float progressOf(int left, int maxDistance) {
        return maxDistance <= 0 ? 0f : Math.max(0f, Math.min(1f, sign * left / (float) maxDistance));
    }
}
