/*
 * Connects a FraBusinessInfo to its inflated layout. The constructor looks up 61 views by id,
 * assigns each to a field of the fragment, and attaches a click listener to the tv_copy view that
 * forwards to the fragment's onClick. unbind reverses this by nulling the same fields, detaching
 * that listener and dropping the target. The fragment's fields are valid only between those two
 * calls: reading them after unbind yields null, and unbind may be called only once.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

public class FraBusinessInfo_ViewBinding<T extends FraBusinessInfo> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; its being null is the only signal
   * that unbinding already happened.
   */
  protected T target;

  /**
   * Kept apart from the fragment's fields because tv_copy has no field of its own, yet unbind
   * still needs the view to remove its listener.
   */
  private View copyView;

  @UiThread
  public FraBusinessInfo_ViewBinding(final T target, View source) {
    this.target = target;

    // Each call searches source for the id and casts to the given class. A missing id or a wrong
    // type makes the library throw with the quoted field description, so the error names which
    // field failed instead of surfacing later as a null reference.
    target.rbUnityBusiness = Utils.findRequiredViewAsType(source, R.id.rb_unity_business, "field 'rbUnityBusiness'", RadioButton.class);
    target.rbBusiness = Utils.findRequiredViewAsType(source, R.id.rb_business, "field 'rbBusiness'", RadioButton.class);
    target.rgSelectCompany = Utils.findRequiredViewAsType(source, R.id.rg_select_company, "field 'rgSelectCompany'", RadioGroup.class);
    target.rbBusinessYes = Utils.findRequiredViewAsType(source, R.id.rb_business_yes, "field 'rbBusinessYes'", RadioButton.class);
    target.rbBusinessNo = Utils.findRequiredViewAsType(source, R.id.rb_business_no, "field 'rbBusinessNo'", RadioButton.class);
    target.rgSelectLegalName = Utils.findRequiredViewAsType(source, R.id.rg_select_legal_name, "field 'rgSelectLegalName'", RadioGroup.class);
    target.llLegalName = Utils.findRequiredViewAsType(source, R.id.ll_legal_name, "field 'llLegalName'", LinearLayout.class);
    target.ivUploadBusiness = Utils.findRequiredViewAsType(source, R.id.iv_upload_business, "field 'ivUploadBusiness'", ImageView.class);
    target.flUploadBusiness = Utils.findRequiredViewAsType(source, R.id.fl_upload_business, "field 'flUploadBusiness'", FrameLayout.class);
    // These fields are typed TextView even where the id starts with et_, so the fragment only gets
    // TextView methods through them. The widget in the layout can be any TextView subclass, since
    // the cast accepts subclasses.
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", TextView.class);
    target.etBusinessNo = Utils.findRequiredViewAsType(source, R.id.et_business_no, "field 'etBusinessNo'", TextView.class);
    target.tvSelectValidTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_select_valid_time_start, "field 'tvSelectValidTimeStart'", TextView.class);
    target.tvSelectValidTime = Utils.findRequiredViewAsType(source, R.id.tv_select_valid_time, "field 'tvSelectValidTime'", TextView.class);
    target.tvSelectMcc = Utils.findRequiredViewAsType(source, R.id.tv_select_mcc, "field 'tvSelectMcc'", TextView.class);
    target.tvSelectMccBig = Utils.findRequiredViewAsType(source, R.id.tv_select_mcc_big, "field 'tvSelectMccBig'", TextView.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", TextView.class);
    target.ivIdcardFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
    target.flIdcardFrontImage = Utils.findRequiredViewAsType(source, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage'", FrameLayout.class);
    target.ivIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
    target.flImgIdcardVerso = Utils.findRequiredViewAsType(source, R.id.fl_img_idcard_verso, "field 'flImgIdcardVerso'", FrameLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", TextView.class);
    target.etRealPhone = Utils.findRequiredViewAsType(source, R.id.et_real_phone, "field 'etRealPhone'", TextView.class);
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", TextView.class);
    target.tvIdCardTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart'", TextView.class);
    target.tvIdCardTime = Utils.findRequiredViewAsType(source, R.id.tv_id_card_time, "field 'tvIdCardTime'", TextView.class);
    target.ivInnerShopImage = Utils.findRequiredViewAsType(source, R.id.iv_inner_shop_image, "field 'ivInnerShopImage'", ImageView.class);
    // Field names mix camel case and underscores, and each description string repeats its field
    // name exactly. Renaming a field in the fragment therefore means changing both the assignment
    // and its string here.
    target.iv_mer_agree = Utils.findRequiredViewAsType(source, R.id.iv_mer_agree, "field 'iv_mer_agree'", ImageView.class);
    target.flInnerShopImage = Utils.findRequiredViewAsType(source, R.id.fl_inner_shop_image, "field 'flInnerShopImage'", FrameLayout.class);
    target.ivCollectMoneyImage = Utils.findRequiredViewAsType(source, R.id.iv_collect_money_image, "field 'ivCollectMoneyImage'", ImageView.class);
    target.iv_idcard_hand_image = Utils.findRequiredViewAsType(source, R.id.iv_idcard_hand_image, "field 'iv_idcard_hand_image'", ImageView.class);
    target.iv_door_license_inhand_image = Utils.findRequiredViewAsType(source, R.id.iv_door_license_inhand_image, "field 'iv_door_license_inhand_image'", ImageView.class);
    target.flCollectMoneyImage = Utils.findRequiredViewAsType(source, R.id.fl_collect_money_image, "field 'flCollectMoneyImage'", FrameLayout.class);
    target.ivDoorImage = Utils.findRequiredViewAsType(source, R.id.iv_door_image, "field 'ivDoorImage'", ImageView.class);
    target.flDoorImage = Utils.findRequiredViewAsType(source, R.id.fl_door_image, "field 'flDoorImage'", FrameLayout.class);
    target.rbXiaoWeiBusiness = Utils.findRequiredViewAsType(source, R.id.rb_xiaowei_business, "field 'rbXiaoWeiBusiness'", RadioButton.class);
    target.llBusinessContent = Utils.findRequiredViewAsType(source, R.id.ll_business_content, "field 'llBusinessContent'", LinearLayout.class);
    target.tvBusinessHeader = Utils.findRequiredViewAsType(source, R.id.tv_business_header, "field 'tvBusinessHeader'", TextView.class);
    target.flAgreement1 = Utils.findRequiredViewAsType(source, R.id.fl_agreement1, "field 'flAgreement1'", FrameLayout.class);
    target.flAgreement2 = Utils.findRequiredViewAsType(source, R.id.fl_agreement2, "field 'flAgreement2'", FrameLayout.class);
    target.llSpecificAgreement = Utils.findRequiredViewAsType(source, R.id.llSpecificAgreement, "field 'llSpecificAgreement'", LinearLayout.class);
    target.llBusinessCardType = Utils.findRequiredViewAsType(source, R.id.ll_business_card_type, "field 'llBusinessCardType'", LinearLayout.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.ivAgreement1 = Utils.findRequiredViewAsType(source, R.id.iv_agreement1, "field 'ivAgreement1'", ImageView.class);
    target.ivAgreement2 = Utils.findRequiredViewAsType(source, R.id.iv_agreement2, "field 'ivAgreement2'", ImageView.class);
    // The three check boxes are bound as plain fields. Any listener on them must be set by the
    // fragment itself, since tv_copy is the only view that gets one here.
    target.cbNot = Utils.findRequiredViewAsType(source, R.id.cb_not, "field 'cbNot'", CheckBox.class);
    target.cbPaper = Utils.findRequiredViewAsType(source, R.id.cb_paper, "field 'cbPaper'", CheckBox.class);
    target.cbHttp = Utils.findRequiredViewAsType(source, R.id.cb_http, "field 'cbHttp'", CheckBox.class);
    target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
    target.llHttp = Utils.findRequiredViewAsType(source, R.id.ll_http, "field 'llHttp'", LinearLayout.class);
    target.tvAgreementNo = Utils.findRequiredViewAsType(source, R.id.tv_agreement_no, "field 'tvAgreementNo'", TextView.class);
    target.llSignUrl = Utils.findRequiredViewAsType(source, R.id.ll_sign_url, "field 'llSignUrl'", LinearLayout.class);
    target.tvSignUrl = Utils.findRequiredViewAsType(source, R.id.tv_sign_url, "field 'tvSignUrl'", TextView.class);

    // These seven bindings follow the same rule as those above, and unbind clears them in the same
    // order. Adding a view means adding both an assignment here and a null assignment in unbind.
    target.rgSelectJoinActive = Utils.findRequiredViewAsType(source, R.id.rg_select_join_active, "field 'rgSelectJoinActive'", RadioGroup.class);
    target.llJoinActive = Utils.findRequiredViewAsType(source, R.id.ll_join_active, "field 'llJoinActive'", LinearLayout.class);
    target.tv_cilcik_card = Utils.findRequiredViewAsType(source, R.id.tv_cilcik_card, "field 'tv_cilcik_card'", TextView.class);
    target.tv_business_no_name = Utils.findRequiredViewAsType(source, R.id.tv_business_no_name, "field 'tv_business_no_name'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_card_time_name = Utils.findRequiredViewAsType(source, R.id.tv_card_time_name, "field 'tv_card_time_name'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvCardType'", TextView.class);

    View view;
    // findRequiredView returns a plain View without casting, which is enough because only a click
    // listener is attached to it.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    // After one click, the debouncing listener ignores clicks on any such listener until a
    // runnable it posts to the view has run, so two taps handled in the same pass call onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment needs an onClick method taking a View. From this binding, p0 is the tv_copy
        // view.
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of silently doing nothing, which exposes lifecycle code
    // that unbinds twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the old view tree be garbage collected while the fragment instance
    // survives, such as when its view is destroyed and recreated.
    target.rbUnityBusiness = null;
    target.rbBusiness = null;
    target.rgSelectCompany = null;
    target.rbBusinessYes = null;
    target.rbBusinessNo = null;
    target.rgSelectLegalName = null;
    target.llLegalName = null;
    target.ivUploadBusiness = null;
    target.flUploadBusiness = null;
    target.etBusinessName = null;
    target.etBusinessNo = null;
    target.tvSelectValidTimeStart = null;
    target.tvSelectValidTime = null;
    target.tvSelectMcc = null;
    target.tvSelectMccBig = null;
    target.tvSelectAddress = null;
    target.etDetailAddress = null;
    target.ivIdcardFrontImage = null;
    target.flIdcardFrontImage = null;
    target.ivIdcardBackImage = null;
    target.flImgIdcardVerso = null;
    target.etRealName = null;
    target.etRealPhone = null;
    target.etIdcardNo = null;
    target.tvIdCardTimeStart = null;
    target.tvIdCardTime = null;
    target.ivInnerShopImage = null;
    target.iv_mer_agree = null;
    target.flInnerShopImage = null;
    target.ivCollectMoneyImage = null;
    target.iv_idcard_hand_image = null;
    target.iv_door_license_inhand_image = null;
    target.flCollectMoneyImage = null;
    target.ivDoorImage = null;
    target.flDoorImage = null;
    target.rbXiaoWeiBusiness = null;
    target.llBusinessContent = null;
    target.tvBusinessHeader = null;
    target.flAgreement1 = null;
    target.flAgreement2 = null;
    target.llSpecificAgreement = null;
    target.llBusinessCardType = null;
    target.tvBusinessType = null;
    target.llAgreement = null;
    target.ivAgreement1 = null;
    target.ivAgreement2 = null;
    target.cbNot = null;
    target.cbPaper = null;
    target.cbHttp = null;
    target.llPaper = null;
    target.llHttp = null;
    target.tvAgreementNo = null;
    target.llSignUrl = null;
    target.tvSignUrl = null;
    target.rgSelectJoinActive = null;
    target.llJoinActive = null;
    target.tv_cilcik_card = null;
    target.tv_business_no_name = null;
    target.tv_card_name = null;
    target.tv_card_time_name = null;
    target.tvCardType = null;

    // The listener is an anonymous class holding the fragment, so leaving it on the view would
    // keep the fragment reachable from the view. copyView is then nulled so that the binding holds
    // no reference either.
    copyView.setOnClickListener(null);
    copyView = null;

    // Cleared last so that the null check at the top only trips once all the other references are
    // gone.
    this.target = null;
  }
}
