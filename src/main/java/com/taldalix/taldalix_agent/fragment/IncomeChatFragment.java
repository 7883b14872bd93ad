/*
 * Shows one month of income as two bar charts plus trade and profit totals whose display can be
 * masked. initData styles both charts, builds a year-and-month picker, sets currentDate to the
 * current month and asks the presenter to load it. Each later load comes from the picker, from the
 * refresh listener, or from the presenter calling showChartData. showChartData turns each map
 * entry into stacked bar entries and passes them to updateBarChart and updateMultiBarChart.
 * currentDate is shared by the picker, the refresh listener and the order-list button, so all
 * three use the month last picked.
 */
package com.taldalix.taldalix_agent.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XFragment;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.coorchice.library.SuperTextView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.income.TranDetailAct;
import com.taldalix.taldalix_agent.activity.income.WithdrawIncomeActivity;
import com.taldalix.taldalix_agent.model.IncomeChartBean;
import com.taldalix.taldalix_agent.persenter.IncomeChartPresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.view.MarkerViewBar;
import com.taldalix.taldalix_agent.view.MarkerViewMultiBar;
import com.taldalix.taldalix_agent.view.StarTextView;

import app.ui.StatusBarHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import router.ActivityJumper;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.github.mikephil.charting.formatter.ValueFormatter;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import per.goweii.actionbarex.ActionBarEx;

import com.bigkoo.pickerview.view.TimePickerView;

public class IncomeChatFragment extends XFragment<IncomeChartPresenter> {
    private StarTextView totalTradeMoney;
    private StarTextView totalReceiverMoney;
    private BarChart barChart;
    private BarChart multiBarChart;
    private ActionBarEx actionBar;
    private SuperTextView selectTimeView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Four colours, one per stacked segment of a single-chart bar; the stack segments take these
     * colours in order.
     */
    int[] colors;
    /**
     * Six colours for the six payment-channel segments of the first grouped data set, in the same
     * order as the values built in showChartData.
     */
    int[] multiColors;
    private View selectTimeLayout;
    private TimePickerView timePicker;
    /**
     * Month in yyyy-MM form. It is set in initData and changed on each picker selection, then sent
     * to the presenter and to the order-list screen.
     */
    private String currentDate = "";
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM");
    /**
     * Same month formatted for the on-screen label, e.g. a year followed by 年 and a zero-padded
     * month followed by 月.
     */
    private SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月");
    private ImageView eyeIcon;
    private View eyeButton;
    /**
     * Starts true, so both totals are masked on first display until the eye button is tapped.
     */
    boolean hidden = true;

    @Override
    public IncomeChartPresenter newP() {
        return new IncomeChartPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_income_chart;
    }

    @Override
    public void bindUI(View rootView) {
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        totalTradeMoney = rootView.findViewById(R.id.total_trade_money);
        totalReceiverMoney = rootView.findViewById(R.id.total_receiver_money);
        actionBar = rootView.findViewById(R.id.action_bar);
        barChart = rootView.findViewById(R.id.bar_chart);
        multiBarChart = rootView.findViewById(R.id.bar_chart_multi);
        selectTimeView = rootView.findViewById(R.id.stv_sel_time);
        eyeIcon = rootView.findViewById(R.id.iv_eye);
        selectTimeLayout = rootView.findViewById(R.id.ll_select_time);
        eyeButton = rootView.findViewById(R.id.iv_eye);
        // Tapping the time row opens the picker built in initData; it must not be tapped before
        // initData has run, since timePicker is null until then.
        selectTimeLayout.setOnClickListener(
             view -> showPicker()
        );
        eyeButton.setOnClickListener(
                view -> onClick(view)
        );
    }

    /**
     * The pull-to-refresh indicator is stopped whenever the base class dismisses its loading
     * dialog, so any load that ends in a dismiss also ends the refresh.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView title = actionBar.findViewById(R.id.tv_title);
        title.setText("收益");
        actionBar.findViewById(R.id.iv_order_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the month currently shown so the detail screen opens on the same month.
                ActivityJumper.newIntent(getActivity()).putString("currentDate", currentDate).to(TranDetailAct.class).launch();
            }
        });
        actionBar.findViewById(R.id.iv_order_tixian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumper.newIntent(getActivity()).to(WithdrawIncomeActivity.class).launch();
            }
        });
        colors = new int[]{
                getColorRes(R.color.mainColor), getColorRes(R.color.chartColorOr),
                getColorRes(R.color.chartColorCardJ), getColorRes(R.color.chartColorYLD),
        };
        multiColors = new int[]{
                getColorRes(R.color.chartColorWX), getColorRes(R.color.chartColorAli),
                getColorRes(R.color.chartColorCardJ), getColorRes(R.color.chartColorCardD),
                getColorRes(R.color.chartColorYLJ), getColorRes(R.color.chartColorYLD),
        };

        // The masked state is applied before any amount arrives, so values set later by
        // showChartData appear masked too.
        totalTradeMoney.setHide(hidden);
        totalReceiverMoney.setHide(hidden);
        setupRefresh();
        setupBarChart(barChart);
        setupMultiBarChart(multiBarChart);
        // The picker is built before the first load so that the time row already works when the
        // first response comes back.
        showDatePicker();
        // Both strings are formatted from the same clock moment pattern, giving the request value
        // and the label for the current month.
        currentDate = TimeUtils.date2String(Calendar.getInstance().getTime(), dateFormat);
        String chineseDate = TimeUtils.date2String(Calendar.getInstance().getTime(), chineseDateFormat);
        selectTimeView.setText(chineseDate);
        getP().loadIncomeCount(currentDate);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Status bar styling is applied before the base class handles the created view.
        StatusBarHelper.applyStatusBar(getActivity(), true, android.R.color.transparent);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 切换金额的显示与隐藏
     */
    private void onClick(View v) {
        hidden = !hidden;
        totalTradeMoney.setHide(hidden);
        totalReceiverMoney.setHide(hidden);

        if (hidden) {
            eyeIcon.setImageResource(R.mipmap.icon_eye_close_green);
        } else {
            eyeIcon.setImageResource(R.mipmap.icon_eye_green);
        }
    }

    private int getColorRes(int colorId) {
        return getResources().getColor(colorId);
    }

    /**
     * Applies the style shared by the single chart: no right axis, legend, description or border,
     * a left axis floored at 0, x labels at the bottom, and dragging without scaling. The x
     * granularity of 1 keeps one label per whole day, and the bar marker is tied to the chart so
     * it stays inside its bounds.
     */
    private void setupBarChart(BarChart barChart) {
        barChart.setDrawGridBackground(false); // 不绘制网格背景
        barChart.getDescription().setEnabled(false);
        barChart.setDrawBorders(false); // 不绘制边界
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setDrawGridLines(true);
        barChart.getAxisLeft().setTextSize(10f);
        barChart.getXAxis().setDrawAxisLine(true);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setTextSize(10f);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.setTouchEnabled(true); // 设置是否可以触摸
        barChart.setDragEnabled(true);// 是否可以拖拽
        barChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, setScaleXEnabled，setScaleYEnabled methods
        barChart.setPinchZoom(true);
        barChart.getLegend().setEnabled(false); // 不显示表格颜色说明
        barChart.getAxisLeft().setAxisMinimum(0f); // 设置Y轴最小值定0


        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);

        MarkerViewBar markerView = new MarkerViewBar(getActivity());
        markerView.setChartView(barChart); // For bounds control
        barChart.setMarker(markerView);
    }

    /**
     * Same style as setupBarChart, plus labels centred under each bar group and a formatter that
     * cuts each label value to an integer. With groups laid out from x = 1 in updateMultiBarChart,
     * a centre at 1.5 prints as 1, at 2.5 as 2, and so on.
     */
    private void setupMultiBarChart(BarChart barChart) {
        barChart.setDrawGridBackground(false); // 不绘制网格背景
        barChart.getDescription().setEnabled(false);
        barChart.setDrawBorders(false); // 不绘制边界
        barChart.getAxisRight().setEnabled(false);
        barChart.getAxisLeft().setDrawAxisLine(false);
        barChart.getAxisLeft().setDrawGridLines(true);
        barChart.getAxisLeft().setTextSize(10f);
        barChart.getXAxis().setDrawAxisLine(true);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getXAxis().setTextSize(10f);
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        barChart.setTouchEnabled(true); // 设置是否可以触摸
        barChart.setDragEnabled(true);// 是否可以拖拽
        barChart.setScaleEnabled(false);// 是否可以缩放 x和y轴, setScaleXEnabled，setScaleYEnabled methods
        barChart.setPinchZoom(true);
        barChart.getLegend().setEnabled(false); // 不显示表格颜色说明
        barChart.getAxisLeft().setAxisMinimum(0f); // 设置Y轴最小值定0
        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        MarkerViewMultiBar markerView = new MarkerViewMultiBar(barChart, getActivity(),
                R.layout.custom_multi_marker_view);
        markerView.setChartView(barChart); // For bounds control
        barChart.setMarker(markerView);
    }

    /**
     * Builds a picker that shows only year and month, opens on the current month and allows months
     * from the year 2000 up to now.
     */
    private void showDatePicker() {
        //结束时间
        Calendar endTime = Calendar.getInstance();

        //可选范围从2000年开始
        Calendar rangeStartTime = Calendar.getInstance();
        // Only the year is changed, so the earliest allowed point keeps today's month and day
        // within that year.
        rangeStartTime.set(Calendar.YEAR, 2000);

        timePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View rootView) {
                // A selection updates the request month and the label together, then reloads. The
                // charts change only when the presenter returns data.
                currentDate = TimeUtils.date2String(date, dateFormat);
                String chineseDate = TimeUtils.date2String(date, chineseDateFormat);
                LogUtils.iTag("date", chineseDate);
                selectTimeView.setText(chineseDate);
                getP().loadIncomeCount(currentDate);
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("请选择日期")
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setDate(endTime)
                .setRangDate(rangeStartTime, endTime)
                .build();
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().loadIncomeCount(currentDate);
            }
        });
    }

    private void showPicker() {
        timePicker.show();
    }

    /**
     * Sets up the x axis from 0.5 to n + 0.5 for n entries, so bars placed at x = 1 to n sit
     * centred with half a unit of margin. For example, 3 entries give an axis from 0.5 to 3.5. At
     * most 8 bars fit on one screen, and the rest are reached by dragging.
     */
    private void updateBarChart(ArrayList<BarEntry> values) {
        barChart.getXAxis().setAxisMinimum(0.5f);
        barChart.getXAxis().setAxisMaximum(values.size() + 0.5f);
        barChart.setVisibleXRangeMaximum(8); //  x轴一屏只能展示8个条目

        // Once a data set exists, only its values are replaced, so the colours and options set on
        // first creation are kept. notifyDataChanged recomputes the data bounds before the chart
        // recalculates.
        if (barChart.getData() != null &&
                ((BarData) barChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
            set1.setValues(values);
            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            // On the first call, a single stacked data set is created. Each segment of a bar takes
            // the next entry of colors, and value labels are turned off.
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColors(colors);
            set1.setStackLabels(new String[]{"Births", "Divorces", "Marriages"});

            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextColor(Color.WHITE);
            set1.setDrawValues(false);
            barChart.setData(data);
            barChart.setFitBars(true);
        }
        barChart.invalidate();
        barChart.animateXY(2000, 2000);
        // With fewer than 8 entries, the view is reset to show the whole axis rather than keep an
        // earlier drag position.
        if (values.size() < 8) {
            barChart.fitScreen();
        }
    }

    /**
     * Lays out two data sets side by side per day: stacked channel amounts and one gray bar.
     * values and values2 must hold the same number of entries, since groupBars pairs them by
     * position. The axis runs from 1 to n + 1, so n groups fill it exactly.
     */
    private void updateMultiBarChart(ArrayList<BarEntry> values, ArrayList<BarEntry> values2) {
        multiBarChart.getXAxis().setAxisMinimum(1f);
        multiBarChart.getXAxis().setAxisMaximum(values.size() + 1);
        multiBarChart.setVisibleXRangeMaximum(8); //  x轴一屏只能展示8个条目

        if (multiBarChart.getData() != null &&
                ((BarData) multiBarChart.getData()).getDataSetCount() > 0) {
            // Index 1 exists here because the first call always creates both sets together.
            BarDataSet set1 = (BarDataSet) ((BarData) multiBarChart.getData()).getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) ((BarData) multiBarChart.getData()).getDataSetByIndex(1);
            set1.setValues(values);
            set2.setValues(values2);
            ((BarData) multiBarChart.getData()).notifyDataChanged();
            multiBarChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "");
            set1.setDrawIcons(false);
            set1.setColors(multiColors);

            BarDataSet set2 = new BarDataSet(values2, "");
            set2.setDrawIcons(false);
            set2.setColors(getColorRes(R.color.chartColorGray));

            BarData data = new BarData(set1, set2);
            data.setValueTextColor(Color.WHITE);
            set1.setDrawValues(false);
            set2.setDrawValues(false);
            multiBarChart.setData(data);
        }
        // Width and grouping are set on both branches because groupBars rewrites each entry's x.
        // Bar width 0.46 and bar space 0 for two sets plus group space 0.08 give 2 × 0.46 + 0.08 =
        // 1.0, so group i covers x from 1 + i to 2 + i.
        multiBarChart.getBarData().setBarWidth(0.46f);
        multiBarChart.groupBars(1f, 0.08f, 0f);
        multiBarChart.invalidate();
        multiBarChart.animateXY(2000, 2000);
        if (values.size() < 8) {
            multiBarChart.fitScreen();
        }
    }

    /**
     * Shows both totals, then builds three entry lists in one pass over the map, in its key
     * iteration order. The lists are a four-part profit stack, a six-part channel stack and a
     * single value per day. Any value that Float.parseFloat cannot read throws and stops the
     * update before either chart is redrawn.
     */
    public void showChartData(IncomeChartBean incomeCount, Map<String, IncomeChartBean.IncomeChartItemBean> dataList) {
        totalTradeMoney.setText(AmountFormatter.formatAmount(incomeCount.getAllAmount()));
        totalReceiverMoney.setText(AmountFormatter.formatAmount(incomeCount.getAllProfit()));
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<BarEntry> multibarEntries = new ArrayList<>();
        ArrayList<BarEntry> multibarEntries2 = new ArrayList<>();

        for (String key : dataList.keySet()) {
            // Characters 6 and 7 of the key are the x position. For example, a key ending in 09
            // becomes x = 9, which places the bar at that day on the single chart.
            String dayOut = key.substring(6, 8);
            IncomeChartBean.IncomeChartItemBean chartItemBean = dataList.get(key);
            String zsProfit = chartItemBean.getZsP();
            String fzsProfit = chartItemBean.getFzsP();
            String signProfit = chartItemBean.getJhP();
            String hzProfit = chartItemBean.getCoP();
            // The raw strings travel with each entry as its data object, next to the parsed floats
            // that set the segment heights.
            String[] rangeStrings = {zsProfit, fzsProfit, signProfit, hzProfit};
            BarEntry barItem = new BarEntry(Float.parseFloat(dayOut),
                    new float[]{Float.parseFloat(zsProfit), Float.parseFloat(fzsProfit),
                            Float.parseFloat(signProfit), Float.parseFloat(hzProfit)}, rangeStrings);
            barEntries.add(barItem);


            String wx = chartItemBean.getWx();
            String ali = chartItemBean.getZfb();
            String daCard = chartItemBean.getScj();
            String xiaoCard = chartItemBean.getScd();
            String byOut = chartItemBean.getYlj();
            String byOutCard = chartItemBean.getYld();

            String fzs = chartItemBean.getFzs();

            String[] rangeStrings1 = {wx, ali, daCard, xiaoCard, byOut, byOutCard};
            BarEntry multibarItem = new BarEntry(Float.parseFloat(dayOut),
                    new float[]{Float.parseFloat(wx), Float.parseFloat(ali), Float.parseFloat(daCard),
                            Float.parseFloat(xiaoCard), Float.parseFloat(byOut), Float.parseFloat(byOutCard)}, rangeStrings1);
            multibarEntries.add(multibarItem);

            // The second grouped set holds one plain bar per day from the fzs value, with the raw
            // string attached as its data.
            BarEntry multibar2Item = new BarEntry(Float.parseFloat(dayOut),
                    Float.parseFloat(fzs), fzs);
            multibarEntries2.add(multibar2Item);
        }
        updateBarChart(barEntries);
        updateMultiBarChart(multibarEntries, multibarEntries2);
    }
}
