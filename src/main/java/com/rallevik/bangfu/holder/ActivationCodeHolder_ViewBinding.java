/*
 * Binds the six row views of ActivationCodeHolder by id from an inflated source view and nulls
 * them on unbind. The constructor needs a source that holds every id. unbind may be called once,
 * and afterwards the holder's view fields are null.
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

public class ActivationCodeHolder_ViewBinding implements Unbinder {
  private ActivationCodeHolder target;

  @UiThread
  public ActivationCodeHolder_ViewBinding(ActivationCodeHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or its view has another type, so the
    // constructor fails before the holder can use a wrong view.
    target.ivItemAcStatus = Utils.findRequiredViewAsType(source, R.id.iv_item_ac_status, "field 'ivItemAcStatus'", ImageView.class);
    target.tvItemAcNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_ac_number, "field 'tvItemAcNumber'", TextView.class);
    target.tvItemAcNum = Utils.findRequiredViewAsType(source, R.id.tv_item_ac_num, "field 'tvItemAcNum'", TextView.class);
    target.llItemAcNum = Utils.findRequiredViewAsType(source, R.id.ll_item_ac_num, "field 'llItemAcNum'", LinearLayout.class);
    target.tvItemAcDate = Utils.findRequiredViewAsType(source, R.id.tv_item_ac_date, "field 'tvItemAcDate'", TextView.class);
    target.tvItemAcNumberTip = Utils.findRequiredViewAsType(source, R.id.tv_item_ac_number_tip, "field 'tvItemAcNumberTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivationCodeHolder target = this.target;
    // target is cleared before the fields are nulled, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemAcStatus = null;
    target.tvItemAcNumber = null;
    target.tvItemAcNum = null;
    target.llItemAcNum = null;
    target.tvItemAcDate = null;
    target.tvItemAcNumberTip = null;
  }
}
