/*
 * Sends each drag progress and each change of the open flag to the toggle, as if they came from a
 * drawer with the given drawer view.
 */
package com.velvelin.ads;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Keeps an ActionBarDrawerToggle (icon and description) in step with the sliding menu.
 */
public class ToggleListener implements DragListener, MenuListener {
    public ActionBarDrawerToggle toggle;
    public View drawerView;

    public ToggleListener(ActionBarDrawerToggle toggle, View drawerView) {
        this.toggle = toggle;
        this.drawerView = drawerView;
    }

    @Override
    public void onDrag(float progress) {
        // Progress from 0 to 1 is passed as the drawer's slide offset, so the toggle icon follows
        // the drag.
        toggle.onDrawerSlide(drawerView, progress);
    }

    @Override
    public void onMenuOpened(boolean opened) {
        // Called once per change of the open flag, and it tells the toggle the drawer opened or
        // closed.
        if (opened) {
            toggle.onDrawerOpened(drawerView);
        } else {
            toggle.onDrawerClosed(drawerView);
        }
    }
}
