/*
 * Shows a popup of five audit-status options, reports the tapped one to a listener as a name and
 * an int value, and then closes. onCreateContentView inflates the layout and binds it, so taps
 * reach onViewClicked. onViewClicked looks up the pair by index in statusNames and statusValues.
 * The listener and both arrays must be in place before the first tap.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldalix.taldalix_agent.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述：审核状态选择弹框
 */

public class AliMerStatusPop extends BasePopupWindow {
    /**
     * Paired by index with statusNames. onViewClicked reads indices 0 to 4, so both arrays need at
     * least five entries.
     */
    int[] statusValues;
    String[] statusNames;
    /**
     * Called without a null check, so it must be set through setOnStatusSelectedListener before
     * the popup is shown.
     */
    private AliMerStatusPop.OnStatusSelectedListener listener;

    public AliMerStatusPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_ali_mer_status);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * tv_pass and tv_pass_end do not follow the array order: tv_pass reports index 2 and
     * tv_pass_end reports index 1. Reordering the arrays therefore changes which label each of
     * those buttons sends.
     */
    @OnClick({R.id.tv_all, R.id.tv_pass, R.id.tv_pass_end, R.id.tv_reject, R.id.tv_audit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                listener.onStatusSelected(statusNames[0],statusValues[0]);
                break;
            case R.id.tv_pass:
                listener.onStatusSelected(statusNames[2],statusValues[2]);
                break;
            case R.id.tv_pass_end:
                listener.onStatusSelected(statusNames[1],statusValues[1]);
                break;
            case R.id.tv_reject:
                listener.onStatusSelected(statusNames[3],statusValues[3]);
                break;
            case R.id.tv_audit:
                listener.onStatusSelected(statusNames[4],statusValues[4]);
                break;
        }
        // Runs after every listed id, so each selection closes the popup right after the listener
        // returns.
        dismiss();
    }

    public void setOnStatusSelectedListener(AliMerStatusPop.OnStatusSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStatusSelectedListener {
        void onStatusSelected(String statusName, int statusValue);
    }
}
