/*
 * Connects a MineFragment to its inflated layout. The constructor stores seven widgets in the
 * fragment's fields and gives seven views click listeners, all of which call the fragment's single
 * onClick(View). The binding keeps its own references to the clickable views so that unbind can
 * detach those listeners later. unbind undoes the work and may run only once after construction; a
 * second call throws because target is cleared at the end.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.taldalix.taldalix_agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the "already unbound"
   * marker.
   */
  protected T target;

  /**
   * Kept apart from target.headerIcon because unbind nulls the fragment's fields before it removes
   * the listeners.
   */
  private View civHeaderIconView;

  private View ivNewsView;

  /**
   * rl_my_device, rl_more_setting, rl_my_agent, ll_agent_info and rl_real_name have no field on
   * the fragment. These private references are unbind's only way to reach them.
   */
  private View rlMyDeviceView;

  private View rlMoreSettingView;

  private View rlMyAgentView;

  private View llAgentInfoView;

  private View rlRealNameView;

  /**
   * Must run on the main thread. Each lookup throws IllegalStateException, naming the field or
   * method from its description string, if source lacks the id or the view has the wrong class. A
   * layout that lacks any of these ids therefore fails here rather than at first use.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.civ_header_icon, "field 'headerIcon' and method 'onClick'");
    target.headerIcon = butterknife.internal.Utils.castView(view, R.id.civ_header_icon, "field 'headerIcon'", CircleImageView.class);
    civHeaderIconView = view;
    // After one click is delivered, later clicks on any debounced view are ignored until the main
    // thread re-enables them, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view uses the same method, so the fragment has to tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // These five views are for display only and get no listener, so unbind only has to null them.
    target.homeName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'homeName'", TextView.class);
    target.phoneText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_home_phone, "field 'phoneText'", TextView.class);
    target.realNameStatus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'realNameStatus'", TextView.class);
    target.unreadNum = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'unreadNum'", TextView.class);
    target.myTeamText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_my_team, "field 'myTeamText'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.iv_news, "field 'newsIcon' and method 'onClick'");
    target.newsIcon = butterknife.internal.Utils.castView(view, R.id.iv_news, "field 'newsIcon'", ImageView.class);
    ivNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_my_device, "method 'onClick'");
    rlMyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_more_setting, "method 'onClick'");
    rlMoreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_my_agent, "method 'onClick'");
    rlMyAgentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.ll_agent_info, "method 'onClick'");
    llAgentInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_real_name, "method 'onClick'");
    rlRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides this method must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Copying target to a local and checking it makes a second unbind fail loudly instead of
    // hitting null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headerIcon = null;
    target.homeName = null;
    target.phoneText = null;
    target.realNameStatus = null;
    target.unreadNum = null;
    target.myTeamText = null;
    target.newsIcon = null;

    // Removing each listener drops the anonymous listener, which holds target, so the views no
    // longer keep the fragment reachable.
    civHeaderIconView.setOnClickListener(null);
    civHeaderIconView = null;
    ivNewsView.setOnClickListener(null);
    ivNewsView = null;
    rlMyDeviceView.setOnClickListener(null);
    rlMyDeviceView = null;
    rlMoreSettingView.setOnClickListener(null);
    rlMoreSettingView = null;
    rlMyAgentView.setOnClickListener(null);
    rlMyAgentView = null;
    llAgentInfoView.setOnClickListener(null);
    llAgentInfoView = null;
    rlRealNameView.setOnClickListener(null);
    rlRealNameView = null;

    // Cleared last so that the guard above trips on any later call.
    this.target = null;
  }
}
