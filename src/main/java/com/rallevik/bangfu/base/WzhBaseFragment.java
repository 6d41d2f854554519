/*
 * Shows a fragment's content through a WzhLoadPagerView whose callbacks go to the subclass.
 * loadData turns loadHttpDataResult into a page state, reloadData calls loadHttpData, and
 * createSuccessPager builds and binds the content view. A subclass fetches in loadHttpData and
 * then calls notifyUpdateUi, which makes the handler call showUi on the pager. The pager is kept
 * when the view is recreated, and onResume fetches again when the last result was ERROR or EMPTY.
 */
package com.rallevik.bangfu.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.util.List;

/**
 * LoadPager的抽象Fragment，封装了WzhLoadPagerView
 */

public abstract class WzhBaseFragment extends Fragment implements View.OnClickListener {

    private WzhLoadPagerView mWzhLoadPagerView;
    /**
     * Holds the last state returned by loadData; onResume reads it to decide whether to reload.
     */
    private WzhLoadPagerView.LoadTaskResult mLoadTaskResult;
    private static final int UPDATE_UI = 2;
    private Handler mUpdateUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI:
                    if (mWzhLoadPagerView != null) {
                        mWzhLoadPagerView.showUi();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager and the first loadHttpData call happen only on the first onCreateView; later
        // calls return the same pager.
        if (mWzhLoadPagerView == null) {
            mWzhLoadPagerView = new WzhLoadPagerView(getActivity()) {
                @Override
                protected View createSuccessPager() {
                    return WzhBaseFragment.this.createSuccessPager();
                }

                @Override
                protected void reloadData() {
                    WzhBaseFragment.this.loadHttpData();
                }

                @Override
                protected WzhLoadPagerView.LoadTaskResult loadData() {
                    mLoadTaskResult = loadHttpDataResult();
                    // A subclass that returns null is treated as SUCCESS.
                    if (mLoadTaskResult == null) {//返回结果为空，就是显示正常
                        mLoadTaskResult = WzhLoadPagerView.LoadTaskResult.SUCCESS;
                    }
                    return mLoadTaskResult;
                }
            };
            loadHttpData();
        } else {
            //视图已存在时，先从原来的父布局中移除
            ViewGroup parent = (ViewGroup) mWzhLoadPagerView.getParent();
            if (parent != null) {
                parent.removeView(mWzhLoadPagerView);
            }
        }
        return mWzhLoadPagerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWzhLoadPagerView != null && mLoadTaskResult != null) {
            //上次加载失败或数据为空时，显示加载界面并重新加载
            if (mLoadTaskResult == WzhLoadPagerView.LoadTaskResult.ERROR || mLoadTaskResult == WzhLoadPagerView.LoadTaskResult.EMPTY) {
                // The status goes back to UN_LOADING before showSafePager and the new fetch, so
                // the previous ERROR or EMPTY page is not kept.
                mWzhLoadPagerView.mPagerStatus = WzhLoadPagerView.UN_LOADING;
                mWzhLoadPagerView.showSafePager();
                loadHttpData();
            }
        }
    }

    /**
     * 创建数据加载成功之后的界面
     */
    protected abstract View createSuccessView();

    protected abstract void loadHttpData();

    protected abstract WzhLoadPagerView.LoadTaskResult loadHttpDataResult();

    protected abstract void initView();

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    protected abstract void handleClick(View v);

    private View createSuccessPager() {
        View successView = createSuccessView();
        // Binding must come before initView so the subclass's @BindView fields are set when
        // initView uses them.
        ButterKnife.bind(this, successView);
        initView();
        return successView;
    }

    /**
     * 通知更新UI
     */
    protected void notifyUpdateUi() {
        // Going through the Handler lets a network callback call this method; showUi then runs on
        // the thread the fragment was created on.
        mUpdateUiHandler.sendEmptyMessage(UPDATE_UI);
    }

    /**
     * 页面销毁之后，handler消息需要手动移除
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUpdateUiHandler != null) {
            mUpdateUiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 检查数据是否加载成功
     * 如果是列表，就看列表大小是否为零
     * ERROR：数据为null
     * EMPTY：列表为空
     * SUCCESS：其他情况
     */
    protected WzhLoadPagerView.LoadTaskResult checkLoadData(Object obj) {
        WzhLoadPagerView.LoadTaskResult result;
        if (obj == null) {
            result = WzhLoadPagerView.LoadTaskResult.ERROR;

        } else if (obj instanceof List) {
            List list = (List) obj;
            if (list.size() == 0) {
                result = WzhLoadPagerView.LoadTaskResult.EMPTY;
            } else {
                result = WzhLoadPagerView.LoadTaskResult.SUCCESS;
            }
        } else {
            result = WzhLoadPagerView.LoadTaskResult.SUCCESS;
        }
        return result;
    }
}
