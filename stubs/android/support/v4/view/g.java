/*
 * Stand-in for the support library's menu-item helper, which no registry serves under this name:
 * only the two calls the app makes, handed on to the framework's MenuItem.
 */
package android.support.v4.view;

import android.view.MenuItem;

public final class g {
    private g() {
    }

    /** Collapses the item's action view. */
    public static boolean a(MenuItem item) {
        return item.collapseActionView();
    }

    /** Expands the item's action view. */
    public static boolean b(MenuItem item) {
        return item.expandActionView();
    }
}
