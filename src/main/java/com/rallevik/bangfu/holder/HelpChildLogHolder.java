/*
 * Fills one child row of the help-record list from a DirectDynamicLog entry, using the same
 * item_help_record layout as HelpChildDelHolder. updateView takes the entry from getData and
 * setHelpRecordLog writes the remarks with a rate chosen by lx, the amount and the two times, and
 * hides the status label. The row has no tap action: handleViewClick is empty and no view is bound
 * to it.
 */
package com.rallevik.bangfu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;

public class HelpChildLogHolder extends WzhBaseHolder<DirectDynamicInfo.DirectDynamicLog> {

    @BindView(R.id.tv_item_record_no)
    TextView tvItemRecordNo;
    @BindView(R.id.tv_item_record_money)
    TextView tvItemRecordMoney;
    @BindView(R.id.tv_item_record_status)
    TextView tvItemRecordStatus;
    @BindView(R.id.tv_item_record_create_time)
    TextView tvItemRecordCreateTime;
    @BindView(R.id.tv_item_record_thaw_time)
    TextView tvItemRecordThawTime;
    @BindView(R.id.tv_item_record_add_wallet)
    TextView tvItemRecordAddWallet;
    @BindView(R.id.tv_item_record_lx)
    TextView tvItemRecordLx;
    @BindView(R.id.tv_item_record_detail)
    TextView tvItemRecordDetail;
    @BindView(R.id.ll_item_record_operation)
    LinearLayout llItemRecordOperation;
    @BindView(R.id.tv_item_record_no_operation)
    TextView tvItemRecordNoOperation;
    @BindView(R.id.ll_help_record)
    LinearLayout llHelpRecord;
    /**
     * Set by updateView before each fill and read only by setHelpRecordLog.
     */
    private DirectDynamicInfo.DirectDynamicLog mDirectDynamicLog;

    @Override
    protected void updateView() {
        mDirectDynamicLog = getData();
        setHelpRecordLog();
    }

    private void setHelpRecordLog() {

        llHelpRecord.setBackgroundColor(WzhUIUtil.getResources().getColor(R.color.gray_disable));

        // The rate shown after the remarks depends on the log type
        String remarks = mDirectDynamicLog.remarks;
        // lx picks the rate appended to the remarks: with lx 1, remarks "A" become "A1.2%"; lx 2
        // appends "1.0%"; any other lx, or empty remarks, leaves the text untouched.
        int lx = mDirectDynamicLog.lx;
        if (!TextUtils.isEmpty(remarks)) {
            if (lx == 1) {
                tvItemRecordNo.setText(remarks + "1.2%");
            } else if (lx == 2) {
                tvItemRecordNo.setText(remarks + "1.0%");
            }
        }
        int total = mDirectDynamicLog.total;
        tvItemRecordMoney.setText("￥" + total);
        // INVISIBLE rather than GONE keeps the status slot's space, so the columns line up with
        // the rows from HelpChildDelHolder.
        tvItemRecordStatus.setVisibility(View.INVISIBLE);

        // Same two-line date and time split as the other holder, with "----" when the value is
        // missing.
        String createDate = mDirectDynamicLog.createDate;
        if (!TextUtils.isEmpty(createDate)) {
            tvItemRecordCreateTime.setText(WzhToolUtil.subYearMonthDay(createDate) + "\n" + WzhToolUtil.subHourMinSecond(createDate));
        } else {
            tvItemRecordCreateTime.setText("----");
        }

        String turnTime = mDirectDynamicLog.turnTime;
        if (!TextUtils.isEmpty(turnTime)) {
            tvItemRecordThawTime.setText(WzhToolUtil.subYearMonthDay(turnTime) + "\n" + WzhToolUtil.subHourMinSecond(turnTime));
        } else {
            tvItemRecordThawTime.setText("----");
        }
    }

    @Override
    protected View initView() {
        return WzhUIUtil.getContentView(R.layout.item_help_record);
    }

    /**
     * Left empty, so no tap on this row has any effect.
     */
    @Override
    protected void handleViewClick(View view) {

    }


}
