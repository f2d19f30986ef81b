package com.velvelin.ads;

/** Hears which list position a snap settled on. */
public interface PositionSelectListener {
    void selectPosition(int position);
}
