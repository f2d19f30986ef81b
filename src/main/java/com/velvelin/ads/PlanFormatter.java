/*
 * Builds one PlanInfo per store plan, copying the title and prices and turning the plan's period
 * into a localized label through the app's string resources.
 */
package com.velvelin.ads;

import java.util.ArrayList;
import java.util.List;

/** Turns the store's plans into the texts of the subscription page's plan cards. */
public final class PlanFormatter {

    private PlanFormatter() {
    }

    /** The texts of one plan card. */
    public static class PlanInfo {
        public PlanSku sku;
        public String title;
        public String strikePrice;
        public String period;
        public String price;
        public boolean showPeriod;
    }

    public static List<PlanInfo> format(List<PlanSku> plans) {
        AppInstance app = AppInstance.getInstance();
        List<PlanInfo> infos = new ArrayList<>();
        for (PlanSku plan : plans) {
            PlanInfo info = new PlanInfo();
            info.sku = plan;
            info.title = plan.title;
            info.strikePrice = plan.originalPrice;
            info.price = plan.price;
            int periodRes = periodText(plan.period);
            // A period with no label, such as "P3M" or null, hides the period text and leaves it
            // empty instead of loading resource 0.
            info.showPeriod = periodRes != 0;
            info.period = info.showPeriod ? app.getString(periodRes) : "";
            infos.add(info);
        }
        return infos;
    }

    /**
     * Only exact matches count: "P1M" maps to the month label, and anything else, including null,
     * yields 0.
     */
    private static int periodText(String period) {
        if ("P1W".equals(period)) {
            return R.string.period_week;
        } else if ("P1M".equals(period)) {
            return R.string.period_month;
        } else if ("P1Y".equals(period)) {
            return R.string.period_year;
        }
        return 0;
    }
}
