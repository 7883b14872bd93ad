/*
 * Binds a direct-sales merchant ranking row: name, audit-pass date, total order count and amount,
 * and current and top level. A flag given at construction decides whether the enter arrow is
 * shown.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.DirectSortDetailBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;

/**
 * @类名描述：直营商户排序
 */
public class DirectSortDetailAdapter extends BaseQuickAdapter<DirectSortDetailBean.DataBean, BaseViewHolder> {

    /**
     * Only 1 shows the iv_enter arrow; every other value hides it on every row.
     */
    int showEnterIcon;
    public DirectSortDetailAdapter(int showEnterIcon) {
        super(R.layout.layout_direct_sort_detail_item);
        this.showEnterIcon =showEnterIcon;
    }

    @Override
    protected void convert(BaseViewHolder holder, DirectSortDetailBean.DataBean item) {
        holder.setText(R.id.tv_name, item.getMerchantName());
        //审核日期为0时不显示时间
        holder.setText(R.id.tv_audit_time, "审核通过：" + (item.getAuditDate() != 0 ? DateUtils.format2(new Date(item.getAuditDate()),
                "yyyy-MM-dd") : ""));
        holder.setText(R.id.tv_order_num, item.getSumOrderCount());
        holder.setText(R.id.tv_order_money, AmountFormatter.format(item.getSumOrderAmount()));
        holder.setText(R.id.tv_current_lv, item.getMerchantCurLevel());
        holder.setText(R.id.tv_max_lv, item.getMerchantTopLevel());
        if (showEnterIcon==1){
            holder.setVisible(R.id.iv_enter, true);
        }else {
            holder.setVisible(R.id.iv_enter, false);
        }
    }
}
