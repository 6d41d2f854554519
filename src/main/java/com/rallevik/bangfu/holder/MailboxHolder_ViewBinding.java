/*
 * Connects a MailboxHolder to its row. The constructor finds the delete, title, content, date and
 * card views by id and stores them in the holder's fields, and unbind clears them again. No click
 * listeners are attached here.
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

public class MailboxHolder_ViewBinding implements Unbinder {
  private MailboxHolder target;

  @UiThread
  public MailboxHolder_ViewBinding(MailboxHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type.
    target.tvItemMailboxDelete = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_delete, "field 'tvItemMailboxDelete'", TextView.class);
    target.tvItemMailboxTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_title, "field 'tvItemMailboxTitle'", TextView.class);
    target.tvItemMailboxContent = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_content, "field 'tvItemMailboxContent'", TextView.class);
    target.tvItemMailboxDate = Utils.findRequiredViewAsType(source, R.id.tv_item_mailbox_date, "field 'tvItemMailboxDate'", TextView.class);
    target.cvItemMailbox = Utils.findRequiredViewAsType(source, R.id.cv_item_mailbox, "field 'cvItemMailbox'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailboxHolder target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemMailboxDelete = null;
    target.tvItemMailboxTitle = null;
    target.tvItemMailboxContent = null;
    target.tvItemMailboxDate = null;
    target.cvItemMailbox = null;
  }
}
