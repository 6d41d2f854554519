/*
 * Shows the user's mailbox as a paged list. refreshOrLoad requests one page of messages from the
 * message-list endpoint, and the private adapter renders each entry with a MailboxHolder. Leaving
 * the screen with back also calls bottomOutActivity.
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
import com.rallevik.bangfu.domain.MailboxInfo;
import com.rallevik.bangfu.holder.MailboxHolder;

import java.util.HashMap;
import java.util.Map;

public class MyMailboxActivity extends WzhBaseListActivity {
    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_mailbox));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads MainApp.sUsersInfo directly, so it must be non-null here or building the request
     * throws a NullPointerException.
     */
    @Override
    protected void refreshOrLoad(boolean isLoadMore) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", MainApp.sUsersInfo.id);
        map.put("tokenName", MainApp.getToken());
        map.put("page", String.valueOf(mCurrentPage));
        // Requests 10 messages per page; mCurrentPage, from the base list activity, chooses the
        // page.
        map.put("pageSize", String.valueOf(10));
        // Results are parsed as MailboxInfo, and isLoadMore tells the base class whether to append
        // or replace.
        loadListData(HttpUrl.GET_MESSAGE_LIST, map, MailboxInfo.class,
                isLoadMore);
    }

    @Override
    protected WzhBaseListAdapter getListAdapter() {
        return new MailboxAdapter();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has started finishing the activity.
        bottomOutActivity();
    }

    /**
     * Private because only this activity builds it; each row is a MailboxHolder given this
     * adapter.
     */
    private class MailboxAdapter extends WzhBaseListAdapter {
        @Override
        protected WzhBaseHolder getItemHolder() {
            return new MailboxHolder(this);
        }
    }
}
