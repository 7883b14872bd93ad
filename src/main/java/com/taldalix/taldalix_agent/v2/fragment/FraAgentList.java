/*
 * Shows a paged, refreshable list of agents for one list type and opens an agent's detail screen
 * when a row is tapped. newInstance stores the type in the arguments, and initData reads it back
 * before the base setup and wires the row clicks. loadMoreData sends the type, pageIndex and
 * keyword to the presenter, and the rows come back through showPage. Changing the keyword or
 * resuming the screen starts a full refresh through refreshLayout.
 */
package com.taldalix.taldalix_agent.v2.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.activity.base.BaseRefreshFragment;
import com.taldalix.taldalix_agent.adapter.AgentAdapter;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.v2.activity.agent.ActAgentBaseInfo;
import com.taldalix.taldalix_agent.v2.presenter.AgentListPresenter;

import router.ActivityJumper;

public class FraAgentList extends BaseRefreshFragment<AgentListPresenter> {
	private String listType;
	String keyword = "";

	public static FraAgentList newInstance(String listType) {
		FraAgentList fragment = new FraAgentList();
		Bundle args = new Bundle();
		args.putString("mine_device_key", listType);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getEmptyLayoutId() {
		return R.layout.layout_empty_norecord;
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Read before super.initData so that any load started from the base setup already sees the
		// list type.
		listType = getArguments().getString("mine_device_key");
		super.initData(savedInstanceState);
		// The raw listType string, not the "1"/"0" query flag, is passed on as isReal.
		adapter.setOnItemClickListener((quickAdapter, view, position) ->
				ActivityJumper.from(getActivity())
						.putExtra("type", "edit")
						.putExtra("isReal", listType)
						.putExtra("agentId", ((SearchAgentBean) quickAdapter.getData().get(position)).getAgentId())
						.target(ActAgentBaseInfo.class)
						.start());
		adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
			SearchAgentBean agentBean = (SearchAgentBean) adapter.getItem(position);
			// A child click on a row logs that this agent's phone number was viewed, tagged with
			// the list-screen label.
			getP().addViewRecord(agentBean.getPhone(), "代理列表-手机号");
		});
		setRefreshAndLoadEnabled(true, true);
	}

	@Override
	public void loadMoreData() {
		// 实名列表查询类型 "1",其余为 "0"
		if ("realname_tag".equals(listType)) {
			getP().loadAgentTree("1", pageIndex, keyword);
		} else {
			getP().loadAgentTree("0", pageIndex, keyword);
		}
	}

	@Override
	public BaseQuickAdapter createAdapter() {
		return new AgentAdapter();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes on every resume except while firstLoad is still set.
		if (!firstLoad) {
			refreshLayout.autoRefresh();
		}

	}

	@Override
	public AgentListPresenter newP() {
		return new AgentListPresenter();
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
		// Storing the keyword alone changes nothing on screen; the refresh makes the next query
		// use it.
		refreshLayout.autoRefresh();
	}

	public void showPage(ListPageBeanV2 page) {
		// A refresh replaces the rows and a load-more appends them, then the page total decides
		// whether the no-more footer shows.
		if (!isLoadingMore) {
			adapter.setNewData(page.getRows());
		} else {
			adapter.addData(page.getRows());
		}
		showNoMoreFooter(page.getTotal());
	}


}
