package com.taldalix.taldalix_agent.v2.fragment;

import com.taldalix.taldalix_agent.view.HideTextView;

/**
 * Show listener for the masked fields of {@link FraBusinessInfo}.
 */
public final class BusinessInfoShowListener implements HideTextView.OnShowListener {
    /**
     * Holds the FraBusinessInfo it was created for, keeping that fragment reachable while
     * attached.
     */
    public final FraBusinessInfo businessInfo;

    public BusinessInfoShowListener(FraBusinessInfo businessInfo) {
        this.businessInfo = businessInfo;
    }

}
