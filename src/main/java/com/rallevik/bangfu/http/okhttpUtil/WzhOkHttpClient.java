/*
 * Sends asynchronous POST requests to the backend through one shared OkHttpClient configured once
 * in the static block. wzhPost builds a URL-encoded form, while wzhPostFile and
 * wzhPostMultiImageAppendPath build multipart bodies with file parts; these three deliver results
 * through a WzhJsonCallback. wzhPostResultDataList instead uses its own Callback that parses the
 * entire response body with Gson into a given class and reports through the CallBack interface,
 * posting to the main thread. Every method returns as soon as the call is enqueued.
 */
package com.rallevik.bangfu.http.okhttpUtil;

import android.text.TextUtils;

import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class WzhOkHttpClient {

    /**
     * Shared by every method, so all requests reuse one connection pool and the same timeouts.
     */
    private static OkHttpClient sOkHttpClient;
    /**
     * Seconds, applied separately to connecting, reading and writing, so one phase may wait up to
     * two minutes before failing.
     */
    private static final long TIME_OUT = 120;
    private static final String RESULT_CODE = "resultCode";
    private static final int OTHER_LOGIN = 1005;//在其他地方登录
    /**
     * Every File part sent by wzhPostFile is labelled with this type, whatever the file actually
     * contains.
     */
    private static final MediaType FILE_TYPE = MediaType.parse("image/jpg");

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.readTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIME_OUT, TimeUnit.SECONDS);
        builder.followRedirects(true);
        sOkHttpClient = builder.build();
    }

    /**
     * okhttp3 Post请求，不含文件
     * @param url 连接
     * @param maps 请求的参数Map提交
     * @param jsonCallback JsonCallback返回结果回调
     * */
    public static void wzhPost(String url, Map<String, String> maps, WzhJsonCallback jsonCallback) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty map still sends a request, with an empty form body.
        if(maps!=null && !maps.isEmpty()) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
            System.out.println(maps);
        }
        FormBody formBody = builder.build();
        Request request = new Request.Builder().url(url).post(formBody).build();
        // enqueue runs the call on OkHttp's threads; jsonCallback then moves the result to the
        // main thread.
        sOkHttpClient.newCall(request).enqueue(jsonCallback);
    }

    /**
     * okhttp3 Post请求，含文件形式（Object键值对），
     * @param url 连接
     * @param maps 请求的参数Map提交，含文件new File(path)
     * @param jsonCallback JsonCallback返回结果回调
     * */
    public static void wzhPostFile(String url, Map<String, Object> maps, WzhJsonCallback jsonCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Unlike wzhPost, a null or empty map sends nothing, so jsonCallback is never called.
        if(maps!=null && !maps.isEmpty()) {
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                // File values become file parts named after the file; every other value is cast to
                // String, so a value of another type throws ClassCastException before any request
                // is enqueued.
                if(entry.getValue() instanceof File){
                    builder.addFormDataPart(entry.getKey(), ((File) entry.getValue()).getName(), RequestBody.create(FILE_TYPE,(File)entry.getValue()));
                }else {
                    builder.addFormDataPart(entry.getKey(), (String) entry.getValue());
                }
                System.out.println(entry.getKey() + ":" + entry.getValue());
            }
            MultipartBody multipartBody = builder.build();
            Request request = new Request.Builder().url(url).post(multipartBody).build();
            sOkHttpClient.newCall(request).enqueue(jsonCallback);
        }
    }


    /**
     * orig is the raw response body and result is that same body parsed by Gson into the requested
     * class.
     */
    public interface CallBack{
        void onSuccessResponse(String orig, Object result);
        void onFail();
    }

    /**
     * Post请求，将整个返回的json解析为clazz对象
     */
    public static void wzhPostResultDataList(String url, Map<String, String> maps, final Class<?> clazz,
                                   final CallBack callBack) {
        FormBody.Builder builder=new FormBody.Builder();
        System.out.println("url:" + url);
        if(maps!=null && !maps.isEmpty()) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                builder.add(entry.getKey(),entry.getValue());
                System.out.println(entry.toString());
            }
        }
        FormBody  formBody=builder.build();
        Request request=new Request.Builder().url(url).post(formBody).build();
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Without a callBack, network failures are dropped silently.
                if(callBack!=null){
                    WzhUIUtil.postMainThread(new Runnable() {
                        @Override
                        public void run() {
                            WzhWaitDialog.hideDialog();
                            callBack.onFail();
                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The wait dialog is hidden as soon as any response arrives, before its status or
                // body is checked.
                WzhUIUtil.postMainThread(new Runnable() {
                    @Override
                    public void run() {
                        WzhWaitDialog.hideDialog();
                    }
                });
                // A non-2xx status is handled as a failure; a missing callBack or clazz ends the
                // request with no callback. The response is closed either way.
                if(response!=null&&response.isSuccessful()){
                    if(callBack!=null&&clazz!=null){
                        // Read here, on OkHttp's thread; the body can be read only once, so json
                        // is reused for both parsing steps below.
                        final String json = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has(RESULT_CODE)) {
                                // The 1005 check runs on this network thread and does not stop the
                                // flow: onSuccessResponse is still called afterwards.
                                if (jsonObject.optInt(RESULT_CODE) == OTHER_LOGIN) {
                                    WzhBaseActivity wzhBaseActivity = WzhBaseActivity.getWzhBaseActivity();
                                    WzhWaitDialog.hideDialog();
                                    //可能有的页面不是登录状态,也在这里请求数据
                                    if (wzhBaseActivity != null) {
                                        WzhUIUtil.showSafeToast("登录过期或者账号在别处登录");
                                        wzhBaseActivity.cleanUserMsg();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON only skips the 1005 check; Gson parsing and
                            // onSuccessResponse still follow.
                            e.printStackTrace();
                        }
                        // Gson maps the entire envelope, not just resultData, so for
                        // {"resultCode":0,"resultData":[...]} clazz has to model the envelope
                        // itself to reach the data.
                        final Object result= WzhGson.fromJson(json,clazz);
                        WzhUIUtil.postMainThread(new Runnable() {
                            @Override
                            public void run() {
                                System.out.println("json:" + json);
                                callBack.onSuccessResponse(json,result);
                            }
                        });
                    }
                } else {
                    // A 404, for example, becomes IOException("HTTP 404"), which hides the dialog
                    // and calls onFail on the main thread.
                    onFailure(call, new IOException("HTTP " + response.code()));
                }
                response.close();
            }
        });
    }

    /**
     * Post请求，上传图片，并添加其他数据
     */
    public static void wzhPostMultiImageAppendPath(String url, Map<String, String> map, List<String> imagePaths,
                                       String name, WzhJsonCallback wzhJsonCallback) {
        // A null url sends nothing and wzhJsonCallback is never invoked.
        if (url != null) {
            MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
            multipartBodyBuilder.setType(MultipartBody.FORM);
            StringBuffer s = new StringBuffer(url);
            final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
            final MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
            if (map != null) {
                s.append('?');
                // 表单键值队
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Empty or null values are left out of the body entirely rather than sent as
                    // empty fields.
                    if (!TextUtils.isEmpty(value))
                        multipartBodyBuilder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\"")
                                , RequestBody.create(null, value));
                    if (s.charAt(s.length() - 1) != '?') {
                        s.append('&');
                    }
                    s.append(key).append('=').append(value);
                }
            }
            if (imagePaths != null) {
                for (String path : imagePaths) {
                    s.append("&").append(path);
                    if (!TextUtils.isEmpty(path)) {
                        // The type is PNG unless the path contains ".jpg" anywhere, so photo.jpeg
                        // is sent as image/png with the name upload.png.
                        MediaType mediaType = MEDIA_TYPE_PNG;
                        String fileName = "upload.png";
                        // 图片值
                        if (path.contains(".jpg")) {
                            mediaType = MEDIA_TYPE_JPG;
                            fileName = "upload.jpg";
                        }
                        // Every image goes under the same field name with a fixed filename, so
                        // several images arrive as repeated parts sharing one key.
                        multipartBodyBuilder.addPart(Headers.of("Content-Disposition", "form-data;" +
                                        "name=\"" + name + "\";filename" + "=\"" + fileName+ "\"")
                                , RequestBody.create(mediaType, new File(path)));
                    }
                }
            }
            MultipartBody multipartBody = multipartBodyBuilder.build();
            Request request = new Request.Builder().url(url).post(multipartBody).build();
            sOkHttpClient.newCall(request).enqueue(wzhJsonCallback);
        }
    }

}
