/*
 * Connects a HelpChildLogHolder to the views of its row, and unbind clears those links again. Each
 * field is looked up by id in source with Utils.findRequiredViewAsType, which fails with a message
 * naming the field if the view is missing or has another type. No click listener is installed, so
 * unlike the Del binding no view reference is kept beyond the target. After unbind the target is
 * null, and calling unbind again throws IllegalStateException.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class HelpChildLogHolder_ViewBinding implements Unbinder {
  private HelpChildLogHolder target;

  @UiThread
  public HelpChildLogHolder_ViewBinding(HelpChildLogHolder target, View source) {
    this.target = target;

    target.tvItemRecordNo = Utils.findRequiredViewAsType(source, R.id.tv_item_record_no, "field 'tvItemRecordNo'", TextView.class);
    target.tvItemRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_record_money, "field 'tvItemRecordMoney'", TextView.class);
    target.tvItemRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_record_status, "field 'tvItemRecordStatus'", TextView.class);
    target.tvItemRecordCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_create_time, "field 'tvItemRecordCreateTime'", TextView.class);
    target.tvItemRecordThawTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_thaw_time, "field 'tvItemRecordThawTime'", TextView.class);
    target.tvItemRecordAddWallet = Utils.findRequiredViewAsType(source, R.id.tv_item_record_add_wallet, "field 'tvItemRecordAddWallet'", TextView.class);
    target.tvItemRecordLx = Utils.findRequiredViewAsType(source, R.id.tv_item_record_lx, "field 'tvItemRecordLx'", TextView.class);
    target.tvItemRecordDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_record_detail, "field 'tvItemRecordDetail'", TextView.class);
    target.llItemRecordOperation = Utils.findRequiredViewAsType(source, R.id.ll_item_record_operation, "field 'llItemRecordOperation'", LinearLayout.class);
    target.tvItemRecordNoOperation = Utils.findRequiredViewAsType(source, R.id.tv_item_record_no_operation, "field 'tvItemRecordNoOperation'", TextView.class);
    // Only bound as a field; nothing here listens for taps on it.
    target.llHelpRecord = Utils.findRequiredViewAsType(source, R.id.ll_help_record, "field 'llHelpRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpChildLogHolder target = this.target;
    // The target is read and cleared first so a repeated unbind fails before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemRecordNo = null;
    target.tvItemRecordMoney = null;
    target.tvItemRecordStatus = null;
    target.tvItemRecordCreateTime = null;
    target.tvItemRecordThawTime = null;
    target.tvItemRecordAddWallet = null;
    target.tvItemRecordLx = null;
    target.tvItemRecordDetail = null;
    target.llItemRecordOperation = null;
    target.tvItemRecordNoOperation = null;
    target.llHelpRecord = null;
  }
}
