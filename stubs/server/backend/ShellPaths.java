package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Paths of the main shell: home, mine, team, web pages, deep link, messages, settings.
 * <p>
 * The figures are computed from the store: "merchants" (agentId, createTime in ms, merchantStatus "3" = sent back
 * to be amended), "orders" (orderId, agentId, merchantId, orderAmount in yuan, orderStatus 1 = paid, payTime in ms;
 * only paid ones count), "devices" (agentId, activateStatus 1 = activated) and "messages" (msgId, agentId, msgType
 * 1..3, title, content, readStatus 0/1, updateTime in ms). An agent's team is the agent and every agent below it
 * (parentAgentId); "direct" figures are the agent's own, "non-direct" those of the agents below it.
 */
final class ShellPaths {

    /** merchantStatus of a merchant whose application was sent back for the agent to amend. */
    static final String TO_AMEND = "3";
    static final int ACTIVATED = 1;
    static final int PAID = 1;

    private ShellPaths() {
    }

    static void register(StubServer server) {
        server.add(StubServer.V2, "merchant/getMerchantCount", ShellPaths::merchantCount);
        server.add(StubServer.V2, "merchant/getSupplyMerCount", ShellPaths::supplyMerchantCount);
        server.add(StubServer.V2, "merchant/getMerOverview", ShellPaths::merchantOverview);
        server.add(StubServer.V2, "order/getOrderOverview", ShellPaths::orderOverview);
        server.add(StubServer.V2, "device/getDeviceOverview", ShellPaths::deviceOverview);
        server.add(StubServer.V2, "agent/getBmConf", ShellPaths::bmConf);
        server.add(StubServer.V2, "team/queryTeamOverviewData", ShellPaths::teamOverview);
        server.add(StubServer.V2, "team/queryTeamDetailData", ShellPaths::teamDetail);
        server.add(StubServer.V2, "team/queryTotalBranchData", ShellPaths::teamBranches);
        server.add(StubServer.V2, "team/agentLayerSelect", ShellPaths::agentLayer);
        server.add(StubServer.V2, "message/showMsg", ShellPaths::messageTypes);
        server.add(StubServer.V2, "message/msgList", ShellPaths::messageList);
        server.add(StubServer.V2, "message/readMsg", ShellPaths::readMessage);
        server.add(StubServer.V2, "message/readAllMsg", ShellPaths::readAllMessages);
        server.add(StubServer.V2, "message/clearAllMsg", ShellPaths::clearAllMessages);
        for (JsonObject conf : server.store().list("appZipConfs")) {
            server.add(StubServer.GET, Store.text(conf, "zipUrl"), ShellPaths::h5Zip);
        }
    }

    // ---- home ----

    /**
     * -> CountEntity: the asking agent's merchants (those its merchant list shows).
     */
    static Reply merchantCount(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", call.store.findAll("merchants", "agentId", agentId(call)).size());
        return Reply.ok(answer);
    }

    /**
     * -> CountEntity: the asking agent's merchants sent back to be amended (merchantStatus "3").
     */
    static Reply supplyMerchantCount(Call call) {
        int count = 0;
        for (JsonObject merchant : call.store.findAll("merchants", "agentId", agentId(call))) {
            if (TO_AMEND.equals(Store.text(merchant, "merchantStatus"))) {
                count++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("count", count);
        return Reply.ok(answer);
    }

    /**
     * time (yyyy-MM-dd) -> BusinessEntity: the agent's own merchants and those of the agents below it, all and
     * created on that day.
     */
    static Reply merchantOverview(Call call) {
        String day = call.param("time");
        if (day == null || !day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Reply.fail("日期格式错误");
        }
        String agentId = agentId(call);
        List<String> below = team(call.store, agentId);
        below.remove(agentId);
        List<JsonObject> direct = call.store.findAll("merchants", "agentId", agentId);
        List<JsonObject> nonDirect = ofAgents(call.store, "merchants", below);
        JsonObject answer = new JsonObject();
        answer.addProperty("directAllMerAcount", direct.size());
        answer.addProperty("directNewMerAcount", createdOn(direct, "yyyy-MM-dd", day));
        answer.addProperty("unDirectAllMerAcount", nonDirect.size());
        answer.addProperty("unDirectNewMerAcount", createdOn(nonDirect, "yyyy-MM-dd", day));
        return Reply.ok(answer);
    }

    /**
     * -> AgentTranEntity: this month's and yesterday's order amounts, the agent's own (also as the totals) and
     * those of the agents below it.
     */
    static Reply orderOverview(Call call) {
        String agentId = agentId(call);
        List<String> below = team(call.store, agentId);
        below.remove(agentId);
        List<JsonObject> direct = paid(call.store.findAll("orders", "agentId", agentId));
        List<JsonObject> nonDirect = paid(ofAgents(call.store, "orders", below));
        String month = format("yyyy-MM", 0);
        String yesterday = format("yyyy-MM-dd", -1);
        JsonObject answer = new JsonObject();
        answer.addProperty("totalAmount", amount(direct, "yyyy-MM", month));
        answer.addProperty("yesterdayTotalAmount", amount(direct, "yyyy-MM-dd", yesterday));
        answer.addProperty("directMonthTotalAmount", amount(direct, "yyyy-MM", month));
        answer.addProperty("directYesterDayTotalAmount", amount(direct, "yyyy-MM-dd", yesterday));
        answer.addProperty("unDirectMonthTotalAmount", amount(nonDirect, "yyyy-MM", month));
        answer.addProperty("unDirectYesterdayTotalAmount", amount(nonDirect, "yyyy-MM-dd", yesterday));
        return Reply.ok(answer);
    }

    /**
     * -> DeviceCountEntity: the asking agent's devices, activated and the others.
     */
    static Reply deviceOverview(Call call) {
        int active = 0;
        int remaining = 0;
        for (JsonObject device : call.store.findAll("devices", "agentId", agentId(call))) {
            if (number(device, "activateStatus") == ACTIVATED) {
                active++;
            } else {
                remaining++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("activeNum", active);
        answer.addProperty("remainingNum", remaining);
        return Reply.ok(answer);
    }

    /**
     * -> BMEntity: offDeviceSwitch of the asking agent (0 when it has none).
     */
    static Reply bmConf(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("offDeviceSwitch", number(call.agent, "offDeviceSwitch"));
        return Reply.ok(answer);
    }

    // ---- team ----

    /**
     * -> TeamOverviewBean of the asking agent's team: the agents below it (postNets, managers: isBm "1") and the
     * team's merchants.
     */
    static Reply teamOverview(Call call) {
        String agentId = agentId(call);
        int postNets = 0;
        int managers = 0;
        for (String id : team(call.store, agentId)) {
            if (id.equals(agentId)) {
                continue;
            }
            if ("1".equals(Store.text(call.store.agent(id), "isBm"))) {
                managers++;
            } else {
                postNets++;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("postNets", postNets);
        answer.addProperty("managers", managers);
        answer.addProperty("merchants", ofAgents(call.store, "merchants", team(call.store, agentId)).size());
        return Reply.ok(answer);
    }

    /**
     * agentId (the asking agent or one below it) -> [TeamListBean] of that agent's team.
     */
    static Reply teamDetail(Call call) {
        JsonObject agent = teamMember(call);
        if (agent == null) {
            return Reply.fail("无权查看该代理商");
        }
        JsonArray answer = new JsonArray();
        answer.add(teamFigures(call.store, agent));
        return Reply.ok(answer);
    }

    /**
     * agentId (the asking agent or one below it) -> [TeamListBean] of each agent right below it.
     */
    static Reply teamBranches(Call call) {
        JsonObject agent = teamMember(call);
        if (agent == null) {
            return Reply.fail("无权查看该代理商");
        }
        JsonArray answer = new JsonArray();
        for (JsonObject child : call.store.findAll("agents", "parentAgentId", Store.text(agent, "agentId"))) {
            answer.add(teamFigures(call.store, child));
        }
        return Reply.ok(answer);
    }

    /**
     * agentId -> {"data": the agent with the agents below it, level by level (TeamPopBean: provinceData,
     * cityData, areaData, netData)}.
     */
    static Reply agentLayer(Call call) {
        JsonObject agent = teamMember(call);
        if (agent == null) {
            return Reply.fail("无权查看该代理商");
        }
        JsonObject answer = new JsonObject();
        answer.add("data", layer(call.store, agent));
        return Reply.ok(answer);
    }

    private static JsonObject layer(Store store, JsonObject agent) {
        String[] childLists = {"provinceData", "cityData", "areaData", "netData"};
        JsonObject node = new JsonObject();
        node.addProperty("agentId", Store.text(agent, "agentId"));
        node.addProperty("agentName", Store.text(agent, "name"));
        int level = number(agent, "level");
        if (level >= 1 && level <= childLists.length) {
            JsonArray children = new JsonArray();
            for (JsonObject child : store.findAll("agents", "parentAgentId", Store.text(agent, "agentId"))) {
                children.add(layer(store, child));
            }
            node.add(childLists[level - 1], children);
        }
        return node;
    }

    private static JsonObject teamFigures(Store store, JsonObject agent) {
        List<String> team = team(store, Store.text(agent, "agentId"));
        List<JsonObject> merchants = ofAgents(store, "merchants", team);
        List<JsonObject> orders = paid(ofAgents(store, "orders", team));
        String today = format("yyyy-MM-dd", 0);
        String month = format("yyyy-MM", 0);
        int dayCount = 0;
        int monthCount = 0;
        Set<String> monthMerchants = new HashSet<>();
        for (JsonObject order : orders) {
            if (today.equals(formatTime(order, "payTime", "yyyy-MM-dd"))) {
                dayCount++;
            }
            if (month.equals(formatTime(order, "payTime", "yyyy-MM"))) {
                monthCount++;
                monthMerchants.add(Store.text(order, "merchantId"));
            }
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("agentId", Store.text(agent, "agentId"));
        figures.addProperty("agentName", Store.text(agent, "name"));
        figures.addProperty("totalMer", String.valueOf(merchants.size()));
        figures.addProperty("yesterdayMerCount",
                String.valueOf(createdOn(merchants, "yyyy-MM-dd", format("yyyy-MM-dd", -1))));
        figures.addProperty("monthOrderMerCount", String.valueOf(monthMerchants.size()));
        figures.addProperty("dayOrderCount", String.valueOf(dayCount));
        figures.addProperty("dayOrderAmt", amount(orders, "yyyy-MM-dd", today).toPlainString());
        figures.addProperty("monthOrderCount", String.valueOf(monthCount));
        figures.addProperty("monthOrderAmt", amount(orders, "yyyy-MM", month).toPlainString());
        return figures;
    }

    /**
     * The agent the request's agentId names when it is the asking agent or one below it; null otherwise.
     */
    private static JsonObject teamMember(Call call) {
        String agentId = call.paramOrAgent("agentId");
        return team(call.store, agentId(call)).contains(agentId) ? call.store.agent(agentId) : null;
    }

    // ---- messages ----

    /**
     * -> [MsgTypeEntity] for the types 1..3: the asking agent's unread count and the content of its latest unread
     * message (none when all are read).
     */
    static Reply messageTypes(Call call) {
        JsonArray answer = new JsonArray();
        for (int type = 1; type <= 3; type++) {
            int unread = 0;
            JsonObject latest = null;
            for (JsonObject message : messages(call, type)) {
                if (number(message, "readStatus") == 0) {
                    unread++;
                    if (latest == null || time(message, "updateTime") > time(latest, "updateTime")) {
                        latest = message;
                    }
                }
            }
            JsonObject entity = new JsonObject();
            entity.addProperty("msgCode", type);
            entity.addProperty("unReadCount", unread);
            if (latest != null) {
                entity.addProperty("unReadContent", Store.text(latest, "content"));
            }
            answer.add(entity);
        }
        return Reply.ok(answer);
    }

    /**
     * msgType, pageIndex (from 1), pageSize -> {rows: [MsgListEntity], total}, the newest first.
     */
    static Reply messageList(Call call) {
        int pageIndex = intParam(call, "pageIndex", 1);
        int pageSize = intParam(call, "pageSize", 10);
        if (pageIndex < 1 || pageSize < 1) {
            return Reply.fail("分页参数错误");
        }
        List<JsonObject> messages = messages(call, intParam(call, "msgType", 0));
        messages.sort(Comparator.comparingLong((JsonObject message) -> time(message, "updateTime")).reversed());
        JsonArray rows = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(messages.size(), pageIndex * pageSize); i++) {
            JsonObject message = messages.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("msgId", Store.text(message, "msgId"));
            row.addProperty("title", Store.text(message, "title"));
            row.addProperty("content", Store.text(message, "content"));
            row.addProperty("readStatus", number(message, "readStatus"));
            row.addProperty("updateTime", time(message, "updateTime"));
            rows.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("total", messages.size());
        return Reply.ok(answer);
    }

    /**
     * msgId -> true; the asking agent's message is marked read.
     */
    static Reply readMessage(Call call) {
        JsonObject message = call.store.find("messages", "msgId", call.param("msgId"));
        if (message == null || !agentId(call).equals(Store.text(message, "agentId"))) {
            return Reply.fail("消息不存在");
        }
        message.addProperty("readStatus", 1);
        return Reply.ok(true);
    }

    /**
     * msgType -> true; the asking agent's messages of that type are marked read.
     */
    static Reply readAllMessages(Call call) {
        for (JsonObject message : messages(call, intParam(call, "msgType", 0))) {
            message.addProperty("readStatus", 1);
        }
        return Reply.ok(true);
    }

    /**
     * msgType -> true; the asking agent's messages of that type are deleted.
     */
    static Reply clearAllMessages(Call call) {
        List<JsonObject> cleared = messages(call, intParam(call, "msgType", 0));
        synchronized (call.store) {
            Iterator<JsonObject> all = call.store.list("messages").iterator();
            while (all.hasNext()) {
                if (cleared.contains(all.next())) {
                    all.remove();
                }
            }
        }
        return Reply.ok(true);
    }

    private static List<JsonObject> messages(Call call, int type) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : call.store.findAll("messages", "agentId", agentId(call))) {
            if (number(message, "msgType") == type) {
                found.add(message);
            }
        }
        return found;
    }

    // ---- H5 offline zip ----

    /**
     * GET zipUrl -> the H5 offline zip of that appZipConfs record (app/getAppZipConf names it): index.html naming
     * the zip's version.
     */
    static Reply h5Zip(Call call) {
        JsonObject conf = call.store.find("appZipConfs", "zipUrl", call.path);
        if (conf == null) {
            return Reply.fail("离线包不存在");
        }
        String page = "<html><body>H5 zipVersion " + Store.text(conf, "zipVersion") + "</body></html>";
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write(page.getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Reply.file(zip.toByteArray());
    }

    // ---- helpers ----

    /**
     * The asking agent's id (the token's agent).
     */
    private static String agentId(Call call) {
        return Store.text(call.agent, "agentId");
    }

    /**
     * The agent and every agent below it, by parentAgentId.
     */
    static List<String> team(Store store, String agentId) {
        List<String> team = new ArrayList<>();
        if (agentId == null || store.agent(agentId) == null) {
            return team;
        }
        team.add(agentId);
        for (int i = 0; i < team.size(); i++) {
            for (JsonObject child : store.findAll("agents", "parentAgentId", team.get(i))) {
                team.add(Store.text(child, "agentId"));
            }
        }
        return team;
    }

    private static List<JsonObject> ofAgents(Store store, String collection, List<String> agentIds) {
        List<JsonObject> found = new ArrayList<>();
        for (String agentId : agentIds) {
            found.addAll(store.findAll(collection, "agentId", agentId));
        }
        return found;
    }

    private static List<JsonObject> paid(List<JsonObject> orders) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            if (number(order, "orderStatus") == PAID) {
                found.add(order);
            }
        }
        return found;
    }

    private static int createdOn(List<JsonObject> records, String pattern, String day) {
        int count = 0;
        for (JsonObject record : records) {
            if (day.equals(formatTime(record, "createTime", pattern))) {
                count++;
            }
        }
        return count;
    }

    /**
     * The sum of the orders' amounts whose payTime falls in the period (formatted with pattern).
     */
    private static BigDecimal amount(List<JsonObject> orders, String pattern, String period) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject order : orders) {
            if (period.equals(formatTime(order, "payTime", pattern)) && order.has("orderAmount")) {
                sum = sum.add(order.get("orderAmount").getAsBigDecimal());
            }
        }
        return sum;
    }

    /**
     * Today moved by the given days, formatted with pattern.
     */
    static String format(String pattern, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    private static String formatTime(JsonObject record, String field, String pattern) {
        return record.has(field) ? new SimpleDateFormat(pattern).format(new Date(time(record, field))) : null;
    }

    private static long time(JsonObject record, String field) {
        return record.has(field) ? record.get(field).getAsLong() : 0;
    }

    private static int number(JsonObject record, String field) {
        String value = record == null ? null : Store.text(record, field);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intParam(Call call, String key, int fallback) {
        String value = call.param(key);
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
