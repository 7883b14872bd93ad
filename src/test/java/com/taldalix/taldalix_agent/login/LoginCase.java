package com.taldalix.taldalix_agent.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldalix.taldalix_agent.AppTest;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.agent.ActLogin;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login tests' steps: the login screen filled in and submitted, a message dialog confirmed, the last toast.
 */
abstract class LoginCase extends AppTest {

    /** Opens ActLogin, types the account and password, ticks the privacy box and clicks login. */
    static ActLogin submitLogin(String account, String password) {
        // A fresh login screen each time, so fields and focus from earlier calls do not carry
        // over.
        ActLogin login = Robolectric.buildActivity(ActLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(account);
        ((EditText) login.findViewById(R.id.et_user_pwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb)).setChecked(true);
        // The privacy box is ticked because an unticked box is refused without any request.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in and returns what the login screen started once the answer arrived. */
    static Intent logIn(String account, String password) {
        ActLogin login = submitLogin(account, password);
        // Peeking leaves the started intent in place while waiting; getting it then takes it off,
        // so later checks see only newer starts.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Waits for the dialog with this message (a MessageDialog) and clicks its ok button. */
    static void confirmDialog(String message) {
        // String.valueOf lets a null message compare as "null" instead of throwing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The positive button is the dialog's ok button, which closes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
