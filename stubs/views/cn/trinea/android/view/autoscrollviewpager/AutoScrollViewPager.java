/*
 * Stand-in for the third-party AutoScrollViewPager, which no package registry serves: a support
 * ViewPager that moves to its next page every interval, back to the first after the last.
 */
package cn.trinea.android.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class AutoScrollViewPager extends ViewPager {
    public static final int SLIDE_BORDER_MODE_TO_PARENT = 2;

    private long interval = 1500;
    private boolean scrolling;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Swiping past the last page is left to the ViewPager, so the mode changes nothing here. */
    public void setSlideBorderMode(int slideBorderMode) {
    }

    public void startAutoScroll() {
        if (!scrolling) {
            scrolling = true;
            postDelayed(next, interval);
        }
    }

    public void stopAutoScroll() {
        removeCallbacks(next);
        scrolling = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
