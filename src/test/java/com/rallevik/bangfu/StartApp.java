/*
 * Runs the launch path once with nothing stored, so the printed class is what a fresh install
 * reaches; no assertion is made.
 */
package com.rallevik.bangfu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rallevik.bangfu.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * README's start example: starts the app as the launcher does, under Robolectric, lets the
 * splash screen's 3 s pass and prints the screen it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Less than 3 s of looper time would leave nothing started, and opened would then be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("opened: " + opened.getComponent().getClassName());
    }
}
