/*
 * Shows a popup of five store-status options, reports the tapped one to a listener as a name and
 * an int value, and then closes. onCreateContentView inflates layout_ali_store_status and binds it
 * so taps reach onViewClicked. onViewClicked reads the pair by index from statusNames and
 * statusValues. The listener and both arrays must be set before a tap.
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

public class AliStoreStatusPop extends BasePopupWindow {
    /**
     * Paired by index with statusNames. Indices 0 to 4 are read, so each array needs five or more
     * entries.
     */
    int[] statusValues;
    String[] statusNames;
    /**
     * Invoked without a null check, so it must be set before the popup is shown.
     */
    private AliStoreStatusPop.OnStatusSelectedListener listener;

    public AliStoreStatusPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_ali_store_status);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Every id listed here needs a case below. An id with no case skips the listener and goes
     * straight to the trailing dismiss() call.
     */
    @OnClick({R.id.tv_all, R.id.tv_not_in, R.id.tv_reject, R.id.tv_audit, R.id.tv_pass})
    public void onViewClicked(View view) {
        // Here each button's index follows its place in the @OnClick list, from tv_all at 0 to
        // tv_pass at 4. Reordering the arrays relabels the buttons in the same order.
        switch (view.getId()) {
            case R.id.tv_all:
                listener.onStatusSelected(statusNames[0],statusValues[0]);
                break;
            case R.id.tv_not_in:
                listener.onStatusSelected(statusNames[1],statusValues[1]);
                break;
            case R.id.tv_reject:
                listener.onStatusSelected(statusNames[2],statusValues[2]);
                break;
            case R.id.tv_audit:
                listener.onStatusSelected(statusNames[3],statusValues[3]);
                break;
            case R.id.tv_pass:
                listener.onStatusSelected(statusNames[4],statusValues[4]);
                break;
        }
        dismiss();
    }

    public void setOnStatusSelectedListener(AliStoreStatusPop.OnStatusSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStatusSelectedListener {
        void onStatusSelected(String statusName, int statusValue);
    }
}
