/*
 * Looks up the refresh layout and list view by id and stores them on MyTeamActivity; unbind sets
 * both back to null. The binding registers no listeners and keeps no view references of its own,
 * so unbind only clears the activity fields. Calling unbind a second time throws, because target
 * is already null.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

/**
 * Binds MyTeamActivity's refresh layout and list; it registers no listeners.
 */
public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Uses the decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target, View source) {
    this.target = target;

    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", SwipeRefreshLayout.class);
    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so the check above catches a repeated unbind.
    this.target = null;

    target.srlBase = null;
    target.lvBase = null;
  }
}
