/*
 * Connects an ActAuthTwo screen to the views of its inflated layout and routes their taps back to
 * it. The constructor finds each view by resource id under the given root, casts it to the
 * declared widget type and writes it into a field of the target. For the clickable views it also
 * attaches a debouncing listener that calls the target's single onClick(View) method. A reference
 * to every view that received a listener is kept here so unbind can detach it later. The expected
 * order is: construct once after the layout exists, let the target use its fields, then call
 * unbind exactly once, since a second call throws.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Holds the target and the clickable views between construction and unbind. T is bounded by
 * ActAuthTwo, so every field written below must exist on ActAuthTwo and be reachable from this
 * package. This object is the Unbinder the target keeps in order to release its views.
 */
public class ActAuthTwo_ViewBinding<T extends ActAuthTwo> implements Unbinder {
  /**
   * Set by the constructor and reset to null at the end of unbind, so a null here marks that
   * unbinding has already happened.
   */
  protected T target;

  /**
   * Each View field from here down remembers one view that was given a click listener. They exist
   * only so unbind can remove that listener, and nothing else in this class reads them.
   */
  private View btnNextStepView;

  private View tvSelectMccBigView;

  private View tvSelectMccView;

  private View tvSelectValidTimeStartView;

  private View tvSelectValidTimeView;

  private View tvIdCardTimeStartView;

  private View tvIdCardTimeView;

  private View tvSelectAddressView;

  private View llBusinessCardTypeView;

  private View flUploadBusinessView;

  private View flIdcardFrontImageView;

  private View flImgIdcardVersoView;

  private View flIdcardHandImageView;

  private View flInnerShopImageView;

  private View flMerAgreeView;

  private View flCollectMoneyImageView;

  private View flDoorImageView;

  private View flDoorInhandImageView;

  private View flAgreement1View;

  private View flAgreement2View;

  private View tvSendCodeView;

  /**
   * This field and the next hold views bound only for their click handler, so the target has no
   * field for them and these references are the only handle kept.
   */
  private View addressIconView;

  private View cardTypeLayoutView;

  /**
   * Must run on the main thread because it touches views and attaches listeners. Every lookup is
   * required: if an id is absent under source, or the view has another type, the library helper
   * throws an IllegalStateException whose message includes the quoted description. Binding then
   * stops partway, with some target fields already assigned.
   */
  @UiThread
  public ActAuthTwo_ViewBinding(final T target, View source) {
    // Stored first so unbind can find the target. The parameter is final because each anonymous
    // listener below captures it directly instead of reading this field.
    this.target = target;

    target.tvNetInfoError = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'tvNetInfoError'", TextView.class);
    // Reused for every clickable view: the view is fetched once as a plain View, cast for the
    // target field, saved in its private field and given a listener, all through this one
    // reference.
    View view;
    // Looked up untyped because the same object is needed both as a Button for the target and as a
    // View for the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    // castView checks the found view against Button. A mismatch throws at bind time instead of
    // causing a ClassCastException later in the target.
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced listener is still pending. A fast double tap on the next-step button therefore
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All clickable views share this one entry point, so the target tells them apart by v. For
        // example, a tap on btn_next_step arrives here with v.getId() equal to R.id.btn_next_step.
        target.onClick(v);
      }
    });
    // Views that only display content are found and cast in one step, because nothing here needs
    // to keep them beyond the target field.
    target.ivUploadBusiness = Utils.findRequiredViewAsType(source, R.id.iv_upload_business, "field 'ivUploadBusiness'", ImageView.class);
    target.ivIdcardFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
    target.ivIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
    target.tvDoorIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.tv_door_idcard_hand_image, "field 'tvDoorIdcardBackImage'", TextView.class);
    target.ivDoorIdcardHandImage = Utils.findRequiredViewAsType(source, R.id.iv_door_idcard_hand_image, "field 'ivDoorIdcardHandImage'", ImageView.class);
    target.ivDoorLicenseInhandImage = Utils.findRequiredViewAsType(source, R.id.iv_door_license_inhand_image, "field 'ivDoorLicenseInhandImage'", ImageView.class);
    // Handed to the target as a ScrollView, so changing this layout element to another container
    // type breaks the cast when binding.
    target.entryScroll = Utils.findRequiredViewAsType(source, R.id.entryScroll, "field 'entryScroll'", ScrollView.class);
    // Same pattern as the next-step button. The target field, the saved reference and the listener
    // must all be set before unbind runs, because unbind dereferences the saved field without a
    // null check.
    view = Utils.findRequiredView(source, R.id.tv_select_mcc_big, "field 'tvSelectMccBig' and method 'onClick'");
    target.tvSelectMccBig = Utils.castView(view, R.id.tv_select_mcc_big, "field 'tvSelectMccBig'", TextView.class);
    tvSelectMccBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_mcc, "field 'tvSelectMcc' and method 'onClick'");
    target.tvSelectMcc = Utils.castView(view, R.id.tv_select_mcc, "field 'tvSelectMcc'", TextView.class);
    tvSelectMccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_select_valid_time_start and tv_select_valid_time get separate listeners but share
    // onClick, so the target must branch on the id to know which one was tapped.
    view = Utils.findRequiredView(source, R.id.tv_select_valid_time_start, "field 'tvSelectValidTimeStart' and method 'onClick'");
    target.tvSelectValidTimeStart = Utils.castView(view, R.id.tv_select_valid_time_start, "field 'tvSelectValidTimeStart'", TextView.class);
    tvSelectValidTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_valid_time, "field 'tvSelectValidTime' and method 'onClick'");
    target.tvSelectValidTime = Utils.castView(view, R.id.tv_select_valid_time, "field 'tvSelectValidTime'", TextView.class);
    tvSelectValidTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ImageViews get no listener. Taps on the photo areas are handled only through the fl_
    // FrameLayouts bound further down.
    target.ivInnerShopImage = Utils.findRequiredViewAsType(source, R.id.iv_inner_shop_image, "field 'ivInnerShopImage'", ImageView.class);
    target.iv_mer_agree = Utils.findRequiredViewAsType(source, R.id.iv_mer_agree, "field 'iv_mer_agree'", ImageView.class);
    target.ivCollectMoneyImage = Utils.findRequiredViewAsType(source, R.id.iv_collect_money_image, "field 'ivCollectMoneyImage'", ImageView.class);
    target.ivDoorImage = Utils.findRequiredViewAsType(source, R.id.iv_door_image, "field 'ivDoorImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart' and method 'onClick'");
    target.tvIdCardTimeStart = Utils.castView(view, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart'", TextView.class);
    tvIdCardTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same start-and-end arrangement as the pair above. tv_id_card_time_start and tv_id_card_time
    // each reach onClick with their own id.
    view = Utils.findRequiredView(source, R.id.tv_id_card_time, "field 'tvIdCardTime' and method 'onClick'");
    target.tvIdCardTime = Utils.castView(view, R.id.tv_id_card_time, "field 'tvIdCardTime'", TextView.class);
    tvIdCardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text inputs are bound as EditText only, with no text watcher attached here, so reading and
    // validating their content is up to the target.
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.etBusinessNo = Utils.findRequiredViewAsType(source, R.id.et_business_no, "field 'etBusinessNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etRealPhone = Utils.findRequiredViewAsType(source, R.id.et_real_phone, "field 'etRealPhone'", EditText.class);
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
    // RadioGroups are bound without any checked-change listener from this class, so any reaction
    // to a selection must be registered by the target itself.
    target.rgSelectCompany = Utils.findRequiredViewAsType(source, R.id.rg_select_company, "field 'rgSelectCompany'", RadioGroup.class);
    target.rgSelectLegalName = Utils.findRequiredViewAsType(source, R.id.rg_select_legal_name, "field 'rgSelectLegalName'", RadioGroup.class);
    target.rgSelectJoinActive = Utils.findRequiredViewAsType(source, R.id.rg_select_join_active, "field 'rgSelectJoinActive'", RadioGroup.class);
    target.llJoinActive = Utils.findRequiredViewAsType(source, R.id.ll_join_active, "field 'llJoinActive'", LinearLayout.class);
    target.llSingInfo = Utils.findRequiredViewAsType(source, R.id.llSingInfo, "field 'llSingInfo'", LinearLayout.class);
    target.rgSingInfo = Utils.findRequiredViewAsType(source, R.id.rgSingInfo, "field 'rgSingInfo'", RadioGroup.class);
    target.llLegalName = Utils.findRequiredViewAsType(source, R.id.ll_legal_name, "field 'llLegalName'", LinearLayout.class);
    target.tvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'tvBusinessTitle'", TextView.class);
    target.tv_cilcik_card = Utils.findRequiredViewAsType(source, R.id.tv_cilcik_card, "field 'tv_cilcik_card'", TextView.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_business_no_name = Utils.findRequiredViewAsType(source, R.id.tv_business_no_name, "field 'tv_business_no_name'", TextView.class);
    target.tv_card_time_name = Utils.findRequiredViewAsType(source, R.id.tv_card_time_name, "field 'tv_card_time_name'", TextView.class);
    // Typed as SimpleActionBar from the actionbarex library, so the layout must use that widget
    // class or the cast fails.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llBusinessImage = Utils.findRequiredViewAsType(source, R.id.ll_business_image, "field 'llBusinessImage'", LinearLayout.class);
    // This LinearLayout is both a field on the target and a click source, so it takes the
    // untyped-lookup path even though it is a container.
    view = Utils.findRequiredView(source, R.id.ll_business_card_type, "field 'llBusinessCardType' and method 'onClick'");
    target.llBusinessCardType = Utils.castView(view, R.id.ll_business_card_type, "field 'llBusinessCardType'", LinearLayout.class);
    llBusinessCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    // From here through fl_agreement2, eleven FrameLayouts are routed to onClick, each with its
    // own saved reference for unbinding.
    view = Utils.findRequiredView(source, R.id.fl_upload_business, "field 'flUploadBusiness' and method 'onClick'");
    target.flUploadBusiness = Utils.castView(view, R.id.fl_upload_business, "field 'flUploadBusiness'", FrameLayout.class);
    flUploadBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage' and method 'onClick'");
    target.flIdcardFrontImage = Utils.castView(view, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage'", FrameLayout.class);
    flIdcardFrontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_img_idcard_verso, "field 'flImgIdcardVerso' and method 'onClick'");
    target.flImgIdcardVerso = Utils.castView(view, R.id.fl_img_idcard_verso, "field 'flImgIdcardVerso'", FrameLayout.class);
    flImgIdcardVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_idcard_hand_image, "field 'flIdcardHandImage' and method 'onClick'");
    target.flIdcardHandImage = Utils.castView(view, R.id.fl_idcard_hand_image, "field 'flIdcardHandImage'", FrameLayout.class);
    flIdcardHandImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_shop_image, "field 'flInnerShopImage' and method 'onClick'");
    target.flInnerShopImage = Utils.castView(view, R.id.fl_inner_shop_image, "field 'flInnerShopImage'", FrameLayout.class);
    flInnerShopImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The target field is fl_mer_agree while the saved reference is flMerAgreeView. The names
    // differ, but both point to the same view object.
    view = Utils.findRequiredView(source, R.id.fl_mer_agree, "field 'fl_mer_agree' and method 'onClick'");
    target.fl_mer_agree = Utils.castView(view, R.id.fl_mer_agree, "field 'fl_mer_agree'", FrameLayout.class);
    flMerAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect_money_image, "field 'flCollectMoneyImage' and method 'onClick'");
    target.flCollectMoneyImage = Utils.castView(view, R.id.fl_collect_money_image, "field 'flCollectMoneyImage'", FrameLayout.class);
    flCollectMoneyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_door_image, "field 'flDoorImage' and method 'onClick'");
    target.flDoorImage = Utils.castView(view, R.id.fl_door_image, "field 'flDoorImage'", FrameLayout.class);
    flDoorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_door_inhand_image, "field 'flDoorInhandImage' and method 'onClick'");
    target.flDoorInhandImage = Utils.castView(view, R.id.fl_door_inhand_image, "field 'flDoorInhandImage'", FrameLayout.class);
    flDoorInhandImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_agreement1, "field 'flAgreement1' and method 'onClick'");
    target.flAgreement1 = Utils.castView(view, R.id.fl_agreement1, "field 'flAgreement1'", FrameLayout.class);
    flAgreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_agreement2, "field 'flAgreement2' and method 'onClick'");
    target.flAgreement2 = Utils.castView(view, R.id.fl_agreement2, "field 'flAgreement2'", FrameLayout.class);
    flAgreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The agreement views follow. cb_not, cb_paper and cb_http are bound one by one next to
    // rg_mer_agreement, so the target can read or toggle each button directly.
    target.llSpecificAgreement = Utils.findRequiredViewAsType(source, R.id.llSpecificAgreement, "field 'llSpecificAgreement'", LinearLayout.class);
    target.tvSpAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_sp_agreement_tip, "field 'tvSpAgreementTip'", TextView.class);
    target.rgMerAgreement = Utils.findRequiredViewAsType(source, R.id.rg_mer_agreement, "field 'rgMerAgreement'", RadioGroup.class);
    target.cbNot = Utils.findRequiredViewAsType(source, R.id.cb_not, "field 'cbNot'", RadioButton.class);
    target.cbPaper = Utils.findRequiredViewAsType(source, R.id.cb_paper, "field 'cbPaper'", RadioButton.class);
    target.cbHttp = Utils.findRequiredViewAsType(source, R.id.cb_http, "field 'cbHttp'", RadioButton.class);
    target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
    target.llHttp = Utils.findRequiredViewAsType(source, R.id.ll_http, "field 'llHttp'", LinearLayout.class);
    // The phone and code inputs are plain fields. Sending a code is driven only by the
    // tv_send_code click bound just below.
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    // Debounced like the others, which stops a fast double tap from reaching onClick twice. Any
    // longer cooldown between sends is up to the target.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'llSmsCode'", LinearLayout.class);
    target.llAgreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
    target.ivAgreement1 = Utils.findRequiredViewAsType(source, R.id.iv_agreement1, "field 'ivAgreement1'", ImageView.class);
    target.ivAgreement2 = Utils.findRequiredViewAsType(source, R.id.iv_agreement2, "field 'ivAgreement2'", ImageView.class);
    target.ivBaseInfo = Utils.findRequiredViewAsType(source, R.id.iv_base_info, "field 'ivBaseInfo'", ImageView.class);
    target.ivBusinessInfo = Utils.findRequiredViewAsType(source, R.id.iv_business_info, "field 'ivBusinessInfo'", ImageView.class);
    target.ivAccInfo = Utils.findRequiredViewAsType(source, R.id.iv_acc_info, "field 'ivAccInfo'", ImageView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
    target.tvAccInfo = Utils.findRequiredViewAsType(source, R.id.tv_acc_info, "field 'tvAccInfo'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    // The layout must declare the androidx ConstraintLayout for this cast to succeed.
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvCardType'", TextView.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'tvBusinessType'", TextView.class);
    // These three radio buttons are exposed individually, so the target can check or enable each
    // one without looking it up again.
    target.rbUnityBusiness = Utils.findRequiredViewAsType(source, R.id.rb_unity_business, "field 'rbUnityBusiness'", RadioButton.class);
    target.rbBusiness = Utils.findRequiredViewAsType(source, R.id.rb_business, "field 'rbBusiness'", RadioButton.class);
    target.rbXiaowei = Utils.findRequiredViewAsType(source, R.id.rb_xiaowei_business, "field 'rbXiaowei'", RadioButton.class);
    target.tv_reason_type1 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type1, "field 'tv_reason_type1'", TextView.class);
    target.tv_reason_type2 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type2, "field 'tv_reason_type2'", TextView.class);
    target.tv_reason_type3 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type3, "field 'tv_reason_type3'", TextView.class);
    // Bound only for its click. Because the description names just the method, a missing view
    // produces an error message that mentions onClick rather than a field.
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onClick'");
    addressIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same method-only binding for ll_card_type. It is a different view from ll_business_card_type
    // above, although both share onClick.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'onClick'");
    cardTypeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the target's fields can be cleared through it while this.target stays
    // set until the very end.
    T target = this.target;
    // A second call finds target null and fails here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field drops the target's references to its views. After this, any use of them
    // in the target sees null and must be guarded.
    target.tvNetInfoError = null;
    target.btnNextStep = null;
    target.ivUploadBusiness = null;
    target.ivIdcardFrontImage = null;
    target.ivIdcardBackImage = null;
    target.tvDoorIdcardBackImage = null;
    target.ivDoorIdcardHandImage = null;
    target.ivDoorLicenseInhandImage = null;
    target.entryScroll = null;
    target.tvSelectMccBig = null;
    target.tvSelectMcc = null;
    target.tvSelectValidTimeStart = null;
    target.tvSelectValidTime = null;
    target.ivInnerShopImage = null;
    target.iv_mer_agree = null;
    target.ivCollectMoneyImage = null;
    target.ivDoorImage = null;
    target.tvIdCardTimeStart = null;
    target.tvIdCardTime = null;
    target.etBusinessName = null;
    target.etBusinessNo = null;
    target.tvSelectAddress = null;
    target.etDetailAddress = null;
    target.etRealName = null;
    target.etRealPhone = null;
    target.etIdcardNo = null;
    target.rgSelectCompany = null;
    target.rgSelectLegalName = null;
    target.rgSelectJoinActive = null;
    target.llJoinActive = null;
    target.llSingInfo = null;
    target.rgSingInfo = null;
    target.llLegalName = null;
    target.tvBusinessTitle = null;
    target.tv_cilcik_card = null;
    target.tv_card_name = null;
    target.tv_business_no_name = null;
    target.tv_card_time_name = null;
    target.actionBar = null;
    target.llBusinessImage = null;
    target.llBusinessCardType = null;
    target.llBusinessInfo = null;
    target.flUploadBusiness = null;
    target.flIdcardFrontImage = null;
    target.flImgIdcardVerso = null;
    target.flIdcardHandImage = null;
    target.flInnerShopImage = null;
    target.fl_mer_agree = null;
    target.flCollectMoneyImage = null;
    target.flDoorImage = null;
    target.flDoorInhandImage = null;
    target.flAgreement1 = null;
    target.flAgreement2 = null;
    target.llSpecificAgreement = null;
    target.tvSpAgreementTip = null;
    target.rgMerAgreement = null;
    target.cbNot = null;
    target.cbPaper = null;
    target.cbHttp = null;
    target.llPaper = null;
    target.llHttp = null;
    target.etCodePhone = null;
    target.etCode = null;
    target.tvRed = null;
    target.tvSendCode = null;
    target.llSmsCode = null;
    target.llAgreement = null;
    target.ivAgreement1 = null;
    target.ivAgreement2 = null;
    target.ivBaseInfo = null;
    target.ivBusinessInfo = null;
    target.ivAccInfo = null;
    target.tvBaseInfo = null;
    target.tvBusinessInfo = null;
    target.tvAccInfo = null;
    target.ivHeader = null;
    target.clHeader = null;
    target.tvCardType = null;
    target.tvBusinessType = null;
    target.rbUnityBusiness = null;
    target.rbBusiness = null;
    target.rbXiaowei = null;
    target.tv_reason_type1 = null;
    target.tv_reason_type2 = null;
    target.tv_reason_type3 = null;

    // Each of the 23 saved views loses its listener, which also drops that listener's captured
    // reference to the target, and then this object forgets the view. These fields are all
    // non-null after a constructor that returned normally.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    tvSelectMccBigView.setOnClickListener(null);
    tvSelectMccBigView = null;
    tvSelectMccView.setOnClickListener(null);
    tvSelectMccView = null;
    tvSelectValidTimeStartView.setOnClickListener(null);
    tvSelectValidTimeStartView = null;
    tvSelectValidTimeView.setOnClickListener(null);
    tvSelectValidTimeView = null;
    tvIdCardTimeStartView.setOnClickListener(null);
    tvIdCardTimeStartView = null;
    tvIdCardTimeView.setOnClickListener(null);
    tvIdCardTimeView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    llBusinessCardTypeView.setOnClickListener(null);
    llBusinessCardTypeView = null;
    flUploadBusinessView.setOnClickListener(null);
    flUploadBusinessView = null;
    flIdcardFrontImageView.setOnClickListener(null);
    flIdcardFrontImageView = null;
    flImgIdcardVersoView.setOnClickListener(null);
    flImgIdcardVersoView = null;
    flIdcardHandImageView.setOnClickListener(null);
    flIdcardHandImageView = null;
    flInnerShopImageView.setOnClickListener(null);
    flInnerShopImageView = null;
    flMerAgreeView.setOnClickListener(null);
    flMerAgreeView = null;
    flCollectMoneyImageView.setOnClickListener(null);
    flCollectMoneyImageView = null;
    flDoorImageView.setOnClickListener(null);
    flDoorImageView = null;
    flDoorInhandImageView.setOnClickListener(null);
    flDoorInhandImageView = null;
    flAgreement1View.setOnClickListener(null);
    flAgreement1View = null;
    flAgreement2View.setOnClickListener(null);
    flAgreement2View = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    // The two method-only views are cleared the same way, even though the target never held fields
    // for them.
    addressIconView.setOnClickListener(null);
    addressIconView = null;
    cardTypeLayoutView.setOnClickListener(null);
    cardTypeLayoutView = null;

    // Done last, so an exception partway through leaves target non-null. Once it is null, the
    // check at the top rejects any later call.
    this.target = null;
  }
}
