/*
 * Provides a screen where a logged-in user types feedback and posts it to the server. The base
 * activity drives the lifecycle: loadHttpData makes no request, and createSuccessView supplies the
 * layout that the BindView fields are bound from. Each text change re-checks the trimmed input and
 * turns the upload button on or off, so a tap can only send non-empty text. The tap checks the
 * current user, builds the request map, shows a wait dialog and posts; on success it shows a toast
 * and closes the screen.
 */
package com.rallevik.bangfu.activity;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends WzhBaseActivity {

    @BindView(R.id.til_feedback)
    TextInputLayout tilFeedback;
    @BindView(R.id.et_feedback)
    TextInputEditText etFeedback;
    @BindView(R.id.btn_feedback_upload)
    Button btnFeedbackUpload;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle(getResources().getString(R.string.main_feedback));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        // No data has to be fetched for this form, so the screen goes straight to notifyUpdateUi
        // without any request.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        // The views in this layout are the ones the BindView ids above refer to.
        return WzhUIUtil.getContentView(this, R.layout.activity_feedback);
    }

    @Override
    protected void initView() {

    }

    @Override
    @OnClick({R.id.btn_feedback_upload})
    protected void handleClick(View v) {
        // The keyboard is closed before dispatch, so it is hidden whichever case runs.
        WzhUIUtil.closeKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_feedback_upload:
                uploadFeedback();
                break;
        }
    }

    private void uploadFeedback() {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // If isUserError rejects the current user, nothing is sent and no wait dialog is shown.
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        // No emptiness check is made here, because onTextChanged only enables the button while
        // this trimmed text is non-empty.
        String feedbackContent = WzhUIUtil.etTextWithTrim(etFeedback);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("userId", usersInfo.id);
        paramsMap.put("tokenName", MainApp.getToken());
        paramsMap.put("content", feedbackContent);

        // Success shows a toast and finishes the activity, while errorJson does nothing here.
        WzhWaitDialog.showDialog(this);
        WzhOkHttpClient.wzhPostFile(HttpUrl.SAVE_IDEA,
                paramsMap, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object data) {
                        WzhUIUtil.showSafeToast("您的宝贵意见已提交");
                        finish();
                    }

                    @Override
                    public void errorJson() {

                    }
                }));
    }

    @OnTextChanged(R.id.et_feedback)
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String feedbackContent = WzhUIUtil.etTextWithTrim(etFeedback);
        // Whitespace-only input counts as empty: "   " trims to "", so the button stays disabled.
        btnFeedbackUpload.setEnabled(!TextUtils.isEmpty(feedbackContent));
    }
}
