/*
 * Registration screen: it collects a name, phone, SMS code, the password twice and an optional
 * leader phone. The register button stays enabled only while the required fields are filled and
 * the protocol box is checked. Every change in the six bound fields and every click on the
 * checkbox reruns that check. On submit the fields are validated locally. They are then joined
 * into a query-style string with the processed password, the token and a seconds timestamp,
 * encrypted as a whole with a public key, and posted to REGIST as a single sign parameter. A
 * successful response shows a toast and finishes the screen.
 */
package com.rallevik.bangfu.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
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

/**
 * Description: 注册页面
 */
public class RegisterActivity extends WzhBaseActivity {
    @BindView(R.id.til_register_name)
    TextInputLayout tilRegisterName;
    @BindView(R.id.et_register_name)
    TextInputEditText etRegisterName;
    @BindView(R.id.til_register_phone)
    TextInputLayout tilRegisterPhone;
    @BindView(R.id.et_register_phone)
    TextInputEditText etRegisterPhone;
    @BindView(R.id.til_register_code)
    TextInputLayout tilRegisterCode;
    @BindView(R.id.et_register_code)
    TextInputEditText etRegisterCode;
    @BindView(R.id.btn_register_code)
    Button btnRegisterCode;
    @BindView(R.id.til_register_password)
    TextInputLayout tilRegisterPassword;
    @BindView(R.id.et_register_password)
    TextInputEditText etRegisterPassword;
    @BindView(R.id.til_register_password_confirm)
    TextInputLayout tilRegisterPasswordConfirm;
    @BindView(R.id.et_register_password_again)
    TextInputEditText etRegisterPasswordAgain;
    @BindView(R.id.til_register_leader_phone)
    TextInputLayout tilRegisterLeaderPhone;
    @BindView(R.id.et_register_leader_phone)
    TextInputEditText etRegisterLeaderPhone;
    /**
     * Its checked state is part of the enable rule in setRegisterBtnEnable.
     */
    @BindView(R.id.cb_register_protocol)
    AppCompatCheckBox cbRegisterProtocol;
    @BindView(R.id.tv_register_user_protocol)
    TextView tvRegisterUserProtocol;
    @BindView(R.id.btn_register_register)
    Button btnRegisterRegister;
    @BindView(R.id.ll_register_login)
    LinearLayout llRegisterLogin;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("注册");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_register);
    }

    @Override
    protected void initView() {
        WzhUIUtil.setEditTextInhibitInputSpace(etRegisterPassword);//禁止密码输入框输入空格
        WzhUIUtil.setEditTextInhibitInputSpace(etRegisterPasswordAgain);//禁止确认密码输入框输入空格
    }

    /**
     * ButterKnife routes clicks on these five views here; the keyboard is closed first whichever
     * view was tapped.
     */
    @OnClick({R.id.btn_register_code, R.id.cb_register_protocol, R.id.tv_register_user_protocol,
            R.id.btn_register_register, R.id.ll_register_login})
    @Override
    protected void handleClick(View view) {
        WzhUIUtil.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_register_code:
                getRegisterSmsCode();
                break;
            case R.id.cb_register_protocol:
                // A checkbox toggle is not a text change, so the enable state has to be recomputed
                // from here as well.
                setRegisterBtnEnable();
                break;
            case R.id.tv_register_user_protocol:
                goToUserProtocol();
                break;
            case R.id.btn_register_register:
                userRegister();
                break;
            case R.id.ll_register_login:
                goToLogin();
                break;
        }
    }

    /**
     * 去到用户协议页面
     */
    private void goToUserProtocol() {
        WzhUIUtil.startActivity(UserProtocolActivity.class);
        bottomInActivity();
    }

    /**
     * 去到登录页面
     */
    private void goToLogin() {
        // No new screen is started; finishing this one returns to the screen beneath it.
        finish();
    }

    /**
     * 获取注册短信验证码
     */
    private void getRegisterSmsCode() {
        String registerPhone = WzhUIUtil.etTextWithTrim(etRegisterPhone);
        // The trimmed phone, the SMS_REGISTER type and the code button are handed to the inherited
        // getSmsCode.
        getSmsCode(registerPhone, WzhParameter.SMS_REGISTER, btnRegisterCode);
    }

    /**
     * 注册
     */
    private void userRegister() {
        String registerName = WzhUIUtil.etTextWithTrim(etRegisterName);//用户名
        String registerPhone = WzhUIUtil.etTextWithTrim(etRegisterPhone);//手机号
        String registerPassword = WzhUIUtil.etTextWithTrim(etRegisterPassword);//密码
        String registerPasswordAgain = WzhUIUtil.etTextWithTrim(etRegisterPasswordAgain);//再次输入密码
        String registerCode = WzhUIUtil.etTextWithTrim(etRegisterCode);//短信验证码
        String registerLeaderPhone = WzhUIUtil.etTextWithTrim(etRegisterLeaderPhone);//领导人手机号
        //手机号码错误
        if (WzhToolUtil.phoneError(registerPhone)) return;
        //密码错误
        if (WzhParameter.isPwdError(registerPassword) || WzhParameter.isPwdError(registerPasswordAgain)) return;
        //两次输入密码不一致
        if (!registerPassword.equals(registerPasswordAgain)) {
            WzhUIUtil.showSafeToast(getString(R.string.two_pwd_error));
            return;
        }
        //领导人手机号不为空 并且不是手机号码格式
        if (!TextUtils.isEmpty(registerLeaderPhone) && !WzhToolUtil.isPhone(registerLeaderPhone)) {
            WzhUIUtil.showSafeToast("领导人的" + getString(R.string.phone_error));
            return;
        }
        //用户数据 拼接成字符串
        String tuiPhoneStr = "tuiPhone=" + registerLeaderPhone + "&";
        String trueNameStr = "trueName=" + registerName + "&";
        String phoneStr = "phone=" + registerPhone + "&";
        // Only the password is run through jsPwd before the whole string is encrypted; the second
        // copy is used, which equals the first after the check above.
        String pwdStr = "password=" + WzhParameter.jsPwd(this, registerPasswordAgain) + "&";
        String codeStr = "code=" + registerCode + "&";
        String tokenNameStr = "tokenName=" + MainApp.getToken() + "&";
        // The timestamp is in seconds, taken when the string is built.
        String timeStampStr = "timeStamp=" + WzhToolUtil.getCurrentTimeStampSeconds();
        String parameterString = tuiPhoneStr + trueNameStr + phoneStr + pwdStr
                + codeStr + tokenNameStr + timeStampStr;
        //把拼接好的数据加密
        String signStr = WzhParameter.getEncryptByPublicKey(parameterString);
        // A null or empty result from the encryption is treated as a key failure, and nothing is
        // sent.
        if (TextUtils.isEmpty(signStr)) {//加密失败
            System.out.println(signStr);
            WzhUIUtil.showSafeToast(getString(R.string.key_error));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The request carries only the encrypted sign; none of the plain fields are sent
        // separately.
        map.put("sign", signStr);
        //走网络请求
        WzhWaitDialog.showDialog(this);
        WzhJsonCallback wzhJsonCallback = new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                WzhUIUtil.showSafeToast("注册成功");
                finish();
            }

            @Override
            public void errorJson() {

            }
        });
        WzhOkHttpClient.wzhPost(HttpUrl.REGIST, map, wzhJsonCallback);
    }

    /**
     * ButterKnife calls this on every edit of the six registration fields, including the optional
     * leader phone.
     */
    @OnTextChanged({R.id.et_register_name, R.id.et_register_phone, R.id.et_register_password,
            R.id.et_register_password_again, R.id.et_register_code, R.id.et_register_leader_phone})
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setRegisterBtnEnable();
    }

    /**
     * 设置注册按钮是否可以点击
     */
    private void setRegisterBtnEnable() {
        String registerName = WzhUIUtil.etTextWithTrim(etRegisterName);//用户名
        String registerPhone = WzhUIUtil.etTextWithTrim(etRegisterPhone);//手机号
        String registerPassword = WzhUIUtil.etTextWithTrim(etRegisterPassword);//密码
        String registerPasswordAgain = WzhUIUtil.etTextWithTrim(etRegisterPasswordAgain);//再次输入密码
        String registerCode = WzhUIUtil.etTextWithTrim(etRegisterCode);//短信验证码
        String registerLeaderPhone = WzhUIUtil.etTextWithTrim(etRegisterLeaderPhone);//领导人手机号
        // All fields but the optional leader phone must be non-empty after trimming, and the
        // protocol box must be checked.
        boolean enable = !TextUtils.isEmpty(registerName) && !TextUtils.isEmpty(registerPhone)
                && !TextUtils.isEmpty(registerPassword) && !TextUtils.isEmpty(registerPasswordAgain)
                && !TextUtils.isEmpty(registerCode) && cbRegisterProtocol.isChecked();
        // The button is recomputed from scratch on each call, so clearing any required field
        // disables it again.
        btnRegisterRegister.setEnabled(enable);
    }
}
