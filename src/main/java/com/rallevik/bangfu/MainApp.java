/*
 * Holds process-wide statics that are set once in onCreate and read by the rest of the app through
 * static getters: a main-thread Handler, the main thread's id, the application Context and the
 * logged-in user. Every getter returns null or 0 until onCreate has run.
 */
package com.rallevik.bangfu;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.util.parameter.InstallationUtil;

public class MainApp extends Application {
    private static Handler sHandler;
    private static Thread sThread;
    private static long sMainThreadId;
    private static Context sContext;
    public static UsersInfo sUsersInfo;//登陆的用户信息

    @Override
    public void onCreate() {
        super.onCreate();
        // 主线程的Handler
        sHandler = new Handler();
        sThread = new Thread();
        // Process.myTid returns the kernel thread id, which differs from Thread.getId, so compare
        // this value only with other Process.myTid results.
        sMainThreadId = Process.myTid();//获得当前线程id
        sContext = this;
    }


    /**
     * 获得handler
     **/
    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * 获得thread
     **/
    public static Thread getThread() {
        return sThread;
    }

    /**
     * 获得mainThreadId
     **/
    public static long getMainThreadId() {
        return sMainThreadId;
    }

    /**
     * 上下文对象 全局唯一 整个程序周期只启动一次 在这里获得更为方便
     * 且不需要传参获取或者在当前页获得后传入其他界面破坏可读性
     */
    public static Context getContext() {
        return sContext;
    }


    public static String getToken() {
        return InstallationUtil.id(sContext);
    }
}
