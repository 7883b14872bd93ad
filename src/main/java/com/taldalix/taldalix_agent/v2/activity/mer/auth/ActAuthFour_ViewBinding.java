/*
 * Connects the ActAuthFour screen to its layout and later releases it. The constructor looks up
 * each required view by id in source and stores it in the matching field of target. It also sends
 * clicks from three views to the one target.onClick method. The binding keeps the target and those
 * three clickable views so that unbind can null the target's fields and detach the listeners.
 * Build it on the UI thread after the layout is inflated, and call unbind at most once.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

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

public class ActAuthFour_ViewBinding<T extends ActAuthFour> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * released, which is how unbind detects a second call.
   */
  protected T target;

  /**
   * These three views are kept only so that unbind can remove the listeners set on them.
   */
  private View btnCommitView;

  private View btnSaveNextView;

  private View ivTipView;

  @UiThread
  public ActAuthFour_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted field and method in its message, if the layout
    // has no view with this id. castView on the next line throws the same way if the view is not a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a quick double tap reaches onClick once. The listener captures
    // target, which is why target is final and why unbind must detach the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each call both finds and casts. Binding stops at the first missing or mismatched view, and
    // any fields bound before it stay set.
    target.tvNetInfoError = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'tvNetInfoError'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.rcvPayRate = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate, "field 'rcvPayRate'", RecyclerView.class);
    // The field name and the layout id differ here. The id alone decides which view is bound.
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
    btnSaveNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSelectRate = Utils.findRequiredViewAsType(source, R.id.tv_select_rate, "field 'tvSelectRate'", TextView.class);
    // Only a listener is attached here. This image gets no field in the target, so onClick must
    // recognise it by the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClick'");
    ivTipView = view;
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
    // Rejects a repeat call, because this.target is nulled at the end.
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

    // Removing the listeners drops the views' reference to the captured target. The saved views
    // are then released.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnSaveNextView.setOnClickListener(null);
    btnSaveNextView = null;
    ivTipView.setOnClickListener(null);
    ivTipView = null;

    // Cleared last, so any later call fails the check above.
    this.target = null;
  }
}
