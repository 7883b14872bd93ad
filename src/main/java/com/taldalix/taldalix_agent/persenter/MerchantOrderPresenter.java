/*
 * Loads one merchant's devices and paged orders for AllStoreActivity, and turns the order pages
 * into a flat list of group headers and rows. Each orders response is merged into dataMapA, which
 * persists across pages: groups with the same key grow, and the map is re-sorted by key in
 * descending string order. The whole accumulated list is rebuilt and handed to the view on every
 * page. clear() empties that state and has to be called before starting again from the first page.
 */
package com.taldalix.taldalix_agent.persenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.taldalix.taldalix_agent.activity.income.AllStoreActivity;
import com.taldalix.taldalix_agent.model.AllDeviceBean;
import com.taldalix.taldalix_agent.model.AllStoreBean;
import com.taldalix.taldalix_agent.model.AllStoreEntity;
import com.taldalix.taldalix_agent.model.HeaderBean;
import com.taldalix.taldalix_agent.model.datagram.ResponseDatagram;
import com.taldalix.taldalix_agent.net.Api;
import com.taldalix.taldalix_agent.net.HttpNetParams;
import com.taldalix.taldalix_agent.utils.JsonUtils2;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MerchantOrderPresenter extends XPresent {

    /**
     * Overwritten for each group in buildStoreEntries; only its JSON form is placed into the list.
     */
    private HeaderBean header;
    /**
     * Holds the groups from every orders page loaded since the last clear(). After the first merge
     * it is replaced by a descending TreeMap.
     */
    private Map<String, List<AllStoreBean.DataBean>> dataMapA = new LinkedHashMap<>();

    /**
     * 获取某个商户的所有设备列表
     */
    public void loadDevicesByMerchant(String merchantID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("merId", merchantID);
        ((AllStoreActivity) getV()).showDialog();
        // The empty popup is shown after both a parse exception and a network failure, so the view
        // gets a popup whichever way the request ends.
        Api.getApiService().post("order/getAllDeviceByMer", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AllStoreActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                            List<AllDeviceBean> listAllItemBean = JsonUtils2.parseJsonArrayStrict(parseJson, AllDeviceBean.class);
                            ((AllStoreActivity) MerchantOrderPresenter.this.getV()).showPopupWithList(listAllItemBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                            ((AllStoreActivity) MerchantOrderPresenter.this.getV()).showEmptyPopup();
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).disDialog();
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).showError(error);
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).showEmptyPopup();
                    }
                });
    }

    // 获取商户订单信息
    public void loadOrders(String merchantId, String agentId, String orgId, String outTradeNo, String beginDate, String endDate, String tradeNo, int page, int pageSize) {
        HashMap<String, Object> map = new HashMap<>();
        // Optional filters are added only when non-empty: agentId, orgId as paywayId, outTradeNo
        // as deviceNo and tradeNo as settleType. merId and the date range are always sent, and
        // page and pageSize go out as strings.
        if (!TextUtils.isEmpty(agentId))
            map.put("agentId", agentId);
        map.put("beginDate", beginDate);
        map.put("endDate", endDate);
        map.put("page", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("merId", merchantId);
        if (!TextUtils.isEmpty(orgId))
            map.put("paywayId", orgId);

        if (!TextUtils.isEmpty(outTradeNo))
            map.put("deviceNo", outTradeNo);
        if (!TextUtils.isEmpty(tradeNo))
            map.put("settleType", tradeNo);
        ((AllStoreActivity) getV()).showDialog();
        Api.getApiService().post("order/getAllOrderByMer", HttpNetParams.commonAndTokenParams(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(((AllStoreActivity) getV()).bindToLifecycle())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((ResponseDatagram) o);
                    }

                    public void handleResponse(ResponseDatagram retDatagram) {
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).disDialog();
                        try {
                            ResponseDatagram data = retDatagram.decryptHexDes(HttpNetParams.commonKey());
                            String parseJson = JsonUtils2.toJsonNonNull(data.getData());
                            AllStoreBean allStoreBean = JsonUtils2.fromJson2(parseJson, AllStoreBean.class);
                            // buildStoreEntries returns every group loaded so far, not only this
                            // page. The count adds one per accumulated group to totalCount,
                            // matching the one header entity built per group: a totalCount of 30
                            // over 3 groups gives 33. nextPage runs only when parsing succeeded.
                            ArrayList<AllStoreEntity> entityList = buildStoreEntries(allStoreBean);
                            ((AllStoreActivity) MerchantOrderPresenter.this.getV()).showStores(entityList, allStoreBean.getTotalCount() + dataMapA.keySet().size());
                            ((AllStoreActivity) MerchantOrderPresenter.this.getV()).nextPage();
                        } catch (Exception e) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).disDialog();
                        ((AllStoreActivity) MerchantOrderPresenter.this.getV()).showError(error);
                    }
                });
    }

    // 将订单信息按分组构建标题和条目
    private ArrayList<AllStoreEntity> buildStoreEntries(AllStoreBean data) {
        // Merging before sorting lets rows from a new page join their existing groups. The sorted
        // result replaces dataMapA, so later merges write into the TreeMap.
        mergeGroups(dataMapA,data.getDataList());
        dataMapA = toDescendingMap(dataMapA);
        Set<Map.Entry<String, List<AllStoreBean.DataBean>>> entries = dataMapA.entrySet();
        ArrayList<AllStoreEntity> list = new ArrayList<>();
        for (Map.Entry<String, List<AllStoreBean.DataBean>> entry : entries) {
            // A group's totals come from its first row's allCount and allAmount, turned into
            // strings by concatenation, so an amount of 12.5 shows as "12.5". A group with no rows
            // gets "0" and "0.00".
            if (entry.getValue().size() > 0) {
                int allCount = entry.getValue().get(0).getAllCount();
                double allAmount = entry.getValue().get(0).getAllAmount();
                header = new HeaderBean(entry.getKey(), allCount + "", allAmount + "");
            } else {
                header = new HeaderBean(entry.getKey(), "0", "0.00");
            }
            String su = JsonUtils2.toJson(header);
            // The header goes in as its JSON string with the true flag, followed by one entity per
            // DataBean, giving the order header, rows, next header.
            AllStoreEntity headerEntity = new AllStoreEntity(true, su);
            list.add(headerEntity);
            for (AllStoreBean.DataBean person : entry.getValue()) {
                AllStoreEntity entity = new AllStoreEntity(person);
                list.add(entity);
            }
        }

        return list;
    }

    /**
     * If this is not called before reloading from the first page, buildStoreEntries keeps merging
     * into the old groups.
     */
    public void clear() {
        dataMapA.clear();
    }

    /**
     * A null page map leaves target untouched. Lists taken from newData are stored by reference,
     * and later pages append into them with addAll. For example, target {A:[r1]} merged with
     * {A:[r2], B:[r3]} gives {A:[r1,r2], B:[r3]}.
     */
    private void mergeGroups(Map<String, List<AllStoreBean.DataBean>> target, Map<String, List<AllStoreBean.DataBean>> newData) {
        if (newData==null){
            return;
        }
        for (String key : newData.keySet()) {
            if (target.containsKey(key)) {
                List<AllStoreBean.DataBean> existingGroup = target.get(key);
                existingGroup.addAll(newData.get(key));
                target.put(key, existingGroup);
            } else {
                target.put(key, newData.get(key));
            }
        }
    }

    // 倒序排列，Map 根据key
    private Map<String, List<AllStoreBean.DataBean>> toDescendingMap(Map<String, List<AllStoreBean.DataBean>> originalMap) {
        // Sorting uses String.compareTo reversed, so "B", "A", "C" come out as "C", "B", "A". The
        // comparison is character by character, so "9" sorts ahead of "10".
        Map<String, List<AllStoreBean.DataBean>> descendingMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return reverseCompare(o1, o2);
            }

            private int reverseCompare(String o1, String o2) {
                return o2.compareTo(o1);
            }
        });
        descendingMap.putAll(originalMap);
        return descendingMap;
    }
}
