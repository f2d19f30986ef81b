package com.velvelin.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad of one mediation network, driven by an adapter. status holds the adapter's last
 * load result code.
 */
public abstract class BaseNativeAd {
    public int status;

    public abstract String getHeadline() throws AdFieldException;

    public abstract String getBodyText() throws AdFieldException;

    public abstract String getSponsoredText() throws AdFieldException;

    public abstract String getCallToActionText() throws AdFieldException;

    public abstract String getTitleText() throws AdFieldException;

    public void loadAd() throws AdFieldException {
    }

    public abstract void registerViews(View view, List<View> list) throws AdFieldException;

    public abstract View createView(Context context);

    public abstract String getNetworkName();

    public abstract String getAdUnitId();

    public abstract void destroy();

    /** The app's string resource id. */
    public String getString(int id) {
        return AppInstance.getInstance().getString(id);
    }
}
