/*
 * Shows one month's reward records for a single reward type as a paged list, under a header that
 * holds the month and totals. initData takes the title and type from the intent and sets queryDate
 * to the current month before calling super.initData, then builds the month picker, the action bar
 * and the header. loadData sends the page, queryDate and type to the presenter, and showSummary
 * puts a loaded page and its counts on screen. Choosing a month replaces queryDate and refreshes
 * the list. Types 1, 2 and 8 use the device adapter and open a detail screen on tap, while every
 * other type uses the merchant adapter and ignores taps.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.AwardDeviceAdapter;
import com.taldalix.taldalix_agent.adapter.AwardMerchantAdapter;
import com.taldalix.taldalix_agent.model.AwardListBean;
import com.taldalix.taldalix_agent.persenter.AwardListPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.util.Calendar;
import java.util.Date;

import per.goweii.actionbarex.listener.OnRightImageClickListener;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

/**
 * @description: 激励列表
 */
public class AwardListActivity extends BaseRefreshActivity<AwardListPresenter> {

    /**
     * Type codes compared with the intent's awardType. These three decide both the adapter class
     * and whether a row can be tapped.
     */
    public static int TYPE_DEVICE = 1;
    public static int TYPE_DEVICE_SHARE = 2;
    public static int TYPE_DEVICE_LEASE = 8;

    /**
     * Format of queryDate as sent to the presenter: a four-digit year and a two-digit month, with
     * no day.
     */
    String datePattern = "yyyy-MM";
    TimePickerView timePicker;

    private String title;
    private int type; //激励类型，传到presenter获取数据
    /**
     * Starts as the current month and changes only when a month is picked in the picker.
     */
    private String queryDate;//查询的时间（无特殊选择，默认为当前时间）

    private TextView monthView;//月份汇总
    private TextView summaryView;//详细汇总

    @Override
    public AwardListPresenter newP() {
        return new AwardListPresenter();
    }

    /**
     * Builds a year-and-month picker that runs from January 2019 (Calendar months count from 0) to
     * the current month. The current month is also the picker's starting selection.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // The day is set to 1 so the upper bound is the start of the current month, which fits a
        // picker that shows only months.
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), 1); //当前月

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // queryDate is set before autoRefresh so the reload asks for the new month. The
                // header uses pattern "M", so March shows as "3月" with no leading zero.
                queryDate = DateUtils.format2(date, datePattern);
                String month = DateUtils.format2(date, "M") + "月";
                monthView.setText(month);
                refreshLayout.autoRefresh();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示 年月
                .setTitleText("请选择日期")// 标题文字
                .setSubmitColor(getResources().getColor(R.color.mainColor))// 确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.mainColor))// 取消按钮文字颜色
                .setRangeDate(startDate, endDate)
                .setDate(endDate)
                .build();
    }

    /**
     * On a refresh (not a load-more) the old rows are cleared first, so the new page replaces the
     * list. On a load-more the page is added to the end. Level-1 users also see the reward amount.
     * For 3 merchants, 5 rewards and 120, the text reads "共3个商户 5笔奖励 120元", and other levels see
     * only "共3个商户 5笔奖励".
     */
    public void showSummary(AwardListBean bean) {
        if (!isLoadingMore) {
            adapter.getData().clear();
        }
        adapter.addData(bean.getRows());
        if (type == TYPE_DEVICE || type == TYPE_DEVICE_SHARE || type == TYPE_DEVICE_LEASE) {
            if (UserSession.getUser().getLevel() == 1) {
                summaryView.setText(String.format("共%d个商户 %d笔奖励 %d元",
                        bean.getCount().getMerchantCount(),
                        bean.getCount().getRewardCount(),
                        bean.getCount().getRewardAmount()));
            } else {
                summaryView.setText(String.format("共%d个商户 %d笔奖励",
                        bean.getCount().getMerchantCount(),
                        bean.getCount().getRewardCount()));
            }
        } else {
            if (UserSession.getUser().getLevel() == 1) {
                summaryView.setText(String.format("共%d个商户 %d笔奖励 %d元",
                        bean.getCount().getMerchantCount(),
                        bean.getCount().getRewardCount(),
                        bean.getCount().getRewardAmount()));
            } else {
                summaryView.setText(String.format("共%d个商户 %d笔奖励",
                        bean.getCount().getMerchantCount(),
                        bean.getCount().getRewardCount()));
            }
        }
        // Hands the base class the total reward count, not the size of this page, for its footer
        // handling.
        showNoMoreFooter(bean.getCount().getRewardCount());
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing awardType gives 0, which is not a device type, so the merchant adapter is
        // used.
        title = getIntent().getStringExtra("awardTitle");
        type = getIntent().getIntExtra("awardType", 0);
        queryDate = DateUtils.format2(new Date(), datePattern);
        // type and queryDate are set before this call, so createAdapter and any first load see
        // them. The adapter used below comes from the base class once this returns.
        super.initData(savedInstanceState);

        // The picker's callback writes to monthView, which is set further down. This is fine only
        // because the callback runs after the user acts.
        initTimePicker();

        actionBar.getTitleTextView().setText(title);
        actionBar.getRightImageView().setImageResource(R.mipmap.icon_calendar_black);
        actionBar.getRightImageView().setVisibility(View.VISIBLE);
        actionBar.setOnRightImageClickListener(new OnRightImageClickListener() {
            @Override
            public void onClick() {
                timePicker.show();
            }
        });

        //头部=====
        View page_head = LayoutInflater.from(this).inflate(R.layout.award_list_head, null);
        // These header views are the targets that the picker callback and showSummary update.
        monthView = page_head.findViewById(R.id.tv_head_time);
        summaryView = page_head.findViewById(R.id.tv_head_num);

        // Starts on the current month to match the default queryDate.
        String date = DateUtils.format2(new Date(), "M") + "月";
        monthView.setText(date);
        adapter.addHeaderView(page_head);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == TYPE_DEVICE || type == TYPE_DEVICE_SHARE || type == TYPE_DEVICE_LEASE) {
                    AwardListBean.RowsBean deviceInfo = (AwardListBean.RowsBean) AwardListActivity.this.adapter.getItem(position);
                    // Stores the list's reward type on the row before it is parceled, so the
                    // detail screen gets it together with the row.
                    deviceInfo.setRewardType(type);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("device_info", deviceInfo);
                    ActivityUtils.startActivity(bundle, AwardDetailAct.class);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // pageIndex and pageSize belong to the base refresh activity, and queryDate and type come
        // from this screen.
        getP().loadAwardList(pageIndex, pageSize, queryDate, type);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Reads type, which initData has set before the base class asks for an adapter.
        if (type == TYPE_DEVICE || type == TYPE_DEVICE_SHARE || type == TYPE_DEVICE_LEASE) {
            return new AwardDeviceAdapter();
        } else
            return new AwardMerchantAdapter();
    }


}
