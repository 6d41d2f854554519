/*
 * Shows a paged list of help records in an ExpandableListView. The "helpRecordType" extra picks
 * the title and chooses between the charge-list and fetch-list endpoints. refreshOrLoad builds
 * each request from the signed-in user, the token, mCurrentPage and page size 10, and
 * loadHelpRecordList posts it. A first page replaces the rows and a next page appends to them.
 * mCurrentPage and isLoading are shared by pull-to-refresh, the scroll listener, onResume and the
 * callbacks: refresh sets the page to 0, reaching the last row raises it by one, and a failed next
 * page lowers it again. onActivityResult changes one child's status in place from a record that
 * another screen hands back.
 */
package com.rallevik.bangfu.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.adaper.HelpRecordAdapter;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.domain.ListInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Story: 帮助记录界面
 */
public class HelpRecordActivity extends WzhBaseActivity {
    @BindView(R.id.elv_help_record)
    ExpandableListView elvHelpRecord;
    @BindView(R.id.srl_help_record)
    WzhSwipeRefreshLayout srlHelpRecord;
    @BindView(R.id.fl_help_record)
    FrameLayout flHelpRecord;
    @BindView(R.id.tv_help_record_traw_time)
    TextView tvHelpRecordTrawTime;// 抽奖提示

    /**
     * Any value other than 1 also selects GET_FETCH_LIST in refreshOrLoad, but it gets no title.
     */
    private int mHelpRecordType;// 帮助记录类型(1:赠送帮助 2:领取帮助)
    private List<DirectDynamicInfo> mHelpRecordInfos;// 帮助记录集合
    private HelpRecordAdapter mHelpRecordAdapter;// 帮助记录适配器
    /**
     * Pages count from 0. The value is sent as the "page" parameter.
     */
    private int mCurrentPage = 0;// 当前页数
    /**
     * Set by the scroll listener and cleared at the end of both callbacks, so only one
     * scroll-triggered load runs at a time.
     */
    private boolean isLoading;// true:正在加载下一页数据

    @Override
    protected void initTitle(Toolbar toolbar) {
        mHelpRecordType = getIntent().getIntExtra("helpRecordType", 1);
        if (mHelpRecordType == 1)
            toolbar.setTitle("提供帮助记录");
        else if (mHelpRecordType == 2)
            toolbar.setTitle("得到帮助记录");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {
    }

    @Override
    protected void loadHttpData() {
        refreshOrLoad(false);
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mHelpRecordInfos);
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_give_help_record);
    }

    @Override
    protected void initView() {
        // The draw hint shows only for type 1 records.
        tvHelpRecordTrawTime.setVisibility(mHelpRecordType == 1 ? View.VISIBLE : View.GONE);
        WzhUIUtil.setSwipeRefreshLayoutColor(srlHelpRecord);

        srlHelpRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset first so that the callback takes the replace branch and not
                // the append branch.
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        });
        mHelpRecordAdapter = new HelpRecordAdapter(this, mHelpRecordInfos, mHelpRecordType);
        elvHelpRecord.setAdapter(mHelpRecordAdapter);

        elvHelpRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当停止滚动并适配器中的数据大于等于10(表示可能还有下一页数据)并到最后一条时
                if (mHelpRecordInfos != null && mHelpRecordInfos.size() >= 10 &&
                        view.getLastVisiblePosition() == (mHelpRecordInfos.size() - 1) && scrollState == SCROLL_STATE_IDLE) {
                    // While a request is in flight, further idle events at the bottom change
                    // neither the page nor the loading state.
                    if (!isLoading) {
                        isLoading = true;
                        mCurrentPage += 1;
                        refreshOrLoad(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //有子条目的个数大于0 且 屏幕最上面的条目在数据集中的位置是0 且 第一个条目距离顶部的距离是大于等于0
                srlHelpRecord.setEnabled(((elvHelpRecord.getChildCount() > 0) && (firstVisibleItem == 0)
                        && (elvHelpRecord.getChildAt(0).getTop() >= 0)));
            }
        });

    }

    /**
     * Story: 刷新或加载数据
     *
     * @param isLoadMore true:加载下一页数据
     */
    private void refreshOrLoad(boolean isLoadMore) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // An invalid user shows the error state and sends no request.
        if (WzhParameter.isUserError(usersInfo)) {
            showLoadView(LOADING_ERROR, elvHelpRecord);
        } else {
            Map<String, String> map = new HashMap<>();
            // The user's id and token go with every page request.
            map.put("userId", usersInfo.id);
            map.put("tokenName", MainApp.getToken());
            map.put("page", String.valueOf(mCurrentPage));
            map.put("pageSize", String.valueOf(10));
            // Type 1 reads the charge list; every other type reads the fetch list.
            loadHelpRecordList(mHelpRecordType == 1
                            ? HttpUrl.GET_CHARGE_LIST
                            : HttpUrl.GET_FETCH_LIST,
                    map, DirectDynamicInfo.class, isLoadMore);
        }
    }

    /**
     * Story: 加载帮助记录集合数据
     *
     * @param url        请求的url
     * @param map        请求参数
     * @param clazz      数据实体对应的类的字节码文件
     * @param isLoadMore true:加载下一页数据
     */
    private void loadHelpRecordList(String url, Map<String, String> map, Class<?> clazz, final boolean isLoadMore) {
        // Only first-page loads show the full loading view; a next page keeps the current rows on
        // screen.
        if (!isLoadMore)
            showLoadView(LOADING, elvHelpRecord);
        WzhOkHttpClient.wzhPostResultDataList(url, map, clazz, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object resultData) {
                ListInfo listInfo = (ListInfo) resultData;
                List<DirectDynamicInfo> helpRecordInfos = listInfo.resultData;
                // A null list is handled as a failed request.
                if (helpRecordInfos == null) {
                    onFail();
                    return;
                }
                // The list is created on the first successful response and from then on refilled
                // in place, never reassigned.
                if (mHelpRecordInfos == null)
                    mHelpRecordInfos = new ArrayList<>();
                if (!isLoadMore) {
                    // A first page or a refresh replaces all rows. listInfo.resultData is the same
                    // list as helpRecordInfos.
                    mHelpRecordInfos.clear();
                    mHelpRecordInfos.addAll(listInfo.resultData);
                    // An empty first page shows the empty state, otherwise the list.
                    showLoadView(mHelpRecordInfos.size() == 0 ? LOADING_EMPTY : LOADING_SUCCESS, elvHelpRecord);
                } else {
                    // Example: page 0 returned 10 rows and page 1 returns 4, so 14 rows are shown.
                    mHelpRecordInfos.addAll(helpRecordInfos);
                }
                // The adapter and the swipe view are null until initView and the binding have run,
                // and a response can arrive before that.
                if (mHelpRecordAdapter != null)
                    mHelpRecordAdapter.notifyDataSetChanged();
                if (srlHelpRecord != null)
                    srlHelpRecord.setRefreshing(false);
                notifyUpdateUi();
                // Cleared last, after the rows and the UI are updated, so the next scroll sees the
                // new size.
                isLoading = false;
            }

            @Override
            public void onFail() {
                // Example: if page 2 fails, the page drops back to 1, and the next scroll to the
                // bottom asks for 2 again.
                if (srlHelpRecord != null)
                    srlHelpRecord.setRefreshing(false);
                // A failed next page keeps the rows shown and is asked for again on the next scroll.
                if (isLoadMore)
                    mCurrentPage -= 1;
                else
                    showLoadView(LOADING_ERROR, elvHelpRecord);
                notifyUpdateUi();
                isLoading = false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新数据
        if (srlHelpRecord != null) {
            mCurrentPage = 0;
            refreshOrLoad(false);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 页面带数据返回
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only HELP_RECORD_STATUS_CODE with data updates a row. The returned group and child
        // positions select the child whose status is overwritten.
        if (data != null && resultCode == WzhParameter.HELP_RECORD_STATUS_CODE) {
            System.out.println("success------");
            // The returned record carries the group position, the child position and the new
            // status.
            DirectDynamicInfo.DirectDynamicDel helpRecordInfo = (DirectDynamicInfo.DirectDynamicDel) data.getSerializableExtra("helpRecordInfo");
            if (helpRecordInfo != null) {
                // Both positions must index the current rows, and mHelpRecordInfos must be
                // non-null; otherwise get or the field access throws.
                DirectDynamicInfo directDynamicInfo = mHelpRecordInfos.get(helpRecordInfo.groupPosition);
                if (directDynamicInfo != null) {
                    DirectDynamicInfo.DirectDynamicDel directDynamicDel = directDynamicInfo.deList.get(helpRecordInfo.childPosition);
                    if (directDynamicDel != null)
                        directDynamicDel.status = helpRecordInfo.status;
                }
                // The list is redrawn even if one of the looked-up entries was null.
                mHelpRecordAdapter.notifyDataSetChanged();
            }
        }
    }

}
