/*
 * Fills the holder's three layout fields from the inflated source view and clears them again on
 * unbind; each binding can be unbound only once.
 */
package com.rallevik.bangfu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class WzhMoreHolder_ViewBinding implements Unbinder {
  private WzhMoreHolder target;

  @UiThread
  public WzhMoreHolder_ViewBinding(WzhMoreHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or its view is not a
    // LinearLayout, so a layout without these ids fails here rather than later.
    target.ll_load_more = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'll_load_more'", LinearLayout.class);
    target.ll_load_fail = Utils.findRequiredViewAsType(source, R.id.ll_load_fail, "field 'll_load_fail'", LinearLayout.class);
    target.ll_load_no_more = Utils.findRequiredViewAsType(source, R.id.ll_load_no_more, "field 'll_load_no_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WzhMoreHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_load_more = null;
    target.ll_load_fail = null;
    target.ll_load_no_more = null;
  }
}
