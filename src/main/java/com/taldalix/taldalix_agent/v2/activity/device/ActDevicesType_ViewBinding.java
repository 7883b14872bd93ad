/*
 * Gives an ActDevicesType its content list, refresh container and action bar, each found by id in
 * source, and takes them back in unbind(). The binding only sets references; it adds no listeners
 * or adapters.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActDevicesType_ViewBinding<T extends ActDevicesType> implements Unbinder {
    protected T target;

    @UiThread
    public ActDevicesType_ViewBinding(T target, View source) {
        this.target = target;

        // rv_content must be a RecyclerView and srl a SmartRefreshLayout. Otherwise Utils throws
        // and names the field in its message.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv'", RecyclerView.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.rv = null;
        target.actionBar = null;
        target.srl = null;

        this.target = null;
    }
}
