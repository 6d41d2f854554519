/*
 * Binds the registration screen's views into fields of a RegisterActivity, routes their events to
 * it, and undoes all of it on unbind. The constructor looks up each required view by id under the
 * source view, casts it and stores it on the activity. It also keeps its own reference to each
 * view together with the listener it attached. Six text fields get a TextWatcher that forwards
 * only onTextChanged, and five clickable views get a debounced click listener that calls
 * handleClick. unbind may run only once after construction: it clears the activity's fields, then
 * detaches every listener using the references the constructor kept.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected and rejected with IllegalStateException.
   */
  private RegisterActivity target;

  /**
   * Each watched view is kept next to the listener attached to it, because unbind must remove the
   * very same TextWatcher instance from the very same view. The click views are kept so their
   * listeners can be set back to null.
   */
  private View nameView;
  private TextWatcher nameWatcher;
  private View phoneView;
  private TextWatcher phoneWatcher;
  private View passwordView;
  private TextWatcher passwordWatcher;
  private View passwordAgainView;
  private TextWatcher passwordAgainWatcher;
  private View codeView;
  private TextWatcher codeWatcher;
  private View btnCodeView;
  private View leaderPhoneView;
  private TextWatcher leaderPhoneWatcher;
  private View protocolView;
  private View btnRegisterView;
  private View loginView;
  private View protocolCheckView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so every id below is searched across the
    // whole activity window. The layout must already be set on the window, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent under source; the description
    // string only labels the field and method in that error. The same view object then feeds both
    // the field cast and the listener registration.
    view = Utils.findRequiredView(source, R.id.et_register_name, "field 'etRegisterName' and method 'onTextChanged'");
    // castView also rejects a view of another type, so the layout must declare a
    // TextInputEditText, or a subclass of it, under this id.
    target.etRegisterName = Utils.castView(view, R.id.et_register_name, "field 'etRegisterName'", TextInputEditText.class);
    nameView = view;
    // Only onTextChanged is forwarded, with its arguments unchanged. All six text fields call the
    // same target.onTextChanged and no field id is passed, so the call alone does not tell the
    // activity which field changed.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    // The TextInputLayout is only stored on the activity; it gets no listener, so unbind just
    // nulls it.
    target.tilRegisterName = Utils.findRequiredViewAsType(source, R.id.til_register_name, "field 'tilRegisterName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_register_phone, "field 'etRegisterPhone' and method 'onTextChanged'");
    target.etRegisterPhone = Utils.castView(view, R.id.et_register_phone, "field 'etRegisterPhone'", TextInputEditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    target.tilRegisterPhone = Utils.findRequiredViewAsType(source, R.id.til_register_phone, "field 'tilRegisterPhone'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_register_password, "field 'etRegisterPassword' and method 'onTextChanged'");
    target.etRegisterPassword = Utils.castView(view, R.id.et_register_password, "field 'etRegisterPassword'", TextInputEditText.class);
    passwordView = view;
    passwordWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordWatcher);
    target.tilRegisterPassword = Utils.findRequiredViewAsType(source, R.id.til_register_password, "field 'tilRegisterPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_register_password_again, "field 'etRegisterPasswordAgain' and method 'onTextChanged'");
    target.etRegisterPasswordAgain = Utils.castView(view, R.id.et_register_password_again, "field 'etRegisterPasswordAgain'", TextInputEditText.class);
    passwordAgainView = view;
    passwordAgainWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordAgainWatcher);
    target.tilRegisterPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.til_register_password_confirm, "field 'tilRegisterPasswordConfirm'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_register_code, "field 'etRegisterCode' and method 'onTextChanged'");
    target.etRegisterCode = Utils.castView(view, R.id.et_register_code, "field 'etRegisterCode'", TextInputEditText.class);
    codeView = view;
    codeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(codeWatcher);
    target.tilRegisterCode = Utils.findRequiredViewAsType(source, R.id.til_register_code, "field 'tilRegisterCode'", TextInputLayout.class);
    // The five clickable views share one pattern: a Butterknife DebouncingOnClickListener hands
    // the clicked view to target.handleClick, where the activity can branch on its id.
    view = Utils.findRequiredView(source, R.id.btn_register_code, "field 'btnRegisterCode' and method 'handleClick'");
    target.btnRegisterCode = Utils.castView(view, R.id.btn_register_code, "field 'btnRegisterCode'", Button.class);
    btnCodeView = view;
    // Butterknife's debouncing ignores a click that arrives before a re-enable, posted to the main
    // thread after the previous click, has run. That gate is shared by all such listeners, not
    // kept per view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_register_leader_phone, "field 'etRegisterLeaderPhone' and method 'onTextChanged'");
    target.etRegisterLeaderPhone = Utils.castView(view, R.id.et_register_leader_phone, "field 'etRegisterLeaderPhone'", TextInputEditText.class);
    leaderPhoneView = view;
    leaderPhoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(leaderPhoneWatcher);
    target.tilRegisterLeaderPhone = Utils.findRequiredViewAsType(source, R.id.til_register_leader_phone, "field 'tilRegisterLeaderPhone'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register_user_protocol, "field 'tvRegisterUserProtocol' and method 'handleClick'");
    target.tvRegisterUserProtocol = Utils.castView(view, R.id.tv_register_user_protocol, "field 'tvRegisterUserProtocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_register, "field 'btnRegisterRegister' and method 'handleClick'");
    target.btnRegisterRegister = Utils.castView(view, R.id.btn_register_register, "field 'btnRegisterRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register_login, "field 'llRegisterLogin' and method 'handleClick'");
    target.llRegisterLogin = Utils.castView(view, R.id.ll_register_login, "field 'llRegisterLogin'", LinearLayout.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Wired as a click rather than a checked-change listener. Android's CompoundButton toggles its
    // checked state before it calls the click listener, so handleClick sees the state after the
    // tap.
    view = Utils.findRequiredView(source, R.id.cb_register_protocol, "field 'cbRegisterProtocol' and method 'handleClick'");
    target.cbRegisterProtocol = Utils.castView(view, R.id.cb_register_protocol, "field 'cbRegisterProtocol'", AppCompatCheckBox.class);
    protocolCheckView = view;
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
    // The field is read into a local and cleared before anything else, so a repeated call hits the
    // throw instead of detaching listeners twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads these fields gets null.
    target.etRegisterName = null;
    target.tilRegisterName = null;
    target.etRegisterPhone = null;
    target.tilRegisterPhone = null;
    target.etRegisterPassword = null;
    target.tilRegisterPassword = null;
    target.etRegisterPasswordAgain = null;
    target.tilRegisterPasswordConfirm = null;
    target.etRegisterCode = null;
    target.tilRegisterCode = null;
    target.btnRegisterCode = null;
    target.etRegisterLeaderPhone = null;
    target.tilRegisterLeaderPhone = null;
    target.tvRegisterUserProtocol = null;
    target.btnRegisterRegister = null;
    target.llRegisterLogin = null;
    target.cbRegisterProtocol = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    // The casts match the constructor, which attached watchers only to views it had cast to
    // TextInputEditText, a TextView subclass. Dropping the watcher and the view afterwards leaves
    // this binding holding no reference into the layout.
    nameWatcher = null;
    nameView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
    passwordWatcher = null;
    passwordView = null;
    ((TextView) passwordAgainView).removeTextChangedListener(passwordAgainWatcher);
    passwordAgainWatcher = null;
    passwordAgainView = null;
    ((TextView) codeView).removeTextChangedListener(codeWatcher);
    codeWatcher = null;
    codeView = null;
    // Setting the click listener to null detaches the debouncing listener, which otherwise keeps
    // the activity reachable through its captured target.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    ((TextView) leaderPhoneView).removeTextChangedListener(leaderPhoneWatcher);
    leaderPhoneWatcher = null;
    leaderPhoneView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    protocolCheckView.setOnClickListener(null);
    protocolCheckView = null;
  }
}
