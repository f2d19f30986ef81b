package com.velvelin.ads;

/**
 * The ad module, registered on the app under "a46d_46m46odule". Knows whether the user came
 * without an ad campaign (organic); until told otherwise every user is organic.
 */
public class AdManager {

    public boolean isOrganicUser() {
        return Analytics.getInstance().getBoolean("organic_user", true);
    }
}
