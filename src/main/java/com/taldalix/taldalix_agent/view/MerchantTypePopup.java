/*
 * Shows a popup with four clickable entries, each of which picks a merchant type and sends it to
 * the listener as a display name and an Integer code. The entries map by position onto typeNames
 * and typeValues, and every click dismisses the popup.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import com.taldalix.taldalix_agent.R;

import razerdp.basepopup.BasePopupWindow;

public class MerchantTypePopup extends BasePopupWindow {
    public MerchantTypePopup(Context context) {
        super(context);
        // Colour 0 is fully transparent, so only the inflated layout's own background shows.
        setBackgroundColor(0);
    }

    private View allView;
    private View notInView;
    private View rejectView;
    private View auditView;

    private OnMerTypeSelectListener listener;

    String[] typeNames = {"全部类型", "企业", "个体户", "小微商户"};
    /**
     * Codes line up with typeNames by index; the first entry, all types, carries null so that
     * callers can drop the type filter.
     */
    Integer[] typeValues = {null, 2, 1, 3};

    /**
     * listener is called with no null check, so setTypeSelectListener must be called before the
     * user can tap an entry.
     */
    private void onTypeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                listener.onMerTypeSelected(typeNames[0], typeValues[0]);
                break;
            case R.id.tv_not_in:
                listener.onMerTypeSelected(typeNames[1], typeValues[1]);
                break;
            case R.id.tv_reject:
                listener.onMerTypeSelected(typeNames[2], typeValues[2]);
                break;
            case R.id.tv_audit:
                listener.onMerTypeSelected(typeNames[3], typeValues[3]);
                break;
            default:
                break;
        }
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.layout_mer_type);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        allView = view.findViewById(R.id.tv_all);
        notInView = view.findViewById(R.id.tv_not_in);
        rejectView = view.findViewById(R.id.tv_reject);
        auditView = view.findViewById(R.id.tv_audit);
        // All four entries share onTypeClick, which tells them apart by view id.
        allView.setOnClickListener(view1 -> onTypeClick(view1));
        notInView.setOnClickListener(view1 -> onTypeClick(view1));
        rejectView.setOnClickListener(view1 -> onTypeClick(view1));
        auditView.setOnClickListener(view1 -> onTypeClick(view1));
    }

    public void setTypeSelectListener(OnMerTypeSelectListener l) {
        listener = l;
    }

    public interface OnMerTypeSelectListener {
        void onMerTypeSelected(String typeName, Integer typeValue);
    }
}
