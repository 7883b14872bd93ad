package com.taldalix.taldalix_agent.v2.fragment;

import com.taldalix.taldalix_agent.view.HideTextView;

/**
 * Show listener for the masked fields of {@link FraBaseInfo}.
 */
public final class BaseInfoShowListener implements HideTextView.OnShowListener {
    /**
     * Holds the FraBaseInfo it was created for, keeping that fragment reachable while attached.
     */
    public final FraBaseInfo baseInfo;

    public BaseInfoShowListener(FraBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

}
