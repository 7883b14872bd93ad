/*
 * Binds the ActAuthThree screen's views into the target's fields and clears them again on unbind.
 * No click listeners are registered, so the binding holds only the target reference. The
 * constructor looks up each required view by id in source and throws on the first one that is
 * missing or of the wrong type. unbind may run once; a second call throws because the first call
 * has already nulled the target reference.
 */
package com.taldalix.taldalix_agent.v2.activity.mer.auth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActAuthThree_ViewBinding<T extends ActAuthThree> implements Unbinder {
  /**
   * Null after unbind. This is the only state the binding holds.
   */
  protected T target;

  @UiThread
  public ActAuthThree_ViewBinding(T target, View source) {
    this.target = target;

    // Lookups run in this order. An exception here leaves earlier fields assigned and later ones
    // untouched.
    target.tvNetInfoError = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'tvNetInfoError'", TextView.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'flHeader'", FrameLayout.class);
    // Despite the rb prefix, this field is bound as a RadioGroup. The three RadioButton fields
    // that follow are found by their own ids and do not depend on this group.
    target.rbSelectAccount = Utils.findRequiredViewAsType(source, R.id.rb_select_account, "field 'rbSelectAccount'", RadioGroup.class);
    target.rbPublicLegalPerson = Utils.findRequiredViewAsType(source, R.id.rb_public_legal_person, "field 'rbPublicLegalPerson'", RadioButton.class);
    target.rbPrivateNotLegalPerson = Utils.findRequiredViewAsType(source, R.id.rb_private_no_legal_person, "field 'rbPrivateNotLegalPerson'", RadioButton.class);
    target.rbPrivateLegalPerson = Utils.findRequiredViewAsType(source, R.id.rb_private_legal_person, "field 'rbPrivateLegalPerson'", RadioButton.class);
    target.ivBaseInfo = Utils.findRequiredViewAsType(source, R.id.iv_base_info, "field 'ivBaseInfo'", ImageView.class);
    target.ivBusinessInfo = Utils.findRequiredViewAsType(source, R.id.iv_business_info, "field 'ivBusinessInfo'", ImageView.class);
    target.ivAccInfo = Utils.findRequiredViewAsType(source, R.id.iv_acc_info, "field 'ivAccInfo'", ImageView.class);
    target.tvBaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_base_info, "field 'tvBaseInfo'", TextView.class);
    target.tvBusinessInfo = Utils.findRequiredViewAsType(source, R.id.tv_business_info, "field 'tvBusinessInfo'", TextView.class);
    target.tvAccInfo = Utils.findRequiredViewAsType(source, R.id.tv_acc_info, "field 'tvAccInfo'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.clHeader = Utils.findRequiredViewAsType(source, R.id.cl_header, "field 'clHeader'", ConstraintLayout.class);
    target.llSingInfo = Utils.findRequiredViewAsType(source, R.id.llSingInfo, "field 'llSingInfo'", LinearLayout.class);
    target.rgSingInfo = Utils.findRequiredViewAsType(source, R.id.rgSingInfo, "field 'rgSingInfo'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeat call, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the views be released even if the target object lives on.
    target.tvNetInfoError = null;
    target.actionBar = null;
    target.flHeader = null;
    target.rbSelectAccount = null;
    target.rbPublicLegalPerson = null;
    target.rbPrivateNotLegalPerson = null;
    target.rbPrivateLegalPerson = null;
    target.ivBaseInfo = null;
    target.ivBusinessInfo = null;
    target.ivAccInfo = null;
    target.tvBaseInfo = null;
    target.tvBusinessInfo = null;
    target.tvAccInfo = null;
    target.ivHeader = null;
    target.clHeader = null;
    target.llSingInfo = null;
    target.rgSingInfo = null;

    this.target = null;
  }
}
