package com.taldalix.taldalix_agent.activity.home;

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

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * The two RecyclerViews are bound after the button. If either lookup throws, the click listener is
 * already attached.
 */
public class MerchantApplyLimitActivity_ViewBinding<T extends MerchantApplyLimitActivity> implements Unbinder {
  protected T target;

  private View btnConfirmView;

  @UiThread
  public MerchantApplyLimitActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llRateT1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'llRateT1'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t1, "field 'tvT1'", TextView.class);
    target.tvD0 = Utils.findRequiredViewAsType(source, R.id.tv_d0, "field 'tvD0'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // onClick receives the clicked view; here only btn_confirm routes to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvPayRateT1 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'rcvPayRateT1'", RecyclerView.class);
    target.rcvPayRateD0 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_d0, "field 'rcvPayRateD0'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.llRateT1 = null;
    target.tvHint = null;
    target.tvT1 = null;
    target.tvD0 = null;
    target.btnConfirm = null;
    target.rcvPayRateT1 = null;
    target.rcvPayRateD0 = null;

    // btnConfirmView is non-null whenever construction completed, because findRequiredView throws
    // rather than returning null.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
