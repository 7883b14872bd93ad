/*
 * Shows a popup of six merchant-status options, adding tv_logout to the five in MerStatusPop, and
 * reports the tapped one as a name and a string value before closing. Names and values are fixed
 * here and paired by index. onViewClicked maps the tapped id to an index, calls the listener and
 * dismisses. The listener must be set first.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldalix.taldalix_agent.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 描述：审核状态选择弹框(含已注销状态)
 */

public class MerStatusPopV2 extends BasePopupWindow {
    /**
     * Here the values run in index order, so one label can send different values from the two
     * popups. For example, 待修改 sends "2" here and "3" in MerStatusPop.
     */
    String[] statusValues = {"0", "1", "2", "3", "4","5"};
    String[] statusNames = {"全部", "待入网", "待修改", "审核中", "已通过","已注销"};
    private OnStatusSelectedListener listener;

    public MerStatusPopV2(Context context) {
        super(context);
        // Colour 0 is fully transparent, so no tinted backdrop is drawn behind the content.
        setBackgroundColor(0);
    }

    @Override
    public View onCreateContentView() {
        // Shares layout_mer_status with MerStatusPop. This popup's binding requires tv_logout, so
        // that layout has to contain that id.
        View view = createPopupById(R.layout.layout_mer_status);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each id maps to the index of its place in this list, from tv_all at 0 to tv_logout at 5.
     * Both arrays need six entries.
     */
    @OnClick({R.id.tv_all, R.id.tv_not_in, R.id.tv_reject, R.id.tv_audit, R.id.tv_pass, R.id.tv_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                listener.onStatusSelected(statusNames[0], statusValues[0]);
                break;
            case R.id.tv_not_in:
                listener.onStatusSelected(statusNames[1], statusValues[1]);
                break;
            case R.id.tv_reject:
                listener.onStatusSelected(statusNames[2], statusValues[2]);
                break;
            case R.id.tv_audit:
                listener.onStatusSelected(statusNames[3], statusValues[3]);
                break;
            case R.id.tv_pass:
                listener.onStatusSelected(statusNames[4], statusValues[4]);
                break;
            case R.id.tv_logout:
                listener.onStatusSelected(statusNames[5], statusValues[5]);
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
