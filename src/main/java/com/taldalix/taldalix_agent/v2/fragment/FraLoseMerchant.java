/*
 * Shows one of four merchant lists, chosen by the type key in its arguments: suspected-lost, lost,
 * a by-day grouping or a by-payway grouping. The key picks the header layout, the row adapter and
 * the presenter call that loadMoreData makes. For the two lost types the header has two tabs. A
 * tab click stores a new merchantTypeCode, restyles both tabs, swaps the description text and
 * triggers a refresh, and loadMoreData then sends that code. Rows come back through appendRows,
 * showRows or showRowsPage.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.LostMerchantAdapter;
import com.taldalix.taldalix_agent.adapter.MerchantDaySubAdapter;
import com.taldalix.taldalix_agent.adapter.MerchantSingleTypeAdapter;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.presenter.LostMerchantPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class FraLoseMerchant extends BaseRefreshFragment<LostMerchantPresenter> {
    private String lostMerchantKey = "SUSPECTED_LOST_MERCHANT_TYPE";
    /**
     * Code sent with the two lost-merchant requests. It starts as applyTypeCode's choice and is
     * then replaced by tab clicks.
     */
    String merchantTypeCode = "01";


    /**
     * Marks a tab as selected (green stroke, main color text) or unselected (gray stroke, tip text
     * color). Each click handler calls it once per tab, so only the clicked tab gets the selected
     * style.
     */
    private void setTabStyle(TextView textView, boolean isChecked) {
        if (isChecked) {
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_solid_green));
            textView.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.stroke_solid_gray));
            textView.setTextColor(getResources().getColor(R.color.tip_text_color));
        }
    }

    public static FraLoseMerchant newInstance(String type) {
        FraLoseMerchant fragment = new FraLoseMerchant();
        Bundle bundle = new Bundle();
        bundle.putString("LOST_MERCHANT_KEY", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void applyTypeCode() {
        // Each lost type starts on its first tab's code: suspected starts at "01", the value its
        // first tab sets, and lost starts at "03", the value its own first tab sets. Other keys
        // keep "01", which loadMoreData does not send for them.
        switch (lostMerchantKey) {
            case "SUSPECTED_LOST_MERCHANT_TYPE"://疑似流失商户
                merchantTypeCode = "01";
                break;
            case "LOST_MERCHANT_TYPE"://流失商户
                merchantTypeCode = "03";
                break;
        }
    }

    private void setupHeader() {
        View header = null;
        // Both lost types inflate the same two-tab layout, and the lost type relabels it. The two
        // grouping types get plain headers with no listeners.
        switch (lostMerchantKey) {
            case "SUSPECTED_LOST_MERCHANT_TYPE"://疑似流失商户
                header = layoutInflater.inflate(R.layout.header_suspected_lost_merchant, null);
                TextView goodView = header.findViewById(R.id.tv_good_merchant);
                TextView normalView = header.findViewById(R.id.tv_normal_merchant);
                TextView contentView = header.findViewById(R.id.tv_content);
                goodView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code is assigned before refreshLayout.autoRefresh(), so the next loadMoreData
                        // reads the new tab's code.
                        merchantTypeCode = "01";
                        setTabStyle(goodView, true);
                        setTabStyle(normalView, false);
                        contentView.setText(R.string.str_suspected_lost_good_merchant);
                        refreshLayout.autoRefresh();
                    }
                });
                normalView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Second tab's code; every refresh after this click sends "02" until the
                        // first tab is tapped again.
                        merchantTypeCode = "02";
                        setTabStyle(normalView, true);
                        setTabStyle(goodView, false);
                        contentView.setText(R.string.str_suspected_lost_normal_merchant);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case "LOST_MERCHANT_TYPE"://流失商户
                header = layoutInflater.inflate(R.layout.header_suspected_lost_merchant, null);
                TextView goodMerchantView = header.findViewById(R.id.tv_good_merchant);
                TextView normalMerchantView = header.findViewById(R.id.tv_normal_merchant);
                TextView contentView2 = header.findViewById(R.id.tv_content);
                // Relabels the shared layout's tabs for the lost type, whose tabs then send "03"
                // and "04" instead of the suspected type's "01" and "02".
                goodMerchantView.setText("确认流失商户");
                normalMerchantView.setText("普通商户");
                contentView2.setText(R.string.str_lost_merchant);
                goodMerchantView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        merchantTypeCode = "03";
                        setTabStyle(goodMerchantView, true);
                        setTabStyle(normalMerchantView, false);
                        contentView2.setText(R.string.str_lost_merchant);
                        refreshLayout.autoRefresh();
                    }
                });
                normalMerchantView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        merchantTypeCode = "04";
                        setTabStyle(normalMerchantView, true);
                        setTabStyle(goodMerchantView, false);
                        contentView2.setText(R.string.str_lost_normal_merchant);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            case "DAY_SUB_TYPE":
                header = layoutInflater.inflate(R.layout.header_merchant_day_sub, null);
                break;
            case "SINGLE_TYPE":
                header = layoutInflater.inflate(R.layout.header_merchant_single_type, null);
                break;
        }
        setHeaderView(header);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key is read before super.initData because createAdapter switches on it. Any adapter
        // built during the base setup therefore follows the passed key, not the field default.
        lostMerchantKey = getArguments().getString("LOST_MERCHANT_KEY");
        applyTypeCode();
        super.initData(savedInstanceState);
        contentList.addItemDecoration(
                new RecycleViewDivider(
                        context,
                        1,
                        SizeUtils.dp2px(10),
                        getResources().getColor(R.color.backgroundColor)));
        setupHeader();
        setRefreshAndLoadEnabled(true, false);
    }

    @Override
    public void loadMoreData() {
        // On a fresh load the list is emptied first; on load-more the old rows stay and the next
        // page is added after them.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Only the two lost types send merchantTypeCode; the grouping types request by page alone.
        // A key outside the four cases sends no request.
        switch (lostMerchantKey) {
            case "SUSPECTED_LOST_MERCHANT_TYPE"://疑似流失商户
            case "LOST_MERCHANT_TYPE"://流失商户
                getP().loadFlowAwayMerchants(merchantTypeCode, pageIndex, pageSize);
                break;
            case "DAY_SUB_TYPE":
                getP().loadFlowAwayMerGroupDay(pageIndex, pageSize);
                break;
            case "SINGLE_TYPE":
                getP().loadFlowAwayMerGroupPayway(pageIndex, pageSize);
                break;
        }

    }

    @Override
    public BaseQuickAdapter createAdapter() {

        // Follows the same key as setupHeader and loadMoreData. Any key outside the four cases
        // falls back to LostMerchantAdapter.
        switch (lostMerchantKey) {
            case "SUSPECTED_LOST_MERCHANT_TYPE"://疑似流失商户
            case "LOST_MERCHANT_TYPE"://流失商户
                return new LostMerchantAdapter();
            case "DAY_SUB_TYPE":
                return new MerchantDaySubAdapter();
            case "SINGLE_TYPE":
                return new MerchantSingleTypeAdapter();
        }
        return new LostMerchantAdapter();
    }

    @Override
    public LostMerchantPresenter newP() {
        return new LostMerchantPresenter();
    }

    public void appendRows(ListPageBeanV2 rowsPage) {
        // Always appends; on a refresh the rows were already cleared in loadMoreData, so page one
        // still lands in an empty list.
        adapter.addData(rowsPage.getRows());
    }

    public void showRows(ListPageBeanV2 rowsPage) {
        // Picks setNewData, which replaces the rows, or addData, which appends them, based on
        // isLoadingMore. Its result therefore does not depend on the clear in loadMoreData.
        if (isLoadingMore) {
            adapter.addData(rowsPage.getRows());
        } else {
            adapter.setNewData(rowsPage.getRows());
        }
    }

    public void showRowsPage(ListPageBeanV2 rowsPage) {
        // Same branch as showRows: replace on a fresh load, append on load-more.
        if (isLoadingMore)
            adapter.addData(rowsPage.getRows());
        else {
            adapter.setNewData(rowsPage.getRows());
        }
    }
}
