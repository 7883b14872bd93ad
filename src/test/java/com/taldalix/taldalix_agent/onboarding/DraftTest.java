/*
 * Covers the resume path of onboarding: a merchant abandoned after step two is later listed among
 * the waiting merchants and reopens with its saved fields. A second test checks select-all on an
 * empty waiting list. Both tests drive the screens through the OnboardingTest helpers. Each open()
 * takes the next recorded activity start, so the calls must follow the starts in the order the
 * screens made them.
 */
package com.taldalix.taldalix_agent.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.v2.activity.mer.ActNetInfoAuth;
import com.taldalix.taldalix_agent.v2.activity.mer.ActPrepareMerchant;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthThree;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthTwo;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import org.junit.Test;

import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class DraftTest extends OnboardingTest {

    @Test
    public void merchantLeftAfterStepTwoIsOfferedAndResumedWithItsData() {
        // The fragment is kept so the same home tile can be tapped again after the onboarding
        // screens close.
        FraHome home = home();
        clickTool(home, 0);
        ActAuthOne one = verifyPhone(open());
        ActAuthThree three = stepTwo(stepOne(one));
        // "关闭" closes every step of the onboarding
        ((SimpleActionBar) three.findViewById(R.id.action_bar)).getRightTextView().performClick();
        // Closing from step three also finishes step one, so the next tap on the tile starts a
        // fresh ActNetInfoAuth rather than returning to a live step.
        assertTrue(one.isFinishing() && three.isFinishing());

        clickTool(home, 0);
        ActNetInfoAuth auth = open();
        // the bar's right text: the merchants waiting to be submitted
        TextView waiting = ((SimpleActionBar) auth.findViewById(R.id.action_bar)).getRightTextView();
        assertTrue(waiting.isShown() && "待入网商户".equals(waiting.getText().toString()));
        waiting.performClick();
        ActPrepareMerchant drafts = open();
        // The list fills asynchronously, so rows are read only after await has seen at least one.
        await(() -> !rows(drafts, R.id.rcv_content).isEmpty());
        List<?> rows = rows(drafts, R.id.rcv_content);
        // This stays -1 when no row carries LOGIN, and then rows.get(draft) throws and fails the
        // test. With duplicates, the last matching row wins.
        int draft = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (LOGIN.equals(((MerEntity) rows.get(i)).getLoginName())) {
                draft = i;
            }
        }
        // "99" is compared literally against the status the server stored for the unfinished
        // merchant.
        assertEquals("99", ((MerEntity) rows.get(draft)).getMerchantStatus());
        clickRow(drafts, R.id.rcv_content, draft);
        // started() only waits and leaves the intent on the list for the open() below.
        started();
        ActAuthOne resumed = open();
        // Both fields are filled after the saved data loads, so the assertions below would race
        // the load without this wait.
        await(() -> !text(resumed, R.id.et_business_name).isEmpty() && !text(resumed, R.id.tvProject).isEmpty());
        assertEquals("阳光便利店", text(resumed, R.id.et_business_name));
        assertEquals("王阳光", text(resumed, R.id.contact_name));
        assertEquals(PHONE, text(resumed, R.id.tv_contact_phone));
        click(resumed, R.id.btn_next_step);
        // Step one asks the same question as in stepOne, and step two starts only after it is
        // confirmed.
        confirm("小票抬头");
        started();
        ActAuthTwo two = open();
        assertEquals("深圳市南山区阳光便利店", text(two, R.id.et_business_name));
        assertEquals("92440300MA5G000099", text(two, R.id.et_business_no));
        assertEquals("44030519900101001X", text(two, R.id.et_idcard_no));
        assertEquals("广东省,深圳市,南山区", text(two, R.id.tv_select_address));
        assertEquals("长期", text(two, R.id.tv_id_card_time));
        await(() -> !text(two, R.id.tv_select_mcc).isEmpty());
        // stepTwo uploaded six pictures: the licence, both ID card sides and three shop photos.
        // The resumed map must hold all of them.
        assertEquals(6, two.imageBeanMap.size());
    }

    @Test
    public void selectAllOnAnEmptyDraftListSelectsNone() {
        clickTool(home(), 0);
        ActNetInfoAuth auth = open();
        ((SimpleActionBar) auth.findViewById(R.id.action_bar)).getRightTextView().performClick();
        ActPrepareMerchant drafts = open();
        // The counter text shows that the empty list has finished loading before the bar is used.
        await(() -> "当前数量:0".equals(text(drafts, R.id.currentNum)));
        ((SimpleActionBar) drafts.findViewById(R.id.action_bar)).getRightTextView().performClick();
        click(drafts, R.id.tv_sel_all_device);
        // With no rows, select-all must leave the count at "0".
        assertEquals("0", text(drafts, R.id.tv_sel_count));
    }
}
