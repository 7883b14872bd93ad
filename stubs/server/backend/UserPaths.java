// Stand-in for the app's backend: login, logout, the password-reset SMS code and reset (forgotten and changed
// password), the agent's own brief info, and the calls the main shell makes right after login (unread count,
// version check, agreement check/confirm, push id, H5 zip config, device maintenance check).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserPaths {

    /** The LoginBean fields the login answer takes from the agent record (the password stays here). */
    static final String[] LOGIN_FIELDS = {"agentId", "account", "name", "realName", "phone", "pictureUrl", "level",
            "isRealName", "isBm", "isDirectSales", "isD1", "isExt1", "agentBizType", "agentBizTypeList", "authCode",
            "allowdBean", "payChannel", "appChannel", "rateInfos", "rateDemo", "valueRate"};

    /** The SMS type ResetPasswordPresenter sends for the password-reset code. */
    static final String SMS_TYPE_PASSWORD = "1";

    public static void register(StubServer server) {
        server.addOpen(StubServer.V2, "agentLogin/login", UserPaths::login);
        server.addOpen(StubServer.V1, "agentLogin/login", UserPaths::login);
        server.add(StubServer.V2, "logout", UserPaths::logout);
        server.addOpen(StubServer.V2, "sms/sendMessage", UserPaths::sendSmsCode);
        server.addOpen(StubServer.V2, "resetPwdConfirm", UserPaths::resetPassword);
        server.add(StubServer.V2, "agent/getAgentBriefInfo", UserPaths::briefInfo);
        server.add(StubServer.V2, "message/unReadMsgCount", UserPaths::unreadCount);
        server.add(StubServer.V2, "agentLogin/checkVersion", UserPaths::checkVersion);
        server.add(StubServer.V2, "agentLogin/checkShowAgreement", UserPaths::checkAgreement);
        server.add(StubServer.V2, "agentLogin/comfireAgreement", UserPaths::confirmAgreement);
        server.add(StubServer.V2, "agentLogin/saveJPushRegId", UserPaths::savePushRegId);
        server.add(StubServer.V2, "app/getAppZipConf", UserPaths::appZipConf);
        server.add(StubServer.V2, "merchant/checkMaintain", UserPaths::checkMaintain);
    }

    /**
     * phone, password -> the LoginBean fields of the agent plus a new token.
     */
    static Reply login(Call call) {
        JsonObject agent = call.store.agentByAccount(call.param("phone"));
        if (agent == null || !Store.text(agent, "password").equals(call.param("password"))) {
            return Reply.fail("账号或密码错误");
        }
        JsonObject answer = new JsonObject();
        for (String field : LOGIN_FIELDS) {
            if (agent.has(field)) {
                answer.add(field, agent.get(field).deepCopy());
            }
        }
        answer.addProperty("token", call.store.login(Store.text(agent, "agentId")));
        return Reply.ok(answer);
    }

    static Reply logout(Call call) {
        call.store.logout(call.token);
        return Reply.ok(null);
    }

    /**
     * mobile, type[, account]: keeps a new code for that phone and type. The password-reset code (type 1) goes only
     * to the phone the account has on record.
     */
    static Reply sendSmsCode(Call call) {
        String mobile = call.param("mobile");
        String type = call.param("type");
        if (mobile == null || mobile.isEmpty()) {
            return Reply.fail("手机号不能为空");
        }
        if (SMS_TYPE_PASSWORD.equals(type)) {
            JsonObject agent = call.store.agentByAccount(call.param("account"));
            if (agent == null) {
                return Reply.fail("账号不存在");
            }
            if (!mobile.equals(Store.text(agent, "phone"))) {
                return Reply.fail("手机号与账号预留手机号不一致");
            }
        }
        call.store.newSmsCode(type, mobile);
        return Reply.ok(null);
    }

    /**
     * account, phone, newPwd, smsCode: the code must be the one last sent to that phone for the reset.
     */
    static Reply resetPassword(Call call) {
        JsonObject agent = call.store.agentByAccount(call.param("account"));
        String phone = call.param("phone");
        if (agent == null) {
            return Reply.fail("账号不存在");
        }
        if (phone == null || !phone.equals(Store.text(agent, "phone"))) {
            return Reply.fail("手机号与账号预留手机号不一致");
        }
        String code = call.store.smsCode(SMS_TYPE_PASSWORD, phone);
        if (code == null || !code.equals(call.param("smsCode"))) {
            return Reply.fail("验证码错误");
        }
        String newPassword = call.param("newPwd");
        if (newPassword == null || newPassword.isEmpty()) {
            return Reply.fail("新密码不能为空");
        }
        call.store.useSmsCode(SMS_TYPE_PASSWORD, phone);
        agent.addProperty("password", newPassword);
        return Reply.ok(null);
    }

    /**
     * agentId -> AgentBriefInfoEntity: account, name, realname, phone, idCardNo, bankNo, bankCompanyName,
     * parentAgentName.
     */
    static Reply briefInfo(Call call) {
        JsonObject agent = call.store.agent(call.paramOrAgent("agentId"));
        if (agent == null) {
            return Reply.fail("代理商不存在");
        }
        JsonObject parent = call.store.agent(Store.text(agent, "parentAgentId"));
        JsonObject answer = new JsonObject();
        answer.addProperty("account", Store.text(agent, "account"));
        answer.addProperty("name", Store.text(agent, "name"));
        answer.addProperty("realname", Store.text(agent, "realName"));
        answer.addProperty("phone", Store.text(agent, "phone"));
        answer.addProperty("idCardNo", Store.text(agent, "idCardNo"));
        answer.addProperty("bankNo", Store.text(agent, "bankNo"));
        answer.addProperty("bankCompanyName", Store.text(agent, "bankCompanyName"));
        answer.addProperty("parentAgentName", parent == null ? "" : Store.text(parent, "name"));
        return Reply.ok(answer);
    }

    /**
     * agentId -> the number of that agent's messages with readStatus 0.
     */
    static Reply unreadCount(Call call) {
        int unread = 0;
        for (JsonObject message : call.store.findAll("messages", "agentId", call.paramOrAgent("agentId"))) {
            if (message.get("readStatus").getAsInt() == 0) {
                unread++;
            }
        }
        return Reply.ok(unread);
    }

    /**
     * versionNumber, platform -> the store's latest version of that platform when newer than the caller's
     * (VersionBean: versionNumber, url, forcedUpdate, message), else no data.
     */
    static Reply checkVersion(Call call) {
        String platform = call.param("platform");
        JsonObject latest = null;
        for (JsonObject version : call.store.list("versions")) {
            if (platform != null && !platform.equals(Store.text(version, "platform"))) {
                continue;
            }
            if (latest == null || compareVersions(Store.text(version, "versionNumber"),
                    Store.text(latest, "versionNumber")) > 0) {
                latest = version;
            }
        }
        if (latest == null || compareVersions(Store.text(latest, "versionNumber"), call.param("versionNumber")) <= 0) {
            return Reply.ok(null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("versionNumber", Store.text(latest, "versionNumber"));
        answer.addProperty("url", call.absolute(Store.text(latest, "url")));
        answer.add("forcedUpdate", latest.get("forcedUpdate"));
        answer.addProperty("message", Store.text(latest, "message"));
        return Reply.ok(answer);
    }

    /**
     * -> AgreemenBean of the store's latest agreement: result true while the agent has not confirmed it.
     */
    static Reply checkAgreement(Call call) {
        JsonObject latest = latestAgreement(call.store);
        if (latest == null) {
            return Reply.ok(null);
        }
        String versionNumber = Store.text(latest, "versionNumber");
        JsonArray agreements = new JsonArray();
        for (JsonElement element : latest.getAsJsonArray("agreements")) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("message", Store.text(element.getAsJsonObject(), "message"));
            agreement.addProperty("url", call.absolute(Store.text(element.getAsJsonObject(), "url")));
            agreements.add(agreement);
        }
        JsonObject content = new JsonObject();
        content.addProperty("message", Store.text(latest, "message"));
        content.addProperty("versionNumber", versionNumber);
        JsonObject answer = new JsonObject();
        answer.addProperty("result", !versionNumber.equals(Store.text(call.agent, "agreementVersion")));
        answer.addProperty("url", call.absolute(Store.text(latest, "url")));
        answer.add("agreements", agreements);
        answer.add("agreementContent", content);
        return Reply.ok(answer);
    }

    static Reply confirmAgreement(Call call) {
        JsonObject latest = latestAgreement(call.store);
        if (latest != null) {
            call.agent.addProperty("agreementVersion", Store.text(latest, "versionNumber"));
        }
        return Reply.ok(null);
    }

    static Reply savePushRegId(Call call) {
        String regId = call.param("regId");
        if (regId == null || regId.isEmpty()) {
            return Reply.fail("regId不能为空");
        }
        call.agent.addProperty("regId", regId);
        return Reply.ok(null);
    }

    /**
     * -> AppZipConfEntity of the store's latest H5 zip: zipVersion, zipUrl.
     */
    static Reply appZipConf(Call call) {
        JsonObject latest = null;
        for (JsonObject conf : call.store.list("appZipConfs")) {
            if (latest == null || compareVersions(Store.text(conf, "zipVersion"), Store.text(latest, "zipVersion")) > 0) {
                latest = conf;
            }
        }
        if (latest == null) {
            return Reply.ok(null);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("zipVersion", Store.text(latest, "zipVersion"));
        answer.addProperty("zipUrl", call.absolute(Store.text(latest, "zipUrl")));
        return Reply.ok(answer);
    }

    /**
     * agentId, deviceNo -> the merchant (MerEntity) the device is bound to, when it is the agent's.
     */
    static Reply checkMaintain(Call call) {
        JsonObject device = call.store.find("devices", "deviceNo", call.param("deviceNo"));
        if (device == null) {
            return Reply.fail("设备不存在");
        }
        JsonObject merchant = call.store.find("merchants", "merchantId", Store.text(device, "merchantId"));
        String agentId = call.paramOrAgent("agentId");
        if (merchant == null || agentId == null || !agentId.equals(Store.text(merchant, "agentId"))) {
            return Reply.fail("该设备未绑定您名下的商户");
        }
        return Reply.ok(merchant);
    }

    private static JsonObject latestAgreement(Store store) {
        JsonObject latest = null;
        for (JsonObject agreement : store.list("agreements")) {
            if (latest == null || compareVersions(Store.text(agreement, "versionNumber"),
                    Store.text(latest, "versionNumber")) > 0) {
                latest = agreement;
            }
        }
        return latest;
    }

    /**
     * Compares dotted version numbers part by part ("1.10" > "1.9"); a missing or non-numeric part counts as 0.
     */
    static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int difference = Integer.compare(number(left, i), number(right, i));
            if (difference != 0) {
                return difference;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
