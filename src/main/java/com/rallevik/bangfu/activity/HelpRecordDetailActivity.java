/*
 * Shows one matched help record, either help given (type 1) or help received (type 2), picked by
 * the "helpRecordType" intent extra, and lets the user act on it. initTitle reads the type and
 * initView reads the serialized record, then fills the cards through setHelpRecord, whose status
 * switch decides which buttons show and whether a 24-hour countdown runs. The countdown is a loop
 * between mHandler and startDownTime that ticks once a second; mHandler set to null marks a record
 * with no countdown, and the lifecycle methods clear its queue. For help given, a picked image is
 * compressed on a worker thread, uploaded to Qiniu, and its hash posted to the server; for help
 * received, a password dialog posts a new status and hands the record back to the caller.
 */
package com.rallevik.bangfu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.adaper.MultiImgAdapter;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.domain.QnTokenInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.interfaces.OnIosDialogClickListener;
import com.rallevik.bangfu.util.WzhGson;
import com.rallevik.bangfu.util.WzhSpUtil;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhLoadPagerView;
import com.rallevik.bangfu.view.WzhWaitDialog;
import com.bumptech.glide.Glide;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 提供或得到帮助详情
 */
public class HelpRecordDetailActivity extends WzhBaseActivity {

    /**
     * Cards and labels bound here are shown or hidden by setHelpRecord, based on the record type
     * and on which values the record actually carries.
     */
    @BindView(R.id.cv_help_record_surplus_money)
    CardView cvHelpRecordSurplusMoney;
    @BindView(R.id.tv_help_surplus_money)
    TextView tvHelpSurplusMoney;
    @BindView(R.id.cv_help_record_order)
    CardView cvHelpRecordOrder;
    @BindView(R.id.tv_help_order_no)
    TextView tvHelpOrderNo;
    @BindView(R.id.tv_help_order_money)
    TextView tvHelpOrderMoney;
    @BindView(R.id.tv_help_order_time)
    TextView tvHelpOrderTime;
    @BindView(R.id.tv_upload_down_time)
    TextView tvUploadDownTime;
    @BindView(R.id.tv_help_order_status)
    TextView tvHelpOrderStatus;
    @BindView(R.id.cv_help_record_sk)
    CardView cvHelpRecordSk;
    @BindView(R.id.tv_help_sk_name)
    TextView tvHelpSkName;
    @BindView(R.id.tv_help_sk_phone)
    TextView tvHelpSkPhone;
    @BindView(R.id.tv_help_sk_leader_phone)
    TextView tvHelpSkLeaderPhone;
    @BindView(R.id.cv_help_record_bank)
    CardView cvHelpRecordBank;
    @BindView(R.id.tv_help_khm)
    TextView tvHelpKhm;
    @BindView(R.id.tv_help_khm_copy)
    TextView tvHelpKhmCopy;
    @BindView(R.id.tv_help_bank)
    TextView tvHelpBank;
    @BindView(R.id.tv_help_bank_number)
    TextView tvHelpBankNumber;
    @BindView(R.id.tv_help_bank_number_copy)
    TextView tvHelpBankNumberCopy;
    @BindView(R.id.tv_help_khh)
    TextView tvHelpKhh;
    @BindView(R.id.tv_help_zfb)
    TextView tvHelpZfb;
    @BindView(R.id.tv_help_zfb_copy)
    TextView tvHelpZfbCopy;
    @BindView(R.id.tv_help_pz)
    TextView tvHelpPz;
    @BindView(R.id.tv_help_upload_tip)
    TextView tvHelpUploadTip;
    @BindView(R.id.gv_help_img)
    GridView gvHelpImg;
    @BindView(R.id.iv_help_img)
    ImageView ivHelpImg;
    @BindView(R.id.btn_help_upload)
    Button btnHelpUpload;
    @BindView(R.id.btn_help_no_receiver)
    Button btnHelpNoReceiver;
    @BindView(R.id.btn_help_already_revceiver)
    Button btnHelpAlreadyRevceiver;

    /**
     * Record passed in through the "helpRecordInfo" extra; when it is null, setHelpRecord stops
     * after the type-based visibility and the upload and confirm actions return without a request.
     */
    private DirectDynamicInfo.DirectDynamicDel mHelpRecordInfo;
    /**
     * Proof image URL from the record; when non-empty, tapping the image opens it large instead of
     * the picker.
     */
    private String mImgs;
    /**
     * One-element list reused for the big-image viewer, cleared and refilled on each tap.
     */
    private List<String> mBigImages;
    /**
     * Payee bank details are kept raw so the copy buttons in handleClick copy the bare value, not
     * the labelled text shown on screen.
     */
    private String mName;
    private String mCardNo;
    private String mAlipay;
    /**
     * Counterpart phone, shown masked; it is filled from the seller or the user depending on the
     * record type.
     */
    private String mPhone;
    /**
     * Leader phone of the counterpart, dialled when its label is tapped.
     */
    private String mTuiPhone;
    /**
     * 1：提供记录 2：得到记录
     */
    private int mHelpRecordType;
    /**
     * Only message code the handler acts on; other codes are ignored.
     */
    private static final int DOWN_TIME_HANDLER = 0;
    // 每秒刷新一次倒计时
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_TIME_HANDLER:
                    // Each message schedules exactly one startDownTime a second later, and
                    // startDownTime sends the next message itself while time remains, so the chain
                    // keeps one tick per second until the deadline passes.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startDownTime();
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Built over the same list instance as mSourcePath, so removing from that list changes what
     * the grid shows.
     */
    private MultiImgAdapter mMultiImgAdapter;
    /**
     * Paths picked by the user; onActivityResult replaces the whole list, so the adapter must be
     * handed the new instance there.
     */
    private ArrayList<String> mSourcePath = new ArrayList<>();
    /**
     * Filled by compressMultiImgs on the worker thread; only its first entry is uploaded.
     */
    private List<String> mCompressSelectPath = new ArrayList<>();
    private final int GIVE_HELP_RECORD = 1;
    private final int GET_HELP_RECORD = 2;
    /**
     * Limits the picker and the add-image view to a single proof image.
     */
    private static final int MAX_IMG_COUNT = 1;
    /**
     * Base time of the countdown for help given; mPayTime below is the base for help received.
     */
    private String mCreateDate;
    private String mPayTime;

    @Override
    protected void initTitle(Toolbar toolbar) {
        // A missing extra falls back to 1, so the screen then behaves as a record of help given.
        mHelpRecordType = getIntent().getIntExtra("helpRecordType", 1);
        if (mHelpRecordType == GIVE_HELP_RECORD) {
            toolbar.setTitle("提供帮助详情");
        } else {
            toolbar.setTitle("得到帮助详情");
        }
    }

    @Override
    protected void createOptionsMenu(Menu menu) {

    }

    @Override
    protected void toolbarMenuItemClick(MenuItem item) {

    }

    @Override
    protected void loadHttpData() {
        // No request is made; the view is built straight away, and loadHttpDataResult returns
        // null.
        notifyUpdateUi();
    }

    @Override
    protected WzhLoadPagerView.LoadTaskResult loadHttpDataResult() {
        return null;
    }

    @Override
    protected View createSuccessView() {
        return WzhUIUtil.getContentView(this, R.layout.activity_write_help_record);
    }

    @Override
    protected void initView() {
        // setHelpRecord relies on mHelpRecordType, which initTitle reads from the intent.
        mHelpRecordInfo = (DirectDynamicInfo.DirectDynamicDel) getIntent().getSerializableExtra("helpRecordInfo");
        setHelpRecord();
        mMultiImgAdapter = new MultiImgAdapter(mSourcePath, gvHelpImg);
        gvHelpImg.setAdapter(mMultiImgAdapter);
        gvHelpImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a grid image removes it, then the add-image view is refreshed so it can
                // appear again once the count drops below MAX_IMG_COUNT.
                mSourcePath.remove(position);
                mMultiImgAdapter.setAdapterData(mSourcePath);
                WzhUIUtil.moveAddImg(mSourcePath, ivHelpImg, MAX_IMG_COUNT);
            }
        });
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHandler != null) {
            // Queued ticks are cleared before restarting, so resuming never leaves two tick chains
            // running side by side.
            mHandler.removeCallbacksAndMessages(null);
            // The remaining time is recomputed from the clock, so a pause in the background leaves
            // no drift.
            startDownTime();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            // Stopping clears pending ticks so the countdown does not run while the screen is
            // hidden.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            // Nulled so no later tick or resume check can use it after the activity is gone.
            mHandler = null;
        }
    }

    private void setHelpRecord() {
        // Type-based visibility is set before the null check, so even with no record the layout
        // matches the record type.
        cvHelpRecordSurplusMoney.setVisibility(mHelpRecordType == GIVE_HELP_RECORD ? View.GONE : View.VISIBLE);
        cvHelpRecordOrder.setVisibility(mHelpRecordType == GIVE_HELP_RECORD ? View.VISIBLE : View.GONE);
        cvHelpRecordBank.setVisibility(mHelpRecordType == GIVE_HELP_RECORD ? View.VISIBLE : View.GONE);
        tvHelpUploadTip.setVisibility(mHelpRecordType == GIVE_HELP_RECORD ? View.VISIBLE : View.GONE);
        tvHelpPz.setText(mHelpRecordType == GIVE_HELP_RECORD ? "上传付M凭证" : "等待上传凭证");
        if (mHelpRecordInfo == null) {
            return;
        }
        // Shown only in the help-received layout, because the card is hidden for help given.
        tvHelpSurplusMoney.setText("剩余匹配金额：" + mHelpRecordInfo.surplusDelMoney);
        String orderNo = mHelpRecordInfo.orderNo;
        // The helper hides the label when the value is empty; the text is then set only when there
        // is a value.
        checkHelpRecordMsgVisibility(tvHelpOrderNo, orderNo);
        if (!TextUtils.isEmpty(orderNo)) {
            tvHelpOrderNo.setText("单号：" + orderNo);
        }
        int total = mHelpRecordInfo.total;
        tvHelpOrderMoney.setText("金额：" + total);
        mCreateDate = mHelpRecordInfo.createDate;
        mPayTime = mHelpRecordInfo.payTime;
        checkHelpRecordMsgVisibility(tvHelpOrderTime, mCreateDate);
        // The countdown label is hidden when there is no creation date, though helpRecordStatus
        // may show it again later.
        checkHelpRecordMsgVisibility(tvUploadDownTime, mCreateDate);
        if (!TextUtils.isEmpty(mCreateDate)) {
            tvHelpOrderTime.setText("创建时间：" + mCreateDate);
        }

        String status = mHelpRecordInfo.status;
        checkHelpRecordMsgVisibility(tvHelpOrderStatus, status);
        if (!TextUtils.isEmpty(status)) {
            // helpRecordStatus also toggles buttons and may start or cancel the countdown, so it
            // must run after mCreateDate and mPayTime are set above.
            String statusStr = helpRecordStatus(status);
            if (!TextUtils.isEmpty(statusStr)) {
                tvHelpOrderStatus.setText("状态：" + statusStr);
            }
        } else {
            // With no status there is no countdown, and onResume then skips startDownTime.
            mHandler = null;
        }
        UsersInfo seller = mHelpRecordInfo.seller;
        // The counterpart card follows only the presence of a seller; for help received its fields
        // are filled from the user further down.
        cvHelpRecordSk.setVisibility(seller == null ? View.GONE : View.VISIBLE);
        // This overrides the type-based setting above: the bank card shows for either record type
        // whenever the seller has a bank card.
        cvHelpRecordBank.setVisibility(seller == null || seller.bankCard == null ? View.GONE : View.VISIBLE);
        if (seller != null && seller.bankCard != null) {
            UsersInfo.BankCardInfo bankCard = seller.bankCard;
            mName = bankCard.name;
            checkHelpRecordMsgVisibility(tvHelpKhm, mName);
            tvHelpKhmCopy.setVisibility(TextUtils.isEmpty(mName) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(mName)) {
                tvHelpKhm.setText("开户名：" + mName);
            }
            String bankName = bankCard.bankName;
            checkHelpRecordMsgVisibility(tvHelpBank, bankName);
            if (!TextUtils.isEmpty(bankName)) {
                tvHelpBank.setText("银行：" + bankName);
            }
            mCardNo = bankCard.cardNo;
            checkHelpRecordMsgVisibility(tvHelpBankNumber, mCardNo);
            tvHelpBankNumberCopy.setVisibility(TextUtils.isEmpty(mCardNo) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(mCardNo)) {
                tvHelpBankNumber.setText("银行卡号：" + mCardNo);
            }
            String branchName = bankCard.branchName;
            checkHelpRecordMsgVisibility(tvHelpKhh, branchName);
            if (!TextUtils.isEmpty(branchName)) {
                tvHelpKhh.setText("开户行：" + branchName);
            }
            mAlipay = bankCard.alipay;
            checkHelpRecordMsgVisibility(tvHelpZfb, mAlipay);
            tvHelpZfbCopy.setVisibility(TextUtils.isEmpty(mAlipay) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(mAlipay)) {
                tvHelpZfb.setText("支付宝：" + mAlipay);
            }
        }
        // For help given the counterpart is the seller (the payee); for help received the block
        // below fills the same views from the user (the payer). Both blocks write mPhone and
        // mTuiPhone, so the call action targets the side that matches the type.
        if (seller != null && mHelpRecordType == GIVE_HELP_RECORD) {
            String sellerName = WzhParameter.getUserName(seller);
            checkHelpRecordMsgVisibility(tvHelpSkName, sellerName);
            if (!TextUtils.isEmpty(sellerName)) {
                tvHelpSkName.setText("收M人：" + sellerName);
            }
            mPhone = seller.phone;
            checkHelpRecordMsgVisibility(tvHelpSkPhone, mPhone);
            if (!TextUtils.isEmpty(mPhone)) {
                tvHelpSkPhone.setText("电话：" + WzhUIUtil.hidePhone(mPhone));
            }
            mTuiPhone = seller.tuiPhone;
            checkHelpRecordMsgVisibility(tvHelpSkLeaderPhone, mTuiPhone);
            if (!TextUtils.isEmpty(mTuiPhone)) {
                tvHelpSkLeaderPhone.setText("领导人电话：" + mTuiPhone);
            }
        }
        UsersInfo user = mHelpRecordInfo.user;
        if (user != null && mHelpRecordType == GET_HELP_RECORD) {
            String userName = WzhParameter.getUserName(user);
            checkHelpRecordMsgVisibility(tvHelpSkName, userName);
            if (!TextUtils.isEmpty(userName)) {
                tvHelpSkName.setText("付M人：" + userName);
            }
            mPhone = user.phone;
            checkHelpRecordMsgVisibility(tvHelpSkPhone, mPhone);
            if (!TextUtils.isEmpty(mPhone)) {
                String hidePhone = WzhUIUtil.hidePhone(mPhone);
                // The masked number is also printed to standard output.
                System.out.println("电话:" + hidePhone);
                tvHelpSkPhone.setText("电话：" + hidePhone);
            }
            mTuiPhone = user.tuiPhone;
            checkHelpRecordMsgVisibility(tvHelpSkLeaderPhone, mTuiPhone);
            if (!TextUtils.isEmpty(mTuiPhone)) {
                tvHelpSkLeaderPhone.setText("领导人电话：" + mTuiPhone);
            }
        }

        mImgs = mHelpRecordInfo.imgs;
        if (!TextUtils.isEmpty(mImgs)) {
            // Glide shows a placeholder icon while loading and the same icon if the load fails.
            Glide.with(this).load(mImgs).error(R.mipmap.icon_phone).placeholder(R.mipmap.icon_phone).into(ivHelpImg);
        }
    }

    /**
     * Maps the status code to a label and, as side effects, sets buttons and either starts the
     * countdown or nulls mHandler; it returns null for codes it does not label.
     */
    private String helpRecordStatus(String status) {
        String statusStr = null;
        switch (status) {
            // "-1", "2" and "3" are final states, so each cancels the countdown.
            case "-1":
                statusStr = "未到账";
                mHandler = null;
                break;
            case "0":
                if (mHelpRecordType == GIVE_HELP_RECORD) {
                    // Help given and not yet paid: the countdown runs from creation and the upload
                    // button is shown.
                    statusStr = "待打M";
                    startDownTime();
                    btnHelpUpload.setVisibility(View.VISIBLE);
                } else if (mHelpRecordType == GET_HELP_RECORD) {
                    // Help received and not yet paid: there is no countdown; the no-receipt button
                    // appears only after the 24-hour window.
                    mHandler = null;
                    btnHelpUpload.setVisibility(View.GONE);
                    btnHelpAlreadyRevceiver.setVisibility(View.GONE);
                    String createDate = mHelpRecordInfo.createDate;
                    if (!TextUtils.isEmpty(createDate)) {
                        // The deadline is the creation time plus 24 hours, that is 86,400,000 ms;
                        // the current time in seconds is turned into ms before comparing.
                        long newCreateMS = WzhToolUtil.fromDateStringToLong(createDate) + 24 * 60 * 60 * 1000;
                        long currentTimeStampSeconds = WzhToolUtil.getCurrentTimeStampSeconds();
                        // Example: created at time T, the check at T plus 86,399 seconds leaves
                        // the button hidden, and at T plus 86,401 seconds it shows; the clock has
                        // whole-second precision here.
                        btnHelpNoReceiver.setVisibility(currentTimeStampSeconds * 1000 > newCreateMS ? View.VISIBLE : View.GONE);
                    }
                }
                break;
            case "1":
                if (mHelpRecordType == GIVE_HELP_RECORD) {
                    statusStr = "已打M";
                    // Help given and already paid: the countdown and upload button are removed.
                    mHandler = null;
                    tvUploadDownTime.setVisibility(View.GONE);
                    btnHelpUpload.setVisibility(View.GONE);
                } else if (mHelpRecordType == GET_HELP_RECORD) {
                    // Help received and paid: the confirm window counts down from mPayTime, and
                    // both the no-receipt and received buttons appear.
                    startDownTime();
                    btnHelpNoReceiver.setVisibility(View.VISIBLE);
                    btnHelpAlreadyRevceiver.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                statusStr = "已到账";
                mHandler = null;
                break;
            case "3":
                statusStr = "匹配失败";
                mHandler = null;
                break;
            // An unknown code gives no label and leaves mHandler as it is, so onResume will still
            // try a countdown.
            default:
                break;
        }
        return statusStr;
    }

    /**
     * Counts down 24 hours from mCreateDate for help given or from mPayTime for help received;
     * with no base date it changes nothing and sends no tick.
     */
    private void startDownTime() {
        String sourceDate = null;
        if (mHelpRecordType == GIVE_HELP_RECORD) {
            sourceDate = mCreateDate;
        } else if (mHelpRecordType == GET_HELP_RECORD) {
            sourceDate = mPayTime;
        }
        if (!TextUtils.isEmpty(sourceDate)) {
            tvUploadDownTime.setVisibility(View.VISIBLE);
            long newCreateMS = WzhToolUtil.fromDateStringToLong(sourceDate) + 24 * 60 * 60 * 1000;
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The current time is formatted with the same pattern and put through the same
            // converter as the deadline, so both sides share one conversion and sub-second
            // milliseconds are dropped.
            long currentMS = WzhToolUtil.fromDateStringToLong(simpleDateFormat.format(date));

            long ms = newCreateMS - currentMS;
            // Splits the remainder into units; only hours, minutes and seconds are shown. Example:
            // ms = 3,723,000 gives 0 days, 1 hour, 2 minutes, 3 seconds, shown as 1时2分3秒.
            long days = ms / (1000 * 60 * 60 * 24);
            long hours = (ms - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
            long minutes = (ms - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
            long second = (ms - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / (1000);
            // While time remains, the text is refreshed and the next tick is queued. Otherwise the
            // display is pinned at zero and no further tick is sent.
            if (ms >= 0) {
                tvUploadDownTime.setText("还剩：" + hours + "时" + minutes + "分" + second + "秒");
                mHandler.sendEmptyMessage(DOWN_TIME_HANDLER);
            } else {
                tvUploadDownTime.setText("还剩：00时00分00秒");
            }
        }
    }

    /**
     * Hides a label when its value is null or empty, and shows it otherwise.
     */
    private void checkHelpRecordMsgVisibility(View view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    @OnClick({R.id.iv_help_img, R.id.btn_help_upload, R.id.btn_help_no_receiver, R.id.btn_help_already_revceiver,
            R.id.tv_help_khm_copy, R.id.tv_help_bank_number_copy, R.id.tv_help_zfb_copy, R.id.tv_help_sk_phone,
            R.id.tv_help_sk_leader_phone})
    protected void handleClick(View view) {
        // The copy cases copy the raw stored values, and the leader-phone case dials mTuiPhone.
        switch (view.getId()) {
            case R.id.tv_help_khm_copy:
                WzhUIUtil.copy(mName, this);
                break;
            case R.id.tv_help_bank_number_copy:
                WzhUIUtil.copy(mCardNo, this);
                break;
            case R.id.tv_help_zfb_copy:
                WzhUIUtil.copy(mAlipay, this);
                break;
            case R.id.tv_help_sk_leader_phone:
                WzhToolUtil.callPhone(this, mTuiPhone);
                break;
            case R.id.iv_help_img:
                uploadOrBigImg();
                break;
            case R.id.btn_help_upload:
                uploadHelp();
                break;
            case R.id.btn_help_no_receiver:
                // These codes are sent as the new status and are written back into the record on
                // success: "-1" for not received, "2" for received.
                showPwdDialog("-1");
                break;
            case R.id.btn_help_already_revceiver:
                showPwdDialog("2");
                break;
        }
    }

    /**
     * The title follows the status, and an empty password only shows a toast without sending
     * anything.
     */
    private void showPwdDialog(final String status) {
        View pwdView = WzhUIUtil.getContentView(this, R.layout.dialog_item_pwd);
        final EditText etDialogPwd = pwdView.findViewById(R.id.et_dialog_pwd);
        WzhUIUtil.showIosStyleDialog(this, "-1".equals(status) ? "未收M":"确认收M", pwdView, new OnIosDialogClickListener() {
            @Override
            public void onOkClick(Dialog dialog) {
                WzhUIUtil.closeKeyboard(HelpRecordDetailActivity.this);
                WzhUIUtil.setEditTextInhibitInputSpace(etDialogPwd);
                String pwd = etDialogPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    WzhUIUtil.showSafeToast("请输入支付密码");
                } else {
                    confirmReceiverMoney(status, pwd);
                }
            }

            @Override
            public void onCancelClick(Dialog dialog) {
                WzhUIUtil.closeKeyboard(HelpRecordDetailActivity.this);
            }
        });

    }

    /**
     * Returns silently when the user check fails or there is no record, and shows a toast when the
     * record id is empty.
     */
    private void confirmReceiverMoney(final String status, String pwd) {
        final UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo) || mHelpRecordInfo == null) {
            return;
        }
        final String delId = mHelpRecordInfo.id;
        if (TextUtils.isEmpty(delId)) {
            WzhUIUtil.showSafeToast("匹配记录有误");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        map.put("status", status);
        map.put("deId", delId);
        // The password goes through jsPwd before it is added to the request.
        map.put("passwordFetch", WzhParameter.jsPwd(this, pwd));
        WzhOkHttpClient.wzhPost(HttpUrl.GET_MONEY, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                WzhUIUtil.showSafeToast("提交成功");
                // On success the countdown and both buttons are removed and the tick chain is
                // stopped before the screen closes.
                tvUploadDownTime.setVisibility(View.GONE);
                btnHelpAlreadyRevceiver.setVisibility(View.GONE);
                btnHelpNoReceiver.setVisibility(View.GONE);
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                mHandler = null;
                // The updated status is written into the record and returned with result code
                // HELP_RECORD_STATUS_CODE, so the caller can update its copy without reloading.
                mHelpRecordInfo.status = status;
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("helpRecordInfo", mHelpRecordInfo);
                intent.putExtras(bundle);
                HelpRecordDetailActivity.this.setResult(WzhParameter.HELP_RECORD_STATUS_CODE, intent);
                HelpRecordDetailActivity.this.finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    /**
     * With no existing proof image, only records of help given open the picker, limited to
     * MAX_IMG_COUNT with request code SHOW_IMAGE_CODE. Records of help received do nothing.
     */
    private void uploadOrBigImg() {
        if (TextUtils.isEmpty(mImgs)) {
            if (mHelpRecordType == GIVE_HELP_RECORD) {
                WzhUIUtil.showSelectMultiImgs(this, MAX_IMG_COUNT, mSourcePath, WzhParameter.SHOW_IMAGE_CODE);
            }
        } else {
            // One list is reused; clearing it keeps exactly one image, the current proof URL.
            if (mBigImages == null) {
                mBigImages = new ArrayList<>();
            }
            mBigImages.clear();
            mBigImages.add(mImgs);
            WzhUIUtil.goToBigImgs(mBigImages);
        }
    }

    /**
     * Checks run in order: record present, record id present, user valid, at least one picked
     * image; only then does the wait dialog appear.
     */
    private void uploadHelp() {
        if (mHelpRecordInfo == null) {
            return;
        }
        final String delId = mHelpRecordInfo.id;
        if (TextUtils.isEmpty(delId)) {
            WzhUIUtil.showSafeToast("匹配记录有误");
            return;
        }
        final UsersInfo usersInfo = MainApp.sUsersInfo;
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        if (mSourcePath.size() < 1) {
            WzhUIUtil.showSafeToast("请选择图片");
            return;
        }
        WzhWaitDialog.showDialog(this);
        // Compression runs on a worker thread; the upload is then started back on the UI thread.
        new Thread() {
            @Override
            public void run() {
                WzhUIUtil.compressMultiImgs(mSourcePath, mCompressSelectPath);
                HelpRecordDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadQnFirstImg(usersInfo, delId);
                    }
                });
            }
        }.start();
    }

    private void uploadQnFirstImg(final UsersInfo usersInfo, final String delId) {
        // The upload uses the zone2 region and the proof token from the "qnTokenInfo" JSON cached
        // in shared preferences.
        Configuration config = new Configuration.Builder().zone(Zone.zone2).build();
        UploadManager uploadManager = new UploadManager(config);
        String qnTokenInfoStr = WzhSpUtil.getSp().getString("qnTokenInfo", "");
        QnTokenInfo qnTokenInfo = WzhGson.fromJson(qnTokenInfoStr, QnTokenInfo.class);
        String tokenProof = qnTokenInfo.tokenProof;
        // Only the first compressed file is uploaded, which matches the single-image limit.
        uploadManager.put(new File(mCompressSelectPath.get(0)), null, tokenProof, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // A successful response with a "hash" field passes that hash on; a failed
                        // upload refreshes the token through getQnToken, asks the user to
                        // resubmit, and closes the wait dialog.
                        if (info.isOK()) {
                            if (response.has("hash")) {
                                String firstHash = response.optString("hash");
                                uploadHelpCredentials(usersInfo, delId, firstHash);
                            }
                        } else {
                            getQnToken();
                            WzhUIUtil.showSafeToast("请重新提交图片");
                            WzhWaitDialog.hideDialog();
                        }
                    }
                }, null
        );

    }

    /**
     * Posts the record id as "fetchDeId" and the uploaded hash as "img"; on success the local
     * image files are deleted and the screen closes without setting a result.
     */
    private void uploadHelpCredentials(UsersInfo usersInfo, String delId, String firstHash) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", usersInfo.id);
        map.put("tokenName", MainApp.getToken());
        map.put("fetchDeId", delId);
        map.put("img", firstHash);
        WzhOkHttpClient.wzhPostFile(HttpUrl.ADD_CHARGE_IMG, map, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object json) {
                WzhUIUtil.showSafeToast("凭证上传成功");
                WzhUIUtil.deleteAllImgFile();
                finish();
            }

            @Override
            public void errorJson() {

            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WzhParameter.SHOW_IMAGE_CODE && resultCode == RESULT_OK) {
            // The picker result replaces the list, so the adapter is handed the new instance and
            // the grid is made visible.
            mSourcePath = data.getStringArrayListExtra("select_result");
            gvHelpImg.setVisibility(View.VISIBLE);
            mMultiImgAdapter.setAdapterData(mSourcePath);
            WzhUIUtil.moveAddImg(mSourcePath, ivHelpImg, MAX_IMG_COUNT);
        }
    }
}
