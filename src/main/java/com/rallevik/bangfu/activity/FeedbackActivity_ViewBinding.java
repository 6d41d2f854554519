/*
 * Wires the feedback screen's views into FeedbackActivity's fields and attaches its listeners when
 * constructed, then detaches them in unbind. The constructor finds each required view under the
 * source view and stores it on the target. It also keeps its own reference to every view that got
 * a listener, so unbind can remove exactly those listeners. Text edits reach the activity only
 * through onTextChanged. The button click goes through a debouncing listener to handleClick.
 * unbind may run only once: a second call throws because target is already null.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallevik.bangfu.R;

/**
 * Binds FeedbackActivity's view fields and routes the feedback text changes to onTextChanged and
 * the send button's clicks to handleClick.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is what marks the binding as cleared.
   */
  private FeedbackActivity target;

  private View feedbackView;
  /**
   * Kept so unbind can remove this same watcher instance, because removeTextChangedListener
   * matches the object that was added.
   */
  private TextWatcher feedbackWatcher;
  private View uploadView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // first, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tilFeedback = Utils.findRequiredViewAsType(source, R.id.til_feedback, "field 'tilFeedback'", TextInputLayout.class);
    // Looked up as a plain View first because both the field cast and the watcher registration
    // below need it.
    view = Utils.findRequiredView(source, R.id.et_feedback, "field 'etFeedback' and method 'onTextChanged'");
    target.etFeedback = Utils.castView(view, R.id.et_feedback, "field 'etFeedback'", TextInputEditText.class);
    feedbackView = view;
    feedbackWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(feedbackWatcher);
    view = Utils.findRequiredView(source, R.id.btn_feedback_upload, "field 'btnFeedbackUpload' and method 'handleClick'");
    target.btnFeedbackUpload = Utils.castView(view, R.id.btn_feedback_upload, "field 'btnFeedbackUpload'", Button.class);
    uploadView = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above instead of
    // running the cleanup twice.
    this.target = null;

    target.tilFeedback = null;
    target.etFeedback = null;
    target.btnFeedbackUpload = null;

    ((TextView) feedbackView).removeTextChangedListener(feedbackWatcher);
    feedbackWatcher = null;
    feedbackView = null;
    // Removing the click listener drops the view's reference to the anonymous listener that
    // captures target.
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
