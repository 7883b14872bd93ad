/*
 * Connects the profile fragment to its layout by storing fourteen views on its fields and routing
 * ten tappable views to its single onClick method. Seven of those views are both fields and click
 * targets. Each is looked up once, then cast, then given a listener. Three click targets have no
 * field, and the private references kept here for all ten let unbind detach every listener. The
 * constructor runs once with the inflated root. Unbind must follow exactly once, because a second
 * call throws.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FraMine_ViewBinding<T extends FraMine> implements Unbinder {
  protected T target;

  /**
   * This and the other nine private View fields are kept only so unbind can remove their
   * listeners. They are set once in the constructor and set to null in unbind.
   */
  private View viewHeaderIcon;

  private View viewNews;

  private View viewAgentInfo;

  private View viewRealName;

  private View viewMyAgent;

  private View viewMyDevice;

  private View viewMoreSetting;

  private View viewMyProject;

  private View viewMyRate;

  private View viewMerBug;

  @UiThread
  public FraMine_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single findRequiredView serves both the field and the listener, and castView then checks
    // the type. A header icon that is not a CircleImageView throws IllegalStateException naming
    // circleImageView.
    view = Utils.findRequiredView(source, R.id.civ_header_icon, "field 'circleImageView' and method 'onClick'");
    target.circleImageView = Utils.castView(view, R.id.civ_header_icon, "field 'circleImageView'", CircleImageView.class);
    viewHeaderIcon = view;
    // Every listener forwards to the same onClick, so the fragment must branch on v's id.
    // Debouncing drops a second tap that lands before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    target.tvHomePhone = Utils.findRequiredViewAsType(source, R.id.tv_home_phone, "field 'tvHomePhone'", TextView.class);
    target.tvRealNameStatus = Utils.findRequiredViewAsType(source, R.id.tv_real_name_status, "field 'tvRealNameStatus'", TextView.class);
    target.tvUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'tvUnreadNum'", TextView.class);
    target.tvMyTeam = Utils.findRequiredViewAsType(source, R.id.tv_my_team, "field 'tvMyTeam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_news, "field 'ivNews' and method 'onClick'");
    target.ivNews = Utils.castView(view, R.id.iv_news, "field 'ivNews'", ImageView.class);
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agent_info, "field 'llAgentInfo' and method 'onClick'");
    target.llAgentInfo = Utils.castView(view, R.id.ll_agent_info, "field 'llAgentInfo'", LinearLayout.class);
    viewAgentInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivRealName = Utils.findRequiredViewAsType(source, R.id.iv_real_name, "field 'ivRealName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'rlRealName' and method 'onClick'");
    target.rlRealName = Utils.castView(view, R.id.rl_real_name, "field 'rlRealName'", RelativeLayout.class);
    viewRealName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_agent, "field 'rlMyAgent' and method 'onClick'");
    target.rlMyAgent = Utils.castView(view, R.id.rl_my_agent, "field 'rlMyAgent'", RelativeLayout.class);
    viewMyAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_device, "field 'rlMyDevice' and method 'onClick'");
    target.rlMyDevice = Utils.castView(view, R.id.rl_my_device, "field 'rlMyDevice'", RelativeLayout.class);
    viewMyDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_setting, "field 'rlMoreSetting' and method 'onClick'");
    target.rlMoreSetting = Utils.castView(view, R.id.rl_more_setting, "field 'rlMoreSetting'", RelativeLayout.class);
    viewMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // This row and the next two are bound only for clicks, so the fragment gets no field for them.
    // Only the private reference lets unbind reach them.
    view = Utils.findRequiredView(source, R.id.rl_my_project, "method 'onClick'");
    viewMyProject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_rate, "method 'onClick'");
    viewMyRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mer_bug, "method 'onClick'");
    viewMerBug = view;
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
    // A null target means unbind has already run, so a repeated call fails here before touching
    // any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleImageView = null;
    target.tvHomeName = null;
    target.tvHomePhone = null;
    target.tvRealNameStatus = null;
    target.tvUnreadNum = null;
    target.tvMyTeam = null;
    target.ivNews = null;
    target.llAgentInfo = null;
    target.ivRealName = null;
    target.rlRealName = null;
    target.rlMyAgent = null;
    target.rlMyDevice = null;
    target.rlMoreSetting = null;
    target.tvVersion = null;

    // Listeners are cleared only after the fragment's fields are nulled. Each private reference is
    // nulled right after, so this binding holds no views once it is done.
    viewHeaderIcon.setOnClickListener(null);
    viewHeaderIcon = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewAgentInfo.setOnClickListener(null);
    viewAgentInfo = null;
    viewRealName.setOnClickListener(null);
    viewRealName = null;
    viewMyAgent.setOnClickListener(null);
    viewMyAgent = null;
    viewMyDevice.setOnClickListener(null);
    viewMyDevice = null;
    viewMoreSetting.setOnClickListener(null);
    viewMoreSetting = null;
    viewMyProject.setOnClickListener(null);
    viewMyProject = null;
    viewMyRate.setOnClickListener(null);
    viewMyRate = null;
    viewMerBug.setOnClickListener(null);
    viewMerBug = null;

    this.target = null;
  }
}
