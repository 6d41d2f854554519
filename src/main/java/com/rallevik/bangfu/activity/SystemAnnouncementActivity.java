/*
 * Lists system announcements on top of the shared list-activity base. refreshOrLoad asks
 * loadListData for HttpUrl.SYSTEM_LIST, with items parsed as SystemAnnouncementInfo, and the inner
 * adapter builds a SystemAnnouncementHolder for each row. The menu, click and text hooks the base
 * requires do nothing here.
 */
package com.rallevik.bangfu.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.base.WzhBaseListActivity;
import com.rallevik.bangfu.domain.SystemAnnouncementInfo;
import com.rallevik.bangfu.holder.SystemAnnouncementHolder;

public class SystemAnnouncementActivity extends WzhBaseListActivity {
    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_system_announcement));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling has been called.
        bottomOutActivity();
    }

    @Override
    protected void refreshOrLoad(boolean isLoadMore) {
        // isLoadMore is passed through unchanged, and null is given as the parameter map.
        loadListData(HttpUrl.SYSTEM_LIST, null,
                SystemAnnouncementInfo.class, isLoadMore);
    }

    @Override
    protected WzhBaseListAdapter getListAdapter() {
        SystemAnnouncementAdapter systemAnnouncementAdapter = new SystemAnnouncementAdapter();
        // The base class receives the adapter with load-more mode already switched off.
        systemAnnouncementAdapter.setLoadMoreMode(false);
        return systemAnnouncementAdapter;
    }

    private class SystemAnnouncementAdapter extends WzhBaseListAdapter {

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Here `this` is the adapter, not the activity, so the holder is built around the
            // adapter.
            return new SystemAnnouncementHolder(this);
        }
    }
}
