/*
 * Binds maintenance records into layout_maintain_item, showing time, content and a title looked up
 * from MaintainAddActivity.maintainTypes.
 */
package com.taldalix.taldalix_agent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.MaintainAddActivity;
import com.taldalix.taldalix_agent.model.MaintainBean;

public class MaintainAdapter extends BaseQuickAdapter<MaintainBean, BaseViewHolder> {

    public MaintainAdapter() {
        super(R.layout.layout_maintain_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainBean item) {


        // maintainType is 1-based: type 1 reads element 0, and a type above the array length sets
        // no title at all.
        if(item.getMaintainType() <= MaintainAddActivity.maintainTypes.length){
            helper.setText(R.id.tv_title, MaintainAddActivity.maintainTypes[item.getMaintainType()-1]);
        }
        helper.setText(R.id.tv_time, item.getMaintainTime());
        helper.setText(R.id.tv_content, item.getMaintainContent());
    }
}
