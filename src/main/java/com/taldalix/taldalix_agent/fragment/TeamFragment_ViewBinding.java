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
 * Binds TeamFragment's views and sends clicks on four layouts to onViewClicked(View). That method
 * gets the clicked view to tell them apart. Required lookups throw IllegalStateException, naming
 * the field or method, if an id is missing or has another type.
 */
public class TeamFragment_ViewBinding<T extends TeamFragment> implements Unbinder {
    protected T target;
    private View viewLlAll;
    private View viewLlYzLoc;
    private View viewLlManageCount;
    private View viewLlMerCount;

    @UiThread
    public TeamFragment_ViewBinding(final T t, View view) {
        this.target = t;
        // The field srl is bound from the id srl_refresh.
        t.srl = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'srl'", SmartRefreshLayout.class);
        t.tvLocCount = Utils.findRequiredViewAsType(view, R.id.tv_loc_count, "field 'tvLocCount'", TextView.class);
        t.tvManageCount = Utils.findRequiredViewAsType(view, R.id.tv_manage_count, "field 'tvManageCount'", TextView.class);
        t.tvAllMerCount = Utils.findRequiredViewAsType(view, R.id.tv_all_mer_count, "field 'tvAllMerCount'", TextView.class);
        t.tvTeamName = Utils.findRequiredViewAsType(view, R.id.tv_team_name, "field 'tvTeamName'", SuperTextView.class);
        t.tvTodayAmt = Utils.findRequiredViewAsType(view, R.id.tv_today_amt, "field 'tvTodayAmt'", TextView.class);
        t.tvMouthAmt = Utils.findRequiredViewAsType(view, R.id.tv_mouth_amt, "field 'tvMouthAmt'", TextView.class);
        t.tvTeamMerCount = Utils.findRequiredViewAsType(view, R.id.tv_team_mer_count, "field 'tvTeamMerCount'", TextView.class);
        t.tvTodayCount = Utils.findRequiredViewAsType(view, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
        t.tvMouthCount = Utils.findRequiredViewAsType(view, R.id.tv_mouth_count, "field 'tvMouthCount'", TextView.class);
        t.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        t.tvAll = Utils.findRequiredViewAsType(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        t.ivAll = Utils.findRequiredViewAsType(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
        // The clickable layouts have no fragment field. Only this binding holds them, so unbind
        // can detach their listeners.
        this.viewLlYzLoc = Utils.findRequiredView(view, R.id.ll_yz_loc, "method 'onViewClicked'");
        // A second tap that arrives before the main thread re-enables clicking is dropped.
        this.viewLlYzLoc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        this.viewLlManageCount = Utils.findRequiredView(view, R.id.ll_manage_count, "method 'onViewClicked'");
        this.viewLlManageCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        this.viewLlMerCount = Utils.findRequiredView(view, R.id.ll_mer_count, "method 'onViewClicked'");
        this.viewLlMerCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
            }
        });
        // ll_all is declared first but bound last. If this lookup throws, the three layouts above
        // already have listeners attached.
        this.viewLlAll = Utils.findRequiredView(view, R.id.ll_all, "method 'onViewClicked'");
        this.viewLlAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                t.onViewClicked(view);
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
        t.srl = null;
        t.tvLocCount = null;
        t.tvManageCount = null;
        t.tvAllMerCount = null;
        t.tvTeamName = null;
        t.tvTodayAmt = null;
        t.tvMouthAmt = null;
        t.tvTeamMerCount = null;
        t.tvTodayCount = null;
        t.tvMouthCount = null;
        t.rv = null;
        t.tvAll = null;
        t.ivAll = null;
        // The listeners capture the fragment, so each is detached before its reference is dropped.
        this.viewLlYzLoc.setOnClickListener(null);
        this.viewLlYzLoc = null;
        this.viewLlManageCount.setOnClickListener(null);
        this.viewLlManageCount = null;
        this.viewLlMerCount.setOnClickListener(null);
        this.viewLlMerCount = null;
        this.viewLlAll.setOnClickListener(null);
        this.viewLlAll = null;
        // Cleared last, so a repeated unbind hits the null check and throws.
        this.target = null;
    }
}
