/*
 * Looks up the name and money text views of BalanceCountHolder by id, and nulls them on unbind.
 * Binding fails if either view is missing or is not a TextView.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class BalanceCountHolder_ViewBinding implements Unbinder {
  private BalanceCountHolder target;

  @UiThread
  public BalanceCountHolder_ViewBinding(BalanceCountHolder target, View source) {
    this.target = target;

    target.tvItemBalanceName = Utils.findRequiredViewAsType(source, R.id.tv_item_balance_name, "field 'tvItemBalanceName'", TextView.class);
    target.tvItemBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_item_balance_money, "field 'tvItemBalanceMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceCountHolder target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemBalanceName = null;
    target.tvItemBalanceMoney = null;
  }
}
