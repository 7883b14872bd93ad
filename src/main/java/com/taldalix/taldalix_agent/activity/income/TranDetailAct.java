/*
 * Shows the transactions of directly owned merchants for a date range as a paged list under a
 * summary header. The range starts as today, or as a whole month when the intent carries a month,
 * and can be changed through a bottom popup opened from the action bar's right text. Each load
 * sends startDate, endDate and the inherited pageIndex to the presenter. showSummary receives the
 * results, appends the rows and fills the header's count and amount. Tapping a row opens
 * AllStoreActivity for that merchant.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.graphics.drawable.Drawable;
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
import com.taldalix.taldalix_agent.adapter.TranAdapter;
import com.taldalix.taldalix_agent.model.MerInvokeBean;
import com.taldalix.taldalix_agent.model.MerchantInfoBean;
import com.taldalix.taldalix_agent.persenter.TranDetailPresenter;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.view.DateRangePopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import router.ActivityJumper;

import per.goweii.actionbarex.SimpleActionBar;

import razerdp.basepopup.BasePopupWindow;

public class TranDetailAct extends BaseRefreshActivity<TranDetailPresenter> {
    /**
     * Bound in bindUI from R.id.action_bar; its left icon switches between a close icon and a back
     * icon as the filter popup opens and closes.
     */
    private SimpleActionBar actionBar3;
    TextView moneyView;
    TextView timeView;
    private DateRangePopup filterPopup;

    /**
     * Returns one date with a today suffix only when both ends equal today's yyyy-MM-dd string.
     * Any other pair, even the same past day D twice, comes out as D至D.
     */
    private String formatDateRange(String originStart, String originEnd) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = TimeUtils.date2String(Calendar.getInstance().getTime(), formatter);
        return currentDate.equals(originStart) && currentDate.equals(originEnd) ? originStart + "(今天)" : originStart + "至" + originEnd;
    }

    private void initHeader() {
        View header = LayoutInflater.from(this).inflate(R.layout.layout_tran_header, null);
        moneyView = header.findViewById(R.id.tv_shop_money);
        timeView = header.findViewById(R.id.tv_shop_time);
        timeView.setText(formatDateRange(startDate, endDate));
        setHeaderView(header);
    }

    /**
     * Both hold yyyy-MM-dd strings; they are set in initData, replaced by each popup selection,
     * and sent by loadData as they stand.
     */
    private String startDate;
    private String endDate;

    private void initRecyclerView() {
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable verticalDrawable = getResources().getDrawable(R.drawable.custom_divider);
        divider.setDrawable(verticalDrawable);
        contentList.addItemDecoration(divider);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are cast to MerchantInfoBean, so every item the adapter holds must be of
                // that type; its merchantId and agentId are passed on as string extras.
                MerchantInfoBean info = (MerchantInfoBean) TranDetailAct.this.adapter.getData().get(position);
                ActivityJumper.from(TranDetailAct.this)
                        .to(AllStoreActivity.class)
                        .putString("merchantId", info.getMerchantId())
                        .putString("agentId", info.getAgentId())
                        .launch();
            }
        });
    }

    private void initFilterPopup() {
        Calendar now = Calendar.getInstance();
        filterPopup = new DateRangePopup(this, now);
        filterPopup.setWidth(ScreenUtils.getScreenWidth());
        filterPopup.setPopupGravity(Gravity.BOTTOM);
        filterPopup.setAlignBackground(true);
        filterPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, whether from the right text or elsewhere, restores the back icon
                // that was swapped out when the popup was shown.
                actionBar3.getLeftImageView().setImageResource(R.mipmap.icon_back);
            }
        });
        filterPopup.setListener(new DateRangePopup.DateRangeListener() {
            @Override
            public void onRangeSelected(String start, String end) {
                // The new range is stored before autoRefresh so any load it starts queries the
                // chosen dates, and the header label is updated to match.
                startDate = start;
                endDate = end;
                timeView.setText(formatDateRange(startDate, endDate));
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initActionBar() {
        actionBar3.getTitleTextView().setText("直属商户交易");
        actionBar3.getRightTextView().setText("筛选");
        actionBar3.getRightTextView().setVisibility(View.VISIBLE);
        actionBar3.setOnRightTextClickListener(() -> {
            // The right text toggles the popup: a tap while it is showing only dismisses it, and
            // the dismiss listener then resets the icon.
            if (filterPopup.isShowing()) {
                filterPopup.dismiss();
                return;
            }
            actionBar3.getLeftImageView().setImageResource(R.mipmap.icon_closed);
            filterPopup.showPopupWindow(actionBar3);
        });
    }

    @Override
    public TranDetailPresenter newP() {
        return new TranDetailPresenter();
    }

    @Override
    public void bindUI(View rootView) {
        actionBar3 = rootView.findViewById(R.id.action_bar);
    }

    public void showSummary(MerInvokeBean data) {
        // Rows are appended, which is why loadData clears the list first on a fresh query;
        // getTotalList, not this page's size, decides the no-more footer.
        adapter.addData(data.getMerchantList());
        moneyView.setText(String.format("共%s笔 %s元", data.getAllMerchantCount(), AmountFormatter.format(data.getAllMerchantAmount())));
        showNoMoreFooter(data.getTotalList());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String presetDate = getIntent().getStringExtra("currentDate"); // yyyy-MM
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        if (!TextUtils.isEmpty(presetDate)) {
            // query the whole month of the preset date
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            Date parsed = TimeUtils.string2Date(presetDate, monthFormat);
            Calendar cal = Calendar.getInstance();
            int monthNow = cal.get(Calendar.MONTH);
            int dayNow = cal.get(Calendar.DAY_OF_MONTH);
            cal.setTime(parsed);
            cal.get(Calendar.MONTH);
            // For a 30-day month these steps give the 1st as startDate and the 30th as endDate;
            // getActualMaximum follows the real month length, so a leap-year February ends on the
            // 29th.
            cal.set(Calendar.DAY_OF_MONTH, 1);
            startDate = TimeUtils.date2String(cal.getTime(), dayFormat);
            int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, lastDay);
            endDate = TimeUtils.date2String(cal.getTime(), dayFormat);
        } else {
            // Without a preset month both ends are today, so formatDateRange shows the today form.
            endDate = startDate = TimeUtils.date2String(Calendar.getInstance().getTime(), dayFormat);
        }
        // The dates are set before super.initData so they are ready if it starts a load, and
        // before initHeader, which writes them into the header label.
        super.initData(savedInstanceState);
        initHeader();
        initFilterPopup();
        initActionBar();
        initRecyclerView();
    }

    @Override
    public void loadData() {
        // A load-more keeps the rows already shown; a fresh load clears them and notifies the
        // adapter, so the page that showSummary appends does not stack on the old one.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().loadTranDetails(startDate, endDate, pageIndex);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new TranAdapter();
    }
}
