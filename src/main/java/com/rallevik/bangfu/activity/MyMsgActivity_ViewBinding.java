/*
 * Wires MyMsgActivity's annotated fields to views looked up by id under a root view, and routes
 * clicks on the five clickable TextViews to handleClick through Butter Knife's debouncing
 * listener. The single-argument constructor uses the activity window's decor view as that root.
 * unbind undoes everything: it nulls the activity's view fields and detaches the listeners. A
 * second unbind on the same instance throws, because the target reference is cleared on the first.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.view.WzhTextWithLineView;

public class MyMsgActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the "already cleared" marker.
   */
  private MyMsgActivity target;

  /**
   * These five raw view references are kept only so unbind can detach their click listeners after
   * the activity's fields are nulled.
   */
  private View tvMsgUpdatePwdView;

  private View tvMsgCreatePwdView;

  private View tvMsgEditAccountView;

  private View tvMsgAddAccountView;

  private View tvMsgCopyView;

  @UiThread
  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Binding against the decor view requires the activity's content view to be set first, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMsgActivity_ViewBinding(final MyMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class; the string names the field in that error.
    target.tvMsgName = Utils.findRequiredViewAsType(source, R.id.tv_msg_name, "field 'tvMsgName'", TextView.class);
    target.tvMsgPhone = Utils.findRequiredViewAsType(source, R.id.tv_msg_phone, "field 'tvMsgPhone'", TextView.class);
    target.rbMsgLevel = Utils.findRequiredViewAsType(source, R.id.rb_msg_level, "field 'rbMsgLevel'", AppCompatRatingBar.class);
    target.tvMsgPercent = Utils.findRequiredViewAsType(source, R.id.tv_msg_percent, "field 'tvMsgPercent'", TextView.class);
    target.pbMsgPercent = Utils.findRequiredViewAsType(source, R.id.pb_msg_percent, "field 'pbMsgPercent'", ProgressBar.class);
    target.tvMsgRole = Utils.findRequiredViewAsType(source, R.id.tv_msg_role, "field 'tvMsgRole'", TextView.class);
    target.tvMsgStatus = Utils.findRequiredViewAsType(source, R.id.tv_msg_status, "field 'tvMsgStatus'", TextView.class);
    target.tvMsgDate = Utils.findRequiredViewAsType(source, R.id.tv_msg_date, "field 'tvMsgDate'", TextView.class);
    // Each clickable view follows one pattern: find it once, cast it into the activity field, keep
    // the raw view for unbind, then attach a listener that forwards the clicked view to
    // handleClick.
    view = Utils.findRequiredView(source, R.id.tv_msg_update_pwd, "field 'tvMsgUpdatePwd' and method 'handleClick'");
    target.tvMsgUpdatePwd = Utils.castView(view, R.id.tv_msg_update_pwd, "field 'tvMsgUpdatePwd'", TextView.class);
    tvMsgUpdatePwdView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not start two
    // activities for result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_create_pwd, "field 'tvMsgCreatePwd' and method 'handleClick'");
    target.tvMsgCreatePwd = Utils.castView(view, R.id.tv_msg_create_pwd, "field 'tvMsgCreatePwd'", TextView.class);
    tvMsgCreatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The password row is bound but has no click listener, unlike its neighbours.
    target.tvMsgPwd = Utils.findRequiredViewAsType(source, R.id.tv_msg_pwd, "field 'tvMsgPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_edit_account, "field 'tvMsgEditAccount' and method 'handleClick'");
    target.tvMsgEditAccount = Utils.castView(view, R.id.tv_msg_edit_account, "field 'tvMsgEditAccount'", TextView.class);
    tvMsgEditAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_add_account, "field 'tvMsgAddAccount' and method 'handleClick'");
    target.tvMsgAddAccount = Utils.castView(view, R.id.tv_msg_add_account, "field 'tvMsgAddAccount'", TextView.class);
    tvMsgAddAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_copy, "field 'tvMsgCopy' and method 'handleClick'");
    target.tvMsgCopy = Utils.castView(view, R.id.tv_msg_copy, "field 'tvMsgCopy'", TextView.class);
    tvMsgCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The remaining views are display-only and are looked up without listeners.
    target.ivMsgEwm = Utils.findRequiredViewAsType(source, R.id.iv_msg_ewm, "field 'ivMsgEwm'", ImageView.class);
    target.tvMsgLink = Utils.findRequiredViewAsType(source, R.id.tv_msg_link, "field 'tvMsgLink'", TextView.class);
    target.tvMsgAccountName = Utils.findRequiredViewAsType(source, R.id.tv_msg_account_name, "field 'tvMsgAccountName'", WzhTextWithLineView.class);
    target.tvMsgAccountBankName = Utils.findRequiredViewAsType(source, R.id.tv_msg_account_bank_name, "field 'tvMsgAccountBankName'", WzhTextWithLineView.class);
    target.tvMsgAccountBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_msg_account_bank_number, "field 'tvMsgAccountBankNumber'", WzhTextWithLineView.class);
    target.tvMsgAccountBankKhh = Utils.findRequiredViewAsType(source, R.id.tv_msg_account_bank_khh, "field 'tvMsgAccountBankKhh'", WzhTextWithLineView.class);
    target.tvMsgAccountZfb = Utils.findRequiredViewAsType(source, R.id.tv_msg_account_zfb, "field 'tvMsgAccountZfb'", WzhTextWithLineView.class);
    target.llMsgAccountMsg = Utils.findRequiredViewAsType(source, R.id.ll_msg_account_msg, "field 'llMsgAccountMsg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMsgActivity target = this.target;
    // Guards against double unbinding; the check runs before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a failure while clearing still leaves this
    // binding marked as unbound.
    this.target = null;

    // Nulling the activity's fields releases the view hierarchy; any code that runs afterwards and
    // reads these fields will hit null.
    target.tvMsgName = null;
    target.tvMsgPhone = null;
    target.rbMsgLevel = null;
    target.tvMsgPercent = null;
    target.pbMsgPercent = null;
    target.tvMsgRole = null;
    target.tvMsgStatus = null;
    target.tvMsgDate = null;
    target.tvMsgUpdatePwd = null;
    target.tvMsgCreatePwd = null;
    target.tvMsgPwd = null;
    target.tvMsgEditAccount = null;
    target.tvMsgAddAccount = null;
    target.tvMsgCopy = null;
    target.ivMsgEwm = null;
    target.tvMsgLink = null;
    target.tvMsgAccountName = null;
    target.tvMsgAccountBankName = null;
    target.tvMsgAccountBankNumber = null;
    target.tvMsgAccountBankKhh = null;
    target.tvMsgAccountZfb = null;
    target.llMsgAccountMsg = null;

    // Listeners are detached from the kept views so they no longer call back into the activity
    // through handleClick.
    tvMsgUpdatePwdView.setOnClickListener(null);
    tvMsgUpdatePwdView = null;
    tvMsgCreatePwdView.setOnClickListener(null);
    tvMsgCreatePwdView = null;
    tvMsgEditAccountView.setOnClickListener(null);
    tvMsgEditAccountView = null;
    tvMsgAddAccountView.setOnClickListener(null);
    tvMsgAddAccountView = null;
    tvMsgCopyView.setOnClickListener(null);
    tvMsgCopyView = null;
  }
}
