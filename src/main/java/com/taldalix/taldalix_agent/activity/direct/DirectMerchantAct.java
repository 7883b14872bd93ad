/*
 * Shows the merchants added under this agent for a chosen date range, in a paged list with
 * pull-to-refresh and load-more. bindUI looks up the views, and initData builds the date popup,
 * the refresh listeners and the adapter, then starts the first request for today's date. Every
 * request goes through requestData to the presenter, which calls showMerchants with each result.
 * The presenter's pageIndex decides whether a result replaces the list or is appended to it. Once
 * the list holds the reported total, addFooterIfNeeded adds a footer and turns off load-more; a
 * refresh turns load-more back on and removes that footer.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.DirectMerchantAdapter;
import com.taldalix.taldalix_agent.model.DirectMerchantBean;
import com.taldalix.taldalix_agent.persenter.DirectMerchantPresenter;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.view.DateRangePopup;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import per.goweii.actionbarex.SimpleActionBar;

import razerdp.basepopup.BasePopupWindow;

public class DirectMerchantAct extends XActivity<DirectMerchantPresenter> {
    SimpleActionBar actionBar;
    SmartRefreshLayout refreshLayout;
    TextView merchantCountView;
    RecyclerView recyclerView;

    private DirectMerchantAdapter adapter;
    SuperTextView timeText;
    private View timeLayout;

    /**
     * Both dates start empty and are filled with today in initData; the date popup replaces them,
     * and requestData sends them unchanged to the presenter.
     */
    private String startDate = "";
    private String endDate = "";

    private String datePattern = "yyyy-MM-dd";

    private DateRangePopup datePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_merchant;
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (SimpleActionBar) rootView.findViewById(R.id.action_bar);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.srl_refresh);
        merchantCountView = (TextView) rootView.findViewById(R.id.tv_new_merchant);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        timeText = (SuperTextView) rootView.findViewById(R.id.stv_sel_time);
        timeLayout = rootView.findViewById(R.id.ll_select_time);
        timeLayout.setOnClickListener(view -> showDatePopup());
    }

    /**
     * Stops the refresh and load-more indicators whenever the base dialog is dismissed, so neither
     * spinner is left running after a request ends.
     */
    @Override
    public void disDialog() {
        super.disDialog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.setOnLeftImageClickListener(this::finish);
        initDatePopup();
        initRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));
        adapter = new DirectMerchantAdapter(new ArrayList<>(0));
        adapter.bindToRecyclerView(recyclerView);

        // Both ends of the range are today, so updateTimeText shows the single-day form on first
        // display when formatDefault matches datePattern.
        startDate = DateUtils.formatDefault(new Date());
        endDate = DateUtils.formatDefault(new Date());
        updateTimeText();

        // This only plays the refresh animation and does not fire the refresh listener, so page 1
        // is set and the request is sent by hand on the next lines.
        refreshLayout.autoRefreshAnimationOnly();
        getP().pageIndex = 1;
        requestData();
    }

    private void initDatePopup() {
        datePopup = new DateRangePopup(this);
        datePopup.setWidth(ScreenUtils.getScreenWidth());
        datePopup.setPopupGravity(Gravity.BOTTOM);
        datePopup.setAlignBackground(true);
        datePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Puts the back icon back on the action bar when the popup closes.
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        datePopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                startDate = start;
                endDate = end;
                updateTimeText();
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Undoes what addFooterIfNeeded did on the last page, so paging works again after
                // a refresh: load-more is turned back on and the footer is removed.
                DirectMerchantAct.this.refreshLayout.setEnableLoadMore(true);
                getP().pageIndex = 1;
                adapter.removeAllFooterView();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
    }

    /**
     * Today is formatted with datePattern and compared as text. For example, with both dates equal
     * to today's date the label is that date followed by "(today)"; with a range such as one day
     * to the next it reads "start to end".
     */
    private void updateTimeText() {
        String today = TimeUtils.date2String(Calendar.getInstance().getTime(), new SimpleDateFormat(datePattern));
        if (today.equals(startDate) && today.equals(endDate)) {
            timeText.setText(startDate + "(今天)");
        } else {
            timeText.setText(startDate + "至" + endDate);
        }
    }

    void showDatePopup() {
        datePopup.showPopupWindow(actionBar);
    }

    @Override
    public DirectMerchantPresenter newP() {
        return new DirectMerchantPresenter();
    }

    public void requestData() {
        getP().loadMerchantList(startDate, endDate);
    }

    /**
     * 显示商户代办列表信息
     */
    public void showMerchants(DirectMerchantBean model){
        merchantCountView.setText(model.getTotalCount()+"");
        if (getP().pageIndex == 1){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(model.getTotalList());
        addFooterIfNeeded(model.getTotalCount());
    }

    /**
     * if showing last page, show no more data footer.
     * @param totalCount
     */
    protected void addFooterIfNeeded(Integer totalCount) {
        // Example: with a total of 25, three pages of 10, 10 and 5 rows bring the size to 25, so
        // the footer is added and load-more is turned off. With a smaller size nothing changes.
        // The 400 ms delay lets the current load-more finish before the footer is shown.
        if (adapter.getData().size() >= totalCount) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    @SuppressLint("InflateParams") View footer = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    adapter.setFooterView(footer);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }
}
