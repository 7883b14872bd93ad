/*
 * Connects the ActManage layout to its activity. The action bar is assigned to a field only. Ten
 * rows are each assigned to a field, given a click listener that calls onViewClicked with the
 * tapped row, and kept in a private holder. unbind reverses this in three steps: it clears the
 * eleven activity fields, detaches and drops the ten listeners, and then clears target. Once
 * target is cleared, a second unbind throws.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActManage_ViewBinding<T extends ActManage> implements Unbinder {
    protected T target;

    /**
     * There are ten holders, one for each clickable row. Each is assigned in the constructor right
     * after its listener is attached. unbind reads them to remove the listeners, because those
     * listeners capture target.
     */
    private View viewLinearD0;
    private View viewLlAliStore;
    private View viewLinearWx;
    private View viewLinearAli;
    private View viewLinearApply;
    private View viewLinearMer;
    private View viewLlRateChange;
    private View viewLinearMaintain;
    private View viewLinearAccChange;
    private View viewLinearMerAgreement;

    @UiThread
    public ActManage_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent
        // under source or the view's class does not match. Either failure stops the binding before
        // any listener is attached to later rows.
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        View view;
        // Ids and field names do not always match. For example, linear_ali_store fills llAliStore
        // and linear_rate_change fills llRateChange. Renaming a field means changing both the
        // assignment and its quoted description.
        view = Utils.findRequiredView(source, R.id.linear_D0, "field 'linearD0' and method 'onViewClicked'");
        target.linearD0 = Utils.castView(view, R.id.linear_D0, "field 'linearD0'", LinearLayout.class);
        viewLinearD0 = view;
        // Every row shares the same debouncing listener type. A tap that follows another too
        // closely is dropped, so onViewClicked runs once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All ten rows call the one onViewClicked method with the tapped view. The
                // activity decides which row was pressed from that view argument alone.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_ali_store, "field 'llAliStore' and method 'onViewClicked'");
        target.llAliStore = Utils.castView(view, R.id.linear_ali_store, "field 'llAliStore'", LinearLayout.class);
        viewLlAliStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_wx, "field 'linearWx' and method 'onViewClicked'");
        target.linearWx = Utils.castView(view, R.id.linear_wx, "field 'linearWx'", LinearLayout.class);
        viewLinearWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_ali, "field 'linearAli' and method 'onViewClicked'");
        target.linearAli = Utils.castView(view, R.id.linear_ali, "field 'linearAli'", LinearLayout.class);
        viewLinearAli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_apply, "field 'linearApply' and method 'onViewClicked'");
        target.linearApply = Utils.castView(view, R.id.linear_apply, "field 'linearApply'", LinearLayout.class);
        viewLinearApply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_mer, "field 'linearMer' and method 'onViewClicked'");
        target.linearMer = Utils.castView(view, R.id.linear_mer, "field 'linearMer'", LinearLayout.class);
        viewLinearMer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_rate_change, "field 'llRateChange' and method 'onViewClicked'");
        target.llRateChange = Utils.castView(view, R.id.linear_rate_change, "field 'llRateChange'", LinearLayout.class);
        viewLlRateChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_maintain, "field 'linearMaintain' and method 'onViewClicked'");
        target.linearMaintain = Utils.castView(view, R.id.linear_maintain, "field 'linearMaintain'", LinearLayout.class);
        viewLinearMaintain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This follows the same pattern as the rows above. The listener passes the tapped view to
        // onViewClicked, and the holder lets unbind undo the listener.
        view = Utils.findRequiredView(source, R.id.linear_acc_change, "field 'linearAccChange' and method 'onViewClicked'");
        target.linearAccChange = Utils.castView(view, R.id.linear_acc_change, "field 'linearAccChange'", LinearLayout.class);
        viewLinearAccChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_mer_agreement, "field 'linearMerAgreement' and method 'onViewClicked'");
        target.linearMerAgreement = Utils.castView(view, R.id.linear_mer_agreement, "field 'linearMerAgreement'", LinearLayout.class);
        viewLinearMerAgreement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target becomes null only at the end of a previous unbind, so this check turns a repeated
        // call into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The eleven fields the constructor filled are cleared in the same order. The activity
        // will see null in every one of them after unbind.
        target.actionBar = null;
        target.linearD0 = null;
        target.llAliStore = null;
        target.linearWx = null;
        target.linearAli = null;
        target.linearApply = null;
        target.linearMer = null;
        target.llRateChange = null;
        target.linearMaintain = null;
        target.linearAccChange = null;
        target.linearMerAgreement = null;

        // Each holder is non-null here, since the constructor assigned all ten or threw. Removing
        // the listener drops the view's reference to the captured target.
        viewLinearD0.setOnClickListener(null);
        viewLinearD0 = null;
        viewLlAliStore.setOnClickListener(null);
        viewLlAliStore = null;
        viewLinearWx.setOnClickListener(null);
        viewLinearWx = null;
        viewLinearAli.setOnClickListener(null);
        viewLinearAli = null;
        viewLinearApply.setOnClickListener(null);
        viewLinearApply = null;
        viewLinearMer.setOnClickListener(null);
        viewLinearMer = null;
        viewLlRateChange.setOnClickListener(null);
        viewLlRateChange = null;
        viewLinearMaintain.setOnClickListener(null);
        viewLinearMaintain = null;
        viewLinearAccChange.setOnClickListener(null);
        viewLinearAccChange = null;
        viewLinearMerAgreement.setOnClickListener(null);
        viewLinearMerAgreement = null;

        // Cleared last so that unbind counts as done only after every field and listener has been
        // released.
        this.target = null;
    }
}
