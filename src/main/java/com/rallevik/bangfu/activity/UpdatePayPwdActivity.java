/*
 * Lets a logged-in user either set up or change a payment password. The intent extra "isCreatePwd"
 * picks the title, hints and success message. The user asks for an SMS code sent to the stored
 * phone number, then types the code and the password twice. The confirm button is enabled only
 * while all three fields hold text. On confirm, the fields are checked and joined into a key=value
 * string, which is encrypted with a public key and posted as the single parameter "sign". On
 * success the activity returns result code PAY_PWD_CODE and finishes.
 */
package com.rallevik.bangfu.activity;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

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
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class UpdatePayPwdActivity extends WzhBaseActivity {
    @BindView(R.id.et_update_pay_code)
    TextInputEditText etUpdatePayCode;
    @BindView(R.id.et_update_pay_pwd)
    TextInputEditText etUpdatePayPwd;
    @BindView(R.id.et_update_pay_pwd_again)
    TextInputEditText etUpdatePayPwdAgain;
    @BindView(R.id.btn_update_pay_confirm)
    Button btnUpdatePayConfirm;
    @BindView(R.id.btn_update_pay_send_code)
    Button btnUpdatePaySendCode;
    @BindView(R.id.til_pwd)
    TextInputLayout tilPwd;
    @BindView(R.id.til_pwd_again)
    TextInputLayout tilPwdAgain;
    /**
     * Set only in initTitle, defaulting to true; read again by initView and by the success
     * callback.
     */
    private boolean isCreatePwd;

    @Override
    protected void initTitle(Toolbar toolbar) {
        // When the caller passes no extra, the screen acts as the "enable payment password" flow.
        isCreatePwd = getIntent().getBooleanExtra("isCreatePwd", true);
        if (isCreatePwd) {
            toolbar.setTitle("开启支付密码");
        } else {
            toolbar.setTitle("修改支付密码");
        }
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        // Nothing is fetched for this screen; it goes straight on to notifyUpdateUi.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_update_pay_pwd);
    }

    @Override
    protected void initView() {
        // Depends on isCreatePwd already set by initTitle; if initView ran first, it would see the
        // default false and show the "new password" hints.
        if (isCreatePwd) {
            tilPwd.setHint("请输入支付密码");
            tilPwdAgain.setHint("请确认支付密码");
        } else {
            tilPwd.setHint("请输入新支付密码");
            tilPwdAgain.setHint("请确认新支付密码");
        }
    }

    @OnClick({R.id.btn_update_pay_send_code, R.id.btn_update_pay_confirm})
    @Override
    protected void handleClick(View view) {
        // The keyboard is closed before either action, whichever button was tapped.
        WzhUIUtil.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_update_pay_send_code:
                getPayPwdSmsCode();
                break;
            case R.id.btn_update_pay_confirm:
                uploadPayPwd();
                break;
        }
    }

    private void uploadPayPwd() {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // Stops without sending anything when the stored user fails the check.
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        String smsCode = WzhUIUtil.etTextWithTrim(etUpdatePayCode);
        String payPwd = WzhUIUtil.etTextWithTrim(etUpdatePayPwd);
        String payPwdAgain = WzhUIUtil.etTextWithTrim(etUpdatePayPwdAgain);

        // Each password entry is checked on its own; the SMS code gets no check here beyond being
        // non-empty, which the enabled button implies.
        if (WzhParameter.isPwdError(payPwd) || WzhParameter.isPwdError(payPwdAgain)) {
            return;
        }

        // Both entries must match exactly, or a toast is shown and nothing is sent.
        if (!payPwd.equals(payPwdAgain)) {
            WzhUIUtil.showSafeToast(getString(R.string.two_pwd_error));
            return;
        }

        // The pieces join as "userId=…&tokenName=…&phone=…&password=…&code=…&timeStamp=…", where
        // only the last has no trailing "&"; e.g. id 7 and code 1234 give
        // "userId=7&…&code=1234&timeStamp=<seconds>".
        String userIdS = "userId=" + usersInfo.id + "&";//id
        String tokenS = "tokenName=" + MainApp.getToken() + "&";//token
        String phoneS = "phone=" + usersInfo.phone + "&";//phone
        // payPwdAgain equals payPwd here, and it goes through jsPwd before being put into the
        // plain string.
        String pwdS = "password=" + WzhParameter.jsPwd(this, payPwdAgain) + "&";//pwd
        String codeS = "code=" + smsCode + "&";//code
        String timeS = "timeStamp=" + WzhToolUtil.getCurrentTimeStampSeconds();//time
        String oriData = userIdS + tokenS + phoneS + pwdS + codeS + timeS;

        String sign = WzhParameter.getEncryptByPublicKey(oriData);
        // An empty result means the encryption produced nothing; the request stops before the wait
        // dialog is shown.
        if (TextUtils.isEmpty(sign)) {
            WzhUIUtil.showSafeToast(getString(R.string.key_error));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // Only the encrypted string is sent; user id, token, phone, password and code travel
        // nowhere else.
        params.put("sign", sign);

        WzhWaitDialog.showDialog(UpdatePayPwdActivity.this);
        WzhOkHttpClient.wzhPost(HttpUrl.RESET_PWD_FETCH, params, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                // The same flag that chose the title chooses the message, so the toast matches the
                // flow the user entered.
                if (isCreatePwd) {
                    WzhUIUtil.showSafeToast("支付密码已开启");
                } else {
                    WzhUIUtil.showSafeToast("支付密码已修改");
                }
                // The caller receives PAY_PWD_CODE with "updateSuccess" true. This is set only
                // here, on success.
                Intent intent = new Intent();
                intent.putExtra("updateSuccess", true);
                setResult(WzhParameter.PAY_PWD_CODE, intent);
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }


    private void getPayPwdSmsCode() {
        UsersInfo userInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(userInfo)) {
            return;
        }
        // The SMS goes to the phone stored on the user, not to anything typed on this screen.
        String phone = userInfo.phone;
        if (TextUtils.isEmpty(phone)) {
            WzhUIUtil.showSafeToast("手机号码有误,无法发送短信");
            return;
        }
        // The send button is passed to getSmsCode together with the payment-password SMS type.
        getSmsCode(phone, WzhParameter.SMS_OTHER_PWD, btnUpdatePaySendCode);
    }


    @OnTextChanged(value = {R.id.et_update_pay_code, R.id.et_update_pay_pwd, R.id.et_update_pay_pwd_again}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String smsCode = WzhUIUtil.etTextWithTrim(etUpdatePayCode);
        String payPwd = WzhUIUtil.etTextWithTrim(etUpdatePayPwd);
        String payPwdAgain = WzhUIUtil.etTextWithTrim(etUpdatePayPwdAgain);
        // Runs on every edit in any of the three fields; e.g. code "1234" and a password with the
        // confirm field empty gives false, so the button stays disabled.
        boolean editInfoComplete = !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(payPwd) && !TextUtils.isEmpty(payPwdAgain);
        btnUpdatePayConfirm.setEnabled(editInfoComplete);
    }
}
