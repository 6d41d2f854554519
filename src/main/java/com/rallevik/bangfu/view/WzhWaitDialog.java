/*
 * Shows at most one modal waiting dialog at a time through static methods and dismisses it on
 * request.
 */
package com.rallevik.bangfu.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.rallevik.bangfu.R;
import com.rallevik.bangfu.base.WzhBaseActivity;
import com.rallevik.bangfu.util.WzhUIUtil;

public class WzhWaitDialog {

    /**
     * The dialog shown now; each show first dismisses the one before, so only one is on screen.
     */
    private static Dialog sDialog;

    private WzhWaitDialog() {
    }

    public static void showDialog(Activity activity) {
        // Dismisses any earlier dialog so the static field never loses track of one that is still
        // showing.
        hideDialog();
        sDialog = new Dialog(activity, R.style.custom_dialog);
        View view = View.inflate(activity, R.layout.dialog_wait, null);
        ImageView iv_wait_loading = view.findViewById(R.id.iv_wait_loading);
        WzhUIUtil.loadGif(activity, iv_wait_loading, R.drawable.wait_loading);
        sDialog.setContentView(view);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void showDialog() {
        // Uses the activity from WzhBaseActivity and does nothing when it is null. Unlike the
        // other overload, it sets the layout without loading the GIF.
        WzhBaseActivity curActivity = WzhBaseActivity.getWzhBaseActivity();
        if (curActivity != null) {
            hideDialog();
            sDialog = new Dialog(curActivity, R.style.custom_dialog);
            sDialog.setContentView(R.layout.dialog_wait);
            sDialog.setCanceledOnTouchOutside(false);
            sDialog.show();
        }
    }

    public static void hideDialog() {
        if (sDialog != null) {
            sDialog.dismiss();
            // Cleared so that later hide calls do nothing until the next show.
            sDialog = null;
        }

    }
}
