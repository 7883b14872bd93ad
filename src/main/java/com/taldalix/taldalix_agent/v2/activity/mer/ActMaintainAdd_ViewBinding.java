/*
 * Connects the ActMaintainAdd layout to its activity. Nine views are assigned to plain fields. Six
 * more views get click listeners, and all six call the activity's onViewClicked. Four of those six
 * (iv1, iv2, iv3 and btn_confirm) are also assigned to fields. The other two, ll_maintain_type and
 * iv_loc, are kept only in this binding. Each clickable view is held in a private field so that
 * unbind can remove its listener. unbind then clears the activity's fields and finally drops
 * target, which makes any later unbind call fail.
 */
package com.taldalix.taldalix_agent.v2.activity.mer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

import per.goweii.actionbarex.SimpleActionBar;

public class ActMaintainAdd_ViewBinding<T extends ActMaintainAdd> implements Unbinder {
    protected T target;

    /**
     * There is one holder for each view that has a listener. Each listener captures target, so
     * these views must be detached in unbind for the activity to stop being referenced from its
     * views.
     */
    private View viewIv1;
    private View viewIv2;
    private View viewIv3;
    private View viewBtnConfirm;
    private View viewLlMaintainType;
    private View viewIvLoc;

    @UiThread
    public ActMaintainAdd_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException when the id is missing under source or
        // the view is of another class. A layout without any of these views therefore fails when
        // the binding is built, not later through a null field.
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.tvMaintainType = Utils.findRequiredViewAsType(source, R.id.tv_maintain_type, "field 'tvMaintainType'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        View view;
        // The description names both the field and the method. It appears only in the exception
        // message when the lookup fails, telling which binding needed the view.
        view = Utils.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onViewClicked'");
        target.iv1 = Utils.castView(view, R.id.iv1, "field 'iv1'", ImageView.class);
        viewIv1 = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing
        // one to doClick. Rapid taps on any bound view yield a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All six listeners call the same onViewClicked with the tapped view. The activity
                // has to tell the sources apart from that view argument alone.
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onViewClicked'");
        target.iv2 = Utils.castView(view, R.id.iv2, "field 'iv2'", ImageView.class);
        viewIv2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onViewClicked'");
        target.iv3 = Utils.castView(view, R.id.iv3, "field 'iv3'", ImageView.class);
        viewIv3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This view is bound for clicks only. The activity gets no field for it, so the private
        // holder is its only reference here.
        view = Utils.findRequiredView(source, R.id.ll_maintain_type, "method 'onViewClicked'");
        viewLlMaintainType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_loc, "method 'onViewClicked'");
        viewIvLoc = view;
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
        // unbind sets this.target to null at the end, so calling it twice throws here instead of
        // touching the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields stops the activity from holding views after unbind. Code in the
        // activity that reads them afterwards will see null.
        target.scroll = null;
        target.llContent = null;
        target.llAddress = null;
        target.actionBar = null;
        target.tvMaintainType = null;
        target.tvNum = null;
        target.etInput = null;
        target.tvAddress = null;
        target.ivRight = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.btnConfirm = null;

        // The holders cannot be null here: the constructor either assigned every one of them or
        // threw before this binding existed. Removing each listener releases the captured target.
        viewIv1.setOnClickListener(null);
        viewIv1 = null;
        viewIv2.setOnClickListener(null);
        viewIv2 = null;
        viewIv3.setOnClickListener(null);
        viewIv3 = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewLlMaintainType.setOnClickListener(null);
        viewLlMaintainType = null;
        viewIvLoc.setOnClickListener(null);
        viewIvLoc = null;

        // This runs last so that a failure partway through unbind leaves target set.
        this.target = null;
    }
}
