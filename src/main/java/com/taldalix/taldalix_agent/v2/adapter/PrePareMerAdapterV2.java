/*
 * Binds merchant records to prepare_item rows: name, creation time, a type icon, a coloured
 * review-status label and, for direct-role users, the expander name. In selection mode each row
 * also shows a CheckedTextView whose state is the entity's add flag, so ticks survive rebinding
 * and scrolling. toggleCheckMode rebinds every row, while toggleItemCheck rebinds only the tapped
 * one.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.UserRole;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.utils.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrePareMerAdapterV2 extends BaseQuickAdapter<MerEntity, BaseViewHolder> {
    /**
     * Read during each bind, so a change only reaches the screen once rows are rebound.
     */
    boolean checkMode = false;

    public PrePareMerAdapterV2() {
        super(R.layout.prepare_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, MerEntity item) {
        helper.setText(R.id.tv_merchant_name, item.getMerchantName());
        if (UserSession.getUser().getUserRole() == UserRole.TYPE_DIRECT) {
            helper.setVisible(R.id.tv_direct_name, true);
            helper.setText(R.id.tv_direct_name, "拓展人：" + item.getAgentName());
        }
        // A createTime of 0 means no time and leaves the label empty; any other value is read as
        // epoch milliseconds.
        if (item.getCreateTime() != 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String merchantDate = TimeUtils.date2String(new Date(item.getCreateTime()), sdf);
            helper.setText(R.id.tv_merchant_date, merchantDate);
        } else {
            helper.setText(R.id.tv_merchant_date, "");
        }

        int merchantType = item.getMerchantType();
        Resources res = mContext.getResources();
        // 1: personal, 2: business, 3: xiaowei, anything else: waiting
        switch (merchantType) {
            case 1 : helper.setImageResource(R.id.iv_business_icon, R.mipmap.icon_personal);break;
            case 2 : helper.setImageResource(R.id.iv_business_icon, R.mipmap.icon_business);break;
            case 3 : helper.setImageResource(R.id.iv_business_icon, R.mipmap.icon_xiaowei);break;
            default: helper.setImageResource(R.id.iv_business_icon, R.mipmap.icon_wait);break;
        }

        TextView view = helper.getView(R.id.tv_business_status);
        // Stores the entity as the row tag so code holding only the item view can get the
        // MerEntity back.
        helper.itemView.setTag(item);
        switch (item.getMerchantStatus()) {
            case "1" :
                helper.setText(R.id.tv_business_status, "审核中");
                view.setTextColor(res.getColor(R.color.business_status_wait));
                break;
            case "2" :
                helper.setText(R.id.tv_business_status, "已通过");
                view.setTextColor(res.getColor(R.color.business_status_accept));
                break;
            case "3" :
                helper.setText(R.id.tv_business_status, "待修改");
                view.setTextColor(res.getColor(R.color.business_status_turn));
                break;
            // Status "99" sets only the text, not the colour; unknown status strings change
            // neither.
            case "99" :
                helper.setText(R.id.tv_business_status, "待入网");
                break;
            default:
                break;
        }

        CheckedTextView ct = helper.getView(R.id.ct);
        ct.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        // The tick comes from the entity, not the view, so a recycled view shows the state of the
        // item now bound to it.
        ct.setChecked(item.isAdd());
    }


    public boolean isCheckMode(){
        return checkMode;
    }

    /**
     * Position is the data index given to getItem; the flip lives on the entity and only that row
     * is rebound.
     */
    public void toggleItemCheck(int position){
        MerEntity item = getItem(position);
        item.setAdd(!item.isAdd());
        notifyItemChanged(position);
    }

    /**
     * A full rebind is needed because every visible row's checkbox visibility depends on this
     * flag.
     */
    public void toggleCheckMode(){
        checkMode = !checkMode;
        notifyDataSetChanged();
    }
}
