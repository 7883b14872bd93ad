/*
 * Checks login and the environment switch. A right password stores the token and the user and
 * opens the shell that fits the account. A wrong one keeps the screen and shows the server's
 * message. Incomplete forms are refused before any request. Switching the environment signs the
 * user out, and later requests then go to the chosen environment, which the server reports through
 * lastEnv.
 */
package com.taldalix.taldalix_agent.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.net.UrlBean;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.activity.ActMain;
import com.taldalix.taldalix_agent.v2.activity.ActMainOld;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class LoginTest extends LoginCase {

    @Test
    public void rightPasswordStoresTheSessionAndOpensTheShellOfTheRole() {
        ActLogin login = submitLogin("13800000020", "Abc12345");
        // The login screen finishes only after the answer has stored the session.
        waitFor(login::isFinishing);
        String token = SPUtils.getInstance().getString("token_key");
        // The saved token belongs to agent 1002 in the store.
        assertEquals("1002", server.store().agentByToken(token).get("agentId").getAsString());
        assertEquals("13800000020", UserSession.getUser().getAccount());
        assertEquals(ActMainOld.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // This other account opens ActMain instead of ActMainOld, so the shell depends on the
        // account.
        assertEquals(ActMain.class.getName(), logIn("13800000010", "Abc12345").getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        ActLogin login = submitLogin("13800000020", "Abc99999");
        waitFor(() -> "账号或密码错误".equals(toast()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());
        // An empty value under token_key shows that no session was stored.
        assertEquals("", SPUtils.getInstance().getString("token_key"));
    }

    @Test
    public void emptyOrUncheckedFormIsRefusedBeforeAnyRequest() {
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000020");
        // With no password typed, the login button stays disabled.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());

        ((EditText) login.findViewById(R.id.et_user_name)).setText("");
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText("Abc12345");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确手机号", toast());

        ((EditText) login.findViewById(R.id.et_user_name)).setText("13800000020");
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(false);
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请勾选同意隐私政策", toast());
        // A null lastEnv means none of these clicks reached the server.
        assertNull(server.lastEnv());
    }

    @Test
    public void switchingTheEnvironmentChangesWhereTheNextRequestGoes() {
        logIn("13800000020", "Abc12345");
        assertEquals("product", server.lastEnv());

        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        login.findViewById(R.id.tv_ip_set).performClick();
        // The item is chosen by UrlBean's ordinal, so the dialog's entries must follow the enum's
        // order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(UrlBean.STAG3.ordinal());
        // Switching clears both the stored token and the session user.
        assertEquals("", SPUtils.getInstance().getString("token_key"));
        assertNull(UserSession.getUser());

        logIn("13800000020", "Abc12345");
        assertEquals("stag3", server.lastEnv());
    }
}
