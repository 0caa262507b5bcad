package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the SDK 35 runtime lacks;
 * without it WallpaperManager can't load in a test.
 */
public final class WallpaperDescription {
}
