/*
 * Shows direct merchants for a chosen date range as a paged, pull-to-refresh list, with the
 * reported total in a header text. bindUI finds the views and opens a DateRangePopup from the date
 * row; initData builds the popup, the refresh listeners and the adapter, sets both dates to today
 * and requests the first page. Paging state lives in the presenter as getP().pageNo, which this
 * class sets to 1 on refresh and reads in showPageData, where the presenter's results arrive. Page
 * 1 replaces the list and later pages append; addEndFooter turns load-more off once every reported
 * row is held.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.os.Bundle;
import android.os.Handler;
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
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.DirectMerchantAdapter;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.v2.presenter.DirectMerchantPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;
import com.taldalix.taldalix_agent.view.DateRangePopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import per.goweii.actionbarex.SimpleActionBar;

import razerdp.basepopup.BasePopupWindow;

public class ActDirectMerchant extends XActivity<DirectMerchantPresenter> {

    private SimpleActionBar actionBar;
    private SmartRefreshLayout refreshLayout;
    private TextView newMerchantText;
    private RecyclerView recyclerView;
    private SuperTextView selectTimeText;
    private View selectTimeLayout;
    private DateRangePopup timePopup;
    private DirectMerchantAdapter adapter;
    /**
     * startDate and endDate are sent as-is to the presenter; updateDateText compares them with
     * today formatted by datePattern, so the today label appears only when DateUtils.formatDefault
     * and the popup produce that same pattern.
     */
    private String startDate = "";
    private String endDate = "";
    private String datePattern = "yyyy-MM-dd";

    @Override
    public int getLayoutId() {
        return R.layout.activity_direct_merchant;
    }

    @Override
    public DirectMerchantPresenter newP() {
        return new DirectMerchantPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = rootView.findViewById(R.id.action_bar);
        refreshLayout = rootView.findViewById(R.id.srl_refresh);
        newMerchantText = rootView.findViewById(R.id.tv_new_merchant);
        recyclerView = rootView.findViewById(R.id.rv);
        selectTimeText = rootView.findViewById(R.id.stv_sel_time);
        selectTimeLayout = rootView.findViewById(R.id.ll_select_time);

        selectTimeLayout.setOnClickListener(view -> showTimePopup());

    }

    /**
     * The framework calls this when its loading dialog closes; both refresh and load-more spinners
     * are stopped here because either gesture may have started the request.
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

        setupTimePopup();
        setupRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 1, SizeUtils.dp2px(0.5f), getResources().getColor(R.color.dividerColor)));
        adapter = new DirectMerchantAdapter(new ArrayList<>(0));
        adapter.bindToRecyclerView(recyclerView);

        // The first load covers only the current day.
        startDate = DateUtils.formatDefault(new Date());
        endDate = DateUtils.formatDefault(new Date());
        updateDateText();
        // This only plays the header animation without firing onRefresh, so pageNo is set to 1 and
        // loadData is called by hand below.
        refreshLayout.autoRefreshAnimationOnly();
        getP().pageNo = 1;
        loadData();
    }

    private void showTimePopup() {
        timePopup.showPopupWindow(actionBar);
    }

    private void updateDateText() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        String today = TimeUtils.date2String(date, simpleDateFormat);
        // When both ends equal today the text is the start date plus a today marker; any other
        // range shows start and end joined by a separator.
        if (today.equals(startDate) && today.equals(endDate)) {
            selectTimeText.setText(startDate + "(今天)");
        } else {
            selectTimeText.setText(startDate + "至" + endDate);
        }
    }

    private void setupTimePopup() {
        timePopup = new DateRangePopup(this);
        timePopup.setWidth(ScreenUtils.getScreenWidth());
        timePopup.setPopupGravity(80);
        timePopup.setAlignBackground(true);
        // Dismissing the popup resets the action bar's left image to the back icon.
        timePopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                actionBar.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });

        timePopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                startDate = start;
                endDate = end;
                updateDateText();
                // autoRefresh goes through the refresh listener, so pageNo returns to 1, the end
                // footer is removed and load-more is re-enabled before the new range is fetched.
                refreshLayout.autoRefresh();
            }
        });


    }

    public void loadData() {
        getP().loadDirectMerchants(startDate, endDate);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // addEndFooter may have disabled load-more and added a footer on the last range;
                // both are undone so the fresh first page can page again.
                refreshLayout.setEnableLoadMore(true);
                getP().pageNo = 1;
                adapter.removeAllFooterView();
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is not changed here; the page requested is whatever the presenter holds.
                loadData();
            }
        });
    }

    public void showPageData(ListPageBeanV2 result) {

        newMerchantText.setText(result.getTotal() + "");

        // On page 1 the old rows are dropped first, so a refresh or new range replaces the list
        // instead of appending to it.
        if (getP().pageNo == 1) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

        adapter.addData(result.getRows());
        addEndFooter(result.getTotal());

    }

    /**
     * Runs after each page is appended; the footer is added and load-more turned off only when the
     * held row count reaches the total, e.g. total 25 with 25 rows held, while 20 of 25 leaves
     * load-more on. The change is posted 400 ms later on a new Handler.
     */
    protected void addEndFooter(Integer total) {
        // all rows loaded: show the end footer and stop loading more
        if (adapter.getData().size() >= total.intValue()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    View inflate = getLayoutInflater().inflate(R.layout.layout_footer, null);
                    adapter.setFooterView(inflate);
                    refreshLayout.setEnableLoadMore(false);
                }
            }, 400);
        }
    }
}
