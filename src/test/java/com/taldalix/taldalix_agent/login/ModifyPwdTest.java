/*
 * Checks the password change from settings and how a stale token is handled. The change screen
 * takes the phone from the session, and the SMS code is read back from the store. Success returns
 * to login, after which only the new password works. A token that the server has forgotten makes
 * the next request sign the user out.
 */
package com.taldalix.taldalix_agent.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;
import com.taldalix.taldalix_agent.v2.activity.agent.ActModifyPwd;
import com.taldalix.taldalix_agent.v2.activity.agent.ActSetting;
import com.taldalix.taldalix_agent.view.ClearEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ModifyPwdTest extends LoginCase {

    @Test
    public void loggedInUserChangesThePasswordAndTheOldOneNoLongerLogsIn() {
        logIn("13800000020", "Abc12345");
        ActSetting setting = Robolectric.buildActivity(ActSetting.class).setup().get();
        setting.findViewById(R.id.rl_modify_pwd).performClick();
        ActModifyPwd screen = next(setting);
        ClearEditText phone = screen.findViewById(R.id.et_user_name);
        // The phone comes prefilled from the logged-in account.
        assertEquals("13900000020", phone.getPhoneText());

        screen.findViewById(R.id.tv_sms_Code).performClick();
        waitFor(() -> "短信验证码发送成功".equals(toast()));
        ((EditText) screen.findViewById(R.id.et_sms_code)).setText(server.store().smsCode("1", "13900000020"));
        ((EditText) screen.findViewById(R.id.et_user_pwd)).setText("Xyz98765");
        screen.findViewById(R.id.btn_confirm).performClick();
        confirmDialog("修改密码成功");
        // A successful change sends the user back to the login screen.
        assertEquals(ActLogin.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        submitLogin("13800000020", "Abc12345");
        // The old password is now refused by the server.
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertEquals(ActMainOld.class.getName(), logIn("13800000020", "Xyz98765").getComponent().getClassName());
    }

    @Test
    public void requestWithAStaleTokenIsRefusedAndTheUserIsSignedOut() {
        logIn("13800000020", "Abc12345");
        // Only the server forgets the token; the app still holds it.
        server.store().logout(SPUtils.getInstance().getString("token_key"));
        ActSetting setting = Robolectric.buildActivity(ActSetting.class).setup().get();
        // Confirming logout sends a request with the stale token. Its refusal shows the toast,
        // clears the token and opens the login screen.
        setting.findViewById(R.id.btn_login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();

        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals("", SPUtils.getInstance().getString("token_key"));
        assertEquals(ActLogin.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
