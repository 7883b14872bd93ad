/*
 * Fills a data-detail row for one merchant with its agent, order amount and count, large-order
 * count, average amount, device count and report day.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.DataDetailBean;

public class DatDetailAdapter extends BaseQuickAdapter<DataDetailBean.ListBean, BaseViewHolder> {

    public DatDetailAdapter() {
        super(R.layout.layout_data_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataDetailBean.ListBean item) {
        holder.setText(R.id.tv_mer_name, item.getMerchantName());
        holder.setText(R.id.tv_agent_name,"所属代理:"+ item.getAgentName());
        // Each numeric field is concatenated with "" so it is set as text instead of being read as
        // a string resource id.
        holder.setText(R.id.tv_order_amt,item.getOrderAmount()+"");
        holder.setText(R.id.tv_order_num,item.getOrderCount()+"");
        holder.setText(R.id.tv_big_num,item.getLargeCount()+"");
        holder.setText(R.id.tv_average_amt,item.getAvgAmount()+"");
        holder.setText(R.id.tv_devices_num,item.getDeviceCount()+"");
        holder.setText(R.id.tv_create_time,item.getReportDay()+"");
    }
}
