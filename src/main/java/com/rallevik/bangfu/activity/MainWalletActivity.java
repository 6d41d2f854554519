/*
 * Shows a paged list of log entries for one of three wallets, chosen by the intent's "walletType"
 * extra. initTitle reads that extra into mWalletType and sets the toolbar title. refreshOrLoad
 * then requests one page from the balance-log endpoint, using the user's id, token and wallet
 * type. getListAdapter shows the chosen wallet's balance in the header and creates an adapter
 * whose rows are WalletHolder items. The adapter exposes the wallet type to its holders.
 * getListAdapter reads mUsersInfo, which only refreshOrLoad assigns, so it depends on a refresh
 * having run first.
 */
package com.rallevik.bangfu.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.base.WzhBaseListActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.domain.WalletInfo;
import com.rallevik.bangfu.holder.WalletHolder;
import com.rallevik.bangfu.util.parameter.WzhParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * description：    钱包明细
 */
public class MainWalletActivity extends WzhBaseListActivity {

    /**
     * 1, 2 or 3 select the toolbar title and the header balance; the raw value is also sent as the
     * request's action.
     */
    private int mWalletType;
    /**
     * A copy of MainApp.sUsersInfo taken at each refresh, and later read by getListAdapter for the
     * balance shown.
     */
    private UsersInfo mUsersInfo;

    /**
     * Public so the adapter, and the holders through it, can read which wallet this screen shows.
     */
    public int getWalletType() {
        return mWalletType;
    }

    @Override
    protected void initTitle(Toolbar toolbar) {
        // Defaults to 1 when the extra is absent; any value other than 1 to 3 leaves the title
        // unset but is still used in requests.
        mWalletType = getIntent().getIntExtra("walletType", 1);

        switch (mWalletType) {
            case 1:
                toolbar.setTitle("本息钱包明细");
                break;
            case 2:
                toolbar.setTitle("动态钱包明细");
                break;
            case 3:
                toolbar.setTitle("创业钱包明细");
                break;
            default:
                break;
        }
    }

    /**
     * This screen has no options menu, click handling or text watching, so these overrides are
     * empty.
     */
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

    @Override
    protected void refreshOrLoad(boolean isLoadMore) {
        // Read again on every refresh or load-more, so each request uses the current user info.
        mUsersInfo = MainApp.sUsersInfo;
        // When isUserError rejects the user info, no request is sent and the list stays as it was.
        if (WzhParameter.isUserError(mUsersInfo)) return;

        Map<String, String> map = new HashMap<>();

        map.put("userId", mUsersInfo.id);
        map.put("tokenName", MainApp.getToken());
        // The wallet type goes to the server as "action"; for example, walletType 2 sends "2".
        map.put("action", String.valueOf(mWalletType));
        map.put("page", String.valueOf(mCurrentPage));
        // Pages of 10 entries; mCurrentPage, kept by the base list activity, selects which page.
        map.put("pageSize", String.valueOf(10));

        // Results are parsed as WalletInfo; isLoadMore is passed through so the base class can
        // tell appending from replacing.
        loadListData(HttpUrl.BALANCE_LOG_LIST, map, WalletInfo.class,
                isLoadMore);
    }

    @Override
    protected WzhBaseListAdapter getListAdapter() {
        // The wallet header is hidden by default in the base layout and shown only on this screen.
        llBaseWallet.setVisibility(View.VISIBLE);

        // The header shows the balance matching the type; for example, type 3 shows enWallet, and
        // any other type leaves the text as it was.
        if (mWalletType == 1) {
            tvBaseWallet.setText(String.valueOf(mUsersInfo.principalWallet));
        } else if (mWalletType == 2) {
            tvBaseWallet.setText(String.valueOf(mUsersInfo.dynamicWallet));
        } else if (mWalletType == 3) {
            tvBaseWallet.setText(String.valueOf(mUsersInfo.enWallet));
        }
        return new WalletAdapter();
    }


    /**
     * Public so WalletHolder can reach getCurrentWalletType through the adapter it is given.
     */
    public class WalletAdapter extends WzhBaseListAdapter {

        @Override
        protected WzhBaseHolder getItemHolder() {
            // Passes this adapter to each holder, giving the holder access to the wallet type.
            return new WalletHolder(this);
        }

        public int getCurrentWalletType() {
            return getWalletType();
        }
    }

}
