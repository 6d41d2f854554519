/*
 * Connects HelpRecordDetailActivity's view fields to views found by id under a root view, and
 * sends clicks on nine of them to the activity's handleClick, following Butter Knife's Unbinder
 * contract. The constructor fills every field once. unbind later clears those same fields, removes
 * each click listener and drops the activity reference. The activity reference is the shared
 * state: it is non-null between binding and unbinding, and unbind relies on that to refuse a
 * second call. Binding must run on the UI thread after a layout holding all these ids is in place,
 * because a missing or wrongly typed view makes its lookup throw.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class HelpRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses the null value to detect a repeated call.
   */
  private HelpRecordDetailActivity target;

  /**
   * Each View field below keeps a clickable view only so unbind can remove its listener later.
   */
  private View tvHelpSkPhoneView;

  private View tvHelpSkLeaderPhoneView;

  private View ivHelpImgView;

  private View btnHelpUploadView;

  private View btnHelpNoReceiverView;

  private View btnHelpAlreadyRevceiverView;

  private View tvHelpKhmCopyView;

  private View tvHelpBankNumberCopyView;

  private View tvHelpZfbCopyView;

  /**
   * Binds against the window's decor view, so any id in the activity's window can be found; call
   * only after the content view has been set.
   */
  @UiThread
  public HelpRecordDetailActivity_ViewBinding(HelpRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id; the quoted descriptions are used only in the
   * exception message when a view is missing or of the wrong class.
   */
  @UiThread
  public HelpRecordDetailActivity_ViewBinding(final HelpRecordDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, from its lookup through its cast, storage and listener
    // setup.
    View view;
    // Plain display views are found and cast in one step; a missing id or wrong class throws here
    // and stops binding, so later fields stay unset.
    target.tvHelpOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_help_order_no, "field 'tvHelpOrderNo'", TextView.class);
    target.tvHelpOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_help_order_money, "field 'tvHelpOrderMoney'", TextView.class);
    target.tvHelpOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_help_order_status, "field 'tvHelpOrderStatus'", TextView.class);
    target.tvHelpOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_help_order_time, "field 'tvHelpOrderTime'", TextView.class);
    target.tvHelpKhm = Utils.findRequiredViewAsType(source, R.id.tv_help_khm, "field 'tvHelpKhm'", TextView.class);
    target.tvHelpBank = Utils.findRequiredViewAsType(source, R.id.tv_help_bank, "field 'tvHelpBank'", TextView.class);
    target.tvHelpBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_help_bank_number, "field 'tvHelpBankNumber'", TextView.class);
    target.tvHelpKhh = Utils.findRequiredViewAsType(source, R.id.tv_help_khh, "field 'tvHelpKhh'", TextView.class);
    target.tvHelpZfb = Utils.findRequiredViewAsType(source, R.id.tv_help_zfb, "field 'tvHelpZfb'", TextView.class);
    target.tvHelpSkName = Utils.findRequiredViewAsType(source, R.id.tv_help_sk_name, "field 'tvHelpSkName'", TextView.class);
    // Found and cast in two steps because the same view also gets a click listener and is kept in
    // tvHelpSkPhoneView.
    view = Utils.findRequiredView(source, R.id.tv_help_sk_phone, "field 'tvHelpSkPhone' and method 'handleClick'");
    target.tvHelpSkPhone = Utils.castView(view, R.id.tv_help_sk_phone, "field 'tvHelpSkPhone'", TextView.class);
    tvHelpSkPhoneView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap calls handleClick once; the clicked view is passed on so
    // handleClick can tell the nine sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Same pattern as the phone view above; every clickable view shares the single handleClick
    // entry point.
    view = Utils.findRequiredView(source, R.id.tv_help_sk_leader_phone, "field 'tvHelpSkLeaderPhone' and method 'handleClick'");
    target.tvHelpSkLeaderPhone = Utils.castView(view, R.id.tv_help_sk_leader_phone, "field 'tvHelpSkLeaderPhone'", TextView.class);
    tvHelpSkLeaderPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // Cast to ImageView, unlike the TextView and Button casts around it; if the layout element
    // changes type, the field type must change too or castView throws.
    view = Utils.findRequiredView(source, R.id.iv_help_img, "field 'ivHelpImg' and method 'handleClick'");
    target.ivHelpImg = Utils.castView(view, R.id.iv_help_img, "field 'ivHelpImg'", ImageView.class);
    ivHelpImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_upload, "field 'btnHelpUpload' and method 'handleClick'");
    target.btnHelpUpload = Utils.castView(view, R.id.btn_help_upload, "field 'btnHelpUpload'", Button.class);
    btnHelpUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The lookups do not depend on each other, so their order only decides which missing view is
    // reported first.
    target.tvUploadDownTime = Utils.findRequiredViewAsType(source, R.id.tv_upload_down_time, "field 'tvUploadDownTime'", TextView.class);
    target.cvHelpRecordBank = Utils.findRequiredViewAsType(source, R.id.cv_help_record_bank, "field 'cvHelpRecordBank'", CardView.class);
    target.cvHelpRecordOrder = Utils.findRequiredViewAsType(source, R.id.cv_help_record_order, "field 'cvHelpRecordOrder'", CardView.class);
    target.cvHelpRecordSk = Utils.findRequiredViewAsType(source, R.id.cv_help_record_sk, "field 'cvHelpRecordSk'", CardView.class);
    target.gvHelpImg = Utils.findRequiredViewAsType(source, R.id.gv_help_img, "field 'gvHelpImg'", GridView.class);
    target.tvHelpPz = Utils.findRequiredViewAsType(source, R.id.tv_help_pz, "field 'tvHelpPz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_help_no_receiver, "field 'btnHelpNoReceiver' and method 'handleClick'");
    target.btnHelpNoReceiver = Utils.castView(view, R.id.btn_help_no_receiver, "field 'btnHelpNoReceiver'", Button.class);
    btnHelpNoReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_help_already_revceiver, "field 'btnHelpAlreadyRevceiver' and method 'handleClick'");
    target.btnHelpAlreadyRevceiver = Utils.castView(view, R.id.btn_help_already_revceiver, "field 'btnHelpAlreadyRevceiver'", Button.class);
    btnHelpAlreadyRevceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.tvHelpUploadTip = Utils.findRequiredViewAsType(source, R.id.tv_help_upload_tip, "field 'tvHelpUploadTip'", TextView.class);
    target.tvHelpSurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_help_surplus_money, "field 'tvHelpSurplusMoney'", TextView.class);
    target.cvHelpRecordSurplusMoney = Utils.findRequiredViewAsType(source, R.id.cv_help_record_surplus_money, "field 'cvHelpRecordSurplusMoney'", CardView.class);
    // The three copy views below follow the same pattern; what each one copies is decided in
    // handleClick, not here.
    view = Utils.findRequiredView(source, R.id.tv_help_khm_copy, "field 'tvHelpKhmCopy' and method 'handleClick'");
    target.tvHelpKhmCopy = Utils.castView(view, R.id.tv_help_khm_copy, "field 'tvHelpKhmCopy'", TextView.class);
    tvHelpKhmCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_bank_number_copy, "field 'tvHelpBankNumberCopy' and method 'handleClick'");
    target.tvHelpBankNumberCopy = Utils.castView(view, R.id.tv_help_bank_number_copy, "field 'tvHelpBankNumberCopy'", TextView.class);
    tvHelpBankNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_zfb_copy, "field 'tvHelpZfbCopy' and method 'handleClick'");
    target.tvHelpZfbCopy = Utils.castView(view, R.id.tv_help_zfb_copy, "field 'tvHelpZfbCopy'", TextView.class);
    tvHelpZfbCopyView = view;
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
    HelpRecordDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even if a later step
    // throws.
    this.target = null;

    target.tvHelpOrderNo = null;
    target.tvHelpOrderMoney = null;
    target.tvHelpOrderStatus = null;
    target.tvHelpOrderTime = null;
    target.tvHelpKhm = null;
    target.tvHelpBank = null;
    target.tvHelpBankNumber = null;
    target.tvHelpKhh = null;
    target.tvHelpZfb = null;
    target.tvHelpSkName = null;
    target.tvHelpSkPhone = null;
    target.tvHelpSkLeaderPhone = null;
    target.ivHelpImg = null;
    target.btnHelpUpload = null;
    target.tvUploadDownTime = null;
    target.cvHelpRecordBank = null;
    target.cvHelpRecordOrder = null;
    target.cvHelpRecordSk = null;
    target.gvHelpImg = null;
    target.tvHelpPz = null;
    target.btnHelpNoReceiver = null;
    target.btnHelpAlreadyRevceiver = null;
    target.tvHelpUploadTip = null;
    target.tvHelpSurplusMoney = null;
    target.cvHelpRecordSurplusMoney = null;
    target.tvHelpKhmCopy = null;
    target.tvHelpBankNumberCopy = null;
    target.tvHelpZfbCopy = null;

    // Listeners are removed as well as references because each anonymous listener holds the
    // activity; otherwise a view that outlives the binding would keep the activity reachable.
    tvHelpSkPhoneView.setOnClickListener(null);
    tvHelpSkPhoneView = null;
    tvHelpSkLeaderPhoneView.setOnClickListener(null);
    tvHelpSkLeaderPhoneView = null;
    ivHelpImgView.setOnClickListener(null);
    ivHelpImgView = null;
    btnHelpUploadView.setOnClickListener(null);
    btnHelpUploadView = null;
    btnHelpNoReceiverView.setOnClickListener(null);
    btnHelpNoReceiverView = null;
    btnHelpAlreadyRevceiverView.setOnClickListener(null);
    btnHelpAlreadyRevceiverView = null;
    tvHelpKhmCopyView.setOnClickListener(null);
    tvHelpKhmCopyView = null;
    tvHelpBankNumberCopyView.setOnClickListener(null);
    tvHelpBankNumberCopyView = null;
    tvHelpZfbCopyView.setOnClickListener(null);
    tvHelpZfbCopyView = null;
  }
}
