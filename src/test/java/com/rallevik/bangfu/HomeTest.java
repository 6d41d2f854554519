/*
 * Drives the home screen, its tip dialogs and exit, session expiry and the profile screen against
 * the shared backend. Each test logs a user in and then changes that user in the Store, so the
 * values checked must come from the screen's own requests, not from the saved session. Dialogs are
 * found with ShadowDialog and started screens with nextStarted.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallevik.bangfu.activity.FeedbackActivity;
import com.rallevik.bangfu.activity.GetHelpActivity;
import com.rallevik.bangfu.activity.GiveHelpActivity;
import com.rallevik.bangfu.activity.LoginActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.MyMsgActivity;
import com.rallevik.bangfu.util.WzhSpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** The home screen, log out, session expiry and the profile. */
public class HomeTest extends AppTest {

    private MainActivity openHome(Store.User user) {
        MainActivity home = open(MainActivity.class);
        // The wallet text equals the store's value only after the user-info reply, because the
        // saved session was made before the test changed the wallets.
        waitFor(() -> home.findViewById(R.id.tv_bx_wallet) != null
                && text(home, R.id.tv_bx_wallet).equals(String.valueOf(user.principalWallet)));
        return home;
    }

    @Test
    public void homeShowsWalletsStatusAndClock() throws Exception {
        Store.User user = loggedInUser("张三");
        user.principalWallet = 3000;
        user.dynamicWallet = 500;
        // These store values reach the screen only through the reply; the session still holds the
        // ones from login.
        user.authStatus = "1";
        MainActivity home = openHome(user);
        assertEquals("500", text(home, R.id.tv_dt_wallet));
        assertEquals("审核中", text(home, R.id.tv_main_status));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_main_bank_tip).getVisibility());
        assertTrue(text(home, R.id.tv_main_date).startsWith("星期"));
        assertTrue(text(home, R.id.tv_main_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        // The home screen also saves a token reply in preferences under qnTokenInfo; the wait
        // checks that this request went through.
        waitFor(() -> WzhSpUtil.getSp().getString("qnTokenInfo", "").contains("tokenProof"));
    }

    @Test
    public void tipDialogsOpenTheirScreenAfterRead() throws Exception {
        MainActivity home = openHome(loggedInUser("张三"));
        int[] tiles = {R.id.ll_home_give_help, R.id.ll_home_get_help, R.id.tv_main_feedback};
        String[] titles = {"风险提示", "卖出须知", "反馈须知"};
        Class<?>[] screens = {GiveHelpActivity.class, GetHelpActivity.class, FeedbackActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            // The tip dialog is the latest one shown after the tap; its screen starts only once
            // the read button is tapped.
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(titles[i], ((TextView) tip.findViewById(R.id.tv_dialog_tip_title)).getText().toString());
            assertTrue(((TextView) tip.findViewById(R.id.tv_dialog_tip_content)).getText().length() > 0);
            click(tip.findViewById(R.id.btn_dialog_tip_read));
            assertTrue(!tip.isShowing());
            // Each nextStarted call takes one intent, so each round sees the start its own tap
            // caused.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
    }

    @Test
    public void noticesCloseAndFirstBackWarns() throws Exception {
        MainActivity home = openHome(loggedInUser("张三"));
        click(home, R.id.iv_main_close);
        assertEquals(View.GONE, home.findViewById(R.id.rl_main_bank_tip).getVisibility());
        click(home, R.id.iv_home_cancel);
        assertEquals(View.GONE, home.findViewById(R.id.ll_home_tip).getVisibility());
        // onKeyDown is called directly; the first back press only shows the warning toast and
        // leaves home open.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!home.isFinishing());
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        Store.User user = loggedInUser("张三");
        MainActivity home = openHome(user);
        click(home, R.id.tv_main_exit);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the exit.
        click(dialog.getButton(Dialog.BUTTON_POSITIVE));
        // The logout request clears the token in the store, and then the app empties the saved
        // session.
        waitFor(() -> user.tokenName == null);
        waitFor(() -> WzhSpUtil.getSp().getString("usersInfo", "").isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loginFromAnotherInstallSendsBackToLogin() throws Exception {
        Store.User user = loggedInUser("张三");
        // Built by hand to keep the controller for the pause and resume below.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // The new user's wallet reads 0 once the first reply is in.
        waitFor(() -> text(home, R.id.tv_bx_wallet).equals("0"));
        // A token that no longer matches this install's makes the next request fail, as a login on
        // another install would.
        user.tokenName = "another-install";
        // Resuming makes the screen ask again, and that reply reports the expiry.
        controller.pause().resume();
        waitForToast("登录过期或者账号在别处登录");
        waitFor(() -> MainApp.sUsersInfo == null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void profileShowsUserLinkAndCopiesIt() throws Exception {
        Store.User user = loggedInUser("张三");
        // These statuses drive the role and status labels checked below.
        user.authStatus = "2";
        user.loginStatus = "1";
        MyMsgActivity profile = open(MyMsgActivity.class);
        waitFor(() -> profile.findViewById(R.id.tv_msg_link) != null && !text(profile, R.id.tv_msg_link).isEmpty());
        assertEquals("张三", text(profile, R.id.tv_msg_name));
        assertEquals("成员", text(profile, R.id.tv_msg_role));
        assertEquals("活跃", text(profile, R.id.tv_msg_status));
        String link = text(profile, R.id.tv_msg_link);
        // The link ends in the user's phone as a query parameter.
        assertTrue(link.endsWith("?phone=" + user.phone));
        // The image view next to the link must have a drawable set.
        assertNotNull(((ImageView) profile.findViewById(R.id.iv_msg_ewm)).getDrawable());
        click(profile, R.id.tv_msg_copy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy tap puts exactly the shown link on the clipboard.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
