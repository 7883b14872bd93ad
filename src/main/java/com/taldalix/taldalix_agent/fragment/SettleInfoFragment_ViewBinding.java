package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

/**
 * Binds SettleInfoFragment's views only. No click handlers are set, so unbind clears fields and
 * has nothing to detach. Every lookup is required: a missing id or a view of another type throws
 * IllegalStateException naming the field, and fields set before that point stay assigned.
 */
public class SettleInfoFragment_ViewBinding<T extends SettleInfoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SettleInfoFragment_ViewBinding(T t, View view) {
        this.target = t;
        t.rbPublicLegalPerson = Utils.findRequiredViewAsType(view, R.id.rb_public_legal_person, "field 'rbPublicLegalPerson'", RadioButton.class);
        t.rbPrivateLegalPerson = Utils.findRequiredViewAsType(view, R.id.rb_private_legal_person, "field 'rbPrivateLegalPerson'", RadioButton.class);
        t.rbPrivateNoLegalPerson = Utils.findRequiredViewAsType(view, R.id.rb_private_no_legal_person, "field 'rbPrivateNoLegalPerson'", RadioButton.class);
        // rbSelectAccount is bound as the RadioGroup. The three radio buttons above are bound to
        // their own fields.
        t.rbSelectAccount = Utils.findRequiredViewAsType(view, R.id.rb_select_account, "field 'rbSelectAccount'", RadioGroup.class);
        t.ivIdcardFrontImage = Utils.findRequiredViewAsType(view, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
        t.flIdcardFrontImage = Utils.findRequiredViewAsType(view, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage'", FrameLayout.class);
        t.ivIdcardBackImage = Utils.findRequiredViewAsType(view, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
        t.flIdcardBackImage = Utils.findRequiredViewAsType(view, R.id.fl_idcard_back_image, "field 'flIdcardBackImage'", FrameLayout.class);
        // This field is typed as TextView, so an EditText at this id also passes the cast, since
        // EditText extends TextView.
        t.etReceiveName = Utils.findRequiredViewAsType(view, R.id.et_receive_name, "field 'etReceiveName'", TextView.class);
        t.etReceviceIdCard = Utils.findRequiredViewAsType(view, R.id.et_recevice_id_card, "field 'etReceviceIdCard'", TextView.class);
        t.tvCardValidityStart = Utils.findRequiredViewAsType(view, R.id.tv_card_validity_start, "field 'tvCardValidityStart'", TextView.class);
        t.tvCardValidity = Utils.findRequiredViewAsType(view, R.id.tv_card_validity, "field 'tvCardValidity'", TextView.class);
        t.ivSettleImage = Utils.findRequiredViewAsType(view, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
        // Here fl_settle_image is a plain field with no click handling attached.
        t.flSettleImage = Utils.findRequiredViewAsType(view, R.id.fl_settle_image, "field 'flSettleImage'", FrameLayout.class);
        t.etAccountName = Utils.findRequiredViewAsType(view, R.id.et_account_name, "field 'etAccountName'", TextView.class);
        t.etBankNo = Utils.findRequiredViewAsType(view, R.id.et_bank_no, "field 'etBankNo'", TextView.class);
        t.tvBankName = Utils.findRequiredViewAsType(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        t.tvSelectAddress = Utils.findRequiredViewAsType(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        t.tvSubBankName = Utils.findRequiredViewAsType(view, R.id.tv_sub_bank_name, "field 'tvSubBankName'", TextView.class);
        t.ivAuthorizeImage = Utils.findRequiredViewAsType(view, R.id.iv_authorize_image, "field 'ivAuthorizeImage'", ImageView.class);
        t.ivOpenAccountImage = Utils.findRequiredViewAsType(view, R.id.iv_open_account_image, "field 'ivOpenAccountImage'", ImageView.class);
        t.ivIdcardHandImage = Utils.findRequiredViewAsType(view, R.id.iv_idcard_hand_image, "field 'ivIdcardHandImage'", ImageView.class);
        t.llAuthorizeImage = Utils.findRequiredViewAsType(view, R.id.ll_authorize_image, "field 'llAuthorizeImage'", LinearLayout.class);
        t.llIdCardImage = Utils.findRequiredViewAsType(view, R.id.ll_id_card_image, "field 'llIdCardImage'", LinearLayout.class);
        t.llOpenAccountImage = Utils.findRequiredViewAsType(view, R.id.ll_open_account_image, "field 'llOpenAccountImage'", LinearLayout.class);
        t.llSettleCard = Utils.findRequiredViewAsType(view, R.id.ll_settle_card, "field 'llSettleCard'", LinearLayout.class);
        t.tvSettlePhone = Utils.findRequiredViewAsType(view, R.id.tv_settle_phone, "field 'tvSettlePhone'", TextView.class);
        t.llAccountName = Utils.findRequiredViewAsType(view, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
        t.llAccountType = Utils.findRequiredViewAsType(view, R.id.ll_account_type, "field 'llAccountType'", LinearLayout.class);
    }

    /**
     * Call this once per binding. A second call throws because target is already null. Subclasses
     * that override it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Once these are null, the fragment holds no references to the old view tree, and any
        // later read of them gets null.
        t.rbPublicLegalPerson = null;
        t.rbPrivateLegalPerson = null;
        t.rbPrivateNoLegalPerson = null;
        t.rbSelectAccount = null;
        t.ivIdcardFrontImage = null;
        t.flIdcardFrontImage = null;
        t.ivIdcardBackImage = null;
        t.flIdcardBackImage = null;
        t.etReceiveName = null;
        t.etReceviceIdCard = null;
        t.tvCardValidityStart = null;
        t.tvCardValidity = null;
        t.ivSettleImage = null;
        t.flSettleImage = null;
        t.etAccountName = null;
        t.etBankNo = null;
        t.tvBankName = null;
        t.tvSelectAddress = null;
        t.tvSubBankName = null;
        t.ivAuthorizeImage = null;
        t.ivOpenAccountImage = null;
        t.ivIdcardHandImage = null;
        t.llAuthorizeImage = null;
        t.llIdCardImage = null;
        t.llOpenAccountImage = null;
        t.llSettleCard = null;
        t.tvSettlePhone = null;
        t.llAccountName = null;
        t.llAccountType = null;
        // Cleared last, because this null is the flag the check above reads.
        this.target = null;
    }
}
