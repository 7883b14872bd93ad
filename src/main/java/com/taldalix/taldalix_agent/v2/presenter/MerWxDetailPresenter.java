/*
 * Fetches one merchant's detail record, picks the list-type code from the screen type, and shows
 * the detail only when the reply body has real content. A progress dialog spans the request.
 * Failures in parsing are logged, while network errors go to the view.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.MerWxDetailBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerListWx;
import com.taldalix.taldalix_agent.v2.activity.mer.ActMerWxDetail;

import java.util.HashMap;

public class MerWxDetailPresenter extends XPresent<ActMerWxDetail> {

    /**
     * A type equal to ActMerListWx.TYPE_WX sends merListType 14. Any other value sends 13.
     */
    public void loadMerchantWxDetail(String merId, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merId);

        if (type == ActMerListWx.TYPE_WX) {
            params.put("merListType", "14");
        } else {
            params.put("merListType", "13");
        }

        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getInfo", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram baseModel) {
                        // Closed before the content check, so the dialog goes away even when
                        // nothing is shown.
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());
                            // A reply whose JSON is empty or five characters or fewer, such as
                            // "{}" (2) or "null" (4), is skipped. The dialog closes, showDetail is
                            // not called and no error appears.
                            if (!TextUtils.isEmpty(json) && json.length() > 5) {
                                MerWxDetailBean merDetailBean = JsonUtils2.fromJson2(json, MerWxDetailBean.class);
                                getV().showDetail(merDetailBean);
                            }
                        } catch (Exception e) {
                            // Parse errors are only logged, and the screen keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
