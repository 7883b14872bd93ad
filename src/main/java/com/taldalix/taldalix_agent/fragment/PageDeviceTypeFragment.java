/*
 * Shows a paged list of device groups for one status tag and routes a tapped row to the screen for
 * that tag. The tag comes from the "type" argument; onCreate reads it and getSearchParam hands it
 * to the base class. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy. While registered, each IssuedEvent makes the presenter re-select the same tag on the
 * main thread. createAdapter builds a single NotIssueAdapter whose click handler switches on the
 * tag.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.home.SelDeviceAct;
import com.taldalix.taldalix_agent.activity.mine.DeviceListAct;
import com.taldalix.taldalix_agent.adapter.NotIssueAdapter;
import com.taldalix.taldalix_agent.base.BasePagerFragment;
import com.taldalix.taldalix_agent.model.IssueBean;
import com.taldalix.taldalix_agent.persenter.AgentListPresenter;

import event.IssuedEvent;

import router.ActivityJumper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageDeviceTypeFragment extends BasePagerFragment {


    /**
     * Null until onCreate reads the argument, so getSearchParam and the click handler depend on
     * onCreate having run.
     */
    private String type;
    private NotIssueAdapter adapter5;

    public static PageDeviceTypeFragment newInstance(String param1) {
        PageDeviceTypeFragment fragment = new PageDeviceTypeFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getSearchParam() {
        return type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        finishLoading(true, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void issuedEvent(
        IssuedEvent issuedEvent
    ) {
        // Reloads the current tag's data after an issue event; ThreadMode.MAIN delivers the event
        // on the UI thread whichever thread posted it.
        getP().selectTag(getSearchParam());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This registration must stay paired with the unregister in onDestroy, or the bus keeps a
        // reference to the destroyed fragment and goes on delivering events to it.
        EventBus.getDefault().register(this);

        type = getArguments().getString("type");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is created once and returned again on later calls, so the click listener is
        // attached only once.
        if (adapter5 == null) {
            adapter5 = new NotIssueAdapter();
            adapter5.setOnItemClickListener((adapter, view, position) -> {
                IssueBean datum = (IssueBean) adapter.getData().get(position);
                // A tag not listed below ignores the tap. The three statistics tags forward their
                // own tag to DeviceListAct along with the row's device type and total.
                switch (type) {
                    case "all_tag":
                    case "have_deduction_tag":
                    case "no_deduction_tag":
                        // 统计返回交易的机具类 跳转明细页面
                        ActivityJumper.with(getActivity())
                            .to(DeviceListAct.class)
                            .putString("type", type)
                            .putInt("device_type", datum.getDeviceType())
                            .putInt("device_count", datum.getDeviceTotal())
                            .start();
                        break;
                    case "activate_tag":
                        ActivityJumper.with(getActivity())
                            .to(DeviceListAct.class)
                            .putString("type", "activate_tag")
                            .putInt("device_type", datum.getDeviceType())
                            .putInt("device_count", datum.getDeviceTotal())
                            .start();
                        break;

                    // Unlike the other DeviceListAct cases, this one sends no device_count.
                    case "not_active_tag":
                        ActivityJumper.with(getActivity())
                            .to(DeviceListAct.class)
                            .putString("type", "not_active_tag")
                            .putInt("device_type", datum.getDeviceType())
                            .start();
                        break;
                    // Issue and not-issued rows open SelDeviceAct instead, told apart by a
                    // sel_device_key of 18 or 17.
                    case "issue_tag":
                        ActivityJumper.with(getActivity())
                            .to(SelDeviceAct.class)
                            .putInt("sel_device_key", 18)
                            .putInt("device_type", datum.getDeviceType())
                            .putInt("device_count", datum.getDeviceTotal())
                            .start();
                        break;
                    case "not_issued_tag":
                        ActivityJumper.with(getActivity())
                            .to(SelDeviceAct.class)
                            .putInt("sel_device_key", 17)
                            .putInt("device_type", datum.getDeviceType())
                            .putInt("device_count", datum.getDeviceTotal())
                            .start();
                        break;
                }

            });
            return adapter5;

        }
        return adapter5;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_jiju_empty;
    }

}
