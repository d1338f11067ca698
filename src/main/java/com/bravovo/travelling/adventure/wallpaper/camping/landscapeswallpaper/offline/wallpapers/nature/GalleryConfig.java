package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

final class GalleryConfig {
    private GalleryConfig() {
    }

    /** The launch mode that the manifest declares for the activity, or -1 when it can't be read. */
    static int getLaunchMode(Context context) {
        try {
            // Only an activity declared in the manifest resolves here. Any other context class
            // gives -1.
            return context.getPackageManager().getActivityInfo(new ComponentName(context, context.getClass()), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
