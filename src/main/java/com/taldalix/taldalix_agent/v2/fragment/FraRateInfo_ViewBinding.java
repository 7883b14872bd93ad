/*
 * Binds the rate fragment's hint area, rate list, two settlement switches with their amount rows
 * and number inputs, and settle-time row onto its fields, and wires a tip icon to its onClick. Any
 * missing or wrongly typed view throws IllegalStateException during construction. Unbind nulls all
 * ten fields, detaches the tip listener and throws if run twice.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.CalFloatNumView;

public class FraRateInfo_ViewBinding<T extends FraRateInfo> implements Unbinder {
  protected T target;

  private View viewTip;

  @UiThread
  public FraRateInfo_ViewBinding(final T target, View source) {
    this.target = target;

    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.rcvPayRate = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate, "field 'rcvPayRate'", RecyclerView.class);
    // The D0 switch is looked up under switch_button, not a d0-specific id, so renaming that id in
    // the layout breaks only this field.
    target.switchButtonD0 = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButtonD0'", SwitchButton.class);
    target.switchButtonD1 = Utils.findRequiredViewAsType(source, R.id.switch_d1_button, "field 'switchButtonD1'", SwitchButton.class);
    target.llD0Money = Utils.findRequiredViewAsType(source, R.id.ll_d0_money, "field 'llD0Money'", LinearLayout.class);
    target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
    target.llD1Money = Utils.findRequiredViewAsType(source, R.id.ll_d1_money, "field 'llD1Money'", LinearLayout.class);
    target.cfnRateD1 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d1, "field 'cfnRateD1'", CalFloatNumView.class);
    target.llTimeSettele = Utils.findRequiredViewAsType(source, R.id.ll_time_settele, "field 'llTimeSettele'", LinearLayout.class);
    target.tvSettleTime = Utils.findRequiredViewAsType(source, R.id.tv_settle_time, "field 'tvSettleTime'", TextView.class);
    View view;
    // The tip icon has no field on the fragment, so viewTip is the only reference that lets unbind
    // remove its listener. The debouncing listener drops a repeat tap that comes before the first
    // has been handled.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClick'");
    viewTip = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llHint = null;
    target.rcvPayRate = null;
    target.switchButtonD0 = null;
    target.switchButtonD1 = null;
    target.llD0Money = null;
    target.cfnRateD0 = null;
    target.llD1Money = null;
    target.cfnRateD1 = null;
    target.llTimeSettele = null;
    target.tvSettleTime = null;

    // Removing the listener drops the anonymous listener's hold on the fragment, so a tip view
    // that outlives the fragment cannot keep it alive or call onClick.
    viewTip.setOnClickListener(null);
    viewTip = null;

    this.target = null;
  }
}
