/*
 * Wires the views of an AuthFourActivity layout into the activity's fields and sends clicks on
 * three of them to the activity's onClick(View), then undoes that wiring in unbind. The
 * constructor looks up each view by resource id under source, casts it to the field's type and
 * installs debouncing click listeners. Unbind nulls the same fields, removes the listeners through
 * the saved view references and clears target. Build it after the layout has been inflated into
 * source, and call unbind at most once, on the UI thread; afterwards the activity's bound fields
 * are null.
 */
package com.taldalix.taldalix_agent.activity.home.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

public class AuthFourActivity_ViewBinding<T extends AuthFourActivity> implements Unbinder {
  /**
   * The activity receiving the bound views; unbind sets it to null, and that null is how a second
   * unbind call is detected and rejected.
   */
  protected T target;

  /**
   * Kept apart from the activity's btnCommit field because unbind nulls that field before
   * detaching the listener, which must come off the same view it was set on.
   */
  private View viewBtnCommit;

  private View viewBtnSaveNext;

  /**
   * The tip icon has no field on the activity, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View viewIvTip;

  @UiThread
  public AuthFourActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description if the id is absent
    // under source, so a layout without btn_commit fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    // castView checks the found view against Button and throws, quoting the same description, when
    // the type differs.
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter captured here, not the field, so the
        // handler keeps reaching the activity after unbind nulls this.target; only removing the
        // listener stops it.
        target.onClick(v);
      }
    });
    target.tvNetInfoError = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'tvNetInfoError'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.rcvPayRate = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate, "field 'rcvPayRate'", RecyclerView.class);
    // The switch_button id goes to switchButtonD0, while switch_d0_button further down goes to
    // sbValueRateD0; these are two separate views.
    target.switchButtonD0 = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButtonD0'", SwitchButton.class);
    target.llAutoMoney = Utils.findRequiredViewAsType(source, R.id.ll_auto_money, "field 'llAutoMoney'", LinearLayout.class);
    target.llBiBiDaoD0 = Utils.findRequiredViewAsType(source, R.id.ll_bibidao_d0, "field 'llBiBiDaoD0'", LinearLayout.class);
    target.rcvPayRateD0 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_d0, "field 'rcvPayRateD0'", RecyclerView.class);
    target.sbValueRateD1 = Utils.findRequiredViewAsType(source, R.id.switch_d1_button, "field 'sbValueRateD1'", SwitchButton.class);
    target.llD1Money = Utils.findRequiredViewAsType(source, R.id.ll_d1_money, "field 'llD1Money'", LinearLayout.class);
    target.llRateD1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d1, "field 'llRateD1'", LinearLayout.class);
    target.cfnRateD1 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d1, "field 'cfnRateD1'", CalFloatNumView.class);
    target.sbValueRateD0 = Utils.findRequiredViewAsType(source, R.id.switch_d0_button, "field 'sbValueRateD0'", SwitchButton.class);
    target.llD0Money = Utils.findRequiredViewAsType(source, R.id.ll_d0_money, "field 'llD0Money'", LinearLayout.class);
    target.llRateD0 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d0, "field 'llRateD0'", LinearLayout.class);
    target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
    target.llRateT1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'llRateT1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_next, "field 'btnSaveNext' and method 'onClick'");
    target.btnSaveNext = Utils.castView(view, R.id.btn_save_next, "field 'btnSaveNext'", Button.class);
    viewBtnSaveNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectRate = Utils.findRequiredViewAsType(source, R.id.tv_select_rate, "field 'tvSelectRate'", TextView.class);
    // Bound only for its click: the description names just the method, and the activity gets no
    // field for this view.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClick'");
    viewIvTip = view;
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
    // Makes a repeated unbind fail loudly instead of hitting the view references that the first
    // call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnCommit = null;
    target.tvNetInfoError = null;
    target.actionBar = null;
    target.rcvPayRate = null;
    target.switchButtonD0 = null;
    target.llAutoMoney = null;
    target.llBiBiDaoD0 = null;
    target.rcvPayRateD0 = null;
    target.sbValueRateD1 = null;
    target.llD1Money = null;
    target.llRateD1 = null;
    target.cfnRateD1 = null;
    target.sbValueRateD0 = null;
    target.llD0Money = null;
    target.llRateD0 = null;
    target.cfnRateD0 = null;
    target.llRateT1 = null;
    target.btnSaveNext = null;
    target.tvSelectRate = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnSaveNext.setOnClickListener(null);
    viewBtnSaveNext = null;
    viewIvTip.setOnClickListener(null);
    viewIvTip = null;
    // Cleared last, after the rest of the clean-up, so the guard above trips only once everything
    // has been released.
    this.target = null;
  }
}
