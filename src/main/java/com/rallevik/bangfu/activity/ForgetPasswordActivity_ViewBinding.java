/*
 * Binds ForgetPasswordActivity's fields and listeners to views found under a root view. The
 * constructor looks up each id, casts the view, stores it in the activity and, where needed,
 * attaches a listener. Each listener forwards to the activity: text changes go to onTextChanged,
 * and button taps go to handleClick through a debouncing listener. The watcher and view references
 * are kept so that unbind can detach every listener. unbind can run once for each binding, and
 * after it the activity's bound fields are null.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; it being null is what marks the binding as
   * already released.
   */
  private ForgetPasswordActivity target;

  /**
   * Each view with a listener is stored alongside its watcher, so unbind can remove exactly the
   * watcher this binding added.
   */
  private View etForgetPhoneView;
  private TextWatcher etForgetPhoneTextWatcher;
  private View etForgetCodeView;
  private TextWatcher etForgetCodeTextWatcher;
  private View btnForgetCodeView;
  private View etForgetPasswordView;
  private TextWatcher etForgetPasswordTextWatcher;
  private View etForgetPasswordAgainView;
  private TextWatcher etForgetPasswordAgainTextWatcher;
  private View btnForgetUploadView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is used as the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view is not the requested type. The message strings name the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.et_forget_phone, "field 'etForgetPhone' and method 'onTextChanged'");
    target.etForgetPhone = Utils.castView(view, R.id.et_forget_phone, "field 'etForgetPhone'", TextInputEditText.class);
    etForgetPhoneView = view;
    // Only onTextChanged is forwarded, with the arguments passed through unchanged;
    // beforeTextChanged and afterTextChanged are left empty.
    etForgetPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etForgetPhoneTextWatcher);
    // The layout wrappers are only looked up and assigned; no listener is attached, so unbind only
    // has to null their fields.
    target.tilForgetPhone = Utils.findRequiredViewAsType(source, R.id.til_forget_phone, "field 'tilForgetPhone'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_forget_code, "field 'etForgetCode' and method 'onTextChanged'");
    target.etForgetCode = Utils.castView(view, R.id.et_forget_code, "field 'etForgetCode'", TextInputEditText.class);
    etForgetCodeView = view;
    // All four edit fields forward to the same target method, so editing any of them re-evaluates
    // the upload button.
    etForgetCodeTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etForgetCodeTextWatcher);
    target.tilForgetCode = Utils.findRequiredViewAsType(source, R.id.til_forget_code, "field 'tilForgetCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_code, "field 'btnForgetCode' and method 'handleClick'");
    target.btnForgetCode = Utils.castView(view, R.id.btn_forget_code, "field 'btnForgetCode'", Button.class);
    btnForgetCodeView = view;
    // The debouncing listener keeps a burst of taps from calling handleClick more than once, which
    // here would request several SMS codes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_forget_password, "field 'etForgetPassword' and method 'onTextChanged'");
    target.etForgetPassword = Utils.castView(view, R.id.et_forget_password, "field 'etForgetPassword'", TextInputEditText.class);
    etForgetPasswordView = view;
    etForgetPasswordTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etForgetPasswordTextWatcher);
    target.tilForgetPassword = Utils.findRequiredViewAsType(source, R.id.til_forget_password, "field 'tilForgetPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_forget_password_again, "field 'etForgetPasswordAgain' and method 'onTextChanged'");
    target.etForgetPasswordAgain = Utils.castView(view, R.id.et_forget_password_again, "field 'etForgetPasswordAgain'", TextInputEditText.class);
    etForgetPasswordAgainView = view;
    etForgetPasswordAgainTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etForgetPasswordAgainTextWatcher);
    target.tilForgetPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.til_forget_password_confirm, "field 'tilForgetPasswordConfirm'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_upload, "field 'btnForgetUpload' and method 'handleClick'");
    target.btnForgetUpload = Utils.castView(view, R.id.btn_forget_upload, "field 'btnForgetUpload'", Button.class);
    btnForgetUploadView = view;
    // Taps on the upload button go through the same debouncing path, so a quick double tap does
    // not start two reset requests.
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
    ForgetPasswordActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call sees null and fails at the check above.
    this.target = null;

    // Clearing these fields stops the activity from holding on to views after unbinding.
    target.etForgetPhone = null;
    target.tilForgetPhone = null;
    target.etForgetCode = null;
    target.tilForgetCode = null;
    target.btnForgetCode = null;
    target.etForgetPassword = null;
    target.tilForgetPassword = null;
    target.etForgetPasswordAgain = null;
    target.tilForgetPasswordConfirm = null;
    target.btnForgetUpload = null;

    ((TextView) etForgetPhoneView).removeTextChangedListener(etForgetPhoneTextWatcher);
    etForgetPhoneTextWatcher = null;
    etForgetPhoneView = null;
    ((TextView) etForgetCodeView).removeTextChangedListener(etForgetCodeTextWatcher);
    etForgetCodeTextWatcher = null;
    etForgetCodeView = null;
    // Removing the click listeners and watchers means the views no longer call back into the
    // activity after unbind.
    btnForgetCodeView.setOnClickListener(null);
    btnForgetCodeView = null;
    ((TextView) etForgetPasswordView).removeTextChangedListener(etForgetPasswordTextWatcher);
    etForgetPasswordTextWatcher = null;
    etForgetPasswordView = null;
    ((TextView) etForgetPasswordAgainView).removeTextChangedListener(etForgetPasswordAgainTextWatcher);
    etForgetPasswordAgainTextWatcher = null;
    etForgetPasswordAgainView = null;
    btnForgetUploadView.setOnClickListener(null);
    btnForgetUploadView = null;
  }
}
