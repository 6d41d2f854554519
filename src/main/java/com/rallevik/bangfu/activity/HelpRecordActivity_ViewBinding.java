/*
 * Binds the four views of HelpRecordActivity by id: the expandable list, the custom swipe-refresh
 * layout, the frame layout and the draw-hint text. Each one is looked up as its exact type, from
 * the window decor view or from a given root view. unbind nulls all four fields and drops the
 * target, so the bindings can be cleared only once.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.view.WzhSwipeRefreshLayout;

public class HelpRecordActivity_ViewBinding implements Unbinder {
  private HelpRecordActivity target;

  @UiThread
  public HelpRecordActivity_ViewBinding(HelpRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpRecordActivity_ViewBinding(HelpRecordActivity target, View source) {
    this.target = target;

    target.elvHelpRecord = Utils.findRequiredViewAsType(source, R.id.elv_help_record, "field 'elvHelpRecord'", ExpandableListView.class);
    // The view is bound as WzhSwipeRefreshLayout, so a plain SwipeRefreshLayout in the layout
    // fails the type check.
    target.srlHelpRecord = Utils.findRequiredViewAsType(source, R.id.srl_help_record, "field 'srlHelpRecord'", WzhSwipeRefreshLayout.class);
    target.flHelpRecord = Utils.findRequiredViewAsType(source, R.id.fl_help_record, "field 'flHelpRecord'", FrameLayout.class);
    target.tvHelpRecordTrawTime = Utils.findRequiredViewAsType(source, R.id.tv_help_record_traw_time, "field 'tvHelpRecordTrawTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpRecordActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null checks on srlHelpRecord skip the refresh-indicator updates
    // and the reload in onResume.
    target.elvHelpRecord = null;
    target.srlHelpRecord = null;
    target.flHelpRecord = null;
    target.tvHelpRecordTrawTime = null;
  }
}
