package com.taldalix.taldalix_agent.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerDetail;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerList;
import com.taldalix.taldalix_agent.v2.fragment.FraBaseInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraBusinessInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraRateInfo;
import com.taldalix.taldalix_agent.v2.fragment.FraSettleInfo;

import org.junit.Test;

public class MerchantDetailTest extends MerchantTest {

    @Test
    public void rowOpensTheDetailTabsOfThatMerchant() {
        signInDirect();
        ActMerList list = MerchantListTest.allMerchants();
        clickRow(list, 0);
        ActMerDetail detail = open();
        waitFor(() -> detail.getSupportFragmentManager().getFragments().size() == 4);

        View base = fragment(detail, FraBaseInfo.class).getView();
        assertEquals("李记早餐店", text(base, R.id.et_business_name));
        assertEquals("标准收单", text(base, R.id.tvPayChanel));
        View business = fragment(detail, FraBusinessInfo.class).getView();
        assertEquals("深圳市南山区李记早餐店", text(business, R.id.et_business_name));
        assertEquals("92440300MA5F000001", text(business, R.id.et_business_no));
        View settle = fragment(detail, FraSettleInfo.class).getView();
        assertEquals("中国工商银行", text(settle, R.id.tv_bank_name));
        assertEquals("中国工商银行深圳南山支行", text(settle, R.id.tv_sub_bank_name));
        View rate = fragment(detail, FraRateInfo.class).getView();
        layout(rate);
        assertEquals(5, ((RecyclerView) rate.findViewById(R.id.rcv_pay_rate)).getAdapter().getItemCount());
        assertTrue(texts(rate).contains("0.55"));
    }
}
