/*
 * Binds the payment-account form's views to the fields of a CreatePaymentAccountActivity and
 * routes their events back into it. Five text fields each get a TextWatcher whose onTextChanged
 * forwards to target.onTextChanged. The send-code and save buttons forward clicks to
 * target.handleClick, while etAccountZfb and tvAccountPhone are bound without listeners. The
 * constructor must run once the activity's layout is in place, since every lookup is required and
 * throws when an id is absent. unbind reverses the work exactly once: it nulls the target's
 * fields, detaches each watcher and click listener, and throws on a second call.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class CreatePaymentAccountActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private CreatePaymentAccountActivity target;

  /**
   * Each watched field keeps its view and watcher as a pair so unbind can remove exactly the
   * watcher it added.
   */
  private View etAccountNameView;
  private TextWatcher etAccountNameWatcher;
  private View etAccountBankNameView;
  private TextWatcher etAccountBankNameWatcher;
  private View etAccountBankNumberView;
  private TextWatcher etAccountBankNumberWatcher;
  private View etAccountBankWhereView;
  private TextWatcher etAccountBankWhereWatcher;
  private View etAccountCodeView;
  private TextWatcher etAccountCodeWatcher;
  /**
   * Button views are kept only so unbind can clear their click listeners.
   */
  private View btnAccountSendCodeView;
  private View btnAccountSaveView;

  @UiThread
  public CreatePaymentAccountActivity_ViewBinding(CreatePaymentAccountActivity target) {
    // Uses the window's decor view as the lookup root, so the ids may sit anywhere in the
    // activity's content; calling this before the layout is set makes the first required lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatePaymentAccountActivity_ViewBinding(final CreatePaymentAccountActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error thrown when the
    // id is missing; castView on the next line throws the same way if the view is not a
    // TextInputEditText.
    view = Utils.findRequiredView(source, R.id.et_account_name, "field 'etAccountName' and method 'onTextChanged'");
    target.etAccountName = Utils.castView(view, R.id.et_account_name, "field 'etAccountName'", TextInputEditText.class);
    etAccountNameView = view;
    // Only onTextChanged does work; the other two callbacks are empty. All five fields report
    // through the same target method, which receives the text but no reference to the field it
    // came from.
    etAccountNameWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etAccountNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_account_bank_name, "field 'etAccountBankName' and method 'onTextChanged'");
    target.etAccountBankName = Utils.castView(view, R.id.et_account_bank_name, "field 'etAccountBankName'", TextInputEditText.class);
    etAccountBankNameView = view;
    etAccountBankNameWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etAccountBankNameWatcher);
    view = Utils.findRequiredView(source, R.id.et_account_bank_number, "field 'etAccountBankNumber' and method 'onTextChanged'");
    target.etAccountBankNumber = Utils.castView(view, R.id.et_account_bank_number, "field 'etAccountBankNumber'", TextInputEditText.class);
    etAccountBankNumberView = view;
    etAccountBankNumberWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etAccountBankNumberWatcher);
    view = Utils.findRequiredView(source, R.id.et_account_bank_where, "field 'etAccountBankWhere' and method 'onTextChanged'");
    target.etAccountBankWhere = Utils.castView(view, R.id.et_account_bank_where, "field 'etAccountBankWhere'", TextInputEditText.class);
    etAccountBankWhereView = view;
    etAccountBankWhereWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etAccountBankWhereWatcher);
    // Bound without a listener, so typing here never reaches target.onTextChanged and no view
    // field is kept for unbind.
    target.etAccountZfb = Utils.findRequiredViewAsType(source, R.id.et_account_zfb, "field 'etAccountZfb'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.et_account_code, "field 'etAccountCode' and method 'onTextChanged'");
    // Cast to EditText rather than TextInputEditText; the TextView cast below still works because
    // EditText extends TextView.
    target.etAccountCode = Utils.castView(view, R.id.et_account_code, "field 'etAccountCode'", EditText.class);
    etAccountCodeView = view;
    etAccountCodeWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etAccountCodeWatcher);
    view = Utils.findRequiredView(source, R.id.btn_account_send_code, "field 'btnAccountSendCode' and method 'handleClick'");
    target.btnAccountSendCode = Utils.castView(view, R.id.btn_account_send_code, "field 'btnAccountSendCode'", Button.class);
    btnAccountSendCodeView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on send-code calls handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Save shares handleClick with send-code, so the activity can tell them apart only by the view
    // passed in.
    view = Utils.findRequiredView(source, R.id.btn_account_save, "field 'btnAccountSave' and method 'handleClick'");
    target.btnAccountSave = Utils.castView(view, R.id.btn_account_save, "field 'btnAccountSave'", Button.class);
    btnAccountSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Display-only, so it gets no listener and no stored view.
    target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePaymentAccountActivity target = this.target;
    // A second unbind throws here rather than touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, another call still reports the bindings as
    // cleared.
    this.target = null;

    // Nulling the activity's fields lets the views be released while the activity object lives on.
    target.etAccountName = null;
    target.etAccountBankName = null;
    target.etAccountBankNumber = null;
    target.etAccountBankWhere = null;
    target.etAccountZfb = null;
    target.etAccountCode = null;
    target.btnAccountSendCode = null;
    target.btnAccountSave = null;
    target.tvAccountPhone = null;

    ((TextView) etAccountNameView).removeTextChangedListener(etAccountNameWatcher);
    // The watcher was removed just above; dropping both references ends this object's hold on the
    // view and on the watcher that captures target.
    etAccountNameWatcher = null;
    etAccountNameView = null;
    ((TextView) etAccountBankNameView).removeTextChangedListener(etAccountBankNameWatcher);
    etAccountBankNameWatcher = null;
    etAccountBankNameView = null;
    ((TextView) etAccountBankNumberView).removeTextChangedListener(etAccountBankNumberWatcher);
    etAccountBankNumberWatcher = null;
    etAccountBankNumberView = null;
    ((TextView) etAccountBankWhereView).removeTextChangedListener(etAccountBankWhereWatcher);
    etAccountBankWhereWatcher = null;
    etAccountBankWhereView = null;
    ((TextView) etAccountCodeView).removeTextChangedListener(etAccountCodeWatcher);
    etAccountCodeWatcher = null;
    etAccountCodeView = null;

    // Clearing the listeners detaches the anonymous click listeners, which capture target, from
    // the buttons.
    btnAccountSendCodeView.setOnClickListener(null);
    btnAccountSendCodeView = null;
    btnAccountSaveView.setOnClickListener(null);
    btnAccountSaveView = null;
  }
}
