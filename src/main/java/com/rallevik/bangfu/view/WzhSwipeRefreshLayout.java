/*
 * Adds nothing to SwipeRefreshLayout; having only this constructor, it can be inflated from XML
 * but not built with a Context alone.
 */
package com.rallevik.bangfu.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新控件
 */
public class WzhSwipeRefreshLayout extends SwipeRefreshLayout {

    public WzhSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
