/*
 * Declares the callbacks a merchant certification screen must provide so a presenter can drive it.
 * These cover dialog control, showing bank, ID-card and account data, upload and step results, and
 * the current network type.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.IView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.StepThreeBean;

public interface MerchantCertifyView extends IView {
    void setEmptyBankNo();

    void showDialog();

    void disDialog();

    void showBankIdentifyData(BankIdentifyBean o);

    void bankQuerySuccess(BankQueryBean.DataBean data);

    void showDoubleIdData(DoubleIdCardBean.DataBean data);

    void showAccData(StepThreeBean sbean, String area, String province, String city, int account);

    void setEmptyBank();

    void uploadYsImgSuc(String filePath, String uploadType);

    void showDialog(String msg);

    void certifySuccess();

    <T> LifecycleTransformer<T> bindToLifecycle();

    void showErrorDialog(NetError netError);

    void showBackIdData(DoubleIdCardBean.DataBean data);

    void certifyFail(String message);

    void changeAccSuc();

    void saveInfoSuc();

    /**
     * isCommit and getNetType let the presenter read state back from the view instead of only
     * pushing data to it.
     */
    boolean isCommit();

    void getDeviceSuc(int type);

    void showMsgDialog(String message);

    void showParentRateInfo(StepThreeBean data);

    int getNetType();
}
