package com.velvelin.ads;

import com.adnetwork.AdNetwork;

/**
 * The placement one scene loads: the network's unit id and ad format.
 */
public class AdPlacement {
    public String unitId;
    public int format;

    public AdPlacement(String unitId, int format) {
        this.unitId = unitId;
        this.format = format;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getFormat() {
        return format;
    }

    public boolean isNative() {
        return format == AdNetwork.FORMAT_NATIVE;
    }
}
