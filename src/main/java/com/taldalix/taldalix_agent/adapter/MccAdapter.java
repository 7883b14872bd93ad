/*
 * Lists MCC entries in layout_mcc_item, each row showing only the item's picker text as its title;
 * the list is supplied at construction.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MccSmallBean;

import java.util.List;

public class MccAdapter extends BaseQuickAdapter<MccSmallBean, BaseViewHolder> {

    public MccAdapter(List data) {
        super(R.layout.layout_mcc_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MccSmallBean item) {
        helper.setText(R.id.tv_title, item.getPickerViewText());
    }
}
