/*
 * Covers the password reset reached from the login screen's link. An SMS code is requested, read
 * back from the server store and submitted with a new password, and the new password then logs in.
 * The refusal test checks three cases: the form's password rule, a wrong code, and a phone that
 * does not match the account. type sets a field by its id.
 */
package com.taldalix.taldalix_agent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActForgotPwd;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForgotPwdTest extends LoginCase {

    /** Opens the reset screen from the login screen's "forgot password" link. */
    private ActForgotPwd openFromLogin() {
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        login.findViewById(R.id.tv_pwd_reset).performClick();
        return next(login);
    }

    private static void type(ActForgotPwd screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeResetsThePasswordAndTheNewOneLogsIn() {
        ActForgotPwd screen = openFromLogin();
        type(screen, R.id.et_user_name, "13800000020");
        type(screen, R.id.et_phone, "13900000020");
        screen.findViewById(R.id.tv_sms_Code).performClick();
        // The code is in the store only once the send request has succeeded.
        waitFor(() -> "短信验证码发送成功".equals(toast()));

        // Reads the code the store issued for that phone, so the test does not depend on its
        // value.
        type(screen, R.id.et_sms_code, server.store().smsCode("1", "13900000020"));
        type(screen, R.id.et_user_pwd, "Xyz98765");
        screen.findViewById(R.id.btn_login).performClick();
        // The success dialog must be confirmed before the screen finishes.
        confirmDialog("修改密码成功");
        assertTrue(screen.isFinishing());

        assertEquals(ActMainOld.class.getName(), logIn("13800000020", "Xyz98765").getComponent().getClassName());
    }

    @Test
    public void badPasswordWrongCodeOrPhoneNotOnRecordIsRefused() {
        ActForgotPwd screen = openFromLogin();
        type(screen, R.id.et_user_name, "13800000020");
        type(screen, R.id.et_phone, "13900000020");
        type(screen, R.id.et_sms_code, "123456");
        type(screen, R.id.et_user_pwd, "abcdefgh");
        screen.findViewById(R.id.btn_login).performClick();
        // This password fails the form's own rule, so the tip toast shows before any request.
        assertEquals(screen.getString(R.string.str_login_pwd_tip), toast());

        type(screen, R.id.et_user_pwd, "Xyz98765");
        screen.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        // After the wrong code, the stored password is still the old one.
        assertEquals("Abc12345", server.store().agentByAccount("13800000020").get("password").getAsString());

        type(screen, R.id.et_phone, "13900000099");
        screen.findViewById(R.id.tv_sms_Code).performClick();
        // The mismatch is reported when a code is requested, so no code is sent for that phone.
        waitFor(() -> "手机号与账号预留手机号不一致".equals(toast()));
    }
}
