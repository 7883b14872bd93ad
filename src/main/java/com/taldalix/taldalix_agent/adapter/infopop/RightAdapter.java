/*
 * Renders the devices of one category, each with a checked state stored on its DeviceListBean.
 * toggleSelect flips that flag and redraws, and convert reads it back to style the title and to
 * show or hide the check icon.
 */
package com.taldalix.taldalix_agent.adapter.infopop;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.AllDeviceBean;

public class RightAdapter extends BaseQuickAdapter<AllDeviceBean.DeviceListBean, BaseViewHolder> {

    public RightAdapter() {
        super(R.layout.item_rcv_right_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllDeviceBean.DeviceListBean beanChild) {
        helper.setText(R.id.tv_right_title, beanChild.getDeviceName());
        // The row view is marked selected on every bind; only the title and the check icon follow
        // the bean's flag.
        helper.itemView.setSelected(true);
        helper.getView(R.id.tv_right_title).setSelected(beanChild.isSelect());
        helper.getView(R.id.iv_check_image).setVisibility(beanChild.isSelect() ? View.VISIBLE : View.GONE);
    }

    public void toggleSelect(int position) {
        // The position must be within getData(), otherwise the list lookup throws
        // IndexOutOfBoundsException.
        AllDeviceBean.DeviceListBean bean = getData().get(position);
        // The state lives in the bean rather than the holder, so it survives view recycling and
        // rebinding.
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
    }
}
