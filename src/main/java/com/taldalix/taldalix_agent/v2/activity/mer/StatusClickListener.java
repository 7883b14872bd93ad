/*
 * Opens the status dropdown below the activity's filterLayout. The popup is created on the first
 * tap, stored on the activity and reused. Its selections go to StatusSelectHandler, which updates
 * the label and statusFilter and then refreshes the list.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.view.View;
import android.widget.TextView;

import com.taldalix.taldalix_agent.view.MerStatusLogoutPopup;

class StatusClickListener implements View.OnClickListener {
    final ActMerList activity;
    final TextView textView;

    StatusClickListener(ActMerList activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (activity.statusPopup == null) {
            activity.statusPopup = new MerStatusLogoutPopup(activity.context);
            activity.statusPopup.setListener(new StatusSelectHandler(this));
        }
        activity.statusPopup.showAsDropDown(activity.filterLayout);
    }
}
