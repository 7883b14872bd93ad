/*
 * Checks the scan action of the merchant list opened with USE_TYPE_KEY 2. The action bar's right
 * text starts a scanner. The test takes that started intent and answers it with a scanned device
 * number under "result". The list then looks the device up and either opens the maintenance log of
 * the device's merchant or shows a refusal dialog.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.MaintainLogAct;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MaintainScanTest extends MerchantTest {

    @Test
    public void scanningADeviceOpensItsMerchantsMaintenanceRecords() {
        // A device record that ties SN20020001 to agent 1002 and merchant M2002 makes the scan
        // resolve to 海湾便利店.
        JsonObject device = new JsonObject();
        device.addProperty("deviceNo", "SN20020001");
        device.addProperty("agentId", "1002");
        device.addProperty("merchantId", "M2002");
        server.store().add("devices", device);
        signInDirect();
        Bundle extras = new Bundle();
        extras.putInt("USE_TYPE_KEY", 2);
        ActMerList list = open(ActMerList.class, extras);
        waitFor(() -> !rows(list).isEmpty());

        list.actionBar.getRightTextView().performClick();
        // The scanner intent is taken off the started activities so the result can be delivered to
        // the list as an answer to that same request.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(list).receiveResult(scan, 300, new Intent().putExtra("result", "SN20020001"));
        MaintainLogAct log = open();
        waitFor(() -> !rows(log).isEmpty());
        assertEquals("海湾便利店", text(log, R.id.tv_merchant_name));
        assertEquals("检查终端运行正常", ((MaintainBean) rows(log).get(0)).getMaintainContent());
    }

    @Test
    public void scanningAnotherAgentsDeviceIsRefused() {
        signInDirect();
        Bundle extras = new Bundle();
        extras.putInt("USE_TYPE_KEY", 2);
        ActMerList list = open(ActMerList.class, extras);
        waitFor(() -> !rows(list).isEmpty());

        list.actionBar.getRightTextView().performClick();
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // No device record is added for SN10010001 in this test, and the list answers with the
        // dialog saying the device is bound to none of the agent's merchants.
        shadowOf(list).receiveResult(scan, 300, new Intent().putExtra("result", "SN10010001"));
        confirm("该设备未绑定您名下的商户");
    }
}
