/*
 * Shows a paged list of withdrawal records for a date range, under a header with the total count
 * and amount. initData starts the range at today, then sets up the action bar, the header, the
 * date filter popup and a list divider. loadData asks WithdrawIncomePresenter for a page using
 * BUNDLE_KEY1 and the range. showIncome appends the returned rows and fills the header. Choosing a
 * range in the popup overwrites startDate and endDate and starts a refresh.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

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
import com.taldalix.taldalix_agent.modelv2.WithdrawIncomeEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.v2.adapter.WithdrawIncomeAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.WithdrawIncomePresenter;
import com.taldalix.taldalix_agent.view.DateRangePopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import razerdp.basepopup.BasePopupWindow;

public class ActWithdrawIncome extends BaseRefreshActivity<WithdrawIncomePresenter> {
    private DateRangePopup datePopup;
    private String startDate;
    private String endDate;
    private TextView timeText, moneyText;
    String  bundleKey1 = "";
    /**
     * Header block that loadData hides on each fresh load and showIncome shows again only for a
     * result with a nonzero total count.
     */
    private LinearLayout contentLayout;

    /**
     * Adds a today marker only when both bounds equal today's yyyy-MM-dd string; otherwise it
     * joins start and end with 至.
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
        View header = LayoutInflater.from(this).inflate(R.layout.layout_tran_header, null);
        contentLayout = header.findViewById(R.id.ll_content);
        moneyText = header.findViewById(R.id.tv_shop_money);
        timeText = header.findViewById(R.id.tv_shop_time);
        timeText.setText(formatDateRange(startDate, endDate));

        setHeaderView(header);
    }

    private void initDatePopup() {
        datePopup = new DateRangePopup(this);
        datePopup.setWidth(ScreenUtils.getScreenWidth());
        datePopup.setPopupGravity(Gravity.BOTTOM);
        datePopup.setAlignBackground(true);
        datePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the back icon whenever the popup closes, undoing the close icon set
                // when it was opened.
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        datePopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                // Stores the new bounds before the refresh so that the next request uses them.
                startDate = start;
                endDate = end;

                timeText.setText(formatDateRange(startDate, endDate));
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initActionBar() {
        actionBar.getTitleTextView().setText("提现记录");
        actionBar.getRightTextView().setText("筛选");
        actionBar.getRightTextView().setVisibility(View.VISIBLE);

        // datePopup is read only when the button is clicked, after initDatePopup has assigned it,
        // so this can be set up before the popup exists.
        actionBar.setOnRightTextClickListener(() -> {
            boolean currentShowing = datePopup.isShowing();
            if (!currentShowing) {
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_closed);
                datePopup.showPopupWindow(actionBar);
            } else {
                datePopup.dismiss();
            }
        });
    }

    @Override
    public WithdrawIncomePresenter newP() {
        return new WithdrawIncomePresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new WithdrawIncomeAdapterV2();
    }

    public void showIncome(WithdrawIncomeEntity entity) {
        // Rows are always appended. On a fresh load, loadData has already cleared the list, so the
        // first page lands in an empty list.
        adapter.addData(entity.getPageData().getRows());

        // With a zero total count, the header text shows zeros and contentLayout stays hidden as
        // loadData left it.
        if (entity.getWithdrawTotal().getTotalCount() != 0) {
            contentLayout.setVisibility(View.VISIBLE);
            moneyText.setText(String.format("共%s笔 %s元",
                    entity.getWithdrawTotal().getTotalCount(),
                    AmountFormatter.format("" + entity.getWithdrawTotal().getTotalAmt())));
        } else {
            moneyText.setText(String.format("共%s笔 %s元", "0", "0"));
        }

        // The total row count from the page data decides whether the no-more footer appears.
        showNoMoreFooter(entity.getPageData().getTotal());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bundleKey1 = getIntent().getStringExtra("BUNDLE_KEY1");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The range starts as today only; it changes only through the popup.
        startDate = endDate = TimeUtils.date2String(Calendar.getInstance().getTime(), sdf);

        super.initData(savedInstanceState);
        initActionBar();
        initHeader();
        initDatePopup();

        DividerItemDecoration divide = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divide.setDrawable(getResources().getDrawable(R.drawable.custom_divider));
        contentList.addItemDecoration(divide);
    }

    @Override
    public void loadData() {
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();

            // Guards the case where contentLayout has not yet been assigned by initHeader.
            if (contentLayout != null) {
                contentLayout.setVisibility(View.GONE);
            }
        }

        // Requests page pageIndex for bundleKey1 and the current range.
        getP().loadWithdrawIncome(bundleKey1, startDate, endDate, pageIndex);
    }
}
