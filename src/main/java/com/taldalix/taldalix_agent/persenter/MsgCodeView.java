/*
 * Declares the callbacks of a message-code screen: dialog control, showing the code, resetting a
 * countdown and Rx lifecycle binding.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BaseView;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface MsgCodeView extends BaseView {
    void showDialog();
    void disDialog();
    void showMsgCode();
    void resetCountdown();
    <T> LifecycleTransformer<T> bindToLifecycle();
}
