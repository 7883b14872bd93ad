package com.taldalix.taldalix_agent.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldalix.taldalix_agent.R;

/**
 * Fills etNum, ivSubNum and ivAddNum on the target and routes taps on both images to onClick.
 */
public class CalFloatNumView_ViewBinding<T extends CalFloatNumView> implements Unbinder {
    protected T target;

    private View viewSubNum;
    private View viewAddNum;

    @UiThread
    public CalFloatNumView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // tv_num must be an EditText and the two iv_ ids must be ImageViews. A type mismatch
        // throws here rather than at first use.
        target.etNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'etNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_sub_num, "field 'ivSubNum' and method 'onClick'");
        target.ivSubNum = Utils.castView(view, R.id.iv_sub_num, "field 'ivSubNum'", ImageView.class);
        viewSubNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_num, "field 'ivAddNum' and method 'onClick'");
        target.ivAddNum = Utils.castView(view, R.id.iv_add_num, "field 'ivAddNum'", ImageView.class);
        viewAddNum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target's fields are nulled, so CalFloatNumView must not touch etNum, ivSubNum or
        // ivAddNum after unbind.
        target.etNum = null;
        target.ivSubNum = null;
        target.ivAddNum = null;

        viewSubNum.setOnClickListener(null);
        viewSubNum = null;
        viewAddNum.setOnClickListener(null);
        viewAddNum = null;

        this.target = null;
    }
}
