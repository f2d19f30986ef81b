package com.velvelin.ads;

/**
 * Handle on a built sliding menu.
 */
public interface SlidingRoot {
    void openMenu(boolean animated);

    void closeMenu(boolean animated);

    boolean isMenuOpened();

    boolean isMenuLocked();

    void setMenuLocked(boolean locked);
}
