/*
 * Transparent-background popup offering five status choices. A tap on one of the five views sends
 * the matching name and code from two parallel arrays to the StatusSelectListener and closes the
 * popup. The codes are not in name order; for example, "待入网" sends "5".
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import com.taldalix.taldalix_agent.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 审核状态页面
 */
public class MerStatusPopup extends BasePopupWindow {

    String[] statusNames = new String[]{"全部", "待入网", "待修改", "审核中", "已通过"};
    /**
     * Paired with statusNames by index: index 1 is "5", index 2 is "3", index 3 is "1" and index 4
     * is "2". Any change must keep the pairs aligned.
     */
    String[] statusCodes = new String[]{"0", "5", "3", "1", "2"};
    /**
     * Wired in bindViews, which onCreateContentView calls, so they are ready before the popup can
     * be tapped.
     */
    private View tvAll, tvNotIn, tvReject, tvAudit, tvPass;
    private StatusSelectListener listener;

    public MerStatusPopup(Context context) {
        super(context);
        // 0 is a color with zero alpha, so the backdrop is fully transparent.
        setBackgroundColor(0);
    }

    public void bindViews(View popView) {
        tvAll = popView.findViewById(R.id.tv_all);
        tvNotIn = popView.findViewById(R.id.tv_not_in);
        tvReject = popView.findViewById(R.id.tv_reject);
        tvAudit = popView.findViewById(R.id.tv_audit);
        tvPass = popView.findViewById(R.id.tv_pass);

        tvAll.setOnClickListener(this::onStatusClick);
        tvNotIn.setOnClickListener(this::onStatusClick);
        tvReject.setOnClickListener(this::onStatusClick);
        tvAudit.setOnClickListener(this::onStatusClick);
        tvPass.setOnClickListener(this::onStatusClick);
    }

    /**
     * setListener must be called before any tap. Each id picks its name and code by index, and an
     * unmatched id sends nothing but still reaches dismiss().
     */
    private void onStatusClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                listener.onSelect(statusNames[0], statusCodes[0]);
                break;
            // tv_audit picks index 3, so its code is "1".
            case R.id.tv_audit:
                listener.onSelect(statusNames[3], statusCodes[3]);
                break;
            case R.id.tv_reject:
                listener.onSelect(statusNames[2], statusCodes[2]);
                break;
            case R.id.tv_not_in:
                listener.onSelect(statusNames[1], statusCodes[1]);
                break;
            case R.id.tv_pass:
                listener.onSelect(statusNames[4], statusCodes[4]);
                break;

        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // Uses the same layout as MerStatusLogoutPopup; only the five views bound below get click
        // handlers.
        View popView = createPopupById(R.layout.layout_mer_status);
        bindViews(popView);
        return popView;
    }


    public void setListener(StatusSelectListener listener) {
        this.listener = listener;
    }


    public interface StatusSelectListener {

        void onSelect(String statusName, String statusCode);
    }
}
