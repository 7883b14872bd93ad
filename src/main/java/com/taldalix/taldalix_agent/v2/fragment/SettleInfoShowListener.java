package com.taldalix.taldalix_agent.v2.fragment;

import com.taldalix.taldalix_agent.view.HideTextView;

/**
 * Show listener for the masked fields of {@link FraSettleInfo}.
 */
public final class SettleInfoShowListener implements HideTextView.OnShowListener {
    /**
     * FraSettleInfo creates one of these per masked field, and only at mask level 2.
     */
    public final FraSettleInfo settleInfo;

    public SettleInfoShowListener(FraSettleInfo settleInfo) {
        this.settleInfo = settleInfo;
    }

}
