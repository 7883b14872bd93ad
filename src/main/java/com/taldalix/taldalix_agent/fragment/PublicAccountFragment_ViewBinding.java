/*
 * Connects the public-account form layout to a PublicAccountFragment. The constructor looks up
 * each required view by id and stores it in the fragment's field. Clicks from eight views all go
 * to the one method t.onClick(View), and each of those eight views is also kept here so that
 * unbind() can later detach its listener. A missing id or a view of the wrong class makes the
 * constructor throw IllegalStateException, quoting the description string. unbind() must follow
 * the constructor and may run only once, because it clears target and a second call throws.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class PublicAccountFragment_ViewBinding<T extends PublicAccountFragment> implements Unbinder {
    /**
     * The fragment being bound. It is set in the constructor and set to null by unbind(); that
     * null is how a repeated unbind() call is detected.
     */
    protected T target;

    /**
     * Each of these eight views carries a click listener. They are held only so unbind() can
     * remove the listener and drop the reference; six of them are also stored in fragment fields.
     */
    private View viewBtnCommit;
    private View viewFlLicenceImage;
    private View viewTvBankName;
    private View viewTvSelectAddress;
    private View viewTvSubBankName;
    private View viewBtnNextStep;
    private View viewFlSettleImage;
    private View viewIvAuthorizeTip;

    @UiThread
    public PublicAccountFragment_ViewBinding(final T t, View view) {
        this.target = t;
        // findRequiredView throws if the id is absent, and castView then checks the class. So
        // btnCommit is only assigned when the view really is a Button, and the description text is
        // what the exception reports.
        View commitView = Utils.findRequiredView(view, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        t.btnCommit = Utils.castView(commitView, R.id.btn_commit, "field 'btnCommit'", Button.class);
        this.viewBtnCommit = commitView;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable step it posts after the previous click, so a quick double tap reaches
        // onClick once.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every listener in this class calls the same onClick with the clicked view, so
                // the fragment has to tell the eight sources apart itself, for example by view id.
                t.onClick(view);
            }
        });
        View licenceImageView = Utils.findRequiredView(view, R.id.fl_licence_image, "field 'flLicenceImage' and method 'onClick'");
        t.flLicenceImage = Utils.castView(licenceImageView, R.id.fl_licence_image, "field 'flLicenceImage'", FrameLayout.class);
        this.viewFlLicenceImage = licenceImageView;
        licenceImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // These views get no listener, so findRequiredViewAsType does the lookup and the class
        // check in one call and nothing is kept in this binder.
        t.ivSettleImage = Utils.findRequiredViewAsType(view, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
        t.ivLicenceImage = Utils.findRequiredViewAsType(view, R.id.iv_licence_image, "field 'ivLicenceImage'", ImageView.class);
        t.etBankNo = Utils.findRequiredViewAsType(view, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
        View bankNameView = Utils.findRequiredView(view, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
        t.tvBankName = Utils.castView(bankNameView, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        this.viewTvBankName = bankNameView;
        bankNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View selectAddressView = Utils.findRequiredView(view, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
        t.tvSelectAddress = Utils.castView(selectAddressView, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        this.viewTvSelectAddress = selectAddressView;
        selectAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        // The id tv_sub_bank_name fills the field mTvBankSubName, and the description names that
        // field, so a failed lookup reports mTvBankSubName rather than the id.
        View subBankNameView = Utils.findRequiredView(view, R.id.tv_sub_bank_name, "field 'mTvBankSubName' and method 'onClick'");
        t.mTvBankSubName = Utils.castView(subBankNameView, R.id.tv_sub_bank_name, "field 'mTvBankSubName'", TextView.class);
        this.viewTvSubBankName = subBankNameView;
        subBankNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        t.etBusinessName = Utils.findRequiredViewAsType(view, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
        View nextStepView = Utils.findRequiredView(view, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
        t.btnNextStep = Utils.castView(nextStepView, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        this.viewBtnNextStep = nextStepView;
        nextStepView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        t.tv_reason_type4 = Utils.findRequiredViewAsType(view, R.id.tv_reason_type4, "field 'tv_reason_type4'", TextView.class);
        // fl_settle_image and iv_authorize_tip are bound only for clicks. The fragment has no
        // field for them, so unbind() clears just their listeners and the binder's own references.
        View settleImageView = Utils.findRequiredView(view, R.id.fl_settle_image, "method 'onClick'");
        this.viewFlSettleImage = settleImageView;
        settleImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
        View authorizeTipView = Utils.findRequiredView(view, R.id.iv_authorize_tip, "method 'onClick'");
        this.viewIvAuthorizeTip = authorizeTipView;
        authorizeTipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onClick(view);
            }
        });
    }

    /**
     * Undoes the constructor in a fixed order: first the fragment's view fields, then each stored
     * view's listener, then target. Nulling the fields stops the fragment holding views after the
     * layout is released, and removing listeners drops the anonymous classes that capture t.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // The null check comes before any field access. A second call therefore fails with this
        // message instead of a NullPointerException on the already-cleared fields.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.btnCommit = null;
        t.flLicenceImage = null;
        t.ivSettleImage = null;
        t.ivLicenceImage = null;
        t.etBankNo = null;
        t.tvBankName = null;
        t.tvSelectAddress = null;
        t.mTvBankSubName = null;
        t.etBusinessName = null;
        t.btnNextStep = null;
        t.tv_reason_type4 = null;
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
        this.viewFlSettleImage.setOnClickListener(null);
        this.viewFlSettleImage = null;
        this.viewIvAuthorizeTip.setOnClickListener(null);
        this.viewIvAuthorizeTip = null;
        // Cleared last, so target stays non-null until every other reference is gone; from here
        // on, unbind() throws.
        this.target = null;
    }
}
