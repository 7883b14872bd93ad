/*
 * Lists TeamPopBean area entries as checkable rows named by agent, and tracks one selected index
 * that starts at 0. Setting the index triggers a full redraw, so convert checks only the row at
 * that position. getSelectedItem returns the entry at the index. setNewData resets the index
 * whenever it is equal to or larger than the new list size.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamPopBean;

import java.util.List;

public class TeamNetAdapter extends BaseQuickAdapter<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean, BaseViewHolder> {
    /**
     * Position of the checked area row, first row by default.
     */
    int selectedPosition = 0;
    public TeamNetAdapter(List<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean> data) {
        super(R.layout.layout_team_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean item) {
        CheckedTextView ctv = helper.getView(R.id.ct);
        ctv.setText(item.getAgentName());
        // Checked state comes only from the stored index, not from the item.
        ctv.setChecked(selectedPosition == helper.getAdapterPosition());
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean getSelectedItem() {
        return getItem(selectedPosition);
    }


    /**
     * The caller gives the index, which is stored as is, with no range check here.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean> data) {
        super.setNewData(data);
        // Example: with 3 new items, an index of 3 becomes 0 and an index of 1 is kept.
        if (selectedPosition >= data.size()) {
            selectedPosition = 0;
        }
    }
}
