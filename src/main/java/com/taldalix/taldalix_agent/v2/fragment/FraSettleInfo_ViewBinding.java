/*
 * Connects the settlement-info fragment's layout to the fragment's view fields. The constructor
 * looks up each widget by resource id, checks its type and stores it on the target. unbind() later
 * sets every one of those same fields back to null and then forgets the target. Each instance
 * supports one bind followed by one unbind, and a second unbind() throws. No listeners are
 * registered here, so unbinding only has references to clear.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.MarkImageView;

/**
 * Implements Unbinder, so the only teardown a caller gets is unbind(). The type parameter lets the
 * binding write straight into the fragment's own fields, which therefore cannot be private.
 */
public class FraSettleInfo_ViewBinding<T extends FraSettleInfo>
        implements Unbinder {
    /**
     * Non-null from construction until unbind(). After unbind() it is null, and that null is the
     * signal that the bindings are already gone.
     */
    protected T target;

    /**
     * Must run on the main thread, after the fragment's layout has been inflated into source. Any
     * id missing from that layout makes the whole binding fail, leaving earlier fields assigned
     * and later ones untouched.
     */
    @UiThread
    public FraSettleInfo_ViewBinding(T target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the given class. The quoted string names the field in that message, so a layout
        // mismatch reports which field broke.
        target.rbPublicLegalPerson = Utils.findRequiredViewAsType(source, R.id.rb_public_legal_person, "field 'rbPublicLegalPerson'", RadioButton.class);
        target.rbPrivateLegalPerson = Utils.findRequiredViewAsType(source, R.id.rb_private_legal_person, "field 'rbPrivateLegalPerson'", RadioButton.class);
        target.rbPrivateNoLegalPerson = Utils.findRequiredViewAsType(source, R.id.rb_private_no_legal_person, "field 'rbPrivateNoLegalPerson'", RadioButton.class);
        // The radio group is stored in a field named like a button, but the type checked here is
        // RadioGroup. The layout view behind rb_select_account must be a group.
        target.rbSelectAccount = Utils.findRequiredViewAsType(source, R.id.rb_select_account, "field 'rbSelectAccount'", RadioGroup.class);
        target.ivIdcardFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
        target.flIdcardFrontImage = Utils.findRequiredViewAsType(source, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage'", FrameLayout.class);
        target.ivIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
        target.flIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.fl_idcard_back_image, "field 'flIdcardBackImage'", FrameLayout.class);
        // The lookup checks only for TextView. An EditText in the layout also passes, because
        // EditText extends TextView.
        target.etReceiveName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etReceiveName'", TextView.class);
        target.etReceviceIdCard = Utils.findRequiredViewAsType(source, R.id.et_recevice_id_card, "field 'etReceviceIdCard'", TextView.class);
        target.tvCardValidityStart = Utils.findRequiredViewAsType(source, R.id.tv_card_validity_start, "field 'tvCardValidityStart'", TextView.class);
        target.tvCardValidity = Utils.findRequiredViewAsType(source, R.id.tv_card_validity, "field 'tvCardValidity'", TextView.class);
        target.ivSettleImage = Utils.findRequiredViewAsType(source, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
        target.flSettleImage = Utils.findRequiredViewAsType(source, R.id.fl_settle_image, "field 'flSettleImage'", FrameLayout.class);
        target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", TextView.class);
        target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        target.tvSubBankName = Utils.findRequiredViewAsType(source, R.id.tv_sub_bank_name, "field 'tvSubBankName'", TextView.class);
        target.ivAuthorizeImage = Utils.findRequiredViewAsType(source, R.id.iv_authorize_image, "field 'ivAuthorizeImage'", ImageView.class);
        target.ivOpenAccountImage = Utils.findRequiredViewAsType(source, R.id.iv_open_account_image, "field 'ivOpenAccountImage'", ImageView.class);
        target.ivIdcardHandImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_hand_image, "field 'ivIdcardHandImage'", ImageView.class);
        target.llAuthorizeImage = Utils.findRequiredViewAsType(source, R.id.ll_authorize_image, "field 'llAuthorizeImage'", LinearLayout.class);
        target.llIdCardImage = Utils.findRequiredViewAsType(source, R.id.ll_id_card_image, "field 'llIdCardImage'", LinearLayout.class);
        target.llOpenAccountImage = Utils.findRequiredViewAsType(source, R.id.ll_open_account_image, "field 'llOpenAccountImage'", LinearLayout.class);
        target.llSettleCard = Utils.findRequiredViewAsType(source, R.id.ll_settle_card, "field 'llSettleCard'", LinearLayout.class);
        target.tvSettlePhone = Utils.findRequiredViewAsType(source, R.id.tv_settle_phone, "field 'tvSettlePhone'", TextView.class);
        target.llAccountName = Utils.findRequiredViewAsType(source, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
        target.llAccountType = Utils.findRequiredViewAsType(source, R.id.ll_account_type, "field 'llAccountType'", LinearLayout.class);
        target.ll_ship_explain = Utils.findRequiredViewAsType(source, R.id.ll_ship_explain, "field 'll_ship_explain'", LinearLayout.class);
        target.iv_ship_explain = Utils.findRequiredViewAsType(source, R.id.iv_ship_explain, "field 'iv_ship_explain'", ImageView.class);
        target.ll_ship_prove = Utils.findRequiredViewAsType(source, R.id.ll_ship_prove, "field 'll_ship_prove'", LinearLayout.class);
        target.iv_ship_prove = Utils.findRequiredViewAsType(source, R.id.iv_ship_prove, "field 'iv_ship_prove'", ImageView.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", LinearLayout.class);
        target.tvReasonType11Id = Utils.findRequiredViewAsType(source, R.id.tv_reason_type11_id, "field 'tvReasonType11Id'", TextView.class);
        // These two are checked against the project's MarkImageView class, not plain ImageView. A
        // plain ImageView under these ids fails the binding.
        target.ivIdcardFrontImageAuth = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image_auth, "field 'ivIdcardFrontImageAuth'", MarkImageView.class);
        target.ivIdcardBackImageAuth = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image_auth, "field 'ivIdcardBackImageAuth'", MarkImageView.class);
        // From here on, the input fields are checked as EditText, so a plain TextView under these
        // ids would be rejected.
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
        target.etRealPhone = Utils.findRequiredViewAsType(source, R.id.et_real_phone, "field 'etRealPhone'", EditText.class);
        target.tvIdcardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvIdcardType'", TextView.class);
        target.llCardType = Utils.findRequiredViewAsType(source, R.id.ll_card_type, "field 'llCardType'", LinearLayout.class);
        target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
        target.tvIdCardTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart'", TextView.class);
        target.tvIdCardTime = Utils.findRequiredViewAsType(source, R.id.tv_id_card_time, "field 'tvIdCardTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Reading into a local first means a repeated call fails fast, before any field is
        // touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rbPublicLegalPerson = null;
        target.rbPrivateLegalPerson = null;
        target.rbPrivateNoLegalPerson = null;
        target.rbSelectAccount = null;
        target.ivIdcardFrontImage = null;
        target.flIdcardFrontImage = null;
        target.ivIdcardBackImage = null;
        target.flIdcardBackImage = null;
        target.etReceiveName = null;
        target.etReceviceIdCard = null;
        target.tvCardValidityStart = null;
        target.tvCardValidity = null;
        target.ivSettleImage = null;
        target.flSettleImage = null;
        target.etAccountName = null;
        target.etBankNo = null;
        target.tvBankName = null;
        target.tvSelectAddress = null;
        target.tvSubBankName = null;
        target.ivAuthorizeImage = null;
        target.ivOpenAccountImage = null;
        target.ivIdcardHandImage = null;
        target.llAuthorizeImage = null;
        target.llIdCardImage = null;
        target.llOpenAccountImage = null;
        target.llSettleCard = null;
        target.tvSettlePhone = null;
        target.llAccountName = null;
        target.llAccountType = null;
        target.ll_ship_explain = null;
        target.iv_ship_explain = null;
        target.ll_ship_prove = null;
        target.iv_ship_prove = null;
        target.llAuth = null;
        target.tvReasonType11Id = null;
        target.ivIdcardFrontImageAuth = null;
        target.ivIdcardBackImageAuth = null;
        target.etRealName = null;
        target.etRealPhone = null;
        target.tvIdcardType = null;
        target.llCardType = null;
        target.etIdcardNo = null;
        target.tvIdCardTimeStart = null;
        target.tvIdCardTime = null;
        // Cleared last, so a second unbind() sees null and throws instead of nulling fields again.
        this.target = null;
    }
}
