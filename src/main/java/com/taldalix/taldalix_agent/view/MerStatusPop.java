/*
 * Shows a popup of five merchant-status options, reports the tapped one as a name and a string
 * value, and then closes. The two arrays are fixed here and paired by index. onViewClicked picks
 * the index from the tapped id, calls the listener and then dismisses. The listener must be set
 * before the first tap.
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

public class MerStatusPop extends BasePopupWindow {
    /**
     * Values are not in index order: the second option reports "5" and the fourth reports "1".
     * Each value pairs with the name at the same index.
     */
    String[] statusValues = {"0","5","3","1","2"};
    String[] statusNames = {"全部","待入网","待修改","审核中","已通过"};
    private OnStatusSelectedListener listener;

    public MerStatusPop(Context context) {
        super(context);
        // Colour 0 is fully transparent, so no tinted backdrop appears behind the popup.
        setBackgroundColor(0);
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_mer_status);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_all, R.id.tv_not_in, R.id.tv_reject, R.id.tv_audit, R.id.tv_pass})
    public void onViewClicked(View view) {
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

    public void setOnStatusSelectedListener(OnStatusSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStatusSelectedListener {
        void onStatusSelected(String statusName, String statusValue);
    }

}
