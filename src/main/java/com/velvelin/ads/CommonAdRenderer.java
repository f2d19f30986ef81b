package com.velvelin.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Writes the ad's title, text and action into the template's views and lets the whole view
 * report clicks.
 */
public class CommonAdRenderer implements AdRenderer {
    public Context context;

    public CommonAdRenderer(Context context) {
        this.context = context;
    }

    @Override
    public View render(AdItem item, BaseNativeView view) {
        ((TextView) view.findViewById(R.id.adv_sdk_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.adv_sdk_desc)).setText(item.getBody());
        ((TextView) view.findViewById(R.id.adv_sdk_install_dl)).setText(item.getCallToAction());
        item.registerView(view);
        return view;
    }
}
