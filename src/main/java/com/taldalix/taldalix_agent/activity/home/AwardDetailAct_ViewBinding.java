/*
 * Binds AwardDetailAct to its layout. An icon image, the action bar and eight text views (device
 * type, name, model, number, merchant, award type, time and time tip) are found by id and written
 * into the activity's fields. No click listeners are set, so unbind only has to null those same
 * ten fields.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class AwardDetailAct_ViewBinding<T extends AwardDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public AwardDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order, and any missing or mistyped id throws at that point. Fields
    // assigned before it stay set, while the later ones remain unassigned.
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'iconImage'", ImageView.class);
    target.typeText = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'typeText'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'nameText'", TextView.class);
    target.modelText = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'modelText'", TextView.class);
    target.noText = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'noText'", TextView.class);
    target.merchantText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'merchantText'", TextView.class);
    // Each target field keeps the activity's name. Renaming one in the activity means renaming it
    // here and in unbind too.
    target.awardTypeText = Utils.findRequiredViewAsType(source, R.id.tv_award_type, "field 'awardTypeText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_device_time, "field 'timeText'", TextView.class);
    target.timeTipText = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'timeTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, so the activity's fields are cleared only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
    target.typeText = null;
    target.actionBar = null;
    target.nameText = null;
    target.modelText = null;
    target.noText = null;
    target.merchantText = null;
    target.awardTypeText = null;
    target.timeText = null;
    target.timeTipText = null;
  }
}
