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
import com.taldalix.taldalix_agent.view.CalFloatNumView;

import per.goweii.actionbarex.SimpleActionBar;

public class MerchantApplyD0Activity_ViewBinding<T extends MerchantApplyD0Activity> implements Unbinder {
  protected T target;

  /**
   * Kept separately so unbind can detach the click listener after the activity's field is already
   * null.
   */
  private View btnConfirmView;

  @UiThread
  public MerchantApplyD0Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.llRateT1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_t1, "field 'llRateT1'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvCur = Utils.findRequiredViewAsType(source, R.id.tv_cur, "field 'tvCur'", TextView.class);
    target.cfnRateD0 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d0, "field 'cfnRateD0'", CalFloatNumView.class);
    View view;
    // One lookup serves both the field and the click handler, so a missing btn_confirm fails with
    // a message naming both.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops clicks until its posted re-enable runs on the main thread, so
    // a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rcvPayRateT1 = Utils.findRequiredViewAsType(source, R.id.rcv_pay_rate_t1, "field 'rcvPayRateT1'", RecyclerView.class);
    target.cfnRateD1 = Utils.findRequiredViewAsType(source, R.id.cfn_rate_d1, "field 'cfnRateD1'", CalFloatNumView.class);
    target.llRateD1 = Utils.findRequiredViewAsType(source, R.id.ll_rate_d1, "field 'llRateD1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.llRateT1 = null;
    target.tvHint = null;
    target.tvCur = null;
    target.cfnRateD0 = null;
    target.btnConfirm = null;
    target.rcvPayRateT1 = null;
    target.cfnRateD1 = null;
    target.llRateD1 = null;

    // Detaching the listener drops the button's path back to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    this.target = null;
  }
}
