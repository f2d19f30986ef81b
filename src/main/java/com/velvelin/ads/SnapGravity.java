package com.velvelin.ads;

/** Where {@link PositionSnapHelper} puts the snapped row: the list's centre. */
public enum SnapGravity {
    CENTER
}
