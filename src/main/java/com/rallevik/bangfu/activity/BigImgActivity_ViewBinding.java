/*
 * Binds BigImgActivity's two view fields by looking up each id under a root view and casting it to
 * the field's type, and clears them again on unbind.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.view.WzhBigImgViewpager;

public class BigImgActivity_ViewBinding implements Unbinder {
  private BigImgActivity target;

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target, View source) {
    this.target = target;

    target.ll_big_img = Utils.findRequiredViewAsType(source, R.id.ll_big_img, "field 'll_big_img'", LinearLayout.class);
    target.vp_big_img = Utils.findRequiredViewAsType(source, R.id.vp_big_img, "field 'vp_big_img'", WzhBigImgViewpager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_big_img = null;
    target.vp_big_img = null;
  }
}
