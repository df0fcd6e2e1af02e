package android.app.wallpaper;

/**
 * Test-only stand-in for Android 16's WallpaperDescription, absent from the Android 15 jar the
 * tests run on. Robolectric 4.18.1's WallpaperManager shadow names it in fields and method
 * signatures, so without it WallpaperManager cannot even be loaded. Nothing here is called.
 */
public final class WallpaperDescription {
}
