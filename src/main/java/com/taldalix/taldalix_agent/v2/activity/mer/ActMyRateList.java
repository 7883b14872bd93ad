/*
 * Shows the rates of one rate package read-only. initData reads "title" and "comboId" from the
 * intent. It then builds a header and a footer whose D1 and D0 switches and rate inputs are all
 * locked, and it disables both refresh and load-more. loadData asks the presenter for the package
 * by comboId. showRates fills the list with the per-payway rates and fills in the D1 or D0 footer
 * rows when the package contains those settle types.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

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
import com.taldalix.taldalix_agent.model.MyRateListNewBean;
import com.taldalix.taldalix_agent.model.ValueRateBean;
import com.taldalix.taldalix_agent.utils.PayRateHelper;
import com.taldalix.taldalix_agent.utils.ImageUtils;
import com.taldalix.taldalix_agent.v2.presenter.ComboRecordPresenter;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import java.util.ArrayList;

/**
 * 查看套餐费率详情
 */
public class ActMyRateList extends BaseRefreshActivity<ComboRecordPresenter> {

    private int comboId;
    private String comboTitle;
    private SwitchButton d1Switch;
    private SwitchButton d0Switch;
    private LinearLayout d1Layout;
    private LinearLayout d0Layout;

    private CalFloatNumView d1RateView;
    private CalFloatNumView d0RateView;

    @Override
    public void initData(Bundle savedInstanceState) {

        comboTitle = getIntent().getStringExtra("title");
        comboId = getIntent().getIntExtra("comboId", -1);

        // Either an empty title or the -1 default for comboId counts as invalid. finish() does not
        // end this method, so the setup below still runs before the activity closes.
        if (TextUtils.isEmpty(comboTitle) || comboId == -1) {
            ToastUtils.showLong("异常操作流程");
            finish();
        }

        super.initData(savedInstanceState);

        actionBar.getTitleTextView().setText(comboTitle);

        View headView = LayoutInflater.from(this).inflate(R.layout.header_my_rate_list, null);
        adapter.setHeaderView(headView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.footer_my_rate_list, null);
        d1Layout = footerView.findViewById(R.id.ll_rate_d1);
        d0Layout = footerView.findViewById(R.id.ll_rate_d0);

        d1Switch = footerView.findViewById(R.id.switch_d1_button);
        d0Switch = footerView.findViewById(R.id.switch_button);

        // Both switches start disabled so the user cannot toggle them; showRates only unlocks them
        // for a moment.
        d1Switch.setEnabled(false);
        d0Switch.setEnabled(false);

        d0Layout = footerView.findViewById(R.id.ll_rate_d0);

        d1RateView = footerView.findViewById(R.id.cfn_rate_d1);
        d0RateView = footerView.findViewById(R.id.cfn_rate_d0);

        d1RateView.setCanAdd(false);
        d0RateView.setCanAdd(false);


        adapter.setFooterView(footerView);
        // With refresh and load-more both off, the whole package arrives in one loadData call.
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
        getP().loadComboRecord(comboId);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new ShowRateAdapter(new ArrayList(0));
    }

    @Override
    public ComboRecordPresenter newP() {
        return new ComboRecordPresenter();
    }

    public void showRates(MyRateListNewBean comboBean) {
        // Unless a load-more is in progress, the previous rows are dropped, so repeated calls
        // replace the list rather than duplicate it.
        if (!isLoadingMore)
            adapter.getData().clear();
        ArrayList floatRateBeans = PayRateHelper.toPayRates(comboBean.getAgentPaywayRates(), "", 2);
        adapter.addData(floatRateBeans);

        // When getValueRate returns null the footer rows are left untouched. Settle types other
        // than "D1" and "D0" are ignored, and if a type appears twice the later entry's rate
        // overwrites the earlier one.
        if (comboBean.getValueRate() != null)
            for (ValueRateBean rateBean : comboBean.getValueRate()) {
                if (TextUtils.equals(rateBean.getSettleType(), "D1")) {
                    d1Layout.setVisibility(View.VISIBLE);
                    // The switch is enabled only while setChecked runs and is disabled again right
                    // after, so it shows the on state but still takes no user input.
                    d1Switch.setEnabled(true);
                    d1Switch.setChecked(true);
                    d1Switch.setEnabled(false);
                    d1RateView.setDefaultValue(ImageUtils.formatRate(rateBean.getCalcVal()));
                }
                if (TextUtils.equals(rateBean.getSettleType(), "D0")) {
                    d0Layout.setVisibility(View.VISIBLE);
                    d0Switch.setEnabled(true);
                    d0Switch.setChecked(true);
                    d0Switch.setEnabled(false);
                    d0RateView.setDefaultValue(ImageUtils.formatRate(rateBean.getCalcVal()));
                }
            }


    }
}
