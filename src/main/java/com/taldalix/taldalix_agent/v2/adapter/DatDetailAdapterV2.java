/*
 * Binds a merchant transaction-detail record into layout_data_detail_item: merchant name, owning
 * agent, total and average amount, order and large-order counts, device count, and the hours value
 * in the create-time field.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.DataDetailEntity;

public class DatDetailAdapterV2 extends BaseQuickAdapter<DataDetailEntity, BaseViewHolder> {

    public DatDetailAdapterV2() {
        super(R.layout.layout_data_detail_item);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final DataDetailEntity entity) {
        holder.setText(R.id.tv_mer_name, entity.getMerName());
        holder.setText(R.id.tv_agent_name, "所属代理:" + entity.getAgentName());
        // Each numeric field is prefixed with an empty string so it is passed as text rather than
        // as an int, which setText would take as a string resource id.
        holder.setText(R.id.tv_order_amt, "" + entity.getTotalTransAmount());
        holder.setText(R.id.tv_order_num, "" + entity.getTransCount());
        holder.setText(R.id.tv_big_num, "" + entity.getBigTransCount());
        holder.setText(R.id.tv_average_amt,""+entity.getAvgTransAmount());
        holder.setText(R.id.tv_devices_num,""+entity.getDeviceCount());
        holder.setText(R.id.tv_create_time,""+entity.getHours());
    }
}
