/*
 * Shows a full-screen splash with no title bar, then after three seconds opens the login screen
 * when no 'usersInfo' string is saved, or the main screen otherwise, and finishes itself. The
 * delayed task is posted on the app-wide handler and kept in mOpenNext, so onDestroy can cancel it
 * if the splash is left first.
 */
package com.rallevik.bangfu.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.WzhUIUtil;

public class SplashActivity extends AppCompatActivity {

    /**
     * Opens the next screen after the splash; removed when the splash is left before then.
     */
    private Runnable mOpenNext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注意：必须在setContentView()前调用  去掉AppCompatActivity的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去掉系统的状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        // 闪屏3秒
        MainApp.getHandler().postDelayed(mOpenNext = new Runnable() {
            @Override
            public void run() {
                // A missing key yields the empty default, so a first launch goes to login.
                String usersInfoMsg = WzhSpUtil.getSp().getString("usersInfo", "");
                if (TextUtils.isEmpty(usersInfoMsg)) {
                    WzhUIUtil.startActivity(LoginActivity.class);
                } else {
                    WzhUIUtil.startActivity(MainActivity.class);
                }
                finish();// 结束当前activity
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the posted task would still start the next screen after the user has
        // already left the splash.
        MainApp.getHandler().removeCallbacks(mOpenNext);
    }
}
