/*
 * Runs the order flows end to end. Give-help orders (charges) and get-help orders (fetches) are
 * made in the Store or through the screens, and the Store pairs them into deals. Tests then check
 * records, deal details, wallets, statistics and referral lists. Matching depends on the open
 * orders of the whole run, so matchLeftovers first gives every unmatched order a partner. logIn
 * also sets the pay password that pay() types into each confirmation dialog. Lists are read by
 * laying them out by hand with laidOut and collecting each row's visible texts with rows and
 * texts.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rallevik.bangfu.activity.BalanceCountActivity;
import com.rallevik.bangfu.activity.DirectDynamicActivity;
import com.rallevik.bangfu.activity.GetHelpActivity;
import com.rallevik.bangfu.activity.GiveHelpActivity;
import com.rallevik.bangfu.activity.HelpRecordActivity;
import com.rallevik.bangfu.activity.HelpRecordDetailActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.MainWalletActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.OrderApi;
import backend.Outage;
import backend.Store;

/** Give help, get help, records and deals, wallets, statistics, referral activity. */
public class OrderTest extends AppTest {

    /**
     * The pay password in plain text; logIn stores its hash and pay types it into the dialog.
     */
    private static final String PAY = "pay123";

    /** Earlier tests may leave open orders: a partner for each, so matching starts afresh. */
    @Before
    public void matchLeftovers() throws Exception {
        // Iterates a copy because adding partner orders grows the store's list, and iterating that
        // list itself would throw ConcurrentModificationException.
        for (OrderApi.Order order : new ArrayList<>(store().orders.orders)) {
            // Example: a charge of 2000 with 1000 matched leaves 1000 open and gets a 1000 fetch
            // from a new user.
            int open = order.total - order.matched;
            if (open > 0 && order.charge) {
                // Source "1" draws from the principal wallet, as the get-help and ledger tests
                // show.
                store().orders.addFetch(newUser("对方"), "1", open);
            } else if (open > 0) {
                // An open fetch gets a charge for the same open amount.
                store().orders.addCharge(newUser("对方"), open);
            }
        }
    }

    @Test
    public void giveHelpIsMatchedWithAnOpenGetHelp() throws Exception {
        Store.User seller = withCard(newUser("李四"));
        seller.principalWallet = 2000;
        // The open fetch that the give-help order made through the screen is paired with.
        store().orders.addFetch(seller, "1", 2000);
        Store.User payer = logIn(newUser("张三"));
        GiveHelpActivity screen = open(GiveHelpActivity.class);
        assertEquals("提供帮助", screen.getSupportActionBar().getTitle().toString());
        type(screen, R.id.et_give_help_money, "2000");
        click(screen, R.id.btn_give_help_upload);
        // The pay dialog's title is checked before the password is typed and confirmed.
        pay("提供帮助记录", PAY);
        waitForToast("申请提供帮助成功");
        assertTrue(screen.isFinishing());
        OrderApi.Order order = orders(payer).get(0);
        assertEquals(2000, order.total);
        assertEquals("3", order.status);
        OrderApi.Deal deal = store().orders.deals(order).get(0);
        assertEquals(seller.id, deal.sellerId);
        // Matching also sends each side a message, and the seller's message names the payer.
        assertEquals("匹配成功", store().messages(payer.id).get(0).title);
        assertTrue(store().messages(seller.id).get(0).content.contains("张三"));
    }

    @Test
    public void giveHelpChecksTheAmount() throws Exception {
        logIn(newUser("张三"));
        GiveHelpActivity screen = open(GiveHelpActivity.class);
        type(screen, R.id.et_give_help_money, "500");
        click(screen, R.id.btn_give_help_upload);
        // Below the allowed range; the check runs before any dialog opens.
        assertEquals("金额只能1000-50000", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_give_help_money, "3500");
        click(screen, R.id.btn_give_help_upload);
        // In range but not a multiple of 1000.
        assertEquals("金额只能1000的整数倍", ShadowToast.getTextOfLatestToast());
        // No pay dialog opened for either rejected amount.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void getHelpDrawsFromTheWalletAndIsMatched() throws Exception {
        Store.User payer = newUser("张三");
        // An open charge for the new fetch to be paired with.
        store().orders.addCharge(payer, 1000);
        Store.User seller = withCard(newUser("李四"));
        seller.principalWallet = 5000;
        logIn(seller);
        GetHelpActivity screen = open(GetHelpActivity.class);
        // The wallet line shows the 5000 set before logIn.
        assertEquals("本息钱包:5000", text(screen, R.id.tv_get_help_bx));
        type(screen, R.id.et_get_help_money, "1000");
        click(screen, R.id.btn_get_help);
        pay("支付密码", PAY);
        waitForToast("申请提供帮助成功");
        assertTrue(screen.isFinishing());
        // The wallet is drawn down when the fetch is made: 5000 − 1000 = 4000.
        assertEquals(4000, seller.principalWallet);
        OrderApi.Order order = orders(seller).get(0);
        // Source "1" marks a draw from the principal wallet.
        assertEquals("1", order.source);
        // The deal's userId is the payer, the party on the charge side.
        assertEquals(payer.id, store().orders.deals(order).get(0).userId);
    }

    @Test
    public void getHelpRefusesMoreThanTheWalletHolds() throws Exception {
        Store.User seller = newUser("李四");
        seller.principalWallet = 1000;
        logIn(seller);
        GetHelpActivity screen = open(GetHelpActivity.class);
        type(screen, R.id.et_get_help_money, "2000");
        click(screen, R.id.btn_get_help);
        assertEquals("金额不能大于本息钱包", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpRecordsShowDealsAndInterest() throws Exception {
        Store.User payer = newUser("张三");
        Store.User seller = withCard(newUser("李四"));
        seller.principalWallet = 2000;
        // A 1000 charge, matched and settled with deal status "2", the same status a receiver's
        // confirmation leaves.
        OrderApi.Order done = store().orders.addCharge(payer, 1000);
        store().orders.addFetch(seller, "1", 1000);
        store().orders.settle(store().orders.deals(done).get(0), "2");
        // A 2000 charge of which only 1000 gets matched, so it stays partly open.
        OrderApi.Order open = store().orders.addCharge(payer, 2000);
        store().orders.addFetch(seller, "1", 1000);

        logIn(payer);
        List<String> rows = records(1);
        // Two records, each expanded: the open charge with its one deal, and the settled charge
        // with its deal and an interest row.
        assertEquals(5, rows.size());
        // The newest record comes first.
        assertTrue(rows.get(0).startsWith(open.orderNo + " ￥2000 已匹配首款"));
        assertTrue(rows.get(1).startsWith("打M给李四 ￥1000 待打M"));
        assertTrue(rows.get(2).startsWith(done.orderNo + " ￥1000 待解冻"));
        // Interest is 1.2% of 1000, which gives 12.
        assertTrue(rows.get(2).contains("利息:12"));
        assertTrue(rows.get(3).startsWith("打M给李四 ￥1000 已完成"));
        assertTrue(rows.get(4).startsWith("利息1.2% ￥12"));

        logIn(seller);
        rows = records(2);
        // The seller sees two fetch records, each with its one deal.
        assertEquals(4, rows.size());
        assertTrue(rows.get(0).contains("￥1000 已匹配"));
        assertTrue(rows.get(1).contains("￥1000 待收M"));
        assertTrue(rows.get(2).contains("￥1000 已完成"));
    }

    @Test
    public void helpRecordsShowAFailedLoadAndReload() throws Exception {
        Store.User payer = logIn(newUser("张三"));
        OrderApi.Order open = store().orders.addCharge(payer, 1000);
        // Only the charge-list endpoint fails, so the error page shows with its reload button.
        Outage.errorReply(backend(), "/api/orderApiController/getChargeList");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpRecordActivity.class);
        HelpRecordActivity screen = open(HelpRecordActivity.class, intent.putExtra("helpRecordType", 1));
        View reload = screen.findViewById(R.id.btn_reload_error_data);
        waitFor(reload::isShown);
        Outage.restore(backend());
        click(reload);
        // shown waits for the list, which exists only after the reloaded reply.
        ExpandableListView list = shown(screen, R.id.elv_help_record);
        assertTrue(rows(list).get(0).startsWith(open.orderNo + " ￥1000"));
    }

    @Test
    public void maturedGiveHelpGoesIntoThePrincipalWallet() throws Exception {
        Store.User payer = newUser("张三");
        // A 2000 charge paired with two 1000 fetches, so its record has two deals.
        store().orders.addCharge(payer, 2000);
        store().orders.addFetch(withCard(newUser("王五")), "1", 1000);
        store().orders.addFetch(withCard(newUser("赵六")), "1", 1000);
        // A later 1000 charge, matched and settled, which is the matured one.
        OrderApi.Order order = store().orders.addCharge(payer, 1000);
        store().orders.addFetch(withCard(newUser("李四")), "1", 1000);
        store().orders.settle(store().orders.deals(order).get(0), "2");
        logIn(payer);
        // Built by hand with no record-type extra, to keep the controller for pause and resume.
        ActivityController<HelpRecordActivity> records = Robolectric.buildActivity(HelpRecordActivity.class).setup();
        ExpandableListView list = shown(records.get(), R.id.elv_help_record);
        waitFor(() -> laidOut(list) > 0);
        // Group 0 is the newer, settled record; group 1 is the 2000 one.
        list.expandGroup(0);
        list.expandGroup(1);
        // Laid out again so the expanded children exist as child views.
        laidOut(list);
        // A deal's detail opened and closed first: the dialogs then belong on the record list.
        click(list.getChildAt(1).findViewById(R.id.ll_help_record));
        // Pausing the list, then setting up and destroying the detail screen, is the same as
        // leaving for it and coming back.
        records.pause();
        Robolectric.buildActivity(HelpRecordDetailActivity.class, nextStarted()).setup().pause().stop().destroy();
        // Kept so the wait can tell when the reply after resume has replaced the groups.
        Object shownRecord = list.getExpandableListAdapter().getGroup(0);
        records.resume();
        // 6 rows: group 0 with its deal and interest row, and group 1 with its two deals.
        waitFor(() -> list.getExpandableListAdapter().getGroup(0) != shownRecord && laidOut(list) == 6);
        // Child 0 is the header of group 0, where the add-to-wallet view sits.
        View addWallet = list.getChildAt(0).findViewById(R.id.tv_item_record_add_wallet);
        assertEquals(View.VISIBLE, addWallet.getVisibility());
        click(addWallet);
        pay("加入钱包", PAY);
        waitForToast("已加入钱包");
        // The matured record leaves the list, leaving one group with two deals, which is 3 rows.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals(3, laidOut(list));
        // Principal wallet: 0 + 1000 + 12 interest = 1012.
        assertEquals(1012, payer.principalWallet);

        MainActivity home = open(MainActivity.class);
        // Home shows the wallet from its own reply.
        assertEquals("1012", ((TextView) shown(home, R.id.tv_bx_wallet)).getText().toString());
    }

    @Test
    public void dealDetailCountsDownCopiesAndCalls() throws Exception {
        Store.User leader = newUser("王五");
        // Registered with the other user's phone as the last argument, which the detail shows as
        // the leader's phone.
        Store.User seller = withCard(store().addUser(newPhone(), b64Sha1("secret1"), "李四", leader.phone));
        seller.principalWallet = 1000;
        Store.User payer = newUser("张三");
        OrderApi.Order charge = store().orders.addCharge(payer, 1000);
        store().orders.addFetch(seller, "1", 1000);
        // The deal was created 5 s ago, so the countdown reads 23 h 59 min 55 s and starts with 23
        // hours.
        store().orders.deals(charge).get(0).createDate = ago(5);
        logIn(payer);
        HelpRecordDetailActivity screen = openDeal(1);
        assertEquals("收M人：李四", text(screen, R.id.tv_help_sk_name));
        assertEquals("领导人电话：" + leader.phone, text(screen, R.id.tv_help_sk_leader_phone));
        assertTrue(text(screen, R.id.tv_upload_down_time).startsWith("还剩：23时"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_help_upload).getVisibility());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy tap puts one field of the seller's card on the clipboard: the name, the card
        // number, then the alipay field.
        click(screen, R.id.tv_help_khm_copy);
        assertEquals("李四", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.tv_help_bank_number_copy);
        assertEquals(seller.bankCard.cardNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.tv_help_zfb_copy);
        assertEquals(seller.bankCard.alipay, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.tv_help_sk_leader_phone);
        // The leader-phone tap starts a dial intent, not a call.
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + leader.phone, call.getDataString());
    }

    @Test
    public void receiverConfirmsAPaidDeal() throws Exception {
        Store.User payer = newUser("张三");
        OrderApi.Order charge = store().orders.addCharge(payer, 1000);
        Store.User seller = withCard(newUser("李四"));
        seller.principalWallet = 1000;
        OrderApi.Order fetch = store().orders.addFetch(seller, "1", 1000);
        OrderApi.Deal deal = store().orders.deals(charge).get(0);
        // Status "1" with a pay time set: the deal waits for the receiver's confirmation.
        deal.status = "1";
        // Here the countdown runs from the pay time, so 5 s ago leaves 23 h.
        deal.payTime = ago(5);
        logIn(seller);
        HelpRecordDetailActivity screen = openDeal(2);
        assertEquals("付M人：张三", text(screen, R.id.tv_help_sk_name));
        assertTrue(text(screen, R.id.tv_upload_down_time).startsWith("还剩：23时"));
        assertTrue(screen.findViewById(R.id.tv_upload_down_time).isShown());
        click(screen, R.id.btn_help_already_revceiver);
        pay("确认收M", PAY);
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
        // The detail screen finishes with this result code for the screen that opened it.
        assertEquals(WzhParameter.HELP_RECORD_STATUS_CODE, shadowOf(screen).getResultCode());
        // Confirmation settles the deal and moves both orders to their next status.
        assertEquals("2", deal.status);
        assertEquals("4", charge.status);
        assertEquals("3", fetch.status);
    }

    @Test
    public void receiverReportsADealUnpaidAfter24Hours() throws Exception {
        Store.User payer = newUser("张三");
        OrderApi.Order charge = store().orders.addCharge(payer, 1000);
        Store.User seller = withCard(newUser("李四"));
        seller.principalWallet = 1000;
        store().orders.addFetch(seller, "1", 1000);
        OrderApi.Deal deal = store().orders.deals(charge).get(0);
        // 25 hours is past the 24-hour window, so confirming is hidden and only the not-received
        // report is offered.
        deal.createDate = ago(25 * 3600);
        logIn(seller);
        HelpRecordDetailActivity screen = openDeal(2);
        assertEquals(View.GONE, screen.findViewById(R.id.btn_help_already_revceiver).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.btn_help_no_receiver).getVisibility());
        click(screen, R.id.btn_help_no_receiver);
        pay("未收M", PAY);
        waitForToast("提交成功");
        assertEquals("-1", deal.status);
        assertEquals("3", charge.status);
    }

    @Test
    public void walletLedgersListTheMoves() throws Exception {
        Store.User user = withCard(newUser("张三"));
        OrderApi.Order charge = store().orders.addCharge(user, 1000);
        store().orders.addFetch(withCard(newUser("李四")), "1", 1000);
        store().orders.settle(store().orders.deals(charge).get(0), "2");
        // Moves the settled 1000 plus its 12 interest into the principal wallet, which writes the
        // one ledger entry checked below.
        store().orders.toPrincipalWallet(user, charge);
        user.dynamicWallet = 3000;
        // Source "2" draws from the dynamic wallet: 3000 − 1000 = 2000.
        store().orders.addFetch(user, "2", 1000);
        logIn(user);

        // walletType 1 opens the principal wallet and 2 the dynamic one.
        MainWalletActivity principal = open(MainWalletActivity.class, wallet(1));
        List<String> rows = rows(shown(principal, R.id.lv_base));
        assertEquals("1012", text(principal, R.id.tv_base_wallet));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).startsWith("+1012.0 "));
        assertTrue(rows.get(0).contains("提供帮助本息"));

        MainWalletActivity dynamic = open(MainWalletActivity.class, wallet(2));
        rows = rows(shown(dynamic, R.id.lv_base));
        assertEquals("2000", text(dynamic, R.id.tv_base_wallet));
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).contains("得到帮助 -1000.0"));

        // The same row shown again for an entry sent with no type shows no amount.
        for (OrderApi.Entry entry : store().orders.ledger) {
            if (entry.userId.equals(user.id)) {
                entry.types = null;
            }
        }
        ListView list = shown(principal, R.id.lv_base);
        // The pull reloads the list with the changed entries.
        pull(shown(principal, R.id.srl_base));
        // The row no longer shows the amount.
        waitFor(() -> !rows(list).get(0).contains("1012.0"));
    }

    @Test
    public void balanceStatisticsCountTheLast60Days() throws Exception {
        logIn(newUser("张三"));
        // Read before adding orders, because the totals include orders left by earlier tests.
        List<String> before = rows(shown(open(BalanceCountActivity.class), R.id.lv_base));
        store().orders.addCharge(newUser("李四"), 3000);
        // 61 days old, outside the 60-day window, so it counts in neither total.
        store().orders.addCharge(newUser("王五"), 5000).createDate = ago(61 * 24 * 3600);
        List<String> after = rows(shown(open(BalanceCountActivity.class), R.id.lv_base));
        // Row 0 is the give-help total and row 2 the unmatched give-help total; both grow by the
        // new 3000 only.
        assertEquals(amount(before.get(0), "提供帮助总额") + 3000, amount(after.get(0), "提供帮助总额"));
        assertEquals(amount(before.get(2), "待匹配提供帮助") + 3000, amount(after.get(2), "待匹配提供帮助"));
        // Row 1 is unchanged by either new charge.
        assertEquals(before.get(1), after.get(1));
    }

    @Test
    public void directReferralActivityFiltersByTypeAndStatus() throws Exception {
        Store.User leader = logIn(newUser("王五"));
        // Both are registered with the leader's phone, so they are the leader's direct referrals;
        // the user made below is not.
        Store.User first = store().addUser(newPhone(), b64Sha1("secret1"), "张三", leader.phone);
        Store.User second = store().addUser(newPhone(), b64Sha1("secret1"), "李四", leader.phone);
        Store.User other = newUser("赵六");
        other.principalWallet = 2000;
        // This 2000 fetch pairs with the second referral's 2000 charge.
        store().orders.addFetch(other, "1", 2000);
        store().orders.addCharge(second, 2000);
        // The first referral's charge has nothing left to pair with, so it stays open.
        OrderApi.Order open = store().orders.addCharge(first, 1000);
        first.principalWallet = 1000;
        OrderApi.Order fetch = store().orders.addFetch(first, "1", 1000);

        // The first load fails, so the error view inside the content frame shows.
        Outage.errorReply(backend(), "/api/userApiController/getMyTuiDynamic");
        DirectDynamicActivity screen = open(DirectDynamicActivity.class);
        View reload = screen.findViewById(R.id.fl_direct_content).findViewById(R.id.btn_reload_error_data);
        waitFor(reload::isShown);
        Outage.restore(backend());
        click(reload);
        ListView list = screen.findViewById(R.id.lv_base);
        List<String> rows = rows(list);
        // By default the referrals' give-help orders are listed, the open one first.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith(open.orderNo + " 张三"));
        assertTrue(rows.get(1).contains("李四"));

        click(screen, R.id.ll_direct_status);
        // Picks the second entry of the status filter popup.
        choose(1);
        assertEquals("待匹配", text(screen, R.id.tv_direct_status));
        waitFor(() -> laidOut(list) == 1);
        assertTrue(rows(list).get(0).startsWith(open.orderNo + " 张三"));

        // Switching the help type lists fetch orders and resets the status filter to all.
        click(screen, R.id.ll_direct_help);
        choose(1);
        assertEquals("全部状态", text(screen, R.id.tv_direct_status));
        waitFor(() -> rows(list).get(0).startsWith(fetch.orderNo));
        // Only the first referral's fetch is listed.
        assertEquals(1, rows(list).size());
    }

    /** Logs the user in on this install with the pay password PAY and the wallets as they are. */
    private static Store.User logIn(Store.User user) throws Exception {
        // Stored as the hash the app sends for the pay password.
        user.passwordFetch = b64Sha1(PAY);
        user.tokenName = MainApp.getToken();
        // Wallets and statuses are copied into the session now, so a screen that reads the session
        // shows the values set before this call.
        String json = new Gson().toJson(store().userInfo(user));
        WzhSpUtil.putSp("usersInfo", json);
        MainApp.sUsersInfo = WzhGson.fromJson(json, UsersInfo.class);
        return user;
    }

    private static Store.User withCard(Store.User user) {
        Store.BankCard card = new Store.BankCard();
        card.name = user.trueName;
        card.bankName = "工商银行";
        // Built from the phone, so each user's card number and alipay field differ.
        card.cardNo = "6222" + user.phone;
        card.branchName = "北京分行";
        card.alipay = user.phone;
        user.bankCard = card;
        return user;
    }

    private static Intent wallet(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), MainWalletActivity.class).putExtra("walletType", type);
    }

    private static List<OrderApi.Order> orders(Store.User user) {
        List<OrderApi.Order> list = new ArrayList<>();
        for (OrderApi.Order order : store().orders.orders) {
            // Kept in store order, so get(0) is the user's first order.
            if (order.userId.equals(user.id)) {
                list.add(order);
            }
        }
        return list;
    }

    /** A time the given seconds ago (a countdown shows 0 in the very second it starts). */
    private static String ago(long seconds) {
        // Example: ago(5) is five seconds before now, and ago(25 * 3600) is 90000 s, or 25 hours,
        // before now.
        long time = System.currentTimeMillis() - seconds * 1000;
        // Formatted as yyyy-MM-dd HH:mm:ss in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** Types the pay password into the open dialog with this title and taps OK. */
    private static void pay(String title, String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder();
        // Gathers every visible text of the dialog, each followed by a space, so the title must be
        // the first text.
        texts(dialog.getWindow().getDecorView(), shown);
        // The gathered texts become the failure message.
        assertTrue(shown.toString(), shown.toString().startsWith(title + " "));
        ((EditText) dialog.findViewById(R.id.et_dialog_pwd)).setText(password);
        // The positive button sends the typed password.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Taps an entry of the open filter popup. */
    private static void choose(int position) {
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_pop_select);
        // An item click with no view; the position alone picks the option.
        options.performItemClick(null, position, position);
        // Runs the filter's work on the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The help-record list of a type with every group opened, a text line per row. */
    private static List<String> records(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpRecordActivity.class);
        HelpRecordActivity screen = open(HelpRecordActivity.class, intent.putExtra("helpRecordType", type));
        ExpandableListView list = shown(screen, R.id.elv_help_record);
        // Waits for the first reply so the groups exist before they are expanded.
        waitFor(() -> laidOut(list) > 0);
        // Expands every group, from last to first; rows lays the list out again so the children
        // appear.
        for (int i = list.getExpandableListAdapter().getGroupCount() - 1; i >= 0; i--) {
            list.expandGroup(i);
        }
        return rows(list);
    }

    /** Opens the first deal of the first record in the list of a type, as a tap on it does. */
    private static HelpRecordDetailActivity openDeal(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpRecordActivity.class);
        HelpRecordActivity screen = open(HelpRecordActivity.class, intent.putExtra("helpRecordType", type));
        ExpandableListView list = shown(screen, R.id.elv_help_record);
        waitFor(() -> laidOut(list) > 0);
        // Only group 0 is opened, so child 1 is its first deal and child 0 the group row.
        list.expandGroup(0);
        laidOut(list);
        click(list.getChildAt(1).findViewById(R.id.ll_help_record));
        // The click's intent is read from the record screen and opened by hand.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        return open(HelpRecordDetailActivity.class, detail);
    }

    /** A view of the screen once the screen's content has come (with its first reply). */
    private static <T extends View> T shown(Activity screen, int id) {
        // The view appears only once the first reply has replaced the loading view.
        waitFor(() -> screen.findViewById(id) != null);
        return screen.findViewById(id);
    }

    /** Lays the list out as a frame would and returns how many rows it shows. */
    private static int laidOut(AbsListView list) {
        // An explicit measure and layout at 1080 by 4000 pixels makes the list create its row
        // views; the height fits every row these tests show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount();
    }

    /** The rows a list shows once its reply is in: the visible texts of each row, space-separated. */
    private static List<String> rows(ListView list) {
        // Waits until the adapter holds more than its footers and rows are laid out.
        waitFor(() -> list.getCount() > list.getFooterViewsCount() && laidOut(list) > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Headers and footers, such as the load-more row, are skipped by their view type.
            if (list.getAdapter().getItemViewType(list.getFirstVisiblePosition() + i)
                    != AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER) {
                StringBuilder row = new StringBuilder();
                texts(list.getChildAt(i), row);
                // Trimmed, so the space after the last text is gone.
                rows.add(row.toString().trim());
            }
        }
        return rows;
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view and all of its children add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and edit fields are TextViews too, so their text is included.
            out.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static int amount(String row, String name) {
        assertTrue(row, row.startsWith(name + " ￥"));
        // Skips the name, its space and the ￥ sign. For "提供帮助总额 ￥3000" the name is 6 characters,
        // so parsing starts at index 8 and gives 3000.
        return Integer.parseInt(row.substring(name.length() + 2));
    }
}
