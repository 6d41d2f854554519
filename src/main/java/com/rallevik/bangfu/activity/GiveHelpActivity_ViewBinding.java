/*
 * Attaches GiveHelpActivity's annotated fields and handlers to views in its layout. The
 * constructor finds each view by id and casts it into the activity field. It wires the amount
 * field's text changes to onTextChanged and the button's clicks to handleClick. The views and the
 * watcher are kept so unbind can detach those listeners and null the activity's fields. The layout
 * must be set before binding, and unbind can run only once.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class GiveHelpActivity_ViewBinding implements Unbinder {
  private GiveHelpActivity target;

  private View etGiveHelpMoneyView;
  private TextWatcher etGiveHelpMoneyTextWatcher;
  private View btnGiveHelpUploadView;

  @UiThread
  public GiveHelpActivity_ViewBinding(GiveHelpActivity target) {
    // The decor view is the search root, so this works only after the activity's content is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveHelpActivity_ViewBinding(final GiveHelpActivity target, View source) {
    this.target = target;

    View view;
    // This label has no listener, so it is found and cast in one step and no reference to it is
    // kept.
    target.tvGiveHelpHighMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_help_high_money, "field 'tvGiveHelpHighMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_give_help_money, "field 'etGiveHelpMoney' and method 'onTextChanged'");
    target.etGiveHelpMoney = Utils.castView(view, R.id.et_give_help_money, "field 'etGiveHelpMoney'", TextInputEditText.class);
    etGiveHelpMoneyView = view;
    // Of the three watcher callbacks, only onTextChanged forwards to the activity.
    etGiveHelpMoneyTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etGiveHelpMoneyTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_give_help_upload, "field 'btnGiveHelpUpload' and method 'handleClick'");
    target.btnGiveHelpUpload = Utils.castView(view, R.id.btn_give_help_upload, "field 'btnGiveHelpUpload'", Button.class);
    btnGiveHelpUploadView = view;
    // The debouncing listener filters out rapid repeat taps before handleClick validates and opens
    // the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveHelpActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiveHelpHighMoney = null;
    target.etGiveHelpMoney = null;
    target.btnGiveHelpUpload = null;

    ((TextView) etGiveHelpMoneyView).removeTextChangedListener(etGiveHelpMoneyTextWatcher);
    // The watcher was removed using the stored instance just before this, so both references can
    // now be dropped.
    etGiveHelpMoneyTextWatcher = null;
    etGiveHelpMoneyView = null;
    btnGiveHelpUploadView.setOnClickListener(null);
    btnGiveHelpUploadView = null;
  }
}
