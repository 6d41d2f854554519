/*
 * Drives the team screens end to end against the test backend: each test seeds users and code logs
 * through store(), fixes the cached login where the setup changed it, opens a screen, and waits
 * for the asynchronous replies before checking the drawn views. The tests cover the team header
 * and its paged member list, activating a member, an error reply during refresh, long-press
 * copying, transferring codes, and filtering the code log. The helpers at the end find list rows
 * by their shown text. Rows are read only once they are laid out, so the scrolling and looper
 * idling in the tests are needed before each lookup.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rallevik.bangfu.activity.ActivationCodeListActivity;
import com.rallevik.bangfu.activity.MyTeamActivity;
import com.rallevik.bangfu.activity.TransferActivationActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.util.WzhGson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Outage;
import backend.Store;

/** My team, activating a member, copying member details, transferring codes, the code log. */
public class TeamTest extends AppTest {

    /**
     * Builds a team of twelve direct members plus one grandchild, so the header's team size (13)
     * differs from the direct count (12), and the list needs a second page.
     */
    @Test
    public void teamHeaderAndListLoadMorePastTen() throws Exception {
        // The boss only serves as the leader's referrer, whose phone the header shows.
        Store.User boss = newUser("赵六");
        Store.User leader = loggedInUser("王五");
        leader.tuiPhone = boss.phone;
        // Three codes on the leader makes the header read "我的激活码：3" and shows the transfer button.
        leader.codeNum = 3;
        List<Store.User> members = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            members.add(member(leader, "成员" + i));
        }
        // Locking the first member gives the header its one "已锁定" and makes its row status "已锁定",
        // even though its authStatus matches the unactivated member in the next test.
        members.get(0).loginStatus = "0";
        members.get(0).authStatus = "2";
        // A member of a member counts in the team size but not among the direct members, which is
        // why the header reads 13 against 12.
        member(members.get(1), "孙辈");
        // Without this, the app would keep the login copy made before codeNum and tuiPhone were
        // set above.
        refreshMe(leader);

        MyTeamActivity screen = open(MyTeamActivity.class);
        // The list view is looked up only after it exists, because the screen may build it after
        // open returns.
        waitFor(() -> screen.findViewById(R.id.lv_base) != null);
        ListView list = screen.findViewById(R.id.lv_base);
        waitFor(() -> list.getCount() == 12);
        assertEquals("[王五]", text(screen, R.id.tv_head_team_title));
        // The expected text is matched exactly, including the leading tab and the missing
        // separator before "活跃".
        assertEquals("\t团队规模：13, 直推：12活跃：0,已锁定：1", text(screen, R.id.tv_head_team_gm_zt));
        assertEquals("我的激活码：3", text(screen, R.id.tv_head_team_activation_number));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_team_transfer).getVisibility());
        assertEquals("电话：" + boss.phone, text(screen, R.id.tv_head_team_leader_phone));
        assertEquals(View.GONE, screen.findViewById(R.id.tv_head_team_no_zt).getVisibility());
        // row searches only drawn rows, so the first member is found while the list is still at
        // the top.
        View first = row(list, members.get(0).phone);
        assertEquals("姓名：成员1", text(first, R.id.tv_item_team_name));
        assertEquals("角色：成员", text(first, R.id.tv_item_team_role));
        assertEquals("已锁定", text(first, R.id.tv_item_team_status));
        assertEquals("注册时间：" + members.get(0).createDate, text(first, R.id.tv_item_team_date));

        // Scrolling to the end draws the footer, which asks for page 1; it is applied 1 s later.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> {
            // Each poll moves the main looper's clock on by one second, which lets the delayed
            // page-1 reply be applied; without it the count would stay at 12.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return list.getCount() == 14;
        });
        // Scrolling again after the new rows arrive draws the last member's row, which row() could
        // not find otherwise, and shows the no-more footer.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电话：" + members.get(11).phone, text(row(list, members.get(11).phone), R.id.tv_item_team_phone));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_load_no_more).getVisibility());
    }

    /**
     * Activating a member costs the leader one code, taking codeNum from 2 to 1, and turns the
     * member's status to "活跃".
     */
    @Test
    public void activateMemberSpendsCode() throws Exception {
        Store.User leader = loggedInUser("王五");
        leader.codeNum = 2;
        Store.User member = member(leader, "新人");
        // authStatus "2" is what makes the row read "未激活" and show the activate button.
        member.authStatus = "2";
        // The cached login is refreshed so the app sees the leader's two codes.
        refreshMe(leader);

        MyTeamActivity screen = open(MyTeamActivity.class);
        waitFor(() -> screen.findViewById(R.id.lv_base) != null);
        ListView list = screen.findViewById(R.id.lv_base);
        waitFor(() -> row(list, member.phone) != null);
        View activate = row(list, member.phone).findViewById(R.id.tv_item_team_activate);
        assertEquals("未激活", text(row(list, member.phone), R.id.tv_item_team_status));
        assertEquals(View.VISIBLE, activate.getVisibility());
        click(activate);
        // The status changes only after the backend replies, so the test waits for it rather than
        // asserting at once.
        waitFor(() -> "活跃".equals(text(row(list, member.phone), R.id.tv_item_team_status)));
        assertEquals(View.GONE, row(list, member.phone).findViewById(R.id.tv_item_team_activate).getVisibility());
        // The backend's own record is checked as well, not only the row, to show the activation
        // reached the store.
        assertEquals("1", member.loginStatus);
        assertEquals(1, leader.codeNum);
    }

    /**
     * After an error reply to the team list request, pulling to refresh must end the spinner and
     * leave the rows already shown.
     */
    @Test
    public void teamRefreshStopsWhenTheReplyHasNoList() throws Exception {
        Store.User member = member(loggedInUser("王五"), "新人");
        MyTeamActivity screen = open(MyTeamActivity.class);
        waitFor(() -> screen.findViewById(R.id.lv_base) != null);
        ListView list = screen.findViewById(R.id.lv_base);
        waitFor(() -> row(list, member.phone) != null);
        // From here on the team list request gets an error reply.
        Outage.errorReply(backend(), "/api/userApiController/getMyTuiList");
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srl_base);
        pull(refresh);
        // If the failed reply left the refresh running, this wait would never finish.
        waitFor(() -> !refresh.isRefreshing());
        // The member loaded before the error is still drawn, so the failed refresh did not clear
        // the list.
        assertTrue(row(list, member.phone) != null);
    }

    /**
     * A long press copies the whole shown text, label included, as "姓名：新人" and "电话：" plus the
     * phone.
     */
    @Test
    public void longPressCopiesMemberNameAndPhone() throws Exception {
        Store.User leader = loggedInUser("王五");
        Store.User member = member(leader, "新人");
        MyTeamActivity screen = open(MyTeamActivity.class);
        waitFor(() -> screen.findViewById(R.id.lv_base) != null);
        ListView list = screen.findViewById(R.id.lv_base);
        waitFor(() -> row(list, member.phone) != null);
        // The clipboard is read from the application context, where the screen's copy lands.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);

        assertTrue(row(list, member.phone).findViewById(R.id.tv_item_team_name).performLongClick());
        assertEquals("姓名：新人", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(row(list, member.phone).findViewById(R.id.tv_item_team_phone).performLongClick());
        assertEquals("电话：" + member.phone, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Idling runs whatever the long press posted to the main looper, so the "已复制" toast is
        // recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The leader transfers 3 of 5 codes: the leader keeps 2, the recipient gets 3 and a "收到激活码"
     * message, and the team header shows 2 once it gets the result.
     */
    @Test
    public void transferCodesUpdatesTeamHeader() throws Exception {
        Store.User leader = loggedInUser("王五");
        leader.codeNum = 5;
        // The pay password is stored in the hashed form the check compares against, while the test
        // types it in plain text below.
        leader.passwordFetch = b64Sha1("paypass1");
        Store.User friend = newUser("钱七");
        refreshMe(leader);

        MyTeamActivity team = open(MyTeamActivity.class);
        click(team, R.id.tv_team_transfer);
        Intent started = nextStarted();
        // The team screen passes the leader's code count, taken from the refreshed login, to the
        // transfer screen.
        assertEquals(5, started.getIntExtra("codeNum", 0));
        TransferActivationActivity screen = open(TransferActivationActivity.class, started);
        TextInputLayout phoneField = screen.findViewById(R.id.til_transfer_phone);
        type(screen, R.id.et_transfer_phone, friend.phone);
        // Typing the recipient's phone makes the screen look up the user, and the lookup's reply
        // shows the name in the field's hint.
        waitFor(() -> ("手机号码：(钱七)").equals(String.valueOf(phoneField.getHint())));
        type(screen, R.id.et_transfer_num, "3");
        type(screen, R.id.et_transfer_pwd, "paypass1");
        click(screen, R.id.btn_transfer);
        // The transfer reply is asynchronous, so the test waits for the success toast before
        // checking the stores.
        waitForToast("激活码转让成功");
        assertTrue(screen.isFinishing());
        assertEquals(2, leader.codeNum);
        assertEquals(3, friend.codeNum);
        assertEquals("收到激活码", store().messages(friend.id).get(0).title);

        ShadowActivity result = shadowOf(screen);
        // The two screens were opened separately, so the transfer screen's result is passed to the
        // team screen by hand; only then does its header update.
        shadowOf(team).receiveResult(started, result.getResultCode(), result.getResultIntent());
        assertEquals("我的激活码：2", text(team, R.id.tv_head_team_activation_number));
    }

    /**
     * The count is checked on the screen before any request: 0 is refused, and so is anything
     * above the 5 held, including a number past the int range.
     */
    @Test
    public void transferRefusesZeroOrMoreThanHeld() throws Exception {
        Store.User leader = loggedInUser("王五");
        leader.codeNum = 5;
        leader.passwordFetch = b64Sha1("paypass1");
        TransferActivationActivity screen = transferScreen(5, newUser("钱七").phone, "paypass1");
        type(screen, R.id.et_transfer_num, "0");
        click(screen, R.id.btn_transfer);
        assertEquals("转让激活码数量不能等于0", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_transfer_num, "6");
        click(screen, R.id.btn_transfer);
        assertEquals("转让激活码数量不能大于5", ShadowToast.getTextOfLatestToast());
        // The next expected toast has the same text as the last one, so the reset ensures the
        // assertion sees a new toast.
        ShadowToast.reset();
        // 99999999999 does not fit in an int; the screen still answers with the "more than held"
        // message rather than failing.
        type(screen, R.id.et_transfer_num, "99999999999");
        click(screen, R.id.btn_transfer);
        assertEquals("转让激活码数量不能大于5", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Menu items filter the code log: all of the leader's entries, activations only, or transfers
     * only. Another user's entry never shows.
     */
    @Test
    public void codeLogFiltersByMenu() throws Exception {
        Store.User leader = loggedInUser("王五");
        String friend = newPhone();
        String activated = newPhone();
        // Type "1" is a transfer of 3 codes to friend, and type "2" is an activation of activated.
        store().addCodeLog(leader, friend, 3, "1");
        store().addCodeLog(leader, activated, 1, "2");
        // This entry belongs to someone else, which is why "all" expects 2 rows and not 3.
        store().addCodeLog(newUser("别人"), newPhone(), 1, "2");

        ActivationCodeListActivity screen = open(ActivationCodeListActivity.class);
        waitFor(() -> screen.findViewById(R.id.lv_base) != null);
        ListView list = screen.findViewById(R.id.lv_base);
        waitFor(() -> list.getCount() == 2);
        menu(screen, R.id.menu_item_ac_activate);
        waitFor(() -> list.getCount() == 1);
        View row = row(list, activated);
        assertEquals("激活号码：", text(row, R.id.tv_item_ac_number_tip));
        // Activation rows rename the number label and hide the quantity, keeping its space.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.ll_item_ac_num).getVisibility());

        menu(screen, R.id.menu_item_ac_transfer);
        // The list reloads asynchronously, so the test waits for the transfer row before counting
        // the rows.
        waitFor(() -> row(list, friend) != null);
        assertEquals(1, list.getCount());
        row = row(list, friend);
        assertEquals("接收号码：", text(row, R.id.tv_item_ac_number_tip));
        assertEquals("3", text(row, R.id.tv_item_ac_num));

        menu(screen, R.id.menu_item_ac_all);
        // Back on "all", both of the leader's entries show again.
        waitFor(() -> list.getCount() == 2 && row(list, activated) != null);
    }

    /** A user registered with the leader's phone as referrer. */
    private static Store.User member(Store.User leader, String name) throws Exception {
        // Every member gets the same hashed password; only the phone, name and referrer differ.
        return store().addUser(newPhone(), b64Sha1("secret1"), name, leader.phone);
    }

    /** What the home screen's getMyDesc leaves in memory after the setup changed the user. */
    private static void refreshMe(Store.User user) {
        // Sending the store's user info through Gson JSON and back through WzhGson gives the same
        // UsersInfo object that parsing a reply would produce.
        MainApp.sUsersInfo = WzhGson.fromJson(new Gson().toJson(store().userInfo(user)), UsersInfo.class);
    }

    /** The transfer screen for a holder of codeNum codes, with recipient and pay password typed. */
    private static TransferActivationActivity transferScreen(int codeNum, String phone, String pwd) {
        // The transfer screen is opened directly with the code count, which skips the team screen;
        // the count field is left for each test to type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferActivationActivity.class);
        TransferActivationActivity screen = open(TransferActivationActivity.class, intent.putExtra("codeNum", codeNum));
        type(screen, R.id.et_transfer_phone, phone);
        type(screen, R.id.et_transfer_pwd, pwd);
        return screen;
    }

    /** Taps an item of the screen's toolbar menu. */
    private static void menu(Activity screen, int id) {
        Toolbar toolbar = screen.findViewById(R.id.tl_base_toolbar);
        // performIdentifierAction runs the item's handler as if it were tapped.
        toolbar.getMenu().performIdentifierAction(id, 0);
        // Idling runs the work the handler posted, such as starting the reload.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawn row of a list that shows this text (a phone), or null. */
    private static View row(ListView list, String shown) {
        // Only the children currently laid out are searched, so a row scrolled out of view gives
        // null.
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches any text that contains shown, ignoring case, so a phone
            // that appears inside another row's text would match that row too.
            list.getChildAt(i).findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        // Throws if the id is not in the row or is not a TextView, so a wrong id fails the test at
        // once.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
