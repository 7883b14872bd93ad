/*
 * Checks the merchant settlement account change log. The change list's log opens on a refused
 * change, and its detail shows the refusal reason, with the current and the applied bank accounts
 * in two separate fragments. accountChangeList opens the change list with its rows loaded.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerAccChangeLog;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerchantAccChangeDetail;

import org.junit.Test;

public class AccountChangeTest extends MerchantTest {

    @Test
    public void logRowShowsTheAccountBeforeAndAfterAndWhyItWasRefused() {
        signInDirect();
        ActMerList list = accountChangeList();
        list.actionBar.getRightTextView().performClick();
        ActMerAccChangeLog log = open();
        // Rows load asynchronously, so the log is awaited before its views are read.
        waitFor(() -> !rows(log).isEmpty());
        layoutScreen(log);
        assertEquals("海湾便利店", text(log, R.id.tv_home_business_title));
        assertEquals("未通过", text(log, R.id.tv_home_business_status));

        clickRow(log, 0);
        ActMerchantAccChangeDetail detail = open();
        // Both account fragments must be attached before their views are read.
        waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 2);
        assertEquals("开户许可证照片不清晰", text(detail, R.id.tv_hint));
        View current = detail.findViewById(R.id.fl_current);
        // The current account and the applied one share a layout, so each field is looked up
        // inside its own container.
        assertEquals("招商银行", text(current, R.id.tv_bank_name));
        View applied = detail.findViewById(R.id.fl_apply);
        assertEquals("中国银行", text(applied, R.id.tv_bank_name));
        assertEquals("中国银行深圳福田支行", text(applied, R.id.tv_sub_bank_name));
    }

    /** The settlement change list (ActManage's "settlement change" row). */
    static ActMerList accountChangeList() {
        Bundle extras = new Bundle();
        extras.putInt("USE_TYPE_KEY", 4);
        ActMerList list = open(ActMerList.class, extras);
        // Waits for rows, so callers can click or read them right away.
        waitFor(() -> !rows(list).isEmpty());
        return list;
    }
}
