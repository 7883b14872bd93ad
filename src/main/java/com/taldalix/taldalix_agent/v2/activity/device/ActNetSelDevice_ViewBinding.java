/*
 * Fills ActNetSelDevice's view fields from the views under a given root and sends clicks on four
 * of those views to the activity's single onContainerClick handler through debounced listeners.
 * The constructor does every lookup and attaches every listener in one pass. unbind reverses that
 * work: it nulls the activity's fields, detaches each listener and drops the target. The four
 * private View fields exist only so that unbind can reach the clickable views again.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ActNetSelDevice_ViewBinding<T extends ActNetSelDevice> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  private View nextStepView;

  private View selAllDeviceView;

  private View rlBoxClearView;

  private View containerBoxView;

  /**
   * Each required lookup throws if the id is missing under source or the view has the wrong class,
   * and the quoted description ends up in that error message. The layout and the field types must
   * therefore agree before the activity can open.
   */
  @UiThread
  public ActNetSelDevice_ViewBinding(final T target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.flSearchBar = Utils.findRequiredViewAsType(source, R.id.fl_search_bar, "field 'flSearchBar'", FrameLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.llPopBox = Utils.findRequiredViewAsType(source, R.id.ll_pop_box, "field 'llPopBox'", RelativeLayout.class);
    View view;
    // The lookup and the cast are separate steps here because the same view is both stored on the
    // activity and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onContainerClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    nextStepView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind removes the listener. The debouncing base ignores clicks that come in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this same handler, so onContainerClick has to tell them
        // apart by the view passed in, for example by its id.
        target.onContainerClick(p0);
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
    selAllDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'tvFooter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_machine_box_clear, "field 'rlBoxClear' and method 'onContainerClick'");
    target.rlBoxClear = Utils.castView(view, R.id.rl_machine_box_clear, "field 'rlBoxClear'", RelativeLayout.class);
    rlBoxClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
    // This view has no matching field on the activity and is looked up only to attach the
    // listener. containerBoxView is the only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.fl_container_box, "method 'onContainerClick'");
    containerBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick(p0);
      }
    });
  }

  /**
   * A second call throws, because target is cleared at the end of the first call. An override must
   * call this version, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionBar = null;
    target.srl = null;
    target.flBottom = null;
    target.flSearchBar = null;
    target.llTop = null;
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
    target.tvHint = null;
    target.tvFooter = null;
    target.rlBoxClear = null;

    // Listeners are removed as well as fields cleared, because each listener holds target and the
    // views could otherwise keep the finished activity in memory.
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    selAllDeviceView.setOnClickListener(null);
    selAllDeviceView = null;
    rlBoxClearView.setOnClickListener(null);
    rlBoxClearView = null;
    containerBoxView.setOnClickListener(null);
    containerBoxView = null;

    // This is cleared last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
