/*
 * Shows one of four merchant lists, picked by the key string handed to newInstance: a day-grouped
 * list, a single-type list, or a suspected-lost or confirmed-lost list with two tabs. initData
 * reads the key into merchantTypeKey and sets the matching first type code, then adds a divider
 * and a header that depend on the key. The same key chooses the adapter in createAdapter and the
 * presenter query in loadMoreData. merchantType is shared state: the header tab listeners write
 * it, and loadMoreData sends it with every lost-merchant query.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.LostMerchantAdapter;
import com.taldalix.taldalix_agent.adapter.MerchantDaySubAdapter;
import com.taldalix.taldalix_agent.adapter.MerchantSingleTypeAdapter;
import com.taldalix.taldalix_agent.model.LostMerchantBean;
import com.taldalix.taldalix_agent.model.MerchantDaySubBean;
import com.taldalix.taldalix_agent.model.SingleTypeBean;
import com.taldalix.taldalix_agent.persenter.LoseMerchantPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

public class LoseMerchantFragment extends BaseRefreshFragment<LoseMerchantPresenter> {
    /**
     * Replaced in initData by the argument passed to newInstance. The switches below match four
     * keys: DAY_SUB_TYPE, SUSPECTED_LOST_MERCHANT_TYPE, SINGLE_TYPE and LOST_MERCHANT_TYPE. Any
     * other key gets the LostMerchantAdapter, a null header and no query.
     */
    private String merchantTypeKey = "SUSPECTED_LOST_MERCHANT_TYPE";

    String merchantType = "01";  // 疑似流失商户类型：01-优质商户、02-普通商户  查询流失商户类型 ： 03优质商户、04普通商户

    /**
     * Callers always pass true for the tapped tab and false for the other, so exactly one tab
     * looks selected. The selected tab gets a green stroke with main-color text; the other gets a
     * gray stroke with tip-color text.
     */
    private void highlightTab(final TextView tvTab, final boolean flag) {
        if (flag) {
            tvTab.setBackground(getResources().getDrawable(R.drawable.stroke_solid_green));
            tvTab.setTextColor(getResources().getColor(R.color.mainColor));
        } else {
            tvTab.setBackground(getResources().getDrawable(R.drawable.stroke_solid_gray));
            tvTab.setTextColor(getResources().getColor(R.color.tip_text_color));
        }

    }

    /**
     * The key is stored under LOST_MERCHANT_KEY, the same name initData reads back, so instances
     * of this screen should be created through this factory.
     */
    public static LoseMerchantFragment newInstance(String key) {
        LoseMerchantFragment fragment = new LoseMerchantFragment();
        Bundle args = new Bundle();
        args.putString("LOST_MERCHANT_KEY", key);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives each tabbed key its first tab's code so the first load matches that tab: suspected
     * lists start at 01 and lost lists at 03. The other two keys leave the value as it is, because
     * their queries never send it.
     */
    private void updateMerchantType() {
        switch (merchantTypeKey) {
            case "SUSPECTED_LOST_MERCHANT_TYPE":
                merchantType = "01";
                break;
            case "LOST_MERCHANT_TYPE":
                merchantType = "03";
                break;
        }
    }


    /**
     * Only the two lost-merchant keys get clickable tabs. Each click sets the code, swaps the
     * highlight and text, then calls refreshLayout.autoRefresh(). An unrecognized key leaves headerView
     * null.
     */
    private void setupHeaderView() {
        View headerView = null;
        switch (merchantTypeKey) {
            case "DAY_SUB_TYPE":
                headerView = layoutInflater.inflate(R.layout.header_merchant_day_sub, null);
                break;
            case "SUSPECTED_LOST_MERCHANT_TYPE": {
                headerView = layoutInflater.inflate(R.layout.header_suspected_lost_merchant, null);
                final TextView tvGoodMerchant = headerView.findViewById(R.id.tv_good_merchant);
                final TextView tvNormalMerchant = headerView.findViewById(R.id.tv_normal_merchant);
                final TextView tvContent = headerView.findViewById(R.id.tv_content);
                tvGoodMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        merchantType = "01";  // 疑似流失商户
                        highlightTab(tvGoodMerchant, true);
                        highlightTab(tvNormalMerchant, false);
                        tvContent.setText(R.string.str_suspected_lost_good_merchant);
                        refreshLayout.autoRefresh();
                    }
                });


                tvNormalMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        merchantType = "02"; // 疑似流失商户
                        highlightTab(tvNormalMerchant, true);
                        highlightTab(tvGoodMerchant, false);
                        tvContent.setText(R.string.str_suspected_lost_normal_merchant);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            }

            case "SINGLE_TYPE":
                headerView = layoutInflater.inflate(R.layout.header_merchant_single_type, null);
                break;
            case "LOST_MERCHANT_TYPE": {
                // Reuses the suspected-lost layout and relabels both tabs and the content text.
                // The two lost-merchant headers therefore differ only in their labels and in the
                // codes their tabs set, 03 and 04 here.
                headerView = layoutInflater.inflate(R.layout.header_suspected_lost_merchant, null);
                final TextView tvGoodMerchant = headerView.findViewById(R.id.tv_good_merchant);
                final TextView tvNormalMerchant = headerView.findViewById(R.id.tv_normal_merchant);
                final TextView tvContent = headerView.findViewById(R.id.tv_content);
                tvGoodMerchant.setText("确认流失商户");
                tvNormalMerchant.setText("普通商户");
                tvContent.setText(R.string.str_lost_merchant);
                tvGoodMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        merchantType = "03";
                        highlightTab(tvGoodMerchant, true);
                        highlightTab(tvNormalMerchant, false);
                        tvContent.setText(R.string.str_lost_merchant);
                        refreshLayout.autoRefresh();
                    }
                });


                tvNormalMerchant.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        merchantType = "04";
                        highlightTab(tvNormalMerchant, true);
                        highlightTab(tvGoodMerchant, false);
                        tvContent.setText(R.string.str_lost_normal_merchant);
                        refreshLayout.autoRefresh();
                    }
                });
                break;
            }
        }
        // Called for every key; for an unknown key the header passed here is null.
        setHeaderView(headerView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key and the code are set before super.initData because createAdapter and
        // loadMoreData switch on merchantTypeKey and must see the passed key whenever they run.
        merchantTypeKey = getArguments().getString("LOST_MERCHANT_KEY");
        updateMerchantType();
        super.initData(savedInstanceState);

        // Separates rows with a 10dp gap drawn in the background color.
        contentList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.backgroundColor)));
        setupHeaderView();

        setRefreshAndLoadEnabled(true, false);
    }

    @Override
    public void loadMoreData() {
        // A refresh (anything but loading more) empties the list first. Because
        // setLostMerchantData only appends, this clearing is what makes a refresh replace the
        // rows.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        // Both lost-merchant keys share one query, and merchantType (01/02 or 03/04) tells the
        // request which tab is shown. An unmatched key sends nothing.
        switch (merchantTypeKey) {
            case "DAY_SUB_TYPE":
                getP().queryLoseMerchantDayGroups(pageIndex, pageSize);
                break;
            case "SUSPECTED_LOST_MERCHANT_TYPE":
            case "LOST_MERCHANT_TYPE":
                getP().queryLoseMerchants(merchantType, pageIndex, pageSize);
                break;
            case "SINGLE_TYPE":
                getP().queryLoseMerchantPayways(pageIndex, pageSize);
                break;
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        switch (merchantTypeKey) {
            case "DAY_SUB_TYPE":
                return new MerchantDaySubAdapter();
            case "SUSPECTED_LOST_MERCHANT_TYPE":
            case "LOST_MERCHANT_TYPE":
                return new LostMerchantAdapter();
            case "SINGLE_TYPE":
                return new MerchantSingleTypeAdapter();
            // Any unmatched key falls back to the lost-merchant adapter, although loadMoreData
            // sends no query for such a key.
            default:
                return new LostMerchantAdapter();
        }
    }


    @Override
    public LoseMerchantPresenter newP() {
        return new LoseMerchantPresenter();
    }

    public void setLostMerchantData(LostMerchantBean lostMerchantBean) {
        // Appends in both cases; loadMoreData has already cleared the list before a refresh.
        adapter.addData(lostMerchantBean.getList());
    }

    public void setDaySubData(MerchantDaySubBean dataDaySubBean) {
        // Loading more appends the page; otherwise the rows are replaced with the new list.
        if (isLoadingMore) {
            adapter.addData(dataDaySubBean.getList());
        } else {
            adapter.setNewData(dataDaySubBean.getList());
        }
    }

    public void setSingleTypeData(SingleTypeBean dataSingleTypeBean) {
        // Same append-or-replace rule as setDaySubData.
        if (isLoadingMore) {
            adapter.addData(dataSingleTypeBean.getList());
        } else {
            adapter.setNewData(dataSingleTypeBean.getList());
        }
    }
}
