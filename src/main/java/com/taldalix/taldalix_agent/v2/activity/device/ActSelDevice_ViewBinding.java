/*
 * Fills ActSelDevice's view fields from a root view and routes clicks on four views, the next-step
 * and select-all texts, the container box and the machine-box clear row, to the activity's single
 * onContainerClick handler through debounced listeners. The constructor does all lookups at once,
 * and each lookup throws if its id is missing or has the wrong class. unbind nulls the activity's
 * fields, detaches the four listeners through the private View fields kept for that purpose, and
 * then clears target so a second call throws.
 */
package com.taldalix.taldalix_agent.v2.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;

import per.goweii.actionbarex.SimpleActionBar;

public class ActSelDevice_ViewBinding<T extends ActSelDevice> implements Unbinder {
    /**
     * The activity being bound. It is null only after unbind, and the unbind guard relies on that.
     */
    protected T target;

    private View nextStepView;

    private View selAllDeviceView;

    private View containerBoxView;

    private View machineBoxClearView;

    @UiThread
    public ActSelDevice_ViewBinding(final T target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", SimpleActionBar.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
        target.llPopBox = Utils.findRequiredViewAsType(source, R.id.ll_pop_box, "field 'llPopBox'", RelativeLayout.class);
        View view;
        // This view is stored on the activity and also given a listener, so it is fetched once and
        // then cast instead of going through a single typed lookup.
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onContainerClick'");
        target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        nextStepView = view;
        // The listener captures target, which keeps the activity reachable from the view until
        // unbind detaches it. The debouncing base drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this binding calls the same method, so onContainerClick
                // decides what to do from the clicked view.
                target.onContainerClick(p0);
            }
        });
        target.flShadowColor = Utils.findRequiredViewAsType(source, R.id.fl_shadow_color, "field 'flShadowColor'", FrameLayout.class);
        target.rcvMachineBox = Utils.findRequiredViewAsType(source, R.id.rv_machine_box, "field 'rcvMachineBox'", RecyclerView.class);
        target.tvSelCount = Utils.findRequiredViewAsType(source, R.id.tv_sel_count, "field 'tvSelCount'", TextView.class);
        target.ivSelCount = Utils.findRequiredViewAsType(source, R.id.iv_sel_count, "field 'ivSelCount'", ImageView.class);
        target.tvDeviceCount = Utils.findRequiredViewAsType(source, R.id.tv_device_count, "field 'tvDeviceCount'", TextView.class);
        target.etSearchDeviceNo = Utils.findRequiredViewAsType(source, R.id.et_search_device_no, "field 'etSearchDeviceNo'", ClearNormalEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sel_all_device, "field 'tvSelAllDevice' and method 'onContainerClick'");
        target.tvSelAllDevice = Utils.castView(view, R.id.tv_sel_all_device, "field 'tvSelAllDevice'", TextView.class);
        selAllDeviceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerClick(p0);
            }
        });
        target.fl_search_bar = Utils.findRequiredViewAsType(source, R.id.fl_search_bar, "field 'fl_search_bar'", FrameLayout.class);
        // The container box and the clear row below have no activity fields. They are fetched only
        // to attach listeners, and the private fields are the only way unbind can reach them
        // later.
        view = Utils.findRequiredView(source, R.id.fl_container_box, "method 'onContainerClick'");
        containerBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_machine_box_clear, "method 'onContainerClick'");
        machineBoxClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerClick(p0);
            }
        });
    }

    /**
     * An override must call this version, as CallSuper marks. Clearing happens in three steps:
     * activity fields first, then listeners, then target.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.actionBar = null;
        target.srl = null;
        target.rcvContent = null;
        target.llPopBox = null;
        target.tvNextStep = null;
        target.flShadowColor = null;
        target.rcvMachineBox = null;
        target.tvSelCount = null;
        target.ivSelCount = null;
        target.tvDeviceCount = null;
        target.etSearchDeviceNo = null;
        target.tvSelAllDevice = null;
        target.fl_search_bar = null;

        // Detaching listeners matters because each one holds the activity. A view that outlives
        // the activity would otherwise keep it in memory.
        nextStepView.setOnClickListener(null);
        nextStepView = null;
        selAllDeviceView.setOnClickListener(null);
        selAllDeviceView = null;
        containerBoxView.setOnClickListener(null);
        containerBoxView = null;
        machineBoxClearView.setOnClickListener(null);
        machineBoxClearView = null;

        // This is cleared last, so the guard at the top throws "Bindings already cleared." on any
        // repeated call.
        this.target = null;
    }
}
