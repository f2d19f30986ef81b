package com.velvelin.ads;

import android.content.Context;
import android.view.View;

/** A page with a subscribe banner that goes once the user is premium (state 1). */
public class MainView extends BasePage<MainHandler> {

    public MainView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.main_view;
    }

    @Override
    public void onMessage(int what, Object obj) {
        if (what == 1) {
            findViewById(R.id.main_subscribe).setVisibility(View.GONE);
        }
    }
}
