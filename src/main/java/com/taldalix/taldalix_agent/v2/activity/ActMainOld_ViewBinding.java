/*
 * Looks up the content pager and tab bar in an ActMainOld's view tree and stores them in the
 * target's fields; unbind later clears both. Each lookup throws IllegalStateException if the id is
 * missing or the view has the wrong type.
 */
package com.taldalix.taldalix_agent.v2.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.NoScrollViewPager;

public class ActMainOld_ViewBinding<T extends ActMainOld> implements Unbinder {
    protected T target;

    @UiThread
    public ActMainOld_ViewBinding(T target, View source) {
        this.target = target;

        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", JPTabBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Clearing this.target last is what lets this guard reject a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpContent = null;
        target.tabBar = null;

        this.target = null;
    }
}
