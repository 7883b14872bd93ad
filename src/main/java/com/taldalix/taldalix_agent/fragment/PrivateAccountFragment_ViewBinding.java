/*
 * Connects a PrivateAccountFragment to its layout. Ten widgets, among them two buttons and two
 * EditTexts, are stored in the fragment's fields. Seven views get click listeners that all call
 * the fragment's onClick(View). Six of those clickable views are also fields, while
 * iv_authorize_tip is click-only and can be reached afterwards only through this binding. The
 * private view references let unbind detach listeners after the fragment's fields have already
 * been nulled, and construction must come before the single allowed unbind call.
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
 * The generic T keeps target typed as the fragment's class, so the field assignments below compile
 * against its members.
 */
public class PrivateAccountFragment_ViewBinding<T extends PrivateAccountFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * The binding's own copy of the view behind target.btnCommit. unbind relies on it because the
   * fragment field is cleared first.
   */
  private View btnCommitView;

  private View btnNextStepView;

  private View flSettleImageView;

  private View tvBankNameView;

  private View tvSelectAddressView;

  private View tvSubBankNameView;

  /**
   * iv_authorize_tip has no fragment field, so this is the only reference to it that is kept.
   */
  private View ivAuthorizeTipView;

  /**
   * Must run on the main thread. Lookups happen in order, and the first missing id or wrong widget
   * class throws IllegalStateException, leaving the fragment's earlier fields already assigned.
   */
  @UiThread
  public PrivateAccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView is used instead of findRequiredViewAsType when a view
    // also needs a listener, so the untyped View can be kept for unbind.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = butterknife.internal.Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    view = butterknife.internal.Utils.findRequiredView(source, R.id.fl_settle_image, "field 'flSettleImage' and method 'onClick'");
    // fl_settle_image has to be a FrameLayout in the layout. ivSettleImage below is a separate
    // view with no listener.
    target.flSettleImage = butterknife.internal.Utils.castView(view, R.id.fl_settle_image, "field 'flSettleImage'", FrameLayout.class);
    flSettleImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSettleImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_settle_image, "field 'ivSettleImage'", ImageView.class);
    // The EditTexts get no listener here. Any reaction to typing has to be set up outside this
    // class.
    target.etAccountName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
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
    target.tv_reason_type5 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_reason_type5, "field 'tv_reason_type5'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_authorize_tip, "method 'onClick'");
    ivAuthorizeTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same method, so the fragment has to branch on v.getId().
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of running into the null private references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are nulled first. The listener removal below uses the binding's own
    // references, not these fields.
    target.btnCommit = null;
    target.btnNextStep = null;
    target.flSettleImage = null;
    target.ivSettleImage = null;
    target.etAccountName = null;
    target.etBankNo = null;
    target.tvBankName = null;
    target.tvSelectAddress = null;
    target.mTvBankSubName = null;
    target.tv_reason_type5 = null;

    // Detaching each listener breaks the path from the view back to target through the anonymous
    // listener.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    flSettleImageView.setOnClickListener(null);
    flSettleImageView = null;
    tvBankNameView.setOnClickListener(null);
    tvBankNameView = null;
    tvSelectAddressView.setOnClickListener(null);
    tvSelectAddressView = null;
    tvSubBankNameView.setOnClickListener(null);
    tvSubBankNameView = null;
    ivAuthorizeTipView.setOnClickListener(null);
    ivAuthorizeTipView = null;

    // Cleared last so that the guard above rejects any later call.
    this.target = null;
  }
}
