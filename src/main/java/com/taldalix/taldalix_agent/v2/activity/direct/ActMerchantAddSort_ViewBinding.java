package com.taldalix.taldalix_agent.v2.activity.direct;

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

/**
 * Binds the tabs, pager, tip text and action bar. The layout must contain all four ids or
 * construction throws.
 */
public class ActMerchantAddSort_ViewBinding<T extends ActMerchantAddSort> implements Unbinder {
    protected T target;

    @UiThread
    public ActMerchantAddSort_ViewBinding(T target, View source) {
        this.target = target;

        target.stlTab = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTab'", SlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tv_add_mer_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_mer_tip, "field 'tv_add_mer_tip'", TextView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Mirrors the constructor. A binding added there needs its matching null here.
        target.stlTab = null;
        target.vp = null;
        target.tv_add_mer_tip = null;
        target.actionBar = null;

        this.target = null;
    }
}
