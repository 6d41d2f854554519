/*
 * Connects the views of a TransferActivationActivity layout to the activity's fields and sends
 * their events to the activity, then undoes all of it in unbind. The constructor finds each
 * required view by id and stores it on the target. Each of the three text inputs gets a
 * TextWatcher that forwards only onTextChanged to target.onTextChanged, and the button gets a
 * debouncing click listener that calls target.handleClick. The binding keeps its own reference to
 * every view and listener, so unbind can detach exactly those listeners. unbind works once; a
 * second call throws IllegalStateException.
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

public class TransferActivationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private TransferActivationActivity target;

  /**
   * These references stay valid after unbind has nulled the activity's fields, so the listeners
   * can still be removed from the very views they were added to.
   */
  private View etTransferPhoneView;
  private TextWatcher etTransferPhoneTextWatcher;
  private View etTransferNumView;
  private TextWatcher etTransferNumTextWatcher;
  private View btnTransferView;
  private View etTransferPwdView;
  private TextWatcher etTransferPwdTextWatcher;

  @UiThread
  public TransferActivationActivity_ViewBinding(TransferActivationActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set:
    // findRequiredView throws if an id is not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivationActivity_ViewBinding(final TransferActivationActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only names the field and method for the exception that
    // findRequiredView throws when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.et_transfer_phone, "field 'etTransferPhone' and method 'onTextChanged'");
    target.etTransferPhone = Utils.castView(view, R.id.et_transfer_phone, "field 'etTransferPhone'", TextInputEditText.class);
    etTransferPhoneView = view;
    // All three watchers call the same target.onTextChanged, so the activity gets no hint which
    // field changed and must re-read its fields itself.
    etTransferPhoneTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etTransferPhoneTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_transfer_num, "field 'etTransferNum' and method 'onTextChanged'");
    target.etTransferNum = Utils.castView(view, R.id.et_transfer_num, "field 'etTransferNum'", TextInputEditText.class);
    etTransferNumView = view;
    etTransferNumTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etTransferNumTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_transfer, "field 'btnTransfer' and method 'handleClick'");
    target.btnTransfer = Utils.castView(view, R.id.btn_transfer, "field 'btnTransfer'", Button.class);
    btnTransferView = view;
    // DebouncingOnClickListener drops further clicks until the first has been handled, so a quick
    // double tap calls handleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_transfer_pwd, "field 'etTransferPwd' and method 'onTextChanged'");
    target.etTransferPwd = Utils.castView(view, R.id.et_transfer_pwd, "field 'etTransferPwd'", TextInputEditText.class);
    etTransferPwdView = view;
    etTransferPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etTransferPwdTextWatcher);
    // The two TextInputLayouts are bound as plain fields with no listener, so no view reference is
    // kept for them.
    target.tilTransferNum = Utils.findRequiredViewAsType(source, R.id.til_transfer_num, "field 'tilTransferNum'", TextInputLayout.class);
    target.tilTransferPhone = Utils.findRequiredViewAsType(source, R.id.til_transfer_phone, "field 'tilTransferPhone'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferActivationActivity target = this.target;
    // Guard against a second unbind; target is read into a local first so the null check and
    // clearing act on one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call fails at the guard above.
    this.target = null;

    // Dropping the activity's view fields lets the views be released with the layout, and later
    // use of a field shows up as a NullPointerException.
    target.etTransferPhone = null;
    target.etTransferNum = null;
    target.btnTransfer = null;
    target.etTransferPwd = null;
    target.tilTransferNum = null;
    target.tilTransferPhone = null;

    ((TextView) etTransferPhoneView).removeTextChangedListener(etTransferPhoneTextWatcher);
    etTransferPhoneTextWatcher = null;
    etTransferPhoneView = null;
    ((TextView) etTransferNumView).removeTextChangedListener(etTransferNumTextWatcher);
    etTransferNumTextWatcher = null;
    etTransferNumView = null;
    // Removing the click listener drops the anonymous listener's hold on the target activity.
    btnTransferView.setOnClickListener(null);
    btnTransferView = null;
    ((TextView) etTransferPwdView).removeTextChangedListener(etTransferPwdTextWatcher);
    etTransferPwdTextWatcher = null;
    etTransferPwdView = null;
  }
}
