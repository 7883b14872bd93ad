/*
 * Binds the settlement-info layout to a SettleInfoFragment by filling 29 of its fields with views
 * found by id, each checked against its expected class. No click listeners are installed, so this
 * binder keeps no views of its own, and unbind() only nulls the fragment's fields and then the
 * target. unbind() must follow the constructor and may run only once; a second call finds target
 * null and throws IllegalStateException. A missing id or a wrong class makes the constructor throw
 * IllegalStateException naming the quoted field.
 */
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

public class SettleInfoFragment_ViewBinding<T extends SettleInfoFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). A null value marks a binder that has already
     * been unbound.
     */
    protected T target;

    /**
     * Unlike the binders that install click handlers, t is not final here, because no anonymous
     * listener class captures it.
     */
    @UiThread
    public SettleInfoFragment_ViewBinding(T t, View view) {
        // target is stored before any lookup. If a later lookup throws, the binder is left partly
        // filled and is not returned to the caller.
        this.target = t;
        t.publicLegalRadio = Utils.findRequiredViewAsType(view, R.id.rb_public_legal_person, "field 'publicLegalRadio'", RadioButton.class);
        t.privateLegalRadio = Utils.findRequiredViewAsType(view, R.id.rb_private_legal_person, "field 'privateLegalRadio'", RadioButton.class);
        t.privateNoLegalRadio = Utils.findRequiredViewAsType(view, R.id.rb_private_no_legal_person, "field 'privateNoLegalRadio'", RadioButton.class);
        // accountRadioGroup is bound as the RadioGroup. The three radio buttons above are bound to
        // their own fields.
        t.accountRadioGroup = Utils.findRequiredViewAsType(view, R.id.rb_select_account, "field 'accountRadioGroup'", RadioGroup.class);
        t.idCardFrontImage = Utils.findRequiredViewAsType(view, R.id.iv_idcard_front_image, "field 'idCardFrontImage'", ImageView.class);
        t.idCardFrontFrame = Utils.findRequiredViewAsType(view, R.id.fl_idcard_front_image, "field 'idCardFrontFrame'", FrameLayout.class);
        t.idCardBackImage = Utils.findRequiredViewAsType(view, R.id.iv_idcard_back_image, "field 'idCardBackImage'", ImageView.class);
        t.idCardBackFrame = Utils.findRequiredViewAsType(view, R.id.fl_idcard_back_image, "field 'idCardBackFrame'", FrameLayout.class);
        // castView accepts a view of the given class or any subclass of it. These ids pass
        // whenever the layout widget extends TextView, so the fragment only sees the TextView
        // type.
        t.receiveNameText = Utils.findRequiredViewAsType(view, R.id.et_receive_name, "field 'receiveNameText'", TextView.class);
        t.receiveIdCardText = Utils.findRequiredViewAsType(view, R.id.et_recevice_id_card, "field 'receiveIdCardText'", TextView.class);
        t.cardValidityStartText = Utils.findRequiredViewAsType(view, R.id.tv_card_validity_start, "field 'cardValidityStartText'", TextView.class);
        t.cardValidityText = Utils.findRequiredViewAsType(view, R.id.tv_card_validity, "field 'cardValidityText'", TextView.class);
        // iv_settle_image, fl_settle_image, et_bank_no, tv_bank_name, tv_select_address and
        // tv_sub_bank_name also appear in PublicAccountFragment_ViewBinding, where several take
        // clicks; here none of them gets a listener.
        t.settleImage = Utils.findRequiredViewAsType(view, R.id.iv_settle_image, "field 'settleImage'", ImageView.class);
        t.settleImageFrame = Utils.findRequiredViewAsType(view, R.id.fl_settle_image, "field 'settleImageFrame'", FrameLayout.class);
        t.accountNameText = Utils.findRequiredViewAsType(view, R.id.et_account_name, "field 'accountNameText'", TextView.class);
        t.bankNoText = Utils.findRequiredViewAsType(view, R.id.et_bank_no, "field 'bankNoText'", TextView.class);
        t.bankNameText = Utils.findRequiredViewAsType(view, R.id.tv_bank_name, "field 'bankNameText'", TextView.class);
        // The id tv_select_address fills the field bankAddressText, and errors name that field.
        t.bankAddressText = Utils.findRequiredViewAsType(view, R.id.tv_select_address, "field 'bankAddressText'", TextView.class);
        t.subBankNameText = Utils.findRequiredViewAsType(view, R.id.tv_sub_bank_name, "field 'subBankNameText'", TextView.class);
        t.authorizeImage = Utils.findRequiredViewAsType(view, R.id.iv_authorize_image, "field 'authorizeImage'", ImageView.class);
        t.openAccountImage = Utils.findRequiredViewAsType(view, R.id.iv_open_account_image, "field 'openAccountImage'", ImageView.class);
        t.handIdCardImage = Utils.findRequiredViewAsType(view, R.id.iv_idcard_hand_image, "field 'handIdCardImage'", ImageView.class);
        t.authorizeLayout = Utils.findRequiredViewAsType(view, R.id.ll_authorize_image, "field 'authorizeLayout'", LinearLayout.class);
        t.idCardLayout = Utils.findRequiredViewAsType(view, R.id.ll_id_card_image, "field 'idCardLayout'", LinearLayout.class);
        t.openAccountLayout = Utils.findRequiredViewAsType(view, R.id.ll_open_account_image, "field 'openAccountLayout'", LinearLayout.class);
        t.settleCardLayout = Utils.findRequiredViewAsType(view, R.id.ll_settle_card, "field 'settleCardLayout'", LinearLayout.class);
        t.settlePhoneText = Utils.findRequiredViewAsType(view, R.id.tv_settle_phone, "field 'settlePhoneText'", TextView.class);
        t.accountNameLayout = Utils.findRequiredViewAsType(view, R.id.ll_account_name, "field 'accountNameLayout'", LinearLayout.class);
        t.accountTypeLayout = Utils.findRequiredViewAsType(view, R.id.ll_account_type, "field 'accountTypeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The nulling list mirrors the constructor's assignments one for one. A field added there
        // must be added here too, or the fragment keeps a view after unbinding.
        t.publicLegalRadio = null;
        t.privateLegalRadio = null;
        t.privateNoLegalRadio = null;
        t.accountRadioGroup = null;
        t.idCardFrontImage = null;
        t.idCardFrontFrame = null;
        t.idCardBackImage = null;
        t.idCardBackFrame = null;
        t.receiveNameText = null;
        t.receiveIdCardText = null;
        t.cardValidityStartText = null;
        t.cardValidityText = null;
        t.settleImage = null;
        t.settleImageFrame = null;
        t.accountNameText = null;
        t.bankNoText = null;
        t.bankNameText = null;
        t.bankAddressText = null;
        t.subBankNameText = null;
        t.authorizeImage = null;
        t.openAccountImage = null;
        t.handIdCardImage = null;
        t.authorizeLayout = null;
        t.idCardLayout = null;
        t.openAccountLayout = null;
        t.settleCardLayout = null;
        t.settlePhoneText = null;
        t.accountNameLayout = null;
        t.accountTypeLayout = null;
        // Cleared last, so that any later unbind() call throws.
        this.target = null;
    }
}
