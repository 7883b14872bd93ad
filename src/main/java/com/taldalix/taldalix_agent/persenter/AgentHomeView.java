/*
 * View contract a home screen fulfils so a presenter can open and close a progress dialog, move to
 * the next page, bind Rx streams to the screen lifecycle, and show errors, today's order info or
 * MerInvokeBean data.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.IView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.model.AgentTodayOrderInfo;
import com.taldalix.taldalix_agent.model.MerInvokeBean;

public interface AgentHomeView extends IView {
  void showDialog();

  void nextPage();

  <T> LifecycleTransformer<T> bindToLifecycle();

  void disDialog();

  void showError(NetError error);

  void showTodayOrder(AgentTodayOrderInfo orderInfo);

  void showMerInvoke(MerInvokeBean invokeBean);
}
