/*
 * Connects the ActMerAgreementLog layout to its activity. Thirty-three views are assigned to
 * fields, and they include custom SuperTextView and MarkImageView types. Only btn_next_step and
 * fl_mer_agree receive click listeners, and both call the activity's onClick with the tapped view.
 * Those two views are also kept in private holders so that unbind can remove their listeners.
 * unbind clears all thirty-three fields in the order the constructor filled them, then the two
 * listeners, and finally target. After that, a second unbind throws.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.MarkImageView;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerAgreementLog_ViewBinding<T extends ActMerAgreementLog> implements Unbinder {
    protected T target;

    /**
     * These are the only two views with listeners. Each listener captures target, so unbind must
     * detach both for the views to stop referencing the activity.
     */
    private View viewBtnNextStep;
    private View viewFlMerAgree;

    @UiThread
    public ActMerAgreementLog_ViewBinding(final T target, View source) {
        this.target = target;

        // A lookup throws IllegalStateException naming the quoted field if the id is missing under
        // source or the view is not of the stated class. Because SuperTextView and MarkImageView
        // are checked by class, the layout must use exactly those types, or a subclass of them,
        // for those ids.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        View view;
        // Plain field lookups and clickable views are interleaved here. A missing view partway
        // through aborts the constructor with some fields already set on target, and no binding
        // object is returned to unbind them.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        viewBtnNextStep = view;
        // The debouncing listener drops a tap that follows another too quickly, so onClick runs
        // once for a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Both clickable views pass themselves to the same onClick method. The activity
                // must separate the next-step button from the agreement frame using that view
                // argument.
                target.onClick(view);
            }
        });
        target.tvInfoError = Utils.findRequiredViewAsType(source, R.id.tv_info_error, "field 'tvInfoError'", TextView.class);
        target.ivBusinessIcon = Utils.findRequiredViewAsType(source, R.id.iv_business_icon, "field 'ivBusinessIcon'", ImageView.class);
        target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.tvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'tvBusinessStatus'", SuperTextView.class);
        target.tvMerchantType = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'tvMerchantType'", TextView.class);
        target.tvLicences = Utils.findRequiredViewAsType(source, R.id.tv_licences, "field 'tvLicences'", TextView.class);
        target.tvLicencesCopy = Utils.findRequiredViewAsType(source, R.id.tv_licences_copy, "field 'tvLicencesCopy'", SuperTextView.class);
        target.tvMerchantNo = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no, "field 'tvMerchantNo'", TextView.class);
        target.tvMerchantNoCopy = Utils.findRequiredViewAsType(source, R.id.tv_merchant_no_copy, "field 'tvMerchantNoCopy'", SuperTextView.class);
        target.tvMerchantPhoneCopy = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone_copy, "field 'tvMerchantPhoneCopy'", SuperTextView.class);
        target.tvMerchantPhone = Utils.findRequiredViewAsType(source, R.id.tv_merchant_phone, "field 'tvMerchantPhone'", TextView.class);
        target.tvMerchantDate = Utils.findRequiredViewAsType(source, R.id.tv_merchant_date, "field 'tvMerchantDate'", TextView.class);
        target.tvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'tvStoreNum'", TextView.class);
        target.llStoreNum = Utils.findRequiredViewAsType(source, R.id.ll_store_num, "field 'llStoreNum'", LinearLayout.class);
        target.tvMaintainNum = Utils.findRequiredViewAsType(source, R.id.tv_maintain_num, "field 'tvMaintainNum'", TextView.class);
        target.llMaintainNum = Utils.findRequiredViewAsType(source, R.id.ll_maintain_num, "field 'llMaintainNum'", LinearLayout.class);
        target.tvMaintainTime = Utils.findRequiredViewAsType(source, R.id.tv_maintain_time, "field 'tvMaintainTime'", TextView.class);
        target.llMaintainTime = Utils.findRequiredViewAsType(source, R.id.ll_maintain_time, "field 'llMaintainTime'", LinearLayout.class);
        target.tvDirectNameHint = Utils.findRequiredViewAsType(source, R.id.tv_direct_name_hint, "field 'tvDirectNameHint'", TextView.class);
        target.tvDirectName = Utils.findRequiredViewAsType(source, R.id.tv_direct_name, "field 'tvDirectName'", TextView.class);
        target.tvRed2 = Utils.findRequiredViewAsType(source, R.id.tv_red2, "field 'tvRed2'", TextView.class);
        target.cbPaper = Utils.findRequiredViewAsType(source, R.id.cb_paper, "field 'cbPaper'", CheckBox.class);
        target.cbHttp = Utils.findRequiredViewAsType(source, R.id.cb_http, "field 'cbHttp'", CheckBox.class);
        target.ivMerAgree = Utils.findRequiredViewAsType(source, R.id.iv_mer_agree, "field 'ivMerAgree'", MarkImageView.class);
        // The frame is both a field and a click source. The description names both, so a failed
        // lookup says which binding required the view.
        view = Utils.findRequiredView(source, R.id.fl_mer_agree, "field 'flMerAgree' and method 'onClick'");
        target.flMerAgree = Utils.castView(view, R.id.fl_mer_agree, "field 'flMerAgree'", FrameLayout.class);
        viewFlMerAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
        target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
        target.etBusName = Utils.findRequiredViewAsType(source, R.id.et_bus_name, "field 'etBusName'", EditText.class);
        target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
        target.llHttp = Utils.findRequiredViewAsType(source, R.id.ll_http, "field 'llHttp'", LinearLayout.class);
        // This id is spelled in camel case, unlike the others. The lookup uses
        // R.id.llSpecificAgreement exactly, so the layout must declare that same id.
        target.llSpecificAgreement = Utils.findRequiredViewAsType(source, R.id.llSpecificAgreement, "field 'llSpecificAgreement'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared only by a completed unbind, so this check is what makes a repeated
        // call throw instead of writing to the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are cleared in the same order they were filled. Activity code that reads any
        // of these views after unbind will get null.
        target.actionBar = null;
        target.btnNextStep = null;
        target.tvInfoError = null;
        target.ivBusinessIcon = null;
        target.tvMerchantName = null;
        target.tvBusinessStatus = null;
        target.tvMerchantType = null;
        target.tvLicences = null;
        target.tvLicencesCopy = null;
        target.tvMerchantNo = null;
        target.tvMerchantNoCopy = null;
        target.tvMerchantPhoneCopy = null;
        target.tvMerchantPhone = null;
        target.tvMerchantDate = null;
        target.tvStoreNum = null;
        target.llStoreNum = null;
        target.tvMaintainNum = null;
        target.llMaintainNum = null;
        target.tvMaintainTime = null;
        target.llMaintainTime = null;
        target.tvDirectNameHint = null;
        target.tvDirectName = null;
        target.tvRed2 = null;
        target.cbPaper = null;
        target.cbHttp = null;
        target.ivMerAgree = null;
        target.flMerAgree = null;
        target.llPaper = null;
        target.etCodePhone = null;
        target.etBusName = null;
        target.tvRed = null;
        target.llHttp = null;
        target.llSpecificAgreement = null;

        // Both holders are non-null here, since the constructor set them or threw. Removing each
        // listener releases the view's reference to the captured target.
        viewBtnNextStep.setOnClickListener(null);
        viewBtnNextStep = null;
        viewFlMerAgree.setOnClickListener(null);
        viewFlMerAgree = null;

        // Cleared last, so a binding is marked spent only after its fields and both listeners have
        // been released.
        this.target = null;
    }
}
