/*
 * Connects the views of an ActDirectMerchant layout to that activity's fields and sends taps on
 * the select-time row to its onViewClicked method. The constructor looks each view up by id under
 * the source view and stores it on the target. unbind reverses this: it nulls those fields,
 * detaches the click listener and drops the target, so it can succeed only once per binding.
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

import per.goweii.actionbarex.SimpleActionBar;

public class ActDirectMerchant_ViewBinding<T extends ActDirectMerchant> implements Unbinder {
    protected T target;

    /**
     * Kept here so unbind can remove its click listener. It is the only looked-up view not stored
     * on the target.
     */
    private View selectTimeLayout;

    @UiThread
    public ActDirectMerchant_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain every one of these ids.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
        target.tvNewMerchant = Utils.findRequiredViewAsType(source, R.id.tv_new_merchant, "field 'tvNewMerchant'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.stvSelTime = Utils.findRequiredViewAsType(source, R.id.stv_sel_time, "field 'stvSelTime'", SuperTextView.class);
        selectTimeLayout = Utils.findRequiredView(source, R.id.ll_select_time, "method 'onViewClicked'");
        // Debouncing ignores a second click that arrives in quick succession, so a fast double tap
        // does not call onViewClicked twice.
        selectTimeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.srlRefresh = null;
        target.tvNewMerchant = null;
        target.rv = null;
        target.stvSelTime = null;

        selectTimeLayout.setOnClickListener(null);
        selectTimeLayout = null;

        this.target = null;
    }
}
