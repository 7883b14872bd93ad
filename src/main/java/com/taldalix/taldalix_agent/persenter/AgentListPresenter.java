/*
 * Builds and sends the list requests behind a tabbed pager screen, choosing the endpoint and
 * filter from a tag string and sending each result to the attached BasePagerFragment.
 * selectTagWithKeyword maps each tag to a loader: agent tree, device totals, paged device list,
 * paged merchant list, reward list or course list. Each loader posts its parameters with the
 * common and token params, then composes the API transformer, the scheduler and the view's
 * lifecycle binding. Each reply is decrypted with HttpNetParams.commonKey and parsed into beans
 * for one view callback. The pageNo and pageSize fields are shared by the device, merchant and
 * course loaders, and each of them advances pageNo after a successful page.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.base.BasePagerFragment;
import com.taldalix.taldalix_agent.model.AwardDeviceBean;
import com.taldalix.taldalix_agent.model.CoureseBean;
import com.taldalix.taldalix_agent.model.IssueBean;
import com.taldalix.taldalix_agent.model.MerchantFatherBean;
import com.taldalix.taldalix_agent.model.SearchAgentBean;
import com.taldalix.taldalix_agent.model.SelDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AgentListPresenter extends XPresent {

    /**
     * Next page to request, starting at 1. It is one counter shared by loadDeviceList,
     * loadMerchantList and loadCourseList, so a successful page in any of them moves it for all
     * three. This class never sets it back, so callers that start over must reset it.
     */
    public int pageNo = 1;
    /**
     * Rows per page sent with every paged request. The value is read each time a request is built,
     * so a change affects only later requests.
     */
    public int pageSize = 20;

    /**
     * Requests the agent tree for the agent id saved under "agent_id_key", with "type" set to the
     * given real-name state. From the tag switch it is "1" for realname_tag and "0" for
     * not_realname_tag. The parsed list goes to showList.
     */
    public void loadAgentTree(String realNameState) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("type", realNameState);

        ((BasePagerFragment) getV()).showDialog();
        // The progress dialog is opened before posting, and both onFail and handleResponse close
        // it, so it is dismissed on either outcome.
        Api.getApiService().post("agent/agentTree", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BasePagerFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    // Every emitted item is cast straight to ResponseDatagram, so the transformer
                    // chain must emit that type.
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    // Closes the dialog and then hands the NetError to the view. No list callback
                    // runs, so the list keeps its earlier contents.
                    @Override
                    protected void onFail(NetError error) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        ((BasePagerFragment) AgentListPresenter.this.getV()).showError(error);
                    }

                    // Closes the dialog first, so it is dismissed even when decrypting or parsing
                    // throws.
                    public void handleResponse(ResponseDatagram datagram) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        try {
                            // Decrypts the datagram with the shared common key and reserializes
                            // its data to a JSON string. That string is then parsed as a bare
                            // array of SearchAgentBean.
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            List<SearchAgentBean> mSearchBeanList = JsonUtils2.parseList(data, SearchAgentBean.class);
                            ((BasePagerFragment) AgentListPresenter.this.getV()).showList(mSearchBeanList);
                        } catch (Exception e) {
                            // Any decrypt or parse failure only shows the exception message as a
                            // short toast. showList is not called in that case.
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Selects a tab with no search keyword. The empty keyword means the device-list loaders send
     * no deviceNo filter.
     */
    public void selectTag(String tag) {
        selectTagWithKeyword(tag, "");
    }

    /**
     * Loads reward rows, filtered by rewardType. An empty rewardType is passed for the "all" tab.
     */
    private void loadRewardList(String rewardType) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("rewardType", rewardType);

        ((BasePagerFragment) getV()).showDialog();
        Api.getApiService().post("reward/queryRewardListData", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BasePagerFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        ((BasePagerFragment) AgentListPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            // The reward payload is an object, and only its "rows" array is parsed
                            // into AwardDeviceBean. A payload without "rows" makes the parse
                            // throw, which ends in the toast.
                            String rlist = JsonUtils2.getJsonValue(data, "rows");
                            LogUtils.e(rlist);
                            List<AwardDeviceBean> mSearchBeanList = JsonUtils2.parseList(rlist, AwardDeviceBean.class);
                            ((BasePagerFragment) AgentListPresenter.this.getV()).showNewList(mSearchBeanList);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });
    }

    /**
     * Maps a tab tag to one loader and its filter value. For example, "activate_type" with keyword
     * "A1" calls loadDeviceList(4, "A1"), while "activate_tag" calls loadDeviceTotal(5). The
     * keyword is used only by the two device-list tags. An unknown tag matches no case and does
     * nothing. A null tag throws NullPointerException, because Java switches on strings call
     * hashCode.
     */
    public void selectTagWithKeyword(String tag, String keyword) {
        switch (tag) {
            case "realname_tag":
                loadAgentTree("1");
                break;
            case "not_realname_tag":
                loadAgentTree("0");
                break;
            case "all_tag":
                loadDeviceTotal(0);
                break;
            case "issue_tag":
                loadDeviceTotal(1);
                break;
            case "not_issued_tag":
                loadDeviceTotal(2);
                break;
            case "no_activate_type":
                loadDeviceList(3, keyword);
                break;
            case "activate_type":
                loadDeviceList(4, keyword);
                break;
            case "not_active_tag":
                loadDeviceTotal(4);
                break;
            case "activate_tag":
                loadDeviceTotal(5);
                break;
            case "no_deduction_tag":
                loadDeviceTotal(6);
                break;
            case "have_deduction_tag":
                loadDeviceTotal(7);
                break;
            // Merchant tags map to reportStatus values: all_type to "0", audit_type to "1",
            // pass_type to "2" and reject_type to "3". The merchant name filter is always empty
            // from here.
            case "all_type":
                loadMerchantList("0", "");
                break;
            case "audit_type":
                loadMerchantList("1", "");
                break;
            case "reject_type":
                loadMerchantList("3", "");
                break;
            case "pass_type":
                loadMerchantList("2", "");
                break;

            // Reward tags map to rewardType values: "" for all, "1" for activate and "2" for
            // AWARD_O_ACTIVATE_TYPE.
            case "AWARD_ALL_TYPE":
                loadRewardList("");
                break;
            case "AWARD_ACTIVATE_TYPE":
                loadRewardList("1");
                break;
            case "AWARD_O_ACTIVATE_TYPE":
                loadRewardList("2");
                break;
            // Course tags map to courseType values: type_sc sends 2 and type_zy sends 1.
            case "type_sc":
                loadCourseList(2);
                break;
            case "type_zy":
                loadCourseList(1);
                break;

        }
    }

    /**
     * Requests device totals for the stored agent id, filtered by the numeric type chosen in the
     * tag switch. Unlike the other loaders it opens no dialog before posting, though both
     * callbacks still call disDialog. Results go to showSearchResult. This request is not paged
     * and does not touch pageNo.
     */
    public void loadDeviceTotal(int type) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("type", type);

        Api.getApiService().post("device/totalList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BasePagerFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        ((BasePagerFragment) AgentListPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        try {
                            ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                            // Uses toString() of the decrypted data as the JSON to parse, where
                            // the other handlers reserialize through JsonUtils2.toJsonString. The
                            // text must be a bare array of IssueBean.
                            String data = datagram.decryptHexDes(HttpNetParams.commonKey()).getData().toString();
                            List<IssueBean> mSearchBeanList = JsonUtils2.parseList(data, IssueBean.class);
                            ((BasePagerFragment) AgentListPresenter.this.getV()).showSearchResult(mSearchBeanList);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests one page of devices for the stored agent id and status tag, using the current
     * pageNo and pageSize. The keyword is sent as deviceNo only when it is neither null nor empty.
     */
    private void loadDeviceList(int tag, String searchKeyword) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("type", tag);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("deviceNo", searchKeyword);
        }

        ((BasePagerFragment) getV()).showDialog();
        Api.getApiService().post("device/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BasePagerFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        ((BasePagerFragment) AgentListPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LogUtils.json(data);
                            // Rows come from "rowList". The total count comes from "totalList",
                            // which must hold integer text. For example, "37" is passed to
                            // onListLoadedWithCount as 37.
                            String rowListJson = JsonUtils2.getJsonValue(data, "rowList");
                            String totalCountJson = JsonUtils2.getJsonValue(data, "totalList");
                            List<SelDeviceBean> mSearchBeanList = JsonUtils2.parseList(rowListJson, SelDeviceBean.class);
                            ((BasePagerFragment) AgentListPresenter.this.getV()).onListLoadedWithCount(mSearchBeanList, Integer.valueOf(totalCountJson));
                            // next request loads the following page
                            pageNo += 1;
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                });

    }

    /**
     * Requests one page of merchants with the given reportStatus for the stored agent id.
     * merchantName is added only for a non-empty keyword, and every call in this class passes "".
     */
    private void loadMerchantList(String type, String searchKeyword) {
        String agentId = SPUtils.getInstance().getString("agent_id_key");
        Map<String, Object> params = new HashMap<>();
        params.put("agentId", agentId);
        params.put("reportStatus", type);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (!TextUtils.isEmpty(searchKeyword)) {
            params.put("merchantName", searchKeyword);
        }

        ((BasePagerFragment) getV()).showDialog();
        Api.getApiService().post("merchant/list", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BasePagerFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        ((BasePagerFragment) AgentListPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            LogUtils.json(data);
                            // The whole payload is parsed as a single MerchantFatherBean rather
                            // than a list. The view receives it through onMerchantLoaded.
                            MerchantFatherBean mSearchBean = JsonUtils2.parseObject(data, MerchantFatherBean.class);
                            ((BasePagerFragment) AgentListPresenter.this.getV()).onMerchantLoaded(mSearchBean);
                            // Advances the shared page counter only after the view has taken the
                            // page. A failed or unparsable reply leaves the same page to be
                            // requested again.
                            pageNo += 1;
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests one page of courses of the given type. Unlike the other loaders it sends no
     * agentId, only courseType and the paging values.
     */
    public void loadCourseList(int tag) {
        Map<String, Object> params = new HashMap<>();
        params.put("courseType", tag);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        ((BasePagerFragment) getV()).showDialog();
        Api.getApiService().post("course/queryCourseList", HttpNetParams.commonAndTokenParams(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((BasePagerFragment) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        ((BasePagerFragment) AgentListPresenter.this.getV()).showError(error);
                    }

                    public void handleResponse(ResponseDatagram datagram) {
                        ((BasePagerFragment) AgentListPresenter.this.getV()).disDialog();
                        try {
                            String data = JsonUtils2.toJsonString(datagram.decryptHexDes(HttpNetParams.commonKey()).getData());
                            CoureseBean cData = JsonUtils2.parseObject(data, CoureseBean.class);
                            // The view is updated, and pageNo advanced, only when the bean and its
                            // list are both non-null. An empty reply closes the dialog and changes
                            // nothing else.
                            if (cData != null && cData.getList() != null) {
                                ((BasePagerFragment) AgentListPresenter.this.getV()).onListLoaded(cData.getList(), cData.getTotalNo());
                                pageNo += 1;
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }
                });
    }

}
