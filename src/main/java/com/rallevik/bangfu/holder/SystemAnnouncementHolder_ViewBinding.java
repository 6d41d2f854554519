/*
 * Wires a SystemAnnouncementHolder to its item layout: the constructor looks up five views in the
 * given source view by id and stores them in the holder's fields, and unbind clears those fields
 * again. Each lookup is required, so a missing id or a view of another class fails at bind time,
 * with the quoted field name in the message.
 */
package com.rallevik.bangfu.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

public class SystemAnnouncementHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already released.
   */
  private SystemAnnouncementHolder target;

  @UiThread
  public SystemAnnouncementHolder_ViewBinding(SystemAnnouncementHolder target, View source) {
    this.target = target;

    target.tvItemMailboxDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_delete, "field 'tvItemMailboxDelete'", TextView.class);
    target.tvItemMailboxTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_title, "field 'tvItemMailboxTitle'", TextView.class);
    target.tvItemMailboxContent = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_content, "field 'tvItemMailboxContent'", TextView.class);
    target.tvItemMailboxDate = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_date, "field 'tvItemMailboxDate'", TextView.class);
    target.cvItemMailbox = Utils.findRequiredViewAsType(source, R.id.cv_item_mailbox, "field 'cvItemMailbox'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemAnnouncementHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemMailboxDelete = null;
    target.tvItemMailboxTitle = null;
    target.tvItemMailboxContent = null;
    target.tvItemMailboxDate = null;
    target.cvItemMailbox = null;
  }
}
