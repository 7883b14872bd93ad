/*
 * Shows device types with a name and small icon taken from BusinessConstants.parseDeviceType, plus
 * a count line. That line depends on the issue mode and on whether the code is a card or
 * cloud-terminal type.
 */
package com.taldalix.taldalix_agent.v2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.DeviceTypeBean;
import com.taldalix.taldalix_agent.modelv2.IssueEntity;

public class DeviceTypeAdapter extends BaseQuickAdapter<IssueEntity, BaseViewHolder> {

    public DeviceTypeAdapter() {
        // -1 matches neither mode 0 nor 1, so rows built this way always show the current count.
        this(-1);
    }

    int issueMode;
    public DeviceTypeAdapter(int mode) {
        super(R.layout.layout_not_issue_item);
        issueMode = mode;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final IssueEntity entity) {


        // modes 0 and 1 show no count for card and cloud terminal types

       if ((issueMode == 0 || issueMode == 1) && BusinessConstants.isCardTypeCode(entity.getDeviceType())){
           // Card-type rows replace the count with a prompt to scan and bind a table card.
           holder.setText(R.id.iv_not_issue_count,"点击扫码绑定台牌") ;

       }else if ((issueMode == 0 || issueMode == 1) && BusinessConstants.isCloudTerminalCode(entity.getDeviceType())){
           holder.setText(R.id.iv_not_issue_count,"") ;

       }else {
           holder.setText(R.id.iv_not_issue_count, "当前数量: " + entity.getNum());
       }

        DeviceTypeBean deviceTypeBean = BusinessConstants.parseDeviceType(entity.getDeviceType());
        holder.setText(R.id.iv_not_issue_title, deviceTypeBean.getDeviceTypeName());
        holder.setImageResource(R.id.iv_not_issue_icon,deviceTypeBean.getSmallIc());
    }



}
