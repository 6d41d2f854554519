/*
 * A base class for row holders. The constructor builds the row with initView, binds it, and tags
 * the view with the holder so an adapter can recover it from a recycled view. setData stores an
 * item and calls updateView to draw it.
 */
package com.rallevik.bangfu.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 分装适配器中holder的初始化和数据的绑定，不理会ViewHolder的样式要求
 */

public abstract class WzhBaseHolder<T> implements View.OnClickListener {
    private final View mView;
    private T mData;
    private WzhBaseAdapter mWzhBaseAdapter;

    public WzhBaseHolder() {
        // initView runs inside this constructor, before a subclass's field initializers, so it
        // cannot rely on them.
        mView = initView();
        if (mView != null) {
            ButterKnife.bind(this, mView);
            mView.setTag(this);
        }
    }


    public WzhBaseHolder(WzhBaseAdapter wzhBaseAdapter) {
        this();
        this.mWzhBaseAdapter = wzhBaseAdapter;
    }

    public WzhBaseAdapter getWzhBaseAdapter() {
        return mWzhBaseAdapter;
    }

    public void setData(T data) {
        this.mData = data;
        updateView();
    }

    public T getData() {
        return mData;
    }

    protected abstract View initView();

    protected abstract void updateView();

    public View getRootView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        handleViewClick(v);
    }

    protected abstract void handleViewClick(View v);


}
