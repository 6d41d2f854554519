/*
 * Connects MainActivity's view fields to the views with matching resource ids in a source view
 * tree, and sends clicks on 26 of those views to the activity's single handleClick method. The
 * constructor does all lookups and listener setup at once. It keeps each clickable view in its own
 * field so that unbind can later detach the listeners. unbind reverses the work by nulling the
 * activity's fields, removing every listener and dropping its own references. An instance can be
 * unbound only once; the target field doubles as the flag that records this.
 */
package com.rallevik.bangfu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

/**
 * Holds the binding state for one activity instance, from construction until unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private MainActivity target;

  /**
   * One field per clickable view so unbind can remove its listener; for tvMainHysc, tvMainBalance
   * and tvMainActivation these fields are the only references kept, since the activity has no
   * field for them.
   */
  private View ivMainCloseView;
  private View ivHomeCancelView;
  private View llHomeGiveHelpView;
  private View llHomeGetHelpView;
  private View llHomeGiveHelpRecordView;
  private View llHomeGetHelpRecordView;
  private View llHomePrincipalWalletView;
  private View llHomeDynamicWalletView;
  private View llHomeBusinessWalletView;
  private View llHomeOrderSecurityView;
  private View tvHomeAppDownloadView;
  private View tvMainHomeView;
  private View tvMainStatusView;
  private View tvMainTeamView;
  private View tvMainDirectDynamicView;
  private View tvMainMsgView;
  private View tvMainMailboxView;
  private View tvMainSystemAnnouncementView;
  private View tvMainFeedbackView;
  private View tvMainGuideView;
  private View tvMainRuleView;
  private View tvMainNoticeView;
  private View tvMainExitView;
  private View tvMainHyscView;
  private View tvMainBalanceView;
  private View tvMainActivationView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be in the window when this runs, because each lookup is
   * required.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every findRequiredView and findRequiredViewAsType call here fails with an exception if the id
   * is missing or the view has another type; the quoted string names the field or method so that
   * error message can say which binding failed.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Views that only need a field and no click handler are found and type-checked in one call.
    target.tvMainDate = Utils.findRequiredViewAsType(source, R.id.tv_main_date, "field 'tvMainDate'", TextView.class);
    target.tvMainTime = Utils.findRequiredViewAsType(source, R.id.tv_main_time, "field 'tvMainTime'", TextView.class);
    // Reused for each clickable view in turn, because the same View object must go both into the
    // activity field and into the listener setup.
    View view;
    // Looked up first as a plain View and cast after, so one lookup serves the typed activity
    // field, the local field kept for unbind, and the listener.
    view = Utils.findRequiredView(source, R.id.iv_main_close, "field 'ivMainClose' and method 'handleClick'");
    target.ivMainClose = Utils.castView(view, R.id.iv_main_close, "field 'ivMainClose'", ImageView.class);
    ivMainCloseView = view;
    // ButterKnife's debouncing listener ignores a further click until the main thread has handled
    // the previous one, so a quick double tap reaches handleClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same handleClick with the clicked
        // view, so the activity must tell the sources apart by the view's id.
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_cancel, "field 'ivHomeCancel' and method 'handleClick'");
    target.ivHomeCancel = Utils.castView(view, R.id.iv_home_cancel, "field 'ivHomeCancel'", ImageView.class);
    ivHomeCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    target.llHomeTip = Utils.findRequiredViewAsType(source, R.id.ll_home_tip, "field 'llHomeTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_give_help, "field 'llHomeGiveHelp' and method 'handleClick'");
    target.llHomeGiveHelp = Utils.castView(view, R.id.ll_home_give_help, "field 'llHomeGiveHelp'", LinearLayout.class);
    llHomeGiveHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_get_help, "field 'llHomeGetHelp' and method 'handleClick'");
    target.llHomeGetHelp = Utils.castView(view, R.id.ll_home_get_help, "field 'llHomeGetHelp'", LinearLayout.class);
    llHomeGetHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_give_help_record, "field 'llHomeGiveHelpRecord' and method 'handleClick'");
    target.llHomeGiveHelpRecord = Utils.castView(view, R.id.ll_home_give_help_record, "field 'llHomeGiveHelpRecord'", LinearLayout.class);
    llHomeGiveHelpRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_get_help_record, "field 'llHomeGetHelpRecord' and method 'handleClick'");
    target.llHomeGetHelpRecord = Utils.castView(view, R.id.ll_home_get_help_record, "field 'llHomeGetHelpRecord'", LinearLayout.class);
    llHomeGetHelpRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_principal_wallet, "field 'llHomePrincipalWallet' and method 'handleClick'");
    target.llHomePrincipalWallet = Utils.castView(view, R.id.ll_home_principal_wallet, "field 'llHomePrincipalWallet'", LinearLayout.class);
    llHomePrincipalWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_dynamic_wallet, "field 'llHomeDynamicWallet' and method 'handleClick'");
    target.llHomeDynamicWallet = Utils.castView(view, R.id.ll_home_dynamic_wallet, "field 'llHomeDynamicWallet'", LinearLayout.class);
    llHomeDynamicWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_business_wallet, "field 'llHomeBusinessWallet' and method 'handleClick'");
    target.llHomeBusinessWallet = Utils.castView(view, R.id.ll_home_business_wallet, "field 'llHomeBusinessWallet'", LinearLayout.class);
    llHomeBusinessWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_order_security, "field 'llHomeOrderSecurity' and method 'handleClick'");
    target.llHomeOrderSecurity = Utils.castView(view, R.id.ll_home_order_security, "field 'llHomeOrderSecurity'", LinearLayout.class);
    llHomeOrderSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_app_download, "field 'tvHomeAppDownload' and method 'handleClick'");
    target.tvHomeAppDownload = Utils.castView(view, R.id.tv_home_app_download, "field 'tvHomeAppDownload'", TextView.class);
    tvHomeAppDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The activity field is named tv_main_home while the local field is tvMainHomeView; both names
    // must change together with unbind if either is renamed.
    view = Utils.findRequiredView(source, R.id.tv_main_home, "field 'tv_main_home' and method 'handleClick'");
    target.tv_main_home = Utils.castView(view, R.id.tv_main_home, "field 'tv_main_home'", TextView.class);
    tvMainHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_status, "field 'tvMainStatus' and method 'handleClick'");
    target.tvMainStatus = Utils.castView(view, R.id.tv_main_status, "field 'tvMainStatus'", TextView.class);
    tvMainStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_team, "field 'tvMainTeam' and method 'handleClick'");
    target.tvMainTeam = Utils.castView(view, R.id.tv_main_team, "field 'tvMainTeam'", TextView.class);
    tvMainTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_direct_dynamic, "field 'tvMainDirectDynamic' and method 'handleClick'");
    target.tvMainDirectDynamic = Utils.castView(view, R.id.tv_main_direct_dynamic, "field 'tvMainDirectDynamic'", TextView.class);
    tvMainDirectDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_msg, "field 'tvMainMsg' and method 'handleClick'");
    target.tvMainMsg = Utils.castView(view, R.id.tv_main_msg, "field 'tvMainMsg'", TextView.class);
    tvMainMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_mailbox, "field 'tvMainMailbox' and method 'handleClick'");
    target.tvMainMailbox = Utils.castView(view, R.id.tv_main_mailbox, "field 'tvMainMailbox'", TextView.class);
    tvMainMailboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_system_announcement, "field 'tvMainSystemAnnouncement' and method 'handleClick'");
    target.tvMainSystemAnnouncement = Utils.castView(view, R.id.tv_main_system_announcement, "field 'tvMainSystemAnnouncement'", TextView.class);
    tvMainSystemAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_feedback, "field 'tvMainFeedback' and method 'handleClick'");
    target.tvMainFeedback = Utils.castView(view, R.id.tv_main_feedback, "field 'tvMainFeedback'", TextView.class);
    tvMainFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_guide, "field 'tvMainGuide' and method 'handleClick'");
    target.tvMainGuide = Utils.castView(view, R.id.tv_main_guide, "field 'tvMainGuide'", TextView.class);
    tvMainGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_rule, "field 'tvMainRule' and method 'handleClick'");
    target.tvMainRule = Utils.castView(view, R.id.tv_main_rule, "field 'tvMainRule'", TextView.class);
    tvMainRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_notice, "field 'tvMainNotice' and method 'handleClick'");
    target.tvMainNotice = Utils.castView(view, R.id.tv_main_notice, "field 'tvMainNotice'", TextView.class);
    tvMainNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_exit, "field 'tvMainExit' and method 'handleClick'");
    target.tvMainExit = Utils.castView(view, R.id.tv_main_exit, "field 'tvMainExit'", TextView.class);
    tvMainExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    // The three wallet text views, the two tip layouts, the refresh layout and the bank tip layout
    // are bound as fields only, with no click handling.
    target.tvBxWallet = Utils.findRequiredViewAsType(source, R.id.tv_bx_wallet, "field 'tvBxWallet'", TextView.class);
    target.tvDtWallet = Utils.findRequiredViewAsType(source, R.id.tv_dt_wallet, "field 'tvDtWallet'", TextView.class);
    target.tvCyWallet = Utils.findRequiredViewAsType(source, R.id.tv_cy_wallet, "field 'tvCyWallet'", TextView.class);
    target.llMainTip = Utils.findRequiredViewAsType(source, R.id.ll_main_tip, "field 'llMainTip'", LinearLayout.class);
    // Checked as a SwipeRefreshLayout, so the layout must use that exact class, or a subclass, for
    // this id.
    target.swlMain = Utils.findRequiredViewAsType(source, R.id.swl_main, "field 'swlMain'", SwipeRefreshLayout.class);
    target.rlMainBankTip = Utils.findRequiredViewAsType(source, R.id.rl_main_bank_tip, "field 'rlMainBankTip'", RelativeLayout.class);
    // Views from here to the end of the constructor get only a click listener; the description
    // names just the method because no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_main_hysc, "method 'handleClick'");
    tvMainHyscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_balance, "method 'handleClick'");
    tvMainBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_activation, "method 'handleClick'");
    tvMainActivationView = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even if a later step throws, this instance counts
    // as unbound.
    this.target = null;

    // Nulls every view field the constructor assigned on the activity, so the activity no longer
    // holds these views after unbinding.
    target.tvMainDate = null;
    target.tvMainTime = null;
    target.ivMainClose = null;
    target.ivHomeCancel = null;
    target.llHomeTip = null;
    target.llHomeGiveHelp = null;
    target.llHomeGetHelp = null;
    target.llHomeGiveHelpRecord = null;
    target.llHomeGetHelpRecord = null;
    target.llHomePrincipalWallet = null;
    target.llHomeDynamicWallet = null;
    target.llHomeBusinessWallet = null;
    target.llHomeOrderSecurity = null;
    target.tvHomeAppDownload = null;
    target.tv_main_home = null;
    target.tvMainStatus = null;
    target.tvMainTeam = null;
    target.tvMainDirectDynamic = null;
    target.tvMainMsg = null;
    target.tvMainMailbox = null;
    target.tvMainSystemAnnouncement = null;
    target.tvMainFeedback = null;
    target.tvMainGuide = null;
    target.tvMainRule = null;
    target.tvMainNotice = null;
    target.tvMainExit = null;
    target.tvBxWallet = null;
    target.tvDtWallet = null;
    target.tvCyWallet = null;
    target.llMainTip = null;
    target.swlMain = null;
    target.rlMainBankTip = null;

    // Each anonymous listener holds a reference to the activity; removing it keeps a view that
    // outlives the activity from holding the activity too, and the view reference is dropped
    // afterwards.
    ivMainCloseView.setOnClickListener(null);
    ivMainCloseView = null;
    ivHomeCancelView.setOnClickListener(null);
    ivHomeCancelView = null;
    llHomeGiveHelpView.setOnClickListener(null);
    llHomeGiveHelpView = null;
    llHomeGetHelpView.setOnClickListener(null);
    llHomeGetHelpView = null;
    llHomeGiveHelpRecordView.setOnClickListener(null);
    llHomeGiveHelpRecordView = null;
    llHomeGetHelpRecordView.setOnClickListener(null);
    llHomeGetHelpRecordView = null;
    llHomePrincipalWalletView.setOnClickListener(null);
    llHomePrincipalWalletView = null;
    llHomeDynamicWalletView.setOnClickListener(null);
    llHomeDynamicWalletView = null;
    llHomeBusinessWalletView.setOnClickListener(null);
    llHomeBusinessWalletView = null;
    llHomeOrderSecurityView.setOnClickListener(null);
    llHomeOrderSecurityView = null;
    tvHomeAppDownloadView.setOnClickListener(null);
    tvHomeAppDownloadView = null;
    tvMainHomeView.setOnClickListener(null);
    tvMainHomeView = null;
    tvMainStatusView.setOnClickListener(null);
    tvMainStatusView = null;
    tvMainTeamView.setOnClickListener(null);
    tvMainTeamView = null;
    tvMainDirectDynamicView.setOnClickListener(null);
    tvMainDirectDynamicView = null;
    tvMainMsgView.setOnClickListener(null);
    tvMainMsgView = null;
    tvMainMailboxView.setOnClickListener(null);
    tvMainMailboxView = null;
    tvMainSystemAnnouncementView.setOnClickListener(null);
    tvMainSystemAnnouncementView = null;
    tvMainFeedbackView.setOnClickListener(null);
    tvMainFeedbackView = null;
    tvMainGuideView.setOnClickListener(null);
    tvMainGuideView = null;
    tvMainRuleView.setOnClickListener(null);
    tvMainRuleView = null;
    tvMainNoticeView.setOnClickListener(null);
    tvMainNoticeView = null;
    tvMainExitView.setOnClickListener(null);
    tvMainExitView = null;
    tvMainHyscView.setOnClickListener(null);
    tvMainHyscView = null;
    tvMainBalanceView.setOnClickListener(null);
    tvMainBalanceView = null;
    tvMainActivationView.setOnClickListener(null);
    tvMainActivationView = null;
  }
}
