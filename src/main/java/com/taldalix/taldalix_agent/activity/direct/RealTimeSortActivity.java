/*
 * Shows today's real-time ranking list under a header that holds the active ranking name, its
 * description and the date. Tapping the ranking name opens a picker. The choice updates sortCode,
 * passes it to the adapter and triggers a refresh. loadData requests a page for startDate and
 * sortCode from RealTimeSortPresenter. showSortList appends each page it receives.
 */
package com.taldalix.taldalix_agent.activity.direct;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity;
import com.taldalix.taldalix_agent.activity.mine.WebAct;
import com.taldalix.taldalix_agent.adapter.RealTimeSortAdapter;
import com.taldalix.taldalix_agent.model.RealTimeSortBean;
import com.taldalix.taldalix_agent.persenter.RealTimeSortPresenter;
import com.taldalix.taldalix_agent.view.RecycleViewDivider;

import per.goweii.actionbarex.listener.OnRightTextClickListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import router.ActivityJumper;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.bigkoo.pickerview.view.OptionsPickerView;

public class RealTimeSortActivity extends BaseRefreshActivity<RealTimeSortPresenter> {

    private TextView merchantNumText;
    private TextView descText;
    private TextView timeText;

    private String startDate;
    private String currentDate;

    /**
     * The three arrays are parallel: index i in each describes the same ranking. Picker index 2,
     * for example, shows "有效交易笔数" with its description and sends code "05".
     */
    String[] sortNames = new String[]{"入网商户数", "新增商户数", "有效交易笔数", "有效交易金额", "活跃商户数"};
    String[] sortDescs = new String[]{"进件的商户数量", "当日进件的商户数", "交易金额≥2元的交易笔数统计", "交易金额≥2元的交易合计统计", "发生过一笔≥2元交易的商户"};
    String[] sortCodes = new String[]{"09", "01", "05", "07", "03"};
    /**
     * This is the code of the active ranking. It starts at the first entry, and only the picker
     * changes it afterwards.
     */
    String sortCode = "09";

    private OptionsPickerView sortPicker;

    /**
     * The header shows currentDate, so initData has to set that field before calling this method.
     */
    private void initHeader(){
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_rel_time_sort_header, null);
        merchantNumText = headerView.findViewById(R.id.tv_sort_merchant_num);
        descText = headerView.findViewById(R.id.tv_sort_desc);
        timeText = headerView.findViewById(R.id.tv_sort_time);
        timeText.setText(currentDate);
        merchantNumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPicker();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        setHeaderView(headerView);
    }

    private void showSortPicker() {
        // The picker is built on the first tap and reused afterwards. setSelectOptions(0) only
        // sets the row it highlights when it first opens.
        if (sortPicker == null) {
            sortPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    merchantNumText.setText(sortNames[options1]);
                    descText.setText(sortDescs[options1]);
                    // The adapter gets the new code before the refresh, so the rows that are
                    // reloaded are bound with the new ranking type.
                    sortCode = sortCodes[options1];
                    ((RealTimeSortAdapter) adapter).setSortType(sortCode);
                    refreshLayout.autoRefresh();
                }
            }).setTitleText("排序选项").setSelectOptions(0).setSubmitColor(getResources().getColor(R.color.mainColor))
                    .setCancelColor(getResources().getColor(R.color.mainColor)).build();
            sortPicker.setPicker(Arrays.asList(sortNames));
        }
        sortPicker.show();
    }

    @Override
    public RealTimeSortPresenter newP() {
        return new RealTimeSortPresenter();
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new RealTimeSortAdapter(sortCode);
    }

    @Override
    public void loadData() {
        // A fresh load drops the old rows and notifies the view before requesting data. Otherwise
        // rows from the previous ranking would stay mixed with the new ones.
        if (!isLoadingMore) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        getP().loadRealTimeSort(startDate, sortCode, pageIndex, pageSize);
    }

    public void showSortList(RealTimeSortBean data) {
        // Each page is appended to the list, and the server's total goes to showNoMoreFooter.
        adapter.addData(data.getList());
        showNoMoreFooter(data.getTotal());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Both strings come from the same Calendar instant as yyyy-MM-dd. startDate goes to the
        // server and currentDate to the header.
        Calendar cal = Calendar.getInstance();
        startDate = TimeUtils.date2String(cal.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        currentDate = TimeUtils.date2String(cal.getTime(), new SimpleDateFormat("yyyy-MM-dd"));
        // The header and the first ranking are set up before the base setup. createAdapter passes
        // sortCode to the adapter, so the field already holds the first code when the adapter is
        // built.
        initHeader();
        merchantNumText.setText(sortNames[0]);
        descText.setText(sortDescs[0]);
        sortCode = sortCodes[0];
        super.initData(savedInstanceState);
        actionBar.getTitleTextView().setText("实时排名");
        // The right-hand text of the action bar opens a web page in WebAct.
        actionBar.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                ActivityJumper.newIntent(context).putString("url", "http://c.paysite.example/merchant-level-agreement.html").to(WebAct.class).launch();
            }
        });
        // Rows are separated by a 10dp gap painted in the background colour.
        contentList.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(10), getResources().getColor(R.color.backgroundColor)));
    }
}
