/*
 * Shows one team member in a list row and lets the viewer act on that member. updateView caches
 * the row's UsersInfo. setTeamData then fills the name, role, phone, trade count and date lines,
 * and teamStatus picks the status text, its colour and whether the activate button shows.
 * Long-pressing the name or phone copies that line. Tapping activate posts an activation request;
 * on success it sets the cached record's loginStatus to "1" and redraws the whole list.
 */
package com.rallevik.bangfu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class TeamHolder extends WzhBaseHolder<UsersInfo> {
	@BindView(R.id.tv_item_team_zt)
	TextView tvItemTeamZt;
	@BindView(R.id.tv_item_team_status)
	TextView tvItemTeamStatus;
	@BindView(R.id.tv_item_team_activate)
	TextView tvItemTeamActivate;
	@BindView(R.id.tv_item_team_phone)
	TextView tvItemTeamPhone;
	@BindView(R.id.tv_item_team_date)
	TextView tvItemTeamDate;
	@BindView(R.id.tv_item_team_name)
	TextView tvItemTeamName;
	@BindView(R.id.tv_item_team_role)
	TextView tvItemTeamRole;
	@BindView(R.id.tv_item_team_jy)
	TextView tvItemTeamJy;
	/**
	 * Row data kept after updateView so the activation callback can later update the same object.
	 */
	private UsersInfo mUsersInfo;

	public TeamHolder(WzhBaseAdapter wzhBaseAdapter) {
		super(wzhBaseAdapter);
	}

	/**
	 * 更新视图
	 */
	@Override
	protected void updateView() {
		mUsersInfo = getData();

		setTeamData();
	}

	/**
	 * 设置队友数据
	 */
	private void setTeamData() {
		String teamName = WzhParameter.getUserName(mUsersInfo);
		// Each line is cleared, not left alone, when its value is empty, so text from a record
		// shown earlier never stays visible.
		if (!TextUtils.isEmpty(teamName)) {
			tvItemTeamName.setText("姓名：" + teamName);
		} else {
			tvItemTeamName.setText("");
		}

		int grade = mUsersInfo.grade;
		String role = getTeamRole(grade);
		if (!TextUtils.isEmpty(role)) {
			tvItemTeamRole.setText("角色：" + role);
		} else {
			tvItemTeamRole.setText("");
		}

		String phone = mUsersInfo.phone;
		if (!TextUtils.isEmpty(phone)) {
			tvItemTeamPhone.setText("电话：" + phone);
		} else {
			tvItemTeamPhone.setText("");
		}

		int inChargeTotal = mUsersInfo.inChargeTotal;
		// Always shown, even at zero: 0 yields the label followed by 0.
		tvItemTeamJy.setText("当前交易：" + inChargeTotal);

		String createDate = mUsersInfo.createDate;
		if (!TextUtils.isEmpty(createDate)) {
			tvItemTeamDate.setText("注册时间：" + createDate);
		} else {
			tvItemTeamDate.setText("");
		}

		String loginStatus = mUsersInfo.loginStatus;
		teamStatus(loginStatus);
	}

	/**
	 * Grades 1 to 4 map to a role name. Any other grade returns null, and the role line is then
	 * left empty.
	 */
	private String getTeamRole(int grade) {
		String role = null;
		switch (grade) {
			case 1:
				role = "成员";
				break;
			case 2:
				role = "香主";
				break;
			case 3:
				role = "堂主";
				break;
			case 4:
				role = "舵主";
				break;
		}
		return role;
	}

	/**
	 * 设置用户状态
	 */
	private void teamStatus(String loginStatus) {
		// A null or empty loginStatus shows a red locked label and hides the activate button.
		if (TextUtils.isEmpty(loginStatus)) {
			tvItemTeamActivate.setVisibility(View.GONE);
			tvItemTeamStatus.setText("已锁定");
			tvItemTeamStatus.setTextColor(WzhUIUtil.getResources().getColor(R.color.red));
		} else {
			String userStatus = "";
			// -1 means no colour was chosen, and the label then keeps whatever colour it had.
			int userStatusColor = -1;

			// The activate button appears only for loginStatus "2", the same case that is labelled
			// not activated below.
			tvItemTeamActivate.setVisibility("2".equals(loginStatus) ? View.VISIBLE : View.GONE);

			if ("2".equals(loginStatus)) {
				userStatus = "未激活";
				userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
			} else {
				// For any loginStatus other than "2", the review status decides the label. Only a
				// passed review ("2") lets loginStatus choose between locked ("0") and active
				// ("1"), which is the only green case.
				String authStatus = mUsersInfo.authStatus;
				if (!TextUtils.isEmpty(authStatus)) {
					if ("-1".equals(authStatus)) {
						userStatus = "审核失败";
						userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
					} else if ("0".equals(authStatus)) {
						userStatus = "未审核";
						userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
					} else if ("1".equals(authStatus)) {
						userStatus = "审核中";
						userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
					} else if ("2".equals(authStatus)) {
						if ("0".equals(loginStatus)) {
							userStatus = "已锁定";
							userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
						} else if ("1".equals(loginStatus)) {
							userStatus = "活跃";
							userStatusColor = WzhUIUtil.getResources().getColor(R.color.green);
						} else if ("2".equals(loginStatus)) {
							userStatus = "未激活";
							userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
						}
					}
				} else {
					userStatus = "未审核";
					userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
				}
			}

			// The text is empty when no branch matched, for example authStatus "5", or authStatus
			// "2" with loginStatus "3"; the colour is then left as it was.
			tvItemTeamStatus.setText(userStatus);
			if (userStatusColor != -1) {
				tvItemTeamStatus.setTextColor(userStatusColor);
			}
		}
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected View initView() {
		return WzhUIUtil.getContentView(R.layout.item_team);
	}

	/**
	 * 处理视图点击事件
	 */
	@Override
	@OnClick({R.id.tv_item_team_activate})
	protected void handleViewClick(View v) {
		// Reached only through the click listener that TeamHolder_ViewBinding attaches to the
		// activate button.
		switch (v.getId()) {
			case R.id.tv_item_team_activate:
				activateAccount();
				break;
		}
	}

	/**
	 * Copies the full displayed line with its label, so a phone line copies the prefix together
	 * with the number. Returning true marks the long press as handled, so no click follows it.
	 */
	@OnLongClick({R.id.tv_item_team_name, R.id.tv_item_team_phone})
	public boolean longClick(View v) {
		switch (v.getId()) {
			case R.id.tv_item_team_name:
				WzhUIUtil.copy(tvItemTeamName.getText().toString(), MainApp.getContext());
				break;
			case R.id.tv_item_team_phone:
				WzhUIUtil.copy(tvItemTeamPhone.getText().toString(), MainApp.getContext());
				break;
		}
		return true;
	}

	/**
	 * 激活账户	dataJson = {phone:手机号, userId：用户id, tokenName:token}
	 */
	private void activateAccount() {
		// The request carries the signed-in user's id and token, but the phone number of the
		// member shown in this row.
		UsersInfo usersInfo = MainApp.sUsersInfo;
		String phone = mUsersInfo.phone;

		// Nothing is sent, and nothing is shown here, when WzhParameter.isUserError reports the
		// signed-in user as an error.
		if (!WzhParameter.isUserError(usersInfo)) {
			if (TextUtils.isEmpty(phone)) {
				WzhUIUtil.showSafeToast("手机号码不能为空");
			} else {
				Map<String, String> map = new HashMap<>();

				map.put("userId", usersInfo.id);
				map.put("tokenName", MainApp.getToken());
				map.put("phone", phone);

				WzhWaitDialog.showDialog();
				WzhOkHttpClient.wzhPost(HttpUrl.USE_ACTIVE_CODE, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
					@Override
					public void successJson(Object jsonObject) {
						// Marking the record locally and redrawing the list avoids a reload. The
						// activate button hides on redraw because loginStatus is no longer "2".
						mUsersInfo.loginStatus = "1";
						getWzhBaseAdapter().notifyDataSetChanged();
					}

					@Override
					public void errorJson() {

					}
				}));
			}
		}
	}
}
