package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.rallevik.bangfu.activity.LoginActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.RegisterActivity;
import com.rallevik.bangfu.activity.UserProtocolActivity;
import com.rallevik.bangfu.util.WzhSpUtil;

import org.junit.Test;

import java.time.Duration;

import backend.Store;

/** Register, log in, forgot password (issue 3). */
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
        assertEquals(b64Sha1("secret1"), user.password);
        assertEquals(leader.phone, user.tuiPhone);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void registerRejectsWrongSmsCode() throws Exception {
        String phone = newPhone();
        RegisterActivity screen = open(RegisterActivity.class);
        type(screen, R.id.et_register_name, "张三");
        type(screen, R.id.et_register_phone, phone);
        click(screen, R.id.btn_register_code);
        waitFor(() -> backend().lastSmsCode(phone, "1") != null);
        type(screen, R.id.et_register_code, "000000".equals(backend().lastSmsCode(phone, "1")) ? "111111" : "000000");
        type(screen, R.id.et_register_password, "secret1");
        type(screen, R.id.et_register_password_again, "secret1");
        type(screen, R.id.et_register_leader_phone, newUser("李四").phone);
        click(screen, R.id.cb_register_protocol);
        click(screen, R.id.btn_register_register);
        waitForToast("验证码错误");
        assertNull(store().userByPhone(phone));
    }

    @Test
    public void userAgreementOpensFromRegister() {
        RegisterActivity screen = open(RegisterActivity.class);
        click(screen, R.id.tv_register_user_protocol);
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
        assertNull(MainApp.sUsersInfo);
    }
}
