/*
 * Stand-in for the ad service's settings. Ads are a service that is not rebuilt here: the app
 * reads the mode and shows no ad.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

public final class AdConfig {
    private AdConfig() {
    }

    public static final class Settings {
        public static int mode = 0;

        private Settings() {
        }
    }
}
