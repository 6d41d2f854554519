/*
 * Provides a password-reset form with a phone number, an SMS code and a new password typed twice.
 * One button asks getSmsCode for a code for the typed phone. The upload button is enabled only
 * while all four trimmed fields are non-empty. On tap, uploadPassword validates the phone and both
 * passwords and checks that they match. It then joins the fields and a timestamp into one string,
 * encrypts it with getEncryptByPublicKey, and posts the result as the single "sign" parameter; on
 * success it shows a toast and finishes.
 */
package com.rallevik.bangfu.activity;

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
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends WzhBaseActivity {

    @BindView(R.id.til_forget_phone)
    TextInputLayout tilForgetPhone;
    @BindView(R.id.et_forget_phone)
    TextInputEditText etForgetPhone;
    @BindView(R.id.til_forget_code)
    TextInputLayout tilForgetCode;
    @BindView(R.id.et_forget_code)
    TextInputEditText etForgetCode;
    @BindView(R.id.btn_forget_code)
    Button btnForgetCode;
    @BindView(R.id.til_forget_password)
    TextInputLayout tilForgetPassword;
    @BindView(R.id.et_forget_password)
    TextInputEditText etForgetPassword;
    @BindView(R.id.til_forget_password_confirm)
    TextInputLayout tilForgetPasswordConfirm;
    @BindView(R.id.et_forget_password_again)
    TextInputEditText etForgetPasswordAgain;
    @BindView(R.id.btn_forget_upload)
    Button btnForgetUpload;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("忘记密码");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        // The form needs no preloaded data, so the UI is updated immediately with no request.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_forget_password);
    }

    @Override
    protected void initView() {
        // Only the two password fields get this setting; the phone and code fields are left as
        // they are.
        WzhUIUtil.setEditTextInhibitInputSpace(etForgetPassword);
        WzhUIUtil.setEditTextInhibitInputSpace(etForgetPasswordAgain);
    }

    @Override
    @OnClick({R.id.btn_forget_code, R.id.btn_forget_upload})
    protected void handleClick(View v) {
        // Unlike the feedback screen, the keyboard is not closed here before dispatch.
        switch (v.getId()) {
            case R.id.btn_forget_code:
                getForgetSmsCode();
                break;
            case R.id.btn_forget_upload:
                uploadPassword();
                break;
        }
    }

    /**
     * The checks run in order and the first failure returns: phone, then password, then the
     * repeated password, then equality. The SMS code is only known to be non-empty, through the
     * button's enable rule.
     */
    private void uploadPassword() {
        String phone = WzhUIUtil.etTextWithTrim(etForgetPhone);
        String code = WzhUIUtil.etTextWithTrim(etForgetCode);
        String password = WzhUIUtil.etTextWithTrim(etForgetPassword);
        String passwordAgain = WzhUIUtil.etTextWithTrim(etForgetPasswordAgain);
        // 验证信息是否匹配
        if (WzhToolUtil.phoneError(phone)) {
            return;
        }
        // Both passwords go through isPwdError on their own before they are compared, so a pair
        // that matches but fails the rule stops here.
        if (WzhParameter.isPwdError(password)) {
            return;
        }
        if (WzhParameter.isPwdError(passwordAgain)) {
            return;
        }
        if (!password.equals(passwordAgain)) {
            WzhUIUtil.showSafeToast(getString(R.string.two_pwd_error));
            return;
        }
        // 进行号码信息加密
        String params = "phone=" + phone + "&";
        // Only the password is passed through jsPwd, which is given this context; phone and code
        // go in as typed, trimmed.
        params = params + "password=" + WzhParameter.jsPwd(this, password) + "&";
        params = params + "code=" + code + "&";
        // The timestamp is in seconds and goes last with no trailing "&", giving for example
        // "phone=P&password=J&code=C&timeStamp=T".
        params = params + "timeStamp=" + WzhToolUtil.getCurrentTimeStampSeconds();

        String key = WzhParameter.getEncryptByPublicKey(params);

        // An empty result from the encryption stops the request and shows the key_error toast.
        if (TextUtils.isEmpty(key)) {
            WzhUIUtil.showSafeToast(getString(R.string.key_error));
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        // The encrypted string is the only parameter sent; phone, code and password reach the
        // server only inside it.
        paramsMap.put("sign", key);

        // 提交重置密码请求
        WzhWaitDialog.showDialog(this);
        WzhOkHttpClient.wzhPost(HttpUrl.RESET_PWD, paramsMap,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object data) {
                        WzhUIUtil.showSafeToast("密码已更新");
                        finish();
                    }

                    @Override
                    public void errorJson() {

                    }
                }));
    }

    private void getForgetSmsCode() {
        String forgetPhone = WzhUIUtil.etTextWithTrim(etForgetPhone);

        // The SMS type and the button are passed on together; what getSmsCode does with the button
        // lives in the base activity.
        getSmsCode(forgetPhone, WzhParameter.SMS_UPDATE_PWD, btnForgetCode);
    }

    @OnTextChanged({R.id.et_forget_code, R.id.et_forget_phone, R.id.et_forget_password_again, R.id.et_forget_password})
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = WzhUIUtil.etTextWithTrim(etForgetPhone);
        String code = WzhUIUtil.etTextWithTrim(etForgetCode);
        String password = WzhUIUtil.etTextWithTrim(etForgetPassword);
        String pwdAgain = WzhUIUtil.etTextWithTrim(etForgetPasswordAgain);
        // All four fields must be non-empty after trimming; whether the passwords match is checked
        // only on upload.
        btnForgetUpload.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) &&
                !TextUtils.isEmpty(password) && !TextUtils.isEmpty(pwdAgain));
    }
}
