/*
 * Fetches a ranked page of an agent's merchants from one of two endpoints, passes the parsed
 * detail to the activity and then tells the activity to advance its paging. Both load methods
 * build the same parameters and handle the reply the same way. They differ only in the endpoint
 * path. Paging state lives with the caller, which passes pageIndex and pageSize on every call, so
 * this presenter holds no fields.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.DirectSortDetailBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.direct.ActDirectSortDetail;

import java.util.HashMap;

public class DirectSortDetailPresenter extends XPresent<ActDirectSortDetail> {

    /**
     * Requests the rank list from queryBdMerchantRank. This method neither stores nor changes the
     * page position.
     */
    public void loadMerchantRank(String agentId, String beginData, String endDate, int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        // The second and third arguments go out under the keys rankFlag and orderByFlag. The
        // parameter names play no part in the request.
        params.put("rankFlag", beginData);
        params.put("orderByFlag", endDate);
        params.put("agentId", agentId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // The dialog opened here is closed first in onNext and in onFail.
        getV().showDialog();
        Api.getApiServiceV2().postV2("agentManage/queryBdMerchantRank", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        // Closed before parsing so that a malformed reply still removes the
                        // dialog.
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());

                            // The data field is turned back into JSON and then parsed into the
                            // bean. Any failure in either step lands in the catch below.
                            DirectSortDetailBean list = JsonUtils2.fromJson2(json, DirectSortDetailBean.class);

                            getV().showSortDetail(list);
                            // nextPage runs only after showSortDetail returns. A parse error
                            // skips both and shows the exception message as a toast.
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        // Network failures reach the view's showError after the dialog closes.
                        // nextPage is not called in that case.
                        getV().showError(error);
                    }
                });
    }

    /**
     * Same flow as loadMerchantRank, but against queryBdmMerchantRank. A change to the parameters
     * or the reply handling must be made in both methods to keep them in step.
     */
    public void loadBdmMerchantRank(String agentId, String beginData, String endDate, int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("rankFlag", beginData);
        params.put("orderByFlag", endDate);
        params.put("agentId", agentId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        getV().showDialog();
        Api.getApiServiceV2().postV2("agentManage/queryBdmMerchantRank", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());

                            DirectSortDetailBean list = JsonUtils2.fromJson2(json, DirectSortDetailBean.class);

                            // If showSortDetail throws, the catch turns that into a toast as well.
                            getV().showSortDetail(list);
                            // As in the first method, nextPage follows only a successful parse and
                            // display.
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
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
