/*
 * Runs a new merchant through all four onboarding steps and then checks three places. It checks
 * the result screen, the JSON record the test server stored under LOGIN, and the merchant's row on
 * the list opened from the home tab. The steps chain through the OnboardingTest helpers, and each
 * helper returns the next screen.
 */
package com.taldalix.taldalix_agent.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActSubmitResult;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import backend.Store;

import org.junit.Test;

import per.goweii.actionbarex.SimpleActionBar;

public class NewMerchantTest extends OnboardingTest {

    @Test
    public void newMerchantGoesThroughFourStepsAndIsListedInReview() {
        FraHome home = home();
        clickTool(home, 0);
        ActAuthOne one = verifyPhone(open());
        stepFour(stepThree(stepTwo(stepOne(one))));

        ActSubmitResult result = open();
        assertEquals("提交成功", text(result, R.id.tv_status));
        // find returns the stored record whose loginName equals LOGIN. Store.text reads one field
        // of it as a string.
        JsonObject merchant = server.store().find("merchants", "loginName", LOGIN);
        assertEquals("1", Store.text(merchant, "merchantStatus"));
        JsonObject basic = merchant.getAsJsonObject("basic");
        assertEquals("深圳市南山区阳光便利店", Store.text(basic.getAsJsonObject("licInfo"), "businName"));
        assertEquals("44030519900101001X", Store.text(basic.getAsJsonObject("licInfo"), "legalCode"));
        assertEquals("5411", Store.text(basic.getAsJsonObject("merinfo"), "merMcc"));
        assertEquals("中国工商银行深圳南山支行", Store.text(basic.getAsJsonObject("accInfo"), "branchBankName"));
        assertEquals(4, merchant.getAsJsonArray("funcInfoList").size());
        // Seven images are expected: the six from stepTwo plus the bank card photo from stepThree.
        assertEquals(7, merchant.getAsJsonArray("imageList").size());
        // One device is expected, which follows from confirming the device question in stepFour.
        assertEquals(1, merchant.getAsJsonArray("deviceList").size());
        // "完成" goes back to the shell
        ((SimpleActionBar) result.findViewById(R.id.action_bar)).getRightTextView().performClick();
        assertTrue(one.isFinishing() && result.isFinishing());
        // The shell must stay alive, because the merchant list is opened from the home tab's own
        // view.
        assertFalse(home.getActivity().isFinishing());

        home.getView().findViewById(R.id.ll_merchants).performClick();
        ActMerList list = open();
        await(() -> !rows(list, R.id.rcv_content).isEmpty());
        // This stays null when no row has the merchant's name, and assertNotNull then reports it.
        // If several rows match, the last one is kept.
        MerEntity row = null;
        for (Object item : rows(list, R.id.rcv_content)) {
            if ("阳光便利店".equals(((MerEntity) item).getMerchantName())) {
                row = (MerEntity) item;
            }
        }
        assertNotNull(row);
        assertEquals("王阳光", row.getContacts());
        assertEquals("1", row.getMerchantStatus());
    }
}
