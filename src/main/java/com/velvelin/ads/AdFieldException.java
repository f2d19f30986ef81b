package com.velvelin.ads;

/**
 * A native ad field or call the adapter does not give; names the ad unit, the network and the
 * tag of the field.
 */
public class AdFieldException extends Exception {
    public String adUnitId;
    public String networkName;
    public String field;

    public AdFieldException(String adUnitId, String networkName, String field) {
        super(networkName + " " + adUnitId + ": " + field);
        this.adUnitId = adUnitId;
        this.networkName = networkName;
        this.field = field;
    }
}
