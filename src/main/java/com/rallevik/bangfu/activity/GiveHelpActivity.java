/*
 * Shows a screen where the user enters an amount to offer and confirms it with a payment password.
 * handleClick checks that the amount is within 1000 to 50000 and a multiple of 1000, then opens
 * the password dialog. The dialog's confirm calls uploadGiveHelp, which posts the user id, token,
 * amount and processed password to HttpUrl.ADD_CHARGE behind a wait dialog. Unlike
 * GetHelpActivity, there is no wallet choice and no balance check, and onTextChanged enables the
 * button only while the field has non-blank text.
 */
package com.rallevik.bangfu.activity;

import android.app.Dialog;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.interfaces.OnIosDialogClickListener;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 提供帮助ac
 */
public class GiveHelpActivity extends WzhBaseActivity {

    @BindView(R.id.et_give_help_money)
    TextInputEditText etGiveHelpMoney;
    @BindView(R.id.btn_give_help_upload)
    Button btnGiveHelpUpload;
    @BindView(R.id.tv_give_help_high_money)
    TextView tvGiveHelpHighMoney;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("提供帮助");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void loadHttpData() {
        // No data is fetched here; notifyUpdateUi is called directly, so loadHttpDataResult has
        // nothing to return.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_give_help);
    }

    @Override
    protected void initView() {

    }

    /**
     * 提供帮助输入密码弹框
     *
     * @param money 提供帮助的金额
     */
    private void showGiveHelpPwdDialog(final int money) {
        // The dialog layout is inflated per call, so no password is kept between attempts.
        View pwdView = WzhUIUtil.getContentView(this, R.layout.dialog_item_pwd);
        final EditText et_dialog_pwd = pwdView.findViewById(R.id.et_dialog_pwd);
        WzhUIUtil.showIosStyleDialog(this, "提供帮助记录",
                pwdView, new OnIosDialogClickListener() {

                    @Override
                    public void onOkClick(Dialog dialog) {
                        WzhUIUtil.closeKeyboard(GiveHelpActivity.this);
                        WzhUIUtil.setEditTextInhibitInputSpace(et_dialog_pwd);
                        String pwd = et_dialog_pwd.getText().toString();//dialog里面的EditText

                        // An empty password shows a toast and nothing is posted.
                        if (TextUtils.isEmpty(pwd)) {
                            WzhUIUtil.showSafeToast("请输入支付密码");
                            return;
                        }
                        uploadGiveHelp(money, pwd);
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        WzhUIUtil.closeKeyboard(GiveHelpActivity.this);
                    }
                });
    }

    /**
     * 上传提供帮助
     * @param money 金额
     * @param pwd 支付密码
     */
    private void uploadGiveHelp(int money, String pwd) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // The user check comes before the wait dialog, so a failed check sends nothing and shows
        // no dialog or message.
        if (WzhParameter.isUserError(usersInfo)) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        // Unlike the get-help request, no "source" key is sent; only the total amount.
        map.put("total", String.valueOf(money));
        // The raw password is not placed in the map; the result of WzhParameter.jsPwd is sent
        // instead.
        map.put("passwordFetch", WzhParameter.jsPwd(this, pwd));

        // The wait dialog is shown right before the post, only once all checks have passed.
        WzhWaitDialog.showDialog(this);
        // On success a toast is shown and the activity closes; errorJson is empty, so a failed
        // post leaves the screen as it was.
        WzhOkHttpClient.wzhPost(HttpUrl.ADD_CHARGE, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                WzhUIUtil.showSafeToast("申请提供帮助成功");
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * handleClick
     *
     * @param view view
     */
    @OnClick({R.id.btn_give_help_upload})
    @Override
    protected void handleClick(View view) {
        // The keyboard is closed before validation, so toasts are not hidden behind it.
        WzhUIUtil.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_give_help_upload:
                String money = WzhUIUtil.etTextWithTrim(etGiveHelpMoney);
                int moneyInt = Integer.parseInt(money);
                // Example: 25000 passes both checks; 25500 is in range but 25500 % 1000 = 500, so
                // it is rejected; 60000 fails the range check first.
                if (moneyInt < 1000 || moneyInt > 50000) {
                    WzhUIUtil.showSafeToast("金额只能1000-50000");
                    return;
                }
                if (moneyInt % 1000 != 0) {
                    WzhUIUtil.showSafeToast("金额只能1000的整数倍");
                    return;
                }
                // Only an amount that passed both checks reaches the dialog.
                showGiveHelpPwdDialog(moneyInt);
                break;
        }
    }

    /**
     * input change
     *
     * @param s      s
     * @param start  start
     * @param before before
     * @param count  count
     */
    @OnTextChanged(R.id.et_give_help_money)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed before the emptiness test, so spaces alone keep the button disabled.
        String money = WzhUIUtil.etTextWithTrim(etGiveHelpMoney);
        btnGiveHelpUpload.setEnabled(!TextUtils.isEmpty(money));
    }

}
