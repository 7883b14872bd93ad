/*
 * Contract an MVP screen implements so a presenter can push agent and parent-agent data, success
 * signals, network errors and loading-dialog changes, and bind its request streams to the screen's
 * lifecycle.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.IView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.model.AgentBaseBean;
import com.taldalix.taldalix_agent.model.ParentAgentBaseBean;

public interface AgentView extends IView {
    void showAgentAndRate(AgentBaseBean agent);
    void showParentAgentInfo(ParentAgentBaseBean parent);

    void saveAgentSuccess();
    void showAuthSuccess();
    void updateAgentSuccess();


    void showError(NetError error);

    void showDialog();

    void disDialog();

    void showDialog(String message);

    <T> LifecycleTransformer<T> bindToLifecycle();


}
