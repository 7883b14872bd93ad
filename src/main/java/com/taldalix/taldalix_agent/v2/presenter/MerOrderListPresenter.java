/*
 * Loads a merchant's devices for the filter panel and pages of that merchant's orders, where each
 * row groups orders under one date. Order pages are merged into a list kept across calls. A row
 * whose date already exists adds its orders to that entry, a new date is appended, and the whole
 * list is sorted newest date first before the view gets a copy. Because that list only grows,
 * clear() must run before starting again from the first page with new filters. The device and
 * order requests do not depend on each other.
 */
package com.taldalix.taldalix_agent.v2.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.taldalix.taldalix_agent.model.AllDeviceBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagramV2;
import com.taldalix.taldalix_agent.modelv2.ListPageBeanV2;
import com.taldalix.taldalix_agent.modelv2.MerOrderListEntity;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.DateUtils;
import com.taldalix.taldalix_agent.utils.JsonUtils2;
import com.taldalix.taldalix_agent.v2.activity.overview.ActMerOrderList;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 商户交易筛选的时候，日期是分割的，数据merge了下
 */
public class MerOrderListPresenter extends XPresent<ActMerOrderList> {

    /**
     * Date groups gathered from every page loaded so far. It is the only state shared between
     * loadOrderPage replies and clear().
     */
    private ArrayList<MerOrderListEntity> orderList = new ArrayList<>();

    public MerOrderListPresenter() {
    }

    /**
     * Merges one page into orderList and returns a new list holding the same entries in sorted
     * order. The view's list is therefore separate from orderList, though the entries are shared.
     * A null page returns null and leaves orderList untouched.
     */
    private List mergeAndSortOrders(ListPageBeanV2 listPageBeanV2) {
        if (listPageBeanV2 == null) {
            return null;
        }

        // Maps each date already present to its position. The map is built before the loop and not
        // updated inside it, so two rows of one page with a date not yet present are both appended
        // as separate entries.
        HashMap<String, Integer> map = new HashMap<>();
        for (MerOrderListEntity merOrderListEntity : orderList) {
            map.put(merOrderListEntity.getDate(), orderList.indexOf(merOrderListEntity));
        }
        for (MerOrderListEntity merOrderListEntity : (List<MerOrderListEntity>) listPageBeanV2.getRows()) {
            if (map.containsKey(merOrderListEntity.getDate())) {
                Integer index = map.get(merOrderListEntity.getDate());
                // Example: orderList holds a group for day D, and a page brings another row for D
                // and one for day E. D's orders are appended to the existing group and E becomes a
                // new entry, which gives two groups.
                orderList.get(index).getDataList().addAll(merOrderListEntity.getDataList());
            } else {
                orderList.add(merOrderListEntity);
            }
        }
        //排序
        Collections.sort(orderList, new Comparator<MerOrderListEntity>() {
            @Override
            public int compare(MerOrderListEntity o1, MerOrderListEntity o2) {
                try {
                    // Dates are parsed as yyyyMMdd. Returning -1 when o1 is later puts newer dates
                    // first. A date that fails to parse compares as 0 after the stack trace is
                    // printed.
                    long t1 = DateUtils.parse2(o1.getDate(), "yyyyMMdd").getTime();
                    long t2 = DateUtils.parse2(o2.getDate(), "yyyyMMdd").getTime();
                    return t1 - t2 > 0 ? -1 : 1;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        });
        List merOrderListEntities = new ArrayList();
        merOrderListEntities.addAll(orderList);

        return merOrderListEntities;
    }

    /**
     * Empties the merged list. Call it before reloading from the first page, or the old groups
     * stay and the new rows merge into them.
     */
    public void clear() {
        orderList.clear();
    }

    /**
     * Fetches the merchant's devices for the filter panel. A parse error and a network failure
     * both end in showFilterWithoutData, so the filter still appears in its empty form.
     */
    public void loadAllDevices(String merId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merId", merId);
        Api.getApiServiceV2().postV2("order/getAllDeviceByMer", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());
                            List<AllDeviceBean> list = JsonUtils2.parseJsonArrayStrict(json, AllDeviceBean.class);
                            getV().showFilterWithData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            getV().showFilterWithoutData();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                        getV().showFilterWithoutData();
                    }
                });
    }

    /**
     * Builds the order query. agentId, projectNo, payWayId, deviceNumber and settlementType are
     * sent only when non-empty. The begin and end times, the page index and the merchant id are
     * sent on every call.
     */
    public void loadOrderPage(String projectNo, String merId, String agentId, String payWayId, String deviceNumber
            , String beginTime, String endTime, String settlementType, int pageIndex, int pageSize) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(agentId))
            params.put("agentId", agentId);
        if (!TextUtils.isEmpty(projectNo)) {
            params.put("projectNo", projectNo);
        }
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);
        params.put("merchantId", merId);
        if (!TextUtils.isEmpty(payWayId)) {
            params.put("paywayId", payWayId);
        }
        if (!TextUtils.isEmpty(deviceNumber)) {
            params.put("deviceNo", deviceNumber);
        }
        if (!TextUtils.isEmpty(settlementType)) {
            params.put("settleType", settlementType);
        }
        // Only orderStatus 1 is requested, and no argument changes it.
        params.put("orderStatus", "1");


        getV().showDialog();
        Api.getApiServiceV2().postV2("order/getOrderPageDataByMer", HttpNetParams.commonAndTokenParamsV2(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagramV2>() {
                    @Override
                    public void onNext(ResponseDatagramV2 baseModel) {
                        // The dialog is closed before parsing so it closes even if parsing throws.
                        // A parse error is only logged, and nextPage is not called then.
                        getV().disDialog();
                        try {
                            String json = JsonUtils2.toJsonNonNull(baseModel.getData());
                            ListPageBeanV2 listPageBeanV2 = JsonUtils2.parseListPageV2(json, MerOrderListEntity.class);

                            // setPageData receives the merged list of every page so far, not just
                            // this page, together with this page's total.
                            getV().setPageData(mergeAndSortOrders(listPageBeanV2), listPageBeanV2.getTotal());
                            getV().nextPage();
                        } catch (Exception e) {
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
