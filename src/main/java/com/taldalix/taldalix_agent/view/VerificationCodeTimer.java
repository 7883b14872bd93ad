/*
 * Counts down on a TextView such as a resend-code button, disabling it and showing the remaining
 * seconds on each tick. When the countdown ends, it restores the label and makes the view
 * clickable again. The caller begins the countdown with start().
 */
package com.taldalix.taldalix_agent.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerificationCodeTimer extends CountDownTimer {
    private TextView textView;
    String suffixText = "秒后可重新发送";

    public VerificationCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
    }

    @Override
    public void onFinish() {
        textView.setText("获取验证码");
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // Shows whole seconds by integer division, so 59,500 ms left shows 59.
        textView.setText(" " + millisUntilFinished / 1000 + suffixText);
    }
}
