/*
 * Loads MCC type entries for MccActivity from comm/mcc/queryMccTypeList, optionally narrowed by a
 * mold code. No agent id is added, only the optional filter wrapped with the common and token
 * parameters. The decrypted data is turned back into JSON text, parsed as an array of MccSmallBean
 * and passed to setMccList.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.home.MccActivity;
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;

public class MccTypePresenter extends XPresent {

    public void loadMccTypes(String mccMoldCode) {
        ((MccActivity) getV()).showDialog();
        HashMap<String, Object> commonParams = new HashMap<>();
        // A null or empty mold code sends no mccMoldCode key at all, so the query is not narrowed
        // by mold.
        if (!TextUtils.isEmpty(mccMoldCode)) {
            commonParams.put("mccMoldCode", mccMoldCode);
        }

        Api.getApiService()
                .post("comm/mcc/queryMccTypeList", HttpNetParams.commonAndTokenParams(commonParams))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((MccActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {   // 当失败的时候显示
                        ((MccActivity) getV()).disDialog();
                        ((MccActivity) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object response) {  // 当成功的时候显示数据
                        handleResponse((ResponseDatagram) response);
                    }

                    public void handleResponse(ResponseDatagram responseDatagram) {
                        // Here disDialog sits inside the try block. It runs first, so the dialog
                        // is already closed before any decryption or parse error is toasted.
                        try {
                            ((MccActivity) getV()).disDialog();
                            String data = JsonUtils2.toJson(responseDatagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            List<MccSmallBean> list = JsonUtils2.parseJsonArrayStrict(data, MccSmallBean.class);
                            ((MccActivity) getV()).setMccList(list);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }
}
