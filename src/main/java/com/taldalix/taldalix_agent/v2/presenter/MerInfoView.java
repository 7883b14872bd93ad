/*
 * Defines the screen contract the merchant information presenter works against. Most methods push
 * results or state into the view: dialogs, rate and account data, ID card and bank card results,
 * branch lists, and save or change success. A few go the other way and let the presenter read
 * screen state: getMerInfo, isCommit and getNetType. bindToLifecycle supplies the RxLifecycle
 * transformer that requests compose so they stop with the screen.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.IView;
import cn.taldalix.xdroidmvp.net.NetError;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.taldalix.taldalix_agent.model.BankIdentifyBean;
import com.taldalix.taldalix_agent.model.BankQueryBean;
import com.taldalix.taldalix_agent.model.DoubleIdCardBean;
import com.taldalix.taldalix_agent.model.SubBankBean;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;

import java.util.List;

public interface MerInfoView extends IView {

    /**
     * This has an overload that takes a message to show.
     */
    void showDialog();

    void disDialog();

    void showCardPop();

    MerDetailEntity getMerInfo();

    void showParentRateInfo(MerDetailEntity info);

    void showAccData(MerDetailEntity info);

    void showDoubleIdData(DoubleIdCardBean.DataBean entity);

    void showBackIdData(DoubleIdCardBean.DataBean entity);

    void getDeviceSuc(int code);

    void isCarryVirtualDevice(boolean isCarry);

    void showSubBankInfo(List<SubBankBean.DataBean> listBean);

    void bankQuerySuccess(BankQueryBean.DataBean data);

    void saveInfoSuc();

    void setEmptyBank();

    void setEmptyBankNo();

    /**
     * 显示错误
     *
     * @param error 错误信息
     */
    void showErrorDialog(NetError error);

    /**
     * 显示dialog
     *
     * @param msg 提示信息
     */
    void showDialog(String msg);

    boolean isCommit();

    void changeAccSuc();

    void uploadYsImgSuc(String imgId, String ysImg, String url, String thumUrl);

    void showBankIdentifyData(BankIdentifyBean data);

    int getNetType();

    <T> LifecycleTransformer<T> bindToLifecycle();
}
