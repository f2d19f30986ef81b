package android.app.wallpaper;

/**
 * Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which
 * the sdk 35 android-all jar lacks, so WallpaperManager could not load in tests without it.
 */
public final class WallpaperDescription {
}
