/*
 * Binds the views of a public-account authentication form to fields of a FraPublicAccount and
 * wires its tappable views to that object's onClick. The constructor looks up each view by
 * resource id, assigns it to a target field, and for clickable ones installs a debounced listener
 * that forwards the clicked view. Twelve clickable views are also kept in private fields, so
 * unbind can detach their listeners and then drop every reference. The constructor must run first,
 * on the UI thread, and unbind may run only once.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.MarkImageView;

/**
 * Binding object for one FraPublicAccount; it holds the target and the listener-bearing views
 * until unbind clears them.
 */
public class FraPublicAccount_ViewBinding<T extends FraPublicAccount> implements Unbinder {
    /**
     * Non-null from construction until unbind, which sets it to null; unbind relies on this to
     * tell whether it has already run.
     */
    protected T target;
    /**
     * These views are kept only so unbind can call setOnClickListener(null) on each; the target's
     * own fields are cleared separately.
     */
    private View viewFlIdcardBackImage;
    private View viewBtnCommit;
    private View viewBtnNextStep;
    private View viewLlCardType;
    private View viewTvBankName;
    private View viewFlIdcardFrontImage;
    private View viewTvIdCardTime;
    private View viewTvIdCardTimeStart;
    private View viewIvAuthorizeTip;
    private View viewTvSelectAddress;
    private View viewTvSubBankName;
    private View viewFlLicenceImage;

    /**
     * Expects source to be the inflated root that contains every id below; any missing id or wrong
     * view type makes a lookup throw before the remaining bindings run.
     */
    @UiThread
    public FraPublicAccount_ViewBinding(final T target, View source) {
        this.target = target;
        // The description string appears only in the exception ButterKnife throws when the id is
        // absent from source, naming the field and method that needed it.
        View view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        // castView throws if the found view is not a Button, so a layout change to another widget
        // type fails here instead of at first use.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        // The same View instance is kept here so unbind can reach it after the target's btnCommit
        // has been cleared.
        this.viewBtnCommit = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on commit
        // reaches onClick once; every clickable view here uses the same pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eleven listeners in this constructor call the same onClick with the clicked
                // view, so the target has to tell them apart by the view, for example by its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_licence_image, "field 'flLicenceImage' and method 'onClick'");
        target.flLicenceImage = Utils.castView(view, R.id.fl_licence_image, "field 'flLicenceImage'", FrameLayout.class);
        this.viewFlLicenceImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handling use findRequiredViewAsType, which finds and casts in one
        // step and keeps no private reference here.
        target.ivLicenceImage = Utils.findRequiredViewAsType(source, R.id.iv_licence_image, "field 'ivLicenceImage'", ImageView.class);
        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
        target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        this.viewTvBankName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
        target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        this.viewTvSelectAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The field is named mTvBankSubName while the id is tv_sub_bank_name; renaming either one
        // means updating both this lookup and the matching line in unbind.
        view = Utils.findRequiredView(source, R.id.tv_sub_bank_name, "field 'mTvBankSubName' and method 'onClick'");
        target.mTvBankSubName = Utils.castView(view, R.id.tv_sub_bank_name, "field 'mTvBankSubName'", TextView.class);
        this.viewTvSubBankName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        this.viewBtnNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        target.tvReasonType11Id = Utils.findRequiredViewAsType(source, R.id.tv_reason_type11_id, "field 'tvReasonType11Id'", TextView.class);
        // MarkImageView is a custom type, so the layout must declare this id as that class or the
        // cast fails.
        target.ivIdcardFrontImageAuth = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image_auth, "field 'ivIdcardFrontImageAuth'", MarkImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage' and method 'onClick'");
        target.flIdcardFrontImage = Utils.castView(view, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage'", FrameLayout.class);
        this.viewFlIdcardFrontImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.ivIdcardBackImageAuth = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image_auth, "field 'ivIdcardBackImageAuth'", MarkImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_idcard_back_image, "field 'flIdcardBackImage' and method 'onClick'");
        target.flIdcardBackImage = Utils.castView(view, R.id.fl_idcard_back_image, "field 'flIdcardBackImage'", FrameLayout.class);
        this.viewFlIdcardBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etRealPhone = Utils.findRequiredViewAsType(source, R.id.et_real_phone, "field 'etRealPhone'", EditText.class);
        target.tvIdcardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvIdcardType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_card_type, "field 'llCardType' and method 'onClick'");
        target.llCardType = Utils.castView(view, R.id.ll_card_type, "field 'llCardType'", LinearLayout.class);
        this.viewLlCardType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart' and method 'onClick'");
        target.tvIdCardTimeStart = Utils.castView(view, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart'", TextView.class);
        this.viewTvIdCardTimeStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_id_card_time, "field 'tvIdCardTime' and method 'onClick'");
        target.tvIdCardTime = Utils.castView(view, R.id.tv_id_card_time, "field 'tvIdCardTime'", TextView.class);
        this.viewTvIdCardTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // This field keeps its underscore name; the same name must be used in unbind.
        target.tv_reason_type4 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type4, "field 'tv_reason_type4'", TextView.class);
        // This view is bound only for its click: no target field receives it, so this private
        // field is its only reference and the one unbind uses.
        view = Utils.findRequiredView(source, R.id.iv_authorize_tip, "method 'onClick'");
        this.viewIvAuthorizeTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second call finds target already null and throws here, before it would dereference the
        // already-cleared view fields below.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the 23 target fields lets the views be released even if the target object
        // outlives its layout.
        t.btnCommit = null;
        t.flLicenceImage = null;
        t.ivLicenceImage = null;
        t.etBankNo = null;
        t.tvBankName = null;
        t.tvSelectAddress = null;
        t.mTvBankSubName = null;
        t.etBusinessName = null;
        t.btnNextStep = null;
        t.llAuth = null;
        t.tvReasonType11Id = null;
        t.ivIdcardFrontImageAuth = null;
        t.flIdcardFrontImage = null;
        t.ivIdcardBackImageAuth = null;
        t.flIdcardBackImage = null;
        t.etRealName = null;
        t.etRealPhone = null;
        t.tvIdcardType = null;
        t.llCardType = null;
        t.etIdcardNo = null;
        t.tvIdCardTimeStart = null;
        t.tvIdCardTime = null;
        t.tv_reason_type4 = null;
        // Each listener holds the target through the anonymous class, so detaching it removes the
        // view's path back to the target.
        this.viewBtnCommit.setOnClickListener(null);
        this.viewBtnCommit = null;
        this.viewFlLicenceImage.setOnClickListener(null);
        this.viewFlLicenceImage = null;
        this.viewTvBankName.setOnClickListener(null);
        this.viewTvBankName = null;
        this.viewTvSelectAddress.setOnClickListener(null);
        this.viewTvSelectAddress = null;
        this.viewTvSubBankName.setOnClickListener(null);
        this.viewTvSubBankName = null;
        this.viewBtnNextStep.setOnClickListener(null);
        this.viewBtnNextStep = null;
        this.viewFlIdcardFrontImage.setOnClickListener(null);
        this.viewFlIdcardFrontImage = null;
        this.viewFlIdcardBackImage.setOnClickListener(null);
        this.viewFlIdcardBackImage = null;
        this.viewLlCardType.setOnClickListener(null);
        this.viewLlCardType = null;
        this.viewTvIdCardTimeStart.setOnClickListener(null);
        this.viewTvIdCardTimeStart = null;
        this.viewTvIdCardTime.setOnClickListener(null);
        this.viewTvIdCardTime = null;
        this.viewIvAuthorizeTip.setOnClickListener(null);
        this.viewIvAuthorizeTip = null;
        // Cleared last, because the null check at the top relies on target to tell whether cleanup
        // has already run.
        this.target = null;
    }
}
