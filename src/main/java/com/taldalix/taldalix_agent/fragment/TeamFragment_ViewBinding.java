/*
 * Wires TeamFragment's layout into the fragment. Thirteen views, among them a refresh layout, a
 * list and several count and amount labels, go into the fragment's fields, and four layouts get
 * click listeners. The binder stores those four layouts itself, and unbind() nulls the fragment's
 * fields, removes the four listeners and then clears target. The constructor must run before
 * unbind(), which can run only once.
 */
package com.taldalix.taldalix_agent.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;

/**
 * Binds TeamFragment's views and sends clicks on four layouts to onFilterClick(View). That method
 * gets the clicked view to tell them apart. Required lookups throw IllegalStateException, naming
 * the field or method, if an id is missing or has another type.
 */
public class TeamFragment_ViewBinding<T extends TeamFragment> implements Unbinder {
    /**
     * Set once in the constructor. unbind() sets it to null, and a second unbind() uses that null
     * to throw.
     */
    protected T target;
    /**
     * The four click layouts have no field in the fragment. They are held here only so their
     * listeners can be removed on unbind().
     */
    private View viewLlAll;
    private View viewLlYzLoc;
    private View viewLlManageCount;
    private View viewLlMerCount;

    @UiThread
    public TeamFragment_ViewBinding(final T t, View view) {
        this.target = t;
        // The field refreshLayout is bound from the id srl_refresh.
        t.refreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        t.locCountText = Utils.findRequiredViewAsType(view, R.id.tv_loc_count, "field 'locCountText'", TextView.class);
        t.manageCountText = Utils.findRequiredViewAsType(view, R.id.tv_manage_count, "field 'manageCountText'", TextView.class);
        t.allMerCountText = Utils.findRequiredViewAsType(view, R.id.tv_all_mer_count, "field 'allMerCountText'", TextView.class);
        // teamNameText is a SuperTextView, so the class check is against that type rather than
        // plain TextView.
        t.teamNameText = Utils.findRequiredViewAsType(view, R.id.tv_team_name, "field 'teamNameText'", SuperTextView.class);
        t.todayAmountText = Utils.findRequiredViewAsType(view, R.id.tv_today_amt, "field 'todayAmountText'", TextView.class);
        t.monthAmountText = Utils.findRequiredViewAsType(view, R.id.tv_mouth_amt, "field 'monthAmountText'", TextView.class);
        t.teamMerCountText = Utils.findRequiredViewAsType(view, R.id.tv_team_mer_count, "field 'teamMerCountText'", TextView.class);
        t.todayCountText = Utils.findRequiredViewAsType(view, R.id.tv_today_count, "field 'todayCountText'", TextView.class);
        t.monthCountText = Utils.findRequiredViewAsType(view, R.id.tv_mouth_count, "field 'monthCountText'", TextView.class);
        t.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        t.allText = Utils.findRequiredViewAsType(view, R.id.tv_all, "field 'allText'", TextView.class);
        t.allIcon = Utils.findRequiredViewAsType(view, R.id.iv_all, "field 'allIcon'", ImageView.class);
        // The view is stored in its field before the listener is attached. If findRequiredView
        // throws, no listener has been set on this view.
        this.viewLlYzLoc = Utils.findRequiredView(view, R.id.ll_yz_loc, "method 'onFilterClick'");
        this.viewLlYzLoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // DebouncingOnClickListener drops a click that arrives before the main thread runs
                // the re-enable step it posted, so a fast double tap calls onFilterClick once.
                t.onFilterClick(view);
            }
        });
        this.viewLlManageCount = Utils.findRequiredView(view, R.id.ll_manage_count, "method 'onFilterClick'");
        this.viewLlManageCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onFilterClick(view);
            }
        });
        this.viewLlMerCount = Utils.findRequiredView(view, R.id.ll_mer_count, "method 'onFilterClick'");
        this.viewLlMerCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onFilterClick(view);
            }
        });
        this.viewLlAll = Utils.findRequiredView(view, R.id.ll_all, "method 'onFilterClick'");
        this.viewLlAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onFilterClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.refreshLayout = null;
        t.locCountText = null;
        t.manageCountText = null;
        t.allMerCountText = null;
        t.teamNameText = null;
        t.todayAmountText = null;
        t.monthAmountText = null;
        t.teamMerCountText = null;
        t.todayCountText = null;
        t.monthCountText = null;
        t.recyclerView = null;
        t.allText = null;
        t.allIcon = null;
        // Detaching each listener releases the anonymous class holding t. Nulling the view field
        // right after stops the binder keeping the layout alive.
        this.viewLlYzLoc.setOnClickListener(null);
        this.viewLlYzLoc = null;
        this.viewLlManageCount.setOnClickListener(null);
        this.viewLlManageCount = null;
        this.viewLlMerCount.setOnClickListener(null);
        this.viewLlMerCount = null;
        this.viewLlAll.setOnClickListener(null);
        this.viewLlAll = null;
        // Cleared last. The null target makes another unbind() throw instead of reaching the
        // already-null view fields.
        this.target = null;
    }
}
