/*
 * A fragment version of the paged list screen: a ListView in a SwipeRefreshLayout whose data a
 * subclass requests in refreshOrLoad and feeds through loadListData. The first load waits two
 * seconds on MainApp's handler before asking for page 0, while pull-to-refresh asks at once. A
 * refresh empties and refills the shared mRefreshList, and a load more stores the page in
 * mLoadList for the adapter to append after its own delay.
 */
package com.rallevik.bangfu.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.domain.ListInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Load类型的Fragment里面放置的是一个列表，包含了下拉刷新上滑加载更多功能
 * 封装了WzhLoadPagerView类，并且添加了ListView和SwipeRefreshLayout
 */
public abstract class WzhBaseListFragment<T> extends WzhBaseFragment {

    /**
     * Shared with the adapter by reference. It stays null until the first response, so the page
     * state is ERROR until then.
     */
    private List<T> mRefreshList;
    @BindView(R.id.lv_base)
    ListView lv_base;
    @BindView(R.id.srl_base)
    SwipeRefreshLayout srl_base;

    private WzhBaseListAdapter mListAdapter;
    /**
     * A page index: adapterLoad increments it and onFail reverts a failed load-more.
     */
    protected int mCurrentPage = 0;
    private List<T> mLoadList;

    @Override
    protected void loadHttpData() {
        // Both the first load and the onResume retries wait two seconds before requesting page 0.
        MainApp.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        }, 2000);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mRefreshList);
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(R.layout.activity_or_fragment_base_list);
    }

    /**
     * 利用适配器模式获取相应的适配器
     */
    protected abstract WzhBaseListAdapter getListAdapter();

    @Override
    protected void initView() {
        srl_base.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        srl_base.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        });

        mListAdapter = getListAdapter();
        // If no adapter is returned, the list gets none, and the load callbacks skip their adapter
        // calls.
        if (mListAdapter != null) {
            lv_base.setAdapter(mListAdapter);
        }
    }

    /**
     * 刷新或者加载数据
     *
     * @param isLoadMore 是否加载更多；false:刷新，true:加载更多
     */
    protected abstract void refreshOrLoad(boolean isLoadMore);

    /**
     * 数据开始加载
     */
    protected void startRefresh() {
        if (srl_base != null) {
            srl_base.setRefreshing(true);
        }
    }

    /**
     * 数据加载结束
     */
    protected void stopRefresh() {
        if (srl_base != null) {
            srl_base.setRefreshing(false);
        }
    }

    protected abstract class WzhBaseListAdapter extends WzhBaseAdapter {
        public WzhBaseListAdapter() {
            // Passes mRefreshList as it is now, possibly null; later refreshes fill that same
            // object.
            super(mRefreshList, lv_base);
        }

        @Override
        protected void adapterLoad() {
            // For example, from page 0 this asks for page 1; if that fails, onFail sets it back to
            // 0.
            mCurrentPage++;
            refreshOrLoad(true);
        }

        @Override
        protected List loadMoreData() {
            return mLoadList;
        }

        @Override
        protected abstract WzhBaseHolder getItemHolder();
    }

    protected void loadListData(String baseUrl, Map<String, String> params, Class<?> clazz, final boolean isLoadMore) {
        WzhOkHttpClient.wzhPostResultDataList(baseUrl, params, clazz, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String data, Object entity) {
                ListInfo listInfo = (ListInfo) entity;
                if (mRefreshList == null) {
                    mRefreshList = new ArrayList<>();
                }
                if (!isLoadMore) {// 如果不加载更多，就是刷新
                    // A refresh clears the list even when resultData is null, so checkLoadData
                    // then reports EMPTY rather than ERROR.
                    mRefreshList.clear();
                    if (listInfo.resultData != null) {
                        mRefreshList.addAll(listInfo.resultData);
                    }
                    if (mListAdapter != null) {
                        // After a refresh, setLoadMore returns the footer from any no-more or
                        // failed state to load-more.
                        mListAdapter.setLoadMore();
                    }
                } else {//如果是加载更多，显示适配器的加载更多样式
                    // A null page makes the adapter set the footer to LOAD_FAIL when it applies this
                    // result.
                    mLoadList = listInfo.resultData;
                    if (mListAdapter != null) {
                        mListAdapter.notifyAdapterUpdateUi();
                    }
                }
                if (mListAdapter != null) {
                    // This redraw runs before the adapter's delayed append, so a load-more page
                    // shows only after notifyAdapterUpdateUi's delay.
                    mListAdapter.notifyDataSetChanged();
                }
                stopRefresh();
                notifyUpdateUi();
            }

            @Override
            public void onFail() {
                // A failed next page puts the page counter back and shows the footer's retry.
                if (isLoadMore) {
                    mCurrentPage--;
                    mLoadList = null;
                    if (mListAdapter != null) {
                        mListAdapter.notifyAdapterUpdateUi();
                    }
                }
                stopRefresh();
                notifyUpdateUi();
            }
        });
    }
}
