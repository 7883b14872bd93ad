/*
 * Binds AddDeviceInfoAct to its layout. Seven views become fields on the activity. Four clickable
 * views (the two address rows, the next-step button and the address icon) each get a listener that
 * forwards to the activity's onViewClicked. The activity keeps no reference to those four views,
 * so this binding holds them itself, because unbind needs them to take the listeners off again.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.ClearEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class AddDeviceInfoAct_ViewBinding<T extends AddDeviceInfoAct> implements Unbinder {
  protected T target;

  /**
   * This clickable view is kept here, not on the activity, only so unbind can remove its listener;
   * the next three fields serve the same purpose.
   */
  private View viewUseAddress;

  private View viewLiveAddress;

  private View viewNextStep;

  private View viewAddressIcon;

  @UiThread
  public AddDeviceInfoAct_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'etContactName'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", ClearEditText.class);
    target.tvUseAddress = Utils.findRequiredViewAsType(source, R.id.tv_use_address, "field 'tvUseAddress'", TextView.class);
    target.tvLiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_live_address, "field 'tvLiveAddress'", TextView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    // A lookup throws when its id is absent, and any fields already assigned above stay set. The
    // message names the handler, so the error shows which click lost its view.
    view = Utils.findRequiredView(source, R.id.ll_use_address, "method 'onViewClicked'");
    viewUseAddress = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has been posted back to the main thread. That guard is shared by every such listener, so a
    // quick tap on another view can be ignored too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_address, "method 'onViewClicked'");
    viewLiveAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'onViewClicked'");
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_address, "method 'onViewClicked'");
    viewAddressIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.etDeviceName = null;
    target.etContactName = null;
    target.etContactPhone = null;
    target.tvUseAddress = null;
    target.tvLiveAddress = null;
    target.etDetailAddress = null;

    // Each listener holds the final target, so leaving it on the view would keep the activity
    // reachable from the view after unbind.
    viewUseAddress.setOnClickListener(null);
    viewUseAddress = null;
    viewLiveAddress.setOnClickListener(null);
    viewLiveAddress = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
    viewAddressIcon.setOnClickListener(null);
    viewAddressIcon = null;
  }
}
