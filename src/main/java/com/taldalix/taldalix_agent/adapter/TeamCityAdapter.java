/*
 * Shows TeamPopBean province entries as checkable rows that display the agent name, with one
 * stored selection. Changing the selection redraws every row so the checked mark moves. The
 * selected entry is read back by index, and replacing the data resets an index that no longer
 * fits.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamPopBean;

import java.util.List;

public class TeamCityAdapter extends BaseQuickAdapter<TeamPopBean.ProvinceDataBean, BaseViewHolder> {

    /**
     * Selected row index, 0 by default, so the first province starts checked.
     */
    int selectedPosition = 0;

    public TeamCityAdapter(List<TeamPopBean.ProvinceDataBean> data) {
        super(R.layout.layout_team_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPopBean.ProvinceDataBean item) {
        CheckedTextView ctv = helper.getView(R.id.ct);
        ctv.setText(item.getAgentName());
        // A row is checked only when its adapter position equals the stored index.
        ctv.setChecked(selectedPosition == helper.getAdapterPosition());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TeamPopBean.ProvinceDataBean getSelectedItem() {
        return getItem(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<TeamPopBean.ProvinceDataBean> data) {
        super.setNewData(data);
        // Keeps the index valid for the new list. For example, index 4 with 4 items becomes 0,
        // while index 3 stays.
        if (selectedPosition >= data.size()) {
            selectedPosition = 0;
        }
    }
}
