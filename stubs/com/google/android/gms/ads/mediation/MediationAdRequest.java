// Stand-in for com.google.android.gms.ads.mediation.MediationAdRequest (Google Mobile Ads SDK, not
// served by a public registry): the targeting the mediation layer passes to a custom event.
package com.google.android.gms.ads.mediation;

import java.util.Date;

/** Targeting of a mediated request. */
public interface MediationAdRequest {
    Date getBirthday();

    int getGender();
}
