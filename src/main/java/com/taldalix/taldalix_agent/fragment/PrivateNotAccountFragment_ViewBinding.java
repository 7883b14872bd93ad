/*
 * Connects a PrivateNotAccountFragment to its layout, the largest of these bindings. Twenty-five
 * widgets are stored in the fragment's fields, and fourteen views get click listeners that all
 * forward to the fragment's onClick(View). Thirteen of the clickable views are also fields, while
 * iv_authorize_tip is click-only. Each clickable view is also held in a private field here, which
 * unbind uses to detach listeners after it has nulled the fragment's fields. Adding a clickable
 * view therefore means adding a private field, a lookup with a listener, and both clearing steps
 * in unbind.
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

import com.taldalix.taldalix_agent.R;

/**
 * The bound T keeps target typed as the fragment's class, so each field assignment compiles
 * against that class's members.
 */
public class PrivateNotAccountFragment_ViewBinding<T extends PrivateNotAccountFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as "already unbound".
   */
  protected T target;

  /**
   * Each private View mirrors one clickable view. unbind removes the listener through it and then
   * nulls it, since the matching fragment field is already null by then.
   */
  private View btnCommitView;

  private View btnNextStepView;

  private View flSettleImageView;

  /**
   * flAuthorizeImage and the three fl_idcard_* views are FrameLayouts that take clicks. The
   * matching iv_* ImageViews are bound without listeners.
   */
  private View flAuthorizeImageView;

  private View flIdcardFrontImageView;

  private View flIdcardBackImageView;

  private View flIdcardHandImageView;

  private View tvBankNameView;

  private View tvSelectAddressView;

  private View tvSubBankNameView;

  /**
   * tv_card_validity_start and tv_card_validity are TextViews with click listeners, not EditTexts.
   */
  private View tvCardValidityStartView;

  private View tvCardValidityView;

  private View tvSettleImageView;

  /**
   * iv_authorize_tip has no fragment field, so this is the only kept reference to it.
   */
  private View ivAuthorizeTipView;

  /**
   * Must run on the main thread. Lookups run in order, and the first missing id or wrong widget
   * class throws IllegalStateException, whose message comes from the description string. Fields
   * assigned before that point stay set.
   */
  @UiThread
  public PrivateNotAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used whenever a view is both a field and a click
    // target, so the untyped View can be stored for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = butterknife.internal.Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // After one click is delivered, later clicks on any debounced view are dropped until the main
    // thread re-enables them, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = butterknife.internal.Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three id-card ImageViews are display-only and get no listener, so unbind just nulls
    // them.
    target.ivIdcardFrontImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard_front_image, "field 'ivIdcardFrontImage'", ImageView.class);
    target.ivIdcardBackImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard_back_image, "field 'ivIdcardBackImage'", ImageView.class);
    target.ivIdcardHandImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_idcard_hand_image, "field 'ivIdcardHandImage'", ImageView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_settle_image, "field 'flSettleImage' and method 'onClick'");
    target.flSettleImage = butterknife.internal.Utils.castView(view, R.id.fl_settle_image, "field 'flSettleImage'", FrameLayout.class);
    flSettleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_authorize_image, "field 'flAuthorizeImage' and method 'onClick'");
    target.flAuthorizeImage = butterknife.internal.Utils.castView(view, R.id.fl_authorize_image, "field 'flAuthorizeImage'", FrameLayout.class);
    flAuthorizeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description passes the field name exactly as declared on the fragment, so a failure
    // names fl_idcard_front_image as written.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_idcard_front_image, "field 'fl_idcard_front_image' and method 'onClick'");
    target.fl_idcard_front_image = butterknife.internal.Utils.castView(view, R.id.fl_idcard_front_image, "field 'fl_idcard_front_image'", FrameLayout.class);
    flIdcardFrontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_idcard_back_image, "field 'fl_idcard_back_image' and method 'onClick'");
    target.fl_idcard_back_image = butterknife.internal.Utils.castView(view, R.id.fl_idcard_back_image, "field 'fl_idcard_back_image'", FrameLayout.class);
    flIdcardBackImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_idcard_hand_image, "field 'fl_idcard_hand_image' and method 'onClick'");
    target.fl_idcard_hand_image = butterknife.internal.Utils.castView(view, R.id.fl_idcard_hand_image, "field 'fl_idcard_hand_image'", FrameLayout.class);
    flIdcardHandImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivSettleImage and ivAuthorizeImage are bound without listeners, unlike the FrameLayouts
    // fl_settle_image and fl_authorize_image above.
    target.ivSettleImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
    target.ivAuthorizeImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_authorize_image, "field 'ivAuthorizeImage'", ImageView.class);
    target.etBankNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onClick'");
    target.tvBankName = butterknife.internal.Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    tvBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClick'");
    target.tvSelectAddress = butterknife.internal.Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_sub_bank_name, "field 'mTvBankSubName' and method 'onClick'");
    target.mTvBankSubName = butterknife.internal.Utils.castView(view, R.id.tv_sub_bank_name, "field 'mTvBankSubName'", TextView.class);
    tvSubBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both EditTexts are plain field bindings, and typing in them triggers nothing in this class.
    target.etReceiveName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etReceiveName'", EditText.class);
    target.etReceviceIdCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_recevice_id_card, "field 'etReceviceIdCard'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_card_validity_start, "field 'tvCardValidityStart' and method 'onClick'");
    target.tvCardValidityStart = butterknife.internal.Utils.castView(view, R.id.tv_card_validity_start, "field 'tvCardValidityStart'", TextView.class);
    tvCardValidityStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_card_validity, "field 'tvCardValidity' and method 'onClick'");
    target.tvCardValidity = butterknife.internal.Utils.castView(view, R.id.tv_card_validity, "field 'tvCardValidity'", TextView.class);
    tvCardValidityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_settle_image is a second click target next to fl_settle_image. Both call the same
    // onClick, so the fragment can distinguish them only by id.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_settle_image, "field 'tvSettleImage' and method 'onClick'");
    target.tvSettleImage = butterknife.internal.Utils.castView(view, R.id.tv_settle_image, "field 'tvSettleImage'", TextView.class);
    tvSettleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // etSettlePhone and the three reason TextViews are bound without listeners.
    target.etSettlePhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_settle_phone, "field 'etSettlePhone'", EditText.class);
    target.tv_reason_type6_id = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type6_id, "field 'tv_reason_type6_id'", TextView.class);
    target.tv_reason_type6 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type6, "field 'tv_reason_type6'", TextView.class);
    target.tv_reason_type5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type5, "field 'tv_reason_type5'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_authorize_tip, "method 'onClick'");
    ivAuthorizeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the fourteenth listener, and like the other thirteen it calls the same onClick.
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides this method must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying target to a local and checking it makes a repeated call throw before any reference
    // below is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // All 25 fragment fields are nulled first. The listener removal below relies only on the
    // binding's private references.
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
    target.tv_reason_type6_id = null;
    target.tv_reason_type6 = null;
    target.tv_reason_type5 = null;

    // Removing the fourteen listeners releases the anonymous listeners that hold target, so the
    // views no longer keep the fragment reachable.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    flSettleImageView.setOnClickListener(null);
    flSettleImageView = null;
    flAuthorizeImageView.setOnClickListener(null);
    flAuthorizeImageView = null;
    flIdcardFrontImageView.setOnClickListener(null);
    flIdcardFrontImageView = null;
    flIdcardBackImageView.setOnClickListener(null);
    flIdcardBackImageView = null;
    flIdcardHandImageView.setOnClickListener(null);
    flIdcardHandImageView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    tvSubBankNameView.setOnClickListener(null);
    tvSubBankNameView = null;
    tvCardValidityStartView.setOnClickListener(null);
    tvCardValidityStartView = null;
    tvCardValidityView.setOnClickListener(null);
    tvCardValidityView = null;
    tvSettleImageView.setOnClickListener(null);
    tvSettleImageView = null;
    ivAuthorizeTipView.setOnClickListener(null);
    ivAuthorizeTipView = null;

    // Cleared last so that the guard above trips on any later unbind.
    this.target = null;
  }
}
