/*
 * Runs a paged list screen whose success page is a ListView inside a SwipeRefreshLayout; a
 * subclass supplies the adapter and sends the request in refreshOrLoad. A refresh resets
 * mCurrentPage to 0, and loadListData replaces the contents of mRefreshList, which the adapter
 * shares. A load more increments the page, stores the result in mLoadList and lets the adapter
 * append it after its delay. Each response ends with stopRefresh and notifyUpdateUi, and the page
 * state comes from checkLoadData on mRefreshList.
 */
package com.rallevik.bangfu.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.domain.ListInfo;
import com.rallevik.bangfu.domain.TestInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Load类型的Activity里面放置的是一个列表，包含了下拉刷新上滑加载更多功能
 * 封装了WzhLoadPagerView类，并且添加了ListView和SwipeRefreshLayout
 */
public abstract class WzhBaseListActivity<T> extends WzhBaseActivity {

    /**
     * The adapter is built with this reference, so a refresh clears and refills it rather than
     * replacing it.
     */
    private List<T> mRefreshList;
    @BindView(R.id.lv_base)
    ListView lv_base;
    @BindView(R.id.srl_base)
    SwipeRefreshLayout srl_base;

    private WzhBaseListAdapter mListAdapter;
    /**
     * A zero-based page index: adapterLoad raises it before a load-more request and onFail lowers
     * it again.
     */
    protected int mCurrentPage = 0;
    /**
     * Holds the last load-more page, or null after a failed one; the adapter reads it through
     * loadMoreData.
     */
    private List<T> mLoadList;
    @BindView(R.id.tv_base_wallet)
    protected TextView tvBaseWallet;
    @BindView(R.id.ll_base_wallet)
    protected LinearLayout llBaseWallet;

    @Override
    protected void loadHttpData() {
        mCurrentPage = 0;
        refreshOrLoad(false);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // With no response yet mRefreshList is null, so the result is ERROR; a refresh that
        // returns no items gives EMPTY.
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
        WzhUIUtil.setSwipeRefreshLayoutColor(srl_base);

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

    public ListView getLv_base() {
        return lv_base;
    }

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
            // Passes mRefreshList as it is now, which is null if no response has arrived yet.
            super(mRefreshList, lv_base);
        }

        @Override
        protected void adapterLoad() {
            // For example, after the first page (0) this requests page 1; if that fails, the count
            // goes back to 0 so the retry asks for page 1 again.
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
                List resultData = listInfo.resultData;
                // A null resultData is handled as a failed request.
                if (resultData != null) {
                    if (mRefreshList == null) {
                        mRefreshList = new ArrayList<>();
                    }
                    if (!isLoadMore) {// 如果不加载更多，就是刷新
                        // Clearing and refilling keeps the list object the adapter holds, and
                        // setLoadMore puts the footer back to its load-more state.
                        mRefreshList.clear();
                        mRefreshList.addAll(resultData);
                        if (mListAdapter != null) {
                            mListAdapter.setLoadMore();
                        }
                    } else {//如果是加载更多，显示适配器的加载更多样式
                        // The items are not added here; the adapter appends them about one second
                        // later, after the notifyDataSetChanged below has already run.
                        mLoadList = resultData;
                        if (mListAdapter != null) {
                            mListAdapter.notifyAdapterUpdateUi();
                        }
                    }
                    if (mListAdapter != null) {
                        mListAdapter.notifyDataSetChanged();
                    }
                    stopRefresh();
                    notifyUpdateUi();
                } else {
                    onFail();
                }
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

    /**
     * Fills exactly ten placeholder items, the smallest count at which the adapter adds its footer
     * row.
     */
    protected void testList() {
        mRefreshList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TestInfo testInfo = new TestInfo();
            mRefreshList.add((T) testInfo);
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
        notifyUpdateUi();
    }
}
