// Stand-in for the app's backend: merchant management, the merchant lists, the detail, the rate / settlement account /
// limit / D0 change applications and their logs, the maintenance visits.
//
// Collection "merchants", one record a merchant. The list rows (MerEntity) and the detail (MerDetailEntity) are the
// record itself, so a record carries both shapes at the top level:
//   list fields   merchantId, agentId (the owning agent), agentName, merchantName, enterPriseName, merchantCategory,
//                 contacts, contactsTel, loginName, address, merchantType (int 1 individual, 2 company, 3 small),
//                 merchantStatus ("99" to submit, "1" in review, "2" passed, "3" to amend, "5" cancelled),
//                 settleType ("T1", "D1", "D0"), yinlianMerchantNo, deviceCounts, signStatus, storeType (int),
//                 pmerchantId (the chain head of a store), projectNo, projectName, reportTime / createTime (epoch ms),
//                 maintainStatus, maintainTime, maintainUser, maintainEndTime, merchantMaintainCount
//   detail fields basic {merinfo {merchantId, merName, linkMan, linkPhone, loginName, merchantType, settleType, ...},
//                 licInfo {...}, accInfo {accType, accName, accNo, bankName, branchBankName, ...}, payChannel,
//                 payChannelList}, funcInfoList [{funcId "02" WeChat, "01" Alipay, "23_D" debit, "23_C" credit,
//                 rates [{payName, rate, max, cardType, settleType, unionPaySmallRate}]}], valueRate {calcType,
//                 calcVal, settleType} or absent, imageList, deviceList, businessInfos
//   own fields    limits {debitSingleLimit, debitSingleDayLimit, creditSingleLimit, ... unionpaySingleDayLimit}
// A merchant added elsewhere (the onboarding submit) fills the list fields and basic.merinfo both (merchantName =
// basic.merinfo.merName, merchantType as int and as text).
// Collection "merchantApplies": the change applications {id, merListType ("10" rate, "11" settlement account,
// "12" limit, "D0"), merchantId, agentId, status (0 pending, 1 passed, 2 refused), remark, createTime, the request
// and a copy of the values it replaces}. approve(store, id) is the backend's review passing one: it writes the
// change into the merchant. Collection "maintains": the maintenance visits of a merchant.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths of merchant management: lists, detail, rate / account / limit / D0 changes and logs, maintenance.
 */
public final class MerchantPaths {

    static final String MERCHANTS = "merchants";
    static final String APPLIES = "merchantApplies";
    static final String MAINTAINS = "maintains";

    /** The status filter of the list (MerStatusLogoutPopup's codes) to merchantStatus. */
    private static final Map<String, String> STATUS_FILTER = new HashMap<>();
    /** funcId to the V1 paywayId the rate screens sort by. */
    private static final Map<String, String> PAYWAY_IDS = new HashMap<>();
    private static final String[] LIMIT_CHANNELS = {"debit", "credit", "wechat", "alipay", "unionpay"};

    static {
        STATUS_FILTER.put("1", "99");
        STATUS_FILTER.put("2", "3");
        STATUS_FILTER.put("3", "1");
        STATUS_FILTER.put("4", "2");
        STATUS_FILTER.put("5", "5");
        PAYWAY_IDS.put("02", "1");
        PAYWAY_IDS.put("01", "2");
        PAYWAY_IDS.put("23_D", "3");
        PAYWAY_IDS.put("23_C", "4");
    }

    private MerchantPaths() {
    }

    static void register(StubServer server) {
        server.add(StubServer.V2, "merchant/getPageData", MerchantPaths::pageData);
        server.add(StubServer.V2, "merchant/getMerInfo", MerchantPaths::merInfo);
        server.add(StubServer.V2, "merchant/getEditFlagByMerchant", MerchantPaths::editFlag);
        server.add(StubServer.V1, "merchant/checkMaintain", MerchantPaths::checkMaintainV1);
        server.add(StubServer.V2, "merchant/getInfo", MerchantPaths::rateInfo);
        server.add(StubServer.V2, "merchant/applySubmit", MerchantPaths::applyRateChange);
        server.add(StubServer.V2, "merchant/saveMerchantSettleInfoApplyRecord", MerchantPaths::applySettleChange);
        server.add(StubServer.V2, "merchant/applyMerRaiseLimit", MerchantPaths::applyLimitChange);
        server.add(StubServer.V2, "merchant/openD0", MerchantPaths::applyD0);
        server.add(StubServer.V2, "merchant/getMerchantRate", MerchantPaths::d0Rates);
        server.add(StubServer.V2, "merchant/getApplyRecodeDetailInfo", MerchantPaths::applyDetail);
        server.add(StubServer.V2, "merchant/getMerchantAppleRecordList", MerchantPaths::applyList);
        server.add(StubServer.V2, "merchant/getOpenD0History", MerchantPaths::d0History);
        server.add(StubServer.V2, "merchant/saveMerchantMaintain", MerchantPaths::saveMaintain);
        server.add(StubServer.V1, "merchant/saveMerchantMaintain", MerchantPaths::saveMaintainV1);
        server.add(StubServer.V1, "merchant/queryMerchantMaintainRecordList", MerchantPaths::maintainsV1);
    }

    /**
     * The backend's review passes the application: its status becomes 1 and the change is written into the merchant.
     */
    public static void approve(Store store, int id) {
        synchronized (store) {
            JsonObject apply = store.find(APPLIES, "id", String.valueOf(id));
            JsonObject merchant = store.find(MERCHANTS, "merchantId", Store.text(apply, "merchantId"));
            String type = Store.text(apply, "merListType");
            if ("10".equals(type)) {
                merchant.add("funcInfoList", apply.get("funcInfos").deepCopy());
                if (apply.has("valueRate")) {
                    merchant.add("valueRate", apply.get("valueRate").deepCopy());
                }
            } else if ("11".equals(type)) {
                JsonObject settle = apply.getAsJsonObject("settleInfo");
                JsonObject acc = merchant.getAsJsonObject("basic").getAsJsonObject("accInfo");
                copy(settle, "acctType", acc, "accType");
                copy(settle, "acctName", acc, "accName");
                copy(settle, "acctNo", acc, "accNo");
                copy(settle, "bankName", acc, "bankName");
                copy(settle, "bankSubName", acc, "branchBankName");
                copy(settle, "bankSubCode", acc, "branchBankNo");
                copy(settle, "bankProvinceName", acc, "bankProvince");
                copy(settle, "bankProvinceId", acc, "bankProvinceCode");
                copy(settle, "bankCityName", acc, "bankCity");
                copy(settle, "bankCityId", acc, "bankCityCode");
                copy(settle, "bankDistrictName", acc, "bankDistrict");
                copy(settle, "bankDistrictId", acc, "bankDistrictCode");
                copy(settle, "idCard", acc, "accLegalCode");
                copy(settle, "accMobile", acc, "accMobile");
            } else if ("12".equals(type)) {
                merchant.add("limits", apply.get("merLimit").deepCopy());
            } else if ("D0".equals(type)) {
                merchant.addProperty("settleType", "D0");
                merchant.getAsJsonObject("basic").getAsJsonObject("merinfo").addProperty("settleType", "D0");
                merchant.add("valueRate", apply.get("valueRate").deepCopy());
            }
            apply.addProperty("status", 1);
        }
    }

    /**
     * pageIndex (or pageNo), pageSize, merListType, merName, merStatus, merchantType, parentMerchantId -> a page of
     * the calling agent's merchants (MerEntity rows). merListType: "0" all; "5" drafts (to submit); "1" to amend;
     * "6" / "8" chain heads (passed, no pmerchantId); "7" the stores of parentMerchantId; "3" passed and not yet D0;
     * "9", "10", "11", "12" passed.
     */
    static Reply pageData(Call call) {
        String type = call.param("merListType");
        String name = call.param("merName");
        String status = STATUS_FILTER.get(call.param("merStatus"));
        String merchantType = call.param("merchantType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject merchant : agentMerchants(call)) {
            String merchantStatus = Store.text(merchant, "merchantStatus");
            boolean passed = "2".equals(merchantStatus);
            boolean head = isEmpty(Store.text(merchant, "pmerchantId"));
            boolean fits;
            if ("5".equals(type)) {
                fits = "99".equals(merchantStatus);
            } else if ("1".equals(type)) {
                fits = "3".equals(merchantStatus);
            } else if ("6".equals(type) || "8".equals(type)) {
                fits = passed && head;
            } else if ("7".equals(type)) {
                fits = !head && Store.text(merchant, "pmerchantId").equals(call.param("parentMerchantId"));
            } else if ("3".equals(type)) {
                fits = passed && !"D0".equals(Store.text(merchant, "settleType"));
            } else if ("9".equals(type) || "10".equals(type) || "11".equals(type) || "12".equals(type)) {
                fits = passed;
            } else {
                fits = true;
            }
            if (fits && status != null) {
                fits = status.equals(merchantStatus);
            }
            if (fits && !isEmpty(merchantType) && !"0".equals(merchantType)) {
                fits = merchantType.equals(Store.text(merchant, "merchantType"));
            }
            if (fits && !isEmpty(name)) {
                fits = contains(merchant, "merchantName", name) || name.equals(Store.text(merchant, "yinlianMerchantNo"))
                        || name.equals(Store.text(merchant, "contactsTel"));
            }
            if (fits) {
                rows.add(row(call.store, merchant));
            }
        }
        return page(call, rows);
    }

    /**
     * merchantId -> the merchant's record (MerDetailEntity).
     */
    static Reply merInfo(Call call) {
        JsonObject merchant = merchant(call);
        return merchant == null ? Reply.fail("商户不存在") : Reply.ok(row(call.store, merchant));
    }

    /**
     * merchantId -> true when the merchant is the agent's and may be edited (to submit or to amend).
     */
    static Reply editFlag(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        String status = Store.text(merchant, "merchantStatus");
        if (!"3".equals(status) && !"99".equals(status)) {
            return Reply.fail("商户当前状态不可修改");
        }
        return Reply.ok(true);
    }

    /**
     * agentId, deviceNo -> {success, message, merchant (MerchantBean)}: the merchant the device is bound to.
     */
    static Reply checkMaintainV1(Call call) {
        JsonObject answer = new JsonObject();
        JsonObject device = call.store.find("devices", "deviceNo", call.param("deviceNo"));
        JsonObject merchant = device == null ? null
                : call.store.find(MERCHANTS, "merchantId", Store.text(device, "merchantId"));
        if (merchant == null || !agentId(call).equals(Store.text(merchant, "agentId"))) {
            answer.addProperty("success", false);
            answer.addProperty("message", device == null ? "设备不存在" : "该设备未绑定您名下的商户");
            return Reply.ok(answer);
        }
        // MerchantBean: enterpriseName, maintainEndTime as epoch ms
        JsonObject bean = row(call.store, merchant);
        bean.addProperty("enterpriseName", Store.text(merchant, "enterPriseName"));
        bean.remove("maintainEndTime");
        String endTime = Store.text(merchant, "maintainEndTime");
        if (!isEmpty(endTime)) {
            try {
                bean.addProperty("maintainEndTime", new SimpleDateFormat("yyyy-MM-dd").parse(endTime).getTime());
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        answer.addProperty("success", true);
        answer.addProperty("message", "");
        answer.add("merchant", bean);
        return Reply.ok(answer);
    }

    /**
     * merchantId, merListType "10" -> RateChangeBean whose oldRateInfo holds the merchant's current rates.
     */
    static Reply rateInfo(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        if (!"10".equals(call.param("merListType"))) {
            return Reply.fail("不支持的查询类型");
        }
        JsonObject answer = new JsonObject();
        answer.add("oldRateInfo", rateInfo(merchant.getAsJsonArray("funcInfoList"), merchant.get("valueRate")));
        return Reply.ok(answer);
    }

    /**
     * merchantId, funcInfos, valueRate -> a pending rate change. Every rate must be above 0 and at most 1.5 (%), and
     * a merchant has one pending rate change at a time.
     */
    static Reply applyRateChange(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonArray funcInfos = call.params.getAsJsonArray("funcInfos");
        if (funcInfos == null || funcInfos.size() == 0) {
            return Reply.fail("费率不能为空");
        }
        for (JsonElement funcInfo : funcInfos) {
            for (JsonElement rate : funcInfo.getAsJsonObject().getAsJsonArray("rates")) {
                BigDecimal value = number(Store.text(rate.getAsJsonObject(), "rate"));
                if (value == null || value.signum() <= 0 || value.compareTo(new BigDecimal("1.5")) > 0) {
                    return Reply.fail("费率超出允许范围");
                }
            }
        }
        if (pending(call.store, "10", merchant) != null) {
            return Reply.fail("该商户已有待审核的费率变更申请");
        }
        JsonObject apply = newApply(call, "10", merchant);
        apply.add("funcInfos", funcInfos.deepCopy());
        JsonObject valueRate = call.params.getAsJsonObject("valueRate");
        if (valueRate != null && !isEmpty(Store.text(valueRate, "settleType"))) {
            apply.add("valueRate", valueRate.deepCopy());
        }
        apply.add("oldFuncInfos", merchant.get("funcInfoList").deepCopy());
        if (merchant.has("valueRate")) {
            apply.add("oldValueRate", merchant.get("valueRate").deepCopy());
        }
        call.store.add(APPLIES, apply);
        return Reply.ok(null);
    }

    /**
     * merchantId, settleInfo {acctType, acctName, acctNo, bankName, bankSubName, ...} -> a pending settlement
     * account change. The account number is 12 to 19 digits and the name is required.
     */
    static Reply applySettleChange(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonObject settle = call.params.getAsJsonObject("settleInfo");
        if (settle == null || isEmpty(Store.text(settle, "acctName"))) {
            return Reply.fail("账户名不能为空");
        }
        String acctNo = Store.text(settle, "acctNo");
        if (acctNo == null || !acctNo.matches("\\d{12,19}")) {
            return Reply.fail("结算卡号格式不正确");
        }
        if (pending(call.store, "11", merchant) != null) {
            return Reply.fail("该商户已有待审核的结算变更申请");
        }
        JsonObject acc = merchant.getAsJsonObject("basic").getAsJsonObject("accInfo");
        JsonObject current = new JsonObject();
        copy(acc, "accType", current, "accountType");
        copy(acc, "accName", current, "bankCompanyName");
        copy(acc, "accNo", current, "bankNo");
        copy(acc, "bankName", current, "bankName");
        copy(acc, "branchBankName", current, "bankSubName");
        copy(acc, "accMobile", current, "accMobile");
        copy(acc, "accLegalCode", current, "accLegalCode");
        current.addProperty("bankAddress", text(acc, "bankProvince") + text(acc, "bankCity") + text(acc, "bankDistrict"));
        JsonObject apply = newApply(call, "11", merchant);
        apply.add("settleInfo", settle.deepCopy());
        apply.add("oldSettleInfo", current);
        call.store.add(APPLIES, apply);
        return Reply.ok(null);
    }

    /**
     * merchantId, merLimit {<channel>SingleLimit, <channel>SingleDayLimit, ...} -> a pending limit change. Every
     * limit is a positive amount and a channel's single limit is at most its day limit.
     */
    static Reply applyLimitChange(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonObject limits = call.params.getAsJsonObject("merLimit");
        for (String channel : LIMIT_CHANNELS) {
            BigDecimal single = number(limits == null ? null : Store.text(limits, channel + "SingleLimit"));
            BigDecimal day = number(limits == null ? null : Store.text(limits, channel + "SingleDayLimit"));
            if (single == null || day == null || single.signum() <= 0 || day.signum() <= 0) {
                return Reply.fail("请输入正确的额度");
            }
            if (single.compareTo(day) > 0) {
                return Reply.fail("单笔限额不能大于单日限额");
            }
        }
        if (pending(call.store, "12", merchant) != null) {
            return Reply.fail("该商户已有待审核的调额申请");
        }
        JsonObject apply = newApply(call, "12", merchant);
        apply.add("merLimit", limits.deepCopy());
        apply.add("oldLimits", limits(merchant));
        call.store.add(APPLIES, apply);
        return Reply.ok(null);
    }

    /**
     * merchantId, valueRate {calcType, calcVal, settleType "D0"} -> a pending D0 application. The D0 rate is above 0
     * and at most 1 (%); a merchant already on D0 or with one pending is refused.
     */
    static Reply applyD0(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonObject valueRate = call.params.getAsJsonObject("valueRate");
        BigDecimal rate = number(valueRate == null ? null : Store.text(valueRate, "calcVal"));
        if (rate == null || rate.signum() <= 0 || rate.compareTo(BigDecimal.ONE) > 0) {
            return Reply.fail("D0费率超出允许范围");
        }
        if ("D0".equals(Store.text(merchant, "settleType"))) {
            return Reply.fail("该商户已开通D0");
        }
        if (pending(call.store, "D0", merchant) != null) {
            return Reply.fail("该商户已有待审核的D0申请");
        }
        JsonObject apply = newApply(call, "D0", merchant);
        apply.add("valueRate", valueRate.deepCopy());
        call.store.add(APPLIES, apply);
        return Reply.ok(null);
    }

    /**
     * merchantId[, applyId] -> ApplyD0RateEntity: the T1 rates (basicList), the D1 value rate when the merchant
     * has one, and the D0 value rate (the application's, or the merchant's when on D0).
     */
    static Reply d0Rates(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("basicList", merchant.get("funcInfoList").deepCopy());
        JsonObject valueRate = merchant.getAsJsonObject("valueRate");
        if (valueRate != null && "D1".equals(Store.text(valueRate, "settleType"))) {
            answer.add("d1", valueRate.deepCopy());
        }
        if (call.param("applyId") != null) {
            JsonObject apply = apply(call, "D0");
            if (apply == null) {
                return Reply.fail("申请记录不存在");
            }
            answer.add("valueRate", apply.get("valueRate").deepCopy());
        } else if (valueRate != null && "D0".equals(Store.text(valueRate, "settleType"))) {
            answer.add("valueRate", valueRate.deepCopy());
        }
        return Reply.ok(answer);
    }

    /**
     * merListType, id[, merchantId] -> "10" RateChangeBean {oldRateInfo, newRateInfo, remark}; "11" {remark,
     * currentSettleInfo, applySettleInfo} (both JSON text); "12" MerApplyLimitInfo {currentMap, applyMap}, without
     * id the merchant's current limits.
     */
    static Reply applyDetail(Call call) {
        String type = call.param("merListType");
        JsonObject answer = new JsonObject();
        if ("12".equals(type) && call.param("id") == null) {
            JsonObject merchant = merchant(call);
            if (merchant == null) {
                return Reply.fail("商户不存在");
            }
            answer.add("currentMap", limits(merchant));
            answer.add("applyMap", limits(merchant));
            return Reply.ok(answer);
        }
        JsonObject apply = apply(call, type);
        if (apply == null) {
            return Reply.fail("申请记录不存在");
        }
        if ("10".equals(type)) {
            answer.add("oldRateInfo", rateInfo(apply.getAsJsonArray("oldFuncInfos"), apply.get("oldValueRate")));
            answer.add("newRateInfo", rateInfo(apply.getAsJsonArray("funcInfos"), apply.get("valueRate")));
        } else if ("11".equals(type)) {
            answer.addProperty("currentSettleInfo", withImages(apply.getAsJsonObject("oldSettleInfo")).toString());
            answer.addProperty("applySettleInfo", withImages(apply.getAsJsonObject("settleInfo")).toString());
        } else {
            answer.add("currentMap", apply.get("oldLimits").deepCopy());
            JsonObject applyMap = apply.getAsJsonObject("merLimit").deepCopy();
            applyMap.addProperty("remark", text(apply, "remark"));
            answer.add("applyMap", applyMap);
        }
        answer.addProperty("remark", text(apply, "remark"));
        return Reply.ok(answer);
    }

    /**
     * merListType, pageIndex, pageSize, merName / merchantId -> a page of the agent's records, newest first: "9" the
     * merchant's maintenance visits (MaintainBean); "10", "11" RateChangeLogBean; "12" LimitChangeMerEntity.
     */
    static Reply applyList(Call call) {
        String type = call.param("merListType");
        List<JsonObject> rows = new ArrayList<>();
        if ("9".equals(type)) {
            JsonObject merchant = merchant(call);
            if (merchant == null) {
                return Reply.fail("商户不存在");
            }
            rows.addAll(call.store.findAll(MAINTAINS, "merchantId", Store.text(merchant, "merchantId")));
        } else {
            for (JsonObject apply : call.store.findAll(APPLIES, "merListType", type)) {
                JsonObject merchant = call.store.find(MERCHANTS, "merchantId", Store.text(apply, "merchantId"));
                String name = call.param("merName");
                if (!agentId(call).equals(Store.text(apply, "agentId"))
                        || !isEmpty(name) && !contains(merchant, "merchantName", name)) {
                    continue;
                }
                JsonObject row = applyRow(apply, merchant);
                if ("12".equals(type)) {
                    row.addProperty("state", apply.get("status").getAsInt());
                    row.addProperty("merchantType", Store.text(merchant, "merchantType"));
                    row.addProperty("agentName", Store.text(merchant, "agentName"));
                    row.remove("id");
                    row.remove("status");
                }
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(call, rows);
    }

    /**
     * pageNo, pageSize, merchantName -> a page of the agent's D0 applications (D0LogEntity), newest first.
     */
    static Reply d0History(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        String name = call.param("merchantName");
        for (JsonObject apply : call.store.findAll(APPLIES, "merListType", "D0")) {
            JsonObject merchant = call.store.find(MERCHANTS, "merchantId", Store.text(apply, "merchantId"));
            if (agentId(call).equals(Store.text(apply, "agentId"))
                    && (isEmpty(name) || contains(merchant, "merchantName", name))) {
                JsonObject row = applyRow(apply, merchant);
                row.addProperty("mercode", Store.text(merchant, "yinlianMerchantNo"));
                row.addProperty("remark", text(apply, "remark"));
                row.addProperty("settleType", Store.text(merchant, "settleType"));
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return page(call, rows);
    }

    /**
     * agentId, maintainType, merchantIds, location, maintainContent, picInfos (JSON text of [{crfPath, uploadTime,
     * uploadAddress}]) -> a new maintenance visit of the merchant.
     */
    static Reply saveMaintain(Call call) {
        List<String> images = new ArrayList<>();
        String picInfos = call.param("picInfos");
        if (!isEmpty(picInfos)) {
            for (JsonElement picture : JsonParser.parseString(picInfos).getAsJsonArray()) {
                images.add(call.absolute(Store.text(picture.getAsJsonObject(), "crfPath")));
            }
        }
        return addMaintain(call, call.param("merchantIds"), images);
    }

    /**
     * agentId, maintainType, merchantId, location, maintainContent, imagePathMap {<slot>: {imageUrl, ...}} ->
     * {success, message}.
     */
    static Reply saveMaintainV1(Call call) {
        List<String> images = new ArrayList<>();
        JsonObject imageMap = call.params.getAsJsonObject("imagePathMap");
        if (imageMap != null) {
            for (Map.Entry<String, JsonElement> image : imageMap.entrySet()) {
                images.add(call.absolute(Store.text(image.getValue().getAsJsonObject(), "imageUrl")));
            }
        }
        Reply reply = addMaintain(call, call.param("merchantId"), images);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", reply.isSuccess());
        answer.addProperty("message", reply.isSuccess() ? "" : reply.msg);
        return Reply.ok(answer);
    }

    /**
     * merchantId, pageNo, pageSize -> the V1 page {totalList: [MaintainBean], totalCount}, newest first.
     */
    static Reply maintainsV1(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        List<JsonObject> rows = new ArrayList<>(call.store.findAll(MAINTAINS, "merchantId", call.param("merchantId")));
        Collections.reverse(rows);
        JsonObject page = page(call, rows).data.getAsJsonObject();
        JsonObject answer = new JsonObject();
        answer.add("totalList", page.get("rows"));
        answer.add("totalCount", page.get("total"));
        return Reply.ok(answer);
    }

    private static Reply addMaintain(Call call, String merchantId, List<String> images) {
        JsonObject merchant = call.store.find(MERCHANTS, "merchantId", merchantId);
        if (merchant == null || !agentId(call).equals(Store.text(merchant, "agentId"))) {
            return Reply.fail("商户不存在");
        }
        String type = call.param("maintainType");
        if (isEmpty(type) || !type.matches("[1-4]")) {
            return Reply.fail("请选择维护类型");
        }
        if (isEmpty(call.param("location"))) {
            return Reply.fail("定位信息缺失");
        }
        if (isEmpty(call.param("maintainContent"))) {
            return Reply.fail("请输入维护记录");
        }
        if (images.isEmpty()) {
            return Reply.fail("请至少上传一张维护图片");
        }
        String now = now();
        JsonObject maintain = new JsonObject();
        maintain.addProperty("id", nextId(call.store, MAINTAINS));
        maintain.addProperty("merchantId", merchantId);
        maintain.addProperty("agentId", agentId(call));
        maintain.addProperty("maintainType", Integer.parseInt(type));
        maintain.addProperty("location", call.param("location"));
        maintain.addProperty("maintainContent", call.param("maintainContent"));
        for (int i = 0; i < images.size() && i < 3; i++) {
            maintain.addProperty("maintainImagePath" + (i + 1), images.get(i));
        }
        maintain.addProperty("maintainUser", Store.text(call.agent, "realName"));
        maintain.addProperty("maintainTime", now);
        maintain.addProperty("createTime", System.currentTimeMillis());
        call.store.add(MAINTAINS, maintain);
        merchant.addProperty("maintainTime", now);
        merchant.addProperty("maintainUser", Store.text(call.agent, "realName"));
        merchant.addProperty("maintainStatus", "主动完成");
        return Reply.ok(null);
    }

    private static String agentId(Call call) {
        return Store.text(call.agent, "agentId");
    }

    private static List<JsonObject> agentMerchants(Call call) {
        return call.store.findAll(MERCHANTS, "agentId", agentId(call));
    }

    /**
     * The merchant of the request's merchantId, when it is the calling agent's; else null.
     */
    private static JsonObject merchant(Call call) {
        JsonObject merchant = call.store.find(MERCHANTS, "merchantId", call.param("merchantId"));
        return merchant != null && agentId(call).equals(Store.text(merchant, "agentId")) ? merchant : null;
    }

    /**
     * The agent's application of this type whose id is the request's id (or applyId).
     */
    private static JsonObject apply(Call call, String type) {
        String id = call.param("id") != null ? call.param("id") : call.param("applyId");
        JsonObject apply = call.store.find(APPLIES, "id", id);
        return apply != null && type != null && type.equals(Store.text(apply, "merListType"))
                && agentId(call).equals(Store.text(apply, "agentId")) ? apply : null;
    }

    private static JsonObject pending(Store store, String type, JsonObject merchant) {
        for (JsonObject apply : store.findAll(APPLIES, "merchantId", Store.text(merchant, "merchantId"))) {
            if (type.equals(Store.text(apply, "merListType")) && apply.get("status").getAsInt() == 0) {
                return apply;
            }
        }
        return null;
    }

    private static JsonObject newApply(Call call, String type, JsonObject merchant) {
        JsonObject apply = new JsonObject();
        apply.addProperty("id", nextId(call.store, APPLIES));
        apply.addProperty("merListType", type);
        apply.addProperty("merchantId", Store.text(merchant, "merchantId"));
        apply.addProperty("agentId", agentId(call));
        apply.addProperty("status", 0);
        apply.addProperty("remark", "");
        apply.addProperty("createTime", now());
        return apply;
    }

    /**
     * A log row of an application: id and applyId, the merchant's name, type and number, createTime, status.
     */
    private static JsonObject applyRow(JsonObject apply, JsonObject merchant) {
        JsonObject row = new JsonObject();
        row.add("id", apply.get("id"));
        row.add("applyId", apply.get("id"));
        row.addProperty("merchantId", Store.text(merchant, "merchantId"));
        row.addProperty("merchantName", Store.text(merchant, "merchantName"));
        row.add("merchantType", merchant.get("merchantType"));
        row.addProperty("yinlianMerchantNo", Store.text(merchant, "yinlianMerchantNo"));
        row.addProperty("createTime", Store.text(apply, "createTime"));
        row.add("status", apply.get("status"));
        return row;
    }

    /**
     * The merchant as the screens read it: the record with the counts computed from the store.
     */
    private static JsonObject row(Store store, JsonObject merchant) {
        JsonObject row = merchant.deepCopy();
        String id = Store.text(merchant, "merchantId");
        row.addProperty("childStoreCount", store.findAll(MERCHANTS, "pmerchantId", id).size());
        row.addProperty("merchantMaintainCount", store.findAll(MAINTAINS, "merchantId", id).size());
        return row;
    }

    /**
     * {rateInfos: {T1: {rates: [{paywayId, rate, max, enable}], unionpayOffersRate}}, valueRate} from funcInfos.
     */
    private static JsonObject rateInfo(JsonArray funcInfos, JsonElement valueRate) {
        JsonArray rates = new JsonArray();
        String unionpay = "0";
        for (JsonElement element : funcInfos) {
            JsonObject funcInfo = element.getAsJsonObject();
            String paywayId = PAYWAY_IDS.get(Store.text(funcInfo, "funcId"));
            if (paywayId == null) {
                continue;
            }
            JsonObject source = funcInfo.getAsJsonArray("rates").get(0).getAsJsonObject();
            JsonObject rate = new JsonObject();
            rate.addProperty("paywayId", paywayId);
            rate.addProperty("rate", Store.text(source, "rate"));
            rate.addProperty("max", Store.text(source, "max"));
            rate.addProperty("enable", 1);
            rates.add(rate);
            if ("23_D".equals(Store.text(funcInfo, "funcId"))) {
                unionpay = Store.text(source, "unionPaySmallRate");
            }
        }
        JsonObject t1 = new JsonObject();
        t1.add("rates", rates);
        t1.addProperty("unionpayOffersRate", unionpay);
        JsonObject rateInfos = new JsonObject();
        rateInfos.add("T1", t1);
        JsonObject info = new JsonObject();
        info.add("rateInfos", rateInfos);
        if (valueRate != null) {
            info.add("valueRate", valueRate.deepCopy());
        }
        return info;
    }

    /**
     * The settle info with an imagePathMap (empty when it has none), as the settle info screens read it.
     */
    private static JsonObject withImages(JsonObject settleInfo) {
        JsonObject copy = settleInfo.deepCopy();
        if (!copy.has("imagePathMap")) {
            copy.add("imagePathMap", new JsonObject());
        }
        return copy;
    }

    private static JsonObject limits(JsonObject merchant) {
        JsonObject limits = merchant.getAsJsonObject("limits");
        return limits == null ? new JsonObject() : limits.deepCopy();
    }

    /**
     * {rows, total}: the page of pageIndex (or pageNo, 1-based) and pageSize (10 when absent).
     */
    private static Reply page(Call call, List<JsonObject> all) {
        String index = call.param("pageIndex") != null ? call.param("pageIndex") : call.param("pageNo");
        String size = call.param("pageSize");
        int pageIndex = isEmpty(index) ? 1 : Integer.parseInt(index);
        int pageSize = isEmpty(size) ? 10 : Integer.parseInt(size);
        JsonArray rows = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i >= 0 && i < all.size() && i < pageIndex * pageSize; i++) {
            rows.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("rows", rows);
        page.addProperty("total", all.size());
        return Reply.ok(page);
    }

    private static int nextId(Store store, String collection) {
        int max = 0;
        for (JsonObject item : store.list(collection)) {
            max = Math.max(max, item.get("id").getAsInt());
        }
        return max + 1;
    }

    private static void copy(JsonObject from, String fromField, JsonObject to, String toField) {
        if (from.has(fromField)) {
            to.add(toField, from.get(fromField).deepCopy());
        }
    }

    private static boolean contains(JsonObject record, String field, String part) {
        String value = Store.text(record, field);
        return value != null && value.contains(part);
    }

    private static String text(JsonObject record, String field) {
        String value = Store.text(record, field);
        return value == null ? "" : value;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static BigDecimal number(String value) {
        try {
            return new BigDecimal(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
