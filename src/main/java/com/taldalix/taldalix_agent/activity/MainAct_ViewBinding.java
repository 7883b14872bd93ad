/*
 * Looks up MainAct's content pager and tab bar in a root view and stores them in the activity's
 * fields. unbind clears both fields and the stored activity, so it works only once.
 */
package com.taldalix.taldalix_agent.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jpeng.jptabbar.JPTabBar;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.NoScrollViewPager;

public class MainAct_ViewBinding<T extends MainAct> implements Unbinder {
    protected T target;

    @UiThread
    public MainAct_ViewBinding(final T target, View source) {
        this.target = target;
        // A missing id or a view of another type throws here rather than leaving the field null.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.tabBar = Utils.findRequiredViewAsType(source, R.id.tab_bar, "field 'tabBar'", JPTabBar.class);
        
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.vpContent = null;
        target.tabBar = null;

    }
}
