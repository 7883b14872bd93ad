/*
 * Loads one merchant's maintenance records a page at a time and hands each page to MaintainLogAct.
 * The caller chooses pageNo, the page size is fixed, and the decrypted reply is parsed into a
 * ListPageBean of MaintainBean.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.activity.home.MaintainLogAct;
import com.taldalix.taldalix_agent.model.ListPageBean;
import com.taldalix.taldalix_agent.model.MaintainBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class MaintainLogPresenter extends XPresent<MaintainLogAct> {

    /**
     * Every request asks for 10 records; only pageNo and merchantId change between calls.
     */
    public void queryMaintainRecords(int pageNo, String merchantId) {
        getV().showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 10);

        Api.getApiService().post("merchant/queryMerchantMaintainRecordList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().disDialog();
                        try {
                            ResponseDatagram data = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String str = JsonUtils2.toJsonNonNull(data.getData());
                            ListPageBean<MaintainBean> listPage = JsonUtils2.parseListPage(str, MaintainBean.class);
                            // nextPage runs only after showList has taken the parsed page; if
                            // decryption or parsing throws, neither runs and only a stack trace is
                            // printed, with no message to the user.
                            getV().showList(listPage);
                            getV().nextPage();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // A failed request hides the dialog and passes the NetError to the view
                        // without calling nextPage.
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
