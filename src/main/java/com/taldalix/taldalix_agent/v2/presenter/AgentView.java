package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.b_2;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface AgentView extends b_2 {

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
     * Raw LifecycleTransformer, so the result can be applied to a stream of any element type.
     */
    LifecycleTransformer bindToLifecycle();
}
