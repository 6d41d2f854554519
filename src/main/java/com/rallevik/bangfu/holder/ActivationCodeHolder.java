/*
 * Renders one activation-code list row from an ActivationCodeInfo. updateView hands the record to
 * setActivationCode. That method copies the receiving phone, count and date into text views, and
 * uses the status code to choose the label, the icon and whether the count row is visible.
 */
package com.rallevik.bangfu.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseHolder;
import com.rallevik.bangfu.domain.ActivationCodeInfo;
import com.rallevik.bangfu.util.WzhUIUtil;

public class ActivationCodeHolder extends WzhBaseHolder<ActivationCodeInfo> {

    @BindView(R.id.iv_item_ac_status)
    ImageView ivItemAcStatus;
    @BindView(R.id.tv_item_ac_number)
    TextView tvItemAcNumber;
    @BindView(R.id.tv_item_ac_num)
    TextView tvItemAcNum;
    @BindView(R.id.ll_item_ac_num)
    LinearLayout llItemAcNum;
    @BindView(R.id.tv_item_ac_date)
    TextView tvItemAcDate;
    @BindView(R.id.tv_item_ac_number_tip)
    TextView tvItemAcNumberTip;


    @Override
    protected void updateView() {
        ActivationCodeInfo activationCode = getData();
        setActivationCode(activationCode);
    }

    private void setActivationCode(ActivationCodeInfo activationCode) {
        String toPhone = activationCode.toPhone;
        // Empty or null fields skip setText, so the view keeps its previous text instead of being
        // blanked.
        if (!TextUtils.isEmpty(toPhone)) {
            tvItemAcNumber.setText(toPhone);
        }
        String nums = activationCode.nums;
        if (!TextUtils.isEmpty(nums)) {
            tvItemAcNum.setText(nums);
        }
        String createDate = activationCode.createDate;
        if (!TextUtils.isEmpty(createDate)) {
            tvItemAcDate.setText(createDate);
        }
        String status = activationCode.status;
        // An empty status changes neither the count row, the label nor the icon.
        if (!TextUtils.isEmpty(status)) {
            // Status "1" shows the count row; any other non-empty status hides it with INVISIBLE,
            // which keeps its layout space.
            llItemAcNum.setVisibility("1".equals(status) ? View.VISIBLE : View.INVISIBLE);

            // Only "1" and "2" set the label and icon; other codes leave both as they were.
            switch (status) {
                case "1":
                    tvItemAcNumberTip.setText("接收号码：");
                    ivItemAcStatus.setImageResource(R.mipmap.icon_zhuanrang);
                    break;
                case "2":
                    tvItemAcNumberTip.setText("激活号码：");
                    ivItemAcStatus.setImageResource(R.mipmap.icon_weibiaoti);
                    break;
            }
        }
    }

    @Override
    protected View initView() {
        return WzhUIUtil.getContentView(R.layout.item_activation_code);
    }

    @Override
    protected void handleViewClick(View v) {
    }
}
