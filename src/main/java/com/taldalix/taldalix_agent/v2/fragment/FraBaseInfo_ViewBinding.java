/*
 * Looks up twelve views by id in a given root view and stores each in the matching field of a
 * FraBaseInfo, then clears those fields again on unbind. The constructor must run on the UI thread
 * after the root view is inflated, and unbind must follow exactly once. A second unbind throws
 * because target is already null.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.HideTextView;

public class FraBaseInfo_ViewBinding<T extends FraBaseInfo> implements Unbinder {
  /**
   * Held only between construction and unbind, and null afterwards to mark the binding as spent.
   * It is protected so that a subclass binding can reach it.
   */
  protected T target;

  @UiThread
  public FraBaseInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class. If the id is missing or the
    // view is of another type, the library throws an exception quoting the field text, so a layout
    // lacking any of these ids fails here rather than later.
    target.businessNameView = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'businessNameView'", TextView.class);
    target.contactNameView = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactNameView'", HideTextView.class);
    target.contactPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'contactPhoneView'", HideTextView.class);
    target.servicePhoneView = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'servicePhoneView'", TextView.class);
    target.loginNameView = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'loginNameView'", TextView.class);
    target.projectNameView = Utils.findRequiredViewAsType(source, R.id.tvPayChanel, "field 'projectNameView'", TextView.class);
    target.remarkInput = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkInput'", EditText.class);
    target.remarkIcon = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'remarkIcon'", ImageView.class);
    target.markLayout = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'markLayout'", LinearLayout.class);
    target.storeTypeView = Utils.findRequiredViewAsType(source, R.id.tvStoreType, "field 'storeTypeView'", TextView.class);
    target.storeTypeLayout = Utils.findRequiredViewAsType(source, R.id.llStoreType, "field 'storeTypeLayout'", LinearLayout.class);
    target.storeTypeHintView = Utils.findRequiredViewAsType(source, R.id.tvStoreTypeHint, "field 'storeTypeHintView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the references lets the detached views be collected while the fragment object
    // itself lives on.
    target.businessNameView = null;
    target.contactNameView = null;
    target.contactPhoneView = null;
    target.servicePhoneView = null;
    target.loginNameView = null;
    target.projectNameView = null;
    target.remarkInput = null;
    target.remarkIcon = null;
    target.markLayout = null;
    target.storeTypeView = null;
    target.storeTypeLayout = null;
    target.storeTypeHintView = null;

    this.target = null;
  }
}
