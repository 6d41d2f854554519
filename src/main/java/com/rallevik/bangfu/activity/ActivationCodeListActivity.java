/*
 * Shows a paged list of activation code records, filtered by a status chosen from the toolbar
 * menu. Each menu choice stores the status, rewinds to the first page, shows the wait dialog and
 * calls refreshOrLoad. refreshOrLoad builds the request parameters and hands them, with the row
 * type, to the base class's loadListData. Rows are drawn by ActivationCodeHolder through the inner
 * adapter.
 */
package com.rallevik.bangfu.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.base.WzhBaseListActivity;
import com.rallevik.bangfu.domain.ActivationCodeInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.holder.ActivationCodeHolder;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

//激活码明细
public class ActivationCodeListActivity extends WzhBaseListActivity {

    private int mActivationStatus = 0;//状态值,0所有状态,1已转移,2已激活,

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("激活码明细");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activation_code, menu);
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {
        // All three branches reset mCurrentPage to 0 before reloading with isLoadMore false, so a
        // filter change starts from the first page instead of appending to the pages of the
        // previous status.
        switch (item.getItemId()) {
            case R.id.menu_item_ac_all:
                mActivationStatus = 0;
                mCurrentPage = 0;
                WzhWaitDialog.showDialog(this);
                refreshOrLoad(false);
                break;
            case R.id.menu_item_ac_activate:
                mActivationStatus = 2;
                mCurrentPage = 0;
                WzhWaitDialog.showDialog(this);
                refreshOrLoad(false);
                break;
            case R.id.menu_item_ac_transfer:
                mActivationStatus = 1;
                mCurrentPage = 0;
                WzhWaitDialog.showDialog(this);
                refreshOrLoad(false);
                break;
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    protected void refreshOrLoad(boolean isLoadMore) {
        UsersInfo users = MainApp.sUsersInfo;
        // When isUserError flags the logged-in user, no request is made and the list is left as it
        // was.
        if (WzhParameter.isUserError(users)) return;
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", users.id);
        paramMap.put("tokenName", MainApp.getToken());
        // Status 0 means no filter, so no status key is sent. For example, choosing the activated
        // item sends status=2, page=0 and pageSize=10.
        if (mActivationStatus != 0) {
            paramMap.put("status", String.valueOf(mActivationStatus));
        }
        paramMap.put("page", String.valueOf(mCurrentPage));
        paramMap.put("pageSize", String.valueOf(10));
        loadListData(HttpUrl.GET_CODE_LOG_LIST, paramMap,
                ActivationCodeInfo.class, isLoadMore);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected WzhBaseListAdapter getListAdapter() {
        return new ActivationCodeAdapter();
    }

    private class ActivationCodeAdapter extends WzhBaseListAdapter {

        @Override
        protected WzhBaseHolder getItemHolder() {
            return new ActivationCodeHolder();
        }
    }


    @Override
    public void onBackPressed() {
        // bottomOutActivity runs after the default back handling, which finishes the activity.
        super.onBackPressed();
        bottomOutActivity();
    }
}
