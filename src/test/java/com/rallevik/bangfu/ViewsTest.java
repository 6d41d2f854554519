/*
 * Checks the app's shared widgets and helpers on their own under Robolectric: the text-with-line
 * view reading its size and colour from attributes, the quick bar answering a touch, the wait
 * dialog keeping one instance, and the fragment helper after cleanup.
 */
package com.rallevik.bangfu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.rallevik.bangfu.activity.LoginActivity;
import com.rallevik.bangfu.util.WzhFragmentUtil;
import com.rallevik.bangfu.view.WzhQuickBarView;
import com.rallevik.bangfu.view.WzhTextWithLineView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The shared views and helpers the screens use. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    @After
    public void idle() {
        // Runs what the test left on the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textWithLineTakesItsSizeAndWhiteFromTheLayout() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.withLineTextSize, "20sp")
                .addAttribute(R.attr.withLineTextColor, "#ffffff")
                .build();
        TextView text = new WzhTextWithLineView(screen, attrs).findViewById(R.id.tv_with_line_text);
        // At xhdpi the density is 2, so 20sp from the attributes becomes 40 pixels.
        assertEquals(40f, text.getTextSize(), 0.01f);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
    }

    @Test
    public void quickBarDrawsAndTakesATouchBeforeItsFirstDraw() {
        WzhQuickBarView bar = new WzhQuickBarView(Robolectric.buildActivity(Activity.class).setup().get());
        // The view must not be marked as skipping its own drawing.
        assertFalse(bar.willNotDraw());
        String[] word = new String[1];
        bar.setOnWordChangerListener(w -> word[0] = w);
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(560, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 40, 560);
        long now = SystemClock.uptimeMillis();
        // The bar was measured and laid out but never drawn, and a touch at y 70 of its 560 must
        // still resolve to a word.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 70, 0));
        assertEquals("B", word[0]);
    }

    @Test
    public void oneWaitDialogAtATimeAndFragmentsAfterCleanUp() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WzhWaitDialog.showDialog(screen);
        Dialog first = ShadowDialog.getLatestDialog();
        // A second show while one dialog is up must not leave an extra dialog behind that
        // hideDialog misses.
        WzhWaitDialog.showDialog(screen);
        WzhWaitDialog.hideDialog();
        // hideDialog closes the first dialog shown, so only one is ever tracked.
        assertFalse(first.isShowing());

        WzhFragmentUtil.cleanAllFragment();
        // After cleanAllFragment, createFragment(0) gives null.
        assertNull(WzhFragmentUtil.createFragment(0));
    }
}
