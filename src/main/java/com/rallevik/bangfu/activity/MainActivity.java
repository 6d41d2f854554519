/*
 * Runs the app's home screen: it shows the signed-in user's review status, wallet balances and a
 * ticking clock, and routes taps to the feature screens. User data starts from the JSON cached in
 * shared preferences, is refreshed from the server by getUserMsg, and is rendered by setUserMsg
 * once a response arrives; pull-to-refresh and onResume repeat that fetch. A Handler drives the
 * clock by re-posting setDateAndTime every second, and startCurrentTime/onStop start and stop that
 * loop. Tip dialogs record their kind in mCurrentDialogType so the "read" button can open the
 * matching screen afterwards. Logout sends an encrypted sign built from the id, token and
 * timestamp, and a double back-press within two seconds ends the process.
 */
package com.rallevik.bangfu.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.util.AppManager;
import com.rallevik.bangfu.util.WzhFragmentUtil;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends WzhBaseActivity {
    /**
     * What code the clock loop sends to mHandler; handleMessage ignores the code and always
     * schedules the next tick.
     */
    private final static int SHOW_CURRENT_TIME = 0x00;
    @BindView(R.id.iv_main_close)
    ImageView ivMainClose;
    @BindView(R.id.tv_main_status)
    TextView tvMainStatus;
    @BindView(R.id.tv_main_date)
    TextView tvMainDate;
    @BindView(R.id.tv_main_time)
    TextView tvMainTime;
    @BindView(R.id.tv_main_team)
    TextView tvMainTeam;
    @BindView(R.id.tv_main_direct_dynamic)
    TextView tvMainDirectDynamic;
    @BindView(R.id.tv_main_msg)
    TextView tvMainMsg;
    @BindView(R.id.tv_main_mailbox)
    TextView tvMainMailbox;
    @BindView(R.id.tv_main_system_announcement)
    TextView tvMainSystemAnnouncement;
    @BindView(R.id.tv_main_feedback)
    TextView tvMainFeedback;
    @BindView(R.id.tv_main_guide)
    TextView tvMainGuide;
    @BindView(R.id.tv_main_rule)
    TextView tvMainRule;
    @BindView(R.id.tv_main_notice)
    TextView tvMainNotice;
    @BindView(R.id.tv_main_exit)
    TextView tvMainExit;
    @BindView(R.id.rl_main_bank_tip)
    RelativeLayout rlMainBankTip;
    @BindView(R.id.ll_main_tip)
    LinearLayout llMainTip;
    @BindView(R.id.iv_home_cancel)
    ImageView ivHomeCancel;
    @BindView(R.id.ll_home_give_help)
    LinearLayout llHomeGiveHelp;
    @BindView(R.id.ll_home_get_help)
    LinearLayout llHomeGetHelp;
    @BindView(R.id.ll_home_give_help_record)
    LinearLayout llHomeGiveHelpRecord;
    @BindView(R.id.ll_home_get_help_record)
    LinearLayout llHomeGetHelpRecord;
    @BindView(R.id.ll_home_principal_wallet)
    LinearLayout llHomePrincipalWallet;
    @BindView(R.id.ll_home_dynamic_wallet)
    LinearLayout llHomeDynamicWallet;
    @BindView(R.id.ll_home_business_wallet)
    LinearLayout llHomeBusinessWallet;
    @BindView(R.id.ll_home_order_security)
    LinearLayout llHomeOrderSecurity;
    @BindView(R.id.tv_bx_wallet)
    TextView tvBxWallet;
    @BindView(R.id.tv_dt_wallet)
    TextView tvDtWallet;
    @BindView(R.id.tv_cy_wallet)
    TextView tvCyWallet;
    @BindView(R.id.tv_main_home)
    TextView tv_main_home;
    @BindView(R.id.swl_main)
    SwipeRefreshLayout swlMain;
    @BindView(R.id.ll_home_tip)
    LinearLayout llHomeTip;
    @BindView(R.id.tv_home_app_download)
    TextView tvHomeAppDownload;

    /**
     * Values for mCurrentDialogType; they tell alreadyReadNotice which screen to open after the
     * user confirms the tip dialog.
     */
    private final int FEEDBACK_TYPE = 0x00;
    private final int GET_HELP_TYPE = 0x01;
    private final int GIVE_HELP_TYPE = 0x02;

    /**
     * Created once on the first clock tick and reused for every later tick instead of being
     * rebuilt each second.
     */
    private SimpleDateFormat mSimpleDateFormat;
    /**
     * Copied from mUsersInfo in setUserMsg; goToUserAuth and userAuthStatus both read it, so it
     * reflects the most recently rendered user data.
     */
    private String mAuthStatus; // 审核状态
    private UsersInfo mUsersInfo;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast rather than exiting.
     */
    private long mExitTime; // 退出时间
    private Dialog mTipDialog;
    /**
     * Starts at -1, which matches none of the cases in alreadyReadNotice, so confirming before any
     * tip dialog has set a type only dismisses the dialog.
     */
    private int mCurrentDialogType = -1; // 当前弹窗类型

    @Override
    protected void initTitle(Toolbar toolbar) {
        // Passes this activity and a fixed string to WzhParameter.jsPwd before the toolbar is
        // configured; the back arrow is hidden on this screen.
        WzhParameter.jsPwd(MainActivity.this, "PASSWORD_PLACEHOLDER");
        hideBackMenu();
        setCenterTitle(getResources().getString(R.string.bangfu_sq));
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem menuItem) {

    }

    @Override
    protected void loadHttpData() {
        getUserMsg();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        // mUsersInfo stays null until the getUserMsg success callback assigns it, so the result
        // depends on whether that request has finished.
        return checkLoadData(mUsersInfo);
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_main);
    }

    @Override
    protected void initView() {
        // The clock text is filled in and the one-second loop is started before user data is
        // drawn.
        setDateAndTime();
        setUserMsg();
        WzhUIUtil.setSwipeRefreshLayoutColor(swlMain);
        swlMain.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh repeats the same fetch; both callbacks in getUserMsg stop the
                // spinner.
                getUserMsg();
            }
        });
        getQnToken();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // swlMain is only bound after the success view is built, so this check skips the clock
        // restart and refetch on a resume that happens before the first load finishes.
        if (swlMain != null) {
            startCurrentTime();
            getUserMsg();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing every pending message and runnable stops the clock loop while the screen is
        // hidden; onResume starts it again through startCurrentTime.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each message schedules one setDateAndTime call one second later, and that call sends
            // the next message, so the clock text updates about once per second for as long as the
            // chain runs.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setDateAndTime();
                }
            }, 1000);
        }
    };

    private void setDateAndTime() {
        Date date = new Date();
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        }
        String timeStr = mSimpleDateFormat.format(date);

        // Date.getDay returns 0 to 6 and getMonth is zero-based, hence the +1: 5 March gives
        // getMonth 2 and produces "3月5日", with the weekday text from WzhToolUtil appended after
        // "星期".
        tvMainDate.setText("星期" + WzhToolUtil.getWeekStr(date.getDay()) + "\t" + (date.getMonth() + 1) + "月" + date.getDate() + "日");
        // The pattern is 24-hour, so a quarter past two in the afternoon with nine seconds shows
        // as "14:15:09".
        tvMainTime.setText(timeStr);
        mHandler.sendEmptyMessage(SHOW_CURRENT_TIME);
    }

    private void getUserMsg() {
        // Reads the user JSON cached under "usersInfo"; an empty or missing entry ends the method
        // before any request is sent.
        String usersInfoJson = WzhSpUtil.getSp().getString("usersInfo", "");

        if (TextUtils.isEmpty(usersInfoJson)) {
            WzhUIUtil.showSafeToast(getString(R.string.user_error));
            cleanUserMsg();
            return;
        }

        UsersInfo usersInfo = WzhGson.fromJson(usersInfoJson, UsersInfo.class);
        // A parsed user that fails WzhParameter.isUserError is treated the same way as a missing
        // cache: local user data is cleared and no request is made.
        if (WzhParameter.isUserError(usersInfo)) {
            cleanUserMsg();
            return;
        }

        Map<String, String> params = new HashMap<>();

        // The server identifies the user by the cached id plus the app-wide token from MainApp.
        params.put("userId", usersInfo.id);
        params.put("tokenName", MainApp.getToken());
        WzhOkHttpClient.wzhPost(HttpUrl.GET_MY_DESC,
                params,
                new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                    @Override
                    public void successJson(Object obj) {
                        // The response is parsed as UsersInfo by WzhJsonCallback and stored back
                        // into the cache, so the next getUserMsg call reads the fresh copy.
                        mUsersInfo = (UsersInfo) obj;
                        saveUserInfo(mUsersInfo);
                        // Views are touched only if they have been bound; notifyUpdateUi runs
                        // either way so the base loader can re-check loadHttpDataResult.
                        if (swlMain != null) {
                            swlMain.setRefreshing(false);
                            setUserMsg();
                        }
                        notifyUpdateUi();
                    }

                    @Override
                    public void errorJson() {
                        // On failure the spinner still stops and the loader is still notified, but
                        // mUsersInfo keeps whatever value it had before.
                        if (swlMain != null) {
                            swlMain.setRefreshing(false);
                        }
                        notifyUpdateUi();
                    }
                }, UsersInfo.class));
    }

    /**
     * Renders mUsersInfo into the header and wallet views and must run after mUsersInfo has been
     * assigned.
     */
    private void setUserMsg() {
        mAuthStatus = mUsersInfo.authStatus;
        userAuthStatus();
        UsersInfo.BankCardInfo bankCard = mUsersInfo.bankCard;
        // The bank-card reminder shows only while the user has no bank card; closeTip can hide it
        // until the next render.
        rlMainBankTip.setVisibility(bankCard == null ? View.VISIBLE : View.GONE);

        // Rendering also restarts the clock loop, so each refresh leaves exactly one pending tick
        // chain.
        startCurrentTime();
        String inCharge = mUsersInfo.inCharge;
        if (!TextUtils.isEmpty(inCharge)) {
        }
        int principalWallet = mUsersInfo.principalWallet;
        // Wallet amounts are ints and are shown as plain decimal text, for example 1500 becomes
        // "1500".
        tvBxWallet.setText(String.valueOf(principalWallet));
        int dynamicWallet = mUsersInfo.dynamicWallet;
        tvDtWallet.setText(String.valueOf(dynamicWallet));
        int enWallet = mUsersInfo.enWallet;
        tvCyWallet.setText(String.valueOf(enWallet));
    }

    /**
     * 用户审核状态
     */
    private void userAuthStatus() {
        String userStatus = null;
        // An empty status means the user has not started verification; the prompt dialog is shown
        // and the status label is left as it was.
        if (TextUtils.isEmpty(mAuthStatus)) {
            showAuthDialog();
            return;
        } else {
            // Status "2" (approved) hides the label; every other non-empty status keeps it
            // visible.
            tvMainStatus.setVisibility("2".equals(mAuthStatus) ? View.GONE : View.VISIBLE);
            userStatus = getUserStatus();
        }
        // An unrecognised status code returns null from getUserStatus, so the label keeps its
        // previous text.
        if (!TextUtils.isEmpty(userStatus)) {
            tvMainStatus.setText(userStatus);
        }
    }

    /**
     * Maps the four known status codes "-1", "0", "1" and "2" to display text; callers check that
     * mAuthStatus is non-empty first, because a switch on a null String throws.
     */
    private String getUserStatus() {
        String userStatus = null;
        switch (mAuthStatus) {
            case "-1":
                userStatus = "审核失败";
                break;
            case "0":
                userStatus = "未审核";
                break;
            case "1":
                userStatus = "审核中";
                break;
            case "2":
                userStatus = "审核通过";
                break;
        }
        return userStatus;
    }

    /**
     * 审核提示
     */
    private void showAuthDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("认证");
        builder.setMessage("请先进行认证");
        // The negative button has no action and only lets the builder's default dismissal close
        // the dialog.
        builder.setNegativeButton("先逛逛", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("去认证", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button leads to the verification screen.
                WzhUIUtil.startActivity(UserAuthActivity.class);
            }
        });
        builder.show();
    }

    private void startCurrentTime() {
        // Removing pending callbacks first ensures a second start does not stack another
        // one-second chain on top of the existing one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(SHOW_CURRENT_TIME);
    }

    @Override
    @OnClick({R.id.iv_main_close, R.id.tv_main_status, R.id.tv_main_team, R.id.tv_main_direct_dynamic,
            R.id.tv_main_msg, R.id.tv_main_mailbox, R.id.tv_main_system_announcement, R.id.tv_main_feedback,
            R.id.tv_main_guide, R.id.tv_main_rule, R.id.tv_main_notice, R.id.tv_main_balance,
            R.id.tv_main_hysc, R.id.tv_main_activation, R.id.tv_main_exit, R.id.iv_dialog_tip_cancel,
            R.id.btn_dialog_tip_read, R.id.iv_home_cancel, R.id.ll_home_give_help, R.id.ll_home_get_help,
            R.id.ll_home_give_help_record, R.id.ll_home_get_help_record, R.id.ll_home_principal_wallet,
            R.id.ll_home_dynamic_wallet, R.id.ll_home_business_wallet, R.id.ll_home_order_security})
    protected void handleClick(View v) {
        // The tip-dialog close and read cases expect mTipDialog to exist, so they only work after
        // showTipDialog has created it.
        switch (v.getId()) {
            case R.id.iv_main_close: // 关闭
                closeTip();
                break;
            case R.id.tv_main_status: // 认证
                goToUserAuth();
                break;
            case R.id.tv_main_team: // 我的团队
                WzhUIUtil.startActivity(MyTeamActivity.class);
                bottomInActivity();
                break;
            case R.id.tv_main_direct_dynamic: // 直推动态
                WzhUIUtil.startActivity(DirectDynamicActivity.class);
                bottomInActivity();
                break;
            case R.id.tv_main_msg: // 消息中心
                WzhUIUtil.startActivity(MyMsgActivity.class);
                bottomInActivity();
                break;
            case R.id.tv_main_mailbox: // 系统邮箱
                WzhUIUtil.startActivity(MyMailboxActivity.class);
                bottomInActivity();
                break;
            case R.id.tv_main_system_announcement: // 系统公告
                WzhUIUtil.startActivity(SystemAnnouncementActivity.class);
                bottomInActivity();
                break;
            case R.id.tv_main_feedback: // 反馈
                showTipDialog("反馈须知", R.raw.feedback_tip);
                // The type is set after the dialog is shown; both happen in the same click, so it
                // is in place before the user can press "read".
                mCurrentDialogType = FEEDBACK_TYPE;
                break;
            case R.id.tv_main_guide: // 新手引导
                // The number passed becomes the "helpType" extra; this screen uses 1, 2 and 4.
                goToHelpGuide(1);
                break;
            case R.id.tv_main_rule: // 玩法规则
                goToHelpGuide(2);
                break;
            case R.id.tv_main_notice: // 平台公告
                goToHelpGuide(4);
                break;
            case R.id.tv_main_balance: // 系统余额统计
                goToBalance();
                break;
            case R.id.tv_main_activation: // 我的激活码
                goToActivation();
                break;
            case R.id.tv_main_hysc: // 会员商城
                WzhUIUtil.showSafeToast(getString(R.string.no_function));
                break;
            case R.id.tv_main_exit: // 退出
                showLogoutDialog();
                break;
            case R.id.iv_dialog_tip_cancel: // Dialog关闭
                mTipDialog.dismiss();
                break;
            case R.id.btn_dialog_tip_read: // Dialog已阅读
                alreadyReadNotice();
                break;
            case R.id.iv_home_cancel: // 首页通知
                llHomeTip.setVisibility(View.GONE);
                break;
            case R.id.ll_home_give_help: // 我要帮助
                showTipDialog("风险提示", R.raw.fx_tip);
                mCurrentDialogType = GIVE_HELP_TYPE;
                break;
            case R.id.ll_home_get_help: // 我要出售
                showTipDialog("卖出须知", R.raw.sell_tip);
                mCurrentDialogType = GET_HELP_TYPE;
                break;
            case R.id.ll_home_give_help_record: // 帮助记录
                goToHelpRecord(1);
                break;
            case R.id.ll_home_get_help_record: // 出售记录
                goToHelpRecord(2);
                break;
            case R.id.ll_home_principal_wallet: // 本金钱包
                goToWallet(1);
                break;
            case R.id.ll_home_dynamic_wallet: // 动态钱包
                goToWallet(2);
                break;
            case R.id.ll_home_business_wallet: // 商家钱包
                WzhUIUtil.showSafeToast(getString(R.string.no_function));
                break;
            case R.id.ll_home_order_security: // 订单保险
                WzhUIUtil.showSafeToast(getString(R.string.no_function));
                break;
        }
    }

    private void goToUserAuth() {
        if (TextUtils.isEmpty(mAuthStatus)) {
            WzhUIUtil.startActivity(UserAuthActivity.class);
        } else {
            // Only unreviewed ("0") or failed ("-1") users are sent to verification; users under
            // review ("1") or approved ("2") see no change.
            if (mAuthStatus.equals("0") || mAuthStatus.equals("-1")) {
                WzhUIUtil.startActivity(UserAuthActivity.class);
            }
        }
    }

    /**
     * 退出
     */
    private void showLogoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("退出账号");

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout runs only from the confirm button; cancel simply closes the dialog.
                userLogout();
            }
        });
        builder.show();
    }

    private void goToActivation() { // 我的激活码
        WzhUIUtil.startActivity(ActivationCodeListActivity.class);
        bottomInActivity();
    }

    private void goToBalance() { // 系统余额统计
        WzhUIUtil.startActivity(BalanceCountActivity.class);
        bottomInActivity();
    }

    private void goToHelpRecord(int helpType) { // 记录
        // The record type goes in the "helpRecordType" extra: 1 for help records, 2 for sale
        // records. Unlike the other navigation helpers, this one does not call bottomInActivity.
        WzhUIUtil.startActivity(HelpRecordActivity.class, new String[]{"helpRecordType"},
                new Object[]{helpType},
                null, null);
    }

    private void goToHelpGuide(int helpType) {
        WzhUIUtil.startActivity(HelpGuideActivity.class, new String[]{"helpType"},
                new Object[]{helpType},
                null, null);
        bottomInActivity();
    }

    private void closeTip() {
        rlMainBankTip.setVisibility(View.GONE);
    }

    // 退出登录
    private void userLogout() {
        // Builds a query-style string such as "userId=42&tokenName=abc&timeStamp=1700000000",
        // using the id from MainApp.sUsersInfo and the time in seconds.
        String param = "userId=" + MainApp.sUsersInfo.id + "&";
        param += "tokenName=" + MainApp.getToken() + "&";
        param += "timeStamp=" + WzhToolUtil.getCurrentTimeStampSeconds();

        // The whole string is encrypted with the public key and sent as the single "sign"
        // parameter; an empty result means encryption failed, so only a toast is shown and no
        // request is made.
        String encryptByPublicKey = WzhParameter.getEncryptByPublicKey(param);
        if(TextUtils.isEmpty(encryptByPublicKey)) {
            WzhUIUtil.showSafeToast(getString(R.string.key_error));
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("sign", encryptByPublicKey);
            WzhWaitDialog.showDialog(this);
            WzhOkHttpClient.wzhPost(HttpUrl.LOGOUT,
                    params,
                    new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
                        @Override
                        public void successJson(Object obj) {
                            // Local user data is cleared only after the server confirms the
                            // logout; an error response leaves the user signed in.
                            cleanUserMsg();
                        }

                        @Override
                        public void errorJson() {

                        }
                    }));
        }
    }

    /**
     * 已阅读通知
     */
    private void alreadyReadNotice() {
        mTipDialog.dismiss();
        // Opens the screen that matches the tip dialog last shown, so a feedback tip leads to
        // FeedbackActivity and a sale tip leads to GetHelpActivity.
        switch (mCurrentDialogType) {
            case FEEDBACK_TYPE:
                WzhUIUtil.startActivity(FeedbackActivity.class);
                break;
            case GET_HELP_TYPE:
                WzhUIUtil.startActivity(GetHelpActivity.class);
                break;
            case GIVE_HELP_TYPE:
                WzhUIUtil.startActivity(GiveHelpActivity.class);
                break;
        }
    }

    /**
     * 去账户
     */
    private void goToWallet(int walletType) {
        // The wallet type goes in the "walletType" extra: 1 for the principal wallet, 2 for the
        // dynamic wallet.
        WzhUIUtil.startActivity(MainWalletActivity.class, new String[]{"walletType"},
                new Object[]{walletType}, null, null);
    }


    /**
     * 规则
     */
    private void showTipDialog(String title, int sourceId) {
        // A new dialog replaces mTipDialog on every call, so later dismiss calls always act on the
        // most recently shown tip.
        mTipDialog = new Dialog(this, R.style.custom_dialog);
        View contentView = WzhUIUtil.getContentView(this, R.layout.dialog_tip);
        mTipDialog.setContentView(contentView);
        TextView tv_dialog_tip_title = contentView.findViewById(R.id.tv_dialog_tip_title);
        ImageView iv_dialog_tip_cancel = contentView.findViewById(R.id.iv_dialog_tip_cancel);
        TextView tv_dialog_tip_content = contentView.findViewById(R.id.tv_dialog_tip_content);
        Button btn_dialog_tip_read = contentView.findViewById(R.id.btn_dialog_tip_read);
        tv_dialog_tip_title.setText(title);
        // The body text is read from the given raw resource each time the dialog opens.
        String expStr = WzhToolUtil.getStringWithFile(getResources().openRawResource(sourceId));
        tv_dialog_tip_content.setText(expStr);

        // Both dialog buttons use this activity as their click listener, which is why their ids
        // also appear in handleClick.
        iv_dialog_tip_cancel.setOnClickListener(this);
        btn_dialog_tip_read.setOnClickListener(this);
        mTipDialog.show();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With the first press at t=10000 ms, a second press at 11500 ms gives a gap of 1500,
            // which is not more than 2000, so the app exits. A second press at 12500 ms instead
            // shows the toast again and resets mExitTime.
            if (System.currentTimeMillis() - mExitTime > 2000) { // 表示大于两秒
                WzhUIUtil.showSafeToast("再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                // Exiting clears the cached fragments and finishes every tracked activity before
                // the process is killed.
                WzhFragmentUtil.cleanAllFragment();
                AppManager.getInstance().finishActivities();
                System.exit(0);
            }
            // Returning true consumes the back press, so the default handling that would finish
            // this activity never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
