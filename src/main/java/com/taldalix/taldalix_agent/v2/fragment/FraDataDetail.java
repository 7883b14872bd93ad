/*
 * Lists transaction detail rows for one project and business type, under a header of six sortable
 * columns. Tapping a column header updates sortField and sortOrder, resets every column's look,
 * highlights the tapped one and starts a refresh. loadMoreData then sends both sort values, the
 * host activity's search keyword and the page index to TransDetailPresenter, which hands the page
 * back through showPage. Only one column is highlighted at a time, and the first column sorts in
 * descending order on start.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.activity.overview.ActDataDetail;
import com.taldalix.taldalix_agent.v2.adapter.DatDetailAdapterV2;
import com.taldalix.taldalix_agent.v2.presenter.TransDetailPresenter;

public class FraDataDetail extends BaseRefreshFragment<TransDetailPresenter> {
    String bizeType,projectNo;

    String sortOrder="1"; //0:正序  1:倒序
    String sortField="1";// 1 : 订单金额 2: 订单笔数 3:大额笔数 4:平均金额，5:设备数 6:入驻天数，默认从大到小

    private void initHeader(){
        // The six views and param line up by index, so views[i] sorts by field param[i]; for
        // example, tapping tvDeviceCount (index 4) sets sortField to "5".
        View header= LayoutInflater.from(context).inflate(R.layout.data_detail_header,null);
        TextView tvOrderAmt=header.findViewById(R.id.tv_order_amt);
        TextView tvOrderNum=header.findViewById(R.id.tv_order_num);
        TextView tvLargNum=header.findViewById(R.id.tv_order_larg_num);
        TextView tvOrderAvg=header.findViewById(R.id.tv_order_avr_amt);
        TextView tvDeviceCount=header.findViewById(R.id.tv_device_count);
        TextView tvInDays=header.findViewById(R.id.tv_in_days);
        TextView[] views={tvOrderAmt,tvOrderNum,tvLargNum,tvOrderAvg,tvDeviceCount,tvInDays};
        String[] param={"1","2","3","4","5","6"};
        // setCompoundDrawables draws nothing for a drawable whose bounds are unset, so each icon
        // gets bounds equal to its minimum size before use.
        Drawable defaultIcon = getResources().getDrawable(R.mipmap.icon_sort_down);
        defaultIcon.setBounds(0, 0, defaultIcon.getMinimumWidth(), defaultIcon.getMinimumHeight());

        Drawable icon_sort_top = getResources().getDrawable(R.mipmap.icon_sort_top);
        icon_sort_top.setBounds(0, 0, icon_sort_top.getMinimumWidth(), icon_sort_top.getMinimumHeight());

        Drawable icon_sort_normal = getResources().getDrawable(R.mipmap.icon_sort_normal);
        icon_sort_normal.setBounds(0, 0, icon_sort_normal.getMinimumWidth(), icon_sort_normal.getMinimumHeight());

        for(TextView v:views){
            v.setBackgroundResource(R.drawable.rb_select_normal);
            v.setCompoundDrawables(null, null, icon_sort_normal, null);
            v.setTextColor(ContextCompat.getColor(getActivity(),R.color.tip_text_color));
        }

        //第一个选中
        tvOrderAmt.setBackgroundResource(R.drawable.rb_select_selected);
        tvOrderAmt.setCompoundDrawables(null, null, defaultIcon, null);
        tvOrderAmt.setTextColor(ContextCompat.getColor(getActivity(),R.color.mainColor));
        sortField=param[0];

        for(int i=0;i<views.length;i++){
            Drawable finalDefaultIcon = defaultIcon;
            // The anonymous listener can only capture effectively final locals, so the loop index
            // is copied into position.
            int position=i;
            views[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextView btn=views[position];

                    // The column's current state is read from its right-hand icon rather than from
                    // a stored field. A descending icon flips to ascending ("0"), while an
                    // ascending or neutral icon becomes descending ("1"). Tapping a column three
                    // times therefore goes neutral to descending, ascending, then descending
                    // again.
                    Drawable right=btn.getCompoundDrawables()[2];
                    Drawable selectedIcon=null;
                    if(right.getConstantState().equals(finalDefaultIcon.getConstantState())){
                        selectedIcon=icon_sort_top;//除了默认（降序） 点击，会变成升序。
                        sortField=param[position];
                        sortOrder="0";
                    }else if(right.getConstantState().equals(icon_sort_top.getConstantState())||
                            right.getConstantState().equals(icon_sort_normal.getConstantState())){
                        selectedIcon=finalDefaultIcon;
                        sortField=param[position];
                        sortOrder="1";
                    }

                    // Every column is reset to neutral before the tapped one is styled, which is
                    // what keeps the highlight on a single column.
                    for(TextView textView:views){
                        textView.setBackgroundResource(R.drawable.rb_select_normal);
                        textView.setCompoundDrawables(null, null, icon_sort_normal, null);
                        textView.setTextColor(ContextCompat.getColor(getActivity(),R.color.tip_text_color));
                    }
                    btn.setBackgroundResource(R.drawable.rb_select_selected);
                    btn.setCompoundDrawables(null, null, selectedIcon, null);
                    btn.setTextColor(ContextCompat.getColor(getActivity(),R.color.mainColor));
                    // autoRefresh reloads the list from the first page, so the new sort applies
                    // from the top rather than being mixed into rows already shown.
                    refreshLayout.autoRefresh();
                }
            });
        }

        // The header is kept visible along with the empty view, so the sort columns can still be
        // used when a query returns no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.setHeaderView(header);
    }

    static public FraDataDetail newInstance(String bizeType, String projectNo){
        Bundle b=new Bundle();
        b.putString("bizeType",bizeType);
        b.putString("projectNo",projectNo);
        FraDataDetail f=new FraDataDetail();
        f.setArguments(b);
        return f;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // initHeader attaches listeners and a header to adapter, so it runs after super.initData
        // rather than before it.
        initHeader();
    }

    @Override
    public void loadMoreData() {
        // getActivity is cast to ActDataDetail to read the search keyword, so this fragment works
        // only inside that activity; the page size is fixed at "10" and both numbers are sent as
        // strings.
        getP().loadTransDetail(projectNo,bizeType,sortOrder,sortField,((ActDataDetail)getActivity()).getKeyword(),pageIndex+"","10");
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new DatDetailAdapterV2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, bizeType and projectNo stay null and are passed to the presenter as
        // null.
        if(getArguments()!=null){
            bizeType=getArguments().getString("bizeType");
            projectNo=getArguments().getString("projectNo");
        }
    }

    @Override
    public TransDetailPresenter newP() {
        return new TransDetailPresenter();
    }

    public void showPage(ListPageBeanV2 listPageBeanV2){
        if(!isLoadingMore){
            // A refresh replaces the rows and a load-more appends them, based on the base class's
            // isLoadingMore; the server total decides whether the no-more footer appears.
            adapter.setNewData(listPageBeanV2.getRows());
        }else {
            adapter.addData(listPageBeanV2.getRows());
        }
        showNoMoreFooter(listPageBeanV2.getTotal());
    }
}
