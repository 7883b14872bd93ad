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

/**
 * Binds the views of a FraBaseInfo layout into the fragment's fields; unbind() must be called once
 * when those views go away.
 */
public class FraBaseInfo_ViewBinding<T extends FraBaseInfo> implements Unbinder {
  protected T target;

  @UiThread
  public FraBaseInfo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // source or the view is not of the given class, so a layout change fails here rather than
    // later.
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
    target.etServicePhone = Utils.findRequiredViewAsType(source, R.id.et_service_phone, "field 'etServicePhone'", TextView.class);
    target.tvLoginName = Utils.findRequiredViewAsType(source, R.id.tv_login_name, "field 'tvLoginName'", TextView.class);
    target.tvPayChanel = Utils.findRequiredViewAsType(source, R.id.tvPayChanel, "field 'tvPayChanel'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    target.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tvStoreType, "field 'tvStoreType'", TextView.class);
    target.llStoreType = Utils.findRequiredViewAsType(source, R.id.llStoreType, "field 'llStoreType'", LinearLayout.class);
    target.tvStoreTypeHint = Utils.findRequiredViewAsType(source, R.id.tvStoreTypeHint, "field 'tvStoreTypeHint'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etBusinessName = null;
    target.contactName = null;
    target.tvContactPhone = null;
    target.etServicePhone = null;
    target.tvLoginName = null;
    target.tvPayChanel = null;
    target.etRemark = null;
    target.ivRemark = null;
    target.llMark = null;
    target.tvStoreType = null;
    target.llStoreType = null;
    target.tvStoreTypeHint = null;

    // Cleared last so the null check above catches repeated calls.
    this.target = null;
  }
}
