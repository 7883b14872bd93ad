/*
 * Binds the views of a DirectAgentRateSetAct: two switches, three pay-rate RecyclerViews, the D0
 * and D1 layout rows, a scroll container and a confirm button. Only the confirm button gets a
 * listener, a debounced one that calls onConfirmClick. unbind nulls the bound fields, removes that
 * listener through its stored view and clears the target, so it throws if called again.
 */
package com.taldalix.taldalix_agent.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class DirectAgentRateSetAct_ViewBinding<T extends DirectAgentRateSetAct> implements Unbinder {
  protected T target;

  /**
   * Retained so unbind can clear the confirm listener after target.btnConfirm has been nulled.
   */
  private View btnConfirmView;

  /**
   * Lookups run at construction on the UI thread and throw IllegalStateException, naming the
   * field, if an id is missing or the view type differs.
   */
  @UiThread
  public DirectAgentRateSetAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.rcvPayRate = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate, "field 'rcvPayRate'", RecyclerView.class);
    target.rcvPayRateD0 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_d0, "field 'rcvPayRateD0'", RecyclerView.class);
    target.llBibidaoD0 = Utils.findRequiredViewAsType(source, R.id.ll_bibidao_d0, "field 'llBibidaoD0'", LinearLayout.class);
    target.switchD1Button = Utils.findRequiredViewAsType(source, R.id.switch_d1_button, "field 'switchD1Button'", SwitchButton.class);
    target.llD1Money = Utils.findRequiredViewAsType(source, R.id.ll_d1_money, "field 'llD1Money'", LinearLayout.class);
    target.llRateD1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d1, "field 'llRateD1'", LinearLayout.class);
    target.rcvPayRateD1 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_d1, "field 'rcvPayRateD1'", RecyclerView.class);
    View view;
    // Fetched as a View once so the Button cast, the stored reference and the listener all share
    // it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onConfirmClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy survives the final reset of this.target; null signals a repeated unbind.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.switchButton = null;
    target.rcvPayRate = null;
    target.rcvPayRateD0 = null;
    target.llBibidaoD0 = null;
    target.switchD1Button = null;
    target.llD1Money = null;
    target.llRateD1 = null;
    target.rcvPayRateD1 = null;
    target.btnConfirm = null;
    target.nsv = null;

    // Detaching the listener drops the anonymous listener's hold on the target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
