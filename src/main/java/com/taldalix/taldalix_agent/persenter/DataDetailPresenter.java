/*
 * Loads one page of detail records for the data-detail fragment and pushes them into it.
 * loadDataDetails shows the loading dialog and sends the business type, sort flag and paging
 * values to the detail-list endpoint. The subscriber dismisses the dialog on every outcome and
 * then either shows the error or decrypts the reply, parses a DataDetailBean, displays it and
 * calls nextPage. The view must be a DataDetailFragment.
 */
package com.taldalix.taldalix_agent.persenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.DataDetailFragment;
import com.taldalix.taldalix_agent.model.DataDetailBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;

public class DataDetailPresenter extends XPresent {
    public void loadDataDetails(String bizeType, String orderByFlag, String pageNumber, String pageSize){
        ((DataDetailFragment) getV()).showDialog();
        HashMap<String,Object> params = new HashMap<>();
        params.put("bizeType", bizeType);
        params.put("orderByFlag",orderByFlag);
        // Page number and page size arrive as strings and are sent unchanged, for example "1" and
        // "10".
        params.put("pageNo", pageNumber);
        params.put("pageSize", pageSize);
        Api.getApiService().post("order/getMerInvokeDetailList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DataDetailFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    protected void onFail(NetError error) {
                        ((DataDetailFragment) getV()).disDialog();
                        ((DataDetailFragment) getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleDataDetails((ResponseDatagram)o);
                    }

                    public void handleDataDetails(ResponseDatagram o) {
                        ((DataDetailFragment) getV()).disDialog();
                        try{
                            // Decryption or parsing errors are caught below and shown as a toast.
                            // The dialog has already been dismissed by then.
                            ResponseDatagram dg = o.decryptHexDes(HttpNetParams.commonKey());
                            String json = JsonUtils2.toJsonNonNull(dg.getData());
                            // showData runs before nextPage, and both are skipped when decryption
                            // or parsing throws, so the page step follows only a page that was
                            // actually shown.
                            DataDetailBean bean = com.taldalix.taldalix_agent.utils.JsonUtils2.fromJson2(json, DataDetailBean.class);
                            ((DataDetailFragment) getV()).showData(bean);
                            ((DataDetailFragment) getV()).nextPage();
                        }catch (Exception ex){
                            ToastUtils.showShort(ex.getMessage());
                        }
                    }
                });
    }
}
