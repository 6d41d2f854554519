/*
 * Shows one help guide page as HTML in a WebView. initTitle reads the "helpType" extra, which
 * defaults to 1, and sets the toolbar title from it. loadHttpData posts that type with page 0 and
 * page size 10 to the help-list endpoint. Both the success and the failure callback end in
 * notifyUpdateUi, and the stored list is what loadHttpDataResult and initView read. loadHttpData
 * reads mHelpType, which only initTitle sets, so it would send status 0 if it ran before
 * initTitle.
 */
package com.rallevik.bangfu.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.HelpGuideInfo;
import com.rallevik.bangfu.domain.ListInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * story: 帮助指南界面
 */
public class HelpGuideActivity extends WzhBaseActivity {
    @BindView(R.id.wv_help_guide)
    WebView wvHelpGuide;// 帮助指南内容显示界面

    private int mHelpType;// 帮助指南类型
    private List<HelpGuideInfo> mHelpGuideInfos;//帮助指南集合
    @Override
    protected void initTitle(Toolbar toolbar) {
        // Types 1 to 4 each pick a title; any other value leaves the toolbar title unchanged.
        mHelpType = getIntent().getIntExtra("helpType", 1);
        if (mHelpType == 1)
            toolbar.setTitle("操作指南");
        if (mHelpType == 2)
            toolbar.setTitle("规则制度");
        if (mHelpType == 3)
            toolbar.setTitle("奖金制度");
        if (mHelpType == 4)
            toolbar.setTitle("注意事项");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {
    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {
    }

    @Override
    protected void loadHttpData() {
        Map<String, String> map = new HashMap<>();
        // The server key "status" carries the help type, for example "3" for the bonus rules page.
        map.put("status", String.valueOf(mHelpType));
        map.put("page", "0");
        map.put("pageSize", String.valueOf(10));
        WzhOkHttpClient.wzhPostResultDataList(HttpUrl.HELP_LIST, map,
                HelpGuideInfo.class, new WzhOkHttpClient.CallBack() {
            @Override
            public void onSuccessResponse(String result, Object resultData) {
                // The callback's data is cast to ListInfo, so a response parsed into any other
                // type throws ClassCastException here.
                ListInfo listInfo = (ListInfo) resultData;
                // A null resultData leaves mHelpGuideInfos null, and checkLoadData receives that
                // null.
                mHelpGuideInfos = listInfo.resultData;
                notifyUpdateUi();
            }

            @Override
            public void onFail() {
                notifyUpdateUi();
            }
        });
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return checkLoadData(mHelpGuideInfos);
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_help_guide);
    }

    @Override
    protected void initView() {
        // Only the first entry is shown. A null list, an empty list or a null first entry leaves
        // the WebView blank.
        if (mHelpGuideInfos != null && mHelpGuideInfos.size() > 0) {
            HelpGuideInfo helpGuideInfo = mHelpGuideInfos.get(0);
            if (helpGuideInfo != null)
                setHelpGuideContent(helpGuideInfo);
        }
    }

    @Override
    protected void handleClick(View v) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * story : 设置帮助指南的内容
     *
     * @param helpGuideInfo
     */
    private void setHelpGuideContent(HelpGuideInfo helpGuideInfo) {
        // JavaScript is switched on before the content loads, so scripts inside the HTML can run.
        wvHelpGuide.getSettings().setJavaScriptEnabled(true);
        String content = helpGuideInfo.content;
        // The HTML string loads with no base URL. Null or empty content loads nothing.
        if (!TextUtils.isEmpty(content))
            wvHelpGuide.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        bottomOutActivity();
    }

}
