/*
 * Fills ActMerDetail's tab layout, view pager, action bar and error text fields from the given
 * root view. unbind clears those four fields and then target. No view here gets a listener.
 * Because of that, the constructor needs no final parameter and no private holders.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMerDetail_ViewBinding<T extends ActMerDetail> implements Unbinder {
    protected T target;

    @UiThread
    public ActMerDetail_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
        // under source or the view is not of the requested class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.netInfoErrorText = Utils.findRequiredViewAsType(source, R.id.tv_net_info_error, "field 'netInfoErrorText'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here, because this.target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.actionBar = null;
        target.netInfoErrorText = null;

        this.target = null;
    }
}
