/*
 * Shows the user agreement text taken from a raw resource; it handles no network loading, menu,
 * clicks or text input. loadHttpData reports readiness at once, and initView reads the resource
 * into a string and puts it in tvProtocol. Back press runs the default handling and then
 * bottomOutActivity.
 */
package com.rallevik.bangfu.activity;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.view.WzhLoadPagerView;

import java.io.InputStream;

public class UserProtocolActivity extends WzhBaseActivity {

    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void initTitle(Toolbar toolbar) {
        toolbar.setTitle("用户协议");
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void loadHttpData() {
        // There is no data to fetch, so the content view is requested straight away.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_protocol);
    }

    @Override
    protected void initView() {
        // The text is read from a bundled raw resource, so it shows without network access.
        InputStream inputStream = this.getResources().openRawResource(R.raw.user_protocol);
        String protocol = WzhToolUtil.getStringWithFile(inputStream);
        tvProtocol.setText(protocol);
    }

    @Override
    protected void handleClick(View view) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onBackPressed() {
        // bottomOutActivity is called after the default handling has begun finishing the activity.
        super.onBackPressed();
        bottomOutActivity();
    }
}
