/*
 * Adds the action-bar binding of an ActTranDetail on top of BaseRefreshActivity_ViewBinding, whose
 * constructor runs first and whose unbind this class calls before clearing actionBar.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity_ViewBinding;

import per.goweii.actionbarex.SimpleActionBar;

public class ActTranDetail_ViewBinding<T extends ActTranDetail> extends BaseRefreshActivity_ViewBinding<T> {
    @UiThread
    public ActTranDetail_ViewBinding(T target, View source) {
        super(target, source);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() runs, so actionBar can still be
        // cleared whatever the base cleanup does to this.target.
        ActTranDetail detail = (ActTranDetail)this.target;
        super.unbind();
        detail.actionBar = null;
    }
}
