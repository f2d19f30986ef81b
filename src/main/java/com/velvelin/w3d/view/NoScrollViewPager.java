/*
 * ViewPager whose swipe paging stays off until setEnabled(true). The enabled flag is reused as the
 * scroll switch, and both touch handlers return false while it is off.
 */
package com.velvelin.w3d.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isEnabled() {
        return scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, the && skips the pager's own touch handling entirely and leaves the
        // event unconsumed.
        return this.scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // super.setEnabled is not called, so the View's own enabled state stays unchanged.
        this.scrollEnabled = enabled;
    }
}
