/*
 * Binds MineDeviceAct's sliding tab strip, view pager and action bar by resource id, with no click
 * handlers. unbind nulls those three fields before clearing target, so a second call throws.
 */
package com.taldalix.taldalix_agent.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class MineDeviceAct_ViewBinding<T extends MineDeviceAct> implements Unbinder {
    protected T target;

    @UiThread
    public MineDeviceAct_ViewBinding(T target, View source) {
        this.target = target;

        // stl_tab is the same id DataDetailActivity uses for its tab strip; each binding searches
        // only its own source view, so the shared id does not conflict.
        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
        target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stlTab = null;
        target.vpMain = null;
        target.actionBar = null;

        this.target = null;
    }
}
