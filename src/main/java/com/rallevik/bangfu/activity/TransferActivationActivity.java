/*
 * The screen does no initial network load: loadHttpData marks the page ready at once, and initView
 * reads the held code count from the 'codeNum' extra into the amount hint. Each edit of the three
 * fields re-evaluates the transfer button and, when the phone has 11 characters, asks the server
 * for the recipient's name until one is shown. A click checks phone, amount and password in that
 * order, then posts the transfer. Success stores the remaining count in both the result intent and
 * the shared user record.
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

/**
 * Transfers activation codes to another user identified by phone number. On success it returns the
 * remaining count to the caller under TRANSFER_ACTIVATION_CODE.
 */
public class TransferActivationActivity extends WzhBaseActivity {

    @BindView(R.id.btn_transfer)
    Button btnTransfer;
    @BindView(R.id.til_transfer_phone)
    TextInputLayout tilTransferPhone;
    @BindView(R.id.et_transfer_phone)
    TextInputEditText etTransferPhone;
    @BindView(R.id.til_transfer_num)
    TextInputLayout tilTransferNum;
    @BindView(R.id.et_transfer_num)
    TextInputEditText etTransferNum;
    @BindView(R.id.et_transfer_pwd)
    TextInputEditText etTransferPwd;
    /**
     * Count held when the screen opened. It is the upper limit for the amount and the base for the
     * remaining count after a transfer.
     */
    private int mCodeNum;
    /**
     * True once a name has been shown for the typed number, which stops further lookups. It is
     * reset whenever the phone length is anything other than 11.
     */
    private boolean mShowNameSuccess;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("转让激活码");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void loadHttpData() {
        // No request is made here; the page is reported ready right away.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_transfer_activation);
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, and then every positive amount fails the check against
        // mCodeNum.
        mCodeNum = getIntent().getIntExtra("codeNum", 0);
        tilTransferNum.setHint("请输入数量（激活码数量:" + mCodeNum + "）");
    }

    @Override
    @OnClick(R.id.btn_transfer)
    protected void handleClick(View v) {
        // The keyboard is closed on every click, before branching on the id.
        WzhUIUtil.closeKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_transfer:
                transferActivationCode();
                break;
        }
    }

    private void transferActivationCode() {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        String phone = WzhUIUtil.etTextWithTrim(etTransferPhone);
        String num = WzhUIUtil.etTextWithTrim(etTransferNum);
        String pwd = WzhUIUtil.etTextWithTrim(etTransferPwd);
        // The phone format is checked first; the amount and password are looked at only when it
        // passes.
        if (!WzhToolUtil.isPhone(phone)) {
            WzhUIUtil.showSafeToast(getResources().getString(R.string.phone_error));
            return;
        } else {
            // Zero and amounts above mCodeNum are rejected. With 5 codes held, 6 is refused and 5
            // is allowed; a number too long for an int is above it too.
            int codeNum;
            try {
                codeNum = Integer.parseInt(num);
            } catch (NumberFormatException e) {
                WzhUIUtil.showSafeToast("转让激活码数量不能大于" + mCodeNum);
                return;
            }
            if (codeNum == 0) {
                WzhUIUtil.showSafeToast("转让激活码数量不能等于0");
                return;
            } else if (codeNum > mCodeNum) {
                WzhUIUtil.showSafeToast("转让激活码数量不能大于" + mCodeNum);
                return;
            } else if (WzhParameter.isPwdError(pwd)) {
                return;
            }
        }
        // num is sent as the trimmed text, not the parsed int. For example "05" reaches the server
        // as "05", and the success callback parses it again as 5.
        uploadTransfer(phone, num, pwd);
    }

    private void uploadTransfer(final String phone, final String num, String pwd) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        map.put("phone", phone);
        map.put("codeNum", num);
        // The password goes into the request only in the form returned by WzhParameter.jsPwd.
        map.put("passwordFetch", WzhParameter.jsPwd(this, pwd));
        WzhWaitDialog.showDialog(this);
        WzhOkHttpClient.wzhPost(HttpUrl.SEND_ACTIVE_CODE, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object o) {
                WzhUIUtil.showSafeToast("激活码转让成功");
                Intent intent = new Intent();
                // Holding 5 and transferring 2 gives 3, which goes into the intent and also into
                // MainApp.sUsersInfo.codeNum, so code reading the shared record sees 3.
                int surplusCodeNum = mCodeNum - Integer.parseInt(num);
                intent.putExtra("surplusCodeNum", surplusCodeNum);
                MainApp.sUsersInfo.codeNum = surplusCodeNum;
                // The caller reads TRANSFER_ACTIVATION_CODE together with the surplusCodeNum extra.
                setResult(WzhParameter.TRANSFER_ACTIVATION_CODE, intent);
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * Bound to all three fields; the arguments are ignored and all three texts are read again. The
     * button is enabled only when every trimmed text is non-empty, so a field holding only spaces
     * keeps it disabled.
     */
    @OnTextChanged(value = {R.id.et_transfer_phone, R.id.et_transfer_num, R.id.et_transfer_pwd}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = WzhUIUtil.etTextWithTrim(etTransferPhone);
        String num = WzhUIUtil.etTextWithTrim(etTransferNum);
        String pwd = WzhUIUtil.etTextWithTrim(etTransferPwd);
        btnTransfer.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(num) && !TextUtils.isEmpty(pwd));
        // An 11-character phone triggers a lookup. Any other length restores the default hint, so
        // a name shown for an earlier number disappears.
        if (phone.length() == 11) {
            if (!mShowNameSuccess) {
                showUserName(phone);
            }
        } else {
            mShowNameSuccess = false;
            tilTransferPhone.setHint("请输入手机号码");
        }
    }

    /**
     * 查看用户昵称
     */
    private void showUserName(final String phone) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        map.put("phone", phone);
        // Unlike the transfer, this request shows no wait dialog.
        WzhOkHttpClient.wzhPost(HttpUrl.GET_USER_DESC, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object o) {
                // The cast relies on UsersInfo.class, which is passed to the callback below as the
                // type to parse into.
                UsersInfo otherUsersInfo = (UsersInfo) o;
                String userName = WzhParameter.getUserName(otherUsersInfo);
                // The hint and flag change only when a non-empty name comes back for the number
                // still typed. Otherwise the flag stays false and the next change at 11 characters
                // retries the lookup.
                if (!TextUtils.isEmpty(userName) && phone.equals(WzhUIUtil.etTextWithTrim(etTransferPhone))) {
                    tilTransferPhone.setHint("手机号码：(" + userName + ")");
                    mShowNameSuccess = true;
                }
            }

            @Override
            public void errorJson() {

            }
        }, UsersInfo.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling, as in the list screen.
        bottomOutActivity();
    }
}
