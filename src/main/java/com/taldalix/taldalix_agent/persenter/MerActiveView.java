/*
 * Declares what a presenter needs from a screen that shows MerActiveInfoBean data: dialog control,
 * error display, an upload result with status and tip, clearing the data, and lifecycle binding
 * for Rx chains.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.BaseView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.model.MerActiveInfoBean;

public interface MerActiveView extends BaseView {
    void showDialog();

    void disDialog();

    void showError(NetError error);

    void showActiveInfo(MerActiveInfoBean bean);

    void uploadYsImgSuc(String status, String tip);

    void clearData();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
