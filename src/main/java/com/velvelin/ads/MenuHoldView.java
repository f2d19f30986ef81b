package com.velvelin.ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Sits between the menu and the content and swallows touches while the menu is not fully open,
 * so the partly shown menu cannot be clicked.
 */
public class MenuHoldView extends View {
    public SlidingRootLayout menuHost;

    public MenuHoldView(Context context) {
        super(context);
    }

    public void setMenuHost(SlidingRootLayout menuHost) {
        this.menuHost = menuHost;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return menuHost != null && menuHost.getDragProgress() < 1f;
    }
}
