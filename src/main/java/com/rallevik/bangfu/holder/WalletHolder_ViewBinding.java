/*
 * Binds the eleven views of a WalletHolder's item layout into the holder's fields and releases
 * them again in unbind. Each lookup is required. A layout that lacks one of the ids, or holds a
 * view of a different class under it, fails when the holder is bound, and the error names the
 * field. No listeners are set, so unbind only needs to null the fields.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class WalletHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null afterwards means the binding
   * has already been released.
   */
  private WalletHolder target;

  @UiThread
  public WalletHolder_ViewBinding(WalletHolder target, View source) {
    this.target = target;

    // The views of both layouts are looked up whichever one WalletHolder later shows, so the
    // layout must contain both the principal part and the dynamic part.
    target.tvWalletDate = Utils.findRequiredViewAsType(source, R.id.tv_wallet_date, "field 'tvWalletDate'", TextView.class);
    target.tvWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_money, "field 'tvWalletMoney'", TextView.class);
    target.llItemWalletData = Utils.findRequiredViewAsType(source, R.id.ll_item_wallet_data, "field 'llItemWalletData'", LinearLayout.class);
    target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_title, "field 'tvWalletTitle'", TextView.class);
    target.rlItemWalletPrincipal = Utils.findRequiredViewAsType(source, R.id.rl_item_wallet_principal, "field 'rlItemWalletPrincipal'", RelativeLayout.class);
    target.tvWalletDType = Utils.findRequiredViewAsType(source, R.id.tv_wallet_d_type, "field 'tvWalletDType'", TextView.class);
    target.tvWalletDPhone = Utils.findRequiredViewAsType(source, R.id.tv_wallet_d_phone, "field 'tvWalletDPhone'", TextView.class);
    target.tvWalletDMoney = Utils.findRequiredViewAsType(source, R.id.tv_wallet_d_money, "field 'tvWalletDMoney'", TextView.class);
    target.tvWalletDDate = Utils.findRequiredViewAsType(source, R.id.tv_wallet_d_date, "field 'tvWalletDDate'", TextView.class);
    target.tvWalletDStatus = Utils.findRequiredViewAsType(source, R.id.tv_wallet_d_status, "field 'tvWalletDStatus'", TextView.class);
    target.llItemWalletDynamic = Utils.findRequiredViewAsType(source, R.id.ll_item_wallet_dynamic, "field 'llItemWalletDynamic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHolder target = this.target;
    // A repeated unbind throws rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletDate = null;
    target.tvWalletMoney = null;
    target.llItemWalletData = null;
    target.tvWalletTitle = null;
    target.rlItemWalletPrincipal = null;
    target.tvWalletDType = null;
    target.tvWalletDPhone = null;
    target.tvWalletDMoney = null;
    target.tvWalletDDate = null;
    target.tvWalletDStatus = null;
    target.llItemWalletDynamic = null;
  }
}
