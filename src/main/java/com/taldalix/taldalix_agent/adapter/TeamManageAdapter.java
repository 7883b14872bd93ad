/*
 * Lists TeamPopBean net entries, the deepest level of the province, city and area nesting, as
 * checkable rows named by agent. One index marks the selected entry. Setting it redraws the whole
 * list, and getSelectedItem reads the entry at that index. Loading new data resets the index to 0
 * if it lies beyond the new list.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamPopBean;

import java.util.List;

public class TeamManageAdapter extends BaseQuickAdapter<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean, BaseViewHolder> {
    /**
     * Current selection, starting at the first row.
     */
    int selectedPosition = 0;

    public TeamManageAdapter(List<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean> data) {
        super(R.layout.layout_team_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean item) {
        CheckedTextView ctv = helper.getView(R.id.ct);
        ctv.setText(item.getAgentName());
        // Re-evaluated on every bind, so a full redraw moves the check mark to the new index.
        ctv.setChecked(selectedPosition == helper.getAdapterPosition());
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean getSelectedItem() {
        return getItem(selectedPosition);
    }


    /**
     * Notifies the whole data set, not just the old and new rows, so both rows update in one pass.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<TeamPopBean.ProvinceDataBean.CityDataBean.AreaDataBean.NetDataBean> data) {
        super.setNewData(data);
        // Example: an index of 7 against a list of 2 drops back to 0.
        if (selectedPosition >= data.size()) {
            selectedPosition = 0;
        }
    }
}
