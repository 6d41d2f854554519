/*
 * Fills one child row of the help-record list from a DirectDynamicDel entry and opens a detail
 * screen when the row is tapped. updateView takes the bound entry from getData and passes control
 * to setHelpChildDel, which reads the record type from the adapter and uses it to choose the row's
 * number text, status label, status color and which views are shown. The entry and the type are
 * kept in fields so the click path, goToUploadCredentials, can apply the same type-1 status rule
 * as the detail label. Before starting HelpRecordDetailActivity for a result, the group and child
 * positions given to the constructor are copied into the entry.
 */
package com.rallevik.bangfu.holder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.activity.HelpRecordActivity;
import com.rallevik.bangfu.activity.HelpRecordDetailActivity;
import com.rallevik.bangfu.adaper.HelpRecordAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.util.WzhToolUtil;
import com.rallevik.bangfu.util.WzhUIUtil;
import com.rallevik.bangfu.util.parameter.WzhParameter;

public class HelpChildDelHolder extends WzhBaseHolder<DirectDynamicInfo.DirectDynamicDel> {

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
     * Copied from the adapter on every fill, so a later click uses the type that was current when
     * the row was last drawn.
     */
    private int mCurrentHelpRecordType;
    private HelpRecordAdapter mHelpRecordAdapter;
    private HelpRecordActivity mHelpRecordActivity;
    private DirectDynamicInfo.DirectDynamicDel mDirectDynamicDel;
    /**
     * Fixed at construction and written into the entry only when the row is tapped.
     */
    private int mChildPosition;
    private int mGroupPosition;

    public HelpChildDelHolder(HelpRecordActivity helpRecordActivity, HelpRecordAdapter helpRecordAdapter, int groupPosition, int childPosition) {
        mHelpRecordAdapter = helpRecordAdapter;
        mHelpRecordActivity = helpRecordActivity;
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
    }

    @Override
    protected void updateView() {
        mDirectDynamicDel = getData();
        setHelpChildDel();

    }

    private void setHelpChildDel() {
        // Read on every fill rather than once in the constructor, so the row follows the adapter's
        // current type.
        mCurrentHelpRecordType = mHelpRecordAdapter.getCurrentHelpRecordType();

        // Both holders inflate item_help_record, so this row sets these views explicitly:
        // operation area shown, wallet and lx views hidden, gray background.
        llItemRecordOperation.setVisibility(View.VISIBLE);
        tvItemRecordAddWallet.setVisibility(View.GONE);
        tvItemRecordLx.setVisibility(View.GONE);
        llHelpRecord.setBackgroundColor(WzhUIUtil.getResources().getColor(R.color.gray_disable));

        // Record type 1 shows the remarks, type 2 the order number
        String remarks = mDirectDynamicDel.remarks;
        // If neither the type nor the text matches, for example type 2 with an empty orderNo, the
        // number view's text is not touched.
        if (!TextUtils.isEmpty(remarks) && mCurrentHelpRecordType == 1) {
            tvItemRecordNo.setText(remarks);
        }
        String orderNo = mDirectDynamicDel.orderNo;
        if (!TextUtils.isEmpty(orderNo) && mCurrentHelpRecordType == 2) {
            tvItemRecordNo.setText(orderNo);
        }

        int total = mDirectDynamicDel.total;
        // total is an int, so a total of 500 is shown as "￥500" with no decimal part.
        tvItemRecordMoney.setText("￥" + total);


        String status = mDirectDynamicDel.status;

        // A null or empty status skips the label, its color and the detail view's visibility
        // altogether.
        if (!TextUtils.isEmpty(status)) {
            String strStatus = null;
            // -1 marks "no color chosen" and is checked before the color is applied.
            int iColor = -1;
            // For "0" and "1" the label depends on the type; with a type other than 1 or 2 those
            // cases leave strStatus null and iColor -1, as does any status not listed here.
            switch (status) {
                case "-1":
                    strStatus = "未到账";
                    iColor = Color.parseColor("#3c95d1");
                    break;
                case "0":
                    if (mCurrentHelpRecordType == 1) {
                        strStatus = "待打M";
                        iColor = WzhUIUtil.getResources().getColor(R.color.black);
                    } else if (mCurrentHelpRecordType == 2) {
                        strStatus = "待收M";
                        iColor = Color.parseColor("#2D17FE");
                    }
                    break;
                case "1":
                    if (mCurrentHelpRecordType == 1) {
                        strStatus = "已打M";
                        iColor = WzhUIUtil.getResources().getColor(R.color.black);
                    } else if (mCurrentHelpRecordType == 2) {
                        strStatus = "已收M";
                        iColor = WzhUIUtil.getResources().getColor(R.color.red);
                    }
                    break;
                case "2":
                    strStatus = "已完成";
                    iColor = WzhUIUtil.getResources().getColor(R.color.black);
                    break;
                case "3":
                    strStatus = "匹配失败";
                    iColor = Color.parseColor("#34d889");
                    break;
            }
            // For type 1 the detail label shows only for statuses "0" and "1", the same statuses
            // that make a tap open the detail screen; for example, type 1 with status "2" hides
            // it.
            if (mCurrentHelpRecordType == 1) {
                tvItemRecordDetail.setVisibility(("0".equals(status) || "1".equals(status)) ? View.VISIBLE : View.GONE);
            } else {
                tvItemRecordDetail.setVisibility(View.VISIBLE);
            }
            if (iColor != -1) {
                tvItemRecordStatus.setTextColor(iColor);
            }
            if (!TextUtils.isEmpty(strStatus)) {
                tvItemRecordStatus.setText(strStatus);
            }
        }


        // The thaw time is only visible for type 1, though its text is still set below for every
        // type.
        tvItemRecordThawTime.setVisibility(mCurrentHelpRecordType == 1 ? View.VISIBLE : View.GONE);

        String createDate = mDirectDynamicDel.createDate;
        if (!TextUtils.isEmpty(createDate)) {
            // A present date is split by the WzhToolUtil helpers into a date line and a time line;
            // a missing one shows "----".
            tvItemRecordCreateTime.setText(WzhToolUtil.subYearMonthDay(createDate) + "\n" + WzhToolUtil.subHourMinSecond(createDate));
        } else {
            tvItemRecordCreateTime.setText("----");
        }

        String turnTime = mDirectDynamicDel.turnTime;
        if (!TextUtils.isEmpty(turnTime)) {
            tvItemRecordThawTime.setText(WzhToolUtil.subYearMonthDay(turnTime) + "\n" + WzhToolUtil.subHourMinSecond(turnTime));
        } else {
            tvItemRecordThawTime.setText("----");
        }

    }

    @Override
    protected View initView() {
        // Inflates the same item_help_record layout that HelpChildLogHolder uses.
        return WzhUIUtil.getContentView(R.layout.item_help_record);
    }

    @Override
    @OnClick(R.id.ll_help_record)
    protected void handleViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_help_record:
                goToUploadCredentials();
                break;
        }
    }

    private void goToUploadCredentials() {
        // The null check covers a tap before updateView has stored an entry.
        if (mDirectDynamicDel != null) {
            String status = mDirectDynamicDel.status;
            if (!TextUtils.isEmpty(status)) {
                // Type 1 opens the detail only for status "0" or "1"; any other type opens it for
                // any non-empty status.
                if (mCurrentHelpRecordType != 1 || "0".equals(status) || "1".equals(status)) {
                    // The positions travel inside the serialized entry, so the result handler can
                    // locate the row's group and child.
                    mDirectDynamicDel.groupPosition = mGroupPosition;
                    mDirectDynamicDel.childPosition = mChildPosition;
                    Intent intent = new Intent(mHelpRecordActivity, HelpRecordDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole entry goes in under "helpRecordInfo", and the type goes as a
                    // separate int extra.
                    bundle.putSerializable("helpRecordInfo", mDirectDynamicDel);
                    intent.putExtras(bundle);
                    intent.putExtra("helpRecordType", mCurrentHelpRecordType);
                    // The result is delivered back to HelpRecordActivity under
                    // HELP_RECORD_STATUS_CODE.
                    mHelpRecordActivity.startActivityForResult(intent, WzhParameter.HELP_RECORD_STATUS_CODE);
                }
            }

        }

    }
}
