/*
 * Reads the platform's short animation time once, when from builds the provider, and uses it as
 * the length of each fade. show sets a view to VISIBLE or GONE and, only when asked, starts an
 * alpha fade between fully clear and fully opaque.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

/** Shows and hides a photo's title and caption, fading them when the change is animated. */
final class CaptionProvider {
    private final long fadeMillis;

    private CaptionProvider(long fadeMillis) {
        this.fadeMillis = fadeMillis;
    }

    static CaptionProvider from(Context context) {
        return new CaptionProvider(context.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    /**
     * Returns early when the view already has the target visibility, so a repeated call doesn't
     * restart a fade. Hiding uses GONE, so the hidden text gives up its space in the layout.
     */
    void show(View view, boolean visible, boolean animate) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (view.getVisibility() == visibility) {
            return;
        }
        if (animate) {
            AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(fadeMillis);
            view.startAnimation(fade);
        }
        view.setVisibility(visibility);
    }
}
