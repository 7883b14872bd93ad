/*
 * Declares the callbacks that a presenter uses to drive an agent order screen: delivering an
 * AgentTodayOrderEntity or a MerInvokeEntity, advancing paging, toggling the loading dialog,
 * reporting network errors and binding Rx streams to the view's lifecycle.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.IView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.modelv2.AgentTodayOrderEntity;
import com.taldalix.taldalix_agent.modelv2.MerInvokeEntity;

public interface AgentOrderView extends IView {
    void showTodayOrder(AgentTodayOrderEntity record);

    void showMerInvoke(MerInvokeEntity entity);

    void nextPage();

    void disDialog();

    void showError(NetError error);

    void showDialog();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
