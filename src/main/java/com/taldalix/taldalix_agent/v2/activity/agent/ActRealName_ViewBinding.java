/*
 * Binds the real-name screen's action bar and eight text views (company, user, real name, ID card
 * number, contact phone, bank company name, bank number and parent name) into the target
 * activity's fields. No listeners are attached, so unbind() only nulls the nine fields after
 * clearing target, and a second call throws IllegalStateException.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActRealName_ViewBinding<T extends ActRealName> implements Unbinder {
    protected T target;

    @UiThread
    public ActRealName_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is not of the requested type.
        // Binding stops at the first failure, leaving the fields set before it on the target.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.tvIdcardNo = Utils.findRequiredViewAsType(source, R.id.tv_idcard_no, "field 'tvIdcardNo'", TextView.class);
        target.tvContactPhone = Utils.findRequiredViewAsType(source, R.id.tv_contact_phone, "field 'tvContactPhone'", TextView.class);
        target.tvBankCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_bank_company_name, "field 'tvBankCompanyName'", TextView.class);
        target.tvBankNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_no, "field 'tvBankNo'", TextView.class);
        target.tvParentName = Utils.findRequiredViewAsType(source, R.id.tv_parent_name, "field 'tvParentName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared first, marking the binder unbound before its
        // fields are touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvCompanyName = null;
        target.tvUserName = null;
        target.tvRealName = null;
        target.tvIdcardNo = null;
        target.tvContactPhone = null;
        target.tvBankCompanyName = null;
        target.tvBankNo = null;
        target.tvParentName = null;
    }
}
