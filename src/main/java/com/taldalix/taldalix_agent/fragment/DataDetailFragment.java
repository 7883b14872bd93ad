/*
 * Sortable, paged detail list for one business type, which comes from the "bizeType" argument. A
 * header row of six column captions sets sortField: each tap on a caption picks a sort code,
 * redraws the arrows and triggers a refresh. Each refresh or load-more calls loadMoreData, which
 * sends bizType, sortField and the page to the presenter. The presenter's result comes back
 * through showData. The header is built after super.initData and uses the base class's adapter and
 * refreshLayout.
 */
package com.taldalix.taldalix_agent.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.DatDetailAdapter;
import com.taldalix.taldalix_agent.model.DataDetailBean;
import com.taldalix.taldalix_agent.persenter.DataDetailPresenter;

public class DataDetailFragment extends BaseRefreshFragment<DataDetailPresenter> {

    String bizType;
    /**
     * Current sort code sent with every page request. It starts at "1", the first column's code
     * for the down arrow.
     */
    String sortField = "1";

    private void setupHeaderSort() {
        View header = LayoutInflater.from(context).inflate(R.layout.data_detail_header, null);
        TextView orderAmtTv = header.findViewById(R.id.tv_order_amt);
        TextView orderNumTv = header.findViewById(R.id.tv_order_num);
        TextView orderLagNumTv = header.findViewById(R.id.tv_order_larg_num);
        TextView orderAvrAmtTv = header.findViewById(R.id.tv_order_avr_amt);
        TextView deviceCountTv = header.findViewById(R.id.tv_device_count);
        TextView indaysTv = header.findViewById(R.id.tv_in_days);
        TextView[] views = {orderAmtTv, orderNumTv, orderLagNumTv, orderAvrAmtTv, deviceCountTv, indaysTv};

        // Codes by column position (amount, count, large count, average amount, devices, days).
        // sortArr holds the code sent when a column shows the down arrow, and downSortArr the code
        // sent when it shows the top arrow.
        String[] sortArr = {"1", "3", "5", "7", "9", "11"};
        String[] downSortArr = {"0", "2", "4", "6", "8", "10"};

        // Each arrow's bounds are set once here, because setCompoundDrawables draws only drawables
        // that have bounds.
        Drawable down = getResources().getDrawable(R.mipmap.icon_sort_down);
        down.setBounds(0, 0, down.getMinimumWidth(), down.getMinimumHeight());
        Drawable top = getResources().getDrawable(R.mipmap.icon_sort_top);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        Drawable normal = getResources().getDrawable(R.mipmap.icon_sort_normal);
        normal.setBounds(0, 0, normal.getMinimumWidth(), normal.getMinimumHeight());
        for (int i = 0; i < 6; i++) {
            TextView tv = views[i];
            tv.setBackgroundResource(R.drawable.rb_select_normal);
            tv.setCompoundDrawables(null, null, normal, null);
            tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.tip_text_color));
        }
        // Initial state: the first column is selected with the down arrow, matching the sortField
        // value "1".
        orderAmtTv.setBackgroundResource(R.drawable.rb_select_selected);
        orderAmtTv.setCompoundDrawables(null, null, down, null);
        orderAmtTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainColor));
        sortField = sortArr[0];

        for (int i = 0; i < 6; i++) {
            TextView tv = views[i];
            // The loop index is copied into a final local so the click listener can capture it.
            int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // each tap toggles the clicked column between the two sort codes
                    Drawable leftDrawable = tv.getCompoundDrawables()[2];
                    Drawable targetDrawable = null;
                    // Each column's state is read from its right-hand drawable, compared by
                    // constant state because the three arrows are shared instances. Example for
                    // the count column (index 1): normal becomes down and sends "3"; down becomes
                    // top and sends "2"; top becomes down again and sends "3".
                    if (leftDrawable.getConstantState().equals(down.getConstantState())) {
                        sortField = downSortArr[index];
                        targetDrawable = top;
                    } else if (leftDrawable.getConstantState().equals(top.getConstantState())
                            || leftDrawable.getConstantState().equals(normal.getConstantState())
                    ) {
                        sortField = sortArr[index];
                        targetDrawable = down;
                    }
                    // Every column is reset first, so only the tapped column stays highlighted and
                    // shows an arrow.
                    for (TextView textView : views) {
                        textView.setBackgroundResource(R.drawable.rb_select_normal);
                        textView.setCompoundDrawables(null, null, normal, null);
                        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.tip_text_color));
                    }
                    tv.setBackgroundResource(R.drawable.rb_select_selected);
                    tv.setCompoundDrawables(null, null, targetDrawable, null);
                    tv.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainColor));
                    // Reloads from the first page with the new sortField.
                    refreshLayout.autoRefresh();
                }
            });
        }
        // Keeps the sort header visible even when the empty view is showing, so the user can still
        // change the sort order.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(header);
    }

    public static DataDetailFragment newInstance(String bizetype) {
        Bundle args = new Bundle();
        args.putString("bizeType", bizetype);
        DataDetailFragment fragment = new DataDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setupHeaderSort();
    }

    @Override
    public void loadMoreData() {
        // Requests pages of 10 rows, with the base class's pageIndex sent as a string.
        getP().loadDataDetails(bizType, sortField, pageIndex + "", "10");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new DatDetailAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Reads the same "bizeType" key that newInstance writes. bizType stays null when no
            // arguments were set.
            bizType = getArguments().getString("bizeType");
        }
    }

    @Override
    public DataDetailPresenter newP() {
        return new DataDetailPresenter();
    }

    /**
     * A refresh replaces the list and a load-more appends to it. The total decides whether the
     * no-more footer is shown.
     */
    public void showData(DataDetailBean dataDetails) {
        if (!isLoadingMore) {
            adapter.setNewData(dataDetails.getList());
        } else {
            adapter.addData(dataDetails.getList());
        }
        showNoMoreFooter(dataDetails.getTotal());
    }

}
