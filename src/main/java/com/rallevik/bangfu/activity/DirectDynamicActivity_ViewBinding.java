/*
 * Binds a DirectDynamicActivity's views to its fields and sends clicks on the help and status
 * title rows to target.handleClick. Only those two rows get listeners; the remaining views are
 * bound as plain fields. The constructor needs the activity's layout already present, because
 * every lookup is required and throws on a missing id. unbind clears the fields and the two
 * listeners once, and throws on a second call.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class DirectDynamicActivity_ViewBinding implements Unbinder {
  private DirectDynamicActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two rows.
   */
  private View llDirectHelpView;
  private View llDirectStatusView;

  @UiThread
  public DirectDynamicActivity_ViewBinding(DirectDynamicActivity target) {
    // Looks up from the decor view, so the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectDynamicActivity_ViewBinding(final DirectDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.tvDirectHelp = Utils.findRequiredViewAsType(source, R.id.tv_direct_help, "field 'tvDirectHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_direct_help, "field 'llDirectHelp' and method 'handleClick'");
    target.llDirectHelp = Utils.castView(view, R.id.ll_direct_help, "field 'llDirectHelp'", LinearLayout.class);
    llDirectHelpView = view;
    // Debounced, so a fast double tap on a title row runs handleClick, and so opens the pop-up,
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.tvDirectStatus = Utils.findRequiredViewAsType(source, R.id.tv_direct_status, "field 'tvDirectStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_direct_status, "field 'llDirectStatus' and method 'handleClick'");
    target.llDirectStatus = Utils.castView(view, R.id.ll_direct_status, "field 'llDirectStatus'", LinearLayout.class);
    llDirectStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // These views take no events here; the list, refresh layout and content frame are driven by
    // the activity's own code.
    target.lvBase = Utils.findRequiredViewAsType(source, R.id.lv_base, "field 'lvBase'", ListView.class);
    target.srlBase = Utils.findRequiredViewAsType(source, R.id.srl_base, "field 'srlBase'", SwipeRefreshLayout.class);
    target.ivDirectHelp = Utils.findRequiredViewAsType(source, R.id.iv_direct_help, "field 'ivDirectHelp'", ImageView.class);
    target.ivDirectStatus = Utils.findRequiredViewAsType(source, R.id.iv_direct_status, "field 'ivDirectStatus'", ImageView.class);
    target.llDirectTitle = Utils.findRequiredViewAsType(source, R.id.ll_direct_title, "field 'llDirectTitle'", LinearLayout.class);
    target.flDirectContent = Utils.findRequiredViewAsType(source, R.id.fl_direct_content, "field 'flDirectContent'", FrameLayout.class);
    target.lvContent = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lvContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the check above instead of reaching released
    // views.
    this.target = null;

    target.tvDirectHelp = null;
    target.llDirectHelp = null;
    target.tvDirectStatus = null;
    target.llDirectStatus = null;
    target.lvBase = null;
    target.srlBase = null;
    target.ivDirectHelp = null;
    target.ivDirectStatus = null;
    target.llDirectTitle = null;
    target.flDirectContent = null;
    target.lvContent = null;

    // Removing the listeners drops the anonymous listeners that capture target.
    llDirectHelpView.setOnClickListener(null);
    llDirectHelpView = null;
    llDirectStatusView.setOnClickListener(null);
    llDirectStatusView = null;
  }
}
