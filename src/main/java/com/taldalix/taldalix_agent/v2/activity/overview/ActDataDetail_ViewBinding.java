/*
 * Binds four views of an ActDataDetail, a tab strip, a search field, a pager and an action bar, to
 * its fields by id, and unbind clears them once, throwing on a repeated call.
 */
package com.taldalix.taldalix_agent.v2.activity.overview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDataDetail_ViewBinding<T extends ActDataDetail> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if its id is missing from source or the view is of another type; no
     * listeners are installed, so no private view fields are needed.
     */
    @UiThread
    public ActDataDetail_ViewBinding(T data, View source) {
        this.target = data;
        data.tabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'tabLayout'", SlidingTabLayout.class);
        data.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEdit'", ClearNormalEditText.class);
        data.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
        data.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T data = this.target;
        // A second unbind call fails here because the first set target to null.
        if (data == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        data.tabLayout = null;
        data.searchEdit = null;
        data.viewPager = null;
        data.actionBar = null;
        this.target = null;
    }
}
