package com.velvelin.ads;

/** The launcher: the home tabs of wallpapers. */
public class HomeActivity extends WallpaperBaseActivity {

    @Override
    public void onBackPressed() {
        AppActions.handleBackPress(this);
    }
}
