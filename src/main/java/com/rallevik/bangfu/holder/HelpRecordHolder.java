/*
 * Renders one help record into a list row and lets the user move that record into the principal
 * wallet. updateView takes the bound DirectDynamicInfo, and setHelpRecord fills in the order
 * number, amount, status, times and interest. The status logic depends on the adapter's current
 * record type: type 1 reads the label field and type 2 reads the status field. Clicking the
 * add-wallet view opens a password dialog. A confirmed non-empty password goes to uploadAddWallet,
 * which posts the request and, on success, removes this record from the adapter's shared list and
 * refreshes it.
 */
package com.rallevik.bangfu.holder;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.bangfu.http.HttpUrl;
import com.rallevik.bangfu.MainApp;
import com.rallevik.bangfu.R;
import com.rallevik.bangfu.adaper.HelpRecordAdapter;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.domain.UsersInfo;
import com.rallevik.bangfu.http.okhttpUtil.WzhJsonCallback;
import com.rallevik.bangfu.http.okhttpUtil.WzhOkHttpClient;
import com.rallevik.bangfu.interfaces.OnIosDialogClickListener;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;
import com.rallevik.bangfu.view.WzhWaitDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:帮助记录holder
 */
public class HelpRecordHolder extends WzhBaseHolder<DirectDynamicInfo>{

    @BindView(R.id.tv_item_record_no)
    TextView tvItemRecordNo;//订单编号

    @BindView(R.id.tv_item_record_money)
    TextView tvItemRecordMoney;//订单金额

    @BindView(R.id.tv_item_record_status)
    TextView tvItemRecordStatus;//订单状态

    @BindView(R.id.tv_item_record_create_time)
    TextView tvItemRecordCreateTime;//订单生成时间

    @BindView(R.id.tv_item_record_thaw_time)
    TextView tvItemRecordThawTime;//订单解冻时间


    @BindView(R.id.tv_item_record_add_wallet)
    TextView tvItemRecordAddWallet;//加入本金钱包入口

    @BindView(R.id.tv_item_record_lx)
    TextView tvItemRecordLx;//利息

    @BindView(R.id.tv_item_record_detail)
    TextView tvItemRecordDetail;//订单详情


    @BindView(R.id.ll_item_record_operation)
    LinearLayout llItemRecordOperation;

    /**
     * Record last bound by updateView. setHelpRecord writes turnTime back into it, and
     * uploadAddWallet sends its id and removes it from the adapter's list.
     */
    private DirectDynamicInfo mDirectDynamicInfo;
    @BindView(R.id.tv_item_record_no_operation)
    TextView tvItemRecordNoOperation;//无数据

    @BindView(R.id.ll_help_record)
    LinearLayout llHelpRecord;

    /**
     * Adapter that owns the record list. The record type is read from it on every bind, and its
     * list is edited after a successful wallet upload.
     */
    private HelpRecordAdapter mHelpRecordAdapter;

    private final int mCurrentHelpRecordType;//传递过来的当前条目类型

    /**
     * Sum of the log totals for the current record. It is reset to 0 before each summing pass.
     */
    private int  lxTotal = 0;
    /**
     * Keeps the adapter and copies its current record type once, but setHelpRecord reads the type
     * from the adapter again on every bind.
     */
    public HelpRecordHolder(HelpRecordAdapter helpRecordAdapter) {
        mHelpRecordAdapter = helpRecordAdapter;
        mCurrentHelpRecordType = mHelpRecordAdapter.getCurrentHelpRecordType();

    }

    @Override
    protected void updateView() {
        // The record is kept in a field so that a wallet upload started later from this row acts
        // on the record last shown.
        mDirectDynamicInfo = getData();
        setHelpRecord();
    }

    /**
     * 设置界面数据
     */

    private void setHelpRecord() {
        // Read fresh on each bind. Type 1 selects the label-driven status block and shows the thaw
        // time, type 2 selects the status-driven block, and any other value skips both status
        // blocks.
        int currentHelpRecordType = mHelpRecordAdapter.getCurrentHelpRecordType();
        // Restore the default visibilities first. The branches below change them only for some
        // records, so a reused row would otherwise keep the previous record's state.
        llItemRecordOperation.setVisibility(View.VISIBLE);
        tvItemRecordNoOperation.setVisibility(View.GONE);
        tvItemRecordAddWallet.setVisibility(View.GONE);
        tvItemRecordLx.setVisibility(View.GONE);
        String orderNo = mDirectDynamicInfo.orderNo;
        // An empty order number leaves whatever text the view already had.
        if(!TextUtils.isEmpty(orderNo)){
            tvItemRecordNo.setText(orderNo);
        }
        String type = mDirectDynamicInfo.type;//查询是否为本金订单
        // Type "1" puts the icon at the right end of the order number. Any other type clears the
        // compound drawables, so a reused row loses an earlier icon.
        if(!TextUtils.isEmpty(type) && "1".equals(type)){
            Drawable safe = WzhUIUtil.getResources().getDrawable(R.mipmap.icon_order_safe);
            // 这一步必须要做,否则不会显示.
            safe.setBounds(0, 0, safe.getMinimumWidth(), safe.getMinimumHeight());
            tvItemRecordNo.setCompoundDrawablePadding(3);
            tvItemRecordNo.setCompoundDrawables(null,null,safe,null);
        }else {
            tvItemRecordNo.setCompoundDrawables(null,null,null,null);
        }
        // The amount is concatenated as is, so a total of 500 shows as ￥500.
        tvItemRecordMoney.setText("￥"+mDirectDynamicInfo.total);//订单金额
        String label = mDirectDynamicInfo.label;

        // For type 1 rows, the label picks the status text and color; for example, label "4" gives
        // 待解冻 with its own color. An unknown label sets neither, so the view keeps its old text
        // and color.
        if(!TextUtils.isEmpty(label) && currentHelpRecordType == 1){
            String status = null;
            int colorInt = -1;

            switch (label){
                case "1":
                    status = "待匹配";
                    colorInt = Color.parseColor("#456EAA");
                    break;
                case "2":
                    status = "已匹配首款";
                    colorInt = Color.parseColor("#456EAA");
                    break;
                case "3":
                    status = "已匹配尾款";
                    colorInt = WzhUIUtil.getResources().getColor(R.color.red);
                    break;
                case "4":
                    status = "待解冻";
                    colorInt = Color.parseColor("#FB8827");

                    break;
                case "5":
                    status = "已解冻";
                    colorInt = Color.parseColor("#34d889");
                    break;
            }//根据标签来设置相应的条目状态

            // Which views show depends on status, not label. Status "1" hides the operation row
            // and shows the no-operation text, and only status "4" shows the add-wallet entry. If
            // status is empty, nothing here changes, even when the label was known.
            String currentStatus = mDirectDynamicInfo.status;
            if(!TextUtils.isEmpty(currentStatus)){
                llItemRecordOperation.setVisibility("1".equals(currentStatus) ? View.GONE : View.VISIBLE);
                tvItemRecordNoOperation.setVisibility("1".equals(currentStatus) ? View.VISIBLE : View.GONE);
                if(colorInt!=-1)
                tvItemRecordStatus.setTextColor(colorInt);//设置文本颜色，这里需要区分是哪一条
                if(!TextUtils.isEmpty(status))
                tvItemRecordStatus.setText(status);//设置状态文本
                tvItemRecordAddWallet.setVisibility("4".equals(currentStatus) ? View.VISIBLE :  View.GONE);
            }

        }

        String status = mDirectDynamicInfo.status;//界面根据status来显示，总共有3种状态1，待匹配；2，已匹配；3，已完成；

        // For type 2 rows, status "1", "2" and "3" map to their texts. Status "3" chooses no
        // color, so the view keeps the color it last had.
        if(!TextUtils.isEmpty(status) && currentHelpRecordType == 2){
            String statusString = null;
            int colorInt = -1;
            switch(status){
                case "1":
                    statusString = "待匹配";
                    colorInt = WzhUIUtil.getResources().getColor(R.color.deep_blue);
                    break;
                case "2":
                    statusString = "已匹配";
                    colorInt = WzhUIUtil.getResources().getColor(R.color.deep_blue);
                    break;
                case "3":
                    statusString = "已完成";
                    break;
                default:
                    break;

            }//根据code区分文本颜色

            // An unknown status still switches the operation views but leaves the status text
            // unchanged.
            llItemRecordOperation.setVisibility("1".equals(status) ? View.GONE : View.VISIBLE);
            tvItemRecordNoOperation.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);

            if(colorInt!=-1)
            tvItemRecordStatus.setTextColor(colorInt);//设置文本颜色，这里需要区分是哪一条
            //设置状态文本
            if(!TextUtils.isEmpty(statusString))
            tvItemRecordStatus.setText(statusString);
        }

        tvItemRecordThawTime.setVisibility(currentHelpRecordType == 1 ? View.VISIBLE : View.GONE);//解冻时间只在类型为1时显示

        String createDate = mDirectDynamicInfo.createDate;//订单生成时间
        // The thaw time is the parsed creation time plus 10 days, that is 10*24*60*60*1000 =
        // 864,000,000 ms, formatted back as yyyy-MM-dd HH:mm:ss. Both times are split into a date
        // line and a time line.
        if(!TextUtils.isEmpty(createDate)){
            tvItemRecordCreateTime.setText(WzhToolUtil.subYearMonthDay(createDate)+"\n"+WzhToolUtil.subHourMinSecond(createDate));
            long thawTime = WzhToolUtil.fromDateStringToLong(createDate)+10*24*60*60*1000L;// +10天时间
            Date date = new Date(thawTime);
            //申明要转换的时间格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateTime = sdf.format(date);
            // Writes the computed thaw time into the shared record object, so any other holder of
            // it sees the value as turnTime.
            mDirectDynamicInfo.turnTime = dateTime;
            tvItemRecordThawTime.setText(WzhToolUtil.subYearMonthDay(dateTime)+"\n"+WzhToolUtil.subHourMinSecond(dateTime));//解冻时间比生成的时间 +10天

        }else {
            // Without a creation date, both time cells show a dash placeholder.
            tvItemRecordCreateTime.setText("----");
            tvItemRecordThawTime.setText("----");
        }

        // A null list leaves the interest view hidden by the reset above, and an empty list shows
        // 利息:0. Log totals of 5 and 7 give 利息:12.
        List<DirectDynamicInfo.DirectDynamicLog> logList = mDirectDynamicInfo.logList;
        if(logList!=null){
            lxTotal = 0;
            for(int i = 0; i < logList.size(); i++){
                int total = logList.get(i).total;
                lxTotal += total;
            }
            tvItemRecordLx.setVisibility(View.VISIBLE);
            tvItemRecordLx.setText("利息:"+lxTotal);
        }


    }

    @Override
    protected View initView() {
        // Inflates item_help_record as this row's root view; the bound fields are found inside it.
        return WzhUIUtil.getContentView(R.layout.item_help_record);
    }

    /**
     * Reached through the click listener bound to the add-wallet view, which is the only id
     * handled.
     */
    @Override
    @OnClick(R.id.tv_item_record_add_wallet)
    protected void handleViewClick(View v) {
        switch (v.getId()){
            case R.id.tv_item_record_add_wallet:
                addWallet();
                break;

        }

    }

    private void addWallet() {
        // Uses the current base activity as the dialog's context. If there is none, the click does
        // nothing.
        WzhBaseActivity wzhBaseActivity = WzhBaseActivity.getWzhBaseActivity();
        if (wzhBaseActivity != null) {
            View contentView = WzhUIUtil.getContentView(wzhBaseActivity, R.layout.dialog_item_pwd);
            EditText et_dialog_pwd = contentView.findViewById(R.id.et_dialog_pwd);
            WzhUIUtil.setEditTextInhibitInputSpace(et_dialog_pwd);
            WzhUIUtil.showIosStyleDialog(wzhBaseActivity, "加入钱包", contentView, new OnIosDialogClickListener() {
                @Override
                public void onOkClick(Dialog dialog) {
                    // The keyboard is closed first. An empty password only shows a toast, and
                    // anything else goes to uploadAddWallet.
                    WzhUIUtil.closeKeyboard(wzhBaseActivity);
                    String pwd = et_dialog_pwd.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
                        WzhUIUtil.showSafeToast("请输入支付密码");
                    } else {
                        uploadAddWallet(pwd);
                    }


                }

                @Override
                public void onCancelClick(Dialog dialog) {
                    WzhUIUtil.closeKeyboard(wzhBaseActivity);
                }
            });
        }
    }

    /**
     * 上传数据加入本金钱包
     */
    private void uploadAddWallet(String pwd) {
        UsersInfo usersInfo = MainApp.sUsersInfo;
        // Both checks run before the wait dialog appears. A user error or a missing record returns
        // without sending a request.
        if (WzhParameter.isUserError(usersInfo)) {
            return;
        }
        if(mDirectDynamicInfo == null){
            WzhUIUtil.showSafeToast("帮助记录信息有误");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", usersInfo.id);
        params.put("tokenName", MainApp.getToken());
        // chargeId ties the request to this record. The password is passed through
        // WzhParameter.jsPwd rather than sent as typed.
        params.put("chargeId",mDirectDynamicInfo.id);
        params.put("passwordFetch", WzhParameter.jsPwd(WzhBaseActivity.getWzhBaseActivity(), pwd));
        WzhWaitDialog.showDialog(WzhBaseActivity.getWzhBaseActivity());
        WzhOkHttpClient.wzhPost(HttpUrl.ADD_TO_PRINCIPAL_WALLET, params, new WzhJsonCallback(new WzhJsonCallback.OnSuccessJson() {
            @Override
            public void successJson(Object msg) {
                WzhUIUtil.showSafeToast("已加入钱包");
                // List.remove(Object) drops the first element equal to this record, and
                // notifyDataSetChanged then redraws the list without it.
                mHelpRecordAdapter.getHelpRecordInfos().remove(mDirectDynamicInfo);
                mHelpRecordAdapter.notifyDataSetChanged();
            }

            @Override
            public void errorJson() {

            }
        }));

    }
}
