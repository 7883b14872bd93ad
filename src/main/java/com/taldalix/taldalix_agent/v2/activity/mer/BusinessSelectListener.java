package com.taldalix.taldalix_agent.v2.activity.mer;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.MerTypePopup;

/**
 * Marks the label with the chosen type. The Integer is stored into businessType before
 * refreshLayout.autoRefresh() so the next load uses it.
 */
class BusinessSelectListener implements MerTypePopup.TypeSelectListener {
    final BusinessClickListener clickListener;

    BusinessSelectListener(BusinessClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSelect(String name, Integer type) {
        clickListener.textView.setText(name);
        clickListener.textView.setTextColor(clickListener.activity.context.getResources().getColor(R.color.mainColor));
        clickListener.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_down, 0);
        clickListener.activity.businessType = type;
        clickListener.activity.refreshLayout.autoRefresh();
    }
}
