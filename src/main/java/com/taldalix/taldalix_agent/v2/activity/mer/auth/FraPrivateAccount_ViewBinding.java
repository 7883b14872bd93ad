/*
 * Looks up the views of a FraPrivateAccount layout by resource id and stores them in the target's
 * fields. It routes clicks on eight of them to the target's single onClick method, and unbind
 * undoes all of that. The constructor must run once, on the UI thread, after the layout has been
 * inflated into source, and unbind may run only once after it. The private view fields mirror each
 * clickable view, so unbind can detach its listener even where the target has no field for it.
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

public class FraPrivateAccount_ViewBinding<T extends FraPrivateAccount> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each of these private fields holds the same view that got a click listener. They are kept
   * apart from the target's fields so unbind can clear the listener after the target's references
   * are gone.
   */
  private View viewBtnCommit;

  private View viewBtnNextStep;

  private View viewFlSettleImage;

  private View viewFlLicenceImage;

  private View viewTvBankName;

  private View viewTvSelectAddress;

  private View viewTvSubBankName;

  private View viewIvAuthorizeTip;

  /**
   * Every lookup below is required: a missing id makes the lookup throw an exception carrying the
   * quoted field description, so the layout in source must contain all these ids.
   */
  @UiThread
  public FraPrivateAccount_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    // castView checks that the found view is a Button before the assignment and throws with the
    // quoted description if it is not.
    target.btnCommit = butterknife.internal.Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // The debouncing listener ignores further clicks, on this or any other debouncing view, until
    // a runnable posted after the first click has run on the main thread, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same target.onClick, so the target must tell the views
        // apart by v's id.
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
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_settle_image, "field 'flSettleImage' and method 'onClick'");
    target.flSettleImage = butterknife.internal.Utils.castView(view, R.id.fl_settle_image, "field 'flSettleImage'", FrameLayout.class);
    viewFlSettleImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are found and type-checked in one step and get no mirror field
    // here.
    target.ivSettleImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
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
    target.etAccountName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etBankNo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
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
    target.tv_reason_type5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type5, "field 'tv_reason_type5'", TextView.class);
    target.tv_reason_type4 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type4, "field 'tv_reason_type4'", TextView.class);
    // This view gets a listener but no target field, so viewIvAuthorizeTip is its only reference
    // for unbinding.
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
   * Subclasses that override unbind must call this version so the fields and listeners are still
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Reading target into a local first lets this check reject a second unbind before anything is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fourteen references means the target no longer holds the view hierarchy.
    target.btnCommit = null;
    target.btnNextStep = null;
    target.flSettleImage = null;
    target.ivSettleImage = null;
    target.ll_licence_image = null;
    target.fl_licence_image = null;
    target.iv_licence_image = null;
    target.etAccountName = null;
    target.etBankNo = null;
    target.tvBankName = null;
    target.tvSelectAddress = null;
    target.mTvBankSubName = null;
    target.tv_reason_type5 = null;
    target.tv_reason_type4 = null;

    // Each listener is removed before its mirror is dropped, because the anonymous listener
    // captures the target and would otherwise keep it reachable from the view.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
    viewFlSettleImage.setOnClickListener(null);
    viewFlSettleImage = null;
    viewFlLicenceImage.setOnClickListener(null);
    viewFlLicenceImage = null;
    viewTvBankName.setOnClickListener(null);
    viewTvBankName = null;
    viewTvSelectAddress.setOnClickListener(null);
    viewTvSelectAddress = null;
    viewTvSubBankName.setOnClickListener(null);
    viewTvSubBankName = null;
    viewIvAuthorizeTip.setOnClickListener(null);
    viewIvAuthorizeTip = null;
    // Cleared last; after this, a further unbind throws the IllegalStateException above.
    this.target = null;
  }
}
