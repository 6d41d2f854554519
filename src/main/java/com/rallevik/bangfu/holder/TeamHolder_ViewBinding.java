/*
 * Connects a TeamHolder to its item layout. The constructor stores eight required views in the
 * holder. It also attaches a click listener to the activate button and long-click listeners to the
 * name and phone lines, and each listener forwards to the holder's methods. The three views with
 * listeners are also kept here, because unbind must both null the holder's fields and detach those
 * listeners. Calling unbind twice throws.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class TeamHolder_ViewBinding implements Unbinder {
  private TeamHolder target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View tvItemTeamActivateView;

  private View tvItemTeamPhoneView;

  private View tvItemTeamNameView;

  @UiThread
  public TeamHolder_ViewBinding(final TeamHolder target, View source) {
    this.target = target;

    // Reused for each view that gets a listener: it is found once, cast into the holder field,
    // remembered here, then given its listener.
    View view;
    target.tvItemTeamZt = Utils.findRequiredViewAsType(source, R.id.tv_item_team_zt, "field 'tvItemTeamZt'", TextView.class);
    target.tvItemTeamStatus = Utils.findRequiredViewAsType(source, R.id.tv_item_team_status, "field 'tvItemTeamStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_team_activate, "field 'tvItemTeamActivate' and method 'handleViewClick'");
    target.tvItemTeamActivate = Utils.castView(view, R.id.tv_item_team_activate, "field 'tvItemTeamActivate'", TextView.class);
    tvItemTeamActivateView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // processed, so a double tap within the same frame calls handleViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item_team_phone, "field 'tvItemTeamPhone' and method 'longClick'");
    target.tvItemTeamPhone = Utils.castView(view, R.id.tv_item_team_phone, "field 'tvItemTeamPhone'", TextView.class);
    tvItemTeamPhoneView = view;
    // The long-click result is whatever longClick returns, and that decides whether the press
    // counts as handled.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    target.tvItemTeamDate = Utils.findRequiredViewAsType(source, R.id.tv_item_team_date, "field 'tvItemTeamDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_item_team_name, "field 'tvItemTeamName' and method 'longClick'");
    target.tvItemTeamName = Utils.castView(view, R.id.tv_item_team_name, "field 'tvItemTeamName'", TextView.class);
    tvItemTeamNameView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClick(p0);
      }
    });
    target.tvItemTeamRole = Utils.findRequiredViewAsType(source, R.id.tv_item_team_role, "field 'tvItemTeamRole'", TextView.class);
    target.tvItemTeamJy = Utils.findRequiredViewAsType(source, R.id.tv_item_team_jy, "field 'tvItemTeamJy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemTeamZt = null;
    target.tvItemTeamStatus = null;
    target.tvItemTeamActivate = null;
    target.tvItemTeamPhone = null;
    target.tvItemTeamDate = null;
    target.tvItemTeamName = null;
    target.tvItemTeamRole = null;
    target.tvItemTeamJy = null;

    // Listeners are removed before the references are dropped, so these views no longer call back
    // into a released holder.
    tvItemTeamActivateView.setOnClickListener(null);
    tvItemTeamActivateView = null;
    tvItemTeamPhoneView.setOnLongClickListener(null);
    tvItemTeamPhoneView = null;
    tvItemTeamNameView.setOnLongClickListener(null);
    tvItemTeamNameView = null;
  }
}
