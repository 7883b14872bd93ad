/*
 * Binds one device-type row showing the device count, plus the type's name and small icon looked
 * up through BusinessConstants.getDeviceType.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.model.IssueBean;

public class NotIssueAdapter extends BaseQuickAdapter<IssueBean, BaseViewHolder> {

    public NotIssueAdapter() {
        super(R.layout.layout_not_issue_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueBean item) {
        helper.setText(R.id.iv_not_issue_count, "当前数量: "+item.getDeviceTotal());
        DeviceTypeBean deviceTypeBean = BusinessConstants.getDeviceType(item.getDeviceType());
        helper.setText(R.id.iv_not_issue_title, deviceTypeBean.getDeviceTypeName());
        helper.setImageResource(R.id.iv_not_issue_icon, deviceTypeBean.getSmallIc());
    }
}
