/*
 * Drives the footer row of a list, showing one of three load states held as the Integer data:
 * loading more, no more data, or failed. The constructor starts the row in LOAD_MORE and keeps the
 * adapter, whose loadMore is the only request path. getRootView calls it whenever the row is
 * fetched in LOAD_MORE, and a click on the fail layout calls it again after a failure.
 */
package com.rallevik.bangfu.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.util.WzhUIUtil;

/**
 *  上拉加载更多状态的控制类
 */
public class WzhMoreHolder extends WzhBaseHolder<Integer> {

    /**
     * 加载更多
     */
    public static final int LOAD_MORE = 0;
    /**
     * 已无更多数据
     */
    public static final int LOAD_NO_MORE = 1;
    /**
     * 请求失败
     */
    public static final int LOAD_FAIL = 2;

    @BindView(R.id.ll_load_more)
    LinearLayout ll_load_more;
    @BindView(R.id.ll_load_fail)
    LinearLayout ll_load_fail;
    @BindView(R.id.ll_load_no_more)
    LinearLayout ll_load_no_more;

    private WzhBaseAdapter mWzhBaseAdapter;

    public WzhMoreHolder(WzhBaseAdapter wzhBaseAdapter) {
        super(wzhBaseAdapter);
        setData(LOAD_MORE);

        mWzhBaseAdapter = wzhBaseAdapter;
    }

    @Override
    protected void updateView() {
        // Exactly one layout is visible for each of the three constants; any other value hides all
        // three.
        int loadStatus = getData();
        ll_load_more.setVisibility(loadStatus == LOAD_MORE ? View.VISIBLE : View.GONE);
        ll_load_no_more.setVisibility(loadStatus == LOAD_NO_MORE ? View.VISIBLE : View.GONE);
        ll_load_fail.setVisibility(loadStatus == LOAD_FAIL ? View.VISIBLE : View.GONE);

        // The listener is set again on each update and replaces the previous one; only the fail
        // layout retries on click.
        ll_load_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
    }

    @Override
    protected View initView() {
        return WzhUIUtil.getContentView(R.layout.list_load_more);
    }

    @Override
    protected void handleViewClick(View v) {
    }

    @Override
    public View getRootView() {
        // 只有当状态为加载更多的时候才发起请求
        if (getData() == LOAD_MORE) {
            loadMore();
        }
        return super.getRootView();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        mWzhBaseAdapter.loadMore();
    }
}
