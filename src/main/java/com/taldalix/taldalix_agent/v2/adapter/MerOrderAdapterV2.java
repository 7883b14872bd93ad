/*
 * Ranks merchants by order volume. The first three rows get medal backgrounds and later rows a
 * 1-based number, and each row shows the merchant name, formatted total amount and order count.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.modelv2.MerOrderEntity;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class MerOrderAdapterV2 extends BaseQuickAdapter<MerOrderEntity, BaseViewHolder> {


    public MerOrderAdapterV2() {
        super(R.layout.mer_order_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MerOrderEntity item) {
        // indexOf compares with equals, so equal items share the first match's index. An item not
        // in the data gives -1 and is shown as 0.
        int position = getData().indexOf(item);
        TextView tv = holder.getView(R.id.tv_lv);
        if(position == 0){
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_one));
        }else  if(position == 1){
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_two));
        }else if(position == 2){
            tv.setText("");
            tv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_therr));
        }else{
            // Row index 3 shows 4. The background is cleared so a recycled medal row does not keep
            // its image.
            tv.setText((position + 1) +"");
            tv.setBackground(null);
        }
        holder.setText(R.id.tv_mer_name,item.getMerchantName());
        holder.setText(R.id.tv_amt, AmountFormatter.format(item.getTotalOrderAmount()+""));
        // Appending an empty string keeps this on the text overload rather than the
        // string-resource one.
        holder.setText(R.id.tv_count,item.getTotalOrderCount()+"");
    }
}
