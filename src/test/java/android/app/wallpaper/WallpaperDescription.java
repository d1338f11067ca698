/*
 * Test-host stand-in: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 type in a
 * method signature, and the SDK 35 platform jar lacks it, so the shadow can't load without it.
 * Nothing calls it on SDK 35.
 */
package android.app.wallpaper;

/**
 * Only the type name has to resolve, so it needs no members and is never instantiated.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
