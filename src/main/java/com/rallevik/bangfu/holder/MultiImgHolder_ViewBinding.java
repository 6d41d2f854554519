/*
 * Binds MultiImgHolder's single ImageView from the inflated row and clears it on unbind, which may
 * be called only once.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class MultiImgHolder_ViewBinding implements Unbinder {
  private MultiImgHolder target;

  @UiThread
  public MultiImgHolder_ViewBinding(MultiImgHolder target, View source) {
    this.target = target;

    // Throws if iv_item_img is missing or is not an ImageView.
    target.ivItemImg = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'ivItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImg = null;
  }
}
