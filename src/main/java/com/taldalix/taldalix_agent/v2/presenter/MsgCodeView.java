/*
 * View contract for SMS code screens: dialog control, countdown start, code display and lifecycle
 * binding for requests.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.IView;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface MsgCodeView extends IView {

    /**
     * 开始倒计时
     */
    void startCountDown();

    /**
     * 消除dialog
     */
    void disDialog();

    /**
     * 显示dialog
     */
    void showDialog();

    /**
     * 显示获取验证码
     */
    void showMsgCode();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
