/*
 * Shows a screen where the user picks a source wallet and requests an amount from it. initView
 * reads the wallet balances from the shared MainApp.sUsersInfo and displays them. Clicks on the
 * wallet labels set walletType and the highlight. The submit button runs getWalletHelp, which
 * checks the amount against the chosen wallet's balance, range and step. It then opens a password
 * dialog whose confirm calls uploadGetHelp to post the request. walletType and the balance fields
 * are the state these steps share, and onTextChanged keeps the button's enabled state tied to the
 * amount field.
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

import java.util.HashMap;
import java.util.Map;

/**
 * 得到帮助ac
 */
public class GetHelpActivity extends WzhBaseActivity {

    @BindView(R.id.tv_get_help_bx)
    TextView tvGetHelpBx;
    @BindView(R.id.tv_get_help_dt)
    TextView tvGetHelpDt;
    @BindView(R.id.tv_get_help_cy)
    TextView tvGetHelpCy;
    @BindView(R.id.et_get_help_money)
    TextInputEditText etGetHelpMoney;
    @BindView(R.id.btn_get_help)
    Button btnGetHelp;

    /**
     * Starts at 1 to match the highlight initView sets on the first label. uploadGetHelp sends it
     * as "source", and this class only ever assigns 1 or 2.
     */
    private int walletType = 1;    //1是本息钱包，2是动态钱包
    /**
     * These balances are copied in initView. They stay 0 if the user check there fails, and then
     * every amount for wallets 1 and 2 is rejected: anything above 0 fails the balance check and
     * anything else fails the 1000 minimum.
     */
    private int mPrincipalWallet;   //本息钱包
    private int mDynamicWallet;     //动态钱包
    /**
     * Only displayed; the third wallet cannot be chosen as walletType.
     */
    private int mEnWallet;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("得到帮助");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void loadHttpData() {
        // No request is made here, so notifyUpdateUi is called at once and loadHttpDataResult has
        // nothing to report.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    /**
     * 加载成功时创建view
     *
     * @return view
     */
    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_get_help);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // The highlight is set before the user check, so it matches walletType even when the
        // method returns early.
        setWalletSelected(true, false, false);
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // On failure the labels keep their layout text and the balances stay 0.
        if (WzhParameter.isUserError(usersInfo)) return;
        mPrincipalWallet = usersInfo.principalWallet;
        mDynamicWallet = usersInfo.dynamicWallet;
        mEnWallet = usersInfo.enWallet;
        tvGetHelpBx.setText("本息钱包:" + mPrincipalWallet);
        tvGetHelpDt.setText("动态钱包:" + mDynamicWallet);
        tvGetHelpCy.setText("创业钱包:" + mEnWallet);
    }

    /**
     * 子类处理点击事件
     *
     * @param view view
     */
    @OnClick({R.id.tv_get_help_bx, R.id.tv_get_help_dt, R.id.tv_get_help_cy, R.id.btn_get_help})
    @Override
    protected void handleClick(View view) {
        // The keyboard is closed on every handled click, including a wallet switch.
        WzhUIUtil.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_get_help_bx:
                walletType = 1;
                setWalletSelected(true, false, false);
                break;
            case R.id.tv_get_help_dt:
                walletType = 2;
                setWalletSelected(false, true, false);
                break;
            case R.id.tv_get_help_cy:
                // Only shows a toast; walletType and the highlight stay as they were.
                WzhUIUtil.showSafeToast("暂未开放");
                break;
            case R.id.btn_get_help:
                getWalletHelp();
                break;
            default:
                break;
        }
    }

    /**
     * 开始申请帮助
     */
    private void getWalletHelp() {
        // onTextChanged enables the button only for non-blank trimmed text, so an empty string
        // does not normally reach parseInt.
        String helpMoney = WzhUIUtil.etTextWithTrim(etGetHelpMoney);
        int helpMoneyInt = Integer.parseInt(helpMoney);
        // Checks run in order (balance, range, step), and the first failure shows a toast and
        // stops. Example for wallet 1 with a balance of 5000: 3050 passes the first two checks but
        // 3050 % 100 = 50 fails, while 3000 passes. For wallet 2, 2500 % 500 = 0 passes and 2600
        // fails.
        if (walletType == 1) {              //1是本息钱包，2是动态钱包
            if (helpMoneyInt > mPrincipalWallet) {
                WzhUIUtil.showSafeToast("金额不能大于本息钱包");
                return;
            }
            if (helpMoneyInt < 1000 || helpMoneyInt > 60000) {
                WzhUIUtil.showSafeToast("本息钱包金额必须是1000-60000");
                return;
            }
            if (helpMoneyInt % 100 != 0) {
                WzhUIUtil.showSafeToast("本息钱包金额必须是100的整数倍");
                return;
            }
        } else if (walletType == 2) {
            if (helpMoneyInt > mDynamicWallet) {
                WzhUIUtil.showSafeToast("金额不能大于动态钱包");
                return;
            }
            if (helpMoneyInt < 1000 || helpMoneyInt > 20000) {
                WzhUIUtil.showSafeToast("动态钱包金额必须是1000-20000");
                return;
            }
            if (helpMoneyInt % 500 != 0) {
                WzhUIUtil.showSafeToast("动态钱包金额必须是500的整数倍");
                return;
            }
        }
        // Only the amount is passed on; uploadGetHelp reads walletType again when it builds the
        // request.
        showGetHelpPwdDialog(helpMoneyInt);
    }

    /**
     * 得到帮助输入密码弹框
     * @param money 请求的帮助金额
     */
    private void showGetHelpPwdDialog(final int money) {
        // The dialog layout is inflated fresh on each submit, so the password field starts empty
        // every time.
        View pwdView = WzhUIUtil.getContentView(this, R.layout.dialog_item_pwd);
        final EditText et_dialog_pwd = pwdView.findViewById(R.id.et_dialog_pwd);
        WzhUIUtil.showIosStyleDialog(this, "支付密码",
                pwdView, new OnIosDialogClickListener() {

                    @Override
                    public void onOkClick(Dialog dialog) {
                        WzhUIUtil.closeKeyboard(GetHelpActivity.this);
                        WzhUIUtil.setEditTextInhibitInputSpace(et_dialog_pwd);
                        String pwd = et_dialog_pwd.getText().toString();//dialog里面的EditText

                        // An empty password shows a toast and sends nothing.
                        if (TextUtils.isEmpty(pwd)) {
                            WzhUIUtil.showSafeToast("请输入支付密码");
                            return;
                        }
                        uploadGetHelp(money, pwd);
                    }

                    @Override
                    public void onCancelClick(Dialog dialog) {
                        WzhUIUtil.closeKeyboard(GetHelpActivity.this);
                    }
                });
    }

    /**
     * 上传申请帮助
     *
     * @param money 帮助金额
     * @param pwd 支付密码
     */
    private void uploadGetHelp(int money, String pwd) {
        // The user info is checked again at send time; if that fails, nothing is posted and no
        // message is shown.
        UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo)) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        // Carries the same 1 or 2 that chose which limits getWalletHelp applied.
        map.put("source", String.valueOf(walletType));        // 1本息 2动态
        map.put("total", String.valueOf(money));
        // The typed password goes through WzhParameter.jsPwd, and only its result is put into the
        // request map.
        map.put("passwordFetch", WzhParameter.jsPwd(this, pwd));
        // On success a toast is shown and the activity closes; errorJson does nothing, so the
        // screen stays open for another try.
        WzhOkHttpClient.wzhPost(HttpUrl.ADD_FETCH, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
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
     * 设置钱包选中状态
     *
     * @param showBx 是否选中本息钱包
     * @param showDt 是否选中动态钱包
     * @param showCy 是否选中创业钱包
     */
    private void setWalletSelected(boolean showBx, boolean showDt, boolean showCy) {
        // Callers in this class select one label per call, and the third flag is never passed
        // true.
        tvGetHelpBx.setSelected(showBx);
        tvGetHelpDt.setSelected(showDt);
        tvGetHelpCy.setSelected(showCy);
    }

    /**
     * 接收请求的帮助金额改变，设置btn是否可用
     *
     * @param s      s
     * @param start  start
     * @param before before
     * @param count  count
     */
    @OnTextChanged(R.id.et_get_help_money)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is trimmed first, so input that is only spaces leaves the button disabled.
        String helpMoney = WzhUIUtil.etTextWithTrim(etGetHelpMoney);
        btnGetHelp.setEnabled(!TextUtils.isEmpty(helpMoney));
    }
}
