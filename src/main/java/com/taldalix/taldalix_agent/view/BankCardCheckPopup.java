/*
 * Shows a popup in which the user types a bank card number again and compares it with an expected
 * number set by the caller. setExpectedCardNo fills the read-only field with a masked copy and
 * clears the input. The confirm button then reports the entered number and a match flag through
 * OnCardCheckListener. A mismatch is not rejected outright: a message dialog asks whether to keep
 * the entry anyway.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.MaskUtils;

import razerdp.basepopup.BasePopupWindow;

public class BankCardCheckPopup extends BasePopupWindow {
    EditText currentCardEdit;
    EditText inputCardEdit;
    Button confirmButton;
    OnCardCheckListener checkListener;
    public BankCardCheckPopup(Context context) {
        super(context);
    }
    /**
     * The input must equal this number exactly, compared as plain strings with no trimming or
     * removal of spaces; it is set through setExpectedCardNo.
     */
    String expectedCardNo = "";

    @Override
    public View onCreateContentView() {
        View v = createPopupById(R.layout.layout_card_check);
        currentCardEdit = v.findViewById(R.id.et_curr);
        inputCardEdit = v.findViewById(R.id.et_input);
        confirmButton = v.findViewById(R.id.btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cardNo = inputCardEdit.getText().toString();
                // An empty input only shows a toast and leaves the popup open, so the listener
                // never receives an empty number.
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.showShort("请输入银行卡号");
                    return;
                }
                // On a match, the popup is dismissed and the listener is told correct=true only
                // when a listener is registered; with none, the popup stays open and nothing else
                // happens.
                if (TextUtils.equals(expectedCardNo, cardNo)) {
                    if (checkListener != null) {
                        dismiss();
                        checkListener.onCardChecked(cardNo, true);
                    }
                } else {
                    // The dialog needs an AppCompatActivity, so the popup must be built with such
                    // an activity as its context, or this cast fails.
                    MessageDialog
                            .show((AppCompatActivity) getContext(), "提示",
                                    "您两次输入的银行帐号不一致\n是否确认录入",
                                    "确认",
                                    "取消")
                            .setMessageTextInfo(new TextInfo().setGravity(Gravity.CENTER))
                            .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Confirming a mismatch closes the popup and still passes the
                                    // typed number on, flagged false, so the caller decides what
                                    // to do with an unverified entry.
                                    dismiss();
                                    if (checkListener != null) {
                                        checkListener.onCardChecked(cardNo, false);
                                    }
                                    return false;
                                }
                            });

                }
            }
        });
        return v;

    }

    public void setCheckListener(OnCardCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Uses the views bound in onCreateContentView, so it must run after the content view exists;
     * each call also wipes any earlier input.
     */
    public void setExpectedCardNo(String expectedCardNo) {
        this.expectedCardNo = expectedCardNo;
        currentCardEdit.setText(MaskUtils.maskBankCard(expectedCardNo));
        inputCardEdit.setText("");
    }

    public interface OnCardCheckListener {
        void onCardChecked(String cardNo, boolean correct);
    }
}
