/*
 * Reads and writes string values in the app-private preferences file named by SP_NAME through
 * MainApp's context, so callers need no Context of their own.
 */
package com.rallevik.bangfu.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallevik.bangfu.MainApp;

/**
 * SharedPreferences工具类, 使用应用的上下文
 */
public class WzhSpUtil {

    /**配置文件名*/
    private static final String SP_NAME = "config";

    /**获取SharedPreferences*/
    public static SharedPreferences getSp() {
        return MainApp.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**保存字符串, 立即写入*/
    public static void putSp(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the file is saved; its
        // boolean result is ignored.
        getSp().edit().putString(key, value).commit();
    }

    /**删除保存的值*/
    public static void removeSp(String key) {
        getSp().edit().remove(key).commit();
    }
}
