/*
 * Binds four views of WzhBaseListActivity by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as the root, so the views must already
 * be in the window. findRequiredViewAsType throws when an id is missing or has the wrong type, and
 * its message names the field. A second unbind throws IllegalStateException.
 */
package com.rallevik.bangfu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class WzhBaseListActivity_ViewBinding implements Unbinder {
  private WzhBaseListActivity target;

  @UiThread
  public WzhBaseListActivity_ViewBinding(WzhBaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WzhBaseListActivity_ViewBinding(WzhBaseListActivity target, View source) {
    this.target = target;

    target.lv_base = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lv_base'", ListView.class);
    target.srl_base = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srl_base'", SwipeRefreshLayout.class);
    target.tvBaseWallet = Utils.findRequiredViewAsType(source, R.id.tv_base_wallet, "field 'tvBaseWallet'", TextView.class);
    target.llBaseWallet = Utils.findRequiredViewAsType(source, R.id.ll_base_wallet, "field 'llBaseWallet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WzhBaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_base = null;
    target.srl_base = null;
    target.tvBaseWallet = null;
    target.llBaseWallet = null;
  }
}
