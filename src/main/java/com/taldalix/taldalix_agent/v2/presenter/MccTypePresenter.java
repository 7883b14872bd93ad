/*
 * Fetches the list of MCC types for the ActMcc screen, optionally narrowed by a mold code, and
 * passes the parsed list back to that activity. loadMccTypes shows a loading dialog and posts to
 * the V2 API with the common and token parameters. The anonymous ApiSubscriber closes the dialog
 * on both success and failure before updating the list or showing the error.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.MccSmallBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActMcc;

import java.util.HashMap;
import java.util.List;

public class MccTypePresenter extends XPresent {

    /**
     * The dialog is shown before the request starts, so both result paths below must call
     * disDialog.
     */
    public void loadMccTypes(String mccMoldCode){
        ((ActMcc) getV()).showDialog();
        HashMap<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and the empty string alike. In either case the mccMoldCode
        // key is left out and the request is sent without that filter.
        if(!TextUtils.isEmpty(mccMoldCode)){
            params.put("mccMoldCode", mccMoldCode);
        }
        Api.getApiServiceV2()
                .postV2("comm/mcc/queryMccTypeList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((ActMcc) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    public void handleResponse(ResponseDatagramV2 response) {
                        try {
                            ((ActMcc) MccTypePresenter.this.getV()).disDialog();
                            String str = JsonUtils2.toJsonNonNull(response.getData());
                            // The payload is serialized back to JSON and must parse as an array of
                            // MccSmallBean. Any parse failure jumps to the catch without calling
                            // updateList.
                            List<MccSmallBean> list = JsonUtils2.parseJsonArrayStrict(str, MccSmallBean.class);
                            ((ActMcc) MccTypePresenter.this.getV()).updateList(list);
                        } catch (Exception e) {
                            // Parse errors appear as a short toast of the exception message
                            // instead of going through showError. By then the dialog was already
                            // dismissed at the top of the try.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {


                        ((ActMcc) MccTypePresenter.this.getV()).disDialog();

                        ((ActMcc) MccTypePresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw item is cast to ResponseDatagramV2 before handling, the same as
                        // in the other presenters.
                        handleResponse((ResponseDatagramV2) o);
                    }
                });
    }
}
