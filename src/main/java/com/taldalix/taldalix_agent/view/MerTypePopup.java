/*
 * Transparent popup for choosing one of four merchant types. Each tap reports the matching name
 * and integer code from parallel arrays to the TypeSelectListener, then dismisses.
 */
package com.taldalix.taldalix_agent.view;

import android.content.Context;
import android.view.View;

import com.taldalix.taldalix_agent.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 商户类型选择页面
 */
public class MerTypePopup extends BasePopupWindow {

    String[] typeNames = new String[]{"全部类型","企业","个体户","小微商户"};
    /**
     * Paired by index with typeNames and not ascending: index 1 gives 2 and index 2 gives 1.
     */
    int[] typeCodes = new int[]{0,2,1,3};
    /**
     * Named after the status layout's ids, but here tv_not_in, tv_reject and tv_audit stand for
     * type indices 1, 2 and 3.
     */
    private View tvAll, tvNotIn, tvReject, tvAudit;

    private TypeSelectListener typeListener;

    public MerTypePopup(Context context) {
        super(context);
        setBackgroundColor(0);
    }

    public void bindViews(View popView) {
        tvAll = popView.findViewById(R.id.tv_all);
        tvNotIn = popView.findViewById(R.id.tv_not_in);
        tvReject = popView.findViewById(R.id.tv_reject);

        tvAudit = popView.findViewById(R.id.tv_audit);

        tvAll.setOnClickListener(this::onOptionClick);
        tvNotIn.setOnClickListener(this::onOptionClick);
        tvReject.setOnClickListener(this::onOptionClick);
        tvAudit.setOnClickListener(this::onOptionClick);
    }

    /**
     * setTypeListener must run before a tap, because typeListener is used without a check. An
     * unmatched id sends nothing but still dismisses.
     */
    private void onOptionClick(View v) {
        switch (v.getId()) {
            case R.id.tv_audit:
                typeListener.onSelect(typeNames[3],typeCodes[3]);
                break;
            case R.id.tv_reject:
                typeListener.onSelect(typeNames[2],typeCodes[2]);
                break;
            case R.id.tv_not_in:
                typeListener.onSelect(typeNames[1],typeCodes[1]);
                break;
            case R.id.tv_all:
                typeListener.onSelect(typeNames[0],typeCodes[0]);
                break;
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View popView = createPopupById(R.layout.layout_mer_type);
        bindViews(popView);
        return popView;
    }


    public void setTypeListener(TypeSelectListener listener) {
        typeListener = listener;
    }


    public interface TypeSelectListener {

        /**
         * typeCode is boxed from the int array, so it is never null.
         */
        void onSelect(String typeName, Integer typeCode);
    }
}
