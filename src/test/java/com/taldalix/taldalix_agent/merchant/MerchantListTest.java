/*
 * Exercises the agent's merchant list in its uses: the home screen's "all merchants" tile, the
 * merchant picker used when adding a device, the search, the status and type filters, paging and
 * the chain-store view. Each test signs in, opens ActMerList directly or through a home screen
 * control, waits for the first page and compares merchant names read from the adapter rows. The
 * fixture holds four merchants in the order 李记早餐店, 海湾便利店, 小林水果摊, 海湾便利店二分店.
 */
package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.v2.activity.device.ActAddDeviceInfo;
import com.taldalix.taldalix_agent.v2.activity.device.ActDeviceManage;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListStore;
import com.taldalix.taldalix_agent.v2.activity.mer.ActSelectMer;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;
import com.taldalix.taldalix_agent.v2.fragment.FraHome;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantListTest extends MerchantTest {

    @Test
    public void allMerchantsTileListsTheAgentsMerchants() {
        FragmentActivity shell = signInDirect();
        fragment(shell, FraHome.class).getView().findViewById(R.id.ll_merchants).performClick();
        ActMerList list = open();
        waitFor(() -> !rows(list).isEmpty());

        assertEquals(Arrays.asList("李记早餐店", "海湾便利店", "小林水果摊", "海湾便利店二分店"), names(list));
        // tv_num shows the total count the server reports, not the number of rows loaded.
        assertEquals("当前数量：4", text(list, R.id.tv_num));
    }

    @Test
    public void addingADevicePicksOneOfTheAgentsPassedMerchants() {
        FragmentActivity shell = signInDirect();
        RecyclerView tools = fragment(shell, FraHome.class).getView().findViewById(R.id.rv_tools);
        layout(tools);
        // Tool tile 2 on the home screen opens device management.
        tools.findViewHolderForAdapterPosition(2).itemView.performClick();
        ActDeviceManage devices = open();
        devices.findViewById(R.id.ll_device_add).performClick();
        ActMerList list = open();
        waitFor(() -> !rows(list).isEmpty());
        assertEquals("选择商户", list.actionBar.getTitleTextView().getText().toString());
        // The picker leaves out 小林水果摊, the only fixture merchant that is not among the passed ones
        // in the status filter test.
        assertEquals(Arrays.asList("李记早餐店", "海湾便利店", "海湾便利店二分店"), names(list));

        clickRow(list, 0);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActAddDeviceInfo.class.getName(), add.getComponent().getClassName());
        assertEquals("M2001", add.getStringExtra("merchantId"));
        // The add-device screen is started with the merchant's id and a type of 1.
        assertEquals(1, add.getIntExtra("type", 0));
    }

    @Test
    public void searchNarrowsTheList() {
        signInDirect();
        ActMerList list = allMerchants();
        EditText search = list.findViewById(R.id.et_search);
        search.setText("早餐");
        // The search runs only on the keyboard's search action; setting the text alone doesn't
        // reload the list.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(list).size() == 1);

        assertEquals(Arrays.asList("李记早餐店"), names(list));
        assertEquals("当前数量：1", text(list, R.id.tv_num));
    }

    @Test
    public void statusAndTypeFiltersNarrowTheList() {
        signInDirect();
        ActMerList list = allMerchants();
        list.findViewById(R.id.ll_select_status).performClick();
        withText(popup(), "已通过").performClick();
        waitFor(() -> rows(list).size() == 3);
        assertEquals(Arrays.asList("李记早餐店", "海湾便利店", "海湾便利店二分店"), names(list));

        list.findViewById(R.id.ll_select_mer_busness).performClick();
        // The filters stack: passed merchants of the 企业 type leave only 海湾便利店.
        withText(popup(), "企业").performClick();
        waitFor(() -> rows(list).size() == 1);
        assertEquals(Arrays.asList("海湾便利店"), names(list));
        assertEquals("企业", text(list, R.id.tv_select_mer_busness));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        // Nine copies of M2002, with ids M291 to M299, bring the fixture to 13 merchants.
        for (int i = 1; i <= 9; i++) {
            JsonObject merchant = server.store().find("merchants", "merchantId", "M2002").deepCopy();
            merchant.addProperty("merchantId", "M29" + i);
            merchant.addProperty("merchantName", "连锁便利店" + i + "号");
            server.store().add("merchants", merchant);
        }
        signInDirect();
        ActMerList list = allMerchants();
        // The first page holds 10 rows while the count shows all 13, so 3 rows are left for the
        // next page.
        assertEquals(10, rows(list).size());
        assertEquals("当前数量：13", text(list, R.id.tv_num));

        layoutScreen(list);
        ((RecyclerView) list.findViewById(R.id.rcv_content)).scrollBy(0, 100000);
        waitFor(() -> rows(list).size() == 13);
        // Rows 10 to 12 are the last three copies, 7 to 9, in insertion order.
        assertEquals(Arrays.asList("连锁便利店7号", "连锁便利店8号", "连锁便利店9号"), names(list).subList(10, 13));
    }

    @Test
    public void chainStoresListTheStoresOfAHeadMerchant() {
        signInDirect();
        Bundle extras = new Bundle();
        // USE_TYPE_KEY 1 lists only head merchants, each with its count of child stores.
        extras.putInt("USE_TYPE_KEY", 1);
        ActMerList heads = open(ActMerList.class, extras);
        waitFor(() -> !rows(heads).isEmpty());
        assertEquals(Arrays.asList("李记早餐店", "海湾便利店"), names(heads));
        assertEquals(1, ((MerEntity) rows(heads).get(1)).getChildStoreCount());

        clickRow(heads, 1);
        ActMerListStore stores = open();
        waitFor(() -> !rows(stores).isEmpty());
        assertEquals("海湾便利店二分店", ((MerEntity) rows(stores).get(0)).getMerchantName());

        // The right action bar text opens a merchant picker for a new store, and the chosen
        // merchant M2002 is passed to the onboarding form as pMerchantId.
        stores.actionBar.getRightTextView().performClick();
        ActSelectMer select = open();
        waitFor(() -> !rows(select).isEmpty());
        clickRow(select, 1);
        Intent newStore = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActAuthOne.class.getName(), newStore.getComponent().getClassName());
        assertEquals("M2002", newStore.getStringExtra("pMerchantId"));
    }

    /** The list the home screen's "all merchants" tile opens, with its first page. */
    static ActMerList allMerchants() {
        Bundle extras = new Bundle();
        extras.putInt("USE_TYPE_KEY", 0);
        ActMerList list = open(ActMerList.class, extras);
        waitFor(() -> !rows(list).isEmpty());
        return list;
    }

    /**
     * Each row is cast to MerEntity, so this works only on lists whose adapter holds merchants.
     */
    static List<String> names(ActMerList list) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(list)) {
            names.add(((MerEntity) row).getMerchantName());
        }
        return names;
    }
}
