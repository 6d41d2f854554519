/*
 * Connects a HelpChildDelHolder to the views of its row and routes taps on ll_help_record to its
 * handleViewClick, then undoes both in unbind. The constructor looks up each id in source through
 * the ButterKnife Utils helpers, which fail with a message naming the field if a view is missing
 * or of the wrong type. The clickable view is kept in viewLlHelpRecord so unbind can remove its
 * listener. After unbind the target is null, and a second call throws IllegalStateException.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class HelpChildDelHolder_ViewBinding implements Unbinder {
  private HelpChildDelHolder target;

  /**
   * Held only so unbind can clear the click listener it set.
   */
  private View viewLlHelpRecord;

  @UiThread
  public HelpChildDelHolder_ViewBinding(final HelpChildDelHolder target, View source) {
    this.target = target;

    View view;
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
    // Looked up once and then cast, because the same view is both the llHelpRecord field and the
    // source of handleViewClick.
    view = Utils.findRequiredView(source, R.id.ll_help_record, "field 'llHelpRecord' and method 'handleViewClick'");
    target.llHelpRecord = Utils.castView(view, R.id.ll_help_record, "field 'llHelpRecord'", LinearLayout.class);
    viewLlHelpRecord = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap does not start
    // the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpChildDelHolder target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields so the check holds.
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

    // Removing the listener drops the anonymous class's reference to the target holder.
    viewLlHelpRecord.setOnClickListener(null);
    viewLlHelpRecord = null;
  }
}
