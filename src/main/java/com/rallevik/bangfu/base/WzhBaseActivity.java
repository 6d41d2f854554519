/*
 * Base screen: onCreate forces portrait, inflates a shared toolbar layout, registers the activity
 * with AppManager, places a WzhLoadPagerView in the content area and calls loadHttpData.
 * Subclasses supply the title, the success view, data loading and click handling. The pager asks
 * loadHttpDataResult for the outcome, where null counts as success, and builds the success view
 * through createSuccessView, ButterKnife binding and initView. notifyUpdateUi asks the pager to
 * redraw through a main-thread handler, and onResume retries after an error or empty result.
 * Helpers cover stored login data, SMS codes, an upload token, and a manually driven set of
 * loading, empty and error views.
 */
package com.rallevik.bangfu.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.activity.LoginActivity;
import com.rallevik.bangfu.domain.QnTokenInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.AppManager;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhLoadPagerView.LoadTaskResult;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class WzhBaseActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {

    protected abstract void createOptionsMenu(Menu menu);

    /**
     * These four values are the states that showLoadView accepts.
     */
    protected static final int LOADING = 1;
    protected static final int LOADING_EMPTY = 2;
    protected static final int LOADING_ERROR = 3;
    protected static final int LOADING_SUCCESS = 4;
    private Toolbar tl_base_toolbar;
    private TextView tv_base_center_title;

    /**
     * Returns the most recently created or resumed screen, set in onCreate and onResume.
     */
    public static WzhBaseActivity getWzhBaseActivity() {
        return sWzhBaseActivity;
    }

    private static WzhBaseActivity sWzhBaseActivity;
    private static final int UPDATE_UI = 1;
    private ActionBar mActionBar;
    private WzhLoadPagerView mWzhLoadPagerView;
    private LoadTaskResult mLoadTaskResult;
    private LinearLayout ll_base_content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {//切换竖屏显示手机
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_base);
        // Set here and again in onResume, so it names the screen in front.
        sWzhBaseActivity = this;
        // Registering here lets cleanUserMsg close this screen through finishActivities.
        AppManager.getInstance().addActivity(this);
        
        tl_base_toolbar = findViewById(R.id.tl_base_toolbar);
        ll_base_content = findViewById(R.id.ll_base_content);
        tv_base_center_title = findViewById(R.id.tv_base_center_title);
        setSupportActionBar(tl_base_toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);  //显示Toolbar返回按钮
        // initTitle runs before the action bar title is copied from the toolbar, so a title set on
        // the toolbar there becomes the action bar title.
        initTitle(tl_base_toolbar);
        mActionBar.setTitle(tl_base_toolbar.getTitle());
        tl_base_toolbar.setOnMenuItemClickListener(mOnMenuItemClickListener);
        tl_base_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Bridges the pager's callbacks to this activity's abstract methods; a reload request
        // simply calls loadHttpData again.
        mWzhLoadPagerView = new WzhLoadPagerView(this) {

            @Override
            protected View createSuccessPager() {
                return WzhBaseActivity.this.createSuccessPager();
            }

            @Override
            protected void reloadData() {
                loadHttpData();
            }

            @Override
            protected LoadTaskResult loadData() {
                // The result is kept so onResume can tell whether the last load ended in error or
                // empty.
                mLoadTaskResult = loadHttpDataResult();
                if (mLoadTaskResult == null) {
                    mLoadTaskResult = LoadTaskResult.SUCCESS;
                }
                return mLoadTaskResult;
            }
        };
        ll_base_content.addView(mWzhLoadPagerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Called last in onCreate, so the toolbar and pager already exist when a subclass starts
        // loading.
        loadHttpData();
    }

    protected abstract void loadHttpData();

    protected abstract void initTitle(Toolbar toolBar);

    /**
     * Created while the activity is constructed, so it handles messages on the main thread and
     * notifyUpdateUi can be called from any thread.
     */
    private Handler mUpdateUiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_UI:
                    if (mWzhLoadPagerView != null) {
                        mWzhLoadPagerView.showUi();
                    }
                    break;
            }
        }
    };

    protected void setCenterTitle(String centerTitle) {
        if (centerTitle != null) {
            // Blanking the toolbar title leaves only the centred TextView showing; a null title
            // keeps the standard one.
            tl_base_toolbar.setTitle("");
            tv_base_center_title.setVisibility(View.VISIBLE);
            tv_base_center_title.setText(centerTitle);
        }
    }

    protected void hideBackMenu() {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }

    }

    protected void changeBackMenuImg(int imgIds) {
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(imgIds);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        createOptionsMenu(menu);
        return true;
    }

    /**
     * 告知UI更新数据
     */
    protected void notifyUpdateUi() {
        // Posting a message instead of calling showUi directly keeps the view change on the main
        // thread.
        mUpdateUiHandler.sendEmptyMessage(UPDATE_UI);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sWzhBaseActivity = this;
        // Only an earlier ERROR or EMPTY result triggers a retry: the pager's status is reset to
        // UN_LOADING, its view is redrawn and the data is requested again.
        if (mWzhLoadPagerView != null && mLoadTaskResult != null) {//适应(错误,空)页面处理
            if (mLoadTaskResult == LoadTaskResult.ERROR || mLoadTaskResult == LoadTaskResult.EMPTY) {
                mWzhLoadPagerView.mPagerStatus = WzhLoadPagerView.UN_LOADING;
                mWzhLoadPagerView.showSafePager();
                loadHttpData();
            }
        }
    }

    protected abstract LoadTaskResult loadHttpDataResult();

    /**
     * 界面初始化操作
     */
    protected abstract void initView();

    /**
     * 创建显示成功视图
     */
    protected abstract View createSuccessView();

    private View createSuccessPager() {
        View successView = createSuccessView();
        // Binding must come before initView so that the subclass's bound fields refer to views
        // inside the success view when initView runs.
        ButterKnife.bind(this, successView);
        initView();
        return successView;
    }

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    /**
     * 处理点击事件(避免多次setOnClickListener())
     */
    protected abstract void handleClick(View v);

    @Override
    public abstract void onTextChanged(CharSequence s, int start, int before, int count);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops showUi from running on a destroyed screen.
        if (mUpdateUiHandler != null) {
            mUpdateUiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 检查加载数据(默认返回成功)
     */
    protected LoadTaskResult checkLoadData(Object obj) {
        // A null object gives ERROR, an empty list EMPTY, a list of 3 SUCCESS, and any non-list
        // object SUCCESS.
        LoadTaskResult loadTaskResult;
        if (obj == null) {
            loadTaskResult = LoadTaskResult.ERROR;
        } else {
            if (obj instanceof List) {
                List list = (List) obj;
                loadTaskResult = list.size() == 0 ? LoadTaskResult.EMPTY : LoadTaskResult.SUCCESS;
            } else {
                loadTaskResult = LoadTaskResult.SUCCESS;
            }
        }
        return loadTaskResult;
    }

    //创建进入动画
    protected void bottomInActivity() {
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_top_out);
    }

    //创建退出动画
    protected void bottomOutActivity() {
        overridePendingTransition(R.anim.slide_top_out, R.anim.slide_bottom_out);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    protected abstract void toolbarMenuItemClick(MenuItem item);

    protected void saveUserInfo(UsersInfo usersInfo) {
        // The in-memory user and the JSON stored under "usersInfo" are written together;
        // cleanUserMsg clears both.
        MainApp.sUsersInfo = usersInfo;
        String usersInfoMsg = WzhGson.toJson(usersInfo);
        WzhSpUtil.putSp("usersInfo", usersInfoMsg);
    }

    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Every item click is forwarded and reported as handled.
            toolbarMenuItemClick(item);
            return true;
        }
    };

    public void cleanUserMsg() {
        // The login screen is started first, then the tracked activities are finished and the
        // stored user is cleared.
        WzhUIUtil.startActivity(LoginActivity.class);
        AppManager.getInstance().finishActivities();
        MainApp.sUsersInfo = null;
        WzhSpUtil.removeSp("usersInfo");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is closed after the default back handling runs.
        WzhUIUtil.closeKeyboard(this);
    }

    protected void getSmsCode(String phone, String smsType, Button btnCode) {
        // Nothing is sent unless phoneError rejects nothing; on success the button runs a
        // 60-second countdown, and on error nothing happens.
        if (!WzhToolUtil.phoneError(phone)) {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("type", smsType);
            WzhWaitDialog.showDialog(this);
            WzhOkHttpClient.wzhPost(HttpUrl.SMS_CODE, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                @Override
                public void successJson(Object json) {
                    WzhToolUtil.sendCountDownTimeVcode(60, btnCode, "获取验证码");
                }

                @Override
                public void errorJson() {

                }
            }));
        }
    }

    private View mLoadView;
    private View mEmptyView;
    private View mErrorView;

    /**
     * Stacks the loading, empty and error views over the container; it must be called before
     * showLoadView, which does nothing while they are null.
     */
    protected void addLoadView(FrameLayout fl_container) {
        mLoadView = WzhUIUtil.getContentView(this, R.layout.loading_page_loading);
        mEmptyView = WzhUIUtil.getContentView(this, R.layout.loading_page_empty);
        mErrorView = WzhUIUtil.getContentView(this, R.layout.loading_page_error);
        fl_container.addView(mLoadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fl_container.addView(mEmptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        fl_container.addView(mErrorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    protected View getErrorView() {
        return mErrorView;
    }

    protected View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Makes one of the four views visible according to currentShow: LOADING_EMPTY shows only the
     * empty view, and any other number hides all four. successView must not be null.
     */
    protected void showLoadView(int currentShow, View successView) {
        if (mLoadView != null && mEmptyView != null && mEmptyView != null) {
            mLoadView.setVisibility(currentShow == LOADING ? View.VISIBLE : View.GONE);
            // 控制空显示
            mEmptyView.setVisibility(currentShow == LOADING_EMPTY ? View.VISIBLE : View.GONE);
            // 控制错误显示
            mErrorView.setVisibility(currentShow == LOADING_ERROR ? View.VISIBLE : View.GONE);
            // 控制成功显示
            successView.setVisibility(currentShow == LOADING_SUCCESS ? View.VISIBLE : View.GONE);
        }
    }


    protected void getQnToken() {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // The request needs the user id and the session token, so it is skipped when WzhParameter
        // rejects the current user.
        if (!WzhParameter.isUserError(usersInfo)) {
            Map<String, String> map = new HashMap<>();
            map.put("userId", usersInfo.id);
            map.put("tokenName", MainApp.getToken());
            WzhOkHttpClient.wzhPost(HttpUrl.GET_UP_TOKEN, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                @Override
                public void successJson(Object json) {
                    // The cast holds because QnTokenInfo.class is handed to WzhJsonCallback; the
                    // token is stored as JSON under "qnTokenInfo".
                    QnTokenInfo qnTokenInfo = (QnTokenInfo) json;
                    String qnTokenInfoStr = WzhGson.toJson(qnTokenInfo);
                    WzhSpUtil.putSp("qnTokenInfo", qnTokenInfoStr);
                }

                @Override
                public void errorJson() {

                }
            }, QnTokenInfo.class));
        }
    }
}
