/*
 * Binds the views of an AuthOneActivity layout to the activity's fields and sends clicks on six
 * views to the activity's onClick(View), passing the clicked view. The constructor resolves each
 * id under source and casts it where a field exists. For each clickable view it keeps a private
 * reference so unbind can detach the listener later. Unbind nulls the fields, detaches those six
 * listeners and clears target. The constructor must run after the layout has been inflated into
 * source, and unbind may run only once.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AuthOneActivity_ViewBinding<T extends AuthOneActivity> implements Unbinder {
  /**
   * Set to null by unbind; a later unbind call sees the null and throws.
   */
  protected T target;

  private View viewBtnNextStep;

  private View viewIvRemark;

  private View viewLlStoreType;

  /**
   * iv_business_name, iv_contract_tel and llPayChanel have no fields on the activity, so these
   * saved references are the only way unbind can reach them.
   */
  private View viewIvBusinessName;

  private View viewLlPayChanel;

  private View viewIvContractTel;

  @UiThread
  public AuthOneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the view by id and casts it, throwing
    // IllegalStateException with the quoted description when the id is missing or the type
    // differs, so an incomplete layout fails at bind time.
    target.tvPayChanel = Utils.findRequiredViewAsType(source, R.id.tvPayChanel, "field 'tvPayChanel'", TextView.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", EditText.class);
    // Bound as an EditText; the cast fails if the layout has a plain TextView at this id.
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", EditText.class);
    target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", EditText.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    // For a view with both a field and a handler, the view is found first without a cast, so one
    // instance can be cast into the field, saved for unbind and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    viewBtnNextStep = view;
    // Debouncing drops a second tap delivered before the main thread re-enables clicks, so fast
    // repeated taps on next step reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor argument, so this listener keeps calling the activity
        // after the field target is cleared, until unbind removes it.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remark, "field 'ivRemark' and method 'onClick'");
    target.ivRemark = Utils.castView(view, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    viewIvRemark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvNetInfoError = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'tvNetInfoError'", TextView.class);
    target.ivBaseInfo = Utils.findRequiredViewAsType(source, R.id.iv_base_info, "field 'ivBaseInfo'", ImageView.class);
    target.ivBusinessInfo = Utils.findRequiredViewAsType(source, R.id.iv_business_info, "field 'ivBusinessInfo'", ImageView.class);
    target.ivAccInfo = Utils.findRequiredViewAsType(source, R.id.iv_acc_info, "field 'ivAccInfo'", ImageView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
    target.tvAccInfo = Utils.findRequiredViewAsType(source, R.id.tv_acc_info, "field 'tvAccInfo'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    // The whole store-type row is bound as a clickable LinearLayout, so a tap anywhere in the row
    // reaches onClick.
    view = Utils.findRequiredView(source, R.id.llStoreType, "field 'llStoreType' and method 'onClick'");
    target.llStoreType = Utils.castView(view, R.id.llStoreType, "field 'llStoreType'", LinearLayout.class);
    viewLlStoreType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tvStoreType, "field 'tvStoreType'", TextView.class);
    target.tvStoreTypeHint = Utils.findRequiredViewAsType(source, R.id.tvStoreTypeHint, "field 'tvStoreTypeHint'", TextView.class);
    // Bound only for its click, with no field on the activity, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_business_name, "method 'onClick'");
    viewIvBusinessName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contract_tel, "method 'onClick'");
    viewIvContractTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayChanel, "method 'onClick'");
    viewLlPayChanel = view;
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
    T target = this.target;
    // Guards against a second unbind, which would otherwise dereference the saved view references
    // nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayChanel = null;
    target.etLoginName = null;
    target.etBusinessName = null;
    target.etRemark = null;
    target.contactName = null;
    target.tvContactPhone = null;
    target.etServicePhone = null;
    target.actionBar = null;
    target.btnNextStep = null;
    target.ivRemark = null;
    target.tvNetInfoError = null;
    target.ivBaseInfo = null;
    target.ivBusinessInfo = null;
    target.ivAccInfo = null;
    target.tvBaseInfo = null;
    target.tvBusinessInfo = null;
    target.tvAccInfo = null;
    target.ivHeader = null;
    target.clHeader = null;
    target.llMark = null;
    target.llStoreType = null;
    target.tvStoreType = null;
    target.tvStoreTypeHint = null;

    // Listeners are removed through the saved views because the activity fields were just nulled,
    // and three of these views never had fields.
    viewBtnNextStep.setOnClickListener(null);
    viewBtnNextStep = null;
    viewIvRemark.setOnClickListener(null);
    viewIvRemark = null;
    viewLlStoreType.setOnClickListener(null);
    viewLlStoreType = null;
    viewIvBusinessName.setOnClickListener(null);
    viewIvBusinessName = null;
    viewIvContractTel.setOnClickListener(null);
    viewIvContractTel = null;
    viewLlPayChanel.setOnClickListener(null);
    viewLlPayChanel = null;
    // Nulled last, so the guard above reflects a completed clean-up.
    this.target = null;
  }
}
