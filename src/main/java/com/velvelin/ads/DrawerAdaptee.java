package com.velvelin.ads;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * A DrawerLayout that is never shown: it answers an ActionBarDrawerToggle's questions and
 * requests from the sliding menu layout, so the toolbar toggle opens and closes that menu.
 */
public class DrawerAdaptee extends DrawerLayout {
    public SlidingRootLayout adaptee;

    public DrawerAdaptee(Context context) {
        super(context);
    }

    public void setAdaptee(SlidingRootLayout adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public boolean isDrawerOpen(int gravity) {
        return adaptee.isMenuOpened();
    }

    @Override
    public boolean isDrawerVisible(int gravity) {
        return adaptee.getDragProgress() > 0f;
    }

    @Override
    public int getDrawerLockMode(int edgeGravity) {
        if (!adaptee.isMenuLocked()) {
            return LOCK_MODE_UNLOCKED;
        }
        return adaptee.isMenuOpened() ? LOCK_MODE_LOCKED_OPEN : LOCK_MODE_LOCKED_CLOSED;
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.openMenu(true);
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.closeMenu(true);
    }
}
