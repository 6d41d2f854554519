/*
 * Shows the balance statistics for the logged-in user from a single request with no page
 * parameters, since the adapter has load-more turned off. refreshOrLoad passes the user id and
 * token to loadListData with BalanceInfo as the row type. initView appends a footer note stating
 * that only the most recent 60 days are counted.
 */
package com.rallevik.bangfu.activity;

import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.base.WzhBaseListActivity;
import com.rallevik.bangfu.domain.BalanceInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.holder.BalanceCountHolder;
import com.rallevik.bangfu.util.parameter.WzhParameter;

import java.util.HashMap;
import java.util.Map;

//余额统计
public class BalanceCountActivity extends WzhBaseListActivity {

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_balance));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {
    }

    @Override
    protected void refreshOrLoad(boolean isLoadMore) {
        UsersInfo users = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(users)) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", users.id);
        paramMap.put("tokenName", MainApp.getToken());
        // No page or pageSize is sent, so each call asks for the whole statistics list; isLoadMore
        // is still passed through to the base class.
        loadListData(HttpUrl.GET_BALANCE_COUNT, paramMap,
                BalanceInfo.class, isLoadMore);
    }

    @Override
    protected WzhBaseListAdapter getListAdapter() {
        BalanceCountAdapter adapter = new BalanceCountAdapter();
        adapter.setLoadMoreMode(false);
        return adapter;
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    protected void initView() {
        // The base setup runs first so that getLv_base returns the list the footer is added to.
        super.initView();
        ListView listView = getLv_base();
        TextView tvTip = new TextView(this);
        // The note is right-aligned red text. Padding is in pixels: 20 on the top, right and
        // bottom, and none on the left.
        tvTip.setGravity(Gravity.RIGHT);
        tvTip.setPadding(0,20,20,20);
        tvTip.setTextColor(getResources().getColor(R.color.red));
        tvTip.setText("注：只统计最近60天的数据");
        listView.addFooterView(tvTip);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bottomOutActivity();
    }


    private class BalanceCountAdapter extends WzhBaseListAdapter {

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new BalanceCountHolder();
        }
    }

}
