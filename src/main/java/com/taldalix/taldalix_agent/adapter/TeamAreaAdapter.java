/*
 * Shows TeamPopBean city entries as checkable rows labelled with their agent name, and keeps one
 * selected index. setSelectedPosition stores the index and redraws all rows, so convert re-checks
 * only the matching row. getSelectedItem reads the item at that index. setNewData falls back to
 * index 0 when the new list is too short for the old selection.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.TeamPopBean;

import java.util.List;

public class TeamAreaAdapter extends BaseQuickAdapter<TeamPopBean.ProvinceDataBean.CityDataBean, BaseViewHolder> {
    /**
     * Index of the checked row. It starts at 0, so the first row appears checked before any choice
     * is made.
     */
    int selectedPosition = 0;

    public TeamAreaAdapter(List<TeamPopBean.ProvinceDataBean.CityDataBean> data) {
        super(R.layout.layout_team_city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPopBean.ProvinceDataBean.CityDataBean item) {
        CheckedTextView ctv = helper.getView(R.id.ct);
        ctv.setText(item.getAgentName());
        // Compares the holder's adapter position with the stored index, so only one bound row is
        // checked at a time.
        ctv.setChecked(selectedPosition == helper.getAdapterPosition());
    }


    public int getSelectedPosition() {
        return selectedPosition;
    }

    public TeamPopBean.ProvinceDataBean.CityDataBean getSelectedItem() {
        return getItem(selectedPosition);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<TeamPopBean.ProvinceDataBean.CityDataBean> data) {
        super.setNewData(data);
        // Example: a selection of 5 with a new list of 3 resets to 0, while a selection of 2 is
        // kept.
        if (selectedPosition >= data.size()) {
            selectedPosition = 0;
        }
    }
}
