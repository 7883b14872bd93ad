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
 * Binds the team-page views and routes four clickable rows to the target's single onViewClicked
 * handler.
 */
public class FraTeam_ViewBinding<T extends FraTeam> implements Unbinder {
    protected T target;
    /**
     * Each clickable row is kept here so unbind can detach its listener; the target has no field
     * for these views.
     */
    private View viewYzLoc;
    private View viewManageCount;
    private View viewMerCount;
    private View viewAll;

    @UiThread
    public FraTeam_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl'", SmartRefreshLayout.class);
        target.tvLocCount = Utils.findRequiredViewAsType(source, R.id.tv_loc_count, "field 'tvLocCount'", TextView.class);
        target.tvManageCount = Utils.findRequiredViewAsType(source, R.id.tv_manage_count, "field 'tvManageCount'", TextView.class);
        target.tvAllMerCount = Utils.findRequiredViewAsType(source, R.id.tv_all_mer_count, "field 'tvAllMerCount'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_team_name, "field 'tvTeamName'", SuperTextView.class);
        target.tvTodayAmt = Utils.findRequiredViewAsType(source, R.id.tv_today_amt, "field 'tvTodayAmt'", TextView.class);
        target.tvMouthAmt = Utils.findRequiredViewAsType(source, R.id.tv_mouth_amt, "field 'tvMouthAmt'", TextView.class);
        target.tvTeamMerCount = Utils.findRequiredViewAsType(source, R.id.tv_team_mer_count, "field 'tvTeamMerCount'", TextView.class);
        target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
        target.tvMouthCount = Utils.findRequiredViewAsType(source, R.id.tv_mouth_count, "field 'tvMouthCount'", TextView.class);
        target.tvYestodayMer = Utils.findRequiredViewAsType(source, R.id.tv_yestoday_mer, "field 'tvYestodayMer'", TextView.class);
        target.tvMouthMer = Utils.findRequiredViewAsType(source, R.id.tv_mouth_mer, "field 'tvMouthMer'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        // All four rows call the same onViewClicked, so that method has to tell them apart by the
        // view it receives. DebouncingOnClickListener drops a repeat click that arrives before the
        // previous one has been handled.
        viewYzLoc = Utils.findRequiredView(source, R.id.ll_yz_loc, "method 'onViewClicked'");
        viewYzLoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewManageCount = Utils.findRequiredView(source, R.id.ll_manage_count, "method 'onViewClicked'");
        viewManageCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewMerCount = Utils.findRequiredView(source, R.id.ll_mer_count, "method 'onViewClicked'");
        viewMerCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        viewAll = Utils.findRequiredView(source, R.id.ll_all, "method 'onViewClicked'");
        viewAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, before the row views, already null, are dereferenced below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.srl = null;
        target.tvLocCount = null;
        target.tvManageCount = null;
        target.tvAllMerCount = null;
        target.tvTeamName = null;
        target.tvTodayAmt = null;
        target.tvMouthAmt = null;
        target.tvTeamMerCount = null;
        target.tvTodayCount = null;
        target.tvMouthCount = null;
        target.tvYestodayMer = null;
        target.tvMouthMer = null;
        target.rv = null;
        target.tvAll = null;
        target.ivAll = null;

        // Listeners are detached before the row references are dropped. Otherwise a still-attached
        // row would keep the target reachable through its captured listener.
        viewYzLoc.setOnClickListener(null);
        viewYzLoc = null;
        viewManageCount.setOnClickListener(null);
        viewManageCount = null;
        viewMerCount.setOnClickListener(null);
        viewMerCount = null;
        viewAll.setOnClickListener(null);
        viewAll = null;

        this.target = null;
    }
}
