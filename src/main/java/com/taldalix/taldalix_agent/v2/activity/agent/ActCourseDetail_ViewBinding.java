/*
 * Looks up six views of the course detail screen by id in a source view and stores them in the
 * target activity's fields. It also wires two of those views to click handlers on the target. The
 * constructor does all binding at once. unbind() reverses it by nulling the target's fields and
 * detaching both listeners through the two views kept in private fields, and it can run only once.
 */
package com.taldalix.taldalix_agent.v2.activity.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActCourseDetail_ViewBinding<T extends ActCourseDetail> implements Unbinder {
    protected T target;

    @UiThread
    public ActCourseDetail_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // findRequiredView throws an IllegalStateException naming the quoted field and method if
        // the id is absent. castView then checks that the same view is a TextView, so one lookup
        // serves both the field and the click hook.
        View view = Utils.findRequiredView(source, R.id.tv_out_url, "field 'tvOutUrl' and method 'outUrl'");
        target.tvOutUrl = Utils.castView(view, R.id.tv_out_url, "field 'tvOutUrl'", TextView.class);
        // Kept so unbind() can detach the listener after the target's matching field has been
        // cleared.
        outUrlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.outUrl();
            }
        });
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_file, "field 'llFile' and method 'onViewClicked'");
        target.llFile = Utils.castView(view, R.id.ll_file, "field 'llFile'", LinearLayout.class);
        llFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and fails here, before touching any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
        target.tvContent = null;
        target.tvOutUrl = null;
        target.ivLogo = null;
        target.tvFileName = null;
        target.llFile = null;

        outUrlView.setOnClickListener(null);
        outUrlView = null;
        llFileView.setOnClickListener(null);
        llFileView = null;
    }

    private View outUrlView;
    private View llFileView;
}
