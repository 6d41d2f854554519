/*
 * ViewPager that catches IllegalArgumentException thrown by its own touch handling, prints it and
 * carries on instead of crashing. Other exception types still propagate.
 */
package com.rallevik.bangfu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 大图浏览的viewpager
 */
public class WzhBigImgViewpager extends ViewPager {
    public WzhBigImgViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // After a caught exception, false reports the event as not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        // After a caught exception, false means the pager does not intercept, so the gesture stays
        // with the children.
        return false;
    }
}
