// Stand-in for the app's backend: merchant onboarding. The merchant's SMS check, the project rules and flags, the
// four steps of merchant/applyments (and step 5, the devices, which submits it), the supplement of a merchant sent
// back by the review, the MCC, licence type, region, bank and branch lists, the photo uploads (the OSS PUT and
// oss/upload) and the recognition services on them (the V2 "juhe/..." proxies and the Juhe service itself).
//
// The merchant is a record of "merchants" in the shape MerchantPaths reads: the list fields at the top level
// (merchantId, agentId, agentName, merchantName, enterPriseName, contacts, contactsTel, loginName, address,
// merchantType as int, merchantStatus "99" to submit / "1" in review / "3" to amend, settleType, projectNo,
// projectName, pmerchantId, storeType, deviceCounts, createTime, reportTime, auditStatus, reportDesc, auditDescMap,
// auditDescList) and the detail (basic {merinfo, licInfo, accInfo, beAuthInfo, payChannel, payChannelList},
// funcInfoList, valueRate, imageList [{crfType, crfPath, crfCode, uploadTime, uploadAddress, isAfter}], deviceList,
// businessInfos). Step 1 creates it, each step writes its part, step 5 submits it.
//
// Own collections (seed-onboarding.json): "applymentRules" (AllowdBean of a projectNo), "projectFlags"
// (merchantSignTypeList, afterInfoFlag and virtualDevice of a projectNo), "projectAgentFlags" (an agent's
// ProjectAgentFlagEntity of a projectNo), "projectBranches", "mccs", "licValidityTypes",
// "regions" (a tree of {code, name, children}), "banks", "bankBranches", "cardBins", "merchantRates" (RateDemo of a
// projectNo), "merchantWhiteList", "remarks"; written here: "pictureCodes", "ossObjects" (the uploaded files,
// base64), "images" (oss/upload: crfCode -> the uploaded file's address).
//
// Recognition reads the text printed on the picture: the PNG text chunks (iTXt / tEXt, keyword = field) of the
// uploaded file. A picture without text is not recognised.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Paths of merchant onboarding: SMS check, real-name steps, photos and OCR, rates and devices, submit.
 */
final class OnboardingPaths {

    static final String MERCHANTS = "merchants";
    /** The SMS type of the codes sent to a new merchant's phone (send/sendMessage). */
    static final String SMS_MERCHANT = "merchant";
    /** The text the app compares step 4's msg with to show that scheduled settlement cannot be opened. */
    static final String NO_SCHEDULED_SETTLEMENT = "无法申请开通定时结算";
    /** The MCCs whose merchants may open scheduled settlement. */
    static final Set<String> SCHEDULED_SETTLEMENT_MCCS = new HashSet<>(
            Arrays.asList("5411", "7297", "7298", "5813", "7999", "5541", "7011"));
    /** The picture types an audit key ("1" .. "6") of auditDescMap covers. */
    static final String[][] AUDIT_PICTURES = {{}, {"1", "10", "12", "13", "18", "31", "32"}, {"2"}, {"3", "4", "16"},
            {"9"}, {"7"}, {"8"}};

    private static final Random RANDOM = new Random();

    private OnboardingPaths() {
    }

    static void register(StubServer server) {
        server.add(StubServer.V1, "send/sendPictureCode", OnboardingPaths::pictureCode);
        server.add(StubServer.V1, "send/sendMessage", OnboardingPaths::sendMerchantCode);
        server.add(StubServer.V2, "merchant/checkSmsCode", OnboardingPaths::checkMerchantCode);
        server.add(StubServer.V2, "sms/checkSmsCode", OnboardingPaths::checkSmsCode);
        server.add(StubServer.V2, "agent/getApplymentsRule", OnboardingPaths::applymentsRule);
        server.add(StubServer.V2, "project/getProjectFlag", OnboardingPaths::projectFlag);
        server.add(StubServer.V2, "agent/getProjectAgentFlag", OnboardingPaths::projectAgentFlag);
        server.add(StubServer.V2, "agent/getAgentBankBranchInfo", OnboardingPaths::projectBranches);
        server.add(StubServer.V2, "comm/mcc/queryMccMoldList", OnboardingPaths::mccMolds);
        server.add(StubServer.V2, "comm/mcc/queryMccTypeList", OnboardingPaths::mccTypes);
        server.add(StubServer.V2, "dict/getLicValidityType", call -> Reply.ok(list(call.store, "licValidityTypes")));
        server.add(StubServer.V2, "merchant/applyments", OnboardingPaths::applyments);
        server.add(StubServer.V2, "merchant/supplyment", OnboardingPaths::supplyment);
        server.add(StubServer.V2, "merchant/giveUpMerchant", OnboardingPaths::giveUp);
        server.add(StubServer.V2, "merchant/validateMerWhiteByLoginName", call ->
                Reply.ok(call.store.find("merchantWhiteList", "loginName", call.param("loginName")) != null));
        server.add(StubServer.V2, "merchant/isCarryVirtualDevice", OnboardingPaths::carriesVirtualDevice);
        server.add(StubServer.V2, "merchant/isOpenScheduledSettlement", OnboardingPaths::scheduledSettlement);
        server.add(StubServer.V2, "merchant/getMerchantRates", OnboardingPaths::merchantRates);
        server.add(StubServer.V2, "merchant/queryRemarkList", OnboardingPaths::remarks);
        server.add(StubServer.V2, "oss/upload", OnboardingPaths::uploadImage);
        server.addOpen(StubServer.OSS, "put", OnboardingPaths::putObject);
        server.add(StubServer.V2, "juhe/ocrBusinessLicenseIdentify", call -> readLicence(call, call.param("picUrl")));
        server.add(StubServer.V2, "juhe/ocrCustPicIdentify", call -> readIdCard(call, call.param("picUrl"), call.param("picType")));
        server.add(StubServer.V2, "juhe/ocrBankIdentify", call -> readBankCard(call, call.param("picUrl")));
        server.add(StubServer.V2, "juhe/faceRecognition", call -> matchFace(call, call.param("picUrl1"), call.param("picUrl2")));
        server.add(StubServer.V2, "juhe/bankQuery", call -> queryCard(call, call.param("bankCardNo")));
        server.add(StubServer.V2, "juhe/getUnionSubBankInfo", call -> banks(call, call.param("type"),
                call.param("provinceCode"), call.param("cityCode"), call.param("bankCode")));
        server.add(StubServer.V2, "juhe/getRegion", call -> regions(call, call.param("type"), call.param("name")));
        // the Juhe service itself (JuheApi): query-string params, answered as {resultCode "200", message, data}
        server.addOpen(StubServer.JUHE, "auth/businessLicenseIdentify", call -> readLicence(call, call.param("image_url")));
        server.addOpen(StubServer.JUHE, "auth/custPicIdentify", call -> readIdCard(call, call.param("pic_url"), call.param("pic_type")));
        server.addOpen(StubServer.JUHE, "auth/bankIdentify", call -> readBankCard(call, call.param("pic_url")));
        server.addOpen(StubServer.JUHE, "auth/matchPic", call -> matchFace(call, call.param("pic_url1"), call.param("pic_url2")));
        server.addOpen(StubServer.JUHE, "auth/bankQuery", call -> queryCard(call, call.param("bank_card_no")));
        server.addOpen(StubServer.JUHE, "auth/getUnionSubBankInfo", call -> banks(call, call.param("type"),
                call.param("province_code"), call.param("city_code"), call.param("bank_code")));
        server.addOpen(StubServer.JUHE, "nation/getRegion", call -> regions(call, call.param("type"), call.param("name")));
        server.addOpen(StubServer.JUHE, "auth/authIdCard", OnboardingPaths::verifyIdCard);
        server.addOpen(StubServer.JUHE, "auth/authCertification", OnboardingPaths::verifyBankCard);
        server.addOpen(StubServer.JUHE, "auth/companyBaseinfo", OnboardingPaths::verifyCompany);
    }

    // ---- the merchant's phone ----

    /**
     * phoneMark -> CodeBean: a new 4-character picture code kept for that mark.
     */
    static Reply pictureCode(Call call) {
        String mark = call.param("phoneMark");
        if (isEmpty(mark)) {
            return Reply.fail("phoneMark不能为空");
        }
        StringBuilder code = new StringBuilder();
        String letters = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        JsonObject record = new JsonObject();
        record.addProperty("phoneMark", mark);
        record.addProperty("pictureCode", code.toString());
        call.store.add("pictureCodes", record);
        return Reply.ok(record.deepCopy());
    }

    /**
     * phone, merLoginName, phoneMark -> a new code for the merchant's phone.
     */
    static Reply sendMerchantCode(Call call) {
        String phone = call.param("phone");
        if (isEmpty(phone) || !phone.matches("1\\d{10}")) {
            return Reply.fail("请输入正确的手机号");
        }
        call.store.newSmsCode(SMS_MERCHANT, phone);
        JsonObject answer = new JsonObject();
        answer.addProperty("phoneMark", call.param("phoneMark"));
        return Reply.ok(answer);
    }

    /**
     * contactsTel, smsCode, merLoginName: the code must be the one last sent to that phone, and the login name
     * must be free.
     */
    static Reply checkMerchantCode(Call call) {
        String phone = call.param("contactsTel");
        String code = call.store.smsCode(SMS_MERCHANT, phone);
        if (code == null || !code.equals(call.param("smsCode"))) {
            return Reply.fail("短信验证码错误");
        }
        if (call.store.find(MERCHANTS, "loginName", call.param("merLoginName")) != null) {
            return Reply.fail("该登录名已被使用");
        }
        call.store.useSmsCode(SMS_MERCHANT, phone);
        return Reply.ok(true);
    }

    /**
     * mobile, type, code: the code must be the one last sent to that phone for that type (sms/sendMessage).
     */
    static Reply checkSmsCode(Call call) {
        String mobile = call.param("mobile");
        String type = call.param("type");
        String code = call.store.smsCode(type, mobile);
        if (code == null || !code.equals(call.param("code"))) {
            return Reply.fail("短信验证码错误");
        }
        call.store.useSmsCode(type, mobile);
        return Reply.ok(true);
    }

    // ---- project rules and lists ----

    /**
     * projectNo -> AllowdBean of the project.
     */
    static Reply applymentsRule(Call call) {
        JsonObject rule = call.store.find("applymentRules", "projectNo", call.param("projectNo"));
        if (rule == null) {
            return Reply.fail("该项目未配置进件规则");
        }
        JsonObject answer = rule.deepCopy();
        answer.remove("projectNo");
        return Reply.ok(answer);
    }

    /**
     * projectNo -> ProjectFlagRespose: the sign types the project allows, and whether photos may follow later.
     */
    static Reply projectFlag(Call call) {
        JsonObject flags = call.store.find("projectFlags", "projectNo", call.param("projectNo"));
        if (flags == null) {
            return Reply.fail("项目不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("merchantSignTypeList", flags.get("merchantSignTypeList").deepCopy());
        answer.add("afterInfoFlag", flags.get("afterInfoFlag"));
        return Reply.ok(answer);
    }

    /**
     * agentId, projectNo -> ProjectAgentFlagEntity: what the project allows this agent (face check, D0, ...).
     */
    static Reply projectAgentFlag(Call call) {
        for (JsonObject flags : call.store.findAll("projectAgentFlags", "projectNo", call.param("projectNo"))) {
            if (Store.text(flags, "agentId").equals(call.paramOrAgent("agentId"))) {
                JsonObject answer = flags.deepCopy();
                answer.remove("projectNo");
                answer.remove("agentId");
                return Reply.ok(answer);
            }
        }
        return Reply.fail("代理商未开通该项目");
    }

    /**
     * projectNo, branchNo -> the project's branches (BranchListBean); a branchNo keeps those whose number or name
     * contains it.
     */
    static Reply projectBranches(Call call) {
        String branchNo = call.param("branchNo");
        JsonArray answer = new JsonArray();
        for (JsonObject branch : call.store.findAll("projectBranches", "projectNo", call.param("projectNo"))) {
            if (isEmpty(branchNo) || contains(branch, "branchNo", branchNo) || contains(branch, "branchName", branchNo)) {
                answer.add(branch.deepCopy());
            }
        }
        return Reply.ok(answer);
    }

    /**
     * -> the MCC groups (MccBigBean), one for each mccMoldCode of "mccs".
     */
    static Reply mccMolds(Call call) {
        JsonArray answer = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonObject mcc : call.store.list("mccs")) {
            if (seen.add(Store.text(mcc, "mccMoldCode"))) {
                JsonObject mold = new JsonObject();
                mold.addProperty("mccMoldCode", Store.text(mcc, "mccMoldCode"));
                mold.addProperty("mccMoldDesc", Store.text(mcc, "mccMoldDesc"));
                answer.add(mold);
            }
        }
        return Reply.ok(answer);
    }

    /**
     * mccMoldCode -> the MCCs (MccSmallBean) of that group, all when empty.
     */
    static Reply mccTypes(Call call) {
        String mold = call.param("mccMoldCode");
        JsonArray answer = new JsonArray();
        for (JsonObject mcc : call.store.list("mccs")) {
            if (isEmpty(mold) || mold.equals(Store.text(mcc, "mccMoldCode"))) {
                answer.add(mcc.deepCopy());
            }
        }
        return Reply.ok(answer);
    }

    /**
     * type "country" -> the provinces; "province" + a province's name -> its cities; "city" + a city's name -> its
     * districts (CityBean: code, name).
     */
    static Reply regions(Call call, String type, String name) {
        List<JsonObject> provinces = call.store.list("regions");
        JsonArray found = null;
        if ("country".equals(type)) {
            found = new JsonArray();
            for (JsonObject province : provinces) {
                found.add(province);
            }
        } else if ("province".equals(type)) {
            JsonObject province = named(provinces, name);
            found = province == null ? null : province.getAsJsonArray("children");
        } else if ("city".equals(type)) {
            for (JsonObject province : provinces) {
                JsonObject city = named(province.getAsJsonArray("children"), name);
                if (city != null) {
                    found = city.getAsJsonArray("children");
                    break;
                }
            }
        }
        if (found == null) {
            return Reply.fail("未查询到地区：" + name);
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : found) {
            JsonObject region = new JsonObject();
            region.addProperty("code", Store.text(element.getAsJsonObject(), "code"));
            region.addProperty("name", Store.text(element.getAsJsonObject(), "name"));
            answer.add(region);
        }
        return Reply.ok(answer);
    }

    /**
     * type "2" -> the banks (bankCode, bankName); type "1" + provinceCode, cityCode, bankCode -> the branches of
     * that bank there (subBankName, bankUnionCode).
     */
    static Reply banks(Call call, String type, String provinceCode, String cityCode, String bankCode) {
        JsonArray answer = new JsonArray();
        if ("2".equals(type)) {
            for (JsonObject bank : call.store.list("banks")) {
                answer.add(bank.deepCopy());
            }
            return Reply.ok(answer);
        }
        if (isEmpty(bankCode) || isEmpty(provinceCode)) {
            return Reply.fail("请选择开户银行和地区");
        }
        for (JsonObject branch : call.store.findAll("bankBranches", "bankCode", bankCode)) {
            if (provinceCode.equals(Store.text(branch, "provinceCode"))
                    && (isEmpty(cityCode) || cityCode.equals(Store.text(branch, "cityCode")))) {
                JsonObject row = new JsonObject();
                row.addProperty("subBankName", Store.text(branch, "subBankName"));
                row.addProperty("bankUnionCode", Store.text(branch, "bankUnionCode"));
                answer.add(row);
            }
        }
        return Reply.ok(answer);
    }

    /**
     * bankCardNo -> BankQueryBean.DataBean of the card's bank, found by the longest card bin it starts with.
     */
    static Reply queryCard(Call call, String cardNo) {
        if (isEmpty(cardNo) || !cardNo.matches("\\d{12,19}")) {
            return Reply.fail("银行卡号格式不正确");
        }
        JsonObject found = null;
        for (JsonObject bin : call.store.list("cardBins")) {
            String prefix = Store.text(bin, "bin");
            if (cardNo.startsWith(prefix) && (found == null || prefix.length() > Store.text(found, "bin").length())) {
                found = bin;
            }
        }
        if (found == null) {
            return Reply.fail("未查询到该银行卡信息");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("bankCardNo", cardNo);
        answer.addProperty("bankName", Store.text(found, "bankName"));
        answer.addProperty("bankNum", Store.text(found, "bankNum"));
        answer.add("cardType", found.get("cardType"));
        return Reply.ok(answer);
    }

    static Reply remarks(Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject remark : call.store.findAll("remarks", "merchantId", call.param("merchantId"))) {
            rows.add(remark.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("totalList", rows);
        answer.addProperty("totalCount", rows.size());
        return Reply.ok(answer);
    }

    // ---- the application ----

    /**
     * dataId (empty for a new merchant), step, projectNo and the step's part -> step 1 answers the merchant id;
     * 2 to 4 write licence and photos, account, rates; 5 binds the devices and submits the merchant for review.
     */
    static Reply applyments(Call call) {
        String step = call.param("step");
        if ("1".equals(step)) {
            return stepOne(call);
        }
        JsonObject merchant = ownMerchant(call, call.param("dataId"));
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        if (!editable(merchant)) {
            return Reply.fail("商户当前状态不可修改");
        }
        synchronized (call.store) {
            if ("2".equals(step)) {
                return stepTwo(call, merchant);
            } else if ("3".equals(step)) {
                return stepThree(call, merchant);
            } else if ("4".equals(step)) {
                return stepFour(call, merchant);
            } else if ("5".equals(step)) {
                return stepFive(call, merchant);
            }
        }
        return Reply.fail("未知的进件步骤#" + step);
    }

    /**
     * projectNo, payChannel, merInfo {loginName, merName, linkMan, linkPhone, remark, projectName, ...}.
     */
    private static Reply stepOne(Call call) {
        JsonObject merInfo = call.params.getAsJsonObject("merInfo");
        String projectNo = call.param("projectNo");
        if (isEmpty(projectNo)) {
            return Reply.fail("请选择项目活动");
        }
        if (merInfo == null || isEmpty(Store.text(merInfo, "merName")) || isEmpty(Store.text(merInfo, "linkMan"))
                || isEmpty(Store.text(merInfo, "linkPhone"))) {
            return Reply.fail("商户简称、联系人和联系电话不能为空");
        }
        String loginName = Store.text(merInfo, "loginName");
        String dataId = call.param("dataId");
        synchronized (call.store) {
            JsonObject sameLogin = call.store.find(MERCHANTS, "loginName", loginName);
            JsonObject merchant;
            if (isEmpty(dataId)) {
                if (sameLogin != null) {
                    return Reply.fail("该登录名已被使用");
                }
                merchant = newMerchant(call);
            } else {
                merchant = ownMerchant(call, dataId);
                if (merchant == null) {
                    return Reply.fail("商户不存在");
                }
                if (!editable(merchant)) {
                    return Reply.fail("商户当前状态不可修改");
                }
                if (sameLogin != null && sameLogin != merchant) {
                    return Reply.fail("该登录名已被使用");
                }
            }
            JsonObject basic = merchant.getAsJsonObject("basic");
            JsonObject merinfo = basic.getAsJsonObject("merinfo");
            for (Map.Entry<String, JsonElement> field : merInfo.entrySet()) {
                merinfo.add(field.getKey(), field.getValue().deepCopy());
            }
            merinfo.addProperty("merchantId", Store.text(merchant, "merchantId"));
            merinfo.addProperty("projectNo", projectNo);
            String payChannel = call.param("payChannel");
            if (!isEmpty(payChannel)) {
                basic.addProperty("payChannel", payChannel);
                JsonArray channels = new JsonArray();
                channels.add(payChannel);
                basic.add("payChannelList", channels);
            }
            merchant.addProperty("loginName", loginName);
            merchant.addProperty("merchantName", Store.text(merInfo, "merName"));
            merchant.addProperty("contacts", Store.text(merInfo, "linkMan"));
            merchant.addProperty("contactsTel", Store.text(merInfo, "linkPhone"));
            merchant.addProperty("projectNo", projectNo);
            merchant.addProperty("projectName", Store.text(merInfo, "projectName"));
            merchant.addProperty("pmerchantId", Store.text(merInfo, "parentMerchantId"));
            merchant.addProperty("storeType", isEmpty(Store.text(merInfo, "storeType")) ? 0
                    : Integer.parseInt(Store.text(merInfo, "storeType")));
            return Reply.ok(Store.text(merchant, "merchantId"));
        }
    }

    private static JsonObject newMerchant(Call call) {
        int max = 0;
        for (JsonObject merchant : call.store.list(MERCHANTS)) {
            String id = Store.text(merchant, "merchantId");
            if (id != null && id.matches("M\\d+")) {
                max = Math.max(max, Integer.parseInt(id.substring(1)));
            }
        }
        JsonObject basic = new JsonObject();
        basic.add("merinfo", new JsonObject());
        basic.add("licInfo", new JsonObject());
        basic.add("accInfo", new JsonObject());
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantId", "M" + (max + 1));
        merchant.addProperty("agentId", Store.text(call.agent, "agentId"));
        merchant.addProperty("agentName", Store.text(call.agent, "name"));
        merchant.addProperty("merchantStatus", "99");
        merchant.addProperty("deviceCounts", 0);
        merchant.addProperty("signStatus", 0);
        merchant.addProperty("createTime", System.currentTimeMillis());
        merchant.addProperty("reportTime", 0);
        merchant.add("basic", basic);
        merchant.add("funcInfoList", new JsonArray());
        merchant.add("imageList", new JsonArray());
        merchant.add("deviceList", new JsonArray());
        merchant.add("businessInfos", new JsonArray());
        call.store.add(MERCHANTS, merchant);
        return merchant;
    }

    /**
     * licInfo, merInfo, picInfos: the legal person, the licence (but for a small merchant) and the photos.
     */
    private static Reply stepTwo(Call call, JsonObject merchant) {
        JsonObject licInfo = call.params.getAsJsonObject("licInfo");
        JsonObject merInfo = call.params.getAsJsonObject("merInfo");
        if (licInfo == null || merInfo == null) {
            return Reply.fail("请填写营业信息");
        }
        String merchantType = Store.text(merInfo, "merchantType");
        if (!"1".equals(merchantType) && !"2".equals(merchantType) && !"3".equals(merchantType)) {
            return Reply.fail("请选择企业类型");
        }
        if (isEmpty(Store.text(licInfo, "merLegal")) || isEmpty(Store.text(licInfo, "legalCode"))) {
            return Reply.fail("法人姓名和证件号不能为空");
        }
        if (!"3".equals(merchantType) && isEmpty(Store.text(licInfo, "businLic"))) {
            return Reply.fail("营业执照号不能为空");
        }
        JsonArray images = images(call, merchant, call.params.getAsJsonArray("picInfos"));
        if (images == null) {
            return Reply.fail("影像不存在，请重新上传");
        }
        JsonObject basic = merchant.getAsJsonObject("basic");
        JsonObject merinfo = basic.getAsJsonObject("merinfo");
        for (Map.Entry<String, JsonElement> field : merInfo.entrySet()) {
            merinfo.add(field.getKey(), field.getValue().deepCopy());
        }
        basic.add("licInfo", licInfo.deepCopy());
        mergeImages(merchant, images);
        merchant.addProperty("merchantType", Integer.parseInt(merchantType));
        merchant.addProperty("enterPriseName", Store.text(licInfo, "businName"));
        merchant.addProperty("address", text(merinfo, "province") + text(merinfo, "city") + text(merinfo, "district")
                + text(merinfo, "merAddr"));
        return Reply.ok(null);
    }

    /**
     * accInfo, picInfos, beAuthInfo: the settlement account and its photos.
     */
    private static Reply stepThree(Call call, JsonObject merchant) {
        JsonObject accInfo = call.params.getAsJsonObject("accInfo");
        String accType = accInfo == null ? null : Store.text(accInfo, "accType");
        if (!"00".equals(accType) && !"01".equals(accType) && !"10".equals(accType)) {
            return Reply.fail("请选择结算账户类型");
        }
        if (isEmpty(Store.text(accInfo, "accName"))) {
            return Reply.fail("账户名称不能为空");
        }
        String accNo = Store.text(accInfo, "accNo");
        if (accNo == null || !accNo.matches("\\d{12,19}")) {
            return Reply.fail("结算卡号格式不正确");
        }
        if (isEmpty(Store.text(accInfo, "bankName")) || isEmpty(Store.text(accInfo, "branchBankName"))) {
            return Reply.fail("请选择开户银行和支行");
        }
        JsonArray images = images(call, merchant, call.params.getAsJsonArray("picInfos"));
        if (images == null) {
            return Reply.fail("影像不存在，请重新上传");
        }
        JsonObject basic = merchant.getAsJsonObject("basic");
        basic.add("accInfo", accInfo.deepCopy());
        if (call.params.has("beAuthInfo")) {
            basic.add("beAuthInfo", call.params.get("beAuthInfo").deepCopy());
        }
        mergeImages(merchant, images);
        return Reply.ok(null);
    }

    /**
     * funcInfos, valueRate (D0 / D1, absent for T1), businessInfos: the rates and the settlement mode. Each rate is
     * above 0 and at most 1.5 (%). An active scheduled settlement needs a merchant whose MCC allows it; otherwise
     * the answer carries the app's "cannot open" message and nothing is written.
     */
    private static Reply stepFour(Call call, JsonObject merchant) {
        JsonArray funcInfos = call.params.getAsJsonArray("funcInfos");
        if (funcInfos == null || funcInfos.size() == 0) {
            return Reply.fail("费率不能为空");
        }
        for (JsonElement funcInfo : funcInfos) {
            for (JsonElement rate : funcInfo.getAsJsonObject().getAsJsonArray("rates")) {
                double value = number(Store.text(rate.getAsJsonObject(), "rate"));
                if (value <= 0 || value > 1.5) {
                    return Reply.fail("费率超出允许范围");
                }
            }
        }
        JsonArray businessInfos = call.params.getAsJsonArray("businessInfos");
        if (businessInfos != null) {
            for (JsonElement info : businessInfos) {
                JsonObject business = info.getAsJsonObject();
                if ("1".equals(Store.text(business, "businessId")) && "1".equals(Store.text(business, "isActive"))
                        && !SCHEDULED_SETTLEMENT_MCCS.contains(merinfo(merchant, "merMcc"))) {
                    return new Reply(Reply.SUCCESS, NO_SCHEDULED_SETTLEMENT, null);
                }
            }
            merchant.add("businessInfos", businessInfos.deepCopy());
        }
        merchant.add("funcInfoList", funcInfos.deepCopy());
        JsonObject valueRate = call.params.getAsJsonObject("valueRate");
        String settleType = valueRate == null ? "T1" : Store.text(valueRate, "settleType");
        if (valueRate == null) {
            merchant.remove("valueRate");
        } else {
            merchant.add("valueRate", valueRate.deepCopy());
        }
        merchant.addProperty("settleType", settleType);
        merchant.getAsJsonObject("basic").getAsJsonObject("merinfo").addProperty("settleType", settleType);
        return Reply.ok(null);
    }

    /**
     * sysInfos [{termLinkMan, termLinkPhone, useAddress, samno, deviceType, termName, province.., city..,
     * district..}]: the merchant's devices. A samno must be one of the agent's devices bound to no merchant. The
     * earlier steps must be complete; the merchant then goes to review.
     */
    private static Reply stepFive(Call call, JsonObject merchant) {
        JsonObject basic = merchant.getAsJsonObject("basic");
        if (isEmpty(Store.text(basic.getAsJsonObject("licInfo"), "merLegal"))
                || isEmpty(Store.text(basic.getAsJsonObject("accInfo"), "accNo"))
                || merchant.getAsJsonArray("funcInfoList").size() == 0) {
            return Reply.fail("商户资料不完整，请先完成前面的步骤");
        }
        JsonArray sysInfos = call.params.getAsJsonArray("sysInfos");
        if (sysInfos == null || sysInfos.size() == 0) {
            return Reply.fail("请选择入网设备");
        }
        String merchantId = Store.text(merchant, "merchantId");
        JsonArray devices = new JsonArray();
        for (JsonElement element : sysInfos) {
            JsonObject sysInfo = element.getAsJsonObject();
            String samno = Store.text(sysInfo, "samno");
            if (!isEmpty(samno)) {
                JsonObject device = call.store.find("devices", "deviceNo", samno);
                if (device == null || !Store.text(call.agent, "agentId").equals(Store.text(device, "agentId"))) {
                    return Reply.fail("设备" + samno + "不存在");
                }
                if (!isEmpty(Store.text(device, "merchantId")) && !merchantId.equals(Store.text(device, "merchantId"))) {
                    return Reply.fail("设备" + samno + "已绑定其他商户");
                }
            }
            JsonObject device = new JsonObject();
            device.addProperty("deviceNo", samno);
            device.add("deviceType", sysInfo.get("deviceType"));
            device.addProperty("deviceName", Store.text(sysInfo, "termName"));
            device.addProperty("contact", Store.text(sysInfo, "termLinkMan"));
            device.addProperty("contactTel", Store.text(sysInfo, "termLinkPhone"));
            device.addProperty("useAddress", Store.text(sysInfo, "useAddress"));
            device.addProperty("provinceId", Store.text(sysInfo, "provinceCode"));
            device.addProperty("provinceName", Store.text(sysInfo, "provinceName"));
            device.addProperty("cityId", Store.text(sysInfo, "cityCode"));
            device.addProperty("cityName", Store.text(sysInfo, "cityName"));
            device.addProperty("districtId", Store.text(sysInfo, "districtCode"));
            device.addProperty("districtName", Store.text(sysInfo, "districtName"));
            device.addProperty("merchantId", merchantId);
            devices.add(device);
        }
        for (JsonElement element : devices) {
            JsonObject device = call.store.find("devices", "deviceNo", Store.text(element.getAsJsonObject(), "deviceNo"));
            if (device != null) {
                device.addProperty("merchantId", merchantId);
            }
        }
        merchant.add("deviceList", devices);
        merchant.addProperty("deviceCounts", devices.size());
        merchant.addProperty("merchantStatus", "1");
        merchant.addProperty("reportTime", System.currentTimeMillis());
        return Reply.ok(null);
    }

    /**
     * dataId, merInfo, licInfo, accInfo, picInfos, funcInfos, valueRate, businessInfos: the supplement of a merchant
     * sent back by the review (merchantStatus "3"). Every picture group the review refused (auditDescMap status "2"
     * or "4") must come with a newly uploaded picture. The merchant goes back to review.
     */
    static Reply supplyment(Call call) {
        JsonObject merchant = ownMerchant(call, call.param("dataId"));
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        synchronized (call.store) {
            if (!"3".equals(Store.text(merchant, "merchantStatus"))) {
                return Reply.fail("商户当前状态不可补充资料");
            }
            JsonArray images = images(call, merchant, call.params.getAsJsonArray("picInfos"));
            if (images == null) {
                return Reply.fail("影像不存在，请重新上传");
            }
            Set<String> oldCodes = new HashSet<>();
            for (JsonElement image : imageList(merchant)) {
                oldCodes.add(Store.text(image.getAsJsonObject(), "crfCode"));
            }
            JsonObject audit = merchant.has("auditDescMap") ? merchant.getAsJsonObject("auditDescMap")
                    .getAsJsonObject("auditDesc") : new JsonObject();
            for (Map.Entry<String, JsonElement> entry : audit.entrySet()) {
                String status = Store.text(entry.getValue().getAsJsonObject(), "audit_status");
                if (!"2".equals(status) && !"4".equals(status)) {
                    continue;
                }
                boolean replaced = false;
                List<String> types = Arrays.asList(AUDIT_PICTURES[Integer.parseInt(entry.getKey())]);
                for (JsonElement image : images) {
                    JsonObject picture = image.getAsJsonObject();
                    replaced |= types.contains(Store.text(picture, "crfType"))
                            && !oldCodes.contains(Store.text(picture, "crfCode"));
                }
                if (!replaced) {
                    return Reply.fail("请重新上传审核未通过的资料："
                            + Store.text(entry.getValue().getAsJsonObject(), "audit_fail_desc"));
                }
            }
            JsonObject basic = merchant.getAsJsonObject("basic");
            for (String part : new String[]{"merInfo", "licInfo", "accInfo"}) {
                if (call.params.has(part) && call.params.get(part).isJsonObject()) {
                    basic.add("merInfo".equals(part) ? "merinfo" : part, call.params.get(part).deepCopy());
                }
            }
            mergeImages(merchant, images);
            if (call.params.has("funcInfos") && call.params.get("funcInfos").isJsonArray()) {
                merchant.add("funcInfoList", call.params.get("funcInfos").deepCopy());
            }
            if (call.params.has("businessInfos") && call.params.get("businessInfos").isJsonArray()) {
                merchant.add("businessInfos", call.params.get("businessInfos").deepCopy());
            }
            merchant.remove("auditDescMap");
            merchant.add("auditDescList", new JsonArray());
            merchant.addProperty("auditStatus", 0);
            merchant.addProperty("reportDesc", "");
            merchant.addProperty("merchantStatus", "1");
            merchant.addProperty("reportTime", System.currentTimeMillis());
            return Reply.ok(null);
        }
    }

    /**
     * agentId, merchantIds (comma separated): the agent's merchants not yet submitted are dropped.
     */
    static Reply giveUp(Call call) {
        String ids = call.param("merchantIds");
        if (isEmpty(ids)) {
            return Reply.fail("请选择商户");
        }
        synchronized (call.store) {
            for (String id : ids.split(",")) {
                JsonObject merchant = ownMerchant(call, id);
                if (merchant == null || !"99".equals(Store.text(merchant, "merchantStatus"))) {
                    return Reply.fail("商户" + id + "不可弃用");
                }
            }
            for (String id : ids.split(",")) {
                call.store.list(MERCHANTS).remove(ownMerchant(call, id));
            }
        }
        return Reply.ok(null);
    }

    /**
     * merchantId -> true when the merchant's project provides a virtual device (it may be submitted without one).
     */
    static Reply carriesVirtualDevice(Call call) {
        JsonObject merchant = ownMerchant(call, call.param("merchantId"));
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonObject flags = call.store.find("projectFlags", "projectNo", Store.text(merchant, "projectNo"));
        return Reply.ok(flags != null && flags.has("virtualDevice") && flags.get("virtualDevice").getAsBoolean());
    }

    /**
     * merchantId, settleType -> true when the merchant's MCC allows scheduled settlement.
     */
    static Reply scheduledSettlement(Call call) {
        JsonObject merchant = ownMerchant(call, call.param("merchantId"));
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        return Reply.ok(SCHEDULED_SETTLEMENT_MCCS.contains(merinfo(merchant, "merMcc")));
    }

    /**
     * projectNo, merchantId -> RateDemo: the project's floor rates and the settlement modes it allows; a merchant
     * that has chosen D0 / D1 gets that mode as settleType.
     */
    static Reply merchantRates(Call call) {
        JsonObject rates = call.store.find("merchantRates", "projectNo", call.param("projectNo"));
        if (rates == null) {
            return Reply.fail("该项目未配置费率");
        }
        JsonObject answer = rates.deepCopy();
        answer.remove("projectNo");
        JsonObject merchant = ownMerchant(call, call.param("merchantId"));
        if (merchant != null && merchant.has("valueRate")) {
            answer.addProperty("settleType", Store.text(merchant.getAsJsonObject("valueRate"), "settleType"));
        }
        return Reply.ok(answer);
    }

    // ---- photos ----

    /**
     * The OSS PUT: bucket, key, content (base64) -> the object is kept; the answer is its ETag (MD5).
     */
    static Reply putObject(Call call) {
        String content = call.param("content");
        // An empty content is refused here, whereas OSS accepts a PutObject with an empty body and
        // stores a zero-byte object.
        if (isEmpty(content)) {
            return Reply.fail("EmptyObject");
        }
        JsonObject object = new JsonObject();
        object.addProperty("bucket", call.param("bucket"));
        object.addProperty("key", call.param("key"));
        object.addProperty("contentType", call.param("contentType"));
        object.addProperty("content", content);
        synchronized (call.store) {
            // Objects are matched by key alone, whatever their bucket. Two buckets that hold the
            // same key therefore replace each other here, unlike OSS, where each bucket has its
            // own keys.
            JsonObject old = call.store.find("ossObjects", "key", call.param("key"));
            if (old != null) {
                call.store.list("ossObjects").remove(old);
            }
            call.store.add("ossObjects", object);
        }
        return Reply.ok(md5(Base64.getDecoder().decode(content)));
    }

    /**
     * crfType, crfPath (the uploaded file's address, or the picture itself as base64), uploadTime, uploadAddress ->
     * the picture's code (crfCode).
     */
    static Reply uploadImage(Call call) {
        String path = call.param("crfPath");
        if (isEmpty(path) || content(call.store, path) == null) {
            return Reply.fail("图片不存在，请重新上传");
        }
        JsonObject image = new JsonObject();
        synchronized (call.store) {
            image.addProperty("crfCode", "IMG" + (call.store.list("images").size() + 1));
        }
        image.addProperty("crfType", call.param("crfType"));
        image.addProperty("crfPath", path.startsWith("http") ? path : "data:" + md5(Base64.getDecoder().decode(path)));
        image.addProperty("content", path.startsWith("http") ? null : path);
        image.addProperty("uploadTime", call.param("uploadTime"));
        image.addProperty("uploadAddress", call.param("uploadAddress"));
        image.addProperty("agentId", Store.text(call.agent, "agentId"));
        call.store.add("images", image);
        return Reply.ok(Store.text(image, "crfCode"));
    }

    /**
     * picUrl -> JuHeBusinessBean.DataBean read from the licence photo.
     */
    static Reply readLicence(Call call, String picture) {
        return read(call, picture, "companyName", "socialCreditCode", "companyAddr", "companyType",
                "companyComposition", "registeredNo", "juridicalPerson", "registeredCapital", "establishDate",
                "expireDate");
    }

    /**
     * picUrl, picType ("Z" the front, else the back) -> DoubleIdCardBean.DataBean read from the ID card photo.
     */
    static Reply readIdCard(Call call, String picture, String side) {
        return "Z".equals(side) ? read(call, picture, "custName", "custCertNo")
                : read(call, picture, "validitydate");
    }

    static Reply readBankCard(Call call, String picture) {
        return read(call, picture, "bankCardNo");
    }

    /**
     * The fields printed on the picture (its PNG text chunks); the first field must be there.
     */
    private static Reply read(Call call, String picture, String... fields) {
        byte[] content = content(call.store, picture);
        if (content == null) {
            return Reply.fail("图片不存在");
        }
        JsonObject text = pngText(content);
        if (!text.has(fields[0])) {
            return Reply.fail("未识别到有效信息，请重新拍摄");
        }
        JsonObject answer = new JsonObject();
        for (String field : fields) {
            if (text.has(field)) {
                answer.add(field, text.get(field));
            }
        }
        return Reply.ok(answer);
    }

    /**
     * picUrl1 (the face), picUrl2 (the ID card front) -> MatchPicBean.DataBean {score}: 100 when both pictures
     * were uploaded and the ID card shows a card number, else 0.
     */
    static Reply matchFace(Call call, String face, String idCard) {
        byte[] facePicture = content(call.store, face);
        byte[] idCardPicture = content(call.store, idCard);
        if (facePicture == null || idCardPicture == null) {
            return Reply.fail("图片不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("score", pngText(idCardPicture).has("custCertNo") ? "100" : "0");
        return Reply.ok(answer);
    }

    // ---- the Juhe verification service ----

    /**
     * user_card_name, id_card_no -> {authCode "00" when the name is given and the ID number is well formed, else
     * "01"}.
     */
    static Reply verifyIdCard(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("authCode", !isEmpty(call.param("user_card_name")) && idCardValid(call.param("id_card_no"))
                ? "00" : "01");
        return Reply.ok(answer);
    }

    /**
     * user_card_name, id_card_no, bank_card_no -> {authCode "00" when the ID is well formed and the card is of a
     * known bank, else "01"}.
     */
    static Reply verifyBankCard(Call call) {
        boolean valid = !isEmpty(call.param("user_card_name")) && idCardValid(call.param("id_card_no"))
                && queryCard(call, call.param("bank_card_no")).isSuccess();
        JsonObject answer = new JsonObject();
        answer.addProperty("authCode", valid ? "00" : "01");
        return Reply.ok(answer);
    }

    /**
     * company_name, company_code, legal_name -> {authCode "00" when the code is an 18-character credit code and the
     * name and legal person are given, else "01", authMsg}.
     */
    static Reply verifyCompany(Call call) {
        String code = call.param("company_code");
        boolean valid = !isEmpty(call.param("company_name")) && !isEmpty(call.param("legal_name"))
                && code != null && code.matches("[0-9A-Z]{18}");
        JsonObject answer = new JsonObject();
        answer.addProperty("authCode", valid ? "00" : "01");
        answer.addProperty("authMsg", valid ? "一致" : "企业信息不一致");
        return Reply.ok(answer);
    }

    // ---- helpers ----

    private static JsonObject ownMerchant(Call call, String merchantId) {
        JsonObject merchant = call.store.find(MERCHANTS, "merchantId", merchantId);
        return merchant != null && Store.text(call.agent, "agentId").equals(Store.text(merchant, "agentId"))
                ? merchant : null;
    }

    private static JsonArray imageList(JsonObject merchant) {
        return merchant.has("imageList") ? merchant.getAsJsonArray("imageList") : new JsonArray();
    }

    private static boolean editable(JsonObject merchant) {
        String status = Store.text(merchant, "merchantStatus");
        return "99".equals(status) || "3".equals(status);
    }

    private static String merinfo(JsonObject merchant, String field) {
        return Store.text(merchant.getAsJsonObject("basic").getAsJsonObject("merinfo"), field);
    }

    /**
     * picInfos [{crfType, crfCode, isAfter, uploadTime, uploadAddress}] -> imageList entries with the addresses of
     * the pictures (uploaded, or already the merchant's); null when a code is unknown. A picture to follow later
     * (isAfter 1) has no upload.
     */
    private static JsonArray images(Call call, JsonObject merchant, JsonArray picInfos) {
        JsonArray images = new JsonArray();
        if (picInfos == null) {
            return images;
        }
        for (JsonElement element : picInfos) {
            JsonObject picInfo = element.getAsJsonObject();
            JsonObject image = new JsonObject();
            image.addProperty("crfType", picInfo.get("crfType").getAsInt());
            image.addProperty("crfCode", Store.text(picInfo, "crfCode"));
            image.addProperty("uploadTime", Store.text(picInfo, "uploadTime"));
            image.addProperty("uploadAddress", Store.text(picInfo, "uploadAddress"));
            image.addProperty("isAfter", "1".equals(Store.text(picInfo, "isAfter")) ? 1 : 0);
            if ("1".equals(Store.text(picInfo, "isAfter"))) {
                image.addProperty("crfPath", "");
            } else {
                JsonObject uploaded = call.store.find("images", "crfCode", Store.text(picInfo, "crfCode"));
                for (JsonElement own : imageList(merchant)) {
                    if (uploaded == null && Store.text(picInfo, "crfCode") != null
                            && Store.text(picInfo, "crfCode").equals(Store.text(own.getAsJsonObject(), "crfCode"))) {
                        uploaded = own.getAsJsonObject();
                    }
                }
                if (uploaded == null) {
                    return null;
                }
                image.addProperty("crfPath", Store.text(uploaded, "crfPath"));
            }
            images.add(image);
        }
        return images;
    }

    /**
     * Replaces the merchant's pictures of the types given.
     */
    private static void mergeImages(JsonObject merchant, JsonArray images) {
        JsonArray merged = new JsonArray();
        Set<String> types = new HashSet<>();
        for (JsonElement image : images) {
            types.add(Store.text(image.getAsJsonObject(), "crfType"));
        }
        for (JsonElement image : imageList(merchant)) {
            if (!types.contains(Store.text(image.getAsJsonObject(), "crfType"))) {
                merged.add(image);
            }
        }
        merged.addAll(images);
        merchant.add("imageList", merged);
    }

    /**
     * The bytes of a picture: the address of an uploaded object (".../<key>" as the OSS client signs it, or
     * ".../<bucket>/<key>"), the code of an oss/upload, or the picture itself as base64; null when unknown.
     */
    private static byte[] content(Store store, String picture) {
        if (isEmpty(picture)) {
            return null;
        }
        if (picture.startsWith("http")) {
            String key = URI.create(picture).getPath().substring(1);
            JsonObject object = store.find("ossObjects", "key", key);
            // The bucket segment of the address is only stripped and never checked. A key is found
            // here whatever bucket the address names, unlike OSS, where the same key in another
            // bucket is a different object.
            if (object == null && key.contains("/")) {
                object = store.find("ossObjects", "key", key.substring(key.indexOf('/') + 1));
            }
            return object == null ? null : Base64.getDecoder().decode(Store.text(object, "content"));
        }
        JsonObject image = store.find("images", "crfCode", picture);
        if (image != null) {
            return Store.text(image, "content") != null ? Base64.getDecoder().decode(Store.text(image, "content"))
                    : content(store, Store.text(image, "crfPath"));
        }
        try {
            return Base64.getDecoder().decode(picture);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * The text chunks (tEXt, iTXt uncompressed) of a PNG as fields; none for any other picture.
     */
    static JsonObject pngText(byte[] png) {
        JsonObject text = new JsonObject();
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        if (png.length < 8 || !Arrays.equals(Arrays.copyOf(png, 8), signature)) {
            return text;
        }
        int at = 8;
        while (at + 8 <= png.length) {
            int length = ((png[at] & 0xff) << 24) | ((png[at + 1] & 0xff) << 16) | ((png[at + 2] & 0xff) << 8)
                    | (png[at + 3] & 0xff);
            String type = new String(png, at + 4, 4, StandardCharsets.ISO_8859_1);
            int data = at + 8;
            if (length < 0 || data + length > png.length) {
                break;
            }
            if ("tEXt".equals(type) || "iTXt".equals(type)) {
                int nul = data;
                while (nul < data + length && png[nul] != 0) {
                    nul++;
                }
                String keyword = new String(png, data, nul - data, StandardCharsets.ISO_8859_1);
                int value = nul + 1;
                if ("iTXt".equals(type)) {
                    // compression flag, method, then the language tag and the translated keyword, each ended by 0
                    value += 2;
                    for (int skipped = 0; skipped < 2 && value < data + length; value++) {
                        if (png[value] == 0) {
                            skipped++;
                        }
                    }
                }
                if (value <= data + length) {
                    text.addProperty(keyword, new String(png, value, data + length - value,
                            "iTXt".equals(type) ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1));
                }
            }
            at = data + length + 4;
        }
        return text;
    }

    /**
     * An 18-character mainland ID number whose check character fits.
     */
    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static JsonArray list(Store store, String name) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : store.list(name)) {
            answer.add(item.deepCopy());
        }
        return answer;
    }

    private static JsonObject named(Iterable<? extends JsonElement> regions, String name) {
        if (regions == null) {
            return null;
        }
        for (JsonElement region : regions) {
            if (region.isJsonObject() && name != null && name.equals(Store.text(region.getAsJsonObject(), "name"))) {
                return region.getAsJsonObject();
            }
        }
        return null;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return -1;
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
}
