/*
 * Shows the signed-in user's profile page. On load it posts the user id and token to GET_MY_DESC,
 * stores the parsed UsersInfo through saveUserInfo, and writes it into the views with setUserMsg.
 * The views are filled from two places: initView when the success view is built, and the HTTP
 * success callback once isViewFilled is true, so the callback does not touch views that are not
 * yet bound. After each response, notifyUpdateUi lets the base class ask loadHttpDataResult
 * whether data arrived. The buttons open the pay-password and payment-account screens for a
 * result, and onActivityResult updates only the affected section from the returned Intent, with no
 * reload.
 */
package com.rallevik.bangfu.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhTextWithLineView;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

/**
 * Every handler that reads mUsersInfo without a null check (myStatus, showLink) is reached only
 * through setUserMsg, which returns early when WzhParameter.isUserError rejects the user.
 */
public class MyMsgActivity extends WzhBaseActivity {
    @BindView(R.id.tv_msg_name)
    TextView tvMsgName;
    @BindView(R.id.tv_msg_phone)
    TextView tvMsgPhone;
    @BindView(R.id.rb_msg_level)
    AppCompatRatingBar rbMsgLevel;
    @BindView(R.id.tv_msg_percent)
    TextView tvMsgPercent;
    @BindView(R.id.pb_msg_percent)
    ProgressBar pbMsgPercent;
    @BindView(R.id.tv_msg_role)
    TextView tvMsgRole;
    @BindView(R.id.tv_msg_status)
    TextView tvMsgStatus;
    @BindView(R.id.tv_msg_date)
    TextView tvMsgDate;
    @BindView(R.id.tv_msg_update_pwd)
    TextView tvMsgUpdatePwd;
    @BindView(R.id.tv_msg_create_pwd)
    TextView tvMsgCreatePwd;
    @BindView(R.id.tv_msg_pwd)
    TextView tvMsgPwd;
    @BindView(R.id.tv_msg_edit_account)
    TextView tvMsgEditAccount;
    @BindView(R.id.tv_msg_add_account)
    TextView tvMsgAddAccount;
    @BindView(R.id.tv_msg_copy)
    TextView tvMsgCopy;
    @BindView(R.id.iv_msg_ewm)
    ImageView ivMsgEwm;
    @BindView(R.id.tv_msg_link)
    TextView tvMsgLink;
    @BindView(R.id.tv_msg_account_name)
    WzhTextWithLineView tvMsgAccountName;
    @BindView(R.id.tv_msg_account_bank_name)
    WzhTextWithLineView tvMsgAccountBankName;
    @BindView(R.id.tv_msg_account_bank_number)
    WzhTextWithLineView tvMsgAccountBankNumber;
    @BindView(R.id.tv_msg_account_bank_khh)
    WzhTextWithLineView tvMsgAccountBankKhh;
    @BindView(R.id.tv_msg_account_zfb)
    WzhTextWithLineView tvMsgAccountZfb;
    @BindView(R.id.ll_msg_account_msg)
    LinearLayout llMsgAccountMsg;
    /**
     * Prefix for the share link; showLink appends the user's phone to it, and the result is both
     * shown as text and encoded into the QR image.
     */
    private String mMyLink = "https://register-site.example/bf/web/register.html?phone=";
    /**
     * Stays null until the first successful response; loadHttpDataResult passes it to
     * checkLoadData, so a null here decides the pager's result.
     */
    private UsersInfo mUsersInfo;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_msg));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        // The profile is fetched fresh each time the base class loads data, not read from
        // MainApp.sUsersInfo, which supplies only the id.
        getNewUserMsg();
    }

    private void getNewUserMsg() {
        Map<String, String> map = new HashMap<>();
        // MainApp.sUsersInfo must already be set; a null user here throws before the request is
        // sent.
        map.put("userId", MainApp.sUsersInfo.id);
        map.put("tokenName", MainApp.getToken());
        WzhOkHttpClient.wzhPost(HttpUrl.GET_MY_DESC, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The cast holds because UsersInfo.class is passed to WzhJsonCallback below as the
                // parse target.
                mUsersInfo = (UsersInfo) json;
                saveUserInfo(mUsersInfo);
                // Before initView has run the bound view fields may still be null, so the data is
                // only stored; initView's own setUserMsg call will show it.
                if (isViewFilled) {
                    setUserMsg();
                }
                // Called on both success and error so the loading pager always leaves its loading
                // state; on error mUsersInfo keeps its previous value.
                notifyUpdateUi();
            }

            @Override
            public void errorJson() {
                notifyUpdateUi();
            }
        }, UsersInfo.class));
    }

    private void setUserMsg() {
        // Guards every later dereference of mUsersInfo in this method and in myStatus and
        // showLink.
        if (WzhParameter.isUserError(mUsersInfo)) {
            return;
        }
        String name = WzhParameter.getUserName(mUsersInfo);
        if (!TextUtils.isEmpty(name)) {
            tvMsgName.setText(name);
        }
        String phone = mUsersInfo.phone;
        if (!TextUtils.isEmpty(phone)) {
            tvMsgPhone.setText(phone);
        }
        int integral = mUsersInfo.integral;
        // integral is used directly as the star count, with no scaling.
        rbMsgLevel.setRating(integral);
        float creditNum = mUsersInfo.creditNum;
        // The cast truncates toward zero, so 87.9 shows as 87; anything over 100 is clamped, so
        // 130 gives progress 100 and text "100%". Values below zero are not clamped.
        int percent = (int) creditNum;
        pbMsgPercent.setProgress(percent > 100 ? 100 : percent);
        tvMsgPercent.setText(percent > 100 ? "100%" : percent + "%");
        int grade = mUsersInfo.grade;
        String role = null;
        // Only grades 1 to 4 map to a role name; any other value leaves role null, so tvMsgRole
        // keeps whatever text it had.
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
            default:
                break;
        }
        if (!TextUtils.isEmpty(role)) {
            tvMsgRole.setText(role);
        }
        String status = mUsersInfo.authStatus;
        if (!TextUtils.isEmpty(status)) {
            myStatus(status);
        }
        String date = mUsersInfo.createDate;
        if (!TextUtils.isEmpty(date)) {
            tvMsgDate.setText(date);
        }
        String pwd = mUsersInfo.passwordFetch;
        // An empty or null passwordFetch means no pay password exists yet, which switches the view
        // to the create option.
        showPwdDetail(!TextUtils.isEmpty(pwd));
        UsersInfo.BankCardInfo bankCard = mUsersInfo.bankCard;
        showAccountDetail(bankCard);
        showLink();
    }

    /**
     * authStatus "2" defers to loginStatus for the label and colour; the other known codes ("-1",
     * "1", "0") set them directly. For an unknown code, or "2" with an unknown loginStatus, the
     * label becomes "" and the colour stays unchanged, because -1 marks "no colour chosen".
     */
    private void myStatus(String userStatusStr) {
        String userStatus = "";
        int userStatusColor = -1;
        switch (userStatusStr) {
            case "2":
                String loginStatus = mUsersInfo.loginStatus;
                if (!TextUtils.isEmpty(loginStatus)) {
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
                break;
            case "-1":
                userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
                userStatus = "审核失败";
                break;
            case "1":
                userStatusColor = WzhUIUtil.getResources().getColor(R.color.gray_text);
                userStatus = "审核中";
                break;
            case "0":
                userStatusColor = WzhUIUtil.getResources().getColor(R.color.red);
                userStatus = "未审核";
                break;
            default:
                break;
        }
        tvMsgStatus.setText(userStatus);
        if (userStatusColor != -1) {
            tvMsgStatus.setTextColor(userStatusColor);
        }
    }

    /**
     * With an empty phone the previous link text and QR image stay as they were. If QR encoding
     * throws WriterException, the link text is still set but the image is not replaced.
     */
    private void showLink() {
        String phone = mUsersInfo.phone;
        if (!TextUtils.isEmpty(phone)) {
            String link = mMyLink + phone;
            tvMsgLink.setText(link);
            try {
                Bitmap bitmap = WzhToolUtil.create2DCode(link);
                ivMsgEwm.setImageBitmap(bitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The create and update options are exclusive: exactly one of the two is visible, and the
     * password row follows the update option.
     */
    private void showPwdDetail(boolean isHavePwd) {
        tvMsgUpdatePwd.setVisibility(isHavePwd ? View.VISIBLE : View.GONE);
        tvMsgCreatePwd.setVisibility(isHavePwd ? View.GONE : View.VISIBLE);
        tvMsgPwd.setVisibility(isHavePwd ? View.VISIBLE : View.GONE);
    }

    private void showAccountDetail(UsersInfo.BankCardInfo bankCard) {
        // A card counts as present only when it is non-null and has a non-empty id. A card with an
        // empty id shows the add button and hides both the details block and the edit button.
        tvMsgAddAccount.setVisibility(bankCard == null || TextUtils.isEmpty(bankCard.id) ? View.VISIBLE : View.GONE);
        llMsgAccountMsg.setVisibility(bankCard == null || TextUtils.isEmpty(bankCard.id) ? View.GONE : View.VISIBLE);
        tvMsgEditAccount.setVisibility(bankCard == null || TextUtils.isEmpty(bankCard.id) ? View.GONE : View.VISIBLE);
        // Rows are filled whenever the card is non-null, even if the block was hidden for an empty
        // id. Each row hides itself when its value is empty, so only the supplied fields are
        // shown.
        if (bankCard != null) {
            String name = bankCard.name;
            tvMsgAccountName.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
            tvMsgAccountName.setWzhLtText(TextUtils.isEmpty(name) ? "" : "开户名：" + name);
            String bankName = bankCard.bankName;
            tvMsgAccountBankName.setVisibility(TextUtils.isEmpty(bankName) ? View.GONE : View.VISIBLE);
            tvMsgAccountBankName.setWzhLtText(TextUtils.isEmpty(bankName) ? "" : "银行：" + bankName);
            String cardNumber = bankCard.cardNo;
            tvMsgAccountBankNumber.setVisibility(TextUtils.isEmpty(cardNumber) ? View.GONE : View.VISIBLE);
            tvMsgAccountBankNumber.setWzhLtText(TextUtils.isEmpty(cardNumber) ? "" : "银行卡号：" + cardNumber);
            String khh = bankCard.branchName;
            tvMsgAccountBankKhh.setVisibility(TextUtils.isEmpty(khh) ? View.GONE : View.VISIBLE);
            tvMsgAccountBankKhh.setWzhLtText(TextUtils.isEmpty(khh) ? "" : "开户行：" + khh);
            String zfb = bankCard.alipay;
            tvMsgAccountZfb.setVisibility(TextUtils.isEmpty(zfb) ? View.GONE : View.VISIBLE);
            tvMsgAccountZfb.setWzhLtText(TextUtils.isEmpty(zfb) ? "" : "支付宝：" + zfb);
        }
    }

    /**
     * Read by the base class after notifyUpdateUi; the result depends only on whether mUsersInfo
     * was ever set.
     */
    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mUsersInfo);
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_my_msg);
    }

    /**
     * Fills the views first and only then sets isViewFilled, so later responses write straight to
     * the views.
     */
    @Override
    protected void initView() {
        setUserMsg();
        isViewFilled = true;
    }

    /**
     * Set only in initView, after the first fill, and never cleared.
     */
    private boolean isViewFilled;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler serves the five clickable views wired by the generated binding; it dispatches on
     * view id.
     */
    @OnClick({R.id.tv_msg_update_pwd, R.id.tv_msg_create_pwd, R.id.tv_msg_edit_account, R.id.tv_msg_add_account
            , R.id.tv_msg_copy})
    @Override
    protected void handleClick(View view) {
        switch (view.getId()) {
            case R.id.tv_msg_update_pwd:
                // The update option passes false (existing password) and the create option passes
                // true, which UpdatePayPwdActivity receives as the "isCreatePwd" extra.
                goToPayPwd(false);
                break;
            case R.id.tv_msg_create_pwd:
                goToPayPwd(true);
                break;
            case R.id.tv_msg_edit_account:
            // Adding and editing open the same screen, and neither passes the current card to it.
            case R.id.tv_msg_add_account:
                goToPaymentAccount();
                break;
            case R.id.tv_msg_copy:
                copyLink();
                break;
            default:
                break;
        }
    }

    private void copyLink() {
        // Reads the displayed link rather than rebuilding it, so copying fails with a toast until
        // showLink has run with a non-empty phone.
        String link = WzhUIUtil.tvTextContent(tvMsgLink);
        if (TextUtils.isEmpty(link)) {
            WzhUIUtil.showSafeToast("无法获取推广链接");
        } else {
            WzhUIUtil.copy(link, MyMsgActivity.this);
        }
    }

    private void goToPaymentAccount() {
        Intent addIntent = new Intent(MyMsgActivity.this, CreatePaymentAccountActivity.class);
        // PAY_ACCOUNT_CODE here matches the resultCode checked in onActivityResult.
        startActivityForResult(addIntent, WzhParameter.PAY_ACCOUNT_CODE);
    }

    /**
     * Branches on resultCode, not requestCode: PAY_PWD_CODE matches the pay-password screen and
     * PAY_ACCOUNT_CODE the account screen. A null data Intent is ignored entirely.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (resultCode == WzhParameter.PAY_PWD_CODE) {
                boolean isCommit = data.getBooleanExtra("updateSuccess", false);
                // A missing "updateSuccess" extra counts as false, which shows the create option
                // again.
                showPwdDetail(isCommit);
            } else if (resultCode == WzhParameter.PAY_ACCOUNT_CODE) {
                // A missing "bankInfo" extra yields null, which showAccountDetail treats as "no
                // card" and answers by showing the add button.
                UsersInfo.BankCardInfo bankInfo = (UsersInfo.BankCardInfo) data.getSerializableExtra("bankInfo");
                showAccountDetail(bankInfo);
            }
        }
    }

    private void goToPayPwd(boolean isCreate) {
        Intent intent = new Intent(MyMsgActivity.this, UpdatePayPwdActivity.class);
        intent.putExtra("isCreatePwd", isCreate);
        // PAY_PWD_CODE matches the resultCode handled in onActivityResult.
        startActivityForResult(intent, WzhParameter.PAY_PWD_CODE);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onBackPressed() {
        // bottomOutActivity runs after the default back handling has already started finishing the
        // activity.
        super.onBackPressed();
        bottomOutActivity();
    }
}
