/*
 * Callback pair that receives the dialog when its OK or cancel action is tapped.
 */
package com.rallevik.bangfu.interfaces;

import android.app.Dialog;

public interface OnIosDialogClickListener {

	void onOkClick(Dialog dialog);

	void onCancelClick(Dialog dialog);
}
