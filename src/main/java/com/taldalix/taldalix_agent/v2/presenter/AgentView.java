package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.IView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface AgentView extends IView {

    void updateAgentSuccess();

    /**
     * The password is handed back to the view after a successful save.
     */
    void saveAgentSuccess(String password);

    void showError(NetError error);

    void showDialog();

    void showAgentAndRate(AgentBaseEntity entity);

    void disDialog();

    /**
     * Generic LifecycleTransformer, so the result can be applied to a stream of any element type.
     */
    <T> LifecycleTransformer<T> bindToLifecycle();
}
