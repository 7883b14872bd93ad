/*
 * Loads two kinds of lookup data for the business info fragment: license validity types and a
 * single MCC entry. Both methods post through the same pipeline of API transformer, scheduler and
 * lifecycle binding. Each re-serializes the untyped response data to JSON and parses it into beans
 * before passing the result to the view. Parse errors become a toast, and network failures go to
 * showError after the dialog is dismissed.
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
import com.taldalix.taldalix_agent.modelv2.BusnieesTypeBean;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.fragment.FraBusinessInfo;

import java.util.HashMap;
import java.util.List;

public class BusinessInfoPresenter extends XPresent<FraBusinessInfo> {

    /**
     * Posts an empty map with only the common parameters, without the token. The whole list of
     * types is passed to showBusinessType unchanged.
     */
    public void loadLicenseValidityTypes() {
        HashMap<String, Object> params = new HashMap<>();
        getV().showDialog();
        Api.getApiServiceV2().postV2("dict/getLicValidityType", HttpNetParams.commonParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(responseDatagram.getData());

                            List<BusnieesTypeBean> typeList = JsonUtils2.parseJsonArray(json, BusnieesTypeBean.class);
                            getV().showBusinessType(typeList);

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

    /**
     * The request carries no MCC filter, so the full type list is downloaded and searched on the
     * client for mccCode. Unlike loadLicenseValidityTypes, this method opens no dialog before the
     * call.
     */
    public void queryMccByCode(final String mccCode) {
        HashMap<String, Object> params = new HashMap<>();
        Api.getApiServiceV2().postV2("comm/mcc/queryMccTypeList", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 responseDatagram) {
                        try {
                            getV().disDialog();
                            String json = JsonUtils2.toJsonNonNull(responseDatagram.getData());
                            List<MccSmallBean> list = JsonUtils2.parseJsonArrayStrict(json, MccSmallBean.class);

                            // The first bean whose code matches wins, and the loop stops there. If
                            // nothing matches, showMcc is never called and the view gets no
                            // callback at all. TextUtils.equals treats two nulls as equal, so a
                            // null mccCode matches the first bean that has a null code.
                            for (MccSmallBean bean : list) {
                                if (TextUtils.equals(bean.getMccCode(), mccCode)) {
                                    getV().showMcc(bean);
                                    break;
                                }
                            }

                        } catch (Exception e) {
                            // The dialog dismissal sits inside the try block, before parsing, so
                            // it still runs when parsing throws.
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
