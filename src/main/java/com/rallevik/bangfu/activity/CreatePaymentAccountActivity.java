/*
 * Lets the logged-in user edit the bank and Alipay details used to receive payments, confirmed by
 * an SMS code sent to their phone. initView fills the fields from the stored bank card, and
 * onTextChanged keeps the save button enabled only while the required fields are filled. The click
 * handler either requests the code or posts the form. A successful save closes the screen and,
 * when the response carries a card, returns it to the caller as the result.
 */
package com.rallevik.bangfu.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.util.HashMap;
import java.util.Map;

public class CreatePaymentAccountActivity extends WzhBaseActivity {


    @BindView(R.id.tv_account_phone)
    TextView tvAccountPhone;
    @BindView(R.id.et_account_name)
    TextInputEditText etAccountName;
    @BindView(R.id.et_account_bank_name)
    TextInputEditText etAccountBankName;
    @BindView(R.id.et_account_bank_number)
    TextInputEditText etAccountBankNumber;
    @BindView(R.id.et_account_bank_where)
    TextInputEditText etAccountBankWhere;
    @BindView(R.id.et_account_zfb)
    TextInputEditText etAccountZfb;
    @BindView(R.id.et_account_code)
    EditText etAccountCode;
    @BindView(R.id.btn_account_save)
    Button btnAccountSave;
    @BindView(R.id.btn_account_send_code)
    Button btnAccountSendCode;


    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("收款账号");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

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
        return WzhUIUtil.getContentView(this, R.layout.activity_payment_account);
    }

    @Override
    protected void initView() {
        // If isUserError flags the user, the fields stay empty and the phone label keeps the text
        // from its layout.
        UsersInfo users = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(users)) return;
        String mobile = users.phone;
        tvAccountPhone.setText("(手机号:" + mobile + ")");
        UsersInfo.BankCardInfo bankCardInfo = users.bankCard;
        // Each field is filled only when its stored value is non-empty; otherwise the field keeps
        // its existing text.
        if (bankCardInfo != null) {
            String name = bankCardInfo.name;
            if (!TextUtils.isEmpty(name)) {
                etAccountName.setText(name);
            }
            String bankName = bankCardInfo.bankName;
            if (!TextUtils.isEmpty(bankName)) {
                etAccountBankName.setText(bankName);
            }
            String cardNo = bankCardInfo.cardNo;
            if (!TextUtils.isEmpty(cardNo)) {
                etAccountBankNumber.setText(cardNo);
            }
            String branchName = bankCardInfo.branchName;
            if (!TextUtils.isEmpty(branchName)) {
                etAccountBankWhere.setText(branchName);
            }
            String alipay = bankCardInfo.alipay;
            if (!TextUtils.isEmpty(alipay)) {
                etAccountZfb.setText(alipay);
            }
        }
    }

    @OnClick({R.id.btn_account_send_code, R.id.btn_account_save})
    @Override
    protected void handleClick(View v) {
        WzhUIUtil.closeKeyboard(this);
        switch (v.getId()) {
            // Requests the SMS code that the save request later sends as code.
            case R.id.btn_account_send_code:
                getAccountSmsCode();
                break;
            case R.id.btn_account_save:
                saveBankAccount();
                break;
        }
    }

    private void saveBankAccount() {
        UsersInfo users = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(users)) return;
        // Values are read trimmed. The button is enabled only when name, bank, card number, branch
        // and code are non-empty, but this method does not check them again.
        String name = WzhUIUtil.etTextWithTrim(etAccountName);
        String bankName = WzhUIUtil.etTextWithTrim(etAccountBankName);
        String bankNumber = WzhUIUtil.etTextWithTrim(etAccountBankNumber);
        String bankWhere = WzhUIUtil.etTextWithTrim(etAccountBankWhere);
        String zfbNumber = WzhUIUtil.etTextWithTrim(etAccountZfb);
        String code = WzhUIUtil.etTextWithTrim(etAccountCode);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("userId", users.id);
        paramMap.put("tokenName", MainApp.getToken());
        paramMap.put("cardNo", bankNumber);
        paramMap.put("name", name);
        paramMap.put("bankName", bankName);
        paramMap.put("branchName", bankWhere);
        // Alipay is optional: its key is left out when the field is empty, while the other fields
        // are always sent.
        if (!TextUtils.isEmpty(zfbNumber)) paramMap.put("alipay", zfbNumber);
        paramMap.put("code", code);
        // The response is parsed as BankCardInfo and passed to successJson. The toast is shown
        // before the null check, so it appears even when no card comes back.
        WzhOkHttpClient.wzhPost(HttpUrl.SAVE_BANK, paramMap,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object json) {
                        WzhUIUtil.showSafeToast("账号保存成功");
                        // The cast relies on the callback delivering an object of the class passed
                        // as its last argument.
                        UsersInfo.BankCardInfo bankCardInfo = (UsersInfo.BankCardInfo) json;
                        if (bankCardInfo != null) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bankInfo", bankCardInfo);
                            intent.putExtras(bundle);
                            // PAY_ACCOUNT_CODE with "bankInfo" is set only when the response has a
                            // card. finish() runs either way, so a null card leaves the caller with
                            // the default result.
                            setResult(WzhParameter.PAY_ACCOUNT_CODE, intent);
                        }
                        finish();
                    }

                    // On failure nothing happens here, and the screen stays open with the entered
                    // values.
                    @Override
                    public void errorJson() {
                    }
                }, UsersInfo.BankCardInfo.class));
    }

    private void getAccountSmsCode() {
        UsersInfo users = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(users)) return;
        // The code goes to the phone number stored on the user, not to any entered number, with
        // the SMS_OTHER_PWD type; the button is passed to the base class's getSmsCode.
        String phone = users.phone;
        getSmsCode(phone, WzhParameter.SMS_OTHER_PWD, btnAccountSendCode);
    }

    /**
     * The Alipay field is not among the watched ids and is not required, so typing in it alone
     * does not change the button state.
     */
    @OnTextChanged({R.id.et_account_name, R.id.et_account_bank_name, R.id.et_account_bank_number,
            R.id.et_account_bank_where, R.id.et_account_code})
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = WzhUIUtil.etTextWithTrim(etAccountName);
        String bankName = WzhUIUtil.etTextWithTrim(etAccountBankName);
        String bankNumber = WzhUIUtil.etTextWithTrim(etAccountBankNumber);
        String bankWhere = WzhUIUtil.etTextWithTrim(etAccountBankWhere);
        String zfbNumber = WzhUIUtil.etTextWithTrim(etAccountZfb);
        String code = WzhUIUtil.etTextWithTrim(etAccountCode);
        // Example: with every required field filled but the code empty, the button stays disabled;
        // entering a code enables it.
        btnAccountSave.setEnabled(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(bankName)
                && !TextUtils.isEmpty(bankNumber) && !TextUtils.isEmpty(bankWhere)
                && !TextUtils.isEmpty(code));
    }
}
