/*
 * Loads product counts for the device type fragment in a single request and passes the list to
 * filterAndShow. loadProductCount posts the ordering condition with page 1 and page size 100, plus
 * the common and token parameters. The call runs through the XApi transformer, the scheduler and
 * the lifecycle binding. onResult closes the dialog, turns a null payload into an empty list and
 * otherwise parses the payload text as an array of IssueEntity. onFail closes the dialog and shows
 * the error.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.IssueEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraDeviceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductCountPresenter extends XPresent<FraDeviceType> {

    /**
     * Always requests page 1 with a size of 100, so one call asks for up to 100 entries.
     * orderByIndex goes in as an integer under condition.
     */
    public void loadProductCount(int orderByIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("condition", orderByIndex);
        params.put("pageIndex", 1);
        params.put("pageSize", 100);
        Api.getApiServiceV2().postV2("device/getProductCount", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    public void onResult(ResponseDatagramV2 result) {
                        try {
                            getV().disDialog();
                            // Null data still reaches filterAndShow as an empty list, so the
                            // fragment is updated even when nothing came back.
                            if (result.getData() == null) {
                                getV().filterAndShow(new ArrayList<IssueEntity>());
                                return;
                            }

                            // This reads the data through toString and the strict array parser. A
                            // parse exception is only printed, and filterAndShow is not called.
                            List<IssueEntity> data = JsonUtils2.parseJsonArrayStrict(result.getData().toString(), IssueEntity.class);
                            getV().filterAndShow(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagramV2 value) {
                        onResult(value);
                    }
                });

    }

}
