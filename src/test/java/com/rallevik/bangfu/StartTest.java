/*
 * Checks where the splash screen sends the user, depending on whether a user record is saved, and
 * the login screen's checks that run before any request. splashOpens builds the splash screen,
 * advances the main looper by 3 s and returns the class name of the activity that was started.
 * Routing tests put their data into shared preferences before calling it. The @After hook idles
 * the main looper so that tasks a test has posted still run before teardown.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.rallevik.bangfu.activity.LoginActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.SplashActivity;
import com.rallevik.bangfu.util.WzhSpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start-up routing and the login screen's own checks. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String splashOpens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // If no activity has started, getNextStartedActivity is null and this line throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void splashOpensLoginForNewInstall() {
        assertEquals(LoginActivity.class.getName(), splashOpens());
    }

    @Test
    public void splashOpensMainWhenUserStored() {
        // A saved "usersInfo" record with an id and a phone is enough to be routed to the main
        // screen.
        WzhSpUtil.putSp("usersInfo", "{\"id\":\"1\",\"phone\":\"13800000000\"}");
        assertEquals(MainActivity.class.getName(), splashOpens());
    }

    @Test
    public void splashLeftBeforeItsTimeOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash screen is left and destroyed before its 3 s; even after that time passes,
        // nothing may be started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginButtonNeedsBothFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen shows an empty toolbar title.
        assertEquals("", login.getSupportActionBar().getTitle().toString());
        Button button = login.findViewById(R.id.btn_login_login);
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800000000");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.et_login_password)).setText("  ");
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        assertTrue(button.isEnabled());
    }

    @Test
    public void rejectedPhoneShowsToastAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("12345");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("secret1");
        // "12345" is rejected locally with the phone_error toast, and no dialog appears.
        login.findViewById(R.id.btn_login_login).performClick();
        assertEquals(login.getString(R.string.phone_error), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
