/*
 * Lets the user pick an agent from a list that is filtered locally. initData asks the presenter
 * for the agent tree, and setAgents stores the full list and shows it. A search-key press keeps
 * only the agents whose name or phone contains the query, and clearing the field brings the full
 * list back. Tapping a row returns that SearchAgentBean under "agent_info" with result code 2.
 */
package com.taldalix.taldalix_agent.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldalix.taldalix_agent.R;
import com.taldalix.taldalix_agent.adapter.SearchAgentAdapter;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.persenter.SearchAgentPresenter;
import com.taldalix.taldalix_agent.utils.ClearNormalEditText;
import com.taldalix.taldalix_agent.view.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

//搜索代理商
public class SearchAgentAct extends XActivity<SearchAgentPresenter> {

    SimpleActionBar actionBar;
    RecyclerView recyclerView;
    private SearchAgentAdapter adapter;
    ClearNormalEditText searchEdit;
    /**
     * The full unfiltered list, replaced by setAgents. The filter loop casts its elements to
     * SearchAgentBean.
     */
    private List agents = new ArrayList<>();
    /**
     * This one list instance is reused: it is cleared and refilled on every search.
     */
    private ArrayList filteredAgents = new ArrayList();

    @Override
    public void bindUI(View view) {
        actionBar = view.findViewById(R.id.action_bar);
        recyclerView = view.findViewById(R.id.rcv_content);
        searchEdit = view.findViewById(R.id.et_search_agent_info);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        actionBar.getTitleTextView().getPaint().setFakeBoldText(true);
        actionBar.getLeftImageView().setOnClickListener(v -> finish());
        // setAgents uses the adapter, so it must not run before the adapter assigned just below
        // exists.
        getP().queryAgentTreeForSearch();

        adapter = new SearchAgentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取选中的代理商
                SearchAgentBean agent = (SearchAgentBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("agent_info", agent);
                // SelAgentAct launches this screen with request code 2 and reads the "agent_info"
                // extra from the result.
                setResult(2, intent);
                finish();
            }
        });
        //点击键盘搜索键时，隐藏键盘，过滤数据
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    String searchContent = searchEdit.getText().toString().trim();
                    // An empty query shows a toast and leaves the list as it is.
                    if (TextUtils.isEmpty(searchContent)) {
                        ToastUtils.showShort("请输入设备号或代理名称");
                        return false;
                    }
                    filteredAgents.clear();
                    for (SearchAgentBean agent : (List<SearchAgentBean>) agents) {
                        LogUtils.e(agent.getRealName(), agent.getPhone(), searchContent);
                        // Matching is a case-sensitive substring test on name or phone. For
                        // example, "138" matches the phone 13812345678.
                        if (agent.getRealName().contains(searchContent)
                                || agent.getPhone().contains(searchContent)) {
                            filteredAgents.add(agent);
                        }
                    }
                    adapter.setNewData(filteredAgents);
                    adapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Emptying the field closes the keyboard, drops focus and shows the full list
                // again.
                if (TextUtils.isEmpty(s)) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    searchEdit.clearFocus();
                    adapter.setNewData(agents);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public SearchAgentPresenter newP() {
        return new SearchAgentPresenter();
    }

    /**
     * Keeps the list as the base for later filtering and displays it straight away.
     */
    public void setAgents(List agents) {
        this.agents = agents;
        adapter.setNewData(agents);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_agent;
    }
}
