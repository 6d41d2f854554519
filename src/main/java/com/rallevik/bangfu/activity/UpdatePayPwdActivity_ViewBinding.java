/*
 * Connects UpdatePayPwdActivity's views to its fields and routes their events, then undoes it all
 * in unbind. The three inputs (code, password, password again) each get a TextWatcher that
 * forwards only onTextChanged to the activity. Both buttons get debouncing click listeners that
 * call the same target.handleClick, which tells them apart by view id. The two TextInputLayouts
 * are bound as fields only. The binding keeps each view and listener so unbind can detach them;
 * unbind may run only once.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class UpdatePayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private UpdatePayPwdActivity target;

  /**
   * Kept apart from the activity's fields so listener removal still works after those fields are
   * nulled.
   */
  private View etUpdatePayCodeView;
  private TextWatcher etUpdatePayCodeTextWatcher;
  private View etUpdatePayPwdView;
  private TextWatcher etUpdatePayPwdTextWatcher;
  private View etUpdatePayPwdAgainView;
  private TextWatcher etUpdatePayPwdAgainTextWatcher;
  private View btnUpdatePayConfirmView;
  private View btnUpdatePaySendCodeView;

  @UiThread
  public UpdatePayPwdActivity_ViewBinding(UpdatePayPwdActivity target) {
    // Searches the whole window, so the activity's content view must be set, or findRequiredView
    // throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPwdActivity_ViewBinding(final UpdatePayPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_update_pay_code, "field 'etUpdatePayCode' and method 'onTextChanged'");
    target.etUpdatePayCode = Utils.castView(view, R.id.et_update_pay_code, "field 'etUpdatePayCode'", TextInputEditText.class);
    etUpdatePayCodeView = view;
    // The three watchers differ only in the view they are added to; each calls the same activity
    // method.
    etUpdatePayCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etUpdatePayCodeTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_update_pay_pwd, "field 'etUpdatePayPwd' and method 'onTextChanged'");
    target.etUpdatePayPwd = Utils.castView(view, R.id.et_update_pay_pwd, "field 'etUpdatePayPwd'", TextInputEditText.class);
    etUpdatePayPwdView = view;
    etUpdatePayPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etUpdatePayPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_update_pay_pwd_again, "field 'etUpdatePayPwdAgain' and method 'onTextChanged'");
    target.etUpdatePayPwdAgain = Utils.castView(view, R.id.et_update_pay_pwd_again, "field 'etUpdatePayPwdAgain'", TextInputEditText.class);
    etUpdatePayPwdAgainView = view;
    etUpdatePayPwdAgainTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etUpdatePayPwdAgainTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_update_pay_confirm, "field 'btnUpdatePayConfirm' and method 'handleClick'");
    target.btnUpdatePayConfirm = Utils.castView(view, R.id.btn_update_pay_confirm, "field 'btnUpdatePayConfirm'", Button.class);
    btnUpdatePayConfirmView = view;
    // Debouncing ignores further clicks until the first is handled, so one confirm tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update_pay_send_code, "field 'btnUpdatePaySendCode' and method 'handleClick'");
    target.btnUpdatePaySendCode = Utils.castView(view, R.id.btn_update_pay_send_code, "field 'btnUpdatePaySendCode'", Button.class);
    btnUpdatePaySendCodeView = view;
    // Routed to the same handleClick as the confirm button; its switch on view id decides that
    // this one requests the SMS code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.tilPwd = Utils.findRequiredViewAsType(source, R.id.til_pwd, "field 'tilPwd'", TextInputLayout.class);
    target.tilPwdAgain = Utils.findRequiredViewAsType(source, R.id.til_pwd_again, "field 'tilPwdAgain'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPwdActivity target = this.target;
    // Reading target into a local and checking it makes a repeated unbind fail loudly instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set on the activity, the two TextInputLayouts included.
    target.etUpdatePayCode = null;
    target.etUpdatePayPwd = null;
    target.etUpdatePayPwdAgain = null;
    target.btnUpdatePayConfirm = null;
    target.btnUpdatePaySendCode = null;
    target.tilPwd = null;
    target.tilPwdAgain = null;

    ((TextView) etUpdatePayCodeView).removeTextChangedListener(etUpdatePayCodeTextWatcher);
    etUpdatePayCodeTextWatcher = null;
    etUpdatePayCodeView = null;
    ((TextView) etUpdatePayPwdView).removeTextChangedListener(etUpdatePayPwdTextWatcher);
    etUpdatePayPwdTextWatcher = null;
    etUpdatePayPwdView = null;
    ((TextView) etUpdatePayPwdAgainView).removeTextChangedListener(etUpdatePayPwdAgainTextWatcher);
    etUpdatePayPwdAgainTextWatcher = null;
    etUpdatePayPwdAgainView = null;
    // Both buttons lose their listeners, so no click can reach the activity after unbind.
    btnUpdatePayConfirmView.setOnClickListener(null);
    btnUpdatePayConfirmView = null;
    btnUpdatePaySendCodeView.setOnClickListener(null);
    btnUpdatePaySendCodeView = null;
  }
}
