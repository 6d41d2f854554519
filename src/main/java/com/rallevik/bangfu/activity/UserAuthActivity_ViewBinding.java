/*
 * Connects UserAuthActivity's annotated fields and handlers to views found under a root view. Text
 * watchers on the name and ID fields forward onTextChanged, and clicks on the image view and
 * upload button reach handleClick through a debouncing listener, while the two layouts and the
 * grid are only assigned. Each view that gets a listener is stored with its listener so that
 * unbind can detach them and then null the target's fields. Binding needs the layout to exist
 * already, and unbind may run only once.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind then finds null and throws.
   */
  private UserAuthActivity target;

  /**
   * The view and its watcher are kept here only so unbind can remove the watcher after the
   * target's field is cleared.
   */
  private View etAuthNameView;
  private TextWatcher etAuthNameTextWatcher;
  private View etAuthIdView;
  private TextWatcher etAuthIdTextWatcher;
  private View ivAuthImgView;
  private View btnAuthUploadView;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // The activity window's decor view is the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in its error message.
    view = Utils.findRequiredView(source, R.id.et_auth_name, "field 'etAuthName' and method 'onTextChanged'");
    target.etAuthName = Utils.castView(view, R.id.et_auth_name, "field 'etAuthName'", TextInputEditText.class);
    etAuthNameView = view;
    // Of the watcher's three callbacks only onTextChanged is forwarded; the before and after
    // callbacks are empty.
    etAuthNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAuthNameTextWatcher);
    // The layout needs no listener, so it is found and type-checked in one call.
    target.tilAuthName = Utils.findRequiredViewAsType(source, R.id.til_auth_name, "field 'tilAuthName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_auth_id, "field 'etAuthId' and method 'onTextChanged'");
    target.etAuthId = Utils.castView(view, R.id.et_auth_id, "field 'etAuthId'", TextInputEditText.class);
    etAuthIdView = view;
    // The ID field gets its own watcher that calls the same target method, so a change to either
    // field re-runs the enabling check.
    etAuthIdTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAuthIdTextWatcher);
    target.tilAuthId = Utils.findRequiredViewAsType(source, R.id.til_auth_id, "field 'tilAuthId'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_auth_img, "field 'ivAuthImg' and method 'handleClick'");
    target.ivAuthImg = Utils.castView(view, R.id.iv_auth_img, "field 'ivAuthImg'", ImageView.class);
    ivAuthImgView = view;
    // The debouncing listener keeps rapid repeat taps from reaching handleClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The upload button shares handleClick with the image view, and handleClick tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.btn_auth_upload, "field 'btnAuthUpload' and method 'handleClick'");
    target.btnAuthUpload = Utils.castView(view, R.id.btn_auth_upload, "field 'btnAuthUpload'", Button.class);
    btnAuthUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.gvAuthImg = Utils.findRequiredViewAsType(source, R.id.gv_auth_img, "field 'gvAuthImg'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    // Calling unbind twice fails here instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first. The listeners are then removed through the private
    // view copies, not through the target.
    target.etAuthName = null;
    target.tilAuthName = null;
    target.etAuthId = null;
    target.tilAuthId = null;
    target.ivAuthImg = null;
    target.btnAuthUpload = null;
    target.gvAuthImg = null;

    ((TextView) etAuthNameView).removeTextChangedListener(etAuthNameTextWatcher);
    etAuthNameTextWatcher = null;
    etAuthNameView = null;
    ((TextView) etAuthIdView).removeTextChangedListener(etAuthIdTextWatcher);
    etAuthIdTextWatcher = null;
    etAuthIdView = null;
    // Clearing the click listeners drops the listeners' references to the target.
    ivAuthImgView.setOnClickListener(null);
    ivAuthImgView = null;
    btnAuthUploadView.setOnClickListener(null);
    btnAuthUploadView = null;
  }
}
