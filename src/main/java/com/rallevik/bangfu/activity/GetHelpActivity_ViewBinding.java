/*
 * Connects GetHelpActivity's annotated fields and handlers to views in its layout. The constructor
 * looks up each view by id, casts it into the matching activity field, and adds listeners. Clicks
 * go to handleClick and text changes on the amount field go to onTextChanged. Each view and the
 * text watcher are also kept here, so unbind can detach exactly what was attached and then clear
 * the activity's fields. Binding needs the layout already set, and unbind can run once.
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

public class GetHelpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private GetHelpActivity target;

  /**
   * These view references let unbind remove listeners after the activity's own fields have been
   * nulled.
   */
  private View tvGetHelpBxView;
  private View tvGetHelpDtView;
  private View tvGetHelpCyView;
  private View etGetHelpMoneyView;
  private TextWatcher etGetHelpMoneyTextWatcher;
  private View btnGetHelpView;

  @UiThread
  public GetHelpActivity_ViewBinding(GetHelpActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetHelpActivity_ViewBinding(final GetHelpActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this description naming the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_get_help_bx, "field 'tvGetHelpBx' and method 'handleClick'");
    target.tvGetHelpBx = Utils.castView(view, R.id.tv_get_help_bx, "field 'tvGetHelpBx'", TextView.class);
    tvGetHelpBxView = view;
    // The Butter Knife debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding to handleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Same lookup and click forwarding as the first wallet label.
    view = Utils.findRequiredView(source, R.id.tv_get_help_dt, "field 'tvGetHelpDt' and method 'handleClick'");
    target.tvGetHelpDt = Utils.castView(view, R.id.tv_get_help_dt, "field 'tvGetHelpDt'", TextView.class);
    tvGetHelpDtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The third label also forwards clicks, and handleClick answers it with a toast.
    view = Utils.findRequiredView(source, R.id.tv_get_help_cy, "field 'tvGetHelpCy' and method 'handleClick'");
    target.tvGetHelpCy = Utils.castView(view, R.id.tv_get_help_cy, "field 'tvGetHelpCy'", TextView.class);
    tvGetHelpCyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The amount field takes a text watcher instead of a click listener.
    view = Utils.findRequiredView(source, R.id.et_get_help_money, "field 'etGetHelpMoney' and method 'onTextChanged'");
    target.etGetHelpMoney = Utils.castView(view, R.id.et_get_help_money, "field 'etGetHelpMoney'", TextInputEditText.class);
    etGetHelpMoneyView = view;
    // Only onTextChanged is forwarded; the other two watcher callbacks do nothing.
    etGetHelpMoneyTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etGetHelpMoneyTextWatcher);
    // The submit button's clicks reach handleClick, which runs getWalletHelp.
    view = Utils.findRequiredView(source, R.id.btn_get_help, "field 'btnGetHelp' and method 'handleClick'");
    target.btnGetHelp = Utils.castView(view, R.id.btn_get_help, "field 'btnGetHelp'", Button.class);
    btnGetHelpView = view;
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
    GetHelpActivity target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the activity holding no views from this binding.
    target.tvGetHelpBx = null;
    target.tvGetHelpDt = null;
    target.tvGetHelpCy = null;
    target.etGetHelpMoney = null;
    target.btnGetHelp = null;

    // Listeners are removed through the stored references; removing the watcher needs the same
    // instance that was added.
    tvGetHelpBxView.setOnClickListener(null);
    tvGetHelpBxView = null;
    tvGetHelpDtView.setOnClickListener(null);
    tvGetHelpDtView = null;
    tvGetHelpCyView.setOnClickListener(null);
    tvGetHelpCyView = null;
    ((TextView) etGetHelpMoneyView).removeTextChangedListener(etGetHelpMoneyTextWatcher);
    etGetHelpMoneyTextWatcher = null;
    etGetHelpMoneyView = null;
    btnGetHelpView.setOnClickListener(null);
    btnGetHelpView = null;
  }
}
