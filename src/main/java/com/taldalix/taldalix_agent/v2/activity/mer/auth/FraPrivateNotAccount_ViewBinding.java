/*
 * Binds the views of a FraPrivateNotAccount layout. The constructor finds each required id in
 * source, stores the typed view in the target's fields and attaches a debouncing click listener to
 * eighteen of them, all of which call the target's one onClick method. Thirty-seven target fields
 * are filled, and two clickable views, the ship explain tip and the authorize tip, get a listener
 * only. unbind reverses both steps, first nulling the target's fields and then detaching listeners
 * through the private mirror fields, and it may be called only once.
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

import com.taldalix.taldalix_agent.R;

/**
 * The type bound lets a subclass of FraPrivateNotAccount reuse this binding, since every
 * assignment below goes through fields that T inherits.
 */
public class FraPrivateNotAccount_ViewBinding<T extends FraPrivateNotAccount> implements Unbinder {
  /**
   * Set once in the constructor and cleared at the end of unbind; null marks the bindings as
   * released.
   */
  protected T target;

  /**
   * Eighteen mirror fields follow, one per view that receives a listener, and each holds the same
   * object passed to setOnClickListener.
   */
  private View viewBtnCommit;

  private View viewBtnNextStep;

  private View viewFlSettleImage;

  private View viewFlAuthorizeImage;

  private View viewFlIdcardFrontImage;

  private View viewFlIdcardBackImage;

  private View viewFlIdcardHandImage;

  private View viewTvBankName;

  private View viewTvSelectAddress;

  private View viewTvSubBankName;

  private View viewTvCardValidityStart;

  private View viewTvCardValidity;

  private View viewTvSettleImage;

  private View viewFlShipExplain;

  private View viewFlShipProve;

  private View viewFlLicenceImage;

  /**
   * This view and viewIvAuthorizeTip have no counterpart field on the target, so these mirrors are
   * the only handles unbind has for them.
   */
  private View viewTvShipExplainTip;

  private View viewIvAuthorizeTip;

  /**
   * Must run on the UI thread after the layout has been inflated into source. Each required lookup
   * throws an exception naming the quoted field if its id is absent, so a partial layout fails
   * here rather than later.
   */
  @UiThread
  public FraPrivateNotAccount_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click targets are found once as a plain View, so the same
    // reference can be cast for the field and kept as the mirror.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    // castView throws if the found view is not a Button, quoting the field description in the
    // message.
    target.btnCommit = butterknife.internal.Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // The listener captures the final target parameter, so the view keeps the target reachable
    // until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method, so onClick has to branch on
        // v's id to know which view was tapped.
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = butterknife.internal.Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three id card image views are bound before their clickable frames; the order has no
    // effect because each lookup reads source independently.
    target.ivIdcardFrontImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
    target.ivIdcardBackImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
    target.ivIdcardHandImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard_hand_image, "field 'ivIdcardHandImage'", ImageView.class);
    // flSettleImage receives clicks, while ivSettleImage, bound further down, is a separate field
    // without a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_settle_image, "field 'flSettleImage' and method 'onClick'");
    target.flSettleImage = butterknife.internal.Utils.castView(view, R.id.fl_settle_image, "field 'flSettleImage'", FrameLayout.class);
    viewFlSettleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The authorize frame follows the same pattern; its ImageView is bound later as
    // ivAuthorizeImage, without a listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_authorize_image, "field 'flAuthorizeImage' and method 'onClick'");
    target.flAuthorizeImage = butterknife.internal.Utils.castView(view, R.id.fl_authorize_image, "field 'flAuthorizeImage'", FrameLayout.class);
    viewFlAuthorizeImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three id card frames use snake_case field names on the target. The quoted description
    // only feeds the exception message, so it does not affect which view is bound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_idcard_front_image, "field 'fl_idcard_front_image' and method 'onClick'");
    target.fl_idcard_front_image = butterknife.internal.Utils.castView(view, R.id.fl_idcard_front_image, "field 'fl_idcard_front_image'", FrameLayout.class);
    viewFlIdcardFrontImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_idcard_back_image, "field 'fl_idcard_back_image' and method 'onClick'");
    target.fl_idcard_back_image = butterknife.internal.Utils.castView(view, R.id.fl_idcard_back_image, "field 'fl_idcard_back_image'", FrameLayout.class);
    viewFlIdcardBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_idcard_hand_image, "field 'fl_idcard_hand_image' and method 'onClick'");
    target.fl_idcard_hand_image = butterknife.internal.Utils.castView(view, R.id.fl_idcard_hand_image, "field 'fl_idcard_hand_image'", FrameLayout.class);
    viewFlIdcardHandImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call and is used where no
    // listener or mirror is needed.
    target.ivSettleImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
    target.ivAuthorizeImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_authorize_image, "field 'ivAuthorizeImage'", ImageView.class);
    // etBankNo, unlike the three text views after it, takes no click.
    target.etBankNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    // The bank name, address and sub-bank views are TextViews bound as fields with listeners.
    // These are the same three ids the FraPrivateAccount binding uses.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = butterknife.internal.Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    viewTvBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = butterknife.internal.Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    viewTvSelectAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name mTvBankSubName differs from the id tv_sub_bank_name; only the id decides
    // which view is found.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_sub_bank_name, "field 'mTvBankSubName' and method 'onClick'");
    target.mTvBankSubName = butterknife.internal.Utils.castView(view, R.id.tv_sub_bank_name, "field 'mTvBankSubName'", TextView.class);
    viewTvSubBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Two edit texts with no listeners; unbind only nulls their fields.
    target.etReceiveName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etReceiveName'", EditText.class);
    target.etReceviceIdCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_recevice_id_card, "field 'etReceviceIdCard'", EditText.class);
    // The two validity text views are clickable and are also fields, so unbind both nulls them and
    // strips their listeners.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_card_validity_start, "field 'tvCardValidityStart' and method 'onClick'");
    target.tvCardValidityStart = butterknife.internal.Utils.castView(view, R.id.tv_card_validity_start, "field 'tvCardValidityStart'", TextView.class);
    viewTvCardValidityStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_card_validity, "field 'tvCardValidity' and method 'onClick'");
    target.tvCardValidity = butterknife.internal.Utils.castView(view, R.id.tv_card_validity, "field 'tvCardValidity'", TextView.class);
    viewTvCardValidity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvSettleImage is a TextView that also dispatches to onClick, in addition to the
    // flSettleImage frame above.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_settle_image, "field 'tvSettleImage' and method 'onClick'");
    target.tvSettleImage = butterknife.internal.Utils.castView(view, R.id.tv_settle_image, "field 'tvSettleImage'", TextView.class);
    viewTvSettleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etSettlePhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_settle_phone, "field 'etSettlePhone'", EditText.class);
    // From here, three sections bind alike: ship explain, ship prove and licence. Each has a
    // LinearLayout field, then a clickable FrameLayout with a mirror, then an ImageView field.
    target.ll_ship_explain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_ship_explain, "field 'll_ship_explain'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_ship_explain, "field 'fl_ship_explain' and method 'onClick'");
    target.fl_ship_explain = butterknife.internal.Utils.castView(view, R.id.fl_ship_explain, "field 'fl_ship_explain'", FrameLayout.class);
    viewFlShipExplain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_ship_explain = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_ship_explain, "field 'iv_ship_explain'", ImageView.class);
    target.ll_ship_prove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_ship_prove, "field 'll_ship_prove'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_ship_prove, "field 'fl_ship_prove' and method 'onClick'");
    target.fl_ship_prove = butterknife.internal.Utils.castView(view, R.id.fl_ship_prove, "field 'fl_ship_prove'", FrameLayout.class);
    viewFlShipProve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_ship_prove = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_ship_prove, "field 'iv_ship_prove'", ImageView.class);
    // The licence section repeats the pattern with the same three ids the FraPrivateAccount
    // binding uses.
    target.ll_licence_image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_licence_image, "field 'll_licence_image'", LinearLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_licence_image, "field 'fl_licence_image' and method 'onClick'");
    target.fl_licence_image = butterknife.internal.Utils.castView(view, R.id.fl_licence_image, "field 'fl_licence_image'", FrameLayout.class);
    viewFlLicenceImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_licence_image = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_licence_image, "field 'iv_licence_image'", ImageView.class);
    // Six reason text views are bound as fields only; a wrong widget type in the layout makes the
    // cast throw here.
    target.tv_reason_type6_id = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type6_id, "field 'tv_reason_type6_id'", TextView.class);
    target.tv_reason_type6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type6, "field 'tv_reason_type6'", TextView.class);
    target.tv_reason_type5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type5, "field 'tv_reason_type5'", TextView.class);
    target.tv_reason_type4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type4, "field 'tv_reason_type4'", TextView.class);
    target.tv_reason_type36 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type36, "field 'tv_reason_type36'", TextView.class);
    target.tv_reason_type37 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type37, "field 'tv_reason_type37'", TextView.class);
    // Bound for its click alone: the description names only the method, and no target field
    // receives this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_ship_explain_tip, "method 'onClick'");
    viewTvShipExplainTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with the tip above, viewIvAuthorizeTip is the only stored reference to this view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_authorize_tip, "method 'onClick'");
    viewIvAuthorizeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Overrides must call super.unbind so all thirty-seven fields and eighteen listeners are still
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the field already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are cleared first, in the order they were bound. The mirrors below still
    // hold the clickable views, so listener removal does not depend on these fields.
    target.btnCommit = null;
    target.btnNextStep = null;
    target.ivIdcardFrontImage = null;
    target.ivIdcardBackImage = null;
    target.ivIdcardHandImage = null;
    target.flSettleImage = null;
    target.flAuthorizeImage = null;
    target.fl_idcard_front_image = null;
    target.fl_idcard_back_image = null;
    target.fl_idcard_hand_image = null;
    target.ivSettleImage = null;
    target.ivAuthorizeImage = null;
    target.etBankNo = null;
    target.tvBankName = null;
    target.tvSelectAddress = null;
    target.mTvBankSubName = null;
    target.etReceiveName = null;
    target.etReceviceIdCard = null;
    target.tvCardValidityStart = null;
    target.tvCardValidity = null;
    target.tvSettleImage = null;
    target.etSettlePhone = null;
    target.ll_ship_explain = null;
    target.fl_ship_explain = null;
    target.iv_ship_explain = null;
    target.ll_ship_prove = null;
    target.fl_ship_prove = null;
    target.iv_ship_prove = null;
    target.ll_licence_image = null;
    target.fl_licence_image = null;
    target.iv_licence_image = null;
    target.tv_reason_type6_id = null;
    target.tv_reason_type6 = null;
    target.tv_reason_type5 = null;
    target.tv_reason_type4 = null;
    target.tv_reason_type36 = null;
    target.tv_reason_type37 = null;

    // Each listener is removed before its mirror is dropped, which releases the captured target
    // from the view.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
    viewFlSettleImage.setOnClickListener(null);
    viewFlSettleImage = null;
    viewFlAuthorizeImage.setOnClickListener(null);
    viewFlAuthorizeImage = null;
    viewFlIdcardFrontImage.setOnClickListener(null);
    viewFlIdcardFrontImage = null;
    viewFlIdcardBackImage.setOnClickListener(null);
    viewFlIdcardBackImage = null;
    viewFlIdcardHandImage.setOnClickListener(null);
    viewFlIdcardHandImage = null;
    viewTvBankName.setOnClickListener(null);
    viewTvBankName = null;
    viewTvSelectAddress.setOnClickListener(null);
    viewTvSelectAddress = null;
    viewTvSubBankName.setOnClickListener(null);
    viewTvSubBankName = null;
    viewTvCardValidityStart.setOnClickListener(null);
    viewTvCardValidityStart = null;
    viewTvCardValidity.setOnClickListener(null);
    viewTvCardValidity = null;
    viewTvSettleImage.setOnClickListener(null);
    viewTvSettleImage = null;
    viewFlShipExplain.setOnClickListener(null);
    viewFlShipExplain = null;
    viewFlShipProve.setOnClickListener(null);
    viewFlShipProve = null;
    viewFlLicenceImage.setOnClickListener(null);
    viewFlLicenceImage = null;
    // The two listener-only views are detached last, through the only references kept for them.
    viewTvShipExplainTip.setOnClickListener(null);
    viewTvShipExplainTip = null;
    viewIvAuthorizeTip.setOnClickListener(null);
    viewIvAuthorizeTip = null;
    // Cleared after every other release; a later unbind throws the IllegalStateException above.
    this.target = null;
  }
}
