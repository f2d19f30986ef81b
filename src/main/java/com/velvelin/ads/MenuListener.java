package com.velvelin.ads;

/**
 * Told when the sliding menu has come to rest fully opened or fully closed.
 */
public interface MenuListener {
    void onMenuOpened(boolean opened);
}
