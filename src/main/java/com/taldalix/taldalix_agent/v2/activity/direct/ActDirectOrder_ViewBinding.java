/*
 * Looks up five views by id under the source view and stores them on the target activity under its
 * own field names, such as refreshLayout and moneyText. The select-time row stays private to this
 * binding. The constructor must run before the activity reads those fields, and unbind must run at
 * most once, after which every bound field is null.
 */
package com.taldalix.taldalix_agent.v2.activity.direct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.ActionBarEx;

/**
 * Binds the order screen's views into the activity and routes the select-time click to
 * showTimePopup().
 */
public class ActDirectOrder_ViewBinding<T extends ActDirectOrder> implements Unbinder {
    protected T target;

    private View selectTimeLayout;

    @UiThread
    public ActDirectOrder_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", ActionBarEx.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.moneyText = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.selectTimeText = Utils.findRequiredViewAsType(source, R.id.stv_sel_time, "field 'selectTimeText'", SuperTextView.class);
        // The description string names the method, so a layout without ll_select_time fails with
        // an error that points at showTimePopup rather than at a field.
        selectTimeLayout = Utils.findRequiredView(source, R.id.ll_select_time, "method 'showTimePopup'");
        selectTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.showTimePopup();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so the owner has to make sure it
        // unbinds only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.refreshLayout = null;
        target.moneyText = null;
        target.recyclerView = null;
        target.selectTimeText = null;

        // Removing the listener before dropping the target means a late click on the
        // still-attached view cannot reach the released activity.
        selectTimeLayout.setOnClickListener(null);
        selectTimeLayout = null;

        this.target = null;
    }
}
