/*
 * Binds one rate-package row by showing only its package name.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.MyRateBean;

public class MyRateAdapter extends BaseQuickAdapter<MyRateBean.RowsBean, BaseViewHolder> {

    public MyRateAdapter() {
        super(R.layout.layout_my_rate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRateBean.RowsBean item) {
        helper.setText(R.id.tv_name, item.getRateComboName());
    }
}
