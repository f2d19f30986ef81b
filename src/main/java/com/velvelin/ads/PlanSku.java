package com.velvelin.ads;

/** One subscription plan as the store lists it; period is an ISO-8601 span such as "P1M". */
public class PlanSku {

    public final String sku;
    public final String title;
    public final String price;
    public final String originalPrice;
    public final String period;

    public PlanSku(String sku, String title, String price, String originalPrice, String period) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.originalPrice = originalPrice;
        this.period = period;
    }
}
