/*
 * Handles responses in the backend's JSON envelope for OkHttp requests: the body is read on
 * OkHttp's thread, then parsed on the main thread. A resultCode of 0 hands resultData to
 * OnSuccessJson.successJson, either as its raw string or, when a Class is given, as a Gson-built
 * object. Code 1005 clears the stored user through the current WzhBaseActivity, and any other code
 * shows resultMessage and calls errorJson. Transport failures show a toast and call errorJson, and
 * most paths hide the shared WzhWaitDialog.
 */
package com.rallevik.bangfu.http.okhttpUtil;

import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WzhJsonCallback implements Callback {

    private final int NETWORK_ERROR = 500;//网络异常
    private final int DATA_NULL_ERROR = -1;//数据为空

    private final String RESULT_CODE = "resultCode";
    private final String RESULT_MESSAGE = "resultMessage";
    private final String RESULT_DATA = "resultData";
    private final int SUCCESS_CODE = 0;//成功状态码
    private static final int OTHER_LOGIN = 1005;//在其他地方登录

    private OnSuccessJson mOnSuccessJson;
    /**
     * When null, successJson receives resultData as a String instead of a parsed object.
     */
    private Class<?> mClass;

    public WzhJsonCallback(OnSuccessJson mOnSuccessJson, Class<?> mClass) {
        this.mOnSuccessJson = mOnSuccessJson;
        this.mClass = mClass;
    }

    public WzhJsonCallback(OnSuccessJson mOnSuccessJson) {
        this(mOnSuccessJson, null);
    }

    /**
     * The listener may be null, in which case outcomes only show toasts.
     */
    public interface OnSuccessJson{
        void successJson(Object obj);
        void errorJson();
    }

    @Override
    public void onFailure(final Call call, IOException e) {
        WzhUIUtil.showSafeToast("网络异常");
        e.printStackTrace();
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                if (mOnSuccessJson != null) {
                    mOnSuccessJson.errorJson();
                    WzhWaitDialog.hideDialog();
                }
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // ResponseBody.string() reads the whole body and closes it; it runs here because that
        // blocking read must stay off the main thread.
        final String result = response.body().string();
        WzhUIUtil.postMainThread(new Runnable() {
            @Override
            public void run() {
                handleResponse(result);
            }
        });
    }

    private void handleResponse(String result){
        // An empty body shows a toast but calls neither listener method.
        if (result == null || "".equals(result)) {
            WzhUIUtil.showSafeToast("网络异常");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            System.out.println("json:" + jsonObject.toString());

            if (jsonObject.has(RESULT_CODE)) {
                // optInt also accepts a numeric string, so {"resultCode":"0"} counts as success; a
                // body with no resultCode at all falls through with no callback.
                if (jsonObject.optInt(RESULT_CODE) == SUCCESS_CODE) {
                    if (jsonObject.has(RESULT_DATA) && mOnSuccessJson != null){
                        // For {"resultCode":0,"resultData":{"id":1}} with no Class this passes the
                        // string {"id":1}; a success without resultData reaches no callback.
                        String json = jsonObject.optString(RESULT_DATA);
                        WzhWaitDialog.hideDialog();
                        if (mClass == null) {//未传Class
                            mOnSuccessJson.successJson(json);
                        }else{
                            Object data = WzhGson.fromJson(json, mClass);
                            if (data != null) {
                                mOnSuccessJson.successJson(data);
                            }else{
                                WzhUIUtil.showSafeToast("转化错误:" + mClass);
                            }
                        }
                    }
                } else if (jsonObject.optInt(RESULT_CODE) == OTHER_LOGIN) {//在别处登陆
                    // May be null when no base activity is current, in which case the session is
                    // left as is and no toast appears.
                    WzhBaseActivity wzhBaseActivity = WzhBaseActivity.getWzhBaseActivity();
                    WzhWaitDialog.hideDialog();
                    //可能有的页面不是登录状态,也在这里请求数据
                    if (wzhBaseActivity != null) {
                        WzhUIUtil.showSafeToast("登录过期或者账号在别处登录");
                        wzhBaseActivity.cleanUserMsg();
                    }
                }else {
                    if (jsonObject.has(RESULT_MESSAGE)) {
                        String errorMsg = jsonObject.optString(RESULT_MESSAGE);
                        WzhUIUtil.showSafeToast(errorMsg);
                        WzhWaitDialog.hideDialog();
                    }
                    if (mOnSuccessJson != null) {
                        mOnSuccessJson.errorJson();
                        WzhWaitDialog.hideDialog();
                    }
                }

            }

        } catch (JSONException e) {
            // Malformed JSON hides the dialog and shows a toast, but errorJson is not called.
            e.printStackTrace();
            WzhWaitDialog.hideDialog();
            WzhUIUtil.showSafeToast("网络异常");
        }
    }
}
