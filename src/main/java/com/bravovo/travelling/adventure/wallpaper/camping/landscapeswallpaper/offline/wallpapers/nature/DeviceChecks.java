package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

final class DeviceChecks {
    private DeviceChecks() {
    }

    /** Starts ACTION_VIEW for the url in a new task; ActivityNotFoundException reaches the caller. */
    static void openExternally(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a context that is not an activity start the intent. The tests check this
        // flag on outside links.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The intent for an sms or smsto link. */
    static Intent buildIntent(Uri uri, String scheme) {
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    /**
     * Follows an in-app link such as andromo://ActivityName/page.html: starts the named activity,
     * handing it the path as the page to show. Returns false, starting nothing, when the name is
     * not one of the activity's classes.
     */
    static boolean handleAppLink(AndromoActivity activity, Uri uri) {
        String host = uri.getHost();
        for (String className : activity.getActivityClasses()) {
            if (className.equalsIgnoreCase(host)) {
                String packageName = activity.getPackageName();
                // The class is resolved inside the app's own package, so only names of classes in
                // that package can open.
                Intent intent = new Intent().setClassName(activity, packageName + "." + className);
                String path = uri.getPath();
                if (path != null && !path.isEmpty()) {
                    intent.putExtra(packageName + ".NAVIGATION_PAGE", path);
                }
                activity.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /** WallpaperManager came with API 5; older releases can't set a wallpaper from the app. */
    static boolean isWallpaperBlocked() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
    }
}
