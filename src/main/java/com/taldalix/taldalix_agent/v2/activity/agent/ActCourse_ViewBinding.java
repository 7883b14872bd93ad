/*
 * Binds the course screen's sliding tab strip, view pager and action bar from a source view into
 * the target activity's fields, with no click handlers. unbind() clears those three fields and can
 * run only once, because it nulls target first and throws on any later call.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActCourse_ViewBinding<T extends ActCourse> implements Unbinder {
    protected T target;

    @UiThread
    public ActCourse_ViewBinding(T target, View source) {
        this.target = target;

        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
        // The pager is looked up by the id vp, not vp_main as on the project screen; the layout
        // must use this id or binding throws.
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vpMain'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stlTab = null;
        target.vpMain = null;
        target.actionBar = null;
    }
}
