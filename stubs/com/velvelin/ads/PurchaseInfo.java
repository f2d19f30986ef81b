package com.velvelin.ads;

/** Part of the billing stand-in: one purchase the store reports. */
public class PurchaseInfo {

    public final String sku;

    public PurchaseInfo(String sku) {
        this.sku = sku;
    }
}
