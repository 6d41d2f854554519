/*
 * Connects a HelpRecordHolder to the views of its inflated row. The constructor looks up each
 * bound id in the source view, stores it in the matching holder field and installs the click
 * listener on the add-wallet entry. unbind undoes all of this and may run only once.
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

public class HelpRecordHolder_ViewBinding implements Unbinder {
  private HelpRecordHolder target;

  /**
   * Kept apart from the holder's field so that unbind can still remove the listener after the
   * holder's fields have been cleared.
   */
  private View tvItemRecordAddWalletView;

  @UiThread
  public HelpRecordHolder_ViewBinding(final HelpRecordHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the source view or the view is not of the
    // requested type, and the message names the field.
    target.tvItemRecordNo = Utils.findRequiredViewAsType(source, R.id.tv_item_record_no, "field 'tvItemRecordNo'", TextView.class);
    target.tvItemRecordMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_record_money, "field 'tvItemRecordMoney'", TextView.class);
    target.tvItemRecordStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_record_status, "field 'tvItemRecordStatus'", TextView.class);
    target.tvItemRecordCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_create_time, "field 'tvItemRecordCreateTime'", TextView.class);
    target.tvItemRecordThawTime = Utils.findRequiredViewAsType(source, R.id.tv_item_record_thaw_time, "field 'tvItemRecordThawTime'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_item_record_add_wallet, "field 'tvItemRecordAddWallet' and method 'handleViewClick'");
    target.tvItemRecordAddWallet = Utils.castView(view, R.id.tv_item_record_add_wallet, "field 'tvItemRecordAddWallet'", TextView.class);
    tvItemRecordAddWalletView = view;
    // DebouncingOnClickListener swallows rapid repeat clicks. Each accepted click goes to
    // handleViewClick, which opens the add-wallet dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClick(p0);
      }
    });
    target.tvItemRecordLx = Utils.findRequiredViewAsType(source, R.id.tv_item_record_lx, "field 'tvItemRecordLx'", TextView.class);
    target.tvItemRecordDetail = Utils.findRequiredViewAsType(source, R.id.tv_item_record_detail, "field 'tvItemRecordDetail'", TextView.class);
    target.llItemRecordOperation = Utils.findRequiredViewAsType(source, R.id.ll_item_record_operation, "field 'llItemRecordOperation'", LinearLayout.class);
    target.tvItemRecordNoOperation = Utils.findRequiredViewAsType(source, R.id.tv_item_record_no_operation, "field 'tvItemRecordNoOperation'", TextView.class);
    target.llHelpRecord = Utils.findRequiredViewAsType(source, R.id.ll_help_record, "field 'llHelpRecord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpRecordHolder target = this.target;
    // Because target is cleared on the first call, a second unbind fails fast with this exception.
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

    // Removing the listener stops the view from calling back into the holder.
    tvItemRecordAddWalletView.setOnClickListener(null);
    tvItemRecordAddWalletView = null;
  }
}
