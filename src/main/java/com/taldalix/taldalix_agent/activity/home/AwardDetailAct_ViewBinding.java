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

/**
 * Binds ten display views of the award detail screen and sets no listeners, so unbind only nulls
 * fields.
 */
public class AwardDetailAct_ViewBinding<T extends AwardDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public AwardDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    // The target field is named tv_award_type, unlike its neighbours. Renaming it in the activity
    // means renaming it here and in unbind too.
    target.tv_award_type = Utils.findRequiredViewAsType(source, R.id.tv_award_type, "field 'tv_award_type'", TextView.class);
    target.tvDeviceTime = Utils.findRequiredViewAsType(source, R.id.tv_device_time, "field 'tvDeviceTime'", TextView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so unbind can succeed at most once for each binding.
    this.target = null;

    // Every field assigned in the constructor is nulled here. Any newly bound field needs a
    // matching line.
    target.ivDeviceIcon = null;
    target.tvDeviceType = null;
    target.actionBar = null;
    target.tvDeviceName = null;
    target.tvDeviceModel = null;
    target.tvDeviceNo = null;
    target.tvMerchantName = null;
    target.tv_award_type = null;
    target.tvDeviceTime = null;
    target.tvTimeTip = null;
  }
}
