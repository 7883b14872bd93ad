/*
 * A paged agent list scoped to one device key. The key travels in the fragment arguments, is read
 * back in initData and is handed to the base pager through getSearchParam. Tapping a row opens
 * AgentBaseInfoAct in edit mode for that row's agent and passes the same key along.
 */
package com.taldalix.taldalix_agent.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.agent.AgentBaseInfoAct;
import com.taldalix.taldalix_agent.adapter.AgentAdapter;
import com.taldalix.taldalix_agent.base.BasePagerFragment;
import com.taldalix.taldalix_agent.model.SearchAgentBean;

import router.ActivityJumper;

public class AgentListFragment extends BasePagerFragment {

    private String deviceKey;

    @Override
    public String getSearchParam() {
        return deviceKey;
    }

    /**
     * Stores the key under "mine_device_key", the same argument name initData reads, so the two
     * strings must change together.
     */
    public static AgentListFragment newInstance(String deviceKey) {
        AgentListFragment fragment = new AgentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mine_device_key", deviceKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceKey = getArguments().getString("mine_device_key");
        // The key is assigned before super.initData, so getSearchParam already returns it if the
        // base class reads it while initializing.
        super.initData(savedInstanceState);
    }

    private AgentAdapter adapter2;

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter is cached, so repeated calls return one adapter that carries a single click
        // listener.
        if (adapter2 == null) {
            adapter2 = new AgentAdapter();
            adapter2.setOnItemClickListener((adapter, view, position) -> {
                SearchAgentBean bean = (SearchAgentBean) adapter.getData().get(position);
                // The device key is forwarded under the "isReal" extra, and the agent id comes
                // from the SearchAgentBean at the clicked position.
                ActivityJumper.with(getActivity())
                        .put("type", "edit")
                        .put("isReal", getSearchParam())
                        .put("agentId", bean.getAgentId())
                        .to(AgentBaseInfoAct.class)
                        .launch();
            });
        }
        return adapter2;
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.layout_empty_norecord;
    }
}
