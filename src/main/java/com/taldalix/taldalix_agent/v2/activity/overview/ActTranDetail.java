/*
 * Shows a paged list of per-merchant order totals for a date range, under a header with the
 * overall order count and amount. initData picks the range from the intent: a whole month when a
 * yyyy-MM "currentDate" extra is present, otherwise just today. It then builds the header, the
 * date filter popup, the action bar and the list. loadData asks OrderStatisticsPresenter for a
 * page, and showMerInvoke receives the result. Picking a range in the popup overwrites the shared
 * startDate and endDate and starts a refresh, and tapping a row opens ActMerOrderList for that
 * merchant over the same range.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.modelv2.AgentTodayOrderEntity;
import com.taldalix.taldalix_agent.modelv2.MerInvokeEntity;
import com.taldalix.taldalix_agent.modelv2.MerOrderEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.v2.adapter.AgentMerOrderAdapter;
import com.taldalix.taldalix_agent.v2.presenter.AgentOrderView;
import com.taldalix.taldalix_agent.v2.presenter.OrderStatisticsPresenter;
import com.taldalix.taldalix_agent.view.DateRangePopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

import razerdp.basepopup.BasePopupWindow;

public class ActTranDetail extends BaseRefreshActivity<OrderStatisticsPresenter> implements
        AgentOrderView {

    /**
     * Looked up in bindUI from R.id.action_bar. Its left icon switches to a close icon while the
     * date popup is open and back to the back icon when it closes.
     */
    private SimpleActionBar actionBar4;
    private DateRangePopup datePopup;
    TextView tvShopMoney, tvShopTime;
    /**
     * Range bounds as yyyy-MM-dd strings. They are read by the header label, by each load request
     * and by the row click extras, and they are replaced when the popup reports a new range.
     */
    private String startDate;
    private String endDate;
    /**
     * Value of the BUNDLE_KEY1 intent extra, passed on unchanged to the presenter and to
     * ActMerOrderList. It becomes null if the extra is absent.
     */
    String  bundleKey1 = "";

    /**
     * Builds the header's range label. It returns the start date with a today marker when both
     * bounds equal today's date in the same yyyy-MM-dd pattern, and otherwise joins start and end
     * with 至. The test compares exact strings, so bounds written in another pattern never get the
     * marker.
     */
    private String formatDateRange(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = TimeUtils.date2String(Calendar.getInstance().getTime(), sdf);

        if (today.equals(start) && today.equals(end)) {
            return start + "(今天)";
        }
        return start + "至" + end;
    }

    private void initHeader() {
        // The time label is filled from the dates that initData has already set, which is why the
        // dates must be assigned before this runs.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_tran_header, null);
        tvShopMoney = header.findViewById(R.id.tv_shop_money);
        tvShopTime = header.findViewById(R.id.tv_shop_time);
        tvShopTime.setText(formatDateRange(startDate, endDate));

        setHeaderView(header);
    }

    private void initList() {
        DividerItemDecoration divide = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divide.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
        contentList.addItemDecoration(divide);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter is shadowed, so the activity's own adapter is
                // read explicitly. createAdapter makes it an AgentMerOrderAdapter, whose items are
                // MerOrderEntity.
                MerOrderEntity item = (MerOrderEntity) ActTranDetail.this.adapter.getData().get(position);

                // Sends the merchant id together with the current range and bundleKey1, so the
                // next screen lists this merchant's orders over the same dates.
                ActivityJumper.from(ActTranDetail.this).to(ActMerOrderList.class).putString("merchantId",
                        item.getMerchantId()).putString("BUNDLE_KEY1", startDate).putString("BUNDLE_KEY2",
                        endDate).putString("BUNDLE_KEY3", bundleKey1).launch();
            }
        });
    }

    private void initDatePopup() {
        Calendar calendar = Calendar.getInstance();
        datePopup = new DateRangePopup(this, calendar);
        datePopup.setWidth(ScreenUtils.getScreenWidth());
        datePopup.setPopupGravity(Gravity.BOTTOM);
        datePopup.setAlignBackground(true);
        // Puts the back icon back whenever the popup closes, undoing the close icon set when it
        // was opened.
        datePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionBar4.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        datePopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                // Stores the chosen bounds before the refresh so that the next load request uses
                // the new range.
                startDate = start;
                endDate = end;

                tvShopTime.setText(formatDateRange(startDate, endDate));
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initActionBar() {
        actionBar4.getTitleTextView().setText("直属商户交易");
        actionBar4.getRightTextView().setText("筛选");
        actionBar4.getRightTextView().setVisibility(View.VISIBLE);

        // Toggles the filter popup. Opening swaps the left icon to a close icon, and closing
        // leaves the dismiss listener to restore the back icon.
        actionBar4.setOnRightTextClickListener(() -> {
            boolean currentShowing = datePopup.isShowing();
            if (!currentShowing) {
                actionBar4.getLeftImageView().setImageResource(R.mipmap.icon_closed);
                datePopup.showPopupWindow(actionBar4);
            } else {
                datePopup.dismiss();
            }
        });
    }

    @Override
    public OrderStatisticsPresenter newP() {
        return new OrderStatisticsPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        actionBar4 = rootView.findViewById(R.id.action_bar);
    }

    @Override
    public void showMerInvoke(MerInvokeEntity entity) {
        // The header shows the overall order count and amount for the whole range. The amount is
        // turned into a string before AmountFormatter formats it.
        tvShopMoney.setText(String.format("共%s笔 %s元", entity.getTotal().getTotalOrderCount(),
                AmountFormatter.format("" + entity.getTotal().getTotalOrderAmount())));
        // A first-page load replaces the rows, while a paging load appends them after the existing
        // ones.
        if (!isLoadingMore) {
            adapter.setNewData(entity.getPageData().getRows());
        } else {
            adapter.addData(entity.getPageData().getRows());
        }

        // The total row count from the page data decides whether the no-more footer appears.
        showNoMoreFooter(entity.getPageData().getTotal());
    }

    @Override
    public void showTodayOrder(AgentTodayOrderEntity entity) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundleKey1 = getIntent().getStringExtra("BUNDLE_KEY1");

        String currentDate = getIntent().getStringExtra("currentDate");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(currentDate)) {
            // range covers the whole given month, first to last day
            SimpleDateFormat sdf_m = new SimpleDateFormat("yyyy-MM");
            // currentDate is parsed with a yyyy-MM pattern. After setting the day to 1,
            // getActualMaximum gives the month's last day: a 30-day month runs from day 01 to day
            // 30, and a non-leap February ends on day 28.
            Date d = TimeUtils.string2Date(currentDate, sdf_m);

            Calendar calendar = Calendar.getInstance();
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDate1 = calendar.get(Calendar.DATE);

            calendar.setTime(d);
            int month = calendar.get(Calendar.MONTH);

            calendar.set(Calendar.DATE, 1);
            startDate = TimeUtils.date2String(calendar.getTime(), sdf);
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
            endDate = TimeUtils.date2String(calendar.getTime(), sdf);
        } else {
            // With no month given, both bounds are today.
            startDate = endDate = TimeUtils.date2String(Calendar.getInstance().getTime(), sdf);
        }

        // The dates are assigned before the init helpers below because initHeader formats them
        // into the label.
        super.initData(savedInstanceState);

        initHeader();
        initDatePopup();
        initActionBar();
        initList();
    }

    @Override
    public void loadData() {
        // A fresh load, as opposed to paging, empties the list first, so rows from the previous
        // range do not stay on screen while the request runs.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        // Requests page pageIndex with 10 rows per page for bundleKey1 and the current range.
        getP().loadMerOrderStatistics(bundleKey1, startDate, endDate, pageIndex, 10);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new AgentMerOrderAdapter();
    }
}
