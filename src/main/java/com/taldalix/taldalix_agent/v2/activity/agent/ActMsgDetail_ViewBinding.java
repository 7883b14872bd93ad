/*
 * Binds the message detail screen's action bar and its title, time and content text views into the
 * target activity's fields; there are no click handlers. unbind() nulls all four fields and fails
 * with IllegalStateException if the bindings were already cleared.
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

public class ActMsgDetail_ViewBinding<T extends ActMsgDetail> implements Unbinder {
    protected T target;

    @UiThread
    public ActMsgDetail_ViewBinding(T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'titleView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        // tv_content is the same id ActCourseDetail uses for tvContent. Each binder searches only
        // its own source view, so the shared name does not clash.
        target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.titleView = null;
        target.timeView = null;
        target.contentView = null;
    }
}
