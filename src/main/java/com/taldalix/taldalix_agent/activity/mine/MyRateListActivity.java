/*
 * Shows the rates of one rate package chosen on MyRateActivity, identified by the comboId and
 * title intent extras. loadData asks the presenter for the package record, and refresh and
 * load-more are both off. showRateList adds a UnionPay offer row to the payway rates, reorders
 * them with sortRatesByPayway and puts them in the adapter. For each D0 or D1 settle type present,
 * it then shows the matching value-added row in the footer. The footer switches and rate views are
 * disabled, so they only display values.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.ShowRateAdapter;
import com.taldalix.taldalix_agent.model.MyRateListBean;
import com.taldalix.taldalix_agent.model.NetInfoShowBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.persenter.MyRateListPresenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyRateListActivity extends BaseRefreshActivity<MyRateListPresenter> {
    private String title;
    private int comboId;
    private LinearLayout d0Layout;
    private LinearLayout d1Layout;
    private SwitchButton d0Switch;
    private SwitchButton d1Switch;
    private CalFloatNumView d0RateView;
    private CalFloatNumView d1RateView;

    @Override
    public void initData(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // -1 marks a missing comboId and is the value the check below rejects.
        comboId = getIntent().getIntExtra("comboId", -1);
        if (TextUtils.isEmpty(title) || comboId == -1) {
            ToastUtils.showLong("异常操作流程");
            finish();
        }
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText(title);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_my_rate_list, null);
        adapter.setHeaderView(headerView);
        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_my_rate_list, null);
        d1Layout = (LinearLayout) footerView.findViewById(R.id.ll_rate_d1);
        d0Layout = (LinearLayout) footerView.findViewById(R.id.ll_rate_d0);
        d1Switch = (SwitchButton) footerView.findViewById(R.id.switch_d1_button);
        d0Switch = (SwitchButton) footerView.findViewById(R.id.switch_button);
        // The switches and rate views are disabled so the footer only displays values;
        // showRateList sets them.
        d1Switch.setEnabled(false);
        d0Switch.setEnabled(false);
        d0Layout = (LinearLayout) footerView.findViewById(R.id.ll_rate_d0);
        d1RateView = (CalFloatNumView) footerView.findViewById(R.id.cfn_rate_d1);
        d0RateView = (CalFloatNumView) footerView.findViewById(R.id.cfn_rate_d0);
        d1RateView.setCanAdd(false);
        d0RateView.setCanAdd(false);
        adapter.setFooterView(footerView);
        // Refresh and load-more are both off, since the package is loaded as a single record.
        setRefreshAndLoadEnabled(false, false);
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.layout_data_null_rate;
    }

    @Override
    protected boolean isAutoRefresh() {
        return false;
    }

    @Override
    public void loadData() {
        getP().loadRateRecord(comboId);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ShowRateAdapter(new ArrayList<>(0));
    }

    @Override
    public MyRateListPresenter newP() {
        return new MyRateListPresenter();
    }

    public void showRateList(MyRateListBean data) {
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> rates = data.getRates();
        // The extra entry gets paywayId "5", which the sort places at index 2.
        NetInfoShowBean.RateInofsBean.RateBean.RatesBean union = createRateBean(rates.size(), data.getUnionpayOffersRate());
        // Adds to the bean's own rates list in place, before sorting copies the entries into a new
        // list.
        rates.add(union);
        rates = sortRatesByPayway(rates);
        // Example: rates with paywayIds 3 and 1, plus the added 5, fill slots 3, 1 and 2, so the
        // rows show 1, 5, 3.
        adapter.addData(rates);
        // Settle types other than D1 and D0 are ignored. A footer row stays in its layout state
        // unless its type appears, and a later entry of the same type overwrites the value.
        if (data.getValueRate() != null) {
            for (ValueRateBean valueRate : data.getValueRate()) {
                if (TextUtils.equals(valueRate.getSettleType(), "D1")) {
                    d1Layout.setVisibility(View.VISIBLE);
                    d1Switch.setChecked(true);
                    d1RateView.setDefaultValue(valueRate.getCalcVal());
                }
                if (TextUtils.equals(valueRate.getSettleType(), "D0")) {
                    d0Layout.setVisibility(View.VISIBLE);
                    d0Switch.setChecked(true);
                    d0RateView.setDefaultValue(valueRate.getCalcVal());
                }
            }
        }
    }

    /**
     * Builds the UnionPay offer row with paywayId 5, max 0 and the offer rate as its rate.
     */
    private NetInfoShowBean.RateInofsBean.RateBean.RatesBean createRateBean(int size, String unionPay) {
        NetInfoShowBean.RateInofsBean.RateBean.RatesBean union = new NetInfoShowBean.RateInofsBean.RateBean.RatesBean();
        union.setPaywayId("5");
        union.setMax("0");
        union.setRate(unionPay);
        return union;
    }

    /**
     * Each rate goes to slot order[paywayId]: id 1→1, 2→0, 3→3, 4→4, 5→2. So ids 2,1,5,3,4 come
     * out in that order. A slot with no rate is left out of the result.
     */
    public ArrayList sortRatesByPayway(List<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> data) {
        int[] order = {-1, 1, 0, 3, 4, 2};
        NetInfoShowBean.RateInofsBean.RateBean.RatesBean[] defaultArray = new NetInfoShowBean.RateInofsBean.RateBean.RatesBean[order.length];
        for (NetInfoShowBean.RateInofsBean.RateBean.RatesBean item : data) {
            // paywayId must parse as an integer from 0 to 5. Id 0 maps to -1, which is not a valid
            // index, and a repeated id overwrites the earlier entry.
            int wayLocation = order[Integer.parseInt(item.getPaywayId())];
            defaultArray[wayLocation] = item;
        }
        ArrayList<NetInfoShowBean.RateInofsBean.RateBean.RatesBean> sorted = new ArrayList<>();
        // Walking the slots in index order yields the payway order.
        for (NetInfoShowBean.RateInofsBean.RateBean.RatesBean item : defaultArray) {
            if (item != null) {
                sorted.add(item);
            }
        }
        return sorted;
    }
}
