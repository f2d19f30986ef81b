package com.velvelin.ads;

/**
 * Told of every change of the sliding menu's drag progress (0 closed, 1 open).
 */
public interface DragListener {
    void onDrag(float progress);
}
