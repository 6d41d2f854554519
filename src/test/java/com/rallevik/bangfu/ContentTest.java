/*
 * Checks the mailbox, system announcements, help pages and feedback against the shared backend.
 * Each test seeds the Store, opens a screen, waits for its replies and then reads rows or views.
 * The paging tests select rows so the list draws its footer, and they move the main looper clock
 * forward so the delayed page update runs. Outage makes one endpoint fail and is undone before the
 * retry.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallevik.bangfu.activity.FeedbackActivity;
import com.rallevik.bangfu.activity.HelpGuideActivity;
import com.rallevik.bangfu.activity.MainActivity;
import com.rallevik.bangfu.activity.MyMailboxActivity;
import com.rallevik.bangfu.activity.SystemAnnouncementActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.List;

import backend.Outage;
import backend.Store;

/** Mailbox, system announcements, guides / rules / notices, feedback. */
public class ContentTest extends AppTest {

    @Test
    public void mailboxLoadsMoreWhenScrolledToTheEnd() throws Exception {
        Store.User user = loggedInUser("张三");
        for (int i = 1; i <= 12; i++) {
            store().addMessage(user.id, "消息" + i, "内容" + i);
        }
        // A message that belongs to another user must not show; if it did, the second page would
        // hold three rows instead of two and the count would miss 13.
        store().addMessage(newUser("李四").id, "别人的消息", "内容");
        MyMailboxActivity screen = open(MyMailboxActivity.class);
        // 11 rows are a first page of ten messages plus the footer; the list is null until the
        // content view replaces the loading one.
        waitFor(() -> screen.getLv_base() != null && screen.getLv_base().getCount() == 11);
        ListView list = screen.getLv_base();
        // The newest message comes first, so the twelfth one added sits at the top.
        assertEquals("消息12", rowTitle(list, 0));

        // Scrolling down draws the footer row, which asks for page 1; the adapter applies it 1 s on.
        list.setSelection(10);
        waitFor(() -> {
            // Each round moves the looper clock on by 1 s so the delayed update is applied; 13 is
            // all twelve messages plus the footer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return list.getCount() == 13;
        });
        // Selecting the last row scrolls it on screen, since rowText only reaches rows the list
        // has drawn.
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("消息1", rowTitle(list, 11));
        assertEquals("内容1", rowText(list, 11, R.id.tv_item_mailbox_content));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_load_no_more).getVisibility());
    }

    @Test
    public void mailboxShowsAFailedLoadAndRetriesAFailedPage() throws Exception {
        String messages = "/api/userApiController/getMessageList";
        Store.User user = loggedInUser("张三");
        for (int i = 1; i <= 12; i++) {
            store().addMessage(user.id, "消息" + i, "内容" + i);
        }
        // A reply with no list shows the error page; its reload button asks again.
        Outage.errorReply(backend(), messages);
        MyMailboxActivity screen = open(MyMailboxActivity.class);
        View reload = screen.findViewById(R.id.btn_reload_error_data);
        waitFor(reload::isShown);
        // Restored before the tap so the reload gets the real list.
        Outage.restore(backend());
        click(reload);
        waitFor(() -> screen.getLv_base() != null && screen.getLv_base().getCount() == 11);
        ListView list = screen.getLv_base();

        // A failed next page shows the footer's retry, which asks for the same page again.
        Outage.serverError(backend(), messages);
        list.setSelection(10);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return screen.findViewById(R.id.ll_load_fail).isShown();
        });
        Outage.restore(backend());
        // A tap on the fail footer asks for page 1 again.
        click(screen, R.id.ll_load_fail);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            return list.getCount() == 13;
        });
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        // Messages 2 and 1 in rows 10 and 11, with 13 rows in all, show that the retried page was
        // added once and in order.
        assertEquals("消息2", rowTitle(list, 10));
        assertEquals("消息1", rowTitle(list, 11));
    }

    @Test
    public void systemAnnouncementsListStaffContent() {
        // No user is logged in, so the announcements load without a session.
        SystemAnnouncementActivity screen = open(SystemAnnouncementActivity.class);
        waitFor(() -> screen.getLv_base() != null && screen.getLv_base().getCount() > 0);
        ListView list = screen.getLv_base();
        assertEquals(3, list.getCount());
        assertEquals("春节期间排单安排", rowTitle(list, 0));
        assertEquals("2018-02-01 10:00:00", rowText(list, 0, R.id.tv_item_mailbox_date));
        String content = rowText(list, 0, R.id.tv_item_mailbox_content);
        assertTrue(content.contains("暂停排单"));
        // The content carries HTML; the row shows its text with the markup removed, not raw tags.
        assertFalse(content.contains("<b>"));
    }

    @Test
    public void guideRuleAndNoticeTilesShowTheirOwnPages() throws Exception {
        loggedInUser("张三");
        MainActivity home = open(MainActivity.class);
        // The tiles exist only once the home content has come.
        waitFor(() -> home.findViewById(R.id.tv_main_guide) != null);
        int[] tiles = {R.id.tv_main_guide, R.id.tv_main_rule, R.id.tv_main_notice};
        String[] pages = {"<h3>操作指南</h3>", "<h3>规则制度</h3>", "<h3>注意事项</h3>"};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            // Robolectric records started activities without launching them, so the intent from
            // the tile is opened by hand.
            HelpGuideActivity screen = open(HelpGuideActivity.class, nextStarted());
            waitFor(() -> screen.findViewById(R.id.wv_help_guide) != null);
            ShadowWebView web = shadowOf((WebView) screen.findViewById(R.id.wv_help_guide));
            // Each page begins with its own heading, so a wrong extra on the intent would show the
            // wrong page.
            assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith(pages[i]));
        }
    }

    @Test
    public void guideKindWithoutPagesShowsEmptyPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpGuideActivity.class);
        // With helpType 3 the reply brings no page, so the empty view and its reload button show
        // and the web view is never added.
        HelpGuideActivity screen = open(HelpGuideActivity.class, intent.putExtra("helpType", 3));
        waitFor(() -> screen.findViewById(R.id.btn_reload_empty_data).isShown());
        assertEquals(null, screen.findViewById(R.id.wv_help_guide));
    }

    @Test
    public void feedbackSentWhenNotBlank() throws Exception {
        Store.User user = loggedInUser("张三");
        FeedbackActivity screen = open(FeedbackActivity.class);
        View send = screen.findViewById(R.id.btn_feedback_upload);
        assertFalse(send.isEnabled());
        // Spaces alone keep the button disabled, while text with spaces around it enables it, so
        // the text is judged after trimming.
        type(screen, R.id.et_feedback, "   ");
        assertFalse(send.isEnabled());
        type(screen, R.id.et_feedback, " 希望增加夜间模式 ");
        assertTrue(send.isEnabled());
        click(send);
        waitForToast("您的宝贵意见已提交");
        assertTrue(screen.isFinishing());
        List<Store.Idea> ideas = store().ideas(user.id);
        // One stored idea means the tap sent the feedback once.
        assertEquals(1, ideas.size());
    }

    private static String rowTitle(ListView list, int position) {
        return rowText(list, position, R.id.tv_item_mailbox_title);
    }

    /** The text of a view in a list row on screen. */
    private static String rowText(ListView list, int position, int id) {
        // getChildAt counts only drawn rows, so the position is taken relative to the first
        // visible one; a row off screen gives null and then a NullPointerException.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
