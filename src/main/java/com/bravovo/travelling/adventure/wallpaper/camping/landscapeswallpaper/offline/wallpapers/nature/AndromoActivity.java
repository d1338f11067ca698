package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities. onCreate applies the theme before the window is made, checks the
 * feature gate, sets the content view and, where the activity shows ads, sets them up, so that a
 * subclass can look up its views right after super.onCreate.
 */
public abstract class AndromoActivity extends FragmentActivity {

    public abstract String[] getActivityClasses();

    protected abstract String getActivityType();

    protected abstract String getActivityTitle();

    protected abstract boolean passesFeatureGate();

    protected abstract void setupContentView();

    protected boolean isAdEnabled() {
        return true;
    }

    protected boolean isDetailActivity() {
        return false;
    }

    /**
     * Detail activities get the unpinned no-image detail style unless a subclass overrides this
     * method.
     */
    protected int getThemeStyle() {
        return isDetailActivity() ? R.style.DetailOverrides_UnpinnedNoImage : R.style.AppTheme;
    }

    public void setupAds() {
    }

    protected void setActivityTitle(int titleId) {
        setTitle(titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to run before super.onCreate, because the window takes its theme when it is
        // made. Set later, the new theme would not reach the window.
        setTheme(getThemeStyle());
        super.onCreate(savedInstanceState);
        // A failed gate finishes the activity before any content view exists, so setupContentView
        // and setupAds never run for it.
        if (!passesFeatureGate()) {
            finish();
            return;
        }
        setupContentView();
        if (isAdEnabled()) {
            setupAds();
        }
    }

    /**
     * Decides whether an activity may open for a requirement. Nothing in the app buys or signs in,
     * so only "none" passes.
     */
    public static class FeatureGate {
        /**
         * A null requirement is refused, and so is any spelling other than lower-case "none".
         */
        public boolean isAllowed(Activity activity, String requirement) {
            return "none".equals(requirement);
        }
    }
}
