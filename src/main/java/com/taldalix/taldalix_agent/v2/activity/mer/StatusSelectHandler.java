package com.taldalix.taldalix_agent.v2.activity.mer;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.MerStatusLogoutPopup;

/**
 * Marks the label with the chosen status. statusFilter is set before refreshLayout.autoRefresh() so the next
 * load uses the new value.
 */
class StatusSelectHandler implements MerStatusLogoutPopup.StatusSelectListener {
    final StatusClickListener clickListener;

    StatusSelectHandler(StatusClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelect(String name, String type) {
        clickListener.textView.setText(name);
        clickListener.textView.setTextColor(clickListener.activity.context.getResources().getColor(R.color.mainColor));
        clickListener.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
        clickListener.activity.statusFilter = type;
        clickListener.activity.refreshLayout.autoRefresh();
    }
}
