package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.net.Uri;

final class UriUtils {
    /** Links of this scheme open one of the app's own activities. */
    static final String APP_LINK_SCHEME = "andromo";
    private static final int MAX_DISPLAY_LENGTH = 50;

    private UriUtils() {
    }

    static boolean isAppLink(Uri uri) {
        return APP_LINK_SCHEME.equals(uri.getScheme());
    }

    /** tel://5551234 and tel:5551234 both become tel:5551234, the form the dialer takes. */
    static Uri toDialUri(Uri uri) {
        String number = uri.getSchemeSpecificPart();
        // getSchemeSpecificPart is already decoded, so an escaped number reaches the dialer in
        // plain form.
        if (number.startsWith("//")) {
            number = number.substring(2);
        }
        return Uri.parse("tel:" + number);
    }

    /** True for what the WebView shows itself; everything else is opened by another app. */
    static boolean shouldLoadInternally(Uri uri) {
        String scheme = uri.getScheme();
        // A relative link has no scheme, so it stays in the WebView.
        return scheme == null || "file".equals(scheme) || "about".equals(scheme) || "data".equals(scheme) || "javascript".equals(scheme);
    }

    static String getDisplayUrl(Uri uri) {
        // This is decoded for display only (%20 shows as a space). Don't parse the result back
        // into a Uri.
        return Uri.decode(uri.toString());
    }

    static String trimDisplayUrl(String displayUrl) {
        if (displayUrl.length() <= MAX_DISPLAY_LENGTH) {
            return displayUrl;
        }
        // It keeps 49 characters and adds an ellipsis, so a trimmed url is exactly 50 characters
        // long.
        return displayUrl.substring(0, MAX_DISPLAY_LENGTH - 1) + "\u2026";
    }
}
