/*
 * Shows a list of DirectDynamicInfo rows from the GET_MY_TUI_DYNAMIC endpoint, filtered by a help
 * type and an optional status chosen from two drop-down pop-ups. initView reads the label arrays,
 * wires pull-to-refresh and the reload buttons, and starts the first load. Every later change,
 * whether a refresh, a reload button or a pop-up selection, goes through refreshOrLoad(false).
 * refreshOrLoad builds the request map from the signed-in user, the token, mHelpType and
 * mStatusType. loadListData sends it and moves the screen between the loading, empty, error and
 * list states. The list and adapter are created on the first success and reused afterwards, and
 * the adapter reads the current help type back from the activity.
 */
package com.rallevik.bangfu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.adaper.TextAdapter;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.domain.ListInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.holder.DirectDynamicHolder;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直推动态界面
 **/
public class DirectDynamicActivity extends WzhBaseActivity {

    @BindView(R.id.tv_direct_help)
    TextView tvDirectHelp;
    @BindView(R.id.ll_direct_help)
    LinearLayout llDirectHelp;
    @BindView(R.id.tv_direct_status)
    TextView tvDirectStatus;
    @BindView(R.id.ll_direct_status)
    LinearLayout llDirectStatus;
    @BindView(R.id.ll_direct_title)
    LinearLayout llDirectTitle;
    @BindView(R.id.lv_base)
    ListView lvBase;
    @BindView(R.id.srl_base)
    SwipeRefreshLayout srlBase;
    @BindView(R.id.iv_direct_help)
    ImageView ivDirectHelp;
    @BindView(R.id.iv_direct_status)
    ImageView ivDirectStatus;
    @BindView(R.id.fl_direct_content)
    FrameLayout flDirectContent;
    @BindView(R.id.lv_content)
    LinearLayout lvContent;


    /**
     * Labels for the two selectors; selectHelpType swaps mStatusSelectArr, so the status labels
     * always match the current help type.
     */
    private String[] mHelpSelectArr;
    private String[] mStatusSelectArr;
    /**
     * Created on the first successful response and kept for the activity's life; the adapter holds
     * this same list object.
     */
    private List<DirectDynamicInfo> mDirectDynamicInfos;
    private DirectDynamicAdapter mDirectDynamicAdapter;
    /**
     * Example: picking the second help label (position 1) gives mHelpType 2, which is sent as
     * "type"="2".
     */
    private int mHelpType = 1; //帮助类型,为选中位置加1
    /**
     * Any nonzero value is sent as "status"; 0 leaves the key out of the request.
     */
    private int mStatusType = 0;//状态类型 0表示不按状态筛选

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_direct_dynamic));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_direct_dynamic);
    }

    @Override
    protected void initView() {
        // Runs before the first refreshOrLoad below, which already calls showLoadView.
        addLoadView(flDirectContent);
        mHelpSelectArr = getResources().getStringArray(R.array.help_select);
        mStatusSelectArr = getResources().getStringArray(R.array.give_help_status_select);
        // Index 0 of each array matches the defaults mHelpType 1 and mStatusType 0, so the labels
        // and the request agree before any selection.
        tvDirectHelp.setText(mHelpSelectArr[0]); //默认第一项
        tvDirectStatus.setText(mStatusSelectArr[0]); //默认第一项
        WzhUIUtil.setSwipeRefreshLayoutColor(srlBase);//给下拉刷新列表设置颜色
        srlBase.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOrLoad(false);
            }
        });
        // Both the refresh listener and this first load pass false, so each load replaces the
        // whole list.
        refreshOrLoad(false);//首次加载数据
        View errorView = getErrorView();
        View emptyView = getEmptyView();
        //设置空布局和错误布局的重新加载事件
        Button btn_reload_error_data = errorView.findViewById(R.id.btn_reload_error_data);
        // The activity itself receives these clicks; handleClick has cases for both button ids
        // that rerun refreshOrLoad(false).
        btn_reload_error_data.setOnClickListener(this);
        Button btn_reload_empty_data = emptyView.findViewById(R.id.btn_reload_empty_data);
        btn_reload_empty_data.setOnClickListener(this);
    }

    /**
     * 刷新或加载数据
     *
     * @param isLoadMore
     */
    private void refreshOrLoad(boolean isLoadMore) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // Checked before the map is built, because the map reads usersInfo.id.
        if (WzhParameter.isUserError(usersInfo)) {
            // The error state is the same one shown when the request fails.
            srlBase.setRefreshing(false);
            showLoadView(LOADING_ERROR, lvBase);
        } else {
            // Example: help position 1 with status position 2 sends type "2" and status "2"; with
            // status position 0, only userId, tokenName and type are sent.
            Map<String, String> map = new HashMap<>();
            map.put("userId", usersInfo.id);
            map.put("tokenName", MainApp.getToken());
            map.put("type", String.valueOf(mHelpType)); //帮助类型
            if (mStatusType != 0) {
                map.put("status", String.valueOf(mStatusType));//状态类型
            }
            loadListData(HttpUrl.GET_MY_TUI_DYNAMIC, map,
                    DirectDynamicInfo.class, isLoadMore);
        }
    }

    protected void loadListData(String url, Map<String, String> map, Class<?> clazz, final boolean isLoadMore) {
        // Only a full reload switches to the loading state. A load-more call keeps the current
        // list on screen.
        if (!isLoadMore) {
            showLoadView(LOADING, lvBase);
        }
        WzhOkHttpClient.wzhPostResultDataList(url, map, clazz, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String msg, Object useObject) {
                ListInfo listInfo = (ListInfo) useObject;
                List resultData = listInfo.resultData;
                // A null resultData is shown as a failed request.
                if (resultData != null) {
                    if (mDirectDynamicInfos == null) {
                        mDirectDynamicInfos = new ArrayList();
                    }
                    // A full reload clears and refills the same list object rather than replacing
                    // it, so the adapter, which was given this list, sees the new rows.
                    if (!isLoadMore) {
                        mDirectDynamicInfos.clear();
                        mDirectDynamicInfos.addAll(resultData);
                        // The adapter is built once and attached to lvBase; later reloads reuse
                        // it.
                        if (mDirectDynamicAdapter == null) {
                            mDirectDynamicAdapter = new DirectDynamicAdapter(mDirectDynamicInfos, lvBase);
                            lvBase.setAdapter(mDirectDynamicAdapter);
                        }
                        mDirectDynamicAdapter.setAdapterData(mDirectDynamicInfos);
                        // An empty result shows the empty state; any rows show the list.
                        showLoadView(mDirectDynamicInfos.size() == 0 ? LOADING_EMPTY : LOADING_SUCCESS, lvBase);
                        mDirectDynamicAdapter.setLoadMore();
                    }
                    // Runs for load-more too; with no adapter yet, nothing is redrawn.
                    if (mDirectDynamicAdapter != null) {
                        mDirectDynamicAdapter.notifyDataSetChanged();
                    }
                    // Reached on any non-null result, empty or not, so the refresh spinner stops
                    // in both cases.
                    srlBase.setRefreshing(false); //关掉SwipeRefreshLayout
                } else {
                    onFail();
                }
            }

            @Override
            public void onFail() {
                srlBase.setRefreshing(false); //即使获取失败也要关掉刷新状态
                showLoadView(LOADING_ERROR, lvBase);
            }
        });
    }

    @Override
    @OnClick({R.id.ll_direct_help, R.id.ll_direct_status})
    protected void handleClick(View v) {
        // The two reload cases are reached through the error and empty views' buttons wired in
        // initView, not through the @OnClick ids.
        switch (v.getId()) {
            case R.id.ll_direct_help: //选择帮助类型
                showSelectPop(ivDirectHelp, mHelpSelectArr, true);
                break;
            case R.id.ll_direct_status: //选择状态类型
                showSelectPop(ivDirectStatus, mStatusSelectArr, false);
                break;
            case R.id.btn_reload_error_data:
            case R.id.btn_reload_empty_data:
                refreshOrLoad(false);
                break;
        }
    }

    /**
     * 创建帮助类型和状态类型选择框
     *
     * @param jt              显示状态的下拉箭头
     * @param data            选择数据
     * @param isSelectHelp    是否是选择帮助信息
     */
    private void showSelectPop(final ImageView jt, String[] data, final boolean isSelectHelp) {
        // Starts the arrow rotation; the dismiss listener below ends it, so any way of closing the
        // pop-up, including an item click, restores the arrow.
        WzhUIUtil.setJtRotateBegin(jt);
        final PopupWindow pw;
        View popView = WzhUIUtil.getContentView(this, R.layout.pop_select);
        final ListView lv_pop_select = popView.findViewById(R.id.lv_pop_select);
        // Arrays.asList wraps the array passed in, which for the status pop-up is mStatusSelectArr
        // as it stands when the pop-up opens.
        final List<String> list = Arrays.asList(data);
        TextAdapter textAdapter = new TextAdapter(list, lv_pop_select);
        lv_pop_select.setAdapter(textAdapter);
        pw = WzhUIUtil.showAsDropDownPopMP(llDirectTitle, popView);
        //设置显示列表项事件
        lv_pop_select.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pw.dismiss();
                // The type must be written before refreshOrLoad below reads it to build the
                // request.
                if (isSelectHelp) {
                    selectHelpType(position, list);
                } else {
                    selectStatusType(position, list);
                }
                refreshOrLoad(false); //重新加载数据
            }
        });
        //添加Pop窗口关闭事件
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WzhUIUtil.setJtRotateEnd(jt);
            }
        });
    }

    /**
     * 选择状态类型
     *
     * @param position
     * @param statusTypeList
     */
    private void selectStatusType(int position, List<String> statusTypeList) {
        // Position maps straight to the status value: position 0 is the unfiltered entry, and
        // position 3 sends "status"="3".
        mStatusType = position;
        tvDirectStatus.setText(statusTypeList.get(position));
    }

    /**
     * 选择帮助类型
     *
     * @param position
     * @param helpTypeList
     */
    private void selectHelpType(int position, List<String> helpTypeList) {
        mHelpType = position + 1;
        tvDirectHelp.setText(helpTypeList.get(position));
        //根据帮助类型，确定状态集合
        mStatusSelectArr = position == 0 ? getResources().getStringArray(R.array.give_help_status_select) :
                getResources().getStringArray(R.array.get_help_status_select);
        // Reset because the two status arrays belong to different help types, so a status index
        // kept from the old list could name the wrong entry in the new one.
        mStatusType = 0; //重置状态类型
        tvDirectStatus.setText(mStatusSelectArr[0]);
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
     * An inner (non-static) class, so it reads the activity's fields directly; holders built with
     * this adapter can call getCurrentHelpType to learn the selected help type.
     */
    public class DirectDynamicAdapter extends WzhBaseAdapter<DirectDynamicInfo> {

        public DirectDynamicAdapter(List<DirectDynamicInfo> listData, ListView listView) {
            super(listData, listView);
            setLoadMoreMode(false);
        }

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new DirectDynamicHolder(this);
        }

        @Override
        protected void adapterLoad() {
            notifyAdapterUpdateUi();
        }

        @Override
        protected List loadMoreData() {
            return null;
        }

        /**
         * Returns the live field, so after a new selection it reports the new type even before
         * that reload's rows arrive.
         */
        public int getCurrentHelpType() {
            return mHelpType;
        }
    }
}
