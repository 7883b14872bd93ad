/*
 * Popup that collects a phone number and an SMS code and passes them to a DataCheckListener; it
 * does no sending or checking itself. onCreateContentView binds the layout and prefills the phone
 * from UserSession. It wires three controls: the code link asks the listener to send a code,
 * confirm passes phone and code on, and cancel dismisses. Each click reads the fields and the
 * listener when it fires, so the listener can be set any time before a tap.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.UserSession;

import razerdp.basepopup.BasePopupWindow;

public class DataCheckPopup extends BasePopupWindow {

    /**
     * 短信倒计时
     */
    public VerificationCodeTimer smsTimer;

    Button btnCancel, btnConfirm;

    TextView tvSmsCode;

    EditText etPhone;
    EditText etCode;


    /**
     * May stay null; both handlers then still validate input but deliver nothing.
     */
    DataCheckListener listener;

    public DataCheckPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View popView = createPopupById(R.layout.layout_data_check);
        etPhone = popView.findViewById(R.id.etPhone);
        etCode = popView.findViewById(R.id.etCode);
        btnConfirm = popView.findViewById(R.id.btnConfirm);
        btnCancel = popView.findViewById(R.id.btnCancel);
        tvSmsCode = popView.findViewById(R.id.tv_sms_Code);
        smsTimer = new VerificationCodeTimer(tvSmsCode, 60 * 1000, 1000);
        smsTimer.setSuffixText("s");
        tvSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an empty field is rejected. The text is not trimmed, so a lone space
                // passes.
                String phone  = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (listener!=null){
                        listener.onSendCode(phone);
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone is checked before code, so with both fields empty only the phone prompt
                // shows.
                String phone = etPhone.getText().toString();
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入短信验证码");
                    return;
                }
                if (listener != null) {
                        // Confirm does not dismiss the popup; closing is left to the listener or
                        // the cancel button.
                        listener.onConfirm(phone,code);
                }
            }
        });
        // Prefills the phone field with the session user's phone, replacing whatever the layout
        // held.
        etPhone.setText(UserSession.getUser().getPhone());
        return popView;
    }

    public void setListener(DataCheckListener listener) {
        this.listener = listener;
    }


    public interface DataCheckListener {
        //发送短信
        void onSendCode(String phone);

        //确认提交
        void onConfirm(String phone, String code);

    }
}
