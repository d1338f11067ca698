package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

final class WallpaperCompat {
    private WallpaperCompat() {
    }

    /** From Gingerbread on, the "set as" chooser is preferred over writing the wallpaper directly. */
    static boolean prefersChooser() {
        // Gingerbread is API 9.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * A fallback counts only if it sets the chosen photo. The platform's wallpaper picker, the only
     * one there is, lets the user pick another image, so there is none and the caller sets the
     * photo directly.
     */
    static boolean hasFallback() {
        return false;
    }

    /**
     * startActivity throws ActivityNotFoundException where nothing handles ACTION_SET_WALLPAPER.
     */
    static void openFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
