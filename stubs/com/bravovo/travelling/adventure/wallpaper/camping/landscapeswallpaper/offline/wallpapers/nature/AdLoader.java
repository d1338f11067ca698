/*
 * Stand-in for the ad service's loader. Ads are a service that is not rebuilt here: loading
 * shows no ad.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

public final class AdLoader {
    private AdLoader() {
    }

    public static void load() {
    }
}
