/*
 * Drives the first step of merchant authorization for ActAuthOne: bank branch lookup, the agent's
 * bound project list, per-project rules and flags, loading an existing merchant, and submitting
 * the first applyment step. Most methods show the loading dialog, post through the V2 API service,
 * and subscribe with the XApi transformer, the scheduler and the view's lifecycle binding, closing
 * the dialog on both reply and failure. Four helpers return unsubscribed Flowables so that
 * loadProjectInfo can zip them into one ProjectInfoEntity. The agent id comes from SPUtils under
 * agent_id_key, and merchant contact details and the new merchant id are written back to SPUtils.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.constant.BusinessConstants;
import com.taldalix.taldalix_agent.model.AllowdBean;
import com.taldalix.taldalix_agent.model.BranchListBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.AgentProjectEntity;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerDetailEntity;
import com.taldalix.taldalix_agent.modelv2.ProjectAgentFlagEntity;
import com.taldalix.taldalix_agent.modelv2.ProjectFlagRespose;
import com.taldalix.taldalix_agent.modelv2.ProjectInfoEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.auth.ActAuthOne;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MerchantAuthPresenter extends XPresent<ActAuthOne>{


    /**
     * Looks up bank branches, sending bankNo as projectNo and keyword as branchNo. Unlike the
     * other requests here, it adds only the common parameters and no token.
     */
    public void loadBankBranches(String bankNo, String keyword, boolean searchLoad){
        HashMap<String, Object> paramate = new HashMap<>();
        paramate.put("projectNo", bankNo);
        paramate.put("branchNo", keyword);
        getV().showDialog();

        Api.getApiServiceV2().postV2("agent/getAgentBankBranchInfo", HttpNetParams.commonParamsV2(paramate))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            // The data must be a JSON array of BranchListBean. Any other shape
                            // throws, and its message is toasted.
                            List<BranchListBean> branches = JsonUtils2.parseJsonArrayStrict(JsonUtils2.toJsonNonNull(response.getData()), BranchListBean.class);
                            // searchLoad is passed to the view unchanged, along with the parsed
                            // list.
                            getV().getBranchListSuc(branches, searchLoad);
                        }catch (Exception e) {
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
     * Returns the request without subscribing, so nothing is posted until the zip in
     * loadProjectInfo subscribes to it. getV is called while building, so a view must be attached
     * at that point.
     */
    public io.reactivex.Flowable<ResponseDatagramV2> getProjectAgentFlag(String projectNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> param = new HashMap<>();
        param.put("agentId", agentId);
        param.put("projectNo", projectNo);
        return Api.getApiServiceV2().postV2("agent/getProjectAgentFlag", HttpNetParams.commonAndTokenParamsV2(param))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle());
    }

    /**
     * Sends the same agentId and projectNo pair as getProjectAgentFlag, posted to
     * agent/getProjectAgentRateInfo. If it fails, the whole zip in loadProjectInfo fails, even
     * though its data is ignored.
     */
    public io.reactivex.Flowable<ResponseDatagramV2> getProjectAgentRateInfo(String projectNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> param = new HashMap<>();
        param.put("agentId", agentId);
        param.put("projectNo", projectNo);
        return Api.getApiServiceV2().postV2("agent/getProjectAgentRateInfo", HttpNetParams.commonAndTokenParamsV2(param))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle());
    }

    /**
     * Posts the same agentId and projectNo pair to project/getProjectFlag. loadProjectInfo
     * converts this reply's data object directly rather than through a JSON string.
     */
    public io.reactivex.Flowable<ResponseDatagramV2> getProjectFlag(String projectNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> param = new HashMap<>();
        param.put("agentId", agentId);
        param.put("projectNo", projectNo);
        return Api.getApiServiceV2().postV2("project/getProjectFlag", HttpNetParams.commonAndTokenParamsV2(param))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle());
    }


    /**
     * Fetches the bound projects as a single page, with pageIndex 1 and pageSize 1000. Only that
     * first page of up to 1000 entries is requested, and later pages are never fetched.
     */
    public void loadBindProjects(){
        getV().showDialog();
        String agentId = SPUtils.getInstance().getString("agent_id_key");

        HashMap<String, Object> param = new HashMap<>();
        param.put("agentId", agentId);
        param.put("pageIndex", 1);
        param.put("pageSize", 1000);

        Api.getApiServiceV2().postV2("agent/getBindProjectList", HttpNetParams.commonAndTokenParamsV2(param))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            ListPageBeanV2<AgentProjectEntity> page = JsonUtils2.parseListPageV2(JsonUtils2.toJsonNonNull(response.getData()),AgentProjectEntity.class);
                            // Only the rows are passed on. A null page or a parse error throws,
                            // toasts the message, and calls getProjectInfoFail instead.
                            getV().getProjectInfoSuc(page.getRows());
                        }catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                            getV().getProjectInfoFail();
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
     * The zip waits for all four requests and emits one combined result. If any of them fails, the
     * whole chain goes to the error consumer instead.
     */
    public void loadProjectInfo(String projectNo){
        getV().showDialog();
        // Combine the four project queries into one ProjectInfoEntity; the rate info result is not used
        io.reactivex.Flowable.zip(getApplymentsRule(projectNo),
                        getProjectAgentRateInfo(projectNo),
                        getProjectAgentFlag(projectNo),
                        getProjectFlag(projectNo),
                        (s, s2, s3, s4) -> {
                            // Each reply is parsed in its own try block, so a malformed payload
                            // leaves only that field null instead of failing the zip.
                            AllowdBean applymentsRuleResponse = null;
                            try {
                                applymentsRuleResponse = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(s.getData()), AllowdBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ProjectAgentFlagEntity agentFlagResponse = null;
                            try {
                                agentFlagResponse = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(s3.getData()), ProjectAgentFlagEntity.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ProjectFlagRespose flagRespose = null;
                            try {
                                // This reply is converted straight from the data object with
                                // convertObject, not through the toJsonNonNull round trip used for
                                // the other two.
                                flagRespose = JsonUtils2.convertObject(s4.getData(), ProjectFlagRespose.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The constructor takes, in order, the rules, the rate info, the agent
                            // flag and the project flag. The second slot is always null.
                            return new ProjectInfoEntity(applymentsRuleResponse, null, agentFlagResponse, flagRespose);
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<ProjectInfoEntity>() {
                    @Override
                    public void accept(ProjectInfoEntity projectInfoEntity) {
                        // Passes the combined entity to the getProjectInfoSuc overload that takes
                        // a ProjectInfoEntity, then closes the dialog.
                        getV().getProjectInfoSuc(projectInfoEntity);
                        getV().disDialog();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        // Any failure among the four requests or in the combiner ends here with
                        // one generic busy message. The specific error is only printed.
                        t.printStackTrace();
                        ToastUtils.showShort("系统繁忙,请重试");
                        getV().disDialog();
                    }
                });
    }

    /**
     * Loads an existing merchant by id. Unlike the list loaders, it subscribes with
     * ResponseDatagram rather than ResponseDatagramV2.
     */
    public void loadMerchantInfo(String id){
        HashMap<String, Object> parame = new HashMap<>();
        parame.put("merchantId", id);
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getMerInfo", HttpNetParams.commonAndTokenParamsV2(parame))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram response) {
                        getV().disDialog();
                        try {


                            MerDetailEntity merDetailEntity = JsonUtils2.fromJson2(JsonUtils2.toJsonNonNull(response.getData()), MerDetailEntity.class);

                            // The contact phone and login name are saved under mobile and
                            // mer_login_name before the view is updated. A missing basic or
                            // merinfo section throws here and is only printed, so showNetInfoShow
                            // is not reached.
                            SPUtils.getInstance().put("mobile", merDetailEntity.getBasic().getMerinfo().getLinkPhone());
                            SPUtils.getInstance().put("mer_login_name", merDetailEntity.getBasic().getMerinfo().getLoginName());

                            getV().showNetInfoShow(merDetailEntity);
                        }catch (Exception e) {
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

    /**
     * Submits step 1 of the applyment. The entity must carry project info with a project entity,
     * and a basic section with merinfo, or building the request throws before the dialog is shown.
     */
    public void submitApplyments(String id, MerDetailEntity merInfoCategoryEntity){
        HashMap<String, Object> request = new HashMap<>();
        request.put("inSource", BusinessConstants.defaultPayTypeCode);
        request.put("step", 1);
        request.put("projectNo", merInfoCategoryEntity.getProjectInfo().getProjectEntity().getProjectNo());
        // A null or empty payChannel is left out of the request.
        if (!TextUtils.isEmpty(merInfoCategoryEntity.getBasic().getPayChannel())) {
            request.put("payChannel", merInfoCategoryEntity.getBasic().getPayChannel());
        }
        request.put("dataId", merInfoCategoryEntity.getBasic().getMerinfo().getMerchantId());

        // The merchant info becomes a map through a JSON round trip, so that merMcc and mccType
        // can be removed before it is sent.
        Map merInfo = JsonUtils2.parseObjectMap(JsonUtils2.toJson(merInfoCategoryEntity.getBasic().getMerinfo()));
        merInfo.remove("merMcc");
        merInfo.remove("mccType");
        request.put("merInfo", merInfo);

        getV().showDialog();

        Api.getApiServiceV2().postV2("merchant/applyments", HttpNetParams.commonAndTokenParamsV2(request))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram response) {
                        getV().disDialog();
                        try {
                            // The reply data is taken as the new merchant id through toString.
                            // Null data throws and is only printed, so nothing is saved and
                            // saveInfoSuc is not called.
                            String merchantId = response.getData().toString();
                            SPUtils.getInstance().put("merchantId", merchantId);

                            // The contact details come from the submitted entity, not from the
                            // reply.
                            SPUtils.getInstance().put("mobile", merInfoCategoryEntity.getBasic().getMerinfo().getLinkPhone());
                            SPUtils.getInstance().put("mer_login_name", merInfoCategoryEntity.getBasic().getMerinfo().getLoginName());
                            getV().saveInfoSuc(merchantId);
                        }catch (Exception e) {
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

    /**
     * Like the other project helpers, returns the unsubscribed request. loadProjectInfo parses its
     * reply as an AllowdBean.
     */
    public io.reactivex.Flowable<ResponseDatagramV2> getApplymentsRule(String projectNo) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        HashMap<String, Object> param = new HashMap<>();
        param.put("agentId", agentId);
        param.put("projectNo", projectNo);
        return Api.getApiServiceV2().postV2("agent/getApplymentsRule", HttpNetParams.commonAndTokenParamsV2(param))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle());
    }

}
