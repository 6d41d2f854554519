/*
 * Renders one balance row: the entry name when it is non-empty, and the total as a ￥-prefixed
 * integer.
 */
package com.rallevik.bangfu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.BalanceInfo;
import com.rallevik.bangfu.util.WzhUIUtil;

public class BalanceCountHolder extends WzhBaseHolder<BalanceInfo> {

    @BindView(R.id.tv_item_balance_name)
    TextView tvItemBalanceName;
    @BindView(R.id.tv_item_balance_money)
    TextView tvItemBalanceMoney;

    @Override
    protected void updateView() {
        BalanceInfo balanceInfo = getData();

        String name = balanceInfo.name;
        // An empty name leaves the previous text in place.
        if (!TextUtils.isEmpty(name)) {
            tvItemBalanceName.setText(name);
        }
        int total = balanceInfo.total;
        // Always written, since an int cannot be absent; a total of 12 shows as ￥12 with no
        // decimals.
        tvItemBalanceMoney.setText("￥" + total);

    }

    @Override
    protected View initView() {
        return WzhUIUtil.getContentView(R.layout.item_balance_count);
    }

    @Override
    protected void handleViewClick(View v) {
    }
}
