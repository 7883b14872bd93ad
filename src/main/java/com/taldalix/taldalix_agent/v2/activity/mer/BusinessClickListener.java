/*
 * Opens the merchant-type dropdown below the activity's filterLayout. The popup is created on the
 * first tap, stored on the activity and reused. Its selections go to BusinessSelectListener, which
 * updates the label and businessType and then refreshes the list.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.view.View;
import android.widget.TextView;

import com.taldalix.taldalix_agent.view.MerTypePopup;

class BusinessClickListener implements View.OnClickListener {
    final ActMerList activity;
    final TextView textView;

    BusinessClickListener(ActMerList activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (activity.businessPopup == null) {
            activity.businessPopup = new MerTypePopup(activity.context);
            activity.businessPopup.setTypeListener(new BusinessSelectListener(this));
        }
        activity.businessPopup.showAsDropDown(activity.filterLayout);
    }
}
