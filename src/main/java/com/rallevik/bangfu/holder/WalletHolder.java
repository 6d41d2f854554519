/*
 * Fills one wallet history row from a WalletInfo. The adapter's current wallet type chooses which
 * of two layouts is visible. The same remarks, date and signed amount are written into both
 * layouts, so either one is ready to show. A missing value clears its text rather than leaving an
 * old one in place.
 */
package com.rallevik.bangfu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.activity.MainWalletActivity;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.WalletInfo;
import com.rallevik.bangfu.util.WzhUIUtil;

public class WalletHolder extends WzhBaseHolder<WalletInfo> {
	@BindView(R.id.tv_wallet_date)
	TextView tvWalletDate;
	@BindView(R.id.tv_wallet_money)
	TextView tvWalletMoney;
	@BindView(R.id.ll_item_wallet_data)
	LinearLayout llItemWalletData;
	@BindView(R.id.tv_wallet_title)
	TextView tvWalletTitle;
	@BindView(R.id.rl_item_wallet_principal)
	RelativeLayout rlItemWalletPrincipal;
	@BindView(R.id.tv_wallet_d_type)
	TextView tvWalletDType;
	@BindView(R.id.tv_wallet_d_phone)
	TextView tvWalletDPhone;
	@BindView(R.id.tv_wallet_d_money)
	TextView tvWalletDMoney;
	@BindView(R.id.tv_wallet_d_date)
	TextView tvWalletDDate;
	@BindView(R.id.tv_wallet_d_status)
	TextView tvWalletDStatus;
	@BindView(R.id.ll_item_wallet_dynamic)
	LinearLayout llItemWalletDynamic;

	public WalletHolder(WzhBaseAdapter wzhBaseAdapter) {
		super(wzhBaseAdapter);
	}

	/**
	 * 更新视图
	 */
	@Override
	protected void updateView() {
		WalletInfo walletInfo = getData();

		setWalletData(walletInfo);
	}

	private void setWalletData(WalletInfo walletInfo) {
		// The adapter must be a MainWalletActivity.WalletAdapter, or this cast throws
		// ClassCastException.
		MainWalletActivity.WalletAdapter walletAdapter = (MainWalletActivity.WalletAdapter) getWzhBaseAdapter();
		int currentWalletType = walletAdapter.getCurrentWalletType();

		// Type 1 shows only the principal layout and type 2 only the dynamic one; any other value
		// hides both.
		rlItemWalletPrincipal.setVisibility(currentWalletType == 1 ? View.VISIBLE : View.GONE);

		llItemWalletDynamic.setVisibility(currentWalletType == 2 ? View.VISIBLE : View.GONE);

		//备注
		String walletTitle = walletInfo.remarks;
		if (!TextUtils.isEmpty(walletTitle)) {
			tvWalletTitle.setText(walletTitle);
			tvWalletDType.setText(walletTitle);
		} else {
			tvWalletTitle.setText("");
			tvWalletDType.setText("");
		}

		//时间
		String createDate = walletInfo.createDate;
		if (!TextUtils.isEmpty(createDate)) {
			tvWalletDate.setText(createDate);
			tvWalletDDate.setText(createDate);
		} else {
			tvWalletDate.setText("");
			tvWalletDDate.setText("");
		}

		//金额
		float total = walletInfo.total;

		//交易类型
		String types = walletInfo.types;
		// Worked example with total 12.5: types "1" gives "+12.5" and status 完成; "2" gives "12.5"
		// and 待解冻; "3" gives "-12.5" with an empty status. Any other non-empty types gives empty
		// money and an empty status.
		if (!TextUtils.isEmpty(types)) {
			String money = "";
			String dStatus = "";
			if ("1".equals(types)) {
				// The float is printed as Java formats it, so 12f reads "+12.0".
				money = "+" + total;
				dStatus = "完成";
			} else if ("2".equals(types)) {
				money = total + "";
				dStatus = "待解冻";
			} else if ("3".equals(types)) {
				money = "-" + total;
			}
			//金额
			tvWalletMoney.setText(money);
			tvWalletDMoney.setText(money);

			//动态-状态
			tvWalletDStatus.setText(dStatus);
		} else {
			tvWalletMoney.setText("");
			tvWalletDMoney.setText("");
			tvWalletDStatus.setText("");
		}

		//来源账号
		String source = walletInfo.source;
		// The source account appears only in the dynamic layout.
		if (!TextUtils.isEmpty(source)) {
			tvWalletDPhone.setText(source);
		} else {
			tvWalletDPhone.setText("");
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected View initView() {
		return WzhUIUtil.getContentView(R.layout.item_wallet);
	}

	/**
	 * 处理视图点击事件
	 */
	@Override
	protected void handleViewClick(View v) {

	}
}
