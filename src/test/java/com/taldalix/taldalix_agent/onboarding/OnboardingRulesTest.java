/*
 * Checks the rules that stop onboarding from advancing: a wrong SMS code, the login-name length
 * that enables the next button, and empty required fields in steps one and two. Each test asserts
 * both the message shown and that nothing was started or stored.
 */
package com.taldalix.taldalix_agent.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthTwo;

import backend.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class OnboardingRulesTest extends OnboardingTest {

    @Test
    public void wrongSmsCodeIsRefusedByTheStandIn() {
        clickTool(home(), 0);
        ActNetInfoAuth auth = open();
        type(auth, R.id.et_login_name, LOGIN);
        type(auth, R.id.et_input_phone, PHONE);
        click(auth, R.id.tv_send_code);
        await(() -> server.store().smsCode("merchant", PHONE) != null);
        String sent = server.store().smsCode("merchant", PHONE);
        // The typed code always differs from the one sent: "111111" when the sent code is
        // "000000", and "000000" otherwise.
        type(auth, R.id.et_msg_code, "000000".equals(sent) ? "111111" : "000000");
        click(auth, R.id.btn_next_step);

        await(() -> "短信验证码错误".equals(toast()));
        // peek does not consume anything; null means the refusal started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void nextStepWaitsForALoginNameOfSixToTwelve() {
        clickTool(home(), 0);
        ActNetInfoAuth auth = open();
        // "hf88" has four characters, so the button stays disabled. "hf8888" below has six and
        // enables it.
        type(auth, R.id.et_login_name, "hf88");
        type(auth, R.id.et_input_phone, "13700000066");
        assertFalse(auth.findViewById(R.id.btn_next_step).isEnabled());

        type(auth, R.id.et_login_name, "hf8888");
        assertTrue(auth.findViewById(R.id.btn_next_step).isEnabled());
    }

    @Test
    public void emptyRequiredFieldsAreRefusedByTheForms() {
        clickTool(home(), 0);
        ActAuthOne one = verifyPhone(open());
        // Waiting for the project first means the refusal comes from the empty short name.
        await(() -> !text(one, R.id.tvProject).isEmpty());
        type(one, R.id.contact_name, "王阳光");
        click(one, R.id.btn_next_step);
        assertEquals("请输入商户简称", toast());
        // A refused step one must not create any merchant record.
        assertNull(server.store().find("merchants", "loginName", LOGIN));

        // stepOne then fills the same screen correctly, which creates the record. Step two's
        // refusal is checked against its licence info, which still lacks merLegal.
        ActAuthTwo two = stepOne(one);
        click(two, R.id.btn_next_step);
        assertEquals("请上传营业执照的照片", toast());
        assertNull(Store.text(server.store().find("merchants", "loginName", LOGIN).getAsJsonObject("basic")
                .getAsJsonObject("licInfo"), "merLegal"));
    }
}
