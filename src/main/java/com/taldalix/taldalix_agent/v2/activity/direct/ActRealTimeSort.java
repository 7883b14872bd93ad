/*
 * Shows a paged, refreshable list of real-time merchant rankings sorted by one of five metrics. A
 * header view shows the current metric, its description and today's date, and tapping the metric
 * opens a picker. Choosing an option updates the header, passes the new sort code to the adapter
 * and starts a refresh. loadData then sends today's date, the code and the paging values to the
 * presenter, which hands results back through onDataLoaded.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.adapter.RealTimeSortAdapter;
import com.taldalix.taldalix_agent.model.RealTimeSortBean;
import com.taldalix.taldalix_agent.v2.presenter.RealTimeSortPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

import router.ActivityJumper;

public class ActRealTimeSort extends BaseRefreshActivity<RealTimeSortPresenter> {
    private String startDate;
    private String endDate;
    /**
     * overviewLabels, statLabels and sortCodes are parallel arrays indexed by the picker option,
     * so all three must stay the same length and order.
     */
    String[] overviewLabels = {"入网商户数", "新增商户数", "有效交易笔数", "有效交易金额", "活跃商户数"};
    String[] statLabels = {"进件的商户数量", "当日进件的商户数", "交易金额≥2元的交易笔数统计", "交易金额≥2元的交易合计统计", "发生过一笔≥2元交易的商户"};

    /**
     * Picker option 2 selects label "有效交易笔数" and code "05"; option 4 selects "活跃商户数" and code
     * "03".
     */
    String[] sortCodes = {"09", "01", "05", "07","03"};
    String sortCode = "09";
    private TextView merchantNumView;
    private TextView descView;
    private TextView timeView;
    private void initHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_rel_time_sort_header, null);
        merchantNumView = header.findViewById(R.id.tv_sort_merchant_num);
        descView = header.findViewById(R.id.tv_sort_desc);
        timeView = header.findViewById(R.id.tv_sort_time);
        // Shows endDate, which initData sets to the same day as startDate before building the
        // header.
        timeView.setText(endDate);
        merchantNumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPicker();
            }
        });
        timeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setHeaderView(header);
    }

    private OptionsPickerView pickerView;

    private void showSortPicker() {
        // The picker is built on first use and then reused, so the option list is fixed when it is
        // created.
        if(pickerView == null) {
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    merchantNumView.setText(overviewLabels[options1]);
                    descView.setText(statLabels[options1]);
                    // The chosen code is stored here for the next loadData call and is also passed
                    // to the adapter, so rows render for the new metric.
                    sortCode = sortCodes[options1];
                    ((RealTimeSortAdapter)adapter).setSortType(sortCode);
                    // Starts a reload, so the list reflects the newly chosen sort code.
                    refreshLayout.autoRefresh();
                }
            }).setTitleText("排序选项").setSelectOptions(0).setSubmitColor(getResources().getColor(R.color.mainColor)).setCancelColor(getResources().getColor(R.color.mainColor)).build();
            pickerView.setPicker(Arrays.asList(overviewLabels));
        }
        pickerView.show();
    }

    @Override
    public RealTimeSortPresenter newP() {
        return new RealTimeSortPresenter();
    }

    public void onDataLoaded(RealTimeSortBean data) {
        // Appends rather than replaces; loadData empties the list beforehand on any load that is
        // not loading more.
        adapter.addData(data.getList());
        showNoMoreFooter(data.getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        // Both dates are today's date formatted as yyyy-MM-dd; only startDate is sent with the
        // request.
        startDate = TimeUtils.date2String(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        endDate = TimeUtils.date2String(calendar.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        initHeaderView();
        // Puts the header and sortCode back on the first option before super.initData runs.
        merchantNumView.setText(overviewLabels[0]);
        descView.setText(statLabels[0]);
        sortCode = sortCodes[0];
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("实时排名");
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                // Opens WebAct with a fixed page address passed under the key "url".
                ActivityJumper.with(context).putString("url", "http://agent.example/merchant-level-agreement.html").to(WebAct.class).start();
            }
        });
        // Adds a 10dp vertical gap in the background color between list items.
        contentList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.backgroundColor)));
    }

    @Override
    public void loadData() {
        // A fresh load empties the list first because onDataLoaded only appends; loading more
        // keeps the rows already shown.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().loadRealTimeSort( startDate, sortCode,pageIndex, pageSize);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts with the sortCode held at creation time, and showSortPicker updates
        // it later through setSortType.
        return new RealTimeSortAdapter(sortCode);
    }

}
