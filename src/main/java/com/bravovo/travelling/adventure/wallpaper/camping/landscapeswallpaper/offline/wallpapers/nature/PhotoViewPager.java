package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The gallery's pager. When a horizontal drag starts, a selected page that can itself scroll that
 * way keeps the drag.
 */
public class PhotoViewPager extends ViewPager {
    /** The selected page's view, looked up again once the activity clears it on a page change. */
    View currentView;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void selectPage(int position, boolean smoothScroll) {
        setCurrentItem(position, smoothScroll);
    }

    private View findCurrentView() {
        // The child under the horizontal centre counts as selected. For example, scrollX 1080 and
        // width 1080 give 1620, which lies inside the page spanning 1080 to 2160.
        int center = getScrollX() + getWidth() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() <= center && center < child.getRight()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected boolean canScroll(View view, boolean checkView, int dx, int x, int y) {
        // The view is cached until the activity clears it. When none is found, the pager's own
        // rule decides.
        if (currentView == null) {
            currentView = findCurrentView();
        }
        // The direction is -dx. A rightward drag (positive dx) asks whether the page can still
        // scroll left, towards its start.
        if (currentView != null && currentView.canScrollHorizontally(-dx)) {
            return true;
        }
        return super.canScroll(view, checkView, dx, x, y);
    }
}
