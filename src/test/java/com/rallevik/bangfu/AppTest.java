/*
 * Gives every screen test one shared backend, a fresh session and helpers that act the way a
 * user's taps do. The first test starts the backend on a port the system picks and points the
 * app's base URL system property at it. The backend and its Store then serve all later tests, so
 * data from earlier tests stays behind and helpers always make fresh phone numbers. Each test
 * starts with no user in memory and ends by draining the main looper and undoing any Outage.
 * Replies are handled on the main looper, so after any step that sends a request a test must use
 * waitFor, which idles the looper and polls its condition.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import backend.Outage;
import backend.StubBackend;
import backend.Store;

/**
 * Base of the job tests: the backend stand-in on a free 127.0.0.1 port with the app's base URL
 * pointed at it, a logged-in user when a job needs one, and the waits a user's taps need.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static and set once, so one server and one Store serve every test of the run; no test may
     * count on an empty store.
     */
    private static StubBackend sBackend;
    /**
     * Counts the numbers handed out; it only grows, so no two users of a run share a phone.
     */
    private static int sPhones;

    @Before
    public void startBackend() {
        // Port 0 lets the system choose a free port, which port() reads back to build the URL.
        if (sBackend == null) {
            sBackend = StubBackend.start(0);
            System.setProperty("bangfu.baseUrl", "http://127.0.0.1:" + sBackend.port() + "/bf2.0");
        }
        // A new install: no user in memory from an earlier test.
        MainApp.sUsersInfo = null;
    }

    @After
    public void idle() {
        // Runs whatever the test left queued on the main thread before the outage is undone, so
        // the next test starts with normal replies and no pending callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        Outage.restore(sBackend);
    }

    protected static StubBackend backend() {
        return sBackend;
    }

    protected static Store store() {
        return sBackend.store();
    }

    /** A phone number no user has yet. */
    protected static String newPhone() {
        // Example: the first call gives "13900000001", which is the prefix 139 and then the
        // counter padded to eight digits, eleven characters in all.
        return String.format("139%08d", ++sPhones);
    }

    /** The text the app sends for a password (what res/raw/sha1's b64_sha1 gives). */
    protected static String b64Sha1(String password) throws Exception {
        // SHA-1 of the UTF-8 bytes is 20 bytes, which standard Base64 turns into 28 characters
        // ending in one '='.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(password.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(digest);
    }

    /** A registered user with the password "secret1". */
    protected static Store.User newUser(String trueName) throws Exception {
        return store().addUser(newPhone(), b64Sha1("secret1"), trueName, null);
    }

    /** A user logged in on this install, as LoginActivity leaves one. */
    protected static Store.User loggedInUser(String trueName) throws Exception {
        Store.User user = newUser(trueName);
        // The store keeps this install's token as the user's current one, so the backend accepts
        // the app's requests; changing it later makes the session look taken over.
        user.tokenName = MainApp.getToken();
        // The session is built from what the store holds now, written with Gson and read back with
        // the app's own parser, so the saved preference and MainApp.sUsersInfo carry the same
        // data.
        String json = new Gson().toJson(store().userInfo(user));
        WzhSpUtil.putSp("usersInfo", json);
        MainApp.sUsersInfo = WzhGson.fromJson(json, UsersInfo.class);
        return user;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume; requests sent along the way
        // are only answered through waitFor.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Lets replies arrive until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time. Each round idles the main looper so delivered replies
        // run, then tests the condition, then sleeps 20 ms so the backend thread can answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (holds(condition)) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is rethrown unchecked so callers need not declare it.
                throw new RuntimeException(e);
            }
        }
        // Reached only when 10 s pass without the condition holding.
        fail("timed out");
    }

    /** A condition on views that are not there yet does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            // Only a NullPointerException counts as "not yet"; any other exception from the
            // condition leaves waitFor at once.
            return condition.getAsBoolean();
        } catch (NullPointerException notYetShown) {
            return false;
        }
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, and its null value before any toast never equals the
        // text.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The screen started last, or null. */
    protected static Intent nextStarted() {
        // Each call takes the next queued intent, so two calls give two different starts, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A pull down on a list: the spinner shows and the layout's refresh listener runs. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener sits in a private field, so reflection reaches it; setRefreshing(true)
        // alone only shows the spinner and never calls the listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (Butterknife drops a second tap until it has). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        // An id that is not in the current layout gives null, and the click then throws a
        // NullPointerException.
        click(screen.findViewById(id));
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
