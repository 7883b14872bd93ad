/*
 * Shows pay rates per payment method: a title and icon chosen by payWayId, a right-hand rate on
 * every row, and a middle rate only for method 3.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.PayRateBean;

import log.AppLogger;

import java.util.List;

/**
 * 费率显示
 */

public class ShowRateAdapter extends BaseQuickAdapter<PayRateBean, BaseViewHolder> {

    /**
     * Index 0 is empty so that ids 1 to 5 index names directly; the title lookup needs an id from
     * 0 to 5.
     */
    private  String[] payWayNames = new String[]{"", "微信", "支付宝", "刷卡-借", "刷卡-贷", "银联小额优惠(闪付、二维码)"};

    public ShowRateAdapter(List data) {
        super(R.layout.layout_show_rate, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayRateBean item) {
        int payWayId = item.getPayWayId();
        holder.setText(R.id.tv_pay_title,payWayNames[payWayId]);
        try {
            // The icon table has no empty slot, hence payWayId - 1. A failed lookup, such as id 0
            // giving index -1, is caught and logged, and the icon is left unset.
            holder.setImageResource(R.id.iv_pay_type, BusinessConstants.payTypeIcons[payWayId - 1]);
        }catch (Throwable e){
            AppLogger.logError(e.getMessage());
        }
        if (payWayId==3){
            holder.setText(R.id.tv_show_rate_middle,String.valueOf(item.getMiddleBean().getValue()));
        }
        holder.setText(R.id.tv_show_rate_right,String.valueOf(item.getRightBean().getValue()));
    }
}
