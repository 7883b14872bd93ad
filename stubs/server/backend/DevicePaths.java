// Stand-in for the app's backend: devices (counts by type, lists by state, the scan check, binding a device to a
// merchant with its install info, unbinding, the activation code), the merchant's pre-filled install info,
// rewards (types, records by month, their totals) and course file downloads. Devices are the "devices"
// collection (SelDeviceBean fields; agentId is the holder, merchantId the merchant it is bound to).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

final class DevicePaths {

    /** The device type the app binds without a serial number (云终端): the stand-in makes one. */
    static final String CLOUD_TERMINAL = "15";

    private static final Random RANDOM = new Random();

    private DevicePaths() {
    }

    static void register(StubServer server) {
        server.add(StubServer.V2, "device/getProductCount", DevicePaths::productCount);
        server.add(StubServer.V2, "device/getPageData", DevicePaths::devicePage);
        server.add(StubServer.V2, "device/getDeviceListByMerchant", DevicePaths::merchantDevicePage);
        server.add(StubServer.V2, "device/checkDevice", DevicePaths::checkDevice);
        server.add(StubServer.V2, "device/addDevice", DevicePaths::addDevice);
        server.add(StubServer.V2, "device/offDevice", DevicePaths::unbindDevices);
        server.add(StubServer.V2, "device/getDeviceAuthCode", DevicePaths::authCode);
        server.add(StubServer.V2, "merchant/getPreMerInfo", DevicePaths::preMerchantInfo);
        server.add(StubServer.V2, "merchant/getOpenFuncMer", DevicePaths::openFuncMerchant);
        server.add(StubServer.V2, "reward/queryRewardList", DevicePaths::rewardTypes);
        server.add(StubServer.V2, "reward/queryRewardListData", DevicePaths::rewardPage);
        server.add(StubServer.V2, "reward/queryRewardListDataCount", DevicePaths::rewardCount);
        server.add(StubServer.GET, "course/download", DevicePaths::courseFile);
    }

    /**
     * The asking agent's devices in one state: condition 0 all, 2 in stock (bound to no merchant), 3 bound and not
     * activated, 4 activated, 7 bound to the merchant merchantId. null for a condition the stand-in does not know.
     */
    static List<JsonObject> devices(Call call, String condition) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject device : call.store.findAll("devices", "agentId", Store.text(call.agent, "agentId"))) {
            boolean bound = !isEmpty(Store.text(device, "merchantId"));
            boolean activated = "1".equals(Store.text(device, "activateStatus"));
            boolean match;
            switch (condition == null ? "0" : condition) {
                case "0":
                    match = true;
                    break;
                case "2":
                    match = !bound;
                    break;
                case "3":
                    match = bound && !activated;
                    break;
                case "4":
                    match = activated;
                    break;
                case "7":
                    match = bound && Store.text(device, "merchantId").equals(call.param("merchantId"));
                    break;
                default:
                    return null;
            }
            if (match) {
                found.add(device);
            }
        }
        return found;
    }

    /**
     * condition[, merchantId] -> [{deviceType, num}], one entry a device type, in type order.
     */
    static Reply productCount(Call call) {
        List<JsonObject> devices = devices(call, call.param("condition"));
        if (devices == null) {
            return Reply.fail("不支持的查询条件");
        }
        Map<Integer, Integer> counts = new TreeMap<>();
        for (JsonObject device : devices) {
            int type = device.has("deviceType") ? device.get("deviceType").getAsInt() : 0;
            counts.put(type, counts.containsKey(type) ? counts.get(type) + 1 : 1);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("deviceType", String.valueOf(count.getKey()));
            item.addProperty("num", count.getValue());
            answer.add(item);
        }
        return Reply.ok(answer);
    }

    /**
     * condition, deviceType or hiddenTP "1" (no 台牌, type 3), [merchantId,] [deviceNo: part of the number],
     * pageIndex, pageSize -> {rows: devices, total}.
     */
    static Reply devicePage(Call call) {
        List<JsonObject> devices = devices(call, call.param("condition"));
        if (devices == null) {
            return Reply.fail("不支持的查询条件");
        }
        String type = call.param("deviceType");
        String number = call.param("deviceNo");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject device : devices) {
            String deviceType = Store.text(device, "deviceType");
            if (type != null && !type.equals(deviceType)
                    || "1".equals(call.param("hiddenTP")) && "3".equals(deviceType)
                    || !isEmpty(number) && !Store.text(device, "deviceNo").contains(number)) {
                continue;
            }
            rows.add(device);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * merchantId, pageIndex, pageSize -> {rows: the asking agent's devices bound to that merchant, total}.
     */
    static Reply merchantDevicePage(Call call) {
        return Reply.ok(page(call, devices(call, "7")));
    }

    /**
     * deviceNo[, merchantId] -> true when the device is the asking agent's and in stock (can be bound), else false.
     */
    static Reply checkDevice(Call call) {
        JsonObject device = call.store.find("devices", "deviceNo", call.param("deviceNo"));
        if (device == null) {
            return Reply.fail("设备不存在");
        }
        return Reply.ok(devices(call, "2").contains(device));
    }

    /**
     * merchantId, sn (or deviceType 15 without sn: a new cloud terminal), deviceName, contact, contactTel, useAddress,
     * province/city/district Id and Name, merLongitude, merLatitude: binds the device to the merchant with that
     * install info -> {validateResult: true}.
     */
    static Reply addDevice(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        for (String field : new String[]{"contact", "contactTel", "useAddress", "provinceId", "cityId"}) {
            if (isEmpty(call.param(field))) {
                return Reply.fail("设备安装信息不完整：" + field);
            }
        }
        JsonObject device;
        if (isEmpty(call.param("sn")) && CLOUD_TERMINAL.equals(call.param("deviceType"))) {
            device = new JsonObject();
            device.addProperty("deviceNo", "YZD" + System.currentTimeMillis());
            device.addProperty("agentId", Store.text(call.agent, "agentId"));
            device.addProperty("deviceType", Integer.parseInt(CLOUD_TERMINAL));
            device.addProperty("deviceModel", "YZD");
            device.addProperty("activateStatus", 0);
            call.store.add("devices", device);
        } else {
            device = call.store.find("devices", "deviceNo", call.param("sn"));
            if (device == null || !devices(call, "2").contains(device)) {
                return Reply.fail("该设备不能添加");
            }
        }
        device.addProperty("merchantId", Store.text(merchant, "merchantId"));
        device.addProperty("merchantName", Store.text(merchant, "merchantName"));
        device.addProperty("merCode", Store.text(merchant, "merchantId"));
        device.addProperty("deviceName", call.param("deviceName"));
        device.addProperty("contactName", call.param("contact"));
        device.addProperty("contactTel", call.param("contactTel"));
        device.addProperty("detailAddr", call.param("useAddress"));
        for (String field : new String[]{"provinceId", "provinceName", "cityId", "cityName", "districtId",
                "districtName"}) {
            device.addProperty(field, call.param(field));
        }
        device.addProperty("deviceLongitude", call.param("merLongitude"));
        device.addProperty("deviceLatitude", call.param("merLatitude"));
        JsonObject answer = new JsonObject();
        answer.addProperty("validateResult", true);
        answer.addProperty("message", "增机成功");
        return Reply.ok(answer);
    }

    /**
     * merchantId, sn (numbers joined by commas): the devices leave that merchant and return to stock.
     */
    static Reply unbindDevices(Call call) {
        List<JsonObject> bound = devices(call, "7");
        List<JsonObject> unbind = new ArrayList<>();
        for (String number : call.param("sn").split(",")) {
            JsonObject device = call.store.find("devices", "deviceNo", number);
            if (device == null || !bound.contains(device)) {
                return Reply.fail("设备" + number + "未绑定该商户");
            }
            unbind.add(device);
        }
        for (JsonObject device : unbind) {
            for (String field : new String[]{"merchantId", "merchantName", "merCode"}) {
                device.remove(field);
            }
        }
        return Reply.ok(null);
    }

    /**
     * sn -> the device's activation code (a string), made and kept on first request.
     */
    static Reply authCode(Call call) {
        JsonObject device = call.store.find("devices", "deviceNo", call.param("sn"));
        if (device == null || !devices(call, "0").contains(device)) {
            return Reply.fail("设备不存在");
        }
        if (isEmpty(Store.text(device, "authCode"))) {
            device.addProperty("authCode", String.format("%08d", RANDOM.nextInt(100000000)));
        }
        return Reply.ok(Store.text(device, "authCode"));
    }

    /**
     * merchantId -> AddDeviceBean: the merchant's name, contact, phone, address and (when its merinfo has the codes)
     * region, which the install form starts with.
     */
    static Reply preMerchantInfo(Call call) {
        JsonObject merchant = merchant(call);
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        JsonObject merinfo = merchant.has("basic") ? merchant.getAsJsonObject("basic").getAsJsonObject("merinfo")
                : merchant;
        JsonObject answer = new JsonObject();
        answer.addProperty("merId", Store.text(merchant, "merchantId"));
        answer.addProperty("merchantName", Store.text(merchant, "merchantName"));
        answer.addProperty("contactName", Store.text(merchant, "contacts"));
        answer.addProperty("contactTel", Store.text(merchant, "contactsTel"));
        answer.addProperty("contactAddr", Store.text(merchant, "address"));
        answer.addProperty("detailAddr", Store.text(merinfo, "merAddr"));
        if (!isEmpty(Store.text(merinfo, "provinceCode"))) {
            answer.addProperty("provinceId", Store.text(merinfo, "provinceCode"));
            answer.addProperty("provinceName", Store.text(merinfo, "province"));
            answer.addProperty("cityId", Store.text(merinfo, "cityCode"));
            answer.addProperty("cityName", Store.text(merinfo, "city"));
            answer.addProperty("districtId", Store.text(merinfo, "districtCode"));
            answer.addProperty("districtName", Store.text(merinfo, "district"));
            answer.addProperty("merAreaCode", Store.text(merinfo, "provinceCode") + ","
                    + Store.text(merinfo, "cityCode") + "," + Store.text(merinfo, "districtCode"));
            answer.addProperty("provinceCityDistrict", Store.text(merinfo, "province") + ","
                    + Store.text(merinfo, "city") + "," + Store.text(merinfo, "district"));
        }
        return Reply.ok(answer);
    }

    /**
     * merchantId -> true when the merchant is the asking agent's (devices may be added to it).
     */
    static Reply openFuncMerchant(Call call) {
        return Reply.ok(merchant(call) != null);
    }

    /**
     * The asking agent's merchant merchantId, null when it has none of that id.
     */
    static JsonObject merchant(Call call) {
        for (JsonObject merchant : call.store.findAll("merchants", "merchantId", call.param("merchantId"))) {
            if (Store.text(call.agent, "agentId").equals(Store.text(merchant, "agentId"))) {
                return merchant;
            }
        }
        return null;
    }

    /**
     * pageIndex, pageSize -> {rows: [{id, name}], total}: the reward types.
     */
    static Reply rewardTypes(Call call) {
        return Reply.ok(page(call, call.store.list("rewardTypes")));
    }

    /**
     * The asking agent's rewards of the type rewardType made in the month date ("yyyy-MM").
     */
    static List<JsonObject> rewards(Call call) {
        List<JsonObject> found = new ArrayList<>();
        String month = call.param("date");
        for (JsonObject reward : call.store.findAll("rewards", "agentId", Store.text(call.agent, "agentId"))) {
            if (Store.text(reward, "rewardType").equals(call.param("rewardType"))
                    && month != null && Store.text(reward, "createTime").startsWith(month)) {
                found.add(reward);
            }
        }
        return found;
    }

    /**
     * rewardType, date, pageNo, pageSize -> {rows: AwardListBean.RowsBean, total}.
     */
    static Reply rewardPage(Call call) {
        return Reply.ok(page(call, rewards(call)));
    }

    /**
     * rewardType, date -> CountBean: the merchants rewarded, the number of rewards and their sum in yuan.
     */
    static Reply rewardCount(Call call) {
        Set<String> merchants = new LinkedHashSet<>();
        int amount = 0;
        List<JsonObject> rewards = rewards(call);
        for (JsonObject reward : rewards) {
            merchants.add(Store.text(reward, "merchantId"));
            amount += reward.get("rewardAmount").getAsInt();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("merchantCount", merchants.size());
        answer.addProperty("rewardCount", rewards.size());
        answer.addProperty("rewardAmount", amount);
        return Reply.ok(answer);
    }

    /**
     * GET courseId -> the course's file.
     */
    static Reply courseFile(Call call) {
        JsonObject course = call.store.find("courses", "id", call.param("courseId"));
        if (course == null) {
            return Reply.fail("课程不存在");
        }
        return Reply.ok(Store.text(course, "fileText"));
    }

    /**
     * {rows, total}: page pageIndex (or pageNo, from 1) of pageSize rows.
     */
    static JsonObject page(Call call, List<JsonObject> items) {
        String index = call.param("pageIndex") != null ? call.param("pageIndex") : call.param("pageNo");
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(items.size(), (Integer.parseInt(index) - 1) * size);
        JsonArray rows = new JsonArray();
        for (JsonObject item : items.subList(from, Math.min(items.size(), from + size))) {
            rows.add(item.deepCopy());
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("total", items.size());
        return answer;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
