/*
 * Binds the ActAuthOne screen's views into the target's fields. It registers seven views whose
 * clicks all go to the single target.onClick, which must tell them apart by the view it receives.
 * Three of those clickable views are also stored in target fields. The other four are kept only in
 * this binding. unbind nulls every target field, detaches the seven listeners and clears the
 * target, and it throws if called again.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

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

public class ActAuthOne_ViewBinding<T extends ActAuthOne> implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings have been released.
   */
  protected T target;

  /**
   * Each of these seven views is remembered only so that unbind can remove its click listener.
   */
  private View btnNextStepView;

  private View ivRemarkView;

  private View llStoreTypeView;

  private View ivBusinessNameView;

  private View ivContractTelView;

  private View llProjectView;

  private View llPayChanelView;

  @UiThread
  public ActAuthOne_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // absent or the view is not of the given class. A layout missing any of these ids therefore
    // fails here, not later with a NullPointerException.
    target.tvPayChanel = Utils.findRequiredViewAsType(source, R.id.tvPayChanel, "field 'tvPayChanel'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tvProject, "field 'tvProject'", TextView.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", EditText.class);
    // Although the field name starts with tv, it is bound as an EditText. The view under this id
    // must be an EditText or a subclass of it.
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", EditText.class);
    target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", EditText.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    // Found once and used twice: it is cast into the target's Button field and given a listener,
    // so the field and the click source are the same view.
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep' and method 'onClick'");
    target.btnNextStep = Utils.castView(view, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
    btnNextStepView = view;
    // Every listener forwards the clicked view to the same target.onClick. The debouncing base
    // class suppresses repeat clicks that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as above, with the view cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_remark, "field 'ivRemark' and method 'onClick'");
    target.ivRemark = Utils.castView(view, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    ivRemarkView = view;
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
    // The whole row takes the click, not just its text. Its label and hint are bound separately
    // below.
    view = Utils.findRequiredView(source, R.id.llStoreType, "field 'llStoreType' and method 'onClick'");
    target.llStoreType = Utils.castView(view, R.id.llStoreType, "field 'llStoreType'", LinearLayout.class);
    llStoreTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tvStoreType, "field 'tvStoreType'", TextView.class);
    target.tvStoreTypeHint = Utils.findRequiredViewAsType(source, R.id.tvStoreTypeHint, "field 'tvStoreTypeHint'", TextView.class);
    // Click-only binding: no target field receives this view. The same holds for the next three.
    view = Utils.findRequiredView(source, R.id.iv_business_name, "method 'onClick'");
    ivBusinessNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contract_tel, "method 'onClick'");
    ivContractTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProject, "method 'onClick'");
    llProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPayChanel, "method 'onClick'");
    llPayChanelView = view;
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
    // The local copy is checked so that a repeated call fails with a clear message, not a
    // NullPointerException on the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPayChanel = null;
    target.tvProject = null;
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

    // Each listener holds the final target captured in the constructor. Detaching them releases
    // that reference even if the views outlive the screen.
    btnNextStepView.setOnClickListener(null);
    btnNextStepView = null;
    ivRemarkView.setOnClickListener(null);
    ivRemarkView = null;
    llStoreTypeView.setOnClickListener(null);
    llStoreTypeView = null;
    ivBusinessNameView.setOnClickListener(null);
    ivBusinessNameView = null;
    ivContractTelView.setOnClickListener(null);
    ivContractTelView = null;
    llProjectView.setOnClickListener(null);
    llProjectView = null;
    llPayChanelView.setOnClickListener(null);
    llPayChanelView = null;

    // Nulled last, so any later unbind hits the check above.
    this.target = null;
  }
}
