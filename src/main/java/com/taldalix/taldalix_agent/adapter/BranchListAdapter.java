/*
 * Single-choice list of branches in which selectedPosition holds a data index, or -1 for none.
 * Every set redraws all rows so only the chosen one stays checked.
 */
package com.taldalix.taldalix_agent.adapter;

import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.model.BranchListBean;

/**
 * 网点单选列表：显示网点名称，选中行打勾
 */
public class BranchListAdapter extends BaseQuickAdapter<BranchListBean, BaseViewHolder> {

    private int selectedPosition = -1;

    public BranchListAdapter() {
        super(R.layout.layout_team_city_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchListBean item) {
        CheckedTextView ctv = helper.getView(R.id.ct);
        ctv.setText(item.getBranchName());
        // Adapter positions count header views, so they are converted to data indexes first: with
        // one header, adapter position 3 is data index 2.
        ctv.setChecked(selectedPosition == helper.getAdapterPosition() - getHeaderLayoutCount());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 未选中时返回 null
     */
    public BranchListBean getSelectedBranch() {
        // Guards both -1 and an index left over after the data shrank.
        if (selectedPosition < 0 || selectedPosition >= getData().size()) {
            return null;
        }
        return getItem(selectedPosition);
    }
}
