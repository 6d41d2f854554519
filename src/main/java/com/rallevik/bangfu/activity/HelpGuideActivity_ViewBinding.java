/*
 * Binds the WebView with id wv_help_guide into HelpGuideActivity's field, from the window decor
 * view or from a given root view. unbind clears the field again.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class HelpGuideActivity_ViewBinding implements Unbinder {
  private HelpGuideActivity target;

  @UiThread
  public HelpGuideActivity_ViewBinding(HelpGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpGuideActivity_ViewBinding(HelpGuideActivity target, View source) {
    this.target = target;

    // Butterknife throws if the layout has no view with this id or the view is not a WebView.
    target.wvHelpGuide = Utils.findRequiredViewAsType(source, R.id.wv_help_guide, "field 'wvHelpGuide'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpGuideActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvHelpGuide = null;
  }
}
