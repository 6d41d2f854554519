/*
 * Connects the login screen's two input layouts, its button and two text links to LoginActivity
 * fields, and sends all three clicks to the single handleClick. That method must tell the clicks
 * apart by the view it receives. The phone and password edit texts are not stored on the activity;
 * each only gets a watcher, and both watchers forward to the same onTextChanged. The arguments of
 * that call do not identify which field changed. Each view that got a listener is remembered
 * privately, so unbind can clear the fields, remove every listener and drop those references.
 * Unbinding works only once.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds LoginActivity's view fields and routes the clicks to handleClick and the text changes of
 * the two EditTexts inside the TextInputLayouts (et_login_phone and et_login_password) to onTextChanged.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the watcher; the activity has no field for this edit text.
   */
  private View etLoginPhoneView;
  private TextWatcher etLoginPhoneTextWatcher;
  private View etLoginPasswordView;
  private TextWatcher etLoginPasswordTextWatcher;
  private View loginView;
  private View accountView;
  private View forgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Needs setContentView to have run already, since every lookup below is required and throws
    // when the id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tilLoginPhone = Utils.findRequiredViewAsType(source, R.id.til_login_phone, "field 'tilLoginPhone'", TextInputLayout.class);
    target.tilLoginPassword = Utils.findRequiredViewAsType(source, R.id.til_login_password, "field 'tilLoginPassword'", TextInputLayout.class);
    // The description text passed to each lookup appears in the exception message if the id is
    // missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLoginLogin' and method 'handleClick'");
    target.btnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLoginLogin'", Button.class);
    loginView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks, so one double tap does
    // not run handleClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tvLoginAccount' and method 'handleClick'");
    target.tvLoginAccount = Utils.castView(view, R.id.tv_login_account, "field 'tvLoginAccount'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "field 'tvLoginForget' and method 'handleClick'");
    target.tvLoginForget = Utils.castView(view, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.et_login_phone, "method 'onTextChanged'");
    etLoginPhoneView = view;
    // A separate watcher per field lets unbind remove each one from its own view.
    etLoginPhoneTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_login_password, "method 'onTextChanged'");
    etLoginPasswordView = view;
    etLoginPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etLoginPasswordTextWatcher);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tilLoginPhone = null;
    target.tilLoginPassword = null;
    target.btnLoginLogin = null;
    target.tvLoginAccount = null;
    target.tvLoginForget = null;

    // Listeners are detached so the views stop holding the anonymous classes that capture the
    // activity.
    loginView.setOnClickListener(null);
    loginView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    ((TextView) etLoginPhoneView).removeTextChangedListener(etLoginPhoneTextWatcher);
    etLoginPhoneTextWatcher = null;
    etLoginPhoneView = null;
    ((TextView) etLoginPasswordView).removeTextChangedListener(etLoginPasswordTextWatcher);
    etLoginPasswordTextWatcher = null;
    etLoginPasswordView = null;
  }
}
