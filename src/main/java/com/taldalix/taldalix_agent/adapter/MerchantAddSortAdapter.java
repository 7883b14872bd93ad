/*
 * Binds ranking rows for agents: medal images for the first three positions and a 1-based number
 * after that, plus the agent name, parent agent name and count of added merchants.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MerchantAddSortBean;

public class MerchantAddSortAdapter extends BaseQuickAdapter<MerchantAddSortBean.DataBean, BaseViewHolder> {
    public MerchantAddSortAdapter() {
        super(R.layout.layout_merchant_add_sort_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerchantAddSortBean.DataBean merchantBean) {
        // The rank is the adapter position, which counts any header rows. Without headers,
        // position 4 shows "5".
        int i = holder.getAdapterPosition();
        TextView tv = (TextView) holder.getView(R.id.tv_lv);
        if (i == 0){
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_one));
        }else if (i == 1){
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_two));
        }else if (i == 2){
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_therr));
        }else {
            tv.setText("" + (i + 1));
            tv.setBackground(null);
        }
        holder.setText(R.id.tv_name,merchantBean.getAgentName());
        holder.setText(R.id.tv_team_name, merchantBean.getParentAgentName());
        // The count becomes text by appending an empty string, since an int passed to setText is
        // read as a string resource id.
        holder.setText(R.id.tv_add_num,merchantBean.getIncreasedMerchantCount()+"");
    }
}
