/*
 * Loads the summary figures for the direct-data fragment from three requests, each of which shows
 * the fragment's dialog before it starts and closes it when a response or failure arrives.
 * loadNewMerchantTotal reads one numeric field, merchantTotal, out of the decrypted JSON and
 * passes it on as an int. loadOrderInfo and loadRankedOrderInfo post the same endpoint with the
 * same parameter. Each parses the reply into DirectOrderInfoBean but sends it to a different
 * summary slot. All view calls cast getV() to DirectDataFragment, so the presenter must be
 * attached to that fragment.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.fragment.DirectDataFragment;
import com.taldalix.taldalix_agent.model.DirectOrderInfoBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.math.BigDecimal;
import java.util.HashMap;

public class DirectDataPresenter extends XPresent {

    public int pageIndex = 1;
    /**
     * datetime must have at least two elements, index 0 as the start and index 1 as the end, or
     * the array access throws before any request is made.
     */
    public void loadNewMerchantTotal(String[] datetime) {

        String start, end;
        start = datetime[0];
        end = datetime[1];

        HashMap<String, Object> params = new HashMap<>();
        // An empty or null bound is left out of the request entirely rather than sent as an empty
        // value, so either end of the range can be open.
        if (!TextUtils.isEmpty(start)) {
            params.put("beginTime", start);
        }
        if (!TextUtils.isEmpty(end)) {
            params.put("endTime", end);
        }

        ((DirectDataFragment) getV()).showDialog();
        Api.getApiService()
                .post("merchant/getNewMerchantTotal", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectDataFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {

                        ((DirectDataFragment) DirectDataPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());

                            // The field is read as a string, and the view is left unchanged when
                            // it is missing or empty.
                            String jsonv = JsonUtils2.getJsonField(json_result, "merchantTotal");
                            if (!TextUtils.isEmpty(jsonv)) {
                                // A non-numeric value throws here and ends in the toast below.
                                // intValue drops any fraction, so "12.50" becomes 12.5 after
                                // stripping zeros and then 12. A value beyond int range keeps only
                                // its low-order 32 bits.
                                BigDecimal bigMerchantT = new BigDecimal(jsonv);
                                bigMerchantT = bigMerchantT.stripTrailingZeros();
                                ((DirectDataFragment) DirectDataPresenter.this.getV()).showNewMerchantCount(bigMerchantT.intValue());
                            }

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectDataFragment) DirectDataPresenter.this.getV()).disDialog();
                        ((DirectDataFragment) DirectDataPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }

    /**
     * Posts the same endpoint and the same rankFlag as loadRankedOrderInfo. The only difference is
     * that the result goes to showSecondSummary.
     */
    public void loadOrderInfo(int rankFlag) {
        HashMap<String, Object> params = new HashMap<>();
        // The flag is sent as a string, so 3 is sent as "3".
        params.put("rankFlag", "" + rankFlag);

        ((DirectDataFragment) getV()).showDialog();
        Api.getApiService()
                .post("order/getOrderInfoAndActivelyMer", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectDataFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {

                        ((DirectDataFragment) DirectDataPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            DirectOrderInfoBean directOrderInfoBean = JsonUtils2.fromJson2(json_result, DirectOrderInfoBean.class);

                            ((DirectDataFragment) DirectDataPresenter.this.getV()).showSecondSummary(directOrderInfoBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectDataFragment) DirectDataPresenter.this.getV()).disDialog();
                        ((DirectDataFragment) DirectDataPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }

    /**
     * Same request as loadOrderInfo, but the parsed DirectOrderInfoBean goes to showFirstSummary,
     * so which method is called decides which summary on the fragment is filled.
     */
    public void loadRankedOrderInfo(int rankFlag) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("rankFlag", "" + rankFlag);

        ((DirectDataFragment) getV()).showDialog();
        Api.getApiService()
                .post("order/getOrderInfoAndActivelyMer", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((DirectDataFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    public void handleResponse(ResponseDatagram responseDatagram) {

                        ((DirectDataFragment) DirectDataPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram result = responseDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String json_result = JsonUtils2.toJsonNonNull(result.getData());
                            DirectOrderInfoBean directOrderInfoBean = JsonUtils2.fromJson2(json_result, DirectOrderInfoBean.class);

                            ((DirectDataFragment) DirectDataPresenter.this.getV()).showFirstSummary(directOrderInfoBean);

                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((DirectDataFragment) DirectDataPresenter.this.getV()).disDialog();
                        ((DirectDataFragment) DirectDataPresenter.this.getV()).showError(error);
                    }

                    @Override
                    public void onNext(Object data) {
                        ResponseDatagram bean = (ResponseDatagram) data;
                        handleResponse(bean);
                    }
                });
    }
}
