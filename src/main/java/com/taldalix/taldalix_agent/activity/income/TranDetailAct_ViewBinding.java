/*
 * Extends the refresh-activity binding with TranDetailAct's action bar; the base constructor runs
 * first, then actionBar is looked up.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshActivity_ViewBinding;

import per.goweii.actionbarex.SimpleActionBar;

public class TranDetailAct_ViewBinding<T extends TranDetailAct> extends BaseRefreshActivity_ViewBinding<T> {
    @UiThread
    public TranDetailAct_ViewBinding(T target, View source) {
        super(target, source);

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    public void unbind() {
        // target is read before super.unbind() because that call may clear this.target, and after
        // that actionBar could not be reached.
        T target = this.target;
        super.unbind();

        target.actionBar = null;
    }
}
