/*
 * Countdown timer that disables a button while it runs, shows the whole seconds left on it, and
 * re-enables it with a label when time is up. setDownTimeBtn must be called before start(),
 * because both callbacks use the button without a null check.
 */
package com.rallevik.bangfu.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码的计时器
 */
public class WzhCodeDownTime extends CountDownTimer {

    /**验证码的btn*/
    private Button mCodeBtn;
    private String mCodeName;

    public WzhCodeDownTime(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
    /**设置计时按钮*/
    public void setDownTimeBtn(Button codeBtn){
        this.mCodeBtn = codeBtn;
    }
    /**设置计时验证码按钮名称*/
    public void setCodeName(String name){
        this.mCodeName = name;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCodeBtn.setEnabled(false);
        // Integer division drops the fraction, so 59500 ms left shows "59s".
        mCodeBtn.setText(millisUntilFinished/1000+"s");
    }

    @Override
    public void onFinish() {
        mCodeBtn.setEnabled(true);
        // Without a name set by setCodeName, the button goes back to the default label.
        if (mCodeName == null){
            mCodeBtn.setText("验证码");
        }else {
            mCodeBtn.setText(mCodeName);
        }
    }
}
