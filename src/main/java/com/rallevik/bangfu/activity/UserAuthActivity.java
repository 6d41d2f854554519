/*
 * Collects a real name, an ID number and exactly two images, then submits an identity verification
 * request. The upload button is enabled only while both trimmed text fields are non-empty, the
 * image picker result replaces mSourcePath, and tapping a grid item removes that image. On upload
 * the ID format and image count are checked, the images are compressed on a worker thread, and
 * then they are uploaded one after the other with a token read from shared preferences. The first
 * upload's hash is carried into the second, and both hashes go with the text fields to the auth
 * endpoint. On a failed upload a new token is requested and the wait dialog is hidden.
 */
package com.rallevik.bangfu.activity;

import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.adaper.MultiImgAdapter;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.QnTokenInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen content comes from createSuccessView, and the base class then calls initView, handleClick
 * and onTextChanged through the bindings.
 */
public class UserAuthActivity extends WzhBaseActivity {

    @BindView(R.id.et_auth_name)
    TextInputEditText etAuthName;
    @BindView(R.id.til_auth_name)
    TextInputLayout tilAuthName;
    @BindView(R.id.et_auth_id)
    TextInputEditText etAuthId;
    @BindView(R.id.til_auth_id)
    TextInputLayout tilAuthId;
    @BindView(R.id.iv_auth_img)
    ImageView ivAuthImg;
    @BindView(R.id.btn_auth_upload)
    Button btnAuthUpload;
    @BindView(R.id.gv_auth_img)
    GridView gvAuthImg;

    /**
     * Serves as the picker's selection limit, the minimum count checked in userAuth and the limit
     * passed to moveAddImg. The upload chain reads exactly indices 0 and 1 of the compressed
     * paths, so it depends on this value being 2.
     */
    private final int MAX_IMG_COUNT = 2;

    /**
     * Picked image paths. onActivityResult replaces this reference outright, so the adapter has to
     * be handed the new list through setAdapterData each time.
     */
    private ArrayList<String> mSourcePath = new ArrayList<>();
    /**
     * Filled by compressMultiImgs on the worker thread and read by index in the two upload methods
     * once compression has finished.
     */
    private List<String> mCompressSelectPath = new ArrayList<>();
    private MultiImgAdapter mMultiImgAdapter;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("认证");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    /**
     * No network request is made: notifyUpdateUi is called at once so that the page moves straight
     * to its content view.
     */
    @Override
    protected void loadHttpData() {
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_user_auth);
    }

    @Override
    protected void initView() {
        // The item listener removes entries from whatever list mSourcePath refers to at click
        // time, so it still works after onActivityResult swaps the list.
        mMultiImgAdapter = new MultiImgAdapter(mSourcePath, gvAuthImg);
        gvAuthImg.setAdapter(mMultiImgAdapter);
        gvAuthImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mSourcePath directly, so grid order must match list order.
                // For example, with two images, tapping the second removes index 1 and leaves one,
                // and moveAddImg then sees 1 of a possible 2.
                mSourcePath.remove(position);
                mMultiImgAdapter.setAdapterData(mSourcePath);
                WzhUIUtil.moveAddImg(mSourcePath, ivAuthImg, MAX_IMG_COUNT);
            }
        });
    }

    @OnClick({R.id.iv_auth_img, R.id.btn_auth_upload})
    @Override
    protected void handleClick(View view) {
        // The keyboard is closed before either action, so it does not cover the picker or the wait
        // dialog.
        WzhUIUtil.closeKeyboard(this);
        switch (view.getId()) {
            case R.id.iv_auth_img:
                // SHOW_IMAGE_CODE must match the check in onActivityResult.
                WzhUIUtil.showSelectMultiImgs(this, MAX_IMG_COUNT, mSourcePath, WzhParameter.SHOW_IMAGE_CODE);
                break;
            case R.id.btn_auth_upload:
                userAuth();
                break;
        }
    }

    /**
     * Checks run in order: user, ID format, image count. Each failure returns before the wait
     * dialog is shown. The name is not checked here; only the button enabling in onTextChanged
     * keeps it from being empty.
     */
    private void userAuth() {
        final UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo)) return;
        String id = WzhUIUtil.etTextWithTrim(etAuthId);
        if (!WzhToolUtil.isIdentity(id)) {
            WzhUIUtil.showSafeToast("身份证格式有误");
            return;
        }
        if (mSourcePath.size() < MAX_IMG_COUNT) {
            WzhUIUtil.showSafeToast("请选择图片");
            return;
        }
        WzhWaitDialog.showDialog(this);
        // Compression runs off the UI thread. The upload starts back on the UI thread, and only
        // after compression has returned.
        new Thread() {
            @Override
            public void run() {
                WzhUIUtil.compressMultiImgs(mSourcePath, mCompressSelectPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadQnFirstImg(usersInfo);
                    }
                });
            }
        }.start();
    }

    /**
     * The UploadManager is built with the zone2 configuration. The token comes from the JSON
     * stored under "qnTokenInfo" in shared preferences, and the same manager and token are passed
     * on for the second image. A null key is given to put.
     */
    private void uploadQnFirstImg(final UsersInfo usersInfo) {
        //上传图片到七牛
        Configuration config = new Configuration.Builder()
                .zone(Zone.zone2)
                .build();
        final UploadManager uploadManager = new UploadManager(config);
        String qnTokenInfoStr = WzhSpUtil.getSp().getString("qnTokenInfo", "");
        QnTokenInfo qnTokenInfo = WzhGson.fromJson(qnTokenInfoStr, QnTokenInfo.class);
        final String tokenCode = qnTokenInfo.tokenCode;

        uploadManager.put(new File(mCompressSelectPath.get(0)), null, tokenCode,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The second upload starts only when the response carries a "hash". On
                        // failure getQnToken is called before the dialog is hidden, so the user
                        // can resubmit with a fresh token.
                        if (info.isOK()) {
                            if (response.has("hash")) {
                                final String firstHash = response.optString("hash");
                                uploadSecondImg(uploadManager, tokenCode, usersInfo, firstHash);
                            }
                        } else {
                            getQnToken();
                            WzhUIUtil.showSafeToast("请重新提交图片");
                            WzhWaitDialog.hideDialog();
                        }
                        // Key, info and response are printed after either branch.
                        System.out.println(key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
    }

    /**
     * Follows the same steps as the first upload. firstHash is passed through so that both hashes
     * reach uploadUserAuth in one call.
     */
    private void uploadSecondImg(UploadManager uploadManager, String tokenCode, final UsersInfo usersInfo, final String firstHash) {
        uploadManager.put(new File(mCompressSelectPath.get(1)), null, tokenCode,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            if (response.has("hash")) {
                                final String secondHash = response.optString("hash");
                                uploadUserAuth(usersInfo, firstHash, secondHash);
                            }
                        } else {
                            getQnToken();
                            WzhUIUtil.showSafeToast("请重新提交图片");
                            WzhWaitDialog.hideDialog();
                        }
                    }
                }, null);
    }

    /**
     * Name and ID are read again from the fields at submit time, so any edits made while uploading
     * are what gets sent. identifyFace gets the first image's hash and identifyBack the second's,
     * so the order in which images were selected decides which is which.
     */
    private void uploadUserAuth(UsersInfo usersInfo, String firstHash, String secondHash) {
        String name = WzhUIUtil.etTextWithTrim(etAuthName);
        String id = WzhUIUtil.etTextWithTrim(etAuthId);
        //上传服务器
        Map<String, Object> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        map.put("trueName", name);
        map.put("identifyCode", id);
        map.put("identifyFace", firstHash);
        map.put("identifyBack", secondHash);
        // On success a toast is shown, image files are deleted and the activity finishes.
        // errorJson does nothing, so the wait dialog is left to WzhJsonCallback.
        WzhOkHttpClient.wzhPostFile(HttpUrl.AUTH_APPLY, map, new WzhJsonCallback(
                new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object object) {
                        WzhUIUtil.showSafeToast("认证信息已提交");
                        //上传成功后删除剩余图片文件
                        WzhUIUtil.deleteAllImgFile();
                        finish();
                    }

                    @Override
                    public void errorJson() {

                    }
                }
        ));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with the request code used in handleClick and RESULT_OK are handled.
        // A cancelled pick leaves the previous selection as it was.
        if (requestCode == WzhParameter.SHOW_IMAGE_CODE && resultCode == RESULT_OK) {
            // The selection is replaced rather than appended to. The picker was given the current
            // list, so its result stands for the whole selection.
            mSourcePath = data.getStringArrayListExtra("select_result");
            gvAuthImg.setVisibility(View.VISIBLE);
            mMultiImgAdapter.setAdapterData(mSourcePath);
            WzhUIUtil.moveAddImg(mSourcePath, ivAuthImg, MAX_IMG_COUNT);
        }
    }

    @OnTextChanged({R.id.et_auth_name, R.id.et_auth_id})
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String name = WzhUIUtil.etTextWithTrim(etAuthName);
        String id = WzhUIUtil.etTextWithTrim(etAuthId);
        // Both trimmed values must be non-empty. For example, a name of "  " trims to empty and
        // keeps the button disabled.
        boolean enabled = !TextUtils.isEmpty(name) && !TextUtils.isEmpty(id);
        btnAuthUpload.setEnabled(enabled);
    }
}
