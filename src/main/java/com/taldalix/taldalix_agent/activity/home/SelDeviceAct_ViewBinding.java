/*
 * Looks up a device-selection screen's views in a source view, assigns thirteen of them to the
 * target activity, and sends clicks on four views to the target's onContainerClick. The
 * constructor wires everything in one pass; unbind nulls every assigned field, detaches every
 * listener and finally clears target. The four clickable views are also held in this binding's own
 * fields, because two of them have no field on the activity and unbind still has to reach them.
 * Calling unbind twice throws.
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

public class SelDeviceAct_ViewBinding<T extends SelDeviceAct> implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View nextStepView;

  private View selAllDeviceView;

  private View containerBoxView;

  private View boxClearView;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes the Butterknife
   * helper throw, naming the quoted field in its message.
   */
  @UiThread
  public SelDeviceAct_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.llPopBox = Utils.findRequiredViewAsType(source, R.id.ll_pop_box, "field 'llPopBox'", RelativeLayout.class);
    View view;
    // The shared view variable lets one lookup feed both the cast into tvNextStep and the listener
    // hookup.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onContainerClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    this.nextStepView = view;
    // The debouncing base class drops a repeat click that arrives before its posted re-enable has
    // run; the captured target keeps the activity reachable from this view until unbind clears the
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
    target.flShadowColor = Utils.findRequiredViewAsType(source, R.id.fl_shadow_color, "field 'flShadowColor'", FrameLayout.class);
    target.rcvMachineBox = Utils.findRequiredViewAsType(source, R.id.rv_machine_box, "field 'rcvMachineBox'", RecyclerView.class);
    target.tvSelCount = Utils.findRequiredViewAsType(source, R.id.tv_sel_count, "field 'tvSelCount'", TextView.class);
    target.ivSelCount = Utils.findRequiredViewAsType(source, R.id.iv_sel_count, "field 'ivSelCount'", ImageView.class);
    target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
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
    // Each field assigned here must have a matching null assignment in unbind, or the activity
    // would keep the view after unbinding.
    target.fl_search_bar = Utils.findRequiredViewAsType(source, R.id.fl_search_bar, "field 'fl_search_bar'", FrameLayout.class);
    // fl_container_box is only a click target, so containerBoxView is the binding's only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.fl_container_box, "method 'onContainerClick'");
    this.containerBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
    // Here rl_machine_box_clear is only a click target with no target field, so boxClearView is
    // the only reference to it that the binding keeps.
    view = Utils.findRequiredView(source, R.id.rl_machine_box_clear, "method 'onContainerClick'");
    this.boxClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick(clickedView);
      }
    });
  }

  /**
   * Fields are nulled, then listeners removed, then target cleared last so that the guard below
   * catches any later call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.srl = null;
    target.rcvContent = null;
    target.llPopBox = null;
    target.tvNextStep = null;
    target.flShadowColor = null;
    target.rcvMachineBox = null;
    target.tvSelCount = null;
    target.ivSelCount = null;
    target.tvDeviceCount = null;
    target.etSearchDeviceNo = null;
    target.tvSelAllDevice = null;
    target.fl_search_bar = null;

    // Removing each listener drops the captured activity reference held by its anonymous class;
    // clearing fields alone would leave the views still pointing at the activity.
    this.nextStepView.setOnClickListener(null);
    this.nextStepView = null;
    this.selAllDeviceView.setOnClickListener(null);
    this.selAllDeviceView = null;
    this.containerBoxView.setOnClickListener(null);
    this.containerBoxView = null;
    this.boxClearView.setOnClickListener(null);
    this.boxClearView = null;

    this.target = null;
  }
}
