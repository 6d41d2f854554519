/*
 * Shows the signed-in user's team: a header built from the cached user in MainApp.sUsersInfo,
 * above a ListView of referred users fetched page by page from GET_MY_TUI_LIST. initView adds the
 * header, installs TeamAdapter and requests page 0. A swipe refresh resets mCurrentPage to 0 and
 * reloads, while the adapter's load-more hook advances mCurrentPage and asks for the next page. A
 * first page replaces mTeamInfos, and a later page is parked in mTeamMoreInfos for the adapter to
 * read back through loadMoreData. Tapping the transfer link opens TransferActivationActivity for a
 * result, and the returned count updates mCodeNum and the header.
 */
package com.rallevik.bangfu.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.ListInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.holder.TeamHolder;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyTeamActivity extends WzhBaseActivity {
    @BindView(R.id.srl_base)
    SwipeRefreshLayout srlBase;
    @BindView(R.id.lv_base)
    ListView lvBase;
    /**
     * Empty-team notice: shown only when the first page comes back with zero rows, hidden
     * otherwise.
     */
    private TextView mTv_head_team_no_zt;
    private TextView mTv_team_transfer;
    private TextView mTv_head_team_activation_number;
    private TeamAdapter mTeamAdapter;
    /**
     * Null until the first successful response creates it; after that it holds the rows of the
     * latest page-0 request.
     */
    private List<UsersInfo> mTeamInfos;
    /**
     * Holds only the most recent load-more page, not the whole list; it is set to null after a
     * failed load-more.
     */
    private List<UsersInfo> mTeamMoreInfos = new ArrayList<>();
    /**
     * Zero-based page index sent as "page". Example: start at 0, the adapter asks for more so it
     * becomes 1, the request fails so onFail puts it back to 0, and the next load-more asks for
     * page 1 again.
     */
    private int mCurrentPage = 0;
    /**
     * Activation code count, first taken from usersInfo.codeNum and later from the transfer
     * screen's result; it is also what transferCode passes on.
     */
    private int mCodeNum;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_team));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {
    }

    @Override
    protected void loadHttpData() {
        // No request is made here; the list request starts from initView.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_or_fragment_base_list);
    }

    @Override
    protected void initView() {
        View teamHeadView = WzhUIUtil.getContentView(this, R.layout.header_my_team);
        initTeamHeadView(teamHeadView);
        lvBase.addHeaderView(teamHeadView);
        // mTeamInfos is still null at this point; the adapter receives its list later through
        // setAdapterData in the success callback.
        mTeamAdapter = new TeamAdapter(mTeamInfos, lvBase);
        lvBase.setAdapter(mTeamAdapter);
        WzhWaitDialog.showDialog(this);
        // The first request is a replace (isLoadMore false) of page 0.
        refreshOrLoad(false);
        WzhUIUtil.setSwipeRefreshLayoutColor(srlBase);
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 0 so the result replaces the list instead of being
                // appended.
                mCurrentPage = 0;
                refreshOrLoad(false);
            }
        });
    }

    /**
     * 刷新或请求更多
     * 1.下拉刷新上拉加载
     */
    private void refreshOrLoad(boolean isLoadMore) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // If the cached user fails this check, no request is sent at all.
        if (!WzhParameter.isUserError(usersInfo)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", usersInfo.id);
            map.put("tokenName", MainApp.getToken());
            map.put("page", String.valueOf(mCurrentPage));
            // The page size of 10 is the same number the success path uses to decide whether
            // load-more stays on.
            map.put("pageSize", String.valueOf(10));
            loadListData(HttpUrl.GET_MY_TUI_LIST, map, UsersInfo.class,
                    isLoadMore);
        }
    }

    /**
     * 加载列表数据
     */
    protected void loadListData(String url, Map<String, String> map, Class<?> clazz, final boolean isLoadMore) {
        WzhOkHttpClient.wzhPostResultDataList(url, map, clazz, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object response) {
                ListInfo listInfo = (ListInfo) response;
                List resultData = listInfo.resultData;
                // A null result list is handled as a failed request.
                if (resultData != null) {
                    // The list is created lazily on the first success, so later clears reuse the
                    // same instance.
                    if (mTeamInfos == null) mTeamInfos = new ArrayList<UsersInfo>();
                    if (!isLoadMore) {
                        // Clearing before addAll means repeated refreshes replace the rows rather
                        // than stacking duplicates.
                        mTeamInfos.clear();
                        mTeamInfos.addAll(resultData);
                        int size = mTeamInfos.size();
                        mTv_head_team_no_zt.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
                        // A full page hints that more rows may exist: 7 rows turns load-more off,
                        // 10 rows turns it on.
                        mTeamAdapter.setLoadMoreMode(size >= 10);
                        mTeamAdapter.setAdapterData(mTeamInfos);
                        mTeamAdapter.setLoadMore();
                    } else {
                        //加载更多的情况,不用进行去重处理
                        mTeamMoreInfos = resultData;
                        mTeamAdapter.notifyAdapterUpdateUi();
                    }
                    // The null check keeps this call harmless even though the adapter is created
                    // in initView.
                    if (mTeamAdapter != null) mTeamAdapter.notifyDataSetChanged();
                    srlBase.setRefreshing(false);
                } else {
                    onFail();
                }
            }

            @Override
            public void onFail() {
                // A failure stops the refresh spinner and keeps the list. A failed next page puts
                // the page counter back and shows the footer's retry.
                srlBase.setRefreshing(false);
                if (isLoadMore) {
                    mCurrentPage--;
                    mTeamMoreInfos = null;
                    mTeamAdapter.notifyAdapterUpdateUi();
                }
            }
        });
    }

    /**
     * 初始化团队头部数据
     */
    private void initTeamHeadView(View teamView) {
        TextView tv_head_team_title = teamView.findViewById(R.id.tv_head_team_title);
        TextView tv_head_team_gm_zt = teamView.findViewById(R.id.tv_head_team_gm_zt);
        CardView cv_team_leader_msg = teamView.findViewById(R.id.cv_team_leader_msg);
        mTv_head_team_activation_number = teamView.findViewById(R.id.tv_head_team_activation_number);
        TextView tv_head_team_leader_phone = teamView.findViewById(R.id.tv_head_team_leader_phone);//电话
        mTv_head_team_no_zt = teamView.findViewById(R.id.tv_head_team_no_zt);
        mTv_team_transfer = teamView.findViewById(R.id.tv_team_transfer);
        mTv_team_transfer.setOnClickListener(this);
        UsersInfo usersInfo = MainApp.sUsersInfo;
        if (!WzhParameter.isUserError(usersInfo)) {
            String userName = WzhParameter.getUserName(usersInfo);
            if (!TextUtils.isEmpty(userName)) {
                tv_head_team_title.setText("[" + userName + "]");
            }
            // These counts come from the cached user as loaded when the screen opens; list
            // requests do not update them.
            tv_head_team_gm_zt.setText("\t团队规模：" + usersInfo.teamNum + ", 直推：" + usersInfo.tuiCount + "活跃："
                    + usersInfo.tuiCountActive + ",已锁定：" + usersInfo.tuiCountLocked);
            mCodeNum = usersInfo.codeNum;
            setActivationCode(mCodeNum);
            String tuiPhone = usersInfo.tuiPhone;
            // The leader card is hidden when the user has no tuiPhone, and the phone text is only
            // set when it is present.
            cv_team_leader_msg.setVisibility(TextUtils.isEmpty(tuiPhone) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(tuiPhone))
                tv_head_team_leader_phone.setText("电话：" + tuiPhone);
        }
    }

    /**
     * 设置激活码
     */
    private void setActivationCode(int codeNum) {
        // The transfer link appears only when there is at least one code; a count of 0 hides it
        // while the header still shows 0.
        mTv_team_transfer.setVisibility(codeNum > 0 ? View.VISIBLE : View.GONE);
        mTv_head_team_activation_number.setText("我的激活码：" + codeNum);
    }

    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_team_transfer:
                transferCode();
                break;
        }
    }

    /**
     * 转移激活码
     */
    private void transferCode() {
        Intent intent = new Intent(this, TransferActivationActivity.class);
        // The current count goes to the transfer screen under the key "codeNum".
        intent.putExtra("codeNum", mCodeNum);
        // TRANSFER_ACTIVATION_CODE; the returned data carries the remaining code count.
        startActivityForResult(intent, WzhParameter.TRANSFER_ACTIVATION_CODE);
        bottomInActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is matched on TRANSFER_ACTIVATION_CODE. A missing surplusCodeNum extra reads
        // as 0, which hides the transfer button.
        if (data != null && resultCode == WzhParameter.TRANSFER_ACTIVATION_CODE) {
            int surplusCodeNum = data.getIntExtra("surplusCodeNum", 0);
            mCodeNum = surplusCodeNum;
            setActivationCode(surplusCodeNum);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bottomOutActivity();
    }

    /**
     * 团队 Adapter
     */
    private class TeamAdapter extends WzhBaseAdapter<UsersInfo> {
        public TeamAdapter(List<UsersInfo> listData, ListView listView) {
            super(listData, listView);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new TeamHolder(this);
        }

        @Override
        protected void adapterLoad() {
            // The page is advanced before the request; onFail in loadListData undoes this if the
            // request fails.
            mCurrentPage++;
            refreshOrLoad(true);
        }

        @Override
        protected List loadMoreData() {
            // Returns the page fetched by the last load-more, or null after a failed one.
            return mTeamMoreInfos;
        }
    }
}
