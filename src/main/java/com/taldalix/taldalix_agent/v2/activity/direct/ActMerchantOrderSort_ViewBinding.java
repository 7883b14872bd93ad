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
 * Fills four view fields on the activity. A missing id or a wrong view type throws, and the quoted
 * name appears in the message.
 */
public class ActMerchantOrderSort_ViewBinding<T extends ActMerchantOrderSort> implements Unbinder {
    protected T target;

    @UiThread
    public ActMerchantOrderSort_ViewBinding(T target, View source) {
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
        // The null target marks bindings already cleared, so unbind() cannot run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.stlTab = null;
        target.vp = null;
        target.tv_add_mer_tip = null;
        target.actionBar = null;

        this.target = null;
    }
}
