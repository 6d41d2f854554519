/*
 * Binds lv_base and srl_base of WzhBaseListFragment from the given root view, throwing if either
 * id is missing or has the wrong type. unbind sets both fields back to null, and a second unbind
 * throws IllegalStateException.
 */
package com.rallevik.bangfu.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class WzhBaseListFragment_ViewBinding implements Unbinder {
  private WzhBaseListFragment target;

  @UiThread
  public WzhBaseListFragment_ViewBinding(WzhBaseListFragment target, View source) {
    this.target = target;

    target.lv_base = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lv_base'", ListView.class);
    target.srl_base = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srl_base'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WzhBaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_base = null;
    target.srl_base = null;
  }
}
