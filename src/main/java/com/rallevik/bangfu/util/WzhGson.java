/*
 * Thin Gson wrappers that return null instead of calling Gson when the input is null or empty.
 */
package com.rallevik.bangfu.util;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * gson util
 */
public class WzhGson {

    /**只解析json的gson*/
    @SuppressWarnings("unchecked")
	public static <T> T fromJson(String json,Class<?> clazz){
        // A new Gson is built on every call and no instance is shared.
        Gson gson = new Gson();
        if(!TextUtils.isEmpty(json)&&clazz!=null){
            // The cast to T is unchecked. If T does not match clazz, the ClassCastException
            // appears where the caller assigns the result.
            return (T) gson.fromJson(json, clazz);
        }else{
            return null;
        }

    }

    /**gson解析成字符串*/
    public static String toJson(Object obj){
        Gson gson = new Gson();
        if (obj != null){
            return gson.toJson(obj);
        }else {
            return null;
        }
    }


}
