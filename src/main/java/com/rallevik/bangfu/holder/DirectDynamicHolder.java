/*
 * Renders one order row of the direct dynamic list. updateView passes the record to
 * setDirectDynamic, which fills the order number, date, amount and name. It then asks the owning
 * adapter for its current help type to pick a status mapping: type 1 maps the color code through
 * giveHelpStatus, and type 2 maps the status code through getHelpStatus. The holder must be built
 * with a DirectDynamicActivity.DirectDynamicAdapter, because setDirectDynamic casts the adapter to
 * that class.
 */
package com.rallevik.bangfu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.activity.DirectDynamicActivity;
import com.rallevik.bangfu.base.WzhBaseAdapter;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.DirectDynamicInfo;
import com.rallevik.bangfu.util.WzhUIUtil;

public class DirectDynamicHolder extends WzhBaseHolder<DirectDynamicInfo> {
    @BindView(R.id.tv_item_direct_order_no)
    TextView tvItemDirectOrderNo;
    @BindView(R.id.tv_item_direct_date)
    TextView tvItemDirectDate;
    @BindView(R.id.tv_item_direct_money)
    TextView tvItemDirectMoney;
    @BindView(R.id.ll_item_direct_money)
    LinearLayout llItemDirectMoney;
    @BindView(R.id.tv_item_direct_name)
    TextView tvItemDirectName;
    @BindView(R.id.iv_item_direct_status)
    ImageView ivItemDirectStatus;

    public DirectDynamicHolder(WzhBaseAdapter wzhBaseAdapter) {
        super(wzhBaseAdapter);
    }

    @Override
    protected void updateView() {
        DirectDynamicInfo directDynamicInfo = getData();
        setDirectDynamic(directDynamicInfo);
    }

    private void setDirectDynamic(DirectDynamicInfo directDynamicInfo) {
        // The cast throws ClassCastException for any other adapter class.
        int currentHelpType = ((DirectDynamicActivity.DirectDynamicAdapter) getWzhBaseAdapter()).getCurrentHelpType();
        // 订单编号
        String orderNo = directDynamicInfo.orderNo;
        // Empty text fields are skipped, keeping whatever the view showed before.
        if (!TextUtils.isEmpty(orderNo)) {
            tvItemDirectOrderNo.setText(orderNo);
        }

        // 匹配日期
        String createDate = directDynamicInfo.createDate;
        if (!TextUtils.isEmpty(createDate)) {
            tvItemDirectDate.setText(createDate);
        }

        // 提供款金额
        int total = directDynamicInfo.total;
        // Concatenating an empty string yields plain digits, so 600 becomes "600".
        tvItemDirectMoney.setText(total + "");

        // 订单名字
        String name = directDynamicInfo.name;
        if (!TextUtils.isEmpty(name)) {
            tvItemDirectName.setText(name);
        }

        // Any help type other than 1 or 2 leaves the status icon untouched.
        if (currentHelpType == 1) {
            // 提供款状态图标
            String color = directDynamicInfo.color;
            if (!TextUtils.isEmpty(color)){
                giveHelpStatus(color);
            }
        }else if (currentHelpType == 2){
            String status = directDynamicInfo.status;
            if (!TextUtils.isEmpty(status)){
                getHelpStatus(status);
            }
        }

    }

    /**
     * 设置帮付状态图标
     * @param status
     */
    private void getHelpStatus(String status){

        // -1 marks that no case matched, so an unknown code leaves the current icon in place.
        int imageId = -1;

        // Codes "1" to "5" map to five icons. The code is compared as a String, so "01" or " 1"
        // match nothing.
        switch (status) {
            case "1":
                imageId = R.mipmap.icon_dpp;
                break;
            case "2":
                imageId = R.mipmap.icon_ppz;
                break;
            case "3":
                imageId = R.mipmap.icon_djd;
                break;
            case "4":
                imageId = R.mipmap.icon_ky;
                break;
            case "5":
                imageId = R.mipmap.icon_pwk;
                break;
        }


        if (imageId != -1) {
            ivItemDirectStatus.setImageResource(imageId);
        }
    }

    /**
     * 提供款状态图标
     */
    private void giveHelpStatus(String color){
        int imageId = -1;
        // Same codes as getHelpStatus but mapped differently: here "2" gives icon_psk, "3"
        // icon_pwk, "4" icon_djd and "5" icon_ky, so a code's icon depends on which help type is
        // active.
        switch (color){
            case "1":
                imageId = R.mipmap.icon_dpp;
                break;
            case "2":
                imageId = R.mipmap.icon_psk;
                break;
            case "3":
                imageId = R.mipmap.icon_pwk;
                break;
            case "4":
                imageId = R.mipmap.icon_djd;
                break;
            case "5":
                imageId = R.mipmap.icon_ky;
                break;
        }
        if (imageId != -1) {
            ivItemDirectStatus.setImageResource(imageId);
        }
    }

    @Override
    protected View initView() {
        return WzhUIUtil.getContentView(R.layout.item_direct_dynamic);
    }

    @Override
    protected void handleViewClick(View v) {
    }
}
