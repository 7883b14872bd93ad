/*
 * The presenter for the list of merchants waiting to join the network, driving the
 * ActPrepareMerchant view through getV(). Each of its three actions builds a parameter map, adds
 * the common and token parameters, and posts to a merchant endpoint through the same chain: API
 * transformer, scheduler, then lifecycle binding. Every action shows the view's dialog before the
 * request and dismisses it on both success and failure. A failure is always handed to showError.
 * On success, the list action shows a parsed page, the click action opens the entry screen, and
 * the discard action clears the selection.
 */
package presenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.mer.ActPrepareMerchant;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

/**
 * 待入网商户：分页列表、点击后校验可否编辑再进入进件、批量弃用
 */
public class PrepareMerchantPresenter extends XPresent<ActPrepareMerchant> {

    //待入网商户的列表类型
    private static final String MER_LIST_TYPE_PREPARE = "5";

    /**
     * keyword 为空时不按名称过滤
     */
    public void loadPreparedMerchants(int pageIndex, String keyword) {
        // The page size is fixed at 10, so pageIndex alone decides which slice of the list the
        // server returns.
        HashMap<String, Object> params = new HashMap<>();
        params.put("merListType", MER_LIST_TYPE_PREPARE);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        // TextUtils.isEmpty covers both null and "". In either case merName is left out of the
        // request, and the server gets no name filter.
        if (!TextUtils.isEmpty(keyword)) {
            params.put("merName", keyword);
        }
        // The dialog opens before the request and is closed in both onNext and onFail. Any new
        // path out of the subscriber must also call disDialog.
        getV().showDialog();
        // The lifecycle binding is composed last, so it sits downstream of the transformer and the
        // scheduler. The callbacks below run on the scheduler's thread and touch the view
        // directly.
        Api.getApiServiceV2().postV2("merchant/getPageData", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        try {
                            // The response data is serialised back to JSON and then parsed as a
                            // MerEntity page. This turns the untyped data into ListPageBeanV2
                            // without a typed response class.
                            String json = JsonUtils2.toJsonNonNull(response.getData());
                            ListPageBeanV2<MerEntity> page = JsonUtils2.parseListPageV2(json, MerEntity.class);
                            getV().showPageData(page);
                            // nextPage runs only after showPageData succeeds. If parsing throws,
                            // the view is not told to advance, and the exception's message goes to
                            // a toast instead.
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

    /**
     * 校验商户可否编辑，可以时进入进件
     */
    public void handleMerchantClick(final MerEntity entity) {
        HashMap<String, Object> params = new HashMap<>();
        // Only the merchant id is sent. The entity itself is kept in the final parameter and
        // handed unchanged to the view on success.
        params.put("merchantId", entity.getMerchantId());
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/getEditFlagByMerchant", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        // Any successful response opens the entry screen for this entity. The
                        // response data itself is not read.
                        getV().openAuthActivity(entity);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }

    /**
     * 弃用商户，ids 以逗号连接提交
     */
    public void discardMerchants(List<String> ids) {
        HashMap<String, Object> params = new HashMap<>();
        // The agent id comes from the preference key agent_id_key. If that key was never stored,
        // SPUtils returns its default empty string.
        params.put("agentId", SPUtils.getInstance().getString("agent_id_key"));
        // The ids are joined with commas, so ["a","b"] becomes "a,b" and an empty list sends an
        // empty string.
        params.put("merchantIds", TextUtils.join(",", ids));
        getV().showDialog();
        Api.getApiServiceV2().postV2("merchant/giveUpMerchant", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.<ResponseDatagramV2>getApiTransformer())
                .compose(XApi.<ResponseDatagramV2>getScheduler())
                .compose(getV().<ResponseDatagramV2>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 response) {
                        getV().disDialog();
                        // The selection is reset only after the server accepts the discard. On
                        // failure the same ids stay selected, ready for a retry.
                        getV().resetSelection();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().disDialog();
                        getV().showError(error);
                    }
                });
    }
}
