/*
 * Binds a two-type order list: day summary rows show a date, an order count and a total amount,
 * and order rows show merchant, pay time, amount, a payment icon and a status text.
 * BaseMultiItemQuickAdapter picks the layout from each entity's item type, and convert casts the
 * entity by that same type. So every entity in the list must report the type that matches its
 * class.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerOderListDataEntity;
import com.taldalix.taldalix_agent.modelv2.MerOrderListEntity;
import com.taldalix.taldalix_agent.utils.DateUtils;

import java.util.Date;
import java.util.List;

public class MerOrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Indexed directly by the order's app image id, so id 2 gives icon_alipay_big. Slot 0 holds
     * resource 0, the same value used below for ids past the end.
     */
    private int[] payIconIds = {
            0,
            R.mipmap.icon_wechat_big,
            R.mipmap.icon_alipay_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_card_big,
            R.mipmap.icon_yinlian_big,
            R.mipmap.icon_yinlian_scan
    };

    public MerOrderListAdapter(List<MultiItemEntity> data) {
        super(data);
        // 0: day header, 1: order item
        addItemType(0, R.layout.layout_record_header);
        addItemType(1, R.layout.layout_collect_record_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                MerOrderListEntity merOrderListEntity = (MerOrderListEntity) item;
                helper.setText(R.id.tv_record_time, merOrderListEntity.getDate());
                helper.setText(R.id.tv_record_count, "共" + merOrderListEntity.getTotalOrderCount() + "笔");
                helper.setText(R.id.tv_record_money, merOrderListEntity.getTotalOrderAmount() + "元");
                break;
            case 1:
                MerOderListDataEntity order = (MerOderListDataEntity) item;
                helper.setText(R.id.tv_collect_title, order.getMerchantName());
                // A failing format only skips the time text; the rest of the row is still bound.
                try {
                    helper.setText(R.id.tv_collect_time, DateUtils.format2(new Date(order.getPayTime()), "yyyy-MM-dd HH:mm:ss"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.tv_collect_money, String.valueOf(order.getOrderAmount()));
                ImageView view = helper.getView(R.id.iv_collect_icon);
                // With 7 entries, ids 0 to 6 are looked up, and any id of 7 or more falls back to
                // resource 0.
                if (order.getAppImgId() < payIconIds.length ) {
                    view.setImageResource(payIconIds[order.getAppImgId()]);
                } else {
                    view.setImageResource(0);
                }
                helper.setText(R.id.tv_status, order.getOrderStatusDesc());
                break;
            // Reached only when an item type other than the two registered in the constructor
            // comes through.
            default:
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }
    }
}
