/*
 * Binds the team page. Sixteen view fields are looked up by id and stored on the target, then four
 * row views get debounced click listeners. The binding keeps those four rows in its own fields,
 * because the target has no fields for them. unbind() nulls the sixteen target fields, then
 * removes each row's listener and drops the row reference before clearing target. A second
 * unbind() throws.
 */
package com.taldalix.taldalix_agent.v2.fragment;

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

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Binds the team-page views and routes four clickable rows to the target's single onFilterClick
 * handler.
 */
public class FraTeam_ViewBinding<T extends FraTeam> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind(). A null value means the bindings
     * were already cleared.
     */
    protected T target;
    /**
     * Held only so unbind() can detach this row's listener. Without it, the listener could not be
     * reached again after binding.
     */
    private View viewYzLoc;
    private View viewManageCount;
    private View viewMerCount;
    private View viewAll;

    /**
     * target is final because each anonymous listener below captures it. Lookups throw
     * IllegalStateException when an id is missing or the view has the wrong type, naming the field
     * or method from the quoted string.
     */
    @UiThread
    public FraTeam_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.locCountText = Utils.findRequiredViewAsType(source, R.id.tv_loc_count, "field 'locCountText'", TextView.class);
        target.manageCountText = Utils.findRequiredViewAsType(source, R.id.tv_manage_count, "field 'manageCountText'", TextView.class);
        target.allMerCountText = Utils.findRequiredViewAsType(source, R.id.tv_all_mer_count, "field 'allMerCountText'", TextView.class);
        target.teamNameText = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'teamNameText'", SuperTextView.class);
        target.todayAmountText = Utils.findRequiredViewAsType(source, R.id.tv_today_amt, "field 'todayAmountText'", TextView.class);
        target.monthAmountText = Utils.findRequiredViewAsType(source, R.id.tv_mouth_amt, "field 'monthAmountText'", TextView.class);
        target.teamMerCountText = Utils.findRequiredViewAsType(source, R.id.tv_team_mer_count, "field 'teamMerCountText'", TextView.class);
        target.todayCountText = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'todayCountText'", TextView.class);
        target.monthCountText = Utils.findRequiredViewAsType(source, R.id.tv_mouth_count, "field 'monthCountText'", TextView.class);
        target.yesterdayMerText = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_mer, "field 'yesterdayMerText'", TextView.class);
        target.monthMerText = Utils.findRequiredViewAsType(source, R.id.tv_mouth_mer, "field 'monthMerText'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.allText = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'allText'", TextView.class);
        target.allImage = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'allImage'", ImageView.class);
        // All four rows call the same onFilterClick, so that method has to tell them apart by the
        // view it receives. DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been handled.
        viewYzLoc = Utils.findRequiredView(source, R.id.ll_yz_loc, "method 'onFilterClick'");
        viewYzLoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClick(view);
            }
        });
        viewManageCount = Utils.findRequiredView(source, R.id.ll_manage_count, "method 'onFilterClick'");
        viewManageCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClick(view);
            }
        });
        viewMerCount = Utils.findRequiredView(source, R.id.ll_mer_count, "method 'onFilterClick'");
        viewMerCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClick(view);
            }
        });
        viewAll = Utils.findRequiredView(source, R.id.ll_all, "method 'onFilterClick'");
        viewAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFilterClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.refreshLayout = null;
        target.locCountText = null;
        target.manageCountText = null;
        target.allMerCountText = null;
        target.teamNameText = null;
        target.todayAmountText = null;
        target.monthAmountText = null;
        target.teamMerCountText = null;
        target.todayCountText = null;
        target.monthCountText = null;
        target.yesterdayMerText = null;
        target.monthMerText = null;
        target.recyclerView = null;
        target.allText = null;
        target.allImage = null;

        // Each listener holds the captured target. Removing it breaks the path from the row view
        // back to the fragment, so the fragment is not kept reachable through the view after
        // unbinding.
        viewYzLoc.setOnClickListener(null);
        viewYzLoc = null;
        viewManageCount.setOnClickListener(null);
        viewManageCount = null;
        viewMerCount.setOnClickListener(null);
        viewMerCount = null;
        viewAll.setOnClickListener(null);
        viewAll = null;

        // Cleared last. A later call then sees null and throws, rather than calling
        // setOnClickListener on the already-nulled row fields.
        this.target = null;
    }
}
