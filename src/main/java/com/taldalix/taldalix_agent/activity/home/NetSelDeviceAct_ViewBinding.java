/*
 * Looks up the views of a device-selection screen inside a source view, assigns fifteen of them to
 * fields of the target activity, and sends clicks on four of them to the target's
 * onContainerClick. The constructor does every lookup and listener hookup in one pass, and unbind
 * reverses it by nulling each target field and detaching each listener. The binding keeps the four
 * clickable views in its own fields only so unbind can reach them again. unbind may run once: it
 * clears target last, so a second call throws.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class NetSelDeviceAct_ViewBinding<T extends NetSelDeviceAct> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View nextStepView;

  private View selAllDeviceView;

  private View boxClearView;

  private View containerBoxView;

  /**
   * Every lookup is required: if an id is missing under source, or the view is not of the
   * requested class, the Butterknife helper throws, and the quoted field name in the description
   * string appears in its message.
   */
  @UiThread
  public NetSelDeviceAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.flSearchBar = Utils.findRequiredViewAsType(source, R.id.fl_search_bar, "field 'flSearchBar'", FrameLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.llPopBox = Utils.findRequiredViewAsType(source, R.id.ll_pop_box, "field 'llPopBox'", RelativeLayout.class);
    // Reused for each view that is both a field and a click target, so one lookup serves both the
    // cast and the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onContainerClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    this.nextStepView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // clears it; the debouncing base class drops a repeat click that arrives before its posted
    // re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
    target.flShadowColor = Utils.findRequiredViewAsType(source, R.id.fl_shadow_color, "field 'flShadowColor'", FrameLayout.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
    target.rcvMachineBox = Utils.findRequiredViewAsType(source, R.id.rv_machine_box, "field 'rcvMachineBox'", RecyclerView.class);
    target.tvSelCount = Utils.findRequiredViewAsType(source, R.id.tv_sel_count, "field 'tvSelCount'", TextView.class);
    target.ivSelCount = Utils.findRequiredViewAsType(source, R.id.iv_sel_count, "field 'ivSelCount'", ImageView.class);
    target.etSearchDeviceNo = Utils.findRequiredViewAsType(source, R.id.et_search_device_no, "field 'etSearchDeviceNo'", ClearNormalEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sel_all_device, "field 'tvSelAllDevice' and method 'onContainerClick'");
    target.tvSelAllDevice = Utils.castView(view, R.id.tv_sel_all_device, "field 'tvSelAllDevice'", TextView.class);
    this.selAllDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_machine_box_clear, "field 'rlBoxClear' and method 'onContainerClick'");
    target.rlBoxClear = Utils.castView(view, R.id.rl_machine_box_clear, "field 'rlBoxClear'", RelativeLayout.class);
    this.boxClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
    // fl_container_box is only a click target with no field on the activity, so containerBoxView
    // is the only reference to it that this binding keeps.
    view = Utils.findRequiredView(source, R.id.fl_container_box, "method 'onContainerClick'");
    this.containerBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
  }

  /**
   * Fields are nulled first, then listeners removed, then target cleared; clearing target last is
   * what makes the check below fail on any later call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.srl = null;
    target.flBottom = null;
    target.flSearchBar = null;
    target.rcvContent = null;
    target.llPopBox = null;
    target.tvNextStep = null;
    target.flShadowColor = null;
    target.tvDeviceCount = null;
    target.rcvMachineBox = null;
    target.tvSelCount = null;
    target.ivSelCount = null;
    target.etSearchDeviceNo = null;
    target.tvSelAllDevice = null;
    target.rlBoxClear = null;

    // Removing each listener drops the captured activity reference held by its anonymous class;
    // nulling the activity's field alone would leave the view still pointing at the activity.
    this.nextStepView.setOnClickListener(null);
    this.nextStepView = null;
    this.selAllDeviceView.setOnClickListener(null);
    this.selAllDeviceView = null;
    this.boxClearView.setOnClickListener(null);
    this.boxClearView = null;
    this.containerBoxView.setOnClickListener(null);
    this.containerBoxView = null;

    this.target = null;
  }
}
