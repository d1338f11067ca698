package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.net.Uri;

final class UriRewriter {
    private UriRewriter() {
    }

    /** The Uri that the launched intent carries. Nothing says what the codes mean, so none changes it. */
    static Uri withFlags(Uri uri, int code) {
        return uri;
    }

    /** The Uri that an outside app opens, with its scheme in the lower case that intent filters match. */
    static Uri toExternalUri(Uri uri) {
        return uri.normalizeScheme();
    }
}
