package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in
 * its method signatures, and without it WallpaperManager cannot even load under SDK 35. Nothing
 * calls it on SDK 35.
 */
public final class WallpaperDescription {
}
