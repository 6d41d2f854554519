/*
 * Binds the six views of DirectDynamicHolder by id from an inflated source, and nulls them on
 * unbind so the holder drops its view references. Every lookup is required, so a layout missing
 * any of these ids makes construction throw.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class DirectDynamicHolder_ViewBinding implements Unbinder {
  private DirectDynamicHolder target;

  @UiThread
  public DirectDynamicHolder_ViewBinding(DirectDynamicHolder target, View source) {
    // Kept so that unbind can reach the same holder later.
    this.target = target;

    // findRequiredViewAsType also checks the class, so an id that points to a view of another type
    // throws here.
    target.tvItemDirectOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_item_direct_order_no, "field 'tvItemDirectOrderNo'", TextView.class);
    target.tvItemDirectDate = Utils.findRequiredViewAsType(source, R.id.tv_item_direct_date, "field 'tvItemDirectDate'", TextView.class);
    target.tvItemDirectMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_direct_money, "field 'tvItemDirectMoney'", TextView.class);
    target.llItemDirectMoney = Utils.findRequiredViewAsType(source, R.id.ll_item_direct_money, "field 'llItemDirectMoney'", LinearLayout.class);
    target.tvItemDirectName = Utils.findRequiredViewAsType(source, R.id.tv_item_direct_name, "field 'tvItemDirectName'", TextView.class);
    target.ivItemDirectStatus = Utils.findRequiredViewAsType(source, R.id.iv_item_direct_status, "field 'ivItemDirectStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectDynamicHolder target = this.target;
    // Only the first unbind proceeds; target is cleared before the fields, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemDirectOrderNo = null;
    target.tvItemDirectDate = null;
    target.tvItemDirectMoney = null;
    target.llItemDirectMoney = null;
    target.tvItemDirectName = null;
    target.ivItemDirectStatus = null;
  }
}
