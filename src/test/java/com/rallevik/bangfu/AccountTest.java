/*
 * Drives the account screens end to end under Robolectric. Each test opens an activity, types into
 * fields and clicks by id, then waits for the result. It checks both the UI (toasts, finishing,
 * started intents) and the records in store(). SMS codes are never guessed: the test reads the
 * last code the backend sent for that phone and that request type. Screens the profile starts for
 * a result are opened from the captured intent, and their result is fed back with handBack so the
 * profile updates. The open, type, click and wait helpers come from AppTest.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.rallevik.bangfu.activity.CreatePaymentAccountActivity;
import com.rallevik.bangfu.activity.ForgetPasswordActivity;
import com.rallevik.bangfu.activity.LoginActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.MyMsgActivity;
import com.rallevik.bangfu.activity.RegisterActivity;
import com.rallevik.bangfu.activity.UpdatePayPwdActivity;
import com.rallevik.bangfu.activity.UserProtocolActivity;
import com.rallevik.bangfu.util.WzhSpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

/** Register, log in, forgot password. */
public class AccountTest extends AppTest {

    @Test
    public void registerWithSmsCode() throws Exception {
        Store.User leader = newUser("李四");
        String phone = newPhone();
        RegisterActivity screen = open(RegisterActivity.class);
        type(screen, R.id.et_register_name, "张三");
        type(screen, R.id.et_register_phone, phone);
        Button codeButton = screen.findViewById(R.id.btn_register_code);
        click(codeButton);
        // The button disabling shows the countdown started, and its label then ends with the
        // seconds suffix.
        waitFor(() -> !codeButton.isEnabled());
        assertTrue(codeButton.getText().toString().endsWith("s"));
        type(screen, R.id.et_register_code, backend().lastSmsCode(phone, "1"));
        type(screen, R.id.et_register_password, "secret1");
        type(screen, R.id.et_register_password_again, "secret1");
        type(screen, R.id.et_register_leader_phone, leader.phone);
        click(screen, R.id.cb_register_protocol);
        click(screen, R.id.btn_register_register);
        waitForToast("注册成功");
        assertTrue(screen.isFinishing());
        Store.User user = store().userByPhone(phone);
        // The store keeps b64Sha1 of the password, never the text typed.
        assertEquals(b64Sha1("secret1"), user.password);
        assertEquals(leader.phone, user.tuiPhone);

        // Advances the main looper clock by 60 seconds so the countdown ends without real waiting;
        // the button must re-enable with its idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void registerWithoutLeaderPhone() throws Exception {
        String phone = newPhone();
        RegisterActivity screen = open(RegisterActivity.class);
        type(screen, R.id.et_register_name, "张三");
        type(screen, R.id.et_register_phone, phone);
        click(screen, R.id.btn_register_code);
        // Waits until the backend has recorded a code, since typing before that would type null.
        waitFor(() -> backend().lastSmsCode(phone, "1") != null);
        type(screen, R.id.et_register_code, backend().lastSmsCode(phone, "1"));
        type(screen, R.id.et_register_password, "secret1");
        type(screen, R.id.et_register_password_again, "secret1");
        click(screen, R.id.cb_register_protocol);
        // The button is enabled with the leader phone left empty, so that field is optional.
        assertTrue(screen.findViewById(R.id.btn_register_register).isEnabled());
        click(screen, R.id.btn_register_register);
        waitForToast("注册成功");
        assertNull(store().userByPhone(phone).tuiPhone);
    }

    @Test
    public void userAgreementOpensFromRegister() {
        RegisterActivity screen = open(RegisterActivity.class);
        click(screen, R.id.tv_register_user_protocol);
        // Robolectric only records the started intent, so the protocol screen is opened separately
        // to check its text.
        assertEquals(UserProtocolActivity.class.getName(), nextStarted().getComponent().getClassName());
        UserProtocolActivity protocol = open(UserProtocolActivity.class);
        assertFalse(text(protocol, R.id.tv_protocol).isEmpty());
    }

    @Test
    public void logInReachesHome() throws Exception {
        Store.User user = newUser("张三");
        LoginActivity screen = open(LoginActivity.class);
        type(screen, R.id.et_login_phone, user.phone);
        type(screen, R.id.et_login_password, "secret1");
        click(screen, R.id.btn_login_login);
        // Login finishes after starting MainActivity; the session must be in MainApp.sUsersInfo,
        // saved under "usersInfo" in preferences, and the token must match the user.
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(user.id, MainApp.sUsersInfo.id);
        assertTrue(WzhSpUtil.getSp().getString("usersInfo", "").contains(user.phone));
        assertEquals(MainApp.getToken(), user.tokenName);
    }

    @Test
    public void logInRejectsWrongPassword() throws Exception {
        Store.User user = newUser("张三");
        LoginActivity screen = open(LoginActivity.class);
        type(screen, R.id.et_login_phone, user.phone);
        type(screen, R.id.et_login_password, "wrong12");
        click(screen, R.id.btn_login_login);
        waitForToast("密码错误");
        assertFalse(screen.isFinishing());
        // A rejected login leaves no user info set.
        assertNull(MainApp.sUsersInfo);
    }

    /** Sends the SMS code of a screen and types what the user receives. */
    private static void smsCode(android.app.Activity screen, int button, int field, String phone, String type) {
        click(screen, button);
        // Waits for both a recorded code and a disabled button, so the countdown is running before
        // the code is typed.
        waitFor(() -> backend().lastSmsCode(phone, type) != null && !screen.findViewById(button).isEnabled());
        type(screen, field, backend().lastSmsCode(phone, type));
    }

    @Test
    public void forgotPasswordThenLogIn() throws Exception {
        Store.User user = newUser("张三");
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.et_forget_phone, user.phone);
        smsCode(forget, R.id.btn_forget_code, R.id.et_forget_code, user.phone, "2");
        type(forget, R.id.et_forget_password, "newpass1");
        type(forget, R.id.et_forget_password_again, "newpass1");
        click(forget, R.id.btn_forget_upload);
        waitForToast("密码已更新");
        assertTrue(forget.isFinishing());

        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_login_phone, user.phone);
        type(login, R.id.et_login_password, "newpass1");
        click(login, R.id.btn_login_login);
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordRejectsDifferentPasswords() throws Exception {
        Store.User user = newUser("张三");
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.et_forget_phone, user.phone);
        // No code is requested here; the mismatch is caught on the device, as the toast and the
        // absence of any dialog show.
        type(forget, R.id.et_forget_code, "123456");
        type(forget, R.id.et_forget_password, "newpass1");
        type(forget, R.id.et_forget_password_again, "newpass2");
        click(forget, R.id.btn_forget_upload);
        assertEquals(forget.getString(R.string.two_pwd_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Opens the screen a profile tap starts for a result, and hands its result back. */
    private static <T extends android.app.Activity> T openForResult(MyMsgActivity profile, int tile, Class<T> screen) {
        click(profile, tile);
        // Robolectric records startActivityForResult instead of launching, and opening with this
        // intent gives the child the same extras.
        Intent intent = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private static void handBack(MyMsgActivity profile, android.app.Activity child) {
        // Delivers the child's result code and data to the profile's onActivityResult.
        shadowOf(profile).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void payPasswordCreateThenChange() throws Exception {
        Store.User user = loggedInUser("张三");
        MyMsgActivity profile = open(MyMsgActivity.class);
        // The tile exists only once the profile has loaded its data.
        waitFor(() -> profile.findViewById(R.id.tv_msg_create_pwd) != null);

        UpdatePayPwdActivity create = openForResult(profile, R.id.tv_msg_create_pwd, UpdatePayPwdActivity.class);
        smsCode(create, R.id.btn_update_pay_send_code, R.id.et_update_pay_code, user.phone, "3");
        type(create, R.id.et_update_pay_pwd, "paypass1");
        type(create, R.id.et_update_pay_pwd_again, "paypass1");
        click(create, R.id.btn_update_pay_confirm);
        waitForToast("支付密码已开启");
        // The store user is updated in place, so this same object shows the new hash.
        assertEquals(b64Sha1("paypass1"), user.passwordFetch);
        handBack(profile, create);
        // Once the result is handed back, the profile shows the change tile, so creation switched
        // its state.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_msg_update_pwd).getVisibility());

        UpdatePayPwdActivity change = openForResult(profile, R.id.tv_msg_update_pwd, UpdatePayPwdActivity.class);
        smsCode(change, R.id.btn_update_pay_send_code, R.id.et_update_pay_code, user.phone, "3");
        type(change, R.id.et_update_pay_pwd, "paypass2");
        type(change, R.id.et_update_pay_pwd_again, "paypass2");
        click(change, R.id.btn_update_pay_confirm);
        // Changing an existing pay password gives a different toast from creating one.
        waitForToast("支付密码已修改");
        assertEquals(b64Sha1("paypass2"), user.passwordFetch);
    }

    @Test
    public void payeeAccountShowsOnProfile() throws Exception {
        Store.User user = loggedInUser("张三");
        MyMsgActivity profile = open(MyMsgActivity.class);
        waitFor(() -> profile.findViewById(R.id.tv_msg_add_account) != null);
        CreatePaymentAccountActivity account = openForResult(profile, R.id.tv_msg_add_account, CreatePaymentAccountActivity.class);
        type(account, R.id.et_account_name, "张三");
        type(account, R.id.et_account_bank_name, "工商银行");
        type(account, R.id.et_account_bank_number, "6222020000000000");
        type(account, R.id.et_account_bank_where, "北京分行");
        type(account, R.id.et_account_zfb, "zs@example.com");
        smsCode(account, R.id.btn_account_send_code, R.id.et_account_code, user.phone, "3");
        click(account, R.id.btn_account_save);
        waitForToast("账号保存成功");
        assertEquals("6222020000000000", user.bankCard.cardNo);
        handBack(profile, account);
        // Profile lines carry a label prefix before the value.
        assertEquals("开户名：张三", lineText(profile, R.id.tv_msg_account_name));
        assertEquals("银行卡号：6222020000000000", lineText(profile, R.id.tv_msg_account_bank_number));
    }

    /** The text of a WzhTextWithLineView. */
    private static String lineText(MyMsgActivity profile, int id) {
        // The id finds the WzhTextWithLineView, whose inner tv_with_line_text holds the text.
        return ((android.widget.TextView) profile.findViewById(id).findViewById(R.id.tv_with_line_text)).getText().toString();
    }
}
