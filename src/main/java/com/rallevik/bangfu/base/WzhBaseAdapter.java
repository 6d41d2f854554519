/*
 * Feeds a ListView or GridView from a list of items and, in load-more mode, adds one footer row
 * drawn by a single shared WzhMoreHolder. getView reuses the holder kept in a recycled view's tag,
 * fills normal rows from the list, and leaves the footer alone. A subclass starts a page in
 * adapterLoad through loadMore, stores it, and calls notifyAdapterUpdateUi. About one second
 * later, loadAndUpdateUi reads the page from loadMoreData, sets the footer state and appends the
 * items. The isLoadMore flag is set in loadMore and cleared only after that update, so only one
 * page request is pending at a time.
 */
package com.rallevik.bangfu.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.rallevik.bangfu.util.WzhUIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 重写View复用的适配器
 */

public abstract class WzhBaseAdapter<T> extends BaseAdapter implements AbsListView.RecyclerListener {
    private List<T> mListData;
    /**
     * These are view type ids. In load-more mode getViewTypeCount is two, so both ids stay below
     * it.
     */
    private static final int LOAD_MORE_ITEM_TYPE = 0, NORMAL_ITEM_TYPE = 1;
    private WzhBaseHolder mWzhBaseHolder;
    private ListView mListView;
    private boolean mLoadMoreMode = true;// 默认使用加载更多模式
    private WzhMoreHolder mWzhMoreHolder;
    private boolean isLoadMore;// 是否正在加载更多
    private static final int ADAPTER_LOAD_MORE = 3;
    /**
     * The Handler binds to the looper of the thread that creates the adapter. It delays the call
     * to loadAndUpdateUi by one second, even when the page has already arrived.
     */
    private Handler mAdapterLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ADAPTER_LOAD_MORE:
                    mAdapterLoadHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAndUpdateUi();
                        }
                    }, 1000);
                    break;
            }
        }
    };
    private GridView mGridView;
    /**
     * Holds the holders handed out by getView: each return adds one, and onMovedToScrapHeap
     * removes a holder whose view goes to the recycler.
     */
    private List<WzhBaseHolder> mWzhBaseHolders;

    public WzhBaseAdapter(List<T> listData, GridView gridView) {
        mGridView = gridView;
        setAdapterData(listData);
        mWzhBaseHolders = new ArrayList<>();
        // Registering as the RecyclerListener is what lets onMovedToScrapHeap prune
        // mWzhBaseHolders. The ListView constructor does the same.
        mGridView.setRecyclerListener(this);
    }

    public WzhBaseAdapter(List<T> listData, ListView listView) {
        mListView = listView;
        setAdapterData(listData);
        mWzhBaseHolders = new ArrayList<>();
        mListView.setRecyclerListener(this);
    }

    public void setLoadMoreMode(boolean loadMoreMode) {
        mLoadMoreMode = loadMoreMode;
    }

    @Override
    public int getCount() {
        if (mLoadMoreMode) {//判断是否有加载更多的样式
            // The footer appears only once ten or more items are loaded. For example, 10 items
            // give 11 rows, the last being the footer, while 9 items give 9 rows and no footer.
            if (mListData != null && mListData.size() >= 10) {
                return mListData == null ? 0 : mListData.size() + 1;
            } else {
                return mListData == null ? 0 : mListData.size();
            }
        }
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // BaseAdapter reports one view type, so load-more mode reports two and the list recycles
        // footer and item views separately.
        return mLoadMoreMode ? super.getViewTypeCount() + 1 : super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // This matches getCount: with 10 items getCount is 11, so only position 10 is the footer.
        if (mLoadMoreMode && mListData != null && mListData.size() >= 10 && position == getCount() - 1) {
            return LOAD_MORE_ITEM_TYPE;
        } else {
            return NORMAL_ITEM_TYPE;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder as its tag, set by the WzhBaseHolder
        // constructor. Only a new row needs an item holder or the shared footer holder.
        if (convertView == null) {//第一次初始化Holder和loadPager
            if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
                mWzhBaseHolder = getItemHolder();
            } else if (getItemViewType(position) == LOAD_MORE_ITEM_TYPE) {
                mWzhBaseHolder = getMoreHolder();
            }
        } else {//无需重新初始化控件
            mWzhBaseHolder = (WzhBaseHolder) convertView.getTag();
        }

        // The footer holder gets no list data here; its state comes only from loadAndUpdateUi and
        // setLoadMore.
        if (getItemViewType(position) == NORMAL_ITEM_TYPE) {
            mWzhBaseHolder.setData(mListData.get(position));
        }
        mWzhBaseHolders.add(mWzhBaseHolder);
        return mWzhBaseHolder.getRootView();
    }

    protected abstract WzhBaseHolder getItemHolder();

    public void setAdapterData(List<T> listData) {
        mListData = listData;
        // The adapter keeps this exact reference, so the appends in loadAndUpdateUi also change
        // the list the caller passed in.
        super.notifyDataSetChanged();
    }

    /**
     * 返回加载更多的holder
     */
    private WzhBaseHolder getMoreHolder() {
        // One footer holder is created lazily and reused for every footer row and every state
        // change.
        if (mWzhMoreHolder == null) {
            mWzhMoreHolder = new WzhMoreHolder(this);
        }
        return mWzhMoreHolder;
    }

    /**
     * 移除被回收的holder
     */
    @Override
    public void onMovedToScrapHeap(View view) {
        if (view != null) {
            WzhBaseHolder recycleHolder = (WzhBaseHolder) view.getTag();
            if (recycleHolder != null) {
                synchronized (mWzhBaseHolders) {
                    mWzhBaseHolders.remove(recycleHolder);
                }
            }
        }
    }

    /**
     * 开始后面的加载
     */
    public void loadMore() {
        // Calls made while a page is pending return here. The flag is cleared only at the end of
        // loadAndUpdateUi, so each adapterLoad must lead to notifyAdapterUpdateUi, or paging
        // stops.
        if (isLoadMore) {//如果正在加载中，就不会调用
            return;
        }
        isLoadMore = true;
        adapterLoad();
    }

    /**
     * 加载数据
     */
    protected abstract void adapterLoad();

    /**
     * 加载数据并且更新UI
     */
    private void loadAndUpdateUi() {
        // loadMoreData is read only when the delayed runnable fires, so the subclass must store
        // the page before calling notifyAdapterUpdateUi.
        final List list = loadMoreData();
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                // Footer states: null means 2, fewer than 10 items means 1 (no more pages), and a
                // full page resets to 0. The footer holder is made here if no footer row was shown.
                if (list == null) {//没有获取到数据
                    getMoreHolder().setData(WzhMoreHolder.LOAD_FAIL);
                } else if (list.size() < 10) {//没有更多数据
                    getMoreHolder().setData(WzhMoreHolder.LOAD_NO_MORE);
                } else {//还可以加载更多
                    setLoadMore();
                }

                // If there is no list yet, the page becomes the adapter's list. Otherwise the
                // items are appended in place, without filtering duplicates.
                if (list != null) {
                    if (mListData == null) {
                        setAdapterData(list);
                    } else {
                        mListData.addAll(list);
                    }
                }

                notifyDataSetChanged();
                isLoadMore = false;
            }
        });
    }

    /**
     * 返回加载更多得到的数据
     */
    protected abstract List loadMoreData();

    /**
     * 通知Adapter更新UI,调用loadAndUpdateUi来刷新UI
     */
    public void notifyAdapterUpdateUi() {
        // This only queues the message; loadAndUpdateUi runs about one second after the handler
        // receives it.
        mAdapterLoadHandler.sendEmptyMessage(ADAPTER_LOAD_MORE);
    }

    /**
     * 重置加载更多的状态
     */
    public void setLoadMore() {
        // Before any footer row has been shown there is no footer holder, so this reset does
        // nothing.
        if (mWzhMoreHolder != null) {
            mWzhMoreHolder.setData(WzhMoreHolder.LOAD_MORE);
        }
    }
}
