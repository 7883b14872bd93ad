/*
 * Wires the views of an AuthTwoActivity layout into that activity's fields and sends clicks on
 * several of them to the activity's single onClick(View) handler, then undoes both on request. The
 * constructor looks up each id under the given root view, casts it to the declared type and
 * assigns it to the target. Views that take clicks are also kept in private fields of this binding
 * so their listeners can be removed later. unbind() reverses the path: it nulls the activity
 * fields, detaches each stored listener and finally drops the target, so a second unbind() fails
 * fast. unbind() calls each stored view without a null check, so it relies on the constructor
 * having set them all.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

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
 * Generic over T so a subclass of AuthTwoActivity can reuse these bindings. Each activity field
 * written here must be non-private, because this separate class assigns it directly from the same
 * package.
 */
public class AuthTwoActivity_ViewBinding<T extends AuthTwoActivity> implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind() sets it to null, and that
   * null is how unbind() detects a repeat call.
   */
  protected T target;

  /**
   * Each of these View fields keeps one clickable view only so unbind() can detach its listener
   * later. addressIconView and cardTypeView have no matching field on the activity.
   */
  private View nextStepView;

  private View mccBigView;

  private View mccView;

  private View validTimeStartView;

  private View validTimeView;

  private View idCardTimeStartView;

  private View idCardTimeView;

  private View addressView;

  private View uploadBusinessView;

  private View idcardFrontView;

  private View idcardVersoView;

  private View idcardHandView;

  private View innerShopView;

  private View merAgreeView;

  private View collectMoneyView;

  private View doorImageView;

  private View doorInhandView;

  private View agreement1View;

  private View agreement2View;

  private View sendCodeView;

  private View addressIconView;

  private View cardTypeView;

  /**
   * Must run on the UI thread, as the annotation marks. Every id below must exist under source in
   * the inflated layout. Butter Knife throws IllegalStateException as soon as a required id is
   * missing or holds a view of the wrong class, so binding stops at the first bad lookup.
   */
  @UiThread
  public AuthTwoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. The quoted description appears only in
    // the exception message, so a layout change shows up here at bind time rather than later as a
    // null field.
    target.tvNetInfoError = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'tvNetInfoError'", TextView.class);
    // Reused scratch holder for click targets. Each view is found once, kept raw for the listener
    // and stored field, and cast separately for the activity field.
    View view;
    // The description names both the field and the onClick method, so a missing id reports both
    // uses in one exception.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    nextStepView = view;
    // DebouncingOnClickListener shares one static enabled flag across all its instances. It clears
    // the flag on an accepted click and posts a task to the view that sets it again. A second tap
    // on this or any other debounced view is ignored until that posted task runs, and doClick
    // receives only the accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target forwards to this same handler, which has to tell them apart by
        // v.getId(). The anonymous class captures the final constructor parameter target rather
        // than reading this.target.
        target.onClick(v);
      }
    });
    target.ivUploadBusiness = Utils.findRequiredViewAsType(source, R.id.iv_upload_business, "field 'ivUploadBusiness'", ImageView.class);
    target.ivIdcardFrontImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
    target.ivIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
    // The field is filled from R.id.tv_door_idcard_hand_image. The lookup id, not the field name,
    // decides which TextView the activity gets here.
    target.tvDoorIdcardBackImage = Utils.findRequiredViewAsType(source, R.id.tv_door_idcard_hand_image, "field 'tvDoorIdcardBackImage'", TextView.class);
    target.ivDoorIdcardHandImage = Utils.findRequiredViewAsType(source, R.id.iv_door_idcard_hand_image, "field 'ivDoorIdcardHandImage'", ImageView.class);
    target.ivDoorLicenseInhandImage = Utils.findRequiredViewAsType(source, R.id.iv_door_license_inhand_image, "field 'ivDoorLicenseInhandImage'", ImageView.class);
    target.entryScroll = Utils.findRequiredViewAsType(source, R.id.entryScroll, "field 'entryScroll'", ScrollView.class);
    // The two MCC selectors are TextViews that also take clicks. The activity's text field and the
    // click listener share the one view found here.
    view = Utils.findRequiredView(source, R.id.tv_select_mcc_big, "field 'tvSelectMccBig' and method 'onClick'");
    target.tvSelectMccBig = Utils.castView(view, R.id.tv_select_mcc_big, "field 'tvSelectMccBig'", TextView.class);
    mccBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_mcc, "field 'tvSelectMcc' and method 'onClick'");
    target.tvSelectMcc = Utils.castView(view, R.id.tv_select_mcc, "field 'tvSelectMcc'", TextView.class);
    mccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_valid_time_start, "field 'tvSelectValidTimeStart' and method 'onClick'");
    target.tvSelectValidTimeStart = Utils.castView(view, R.id.tv_select_valid_time_start, "field 'tvSelectValidTimeStart'", TextView.class);
    validTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_valid_time, "field 'tvSelectValidTime' and method 'onClick'");
    target.tvSelectValidTime = Utils.castView(view, R.id.tv_select_valid_time, "field 'tvSelectValidTime'", TextView.class);
    validTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivInnerShopImage = Utils.findRequiredViewAsType(source, R.id.iv_inner_shop_image, "field 'ivInnerShopImage'", ImageView.class);
    target.iv_mer_agree = Utils.findRequiredViewAsType(source, R.id.iv_mer_agree, "field 'iv_mer_agree'", ImageView.class);
    target.ivCollectMoneyImage = Utils.findRequiredViewAsType(source, R.id.iv_collect_money_image, "field 'ivCollectMoneyImage'", ImageView.class);
    target.ivDoorImage = Utils.findRequiredViewAsType(source, R.id.iv_door_image, "field 'ivDoorImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart' and method 'onClick'");
    target.tvIdCardTimeStart = Utils.castView(view, R.id.tv_id_card_time_start, "field 'tvIdCardTimeStart'", TextView.class);
    idCardTimeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_card_time, "field 'tvIdCardTime' and method 'onClick'");
    target.tvIdCardTime = Utils.castView(view, R.id.tv_id_card_time, "field 'tvIdCardTime'", TextView.class);
    idCardTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // EditText fields are plain lookups with no listeners attached. Reading or validating their
    // text is left to the activity.
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.etBusinessNo = Utils.findRequiredViewAsType(source, R.id.et_business_no, "field 'etBusinessNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    addressView = view;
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
    // The RadioGroup and LinearLayout fields in this stretch are bound without listeners. Any
    // checked-change handling has to be attached by the activity after binding.
    target.rgSelectCompany = Utils.findRequiredViewAsType(source, R.id.rg_select_company, "field 'rgSelectCompany'", RadioGroup.class);
    target.rgSelectLegalName = Utils.findRequiredViewAsType(source, R.id.rg_select_legal_name, "field 'rgSelectLegalName'", RadioGroup.class);
    target.rgSelectJoinActive = Utils.findRequiredViewAsType(source, R.id.rg_select_join_active, "field 'rgSelectJoinActive'", RadioGroup.class);
    target.llJoinActive = Utils.findRequiredViewAsType(source, R.id.ll_join_active, "field 'llJoinActive'", LinearLayout.class);
    target.llSingInfo = Utils.findRequiredViewAsType(source, R.id.llSingInfo, "field 'llSingInfo'", LinearLayout.class);
    target.rgSingInfo = Utils.findRequiredViewAsType(source, R.id.rgSingInfo, "field 'rgSingInfo'", RadioGroup.class);
    target.llLegalName = Utils.findRequiredViewAsType(source, R.id.ll_legal_name, "field 'llLegalName'", LinearLayout.class);
    target.tvBusinessTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'tvBusinessTitle'", TextView.class);
    // SimpleActionBar comes from the per.goweii.actionbarex library. The layout must declare that
    // class, or a subclass, at action_bar for the cast to pass.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llBusinessImage = Utils.findRequiredViewAsType(source, R.id.ll_business_image, "field 'llBusinessImage'", LinearLayout.class);
    target.llBusinessInfo = Utils.findRequiredViewAsType(source, R.id.ll_business_info, "field 'llBusinessInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_upload_business, "field 'flUploadBusiness' and method 'onClick'");
    target.flUploadBusiness = Utils.castView(view, R.id.fl_upload_business, "field 'flUploadBusiness'", FrameLayout.class);
    uploadBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage' and method 'onClick'");
    target.flIdcardFrontImage = Utils.castView(view, R.id.fl_idcard_front_image, "field 'flIdcardFrontImage'", FrameLayout.class);
    idcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The verso frame uses different name stems for the activity field (flImgIdcardVerso) and the
    // stored view (idcardVersoView). unbind() clears the two separately.
    view = Utils.findRequiredView(source, R.id.fl_img_idcard_verso, "field 'flImgIdcardVerso' and method 'onClick'");
    target.flImgIdcardVerso = Utils.castView(view, R.id.fl_img_idcard_verso, "field 'flImgIdcardVerso'", FrameLayout.class);
    idcardVersoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_idcard_hand_image, "field 'flIdcardHandImage' and method 'onClick'");
    target.flIdcardHandImage = Utils.castView(view, R.id.fl_idcard_hand_image, "field 'flIdcardHandImage'", FrameLayout.class);
    idcardHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_shop_image, "field 'flInnerShopImage' and method 'onClick'");
    target.flInnerShopImage = Utils.castView(view, R.id.fl_inner_shop_image, "field 'flInnerShopImage'", FrameLayout.class);
    innerShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These names keep the activity's underscore style. The quoted string is used only for error
    // text, so a mismatch there changes only the message.
    view = Utils.findRequiredView(source, R.id.fl_mer_agree, "field 'fl_mer_agree' and method 'onClick'");
    target.fl_mer_agree = Utils.castView(view, R.id.fl_mer_agree, "field 'fl_mer_agree'", FrameLayout.class);
    merAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_collect_money_image, "field 'flCollectMoneyImage' and method 'onClick'");
    target.flCollectMoneyImage = Utils.castView(view, R.id.fl_collect_money_image, "field 'flCollectMoneyImage'", FrameLayout.class);
    collectMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_door_image, "field 'flDoorImage' and method 'onClick'");
    target.flDoorImage = Utils.castView(view, R.id.fl_door_image, "field 'flDoorImage'", FrameLayout.class);
    doorImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_door_inhand_image, "field 'flDoorInhandImage' and method 'onClick'");
    target.flDoorInhandImage = Utils.castView(view, R.id.fl_door_inhand_image, "field 'flDoorInhandImage'", FrameLayout.class);
    doorInhandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_agreement1, "field 'flAgreement1' and method 'onClick'");
    target.flAgreement1 = Utils.castView(view, R.id.fl_agreement1, "field 'flAgreement1'", FrameLayout.class);
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_agreement2, "field 'flAgreement2' and method 'onClick'");
    target.flAgreement2 = Utils.castView(view, R.id.fl_agreement2, "field 'flAgreement2'", FrameLayout.class);
    agreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llSpecificAgreement = Utils.findRequiredViewAsType(source, R.id.llSpecificAgreement, "field 'llSpecificAgreement'", LinearLayout.class);
    target.tvSpAgreementTip = Utils.findRequiredViewAsType(source, R.id.tv_sp_agreement_tip, "field 'tvSpAgreementTip'", TextView.class);
    target.rgMerAgreement = Utils.findRequiredViewAsType(source, R.id.rg_mer_agreement, "field 'rgMerAgreement'", RadioGroup.class);
    // cbNot, cbPaper and cbHttp are bound individually as RadioButtons. This lets the activity
    // read or set each one directly instead of through a group lookup.
    target.cbNot = Utils.findRequiredViewAsType(source, R.id.cb_not, "field 'cbNot'", RadioButton.class);
    target.cbPaper = Utils.findRequiredViewAsType(source, R.id.cb_paper, "field 'cbPaper'", RadioButton.class);
    target.cbHttp = Utils.findRequiredViewAsType(source, R.id.cb_http, "field 'cbHttp'", RadioButton.class);
    target.llPaper = Utils.findRequiredViewAsType(source, R.id.ll_paper, "field 'llPaper'", LinearLayout.class);
    target.llHttp = Utils.findRequiredViewAsType(source, R.id.ll_http, "field 'llHttp'", LinearLayout.class);
    target.etCodePhone = Utils.findRequiredViewAsType(source, R.id.et_code_phone, "field 'etCodePhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    // tvSendCode is both a field the activity can update and a click target. Its debounced
    // listener funnels into onClick like the others, so rapid repeat taps send one click.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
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
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_idcard_type, "field 'tvCardType'", TextView.class);
    target.tv_reason_type1 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type1, "field 'tv_reason_type1'", TextView.class);
    target.tv_reason_type2 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type2, "field 'tv_reason_type2'", TextView.class);
    target.tv_reason_type3 = Utils.findRequiredViewAsType(source, R.id.tv_reason_type3, "field 'tv_reason_type3'", TextView.class);
    // Listener-only binding: the description mentions just the method. The view is stored only in
    // addressIconView for later detaching and is never written to the activity.
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onClick'");
    addressIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same listener-only pattern for the card-type row. The activity's tvCardType field is bound
    // separately, to R.id.tv_idcard_type above.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'onClick'");
    cardTypeView = view;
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
    // Copied to a local so the guard and the field clearing use one value, while this.target
    // itself is nulled only at the very end.
    T target = this.target;
    // this.target is null only after a completed unbind(), so a repeat call fails loudly here
    // instead of running into the already-nulled stored views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each activity field drops the activity's references to views of a layout being torn
    // down. From here on, activity code touching these fields gets null, so such code must run
    // before unbind() or check for null.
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
    target.actionBar = null;
    target.llBusinessImage = null;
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
    target.tv_reason_type1 = null;
    target.tv_reason_type2 = null;
    target.tv_reason_type3 = null;

    // Each listener is removed before its stored view reference is dropped.
    // setOnClickListener(null) frees the view's hold on the anonymous listener, which in turn
    // holds the activity through its captured target.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    mccBigView.setOnClickListener(null);
    mccBigView = null;
    mccView.setOnClickListener(null);
    mccView = null;
    validTimeStartView.setOnClickListener(null);
    validTimeStartView = null;
    validTimeView.setOnClickListener(null);
    validTimeView = null;
    idCardTimeStartView.setOnClickListener(null);
    idCardTimeStartView = null;
    idCardTimeView.setOnClickListener(null);
    idCardTimeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    uploadBusinessView.setOnClickListener(null);
    uploadBusinessView = null;
    idcardFrontView.setOnClickListener(null);
    idcardFrontView = null;
    idcardVersoView.setOnClickListener(null);
    idcardVersoView = null;
    idcardHandView.setOnClickListener(null);
    idcardHandView = null;
    innerShopView.setOnClickListener(null);
    innerShopView = null;
    merAgreeView.setOnClickListener(null);
    merAgreeView = null;
    collectMoneyView.setOnClickListener(null);
    collectMoneyView = null;
    doorImageView.setOnClickListener(null);
    doorImageView = null;
    doorInhandView.setOnClickListener(null);
    doorInhandView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    addressIconView.setOnClickListener(null);
    addressIconView = null;
    cardTypeView.setOnClickListener(null);
    cardTypeView = null;

    // Cleared last, so the guard above rejects any later call only once every field and listener
    // has been released. If an exception stops unbind() earlier, target stays set and a retry runs
    // the clearing again.
    this.target = null;
  }
}
