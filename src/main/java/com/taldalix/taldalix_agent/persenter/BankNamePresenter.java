/*
 * Fetches bank data for BankNameAct from a single endpoint and tells the two queries apart by the
 * type parameter: "2" asks for the bank list, and "1" asks for sub-branches filtered by province,
 * city and bank code. Each call shows the view's dialog and wraps the parameters with common and
 * token fields. It posts them through the V2 service, passes the stream through the shared API
 * transformer and scheduler, and binds it to the activity's lifecycle. Replies arrive in onNext,
 * are cast to ResponseDatagramV2, converted to a bean and handed to the view. On failure the
 * dialog is closed and a short "no data" toast is shown.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.BankNameAct;
import com.taldalix.taldalix_agent.model.BankInfoBean;
import com.taldalix.taldalix_agent.model.SubBankBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class BankNamePresenter extends XPresent {
    public void loadBankList() {
        ((BankNameAct) getV()).showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "2");
        // bindToLifecycle ends the subscription when the activity's lifecycle ends, so no callback
        // runs against a destroyed view.
        Api.getApiServiceV2().postV2( "juhe/getUnionSubBankInfo",HttpNetParams.commonAndTokenParamsV2(params)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BankNameAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleBankListResponse(ResponseDatagramV2 datagram) {
                        // convertObject maps the untyped datagram onto BankInfoBean, and its
                        // getData() goes to the view unchanged.
                        BankInfoBean bankInfoBean = JsonUtils2.convertObject(datagram, BankInfoBean.class);
                        ((BankNameAct) getV()).loadBankList(bankInfoBean.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BankNameAct) getV()).disDialog();
                        ToastUtils.showShort("暂无数据");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast requires the V2 service to emit ResponseDatagramV2; any other
                        // type throws ClassCastException here.
                        handleBankListResponse((ResponseDatagramV2) o);
                    }
                });
    }

    /**
     * All three codes are put into the map even when they are null, because HashMap accepts null
     * values.
     */
    public void loadSubBankList(String provinceCode, String cityCode, String bankCode) {
        ((BankNameAct) getV()).showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "1");
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("bankCode", bankCode);
        Api.getApiServiceV2().postV2( "juhe/getUnionSubBankInfo",HttpNetParams.commonAndTokenParamsV2(params)).compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BankNameAct) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleSubBankResponse(ResponseDatagramV2 datagram) {
                        ((BankNameAct) getV()).disDialog();
                        // This branch closes the dialog before converting, so the dialog is gone
                        // even if the conversion throws.
                        SubBankBean bankInfoBean = JsonUtils2.convertObject(datagram, SubBankBean.class);
                        ((BankNameAct) getV()).showSubBankInfo(bankInfoBean.getData());
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BankNameAct) getV()).disDialog();
                        ToastUtils.showShort("暂无数据");
                    }

                    @Override
                    public void onNext(Object o) {
                        // This uses the same cast rule as the bank list: a non-V2 datagram throws
                        // here.
                        handleSubBankResponse((ResponseDatagramV2) o);
                    }
                });
    }
}
