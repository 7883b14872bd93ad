/*
 * Lists withdrawal records for a date range, today by default, under a header that shows the
 * record count and total amount. The action bar's right text opens a bottom DateRangePopup; a
 * chosen range is stored, written into the header and followed by a refresh. loadData passes the
 * range and the inherited pageIndex to the presenter. showIncome appends each returned page and
 * sets the header and the no-more footer.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.adapter.WithdrawIncomeAdapter;
import com.taldalix.taldalix_agent.model.WithdrawIncomeBean;
import com.taldalix.taldalix_agent.persenter.WithdrawIncomePresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.view.DateRangePopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class WithdrawIncomeActivity extends BaseRefreshActivity<WithdrawIncomePresenter> {
    private TextView timeView;
    private TextView totalAmountView;
    private LinearLayout contentLayout;

    /**
     * Only when both ends equal today's yyyy-MM-dd string does the label become a single date with
     * a today suffix; a one-day range on another day still shows that date twice, joined by 至.
     */
    private String formatDateRange(String originStart, String originEnd) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = TimeUtils.date2String(Calendar.getInstance().getTime(), formatter);
        return currentDate.equals(originStart) && currentDate.equals(originEnd) ? originStart + "(今天)" : originStart + "至" + originEnd;
    }

    private void initHeader() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_tran_header, null);
        // contentLayout wraps the summary row, and showIncome switches its visibility by the order
        // count.
        contentLayout = view.findViewById(R.id.ll_content);
        totalAmountView = view.findViewById(R.id.tv_shop_money);
        timeView = view.findViewById(R.id.tv_shop_time);
        timeView.setText(formatDateRange(startDate, endDate));
        setHeaderView(view);
    }

    private String startDate;
    private String endDate;

    private DateRangePopup filterPopup;

    private void initFilterPopup() {
        filterPopup = new DateRangePopup(this);
        filterPopup.setWidth(ScreenUtils.getScreenWidth());
        filterPopup.setPopupGravity(Gravity.BOTTOM);
        filterPopup.setAlignBackground(true);
        // The back icon is restored on every dismissal, undoing the close icon set when the popup
        // opens.
        filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        filterPopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                // The range is stored before autoRefresh, so a load started by it uses the new
                // dates.
                startDate = start;
                endDate = end;
                timeView.setText(formatDateRange(startDate, endDate));
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initActionBar() {
        actionBar.getTitleTextView().setText("提现记录");
        actionBar.getRightTextView().setText("筛选");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);
        actionBar.setOnRightTextClickListener(() -> {
            // Tapping the right text while the popup is showing closes it instead of reopening it.
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
                return;
            }
            actionBar.getLeftImageView().setImageResource(R.mipmap.icon_closed);
            filterPopup.showPopupWindow(actionBar);
        });
    }

    @Override
    public WithdrawIncomePresenter newP() {
        return new WithdrawIncomePresenter();
    }

    public void showIncome(WithdrawIncomeBean data) {
        adapter.addData(data.getTotalList());
        // The summary row is made visible only for a non-zero order count. With zero orders it
        // is hidden.
        if (data.getOrderCount() != 0) {
            contentLayout.setVisibility(View.VISIBLE);
            // allAmount is turned into a string by concatenation before formatting, while the
            // count is inserted as is.
            totalAmountView.setText(String.format("共%s笔 %s元", data.getOrderCount(), AmountFormatter.format("" + data.getAllAmount())));
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        // getTotalCount, not the size of this page, is passed to decide whether the no-more footer
        // shows.
        showNoMoreFooter(data.getTotalCount());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both ends start as today, so the first load covers one day and the header shows the
        // today form; they are set before initHeader reads them and before any load super.initData
        // may start.
        endDate = startDate = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        super.initData(savedInstanceState);
        initActionBar();
        initHeader();
        initFilterPopup();
        // The custom divider drawable replaces the default divider between rows.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable = getResources().getDrawable(R.drawable.custom_divider);
        divider.setDrawable(verticalDrawable);
        contentList.addItemDecoration(divider);
    }

    @Override
    public void loadData() {
        // A fresh query clears the rows because showIncome only appends; a load-more keeps them.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().loadCashOutList(startDate, endDate, pageIndex);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new WithdrawIncomeAdapter();
    }
}
