/*
 * Shows a ranked agent list. Each row's rank badge comes from its adapter position, and the number
 * column shows one metric picked by the sortType code. The code is fixed at construction and can
 * be replaced with setSortType.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.RealTimeSortBean;
import com.taldalix.taldalix_agent.utils.AmountFormatter;

public class RealTimeSortAdapter extends BaseQuickAdapter<RealTimeSortBean.DataBean, BaseViewHolder> {

    String sortType;

    public RealTimeSortAdapter(String sortType) {
        super(R.layout.layout_real_time_sort_item);
        this.sortType = sortType;
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTimeSortBean.DataBean item) {
        int adapterPosition = helper.getAdapterPosition();

        TextView lv = helper.getView(R.id.tv_lv);

        // Positions 0 to 2 get medal images with empty text, and later positions print their rank.
        // For example, position 3 gives 3 + 1 = 4, and the addition happens before string
        // concatenation, so the text is "4". The background is cleared so a recycled medal row
        // loses its image.
        if (adapterPosition == 0) {
            lv.setText("");
            lv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_one));
        } else if (adapterPosition == 1) {
            lv.setText("");
            lv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_two));
        } else if (adapterPosition == 2) {
            lv.setText("");
            lv.setBackground(mContext.getResources().getDrawable(R.mipmap.num_therr));
        } else {
            lv.setText(adapterPosition + 1 + "");
            lv.setBackground(null);
        }

        helper.setText(R.id.tv_name, item.getAgentName());
        // sortType must be non-null, since switching on a null String throws. A code outside these
        // five cases leaves tv_num as it was.
        switch (sortType) {
            case "01":
                helper.setText(R.id.tv_num, item.getIncreasedMerchantCount() + "");
                break;
            case "03":
                helper.setText(R.id.tv_num, item.getSumActiveMerchantCount() + "");
                break;
            case "05":
                helper.setText(R.id.tv_num, item.getSumOrderCount() + "");
                break;
            case "07":
                String str = item.getSumOrderAmount() + "";
                String formatAmount = AmountFormatter.formatAmount(str);
                helper.setText(R.id.tv_num, formatAmount);
                break;
            case "09":
                helper.setText(R.id.tv_num, item.getReportMerchantCount() + "");
                break;
        }


    }

    /**
     * Setting a new code does not refresh any rows; bound rows show the new metric only after the
     * caller issues a notify call.
     */
    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
