/*
 * Builds an agent dashboard from a two-line trend chart, a payment-way pie chart, a two-card pager
 * and an overview that switches between total and detail. bindUI finds the views and routes four
 * clicks to onClick. initData styles both charts, fills the pager, attaches the tab listeners,
 * works out the current and previous month as yyyy-MM and makes the first load through
 * loadChartData, which pull-to-refresh repeats. Requests go through ManageChartPresenter, and
 * setMonthData, setDailyData and setPieData take the results, cache them in fields and draw them,
 * so a later tab switch redraws from the cache instead of asking again.
 */
package com.taldalix.taldalix_agent.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.income.DataDetailActivity;
import com.taldalix.taldalix_agent.activity.income.TranDetailAct;
import com.taldalix.taldalix_agent.persenter.ManageChartPresenter;
import com.taldalix.taldalix_agent.utils.CardTransformer;
import com.taldalix.taldalix_agent.utils.PercentValueFormatter;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.view.MarkerViewMultiLine;
import com.taldalix.taldalix_agent.view.MarkerViewPie;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ManageChartFragment extends XFragment<ManageChartPresenter> {

    private SmartRefreshLayout refreshLayout;
    private LineChart multiLineChart;
    private LinearLayout pieLabelLayout;
    private PieChart pieChart;
    private TabLayout moneyMerchantTabs;
    private TabLayout monthTabs;
    private ViewPager chartPager;
    private SuperTextView totalSwitch;
    private SuperTextView detailSwitch;
    private ImageView orderIcon;
    private ImageView emptyDataIcon;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String currentMonth;
    private String lastMonth;
    private String argument1;
    private String argument2;
    /**
     * Static, so the chosen mode is shared by every instance of this fragment and outlives any one
     * instance; each overview request sends it.
     */
    public static boolean showTotal = true;  // 当前是否只显示机具总数

    /**
     * The trend caches stay null until the matching setter runs, and the tab listener treats null
     * as a reason to request instead of redraw. monthMax and dailyMax keep the peak value that
     * sets the y-axis ceiling.
     */
    ArrayList monthTotalList;
    ArrayList monthDetailList;
    float monthMax;
    ArrayList dailyTotalList;
    ArrayList dailyDetailList;
    float dailyMax;
    /**
     * pieTotalList holds the current month's slices and pieDetailList the previous month's.
     * pieColors is a single list for both, replaced by whichever pie result arrived last.
     */
    ArrayList pieTotalList;
    ArrayList pieDetailList;
    ArrayList pieColors;
    ArrayList chartFragments;


    /**
     * Second handles to the switch and icon views, used only to attach the click listeners in
     * bindUI.
     */
    private View dataDetailView;
    private View totalSwitchView;
    private View detailSwitchView;
    private View orderView;

    private void setupChartPager() {
        // Two banner pages, with indexes 0 and 1. The negative 25dp margin makes neighboring pages
        // overlap so they show beside the current page, styled by CardTransformer. The child
        // fragment manager is used because the pages are nested inside this fragment.
        chartFragments = new ArrayList();
        chartFragments.add(ChartBannerFragment.newInstance(0));
        chartFragments.add(ChartBannerFragment.newInstance(1));
        chartPager.setPageMargin(-SizeUtils.dp2px(25));
        chartPager.setPageTransformer(true, new CardTransformer());
        chartPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return chartFragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                // The cast is needed because chartFragments is a raw ArrayList.
                return (Fragment) chartFragments.get(position);
            }
        });
    }

    /**
     * 设置图表样式
     */
    private void styleLineDataSet(LineDataSet lDataSet) {
        // Shared by both trend lines. The transparent highlight color hides the highlight lines,
        // so a tap shows only the marker.
        lDataSet.setLineWidth(2.5f);
        lDataSet.setCircleRadius(4f);
        lDataSet.setDrawCircleHole(false);
        lDataSet.setHighLightColor(getResources().getColor(R.color.transparent));
        lDataSet.setDrawValues(false);
    }

    private void showPieChart(ArrayList pieEntries, ArrayList colors) {
        boolean noPie = true;
        // Nothing is drawn unless some entry passes getValue() > 0. An empty list or entries that all
        // fail the check show the empty-data icon and hide the chart and its labels.
        for (Object data : pieEntries) {
            PieEntry pieEntry = (PieEntry) data;
            if (pieEntry.getValue() > 0) {
                noPie = false;
                break;
            }
        }

        if (noPie) {
            emptyDataIcon.setVisibility(View.VISIBLE);
            pieChart.setVisibility(View.GONE);
            pieLabelLayout.setVisibility(View.GONE);
            return;
        }
        emptyDataIcon.setVisibility(View.GONE);
        pieChart.setVisibility(View.VISIBLE);
        pieLabelLayout.setVisibility(View.VISIBLE);

        PieDataSet pieDataSet;
        // After the first draw, the existing data set is reused and only its values and colors are
        // swapped, so the styling in the else branch runs once. Both notify calls let the data and
        // then the chart recompute before invalidate.
        if (pieChart.getData() != null && pieChart.getData().getDataSetCount() > 0) {
            pieDataSet = (PieDataSet) pieChart.getData().getDataSetByIndex(0);
            // 设置新的数据源
            pieDataSet.setValues(pieEntries);
            pieDataSet.setColors(colors);

            pieChart.getData().notifyDataChanged();
            pieChart.notifyDataSetChanged();
        } else {
            // On the first draw the data set is built and styled, with both labels and values
            // placed outside the slices.
            pieDataSet = new PieDataSet(pieEntries, "");
            pieDataSet.setDrawIcons(false);
            pieDataSet.setSliceSpace(4f);
            pieDataSet.setIconsOffset(new MPPointF(0, 40));
            pieDataSet.setSelectionShift(5f);
            pieDataSet.setDrawValues(true);
            pieDataSet.setHighlightEnabled(true);
            pieDataSet.setValueLinePart1Length(0.2f);
            pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setValueLineColor(Color.parseColor("#FFFE6363"));
            pieDataSet.setValueTextColor(getColorValue(R.color.black));
            pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
            pieDataSet.setColors(colors);

            pieDataSet.setSelectionShift(5f);
            PieData data = new PieData(pieDataSet);
            // Because setupPieChart turns on setUsePercentValues(true), slice values reach this
            // formatter as percentages.
            data.setValueFormatter(new PercentValueFormatter(pieChart));
            data.setValueTextSize(13f);
            // Setting the data and then calling highlightValues(null) clears any highlight carried
            // over from before.
            pieChart.setData(data);
            // 高亮设置

            pieChart.highlightValues(null);
        }
        // 控件刷新
        pieChart.invalidate();
        // 显示的时候动画播放
        pieChart.animateXY(2000, 2000);
    }

    /**
     * iv_data opens the data detail screen. iv_order passes currentMonth as the currentDate extra,
     * so the transaction detail screen opens on the month this dashboard shows.
     */
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_data:
                ActivityUtils.startActivity(DataDetailActivity.class);
                break;
            case R.id.iv_order:
                ActivityJumper.newIntent(this.getActivity()).putString("currentDate", currentMonth).to(TranDetailAct.class).launch();
                break;
            // stv_fzs sets showTotal false and stv_zs sets it true. Each calls setSolid() on both
            // switches with opposite colors and reloads the overview with the new value.
            case R.id.stv_fzs:
                showTotal = false;
                totalSwitch.setSolid(getColorValue(R.color.transparent));
                detailSwitch.setSolid(getColorValue(R.color.indicator_color2));
                getP().loadAgentOverview(showTotal);
                break;
            case R.id.stv_zs:
                showTotal = true;
                totalSwitch.setSolid(getColorValue(R.color.indicator_color2));
                detailSwitch.setSolid(getColorValue(R.color.transparent));
                getP().loadAgentOverview(showTotal);
                break;
        }
    }

    /**
     * The left axis starts at 0, and its top is set on each draw by showLineChart. The right axis
     * and the legend are off, and the marker is bound to this chart so taps show a
     * MarkerViewMultiLine popup.
     */
    private void setupLineChart(LineChart barChart) {
        // 是否绘制背景
        barChart.setDrawGridBackground(false);
        // 是否显示描述
        barChart.getDescription().setEnabled(false);
        barChart.setDrawBorders(false);


        // 获得左侧坐标轴
        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setAxisMinimum(0f);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setTextSize(10f);

        // 获得右侧坐标轴
        barChart.getAxisRight().setEnabled(false);
        // 获得x轴
        XAxis xAxis = barChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // 设置触摸事件
        barChart.setTouchEnabled(true);
        barChart.setDragEnabled(true);
        barChart.setScaleEnabled(false);
        barChart.setPinchZoom(true);

        // 设置图例
        barChart.getLegend().setEnabled(false);

        // 设置Marker
        MarkerView mv = new MarkerViewMultiLine(barChart, getActivity(), R.layout.custom_marker_view);
        // set the marker to the chart
        mv.setChartView(barChart);
        barChart.setMarker(mv);
    }

    private void setupPieChart(PieChart pieChart) {
        pieChart.setUsePercentValues(true);  // 设置使用百分比
        pieChart.getDescription().setEnabled(false);
        // 设置外界偏移量
        pieChart.setExtraOffsets(5f, 10f, 5f, 5f);
        pieChart.setDragDecelerationFrictionCoef(0.95f);

        // 饼状图是否是空心
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // 当这个尾true的时候我们可以设置饼状图可以旋转
        // 当这个为false的时候我们不能设置饼状图可以旋转（默认是可以旋转的）
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // Tapping a slice shows this marker because highlight-per-tap is on.
        pieChart.setMarker(new MarkerViewPie(context, R.layout.custom_marker_view_pie));
        // 设置饼状图的动画效果
        pieChart.animateY(1400, Easing.EaseInOutQuad);
        pieChart.getLegend().setEnabled(false);

        pieChart.setDrawEntryLabels(true);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setEntryLabelTextSize(12f);

    }

    /**
     * Each pull repeats the same three requests as the first load; disDialog is where the refresh
     * is finished.
     */
    private void registerRefreshListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadChartData();
            }
        });
    }

    private void loadChartData() {
        // The trend request follows the selected trend tab (0 for amount, 1 for active merchants,
        // both for currentMonth). The pie request follows the month tab (0 for the current month,
        // 1 for the previous one). A position that matches no case, such as -1 when nothing is
        // selected, skips that request, but the overview is always requested.
        int curChartPosition = moneyMerchantTabs.getSelectedTabPosition();
        switch (curChartPosition) {
            case 0:
                getP().loadMonthAmountTrend(currentMonth);
                break;
            case 1:
                getP().loadMonthActiveMerchantTrend(currentMonth);
                break;
        }
        int curPiePosition = monthTabs.getSelectedTabPosition();
        switch (curPiePosition) {
            case 0:
                getP().loadAmountByPayWay(currentMonth);
                break;
            case 1:
                getP().loadAmountByPayWay(lastMonth);
                break;
        }
        getP().loadAgentOverview(showTotal);
    }

    private void setupTabListeners() {
        moneyMerchantTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 redraws the daily cache or, if it is missing, requests
                // loadMonthAmountTrend. Tab 1 uses the month cache or requests
                // loadMonthActiveMerchantTrend. Both lists must be present before a redraw
                // happens.
                switch (tab.getPosition()) {
                    case 0:
                        if (dailyTotalList != null && dailyDetailList != null)
                            showLineChart(dailyTotalList, dailyDetailList, dailyMax);
                        else getP().loadMonthAmountTrend(currentMonth);
                        break;
                    case 1:
                        if (monthTotalList != null && monthDetailList != null)
                            showLineChart(monthTotalList, monthDetailList, monthMax);
                        else getP().loadMonthActiveMerchantTrend(currentMonth);
                        break;
                }
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        monthTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A null cache for the tab triggers a request; otherwise the cached slices are
                // redrawn with the most recent pie colors.
                switch (tab.getPosition()) {
                    case 0:
                        if (pieTotalList == null) {
                            getP().loadAmountByPayWay(currentMonth);
                        } else {
                            showPieChart(pieTotalList, pieColors);
                        }
                        break;
                    case 1:
                        if (pieDetailList == null) {
                            getP().loadAmountByPayWay(lastMonth);
                        } else {
                            showPieChart(pieDetailList, pieColors);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public ManageChartPresenter newP() {
        return new ManageChartPresenter();
    }

    public void showLineChart(ArrayList totalList, ArrayList detailList, float chartMax) {
        // Sets the y-axis ceiling: below 10 it is fixed at 10, otherwise it is the peak plus a
        // sixth of it for headroom. For example, 60 gives 70 and 4 gives 10.
        if (chartMax < 10) {
            multiLineChart.getAxisLeft().setAxisMaximum(10f);
        } else {
            multiLineChart.getAxisLeft().setAxisMaximum(chartMax + chartMax / 6);
        }
        int greenColor = getResources().getColor(R.color.chartColorGreen);
        int orColor = getResources().getColor(R.color.chartColorOr);
        LineDataSet dataSetTotal;
        LineDataSet dataSetDetail;
        // The reuse path assumes the chart already holds both data sets, total at index 0 and
        // detail at index 1, as built in the else branch.
        if (multiLineChart.getData() != null &&
                ((LineData) multiLineChart.getData()).getDataSetCount() > 0) {
            dataSetTotal = (LineDataSet) ((LineData) multiLineChart.getData()).getDataSetByIndex(0);
            dataSetDetail = (LineDataSet) ((LineData) multiLineChart.getData()).getDataSetByIndex(1);
            // 设置新的数据源
            dataSetTotal.setValues(totalList);
            dataSetDetail.setValues(detailList);
            // notify the data changes to the chart
            ((LineData) multiLineChart.getData()).notifyDataChanged();
            multiLineChart.notifyDataSetChanged();

        } else {
            // On the first draw the total line is green and filled with a fade, and the detail
            // line is orange and unfilled; both use cubic curves.
            dataSetTotal = new LineDataSet(totalList, "");
            styleLineDataSet(dataSetTotal);
            dataSetTotal.setLabel("本月");
            dataSetTotal.setColor(greenColor);
            dataSetTotal.setCircleColor(greenColor);
            dataSetTotal.setDrawFilled(true);
            dataSetTotal.setFillDrawable(ContextCompat.getDrawable(context, R.drawable.fade_green));
            dataSetTotal.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            dataSetDetail = new LineDataSet(detailList, "");
            styleLineDataSet(dataSetDetail);
            dataSetDetail.setLabel("最高月");
            dataSetDetail.setColor(orColor);
            dataSetDetail.setCircleColor(orColor);
            dataSetDetail.setMode(LineDataSet.Mode.CUBIC_BEZIER);

            LineData data = new LineData(dataSetTotal, dataSetDetail);
            multiLineChart.setData(data);
        }
        // 控件刷新
        multiLineChart.invalidate();
        // 显示的时候动画播放
        multiLineChart.animateXY(2000, 2000);
    }

    /**
     * Caches before drawing so a later switch back to this trend tab can redraw without a request.
     * It draws whichever trend tab is currently selected.
     */
    public void setMonthData(ArrayList totalList, ArrayList detailList, float chartMax) {
        monthTotalList = totalList;
        monthDetailList = detailList;
        monthMax = chartMax;
        showLineChart(totalList, detailList, chartMax);
    }

    /**
     * Same caching as setMonthData, for the daily lists that are read when trend tab 0 is
     * selected.
     */
    public void setDailyData(ArrayList totalList, ArrayList detailList, float chartMax) {
        dailyTotalList = totalList;
        dailyDetailList = detailList;
        dailyMax = chartMax;
        showLineChart(totalList, detailList, chartMax);

    }

    public void setPieData(ArrayList pieEntries, ArrayList colors, String monthRQ) {
        // Results are filed by their month tag: a tag equal to currentMonth goes to pieTotalList,
        // and any other month, such as a reply for lastMonth, goes to pieDetailList. The colors
        // always replace the shared pieColors.
        pieColors = colors;
        if (TextUtils.equals(monthRQ, currentMonth)) {
            pieTotalList = pieEntries;
        } else {
            pieDetailList = pieEntries;
        }
        showPieChart(pieEntries, pieColors);
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        multiLineChart = rootView.findViewById(R.id.lc_multiline);
        pieLabelLayout = rootView.findViewById(R.id.pc_pie_lab);
        pieChart = rootView.findViewById(R.id.pc_pie);
        moneyMerchantTabs = rootView.findViewById(R.id.tab_money_merchant);
        monthTabs = rootView.findViewById(R.id.tab_mouth);
        chartPager = rootView.findViewById(R.id.vp);
        totalSwitch = rootView.findViewById(R.id.stv_zs);
        detailSwitch = rootView.findViewById(R.id.stv_fzs);
        orderIcon = rootView.findViewById(R.id.iv_order);
        emptyDataIcon = rootView.findViewById(R.id.iv_data_null);
        totalSwitchView = rootView.findViewById(R.id.stv_zs);
        detailSwitchView = rootView.findViewById(R.id.stv_fzs);
        dataDetailView = rootView.findViewById(R.id.iv_data);
        orderView = rootView.findViewById(R.id.iv_order);

        // All four clicks go to onClick, which tells them apart by view id.
        totalSwitchView.setOnClickListener(v -> onClick(v));
        detailSwitchView.setOnClickListener(v -> onClick(v));
        dataDetailView.setOnClickListener(v -> onClick(v));
        orderView.setOnClickListener(v -> onClick(v));
    }

    @Override
    public void disDialog() {
        super.disDialog();
        // Also ends the pull-to-refresh animation whenever this fragment's dialog is dismissed.
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The order icon is made visible only for in-net type 1; otherwise it keeps its layout
        // visibility.
        if (UserSession.getUser().getUserRole().getInNetType() == 1) {
            orderIcon.setVisibility(View.VISIBLE);
        }
        // The charts, pager and tab listeners are set up before loadChartData, which reads the
        // selected tabs and the months computed below.
        setupLineChart(multiLineChart);;
        setupPieChart(pieChart);
        setupChartPager();
        setupTabListeners();
        Calendar today = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        currentMonth = TimeUtils.date2String(today.getTime(), format);
        // Calendar.add rolls the year, so January gives December of the previous year.
        today.add(Calendar.MONTH, -1);
        lastMonth = TimeUtils.date2String(today.getTime(), format);
        // The listener and the first load come after the months are set, since every chart request
        // sends one of them.
        registerRefreshListener();
        loadChartData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manage_chart;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are read only when a bundle was passed.
        if (getArguments() != null) {
            argument1 = getArguments().getString(ARG_PARAM1);
            argument2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Resolves a color resource id; used by the switch styling and the pie text color.
     */
    public int getColorValue(int r) {
        return getResources().getColor(r);
    }
}
