/*
 * Transparent-background popup offering six status choices for filtering. Each tap maps its view
 * id to one index of the parallel name and code arrays, reports that pair to the
 * StatusSelectListener, and dismisses. Here the codes run "0" to "5" in the same order as the
 * names, unlike MerStatusPopup.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import com.taldalix.taldalix_agent.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 含注销状态的审核状态页面
 */
public class MerStatusLogoutPopup extends BasePopupWindow {

    /**
     * Index i of statusNames pairs with index i of statusCodes, so both arrays must keep the same
     * order and length.
     */
    String[] statusNames = new String[]{"全部", "待入网", "待修改", "审核中", "已通过","已注销"};
    String[] statusCodes = new String[]{"0", "1", "2", "3", "4","5"};
    /**
     * Bound in bindViews, which onCreateContentView calls, so all six exist before any tap.
     */
    private View tvAll, tvNotIn, tvReject, tvAudit, tvPass,tvLogout;
    private StatusSelectListener listener;

    public MerStatusLogoutPopup(Context context) {
        super(context);
        setBackgroundColor(0);
    }

    public void bindViews(View popView) {
        tvAll = popView.findViewById(R.id.tv_all);
        tvNotIn = popView.findViewById(R.id.tv_not_in);
        tvReject = popView.findViewById(R.id.tv_reject);
        tvAudit = popView.findViewById(R.id.tv_audit);
        tvPass = popView.findViewById(R.id.tv_pass);
        tvLogout = popView.findViewById(R.id.tv_logout);

        tvAll.setOnClickListener(this::onStatusClick);
        tvNotIn.setOnClickListener(this::onStatusClick);
        tvReject.setOnClickListener(this::onStatusClick);
        tvAudit.setOnClickListener(this::onStatusClick);
        tvPass.setOnClickListener(this::onStatusClick);
        tvLogout.setOnClickListener(this::onStatusClick);
    }

    /**
     * setListener must run before the first tap, because listener is called without a check.
     */
    private void onStatusClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                listener.onSelect(statusNames[0], statusCodes[0]);
                break;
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
            // Case order differs from array order, so each case names its index directly; the
            // logout view maps to index 5.
            case R.id.tv_logout:
                listener.onSelect(statusNames[5], statusCodes[5]);
                break;
        }
        // Reached for every click, including an id that matches no case, so the popup always
        // closes.
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // This popup uses the same layout as MerStatusPopup, and that layout must also contain
        // tv_logout, because bindViews wires it.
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
