/*
 * Binds a CalFloatNumView to its layout by filling its inputEdit, subButton and addButton fields
 * and forwarding taps on the two images to onClick. unbind reverses this: it nulls those fields,
 * clears both listeners and forgets the target. unbind can be called only once.
 */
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
 * Fills inputEdit, subButton and addButton on the target and routes taps on both images to onClick.
 */
public class CalFloatNumView_ViewBinding<T extends CalFloatNumView> implements Unbinder {
    /**
     * Null after unbind. A second unbind detects this and throws.
     */
    protected T target;

    /**
     * Kept separately from the target's fields so unbind can detach the listeners after nulling
     * those fields.
     */
    private View viewSubNum;
    private View viewAddNum;

    @UiThread
    public CalFloatNumView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Finds tv_num and checks that it is an EditText. It throws if the id is missing or the
        // view has another type.
        target.inputEdit = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'inputEdit'", EditText.class);
        // A single lookup serves both the field and the click handler. castView on the next line
        // then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_sub_num, "field 'subButton' and method 'onClick'");
        target.subButton = Utils.castView(view, R.id.iv_sub_num, "field 'subButton'", ImageView.class);
        viewSubNum = view;
        // Debounced, so a quick repeat tap on an image is dropped while the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_num, "field 'addButton' and method 'onClick'");
        target.addButton = Utils.castView(view, R.id.iv_add_num, "field 'addButton'", ImageView.class);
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

        // The target's fields are nulled, so CalFloatNumView must not touch inputEdit, subButton or
        // addButton after unbind.
        target.inputEdit = null;
        target.subButton = null;
        target.addButton = null;

        // Without this step a tap after unbind would still call onClick on the detached view.
        viewSubNum.setOnClickListener(null);
        viewSubNum = null;
        viewAddNum.setOnClickListener(null);
        viewAddNum = null;

        this.target = null;
    }
}
