/*
 * Binds SelectTimeAct's action bar, two underlined time labels and a content frame, and makes both
 * labels send clicks to the same onSelectTime handler. The two clicked views are also kept in this
 * binding's own fields, because unbind must detach their listeners after it has already nulled the
 * activity fields that hold them. Calls must run in the order constructor, then unbind once; a
 * second unbind throws.
 */
package com.taldalix.taldalix_agent.activity.income;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.view.UnderLineTextView;

import per.goweii.actionbarex.SimpleActionBar;

public class SelectTimeAct_ViewBinding<T extends SelectTimeAct> implements Unbinder {
    protected T target;
    private View startTimeView;
    private View endTimeView;

    @UiThread
    public SelectTimeAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        View view;
        // One lookup serves both the field and the click: the view is fetched untyped and then
        // cast to UnderLineTextView, so a wrong type fails with the field name in the message.
        view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onSelectTime'");
        target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", UnderLineTextView.class);
        startTimeView = view;
        // Both listeners pass the clicked view through, which is the only way onSelectTime can
        // tell the start label from the end label.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectTime(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onSelectTime'");
        target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", UnderLineTextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSelectTime(v);
            }
        });
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.flContent = null;

        // Detaching the listeners drops the anonymous classes that capture target, so the views no
        // longer call back into the activity.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;

        this.target = null;
    }
}
