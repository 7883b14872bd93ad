/*
 * Shows a paged list of rewards for one reward type and month, with a header of totals. initData
 * reads awardTitle and awardType from the intent and defaults the month to the current one. It
 * then builds the month picker, the calendar icon in the action bar and the header view. loadData
 * requests the header counts only on a first load or refresh, and requests the page every time.
 * The presenter's results arrive through addPageData and updateCountHeader. Types 1, 2 and 8 use
 * the device adapter, and tapping one of their rows opens the reward detail.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.home.AwardDetailAct;
import com.taldalix.taldalix_agent.adapter.AwardDeviceAdapter;
import com.taldalix.taldalix_agent.adapter.AwardMerchantAdapter;
import com.taldalix.taldalix_agent.model.AwardListBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;
import com.taldalix.taldalix_agent.v2.presenter.AwardListPresenter;

import java.util.Calendar;
import java.util.Date;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import per.goweii.actionbarex.listener.OnRightImageClickListener;

//奖励列表，可按月份筛选
public class ActAwardList extends BaseRefreshActivity<AwardListPresenter> {
    /**
     * Ids 1, 2 and 8 form the device group in createAdapter, updateCountHeader and the item-click
     * handler. Any other awardType is treated as a merchant reward, and its rows do nothing when
     * tapped.
     */
    public static int TYPE_DEVICE_A = 1;
    public static int TYPE_DEVICE_B = 2;
    public static int TYPE_DEVICE_C = 8;

    /**
     * Month filter sent with every request, formatted with monthPattern as a four-digit year, a
     * dash and a two-digit month.
     */
    private String selectedMonth;
    private String awardTitle;
    private int awardType;

    private TextView headTimeView;
    private TextView headNumView;

    String monthPattern = "yyyy-MM";

    @Override
    public AwardListPresenter newP() {
        return new AwardListPresenter();
    }

    /**
     * A fresh load clears the old rows before adding the page, so a refresh replaces the list. A
     * load-more appends. The total is passed to showNoMoreFooter.
     */
    public void addPageData(ListPageBeanV2 pageBeanV2) {
        if(!isLoadingMore){
            adapter.getData().clear();
        }
        adapter.addData(pageBeanV2.getRows());
        showNoMoreFooter(pageBeanV2.getTotal());
    }

    /**
     * Device and merchant types produce the same text. Only user level 1 adds the reward amount.
     * Example: level 1 with 3 merchants, 5 rewards and amount 120 gives "共3个商户 5笔奖励 120元". Other
     * levels give "共3个商户 5笔奖励".
     */
    public void updateCountHeader(AwardListBean.CountBean countBean) {
        if (awardType == ActAwardList.TYPE_DEVICE_A
                || awardType == ActAwardList.TYPE_DEVICE_B
                || awardType == ActAwardList.TYPE_DEVICE_C) {
            //设备的文案
            if (UserSession.getUser().getLevel() == 1) {//超管显示奖励总金额
                headNumView.setText(String.format("共%d个商户 %d笔奖励 %d元",
                        countBean.getMerchantCount(), countBean.getRewardCount(), countBean.getRewardAmount()));
            } else {//非超管则不显示奖励总金额
                headNumView.setText(String.format("共%d个商户 %d笔奖励",
                        countBean.getMerchantCount(), countBean.getRewardCount()));
            }
        } else {
            //商户的文案
            if (UserSession.getUser().getLevel() == 1) {//超管显示奖励总金额
                headNumView.setText(String.format("共%d个商户 %d笔奖励 %d元",
                        countBean.getMerchantCount(), countBean.getRewardCount(), countBean.getRewardAmount()));
            } else {//非超管则不显示奖励总金额
                headNumView.setText(String.format("共%d个商户 %d笔奖励",
                        countBean.getMerchantCount(), countBean.getRewardCount()));
            }
        }
    }

    /**
     * Built once in initData by showMonthPicker and shown by the calendar icon.
     */
    TimePickerView timePicker;
    /**
     * Only the year and month columns are shown. The range starts at month index 0 (January) of a
     * fixed year and ends at the first day of the current month, which is also the default choice.
     */
    private void showMonthPicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(
                endDate.get(Calendar.YEAR),
                endDate.get(Calendar.MONTH),
                1);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick updates the query month and the header label (for example "3月").
                // autoRefresh then reloads from the first page, which also refetches the counts.
                selectedMonth = DateUtils.format2(date, monthPattern);
                String timeStr = DateUtils.format2(date, "M")+"月";
                headTimeView.setText(timeStr);
                refreshLayout.autoRefresh();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("请选择日期")
                .setSubmitColor(getResources().getColor(R.color.mainColor))
                .setCancelColor(getResources().getColor(R.color.mainColor))
                .setRangeDate(startDate, endDate)
                .setDate(endDate)
                .build();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        awardTitle = getIntent().getStringExtra("awardTitle");
        awardType = getIntent().getIntExtra("awardType", 0);
        // Set before super.initData so a first load started by the base class already has a month.
        // The header label below shows the same current month.
        selectedMonth = DateUtils.format2(new Date(), monthPattern);

        super.initData(savedInstanceState);

        // The picker must exist before the calendar icon can be tapped, because the click handler
        // calls timePicker.show() without a null check.
        showMonthPicker();

        actionBar.getTitleTextView().setText(awardTitle);
        actionBar.getRightImageView().setImageResource(R.mipmap.icon_calendar_black);
        actionBar.getRightImageView().setVisibility(View.VISIBLE);
        actionBar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {
                timePicker.show();
            }
        });

        // headTimeView and headNumView are assigned here. updateCountHeader writes to headNumView,
        // so it depends on this header having been inflated.
        View headerView = LayoutInflater.from(this).inflate(R.layout.award_list_head, null);
        headTimeView = headerView.findViewById(R.id.tv_head_time);
        headNumView = headerView.findViewById(R.id.tv_head_num);
        String timeStr = DateUtils.format2(new Date(), "M")+"月";
        headTimeView.setText(timeStr);
        adapter.addHeaderView(headerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //显示设备奖励的详情
                if (awardType == ActAwardList.TYPE_DEVICE_A
                        || awardType == ActAwardList.TYPE_DEVICE_B
                        || awardType == ActAwardList.TYPE_DEVICE_C) {
                    AwardListBean.RowsBean awardRows = (AwardListBean.RowsBean) ActAwardList.this.adapter.getItem(position);
                    // The reward type is stamped on the row before it is parcelled, so
                    // AwardDetailAct receives it with the device info.
                    awardRows.setRewardType(awardType);

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("device_info", awardRows);
                    ActivityUtils.startActivity(bundle,  AwardDetailAct.class);
                }
            }
        });
    }

    @Override
    public void loadData() {
        //只有第一页或下拉刷新才更新头部数据
        if(!isLoadingMore){
            getP().loadRewardCount(selectedMonth, awardType);
        }
        //加载下一页、下拉刷新都要更新数据
        getP().loadRewardList(pageIndex, pageSize, selectedMonth, awardType);
    }

    /**
     * Chooses the row layout from awardType, which initData reads from the intent before
     * super.initData runs.
     */
    @Override
    public BaseQuickAdapter createAdapter() {
        if (awardType == ActAwardList.TYPE_DEVICE_A
                || awardType == ActAwardList.TYPE_DEVICE_B
                || awardType == ActAwardList.TYPE_DEVICE_C) {
            return new AwardDeviceAdapter();
        } else {
            return new AwardMerchantAdapter();
        }
    }
}
