/*
 * Login screen that prefills the last used phone number, enables the login button only when both
 * fields hold text, and posts the credentials to the login endpoint. The base activity drives the
 * overridden hooks: createSuccessView supplies the layout, initView fills it, and loadHttpData
 * only refreshes the UI because nothing is loaded up front. On login, the phone number, the
 * password passed through WzhParameter.jsPwd, the app token and a timestamp in seconds are joined
 * into one query-style string. That string is encrypted with a public key and sent as the single
 * sign parameter. A successful reply is saved, and the main screen replaces this one.
 */
package com.rallevik.bangfu.activity;

import android.support.design.widget.TextInputLayout;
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
import com.rallevik.bangfu.util.AppManager;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends WzhBaseActivity {

    @BindView(R.id.til_login_phone)
    TextInputLayout tilLoginPhone;
    @BindView(R.id.til_login_password)
    TextInputLayout tilLoginPassword;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;
    @BindView(R.id.tv_login_account)
    TextView tvLoginAccount;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;

    @Override
    protected void initTitle(Toolbar toolbar) {
        // Takes this screen out of AppManager's tracked activities as soon as its title is set up.
        AppManager.getInstance().removeActivity(this);
        // The login screen shows no back arrow.
        hideBackMenu();
        setCenterTitle(getResources().getString(R.string.bangfu_sq));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {
    }

    @Override
    protected void loadHttpData() {
        // No network request is made before the form is shown; the UI update is triggered
        // directly.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // Returns no task result because loadHttpData performs no request.
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_login);
    }

    @Override
    protected void initView() {
        // The empty default leaves the phone field blank on first launch; userLogin writes this
        // value before each request.
        String lastLoginPhone = WzhSpUtil.getSp().getString("loginPhone", "");
        EditText loginEdit = tilLoginPhone.getEditText();
        loginEdit.setText(lastLoginPhone);
        EditText pwdEdit = tilLoginPassword.getEditText();
        // This helper is applied to the password field only; the phone field gets no such filter.
        WzhUIUtil.setEditTextInhibitInputSpace(pwdEdit);
    }

    /**
     * 控件点击事件
     */
    @OnClick({R.id.tv_login_forget, R.id.btn_login_login, R.id.tv_login_account})
    @Override
    protected void handleClick(View view) {
        // The keyboard is closed first for every clicked id, including those that open another
        // screen.
        WzhUIUtil.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_login_forget:
                WzhUIUtil.startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.btn_login_login:
                userLogin();
                break;
            case R.id.tv_login_account:
                createNewAccount();
                break;
        }
    }

    /**
     * 注册新的帐号
     */
    private void createNewAccount() {
        WzhUIUtil.startActivity(RegisterActivity.class);
    }

    /**
     * 登录操作
     */
    private void userLogin() {
        String loginPhone = WzhUIUtil.etTextWithTrim(tilLoginPhone.getEditText());
        String pwdPass = WzhUIUtil.etTextWithTrim(tilLoginPassword.getEditText());
        // When the phone check reports an error, the method returns before anything is saved or
        // sent.
        if (WzhToolUtil.phoneError(loginPhone)) return;

        // 数据帐号与密码
        StringBuffer sb = new StringBuffer();
        sb.append("phone=").append(loginPhone).append("&");
        sb.append("password=").append(WzhParameter.jsPwd(this, pwdPass)).append("&");
        sb.append("tokenName=").append(MainApp.getToken()).append("&");
        sb.append("timeStamp=").append(WzhToolUtil.getCurrentTimeStampSeconds());
        String login_en = WzhParameter.getEncryptByPublicKey(sb.toString());
        // An empty encryption result shows the key_error toast and aborts, so no request goes out
        // and the phone number is not remembered.
        if (TextUtils.isEmpty(login_en)) {
            WzhUIUtil.showSafeToast(getString(R.string.key_error));
            return;
        }
        // 记住上一次登录帐号
        WzhSpUtil.putSp("loginPhone", loginPhone);

        Map<String, String> map = new HashMap<>();
        map.put("sign", login_en);
        // The wait dialog is shown right before the POST.
        WzhWaitDialog.showDialog(this);
        WzhOkHttpClient.wzhPost(HttpUrl.LOGIN, map,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {

                    @Override
                    public void successJson(Object obj) {
                        // The callback was built with UsersInfo.class, and the reply object is
                        // cast to that type.
                        UsersInfo dbUser = (UsersInfo) obj;
                        // 保存用户信息
                        saveUserInfo(dbUser);
                        WzhUIUtil.startActivity(MainActivity.class);
                        // finish takes login off the back stack, so pressing Back on the main
                        // screen does not return here.
                        finish();
                    }

                    @Override
                    public void errorJson() {
                    }
                }, UsersInfo.class));
    }

    /**
     * 控件内容改变监听
     */
    @Override
    @OnTextChanged({R.id.et_login_phone, R.id.et_login_password})
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Both fields are read on every change to either one, so the button state reflects the
        // pair, not just the field being edited.
        String account = WzhUIUtil.etTextWithTrim(tilLoginPhone.getEditText());
        String password = WzhUIUtil.etTextWithTrim(tilLoginPassword.getEditText());

        // 根据条件值确定登录按钮是否可用
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            btnLoginLogin.setEnabled(true);
        } else {
            btnLoginLogin.setEnabled(false);
        }
    }
}
