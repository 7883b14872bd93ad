package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Paths of sub-agents, projects and rate packages, direct team data and rankings, orders and income.
 * <p>
 * Computed from the store: "agents" (parentAgentId makes the tree; isRealName 1 = certified; directAgentType "BDM"
 * or "BD" in a direct team), "projects" (proId, projectNo, projectName, payChannel, payChannelList, ...), "agentProjects" (one agent's binding of a
 * project: status 1 linked / 0 cancelled, its rates in the AgentProjectDetailEntity fields), "rateCombos" (comboId,
 * agentId, rateComboName, rateComboInfo, agentPaywayRates, valueRate), "merchants" (agentId, createTime in ms,
 * merchantCurLevel, merchantTopLevel, flowAwayFlag "01"/"02" suspected lost, "03"/"04" lost), "devices" (deviceNo,
 * merchantId, deviceName, deviceModel, productCategoryName), "orders" (orderId, agentId, merchantId, deviceNo,
 * paywayId "1".."6", orderAmount and orderFee in yuan, settleType, orderStatus 1 = paid, payTime in ms) and
 * "withdrawals" (merchantId, totalAmt, withdrawTime in ms). A seed record may give "daysAgo" instead of its time:
 * it is that many days before today (10:00), so the date ranges of the screens find it.
 * <p>
 * An agent's team is the agent and every agent below it. Rankings count valid orders only (paid, at least 2 yuan,
 * as the ranking screen explains); an active merchant is one with a valid order in the period.
 */
final class AgentPaths {

    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DAY_DIGITS = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final BigDecimal VALID_AMOUNT = new BigDecimal("2");
    static final String[] PAYWAY_NAMES = {"", "微信", "支付宝", "刷卡-借", "刷卡-贷", "银联小额优惠-借", "银联小额优惠-贷"};

    private AgentPaths() {
    }

    static void register(StubServer server) {
        resolveDays(server.store(), "merchants", "createTime");
        resolveDays(server.store(), "orders", "payTime");
        resolveDays(server.store(), "withdrawals", "withdrawTime");

        server.add(StubServer.V2, "agent/agentTree", AgentPaths::agentTree);
        server.add(StubServer.V2, "agent/findAgentAndRate", AgentPaths::findAgent);
        server.add(StubServer.V2, "agent/saveAgentRate", AgentPaths::saveAgent);
        server.add(StubServer.V2, "agent/updateAgentInfoAndRates", AgentPaths::updateAgent);
        server.add(StubServer.V2, "view/addViewRecord", AgentPaths::addViewRecord);
        server.add(StubServer.V2, "agent/getBindProjectList", AgentPaths::boundProjects);
        server.add(StubServer.V2, "agent/getAllProjectListByAgentId", AgentPaths::parentProjects);
        server.add(StubServer.V2, "agent/getProjectAgentRateInfo", AgentPaths::projectRateInfo);
        server.add(StubServer.V2, "agent/updateAgentRates", AgentPaths::updateProjectRates);
        server.add(StubServer.V2, "agent/getOldBindProjectList", AgentPaths::myProjects);
        server.add(StubServer.V2, "combo/queryComboList", AgentPaths::comboList);
        server.add(StubServer.V2, "combo/queryComboRecord", AgentPaths::comboRecord);

        server.add(StubServer.V2, "merchant/getNewMerchantTotal", AgentPaths::newMerchantTotal);
        server.add(StubServer.V2, "order/getOrderInfoAndActivelyMer", AgentPaths::orderInfo);
        server.add(StubServer.V2, "merchant/getMerchantList", AgentPaths::directMerchants);
        server.add(StubServer.V2, "order/getIncomeCount", AgentPaths::incomeCount);
        server.add(StubServer.V2, "agentManage/queryAllBDRank", AgentPaths::realTimeRank);
        server.add(StubServer.V2, "agentManage/queryBDMerRank", call -> agentRank(call, "BD"));
        server.add(StubServer.V2, "agentManage/queryBDOrderRank", call -> agentRank(call, "BD"));
        server.add(StubServer.V2, "agentManage/queryBDMRank", call -> agentRank(call, "BDM"));
        server.add(StubServer.V2, "agentManage/queryBdMerchantRank", AgentPaths::merchantRank);
        server.add(StubServer.V2, "agentManage/queryBdmMerchantRank", AgentPaths::merchantRank);
        server.add(StubServer.V2, "agentManage/agentBDMOverview", AgentPaths::teamOverview);
        server.add(StubServer.V2, "agentManage/agentBDMOverviewInfo", AgentPaths::teamOverviewInfo);
        server.add(StubServer.V2, "agentManage/queryFlowAwayMerchant", AgentPaths::lostMerchants);
        server.add(StubServer.V2, "agentManage/queryFlowAwayMerGroupDay", AgentPaths::dayReducedMerchants);
        server.add(StubServer.V2, "agentManage/queryFlowAwayMerGroupPayway", AgentPaths::singlePaywayMerchants);

        server.add(StubServer.V2, "order/getMerOrderStatistics", AgentPaths::merchantOrderStatistics);
        server.add(StubServer.V2, "order/getCashOutList", AgentPaths::cashOutList);
        server.add(StubServer.V2, "order/getAllDeviceByMer", AgentPaths::merchantDevices);
        server.add(StubServer.V2, "order/getOrderPageDataByMer", AgentPaths::merchantOrders);
        server.add(StubServer.V2, "order/getDataDetail", AgentPaths::orderDetail);
    }

    // ---------------------------------------------------------------- sub-agents

    /**
     * agentId (the caller or one below it), type "1" certified / "0" not, agentParam (part of a name or phone),
     * showAllAgentFlag (every agent below, else the direct ones), pageIndex, pageSize -> page of SearchAgentBean:
     * agentId, realName, phone, directSaleName (the agent above it), by agentId.
     */
    static Reply agentTree(Call call) {
        String agentId = call.paramOrAgent("agentId");
        if (!inTeam(call, agentId)) {
            return Reply.fail("无权查看该代理商");
        }
        List<JsonObject> agents = "true".equals(call.param("showAllAgentFlag"))
                ? below(call.store, agentId) : call.store.findAll("agents", "parentAgentId", agentId);
        agents.sort(Comparator.comparing((JsonObject agent) -> number(Store.text(agent, "agentId"))));
        String type = call.param("type");
        String key = call.param("agentParam");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject agent : agents) {
            boolean certified = "1".equals(Store.text(agent, "isRealName"));
            if (type != null && !type.isEmpty() && certified != "1".equals(type)) {
                continue;
            }
            if (key != null && !key.isEmpty() && !contains(agent, key, "realName", "name", "phone", "account")) {
                continue;
            }
            JsonObject parent = call.store.agent(Store.text(agent, "parentAgentId"));
            JsonObject row = new JsonObject();
            row.addProperty("agentId", Store.text(agent, "agentId"));
            row.addProperty("realName", Store.text(agent, "realName"));
            row.addProperty("phone", Store.text(agent, "phone"));
            row.addProperty("directSaleName", parent == null ? "" : Store.text(parent, "name"));
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * agentId (the caller or one below it) -> AgentBaseEntity: baseInfo {agentId, account, name, realname, phone,
     * idCardNo, extField, createTime}.
     */
    static Reply findAgent(Call call) {
        String agentId = call.param("agentId");
        JsonObject agent = call.store.agent(agentId);
        if (agent == null || !inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        JsonObject baseInfo = new JsonObject();
        baseInfo.addProperty("agentId", agentId);
        baseInfo.addProperty("account", Store.text(agent, "account"));
        baseInfo.addProperty("name", Store.text(agent, "name"));
        baseInfo.addProperty("realname", Store.text(agent, "realName"));
        baseInfo.addProperty("phone", Store.text(agent, "phone"));
        baseInfo.addProperty("idCardNo", Store.text(agent, "idCardNo"));
        baseInfo.addProperty("extField", Store.text(agent, "extField"));
        baseInfo.add("createTime", agent.get("createTime"));
        JsonObject answer = new JsonObject();
        answer.add("baseInfo", baseInfo);
        return Reply.ok(answer);
    }

    /**
     * agentBaseInfo {name, account, realName, idCardNo, phone, password, extField} -> the new agent's id, below the
     * caller and not certified. An account already registered is refused.
     */
    static Reply saveAgent(Call call) {
        JsonObject info = call.params.getAsJsonObject("agentBaseInfo");
        String account = info == null ? null : Store.text(info, "account");
        if (account == null || account.length() != 11) {
            return Reply.fail("请输入正确手机号");
        }
        if (call.store.agentByAccount(account) != null) {
            return Reply.fail("该手机号已注册");
        }
        long next = 0;
        for (JsonObject agent : call.store.list("agents")) {
            try {
                next = Math.max(next, Long.parseLong(Store.text(agent, "agentId")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers take no part in the numbering
            }
        }
        String agentId = String.valueOf(next + 1);
        JsonObject agent = new JsonObject();
        agent.addProperty("agentId", agentId);
        agent.addProperty("parentAgentId", Store.text(call.agent, "agentId"));
        agent.addProperty("account", account);
        agent.addProperty("password", Store.text(info, "password"));
        agent.addProperty("name", Store.text(info, "name"));
        agent.addProperty("realName", Store.text(info, "realName"));
        agent.addProperty("idCardNo", Store.text(info, "idCardNo"));
        agent.addProperty("phone", Store.text(info, "phone"));
        agent.addProperty("extField", Store.text(info, "extField"));
        agent.addProperty("level", number(Store.text(call.agent, "level")).intValue() + 1);
        agent.addProperty("isRealName", 0);
        agent.add("agentBizTypeList", call.agent.get("agentBizTypeList"));
        agent.addProperty("createTime", System.currentTimeMillis());
        call.store.add("agents", agent);
        return Reply.ok(agentId);
    }

    /**
     * agentId (the caller or one below it), agentBaseInfo {realName, idCardNo, phone, extField}: saves them. The
     * real name is required, the contact phone has 11 digits, and a certified agent's real name and ID number stay
     * as certified. The caller's own update certifies the caller.
     */
    static Reply updateAgent(Call call) {
        String agentId = call.param("agentId");
        JsonObject agent = call.store.agent(agentId);
        JsonObject info = call.params.getAsJsonObject("agentBaseInfo");
        if (agent == null || info == null || !inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        String realName = Store.text(info, "realName");
        String idCardNo = Store.text(info, "idCardNo");
        String phone = Store.text(info, "phone");
        if (realName == null || realName.trim().isEmpty()) {
            return Reply.fail("请输入真实姓名");
        }
        if (phone == null || !phone.matches("\\d{11}")) {
            return Reply.fail("联系手机号格式不正确");
        }
        boolean certified = "1".equals(Store.text(agent, "isRealName"));
        if (certified && (!realName.equals(Store.text(agent, "realName"))
                || !String.valueOf(idCardNo).equals(String.valueOf(Store.text(agent, "idCardNo"))))) {
            return Reply.fail("已实名代理商不能修改实名信息");
        }
        agent.addProperty("realName", realName);
        agent.addProperty("idCardNo", idCardNo);
        agent.addProperty("phone", phone);
        agent.addProperty("extField", Store.text(info, "extField"));
        if (agentId.equals(Store.text(call.agent, "agentId"))) {
            agent.addProperty("isRealName", 1);
        }
        return Reply.ok(null);
    }

    /**
     * viewUser, content: keeps who looked at whose unmasked data ("viewRecords").
     */
    static Reply addViewRecord(Call call) {
        JsonObject record = new JsonObject();
        record.addProperty("agentId", Store.text(call.agent, "agentId"));
        record.addProperty("viewUser", call.param("viewUser"));
        record.addProperty("content", call.param("content"));
        record.addProperty("createTime", System.currentTimeMillis());
        call.store.add("viewRecords", record);
        return Reply.ok(null);
    }

    // ---------------------------------------------------------------- projects and rate packages

    /**
     * agentId (the caller or one below it), pageIndex, pageSize -> page of the agent's linked projects
     * (AgentProjectDetailEntity).
     */
    static Reply boundProjects(Call call) {
        String agentId = call.param("agentId");
        if (!inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject binding : call.store.findAll("agentProjects", "agentId", agentId)) {
            if ("1".equals(Store.text(binding, "status"))) {
                rows.add(projectRow(call.store, binding));
            }
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * agentId (one below the caller, or a new one) -> page of the projects its upper agent has linked, the upper
     * agent's D0/D1 as parentIsD0/parentIsD1 and isBind 1 where the agent has it already. No rates: the rate screen
     * asks for them (agent/getProjectAgentRateInfo).
     */
    static Reply parentProjects(Call call) {
        String agentId = call.param("agentId");
        JsonObject parent = parentOf(call, agentId);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject binding : call.store.findAll("agentProjects", "agentId", Store.text(parent, "agentId"))) {
            if (!"1".equals(Store.text(binding, "status"))) {
                continue;
            }
            String projectNo = Store.text(binding, "projectNo");
            JsonObject project = call.store.find("projects", "projectNo", projectNo);
            JsonObject own = binding(call.store, agentId, projectNo);
            JsonObject row = new JsonObject();
            row.add("proId", project == null ? null : project.get("proId"));
            row.addProperty("projectNo", projectNo);
            row.addProperty("projectName", project == null ? projectNo : Store.text(project, "projectName"));
            row.add("profitRateFlag", binding.get("profitRateFlag"));
            row.add("parentIsD0", binding.get("isD0"));
            row.add("parentIsD1", binding.get("isD1"));
            row.addProperty("isBind", own != null && "1".equals(Store.text(own, "status")) ? 1 : 0);
            row.addProperty("status", 1);
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * agentId, projectNo -> the agent's rates of that project; for a project it has not linked, the upper agent's
     * rates as the starting values.
     */
    static Reply projectRateInfo(Call call) {
        String agentId = call.param("agentId");
        String projectNo = call.param("projectNo");
        JsonObject parent = parentOf(call, agentId);
        JsonObject parentBinding = binding(call.store, Store.text(parent, "agentId"), projectNo);
        JsonObject own = binding(call.store, agentId, projectNo);
        if (own != null && "1".equals(Store.text(own, "status")) && inTeam(call, agentId)) {
            return Reply.ok(projectRow(call.store, own));
        }
        if (parentBinding == null || !"1".equals(Store.text(parentBinding, "status"))) {
            return Reply.fail("上级未开通该项目");
        }
        JsonObject row = projectRow(call.store, parentBinding);
        row.addProperty("agentId", agentId);
        row.add("parentIsD0", parentBinding.get("isD0"));
        row.add("parentIsD1", parentBinding.get("isD1"));
        return Reply.ok(row);
    }

    /**
     * agentId (one below the caller), rates [{projectNo, agentBasicRates, agentValueRates, agentProfitRates,
     * agentWithdrawProfitRate}], delProjects [{projectNo}]: links the projects with these rates and cancels the
     * removed ones. A project the upper agent has not linked, a rate below the upper agent's rate of that pay way,
     * and a D0/D1 rate below the upper agent's are refused, and then nothing is saved.
     */
    static Reply updateProjectRates(Call call) {
        String agentId = call.param("agentId");
        if (call.store.agent(agentId) == null || !below(call.store, Store.text(call.agent, "agentId")).contains(
                call.store.agent(agentId))) {
            return Reply.fail("代理商不存在");
        }
        String parentId = Store.text(parentOf(call, agentId), "agentId");
        JsonArray rates = call.params.has("rates") ? call.params.getAsJsonArray("rates") : new JsonArray();
        for (JsonElement element : rates) {
            JsonObject rate = element.getAsJsonObject();
            JsonObject parentBinding = binding(call.store, parentId, Store.text(rate, "projectNo"));
            if (parentBinding == null || !"1".equals(Store.text(parentBinding, "status"))) {
                return Reply.fail("上级未开通该项目");
            }
            String refused = belowParent(rate, parentBinding);
            if (refused != null) {
                return Reply.fail(refused);
            }
        }
        for (JsonElement element : rates) {
            JsonObject rate = element.getAsJsonObject();
            String projectNo = Store.text(rate, "projectNo");
            JsonObject parentBinding = binding(call.store, parentId, projectNo);
            JsonObject binding = binding(call.store, agentId, projectNo);
            if (binding == null) {
                binding = new JsonObject();
                binding.addProperty("agentId", agentId);
                binding.addProperty("projectNo", projectNo);
                call.store.add("agentProjects", binding);
            }
            binding.addProperty("status", 1);
            binding.add("profitRateFlag", parentBinding.get("profitRateFlag"));
            binding.add("parentIsD0", parentBinding.get("isD0"));
            binding.add("parentIsD1", parentBinding.get("isD1"));
            binding.add("basicRates", rate.get("agentBasicRates"));
            binding.add("valueRates", rate.get("agentValueRates"));
            binding.add("agentProfitRates", rate.get("agentProfitRates"));
            binding.add("agentWithdrawProfitRate", rate.get("agentWithdrawProfitRate"));
            binding.addProperty("isD0", settleRate(rate.get("agentValueRates"), "D0") != null);
            binding.addProperty("isD1", settleRate(rate.get("agentValueRates"), "D1") != null);
        }
        if (call.params.has("delProjects")) {
            for (JsonElement element : call.params.getAsJsonArray("delProjects")) {
                JsonObject binding = binding(call.store, agentId, Store.text(element.getAsJsonObject(), "projectNo"));
                if (binding != null) {
                    binding.addProperty("status", 0);
                }
            }
        }
        return Reply.ok(null);
    }

    /**
     * -> array of the caller's projects, linked (status 1) and cancelled.
     */
    static Reply myProjects(Call call) {
        JsonArray rows = new JsonArray();
        for (JsonObject binding : call.store.findAll("agentProjects", "agentId", Store.text(call.agent, "agentId"))) {
            rows.add(projectRow(call.store, binding));
        }
        return Reply.ok(rows);
    }

    /**
     * agentId (the caller or one below it), pageIndex, pageSize -> page of the agent's rate packages (rateComboName,
     * comboId, rateComboInfo, agentId).
     */
    static Reply comboList(Call call) {
        String agentId = call.paramOrAgent("agentId");
        if (!inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject combo : call.store.findAll("rateCombos", "agentId", agentId)) {
            JsonObject row = new JsonObject();
            row.addProperty("rateComboName", Store.text(combo, "rateComboName"));
            row.add("comboId", combo.get("comboId"));
            row.addProperty("rateComboInfo", Store.text(combo, "rateComboInfo"));
            row.addProperty("agentId", agentId);
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * agentId, comboId -> MyRateListNewBean: agentPaywayRates, valueRate of that package of the agent.
     */
    static Reply comboRecord(Call call) {
        String agentId = call.paramOrAgent("agentId");
        JsonObject combo = call.store.find("rateCombos", "comboId", call.param("comboId"));
        if (combo == null || !inTeam(call, agentId) || !agentId.equals(Store.text(combo, "agentId"))) {
            return Reply.fail("费率套餐不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("agentPaywayRates", combo.get("agentPaywayRates"));
        answer.add("valueRate", combo.get("valueRate"));
        return Reply.ok(answer);
    }

    // ---------------------------------------------------------------- direct team data

    /**
     * beginTime, endTime (yyyy-MM-dd, either may be absent) -> the number of the team's merchants added then.
     */
    static Reply newMerchantTotal(Call call) {
        LocalDate[] range = {date(call.param("beginTime")), date(call.param("endTime"))};
        return Reply.ok(inRange(teamRecords(call, "merchants"), "createTime", range).size());
    }

    /**
     * rankFlag (0 today, 1 yesterday, 2 this week, 3 last week, 4 this month, 5 last month) -> DirectOrderInfoBean:
     * totalAmount and totalCount of the team's paid orders then, activtyMerchant.
     */
    static Reply orderInfo(Call call) {
        LocalDate[] range = period(call.param("rankFlag"));
        if (range == null) {
            return Reply.fail("统计周期不正确");
        }
        List<JsonObject> orders = paid(inRange(teamRecords(call, "orders"), "payTime", range));
        JsonObject answer = new JsonObject();
        answer.addProperty("totalAmount", money(sum(orders, "orderAmount")));
        answer.addProperty("totalCount", orders.size());
        answer.addProperty("activtyMerchant", activeMerchants(orders).size());
        return Reply.ok(answer);
    }

    /**
     * beginTime, endTime, pageNo, pageSize -> page of the team's merchants added then, newest first
     * (merchantId, merchantName, merchantType, agentName).
     */
    static Reply directMerchants(Call call) {
        LocalDate[] range = {date(call.param("beginTime")), date(call.param("endTime"))};
        List<JsonObject> merchants = inRange(teamRecords(call, "merchants"), "createTime", range);
        merchants.sort(Comparator.comparing((JsonObject m) -> millis(m, "createTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject merchant : merchants) {
            JsonObject agent = call.store.agent(Store.text(merchant, "agentId"));
            JsonObject row = new JsonObject();
            row.addProperty("merchantId", Store.text(merchant, "merchantId"));
            row.addProperty("merchantName", Store.text(merchant, "merchantName"));
            row.addProperty("merchantType", Store.text(merchant, "merchantType"));
            row.addProperty("agentName", agent == null ? Store.text(merchant, "agentName") : Store.text(agent, "name"));
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * agentId, beginTime, endTime -> DirectIncomeBean: allpay, the team's paid amount then, and all {wx, zfb, scj, scd,
     * ylj, yld and their ...Count}, by pay way (1 WeChat, 2 Alipay, 3 debit, 4 credit, 5/6 UnionPay small debit /
     * credit).
     */
    static Reply incomeCount(Call call) {
        String agentId = call.paramOrAgent("agentId");
        if (!inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        LocalDate[] range = {date(call.param("beginTime")), date(call.param("endTime"))};
        List<JsonObject> orders = paid(inRange(records(call.store, "orders", team(call.store, agentId)), "payTime",
                range));
        String[] keys = {"", "wx", "zfb", "scj", "scd", "ylj", "yld"};
        JsonObject all = new JsonObject();
        BigDecimal small = BigDecimal.ZERO;
        for (int payway = 1; payway < keys.length; payway++) {
            List<JsonObject> ofPayway = new ArrayList<>();
            for (JsonObject order : orders) {
                if (String.valueOf(payway).equals(Store.text(order, "paywayId"))) {
                    ofPayway.add(order);
                }
            }
            all.addProperty(keys[payway], money(sum(ofPayway, "orderAmount")));
            all.addProperty(keys[payway] + "Count", String.valueOf(ofPayway.size()));
            if (payway >= 5) {
                small = small.add(sum(ofPayway, "orderAmount"));
            }
        }
        all.addProperty("yl", money(small));
        JsonObject answer = new JsonObject();
        answer.addProperty("allpay", money(sum(orders, "orderAmount")));
        answer.add("all", all);
        return Reply.ok(answer);
    }

    /**
     * queryDate (yyyy-MM-dd), orderByFlag (09 merchants, 01 new merchants, 05 valid orders, 07 valid amount,
     * 03 active merchants), pageNo, pageSize -> RealTimeSortBean {list, total} of the team's BDs, ranked.
     */
    static Reply realTimeRank(Call call) {
        LocalDate day = date(call.param("queryDate"));
        if (day == null) {
            day = LocalDate.now(ZONE);
        }
        LocalDate[] range = {day, day};
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject agent : teamOf(call, "BD")) {
            JsonObject row = figures(call.store, agent, range);
            row.addProperty("reportMerchantCount", inRange(records(call.store, "merchants", team(call.store,
                    Store.text(agent, "agentId"))), "createTime", new LocalDate[]{null, day}).size());
            rows.add(row);
        }
        return rankList(call, rows);
    }

    /**
     * rankFlag (as orderInfo), orderByFlag (01, 03, 05, 07 as realTimeRank), pageNo, pageSize ->
     * MerchantAddSortBean {list, total} of the team's BDs or BDMs (with the agents below them), ranked.
     */
    static Reply agentRank(Call call, String directAgentType) {
        LocalDate[] range = period(call.param("rankFlag"));
        if (range == null) {
            return Reply.fail("统计周期不正确");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject agent : teamOf(call, directAgentType)) {
            rows.add(figures(call.store, agent, range));
        }
        return rankList(call, rows);
    }

    /**
     * agentId (a BD or BDM of the team), rankFlag, orderByFlag (07 valid amount, 05 valid orders, 11 audit date),
     * pageIndex, pageSize -> DirectSortDetailBean {list, total}: the merchants of that agent (and of the agents below
     * it), ranked.
     */
    static Reply merchantRank(Call call) {
        String agentId = call.param("agentId");
        LocalDate[] range = period(call.param("rankFlag"));
        if (range == null || !inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject merchant : records(call.store, "merchants", team(call.store, agentId))) {
            List<JsonObject> orders = valid(inRange(call.store.findAll("orders", "merchantId",
                    Store.text(merchant, "merchantId")), "payTime", range));
            JsonObject row = new JsonObject();
            row.addProperty("merchantId", Store.text(merchant, "merchantId"));
            row.addProperty("merchantName", Store.text(merchant, "merchantName"));
            row.addProperty("auditDate", merchant.has("auditTime") ? millis(merchant, "auditTime")
                    : millis(merchant, "createTime"));
            row.addProperty("sumOrderCount", orders.size());
            row.addProperty("sumOrderAmount", money(sum(orders, "orderAmount")));
            row.addProperty("merchantCurLevel", Store.text(merchant, "merchantCurLevel"));
            row.addProperty("merchantTopLevel", Store.text(merchant, "merchantTopLevel"));
            rows.add(row);
        }
        String orderBy = call.param("orderByFlag");
        String field = "05".equals(orderBy) ? "sumOrderCount" : "11".equals(orderBy) ? "auditDate" : "sumOrderAmount";
        rows.sort(Comparator.comparing((JsonObject row) -> number(Store.text(row, field))).reversed());
        return Reply.ok(listPage(call, rows));
    }

    /**
     * pageIndex, pageSize -> array of TeamOrderBean.DataBean, one a BDM of the team: today's valid orders, amount
     * and active merchants of its team, the same per BD below it (averages), curDirAgentCount (its BDs).
     */
    static Reply teamOverview(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (JsonObject bdm : teamOf(call, "BDM")) {
            rows.add(overview(call.store, bdm, today));
        }
        JsonArray answer = new JsonArray();
        for (JsonObject row : slice(call, rows)) {
            answer.add(row);
        }
        return Reply.ok(answer);
    }

    /**
     * agentId (a BDM of the team) -> TeamOrderBean.DataBean: today's figures; yesterday's (pre...) with the change
     * since the same day a week before (daySum...Diff); this month's with the change since last month.
     */
    static Reply teamOverviewInfo(Call call) {
        String agentId = call.param("agentId");
        JsonObject bdm = call.store.agent(agentId);
        if (bdm == null || !inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        LocalDate today = LocalDate.now(ZONE);
        JsonObject answer = overview(call.store, bdm, today);
        JsonObject yesterday = overview(call.store, bdm, today.minusDays(1));
        JsonObject weekBefore = overview(call.store, bdm, today.minusDays(8));
        answer.add("preSumOrderAmount", yesterday.get("sumOrderAmount"));
        answer.add("preAverageOrderAmount", yesterday.get("averageOrderAmount"));
        answer.add("preSumOrderCount", yesterday.get("sumOrderCount"));
        answer.add("preAverageOrderCount", yesterday.get("averageOrderCount"));
        answer.add("preSumActiveMerchantCount", yesterday.get("sumActiveMerchantCount"));
        answer.add("preAverageActiveMerchantCount", yesterday.get("averageActiveMerchantCount"));
        answer.addProperty("daySumOrderAmountDiff", yesterday.get("sumOrderAmount").getAsBigDecimal()
                .subtract(weekBefore.get("sumOrderAmount").getAsBigDecimal()));
        answer.addProperty("daySumOrderCountDiff", yesterday.get("sumOrderCount").getAsInt()
                - weekBefore.get("sumOrderCount").getAsInt());
        answer.addProperty("daySumActiveMerchantCountDiff", yesterday.get("sumActiveMerchantCount").getAsInt()
                - weekBefore.get("sumActiveMerchantCount").getAsInt());
        List<JsonObject> agents = team(call.store, agentId);
        List<JsonObject> month = valid(inRange(records(call.store, "orders", agents), "payTime", period("4")));
        List<JsonObject> lastMonth = valid(inRange(records(call.store, "orders", agents), "payTime", period("5")));
        answer.addProperty("monthOrderAmount", sum(month, "orderAmount"));
        answer.addProperty("monthOrderCount", month.size());
        answer.addProperty("monthOrderAmountDiff", sum(month, "orderAmount").subtract(sum(lastMonth, "orderAmount")));
        answer.addProperty("monthOrderCountDiff", month.size() - lastMonth.size());
        return Reply.ok(answer);
    }

    /**
     * flowAwayFlag (01/02 suspected lost, 03/04 lost: the merchant's flowAwayFlag), pageNo, pageSize -> page of
     * LostMerchantBean.DataBean: the team's merchants of that flag with their last trade and days since.
     */
    static Reply lostMerchants(Call call) {
        String flag = call.param("flowAwayFlag");
        List<JsonObject> rows = new ArrayList<>();
        LocalDate today = LocalDate.now(ZONE);
        for (JsonObject merchant : teamRecords(call, "merchants")) {
            if (flag == null || !flag.equals(Store.text(merchant, "flowAwayFlag"))) {
                continue;
            }
            long last = 0;
            for (JsonObject order : paid(call.store.findAll("orders", "merchantId",
                    Store.text(merchant, "merchantId")))) {
                last = Math.max(last, millis(order, "payTime"));
            }
            JsonObject row = merchantRow(call.store, merchant);
            row.addProperty("lastTradeDate", last);
            row.addProperty("lastTradetime", last == 0 ? "" : TIME.format(dateTime(last)));
            row.addProperty("intervalLastTradeDays", last == 0 ? "" : String.valueOf(
                    ChronoUnit.DAYS.between(day(last), today)));
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * pageNo, pageSize -> page of MerchantDaySubBean.ListBean: the team's merchants with fewer paid orders yesterday
     * than the day before (preDayOrderCount, beforePreDayOrderCount, orderCountDiff, orderCountDayRate as a
     * fraction).
     */
    static Reply dayReducedMerchants(Call call) {
        LocalDate yesterday = LocalDate.now(ZONE).minusDays(1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject merchant : teamRecords(call, "merchants")) {
            List<JsonObject> orders = paid(call.store.findAll("orders", "merchantId",
                    Store.text(merchant, "merchantId")));
            int pre = inRange(orders, "payTime", new LocalDate[]{yesterday, yesterday}).size();
            LocalDate before = yesterday.minusDays(1);
            int beforePre = inRange(orders, "payTime", new LocalDate[]{before, before}).size();
            if (pre >= beforePre) {
                continue;
            }
            JsonObject row = merchantRow(call.store, merchant);
            row.addProperty("preDayOrderCount", pre);
            row.addProperty("beforePreDayOrderCount", beforePre);
            row.addProperty("orderCountDiff", pre - beforePre);
            row.addProperty("orderCountDayRate", new BigDecimal(pre - beforePre)
                    .divide(new BigDecimal(beforePre), 4, RoundingMode.HALF_UP).toPlainString());
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    /**
     * pageNo, pageSize -> page of SingleTypeBean.DataBean: the team's merchants whose paid orders yesterday all used
     * one pay way (preDayOrderPayway, preDayOrderCount).
     */
    static Reply singlePaywayMerchants(Call call) {
        LocalDate yesterday = LocalDate.now(ZONE).minusDays(1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject merchant : teamRecords(call, "merchants")) {
            List<JsonObject> orders = inRange(paid(call.store.findAll("orders", "merchantId",
                    Store.text(merchant, "merchantId"))), "payTime", new LocalDate[]{yesterday, yesterday});
            Set<String> payways = new LinkedHashSet<>();
            for (JsonObject order : orders) {
                payways.add(Store.text(order, "paywayId"));
            }
            if (payways.size() != 1) {
                continue;
            }
            JsonObject row = merchantRow(call.store, merchant);
            row.addProperty("preDayOrderPayway", paywayName(payways.iterator().next()));
            row.addProperty("preDayOrderCount", String.valueOf(orders.size()));
            row.addProperty("dayPaywayCount", 1);
            rows.add(row);
        }
        return Reply.ok(page(call, rows));
    }

    // ---------------------------------------------------------------- orders and income

    /**
     * agentId, projectNo, beginDate, endDate, pageIndex, pageSize -> MerInvokeEntity: total {totalOrderCount,
     * totalOrderAmount, recentUpdateTime} of the team's paid orders then, and a page of the merchants that had
     * them, largest amount first (merchantId, merchantName, totalOrderCount, totalOrderAmount).
     */
    static Reply merchantOrderStatistics(Call call) {
        String agentId = call.paramOrAgent("agentId");
        if (!inTeam(call, agentId)) {
            return Reply.fail("代理商不存在");
        }
        LocalDate[] range = {date(call.param("beginDate")), date(call.param("endDate"))};
        List<JsonObject> orders = ofProject(call, paid(inRange(records(call.store, "orders",
                team(call.store, agentId)), "payTime", range)));
        Map<String, List<JsonObject>> byMerchant = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            byMerchant.computeIfAbsent(Store.text(order, "merchantId"), key -> new ArrayList<>()).add(order);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> entry : byMerchant.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("merchantId", entry.getKey());
            row.addProperty("merchantName", merchantName(call.store, entry.getKey()));
            row.addProperty("totalOrderCount", entry.getValue().size());
            row.addProperty("totalOrderAmount", money(sum(entry.getValue(), "orderAmount")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> number(Store.text(row, "totalOrderAmount"))).reversed());
        JsonObject total = new JsonObject();
        total.addProperty("recentUpdateTime", System.currentTimeMillis());
        total.addProperty("totalOrderCount", orders.size());
        total.addProperty("totalOrderAmount", money(sum(orders, "orderAmount")));
        JsonObject answer = new JsonObject();
        answer.add("total", total);
        answer.add("pageData", page(call, rows));
        return Reply.ok(answer);
    }

    /**
     * projectNo, withdrawDateStart, withdrawDateEnd, pageIndex, pageSize -> WithdrawIncomeEntity: withdrawTotal
     * {totalAmt, totalCount} of the team's merchants' withdrawals then, and a page of them (merchantName, totalAmt),
     * newest first.
     */
    static Reply cashOutList(Call call) {
        LocalDate[] range = {date(call.param("withdrawDateStart")), date(call.param("withdrawDateEnd"))};
        Set<String> merchantIds = new LinkedHashSet<>();
        for (JsonObject merchant : teamRecords(call, "merchants")) {
            String projectNo = call.param("projectNo");
            if (projectNo == null || projectNo.isEmpty() || projectNo.equals(Store.text(merchant, "projectNo"))) {
                merchantIds.add(Store.text(merchant, "merchantId"));
            }
        }
        List<JsonObject> withdrawals = new ArrayList<>();
        for (JsonObject withdrawal : inRange(call.store.list("withdrawals"), "withdrawTime", range)) {
            if (merchantIds.contains(Store.text(withdrawal, "merchantId"))) {
                withdrawals.add(withdrawal);
            }
        }
        withdrawals.sort(Comparator.comparing((JsonObject w) -> millis(w, "withdrawTime")).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject withdrawal : withdrawals) {
            JsonObject row = new JsonObject();
            row.addProperty("merchantName", merchantName(call.store, Store.text(withdrawal, "merchantId")));
            row.addProperty("totalAmt", Store.text(withdrawal, "totalAmt"));
            rows.add(row);
        }
        JsonObject total = new JsonObject();
        total.addProperty("totalAmt", money(sum(withdrawals, "totalAmt")));
        total.addProperty("totalCount", withdrawals.size());
        JsonObject answer = new JsonObject();
        answer.add("withdrawTotal", total);
        answer.add("pageData", page(call, rows));
        return Reply.ok(answer);
    }

    /**
     * merId (a merchant of the team) -> array of AllDeviceBean: its devices by product category (deviceNo,
     * deviceName).
     */
    static Reply merchantDevices(Call call) {
        JsonObject merchant = teamMerchant(call, call.param("merId"));
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonObject device : call.store.findAll("devices", "merchantId", Store.text(merchant, "merchantId"))) {
            String category = Store.text(device, "productCategoryName");
            JsonObject row = new JsonObject();
            row.addProperty("deviceNo", Store.text(device, "deviceNo"));
            String name = Store.text(device, "deviceName");
            row.addProperty("deviceName", name == null ? Store.text(device, "deviceNo") : name);
            byCategory.computeIfAbsent(category == null ? "其他" : category, key -> new JsonArray()).add(row);
        }
        JsonArray answer = new JsonArray();
        for (Map.Entry<String, JsonArray> entry : byCategory.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("productCategoryName", entry.getKey());
            group.add("deviceList", entry.getValue());
            answer.add(group);
        }
        return Reply.ok(answer);
    }

    /**
     * merchantId (of the team), agentId, projectNo, beginTime, endTime, paywayId, deviceNo (comma separated),
     * settleType, orderStatus, pageIndex, pageSize -> page of MerOrderListEntity: the matching orders, newest first,
     * this page's ones grouped by day (date yyyyMMdd, the day's totalOrderCount and totalOrderAmount, dataList);
     * total is the number of matching orders.
     */
    static Reply merchantOrders(Call call) {
        JsonObject merchant = teamMerchant(call, call.param("merchantId"));
        if (merchant == null) {
            return Reply.fail("商户不存在");
        }
        LocalDate[] range = {date(call.param("beginTime")), date(call.param("endTime"))};
        String devices = call.param("deviceNo");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : inRange(call.store.findAll("orders", "merchantId",
                Store.text(merchant, "merchantId")), "payTime", range)) {
            if (matches(call, order, "agentId") && matches(call, order, "paywayId")
                    && matches(call, order, "settleType") && matches(call, order, "orderStatus")
                    && (devices == null || devices.isEmpty()
                    || ("," + devices + ",").contains("," + Store.text(order, "deviceNo") + ","))) {
                orders.add(order);
            }
        }
        orders = ofProject(call, orders);
        orders.sort(Comparator.comparing((JsonObject o) -> millis(o, "payTime")).reversed());
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject order : slice(call, orders)) {
            LocalDate day = day(millis(order, "payTime"));
            JsonObject group = days.get(DAY_DIGITS.format(day));
            if (group == null) {
                List<JsonObject> ofDay = inRange(orders, "payTime", new LocalDate[]{day, day});
                group = new JsonObject();
                group.addProperty("date", DAY_DIGITS.format(day));
                group.addProperty("totalOrderCount", ofDay.size());
                group.addProperty("totalOrderAmount", sum(ofDay, "orderAmount"));
                group.add("dataList", new JsonArray());
                days.put(DAY_DIGITS.format(day), group);
            }
            group.getAsJsonArray("dataList").add(orderView(call.store, order));
        }
        JsonArray rows = new JsonArray();
        for (JsonObject group : days.values()) {
            rows.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", rows);
        answer.addProperty("total", orders.size());
        return Reply.ok(answer);
    }

    /**
     * orderId (of the team) -> TradeDetailEntity.
     */
    static Reply orderDetail(Call call) {
        JsonObject order = call.store.find("orders", "orderId", call.param("orderId"));
        if (order == null || teamMerchant(call, Store.text(order, "merchantId")) == null) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok(orderView(call.store, order));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * Gives the records of the collection that have "daysAgo" their time field: that many days before today, 10:00.
     */
    static void resolveDays(Store store, String collection, String field) {
        for (JsonObject record : store.list(collection)) {
            if (record.has("daysAgo") && !record.has(field)) {
                LocalDateTime time = LocalDate.now(ZONE).minusDays(record.get("daysAgo").getAsLong())
                        .atTime(LocalTime.of(10, 0));
                record.addProperty(field, time.atZone(ZONE).toInstant().toEpochMilli());
            }
        }
    }

    /** The agent and every agent below it. */
    static List<JsonObject> team(Store store, String agentId) {
        List<JsonObject> team = new ArrayList<>();
        JsonObject agent = store.agent(agentId);
        if (agent != null) {
            team.add(agent);
            team.addAll(below(store, agentId));
        }
        return team;
    }

    /** Every agent below the agent (children first). */
    static List<JsonObject> below(Store store, String agentId) {
        List<JsonObject> below = new ArrayList<>();
        List<String> open = new ArrayList<>();
        open.add(agentId);
        while (!open.isEmpty()) {
            for (JsonObject child : store.findAll("agents", "parentAgentId", open.remove(0))) {
                below.add(child);
                open.add(Store.text(child, "agentId"));
            }
        }
        return below;
    }

    /** Whether the agent is the caller or below it. */
    static boolean inTeam(Call call, String agentId) {
        for (JsonObject agent : team(call.store, Store.text(call.agent, "agentId"))) {
            if (Store.text(agent, "agentId").equals(agentId)) {
                return true;
            }
        }
        return false;
    }

    /** The upper agent of the agent when it is in the caller's team, else the caller (an agent being added). */
    static JsonObject parentOf(Call call, String agentId) {
        JsonObject agent = call.store.agent(agentId);
        JsonObject parent = agent == null ? null : call.store.agent(Store.text(agent, "parentAgentId"));
        return parent != null && inTeam(call, Store.text(parent, "agentId")) ? parent : call.agent;
    }

    /** The caller's team's agents of that directAgentType. */
    static List<JsonObject> teamOf(Call call, String directAgentType) {
        List<JsonObject> agents = new ArrayList<>();
        for (JsonObject agent : below(call.store, Store.text(call.agent, "agentId"))) {
            if (directAgentType.equals(Store.text(agent, "directAgentType"))) {
                agents.add(agent);
            }
        }
        return agents;
    }

    /** The records of the collection that belong (agentId) to one of the agents. */
    static List<JsonObject> records(Store store, String collection, List<JsonObject> agents) {
        Set<String> ids = new LinkedHashSet<>();
        for (JsonObject agent : agents) {
            ids.add(Store.text(agent, "agentId"));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : store.list(collection)) {
            if (ids.contains(Store.text(record, "agentId"))) {
                found.add(record);
            }
        }
        return found;
    }

    static List<JsonObject> teamRecords(Call call, String collection) {
        return records(call.store, collection, team(call.store, Store.text(call.agent, "agentId")));
    }

    /** The merchant when it belongs to the caller's team, else null. */
    static JsonObject teamMerchant(Call call, String merchantId) {
        for (JsonObject merchant : teamRecords(call, "merchants")) {
            if (Store.text(merchant, "merchantId").equals(merchantId)) {
                return merchant;
            }
        }
        return null;
    }

    static JsonObject binding(Store store, String agentId, String projectNo) {
        for (JsonObject binding : store.findAll("agentProjects", "agentId", agentId)) {
            if (Store.text(binding, "projectNo").equals(projectNo)) {
                return binding;
            }
        }
        return null;
    }

    /**
     * A binding as AgentProjectDetailEntity, with proId, projectName and the project's settings (payChannel,
     * payChannelList, hindFour, branchFlag, fixedBranchNo, rateShowFlag, rateUseFlag) from "projects".
     */
    static JsonObject projectRow(Store store, JsonObject binding) {
        JsonObject row = binding.deepCopy();
        JsonObject project = store.find("projects", "projectNo", Store.text(binding, "projectNo"));
        if (project != null) {
            row.add("proId", project.get("proId"));
            row.addProperty("projectName", Store.text(project, "projectName"));
            for (String field : new String[]{"payChannel", "payChannelList", "hindFour", "branchFlag", "fixedBranchNo",
                    "rateShowFlag", "rateUseFlag"}) {
                if (project.has(field)) {
                    row.add(field, project.get(field).deepCopy());
                }
            }
        }
        return row;
    }

    /**
     * Why the rates are refused: a pay way's rate or a D0/D1 rate below the upper agent's; null when none is.
     */
    static String belowParent(JsonObject rate, JsonObject parentBinding) {
        JsonElement basicRates = rate.get("agentBasicRates");
        if (basicRates != null && basicRates.isJsonArray() && parentBinding.has("basicRates")) {
            for (JsonElement funcInfo : basicRates.getAsJsonArray()) {
                String funcId = Store.text(funcInfo.getAsJsonObject(), "funcId");
                BigDecimal value = firstRate(funcInfo.getAsJsonObject());
                for (JsonElement parentInfo : parentBinding.getAsJsonArray("basicRates")) {
                    if (funcId.equals(Store.text(parentInfo.getAsJsonObject(), "funcId")) && value != null
                            && value.compareTo(firstRate(parentInfo.getAsJsonObject())) < 0) {
                        return "费率不能低于上级费率";
                    }
                }
            }
        }
        for (String settleType : new String[]{"D0", "D1"}) {
            BigDecimal value = settleRate(rate.get("agentValueRates"), settleType);
            BigDecimal parentValue = settleRate(parentBinding.get("valueRates"), settleType);
            if (value != null && parentValue != null && value.compareTo(parentValue) < 0) {
                return settleType + "费率不能低于上级费率";
            }
        }
        return null;
    }

    static BigDecimal firstRate(JsonObject funcInfo) {
        JsonArray rates = funcInfo.getAsJsonArray("rates");
        return rates == null || rates.size() == 0 ? null
                : number(Store.text(rates.get(0).getAsJsonObject(), "rate"));
    }

    /** The calcVal of the settle type in a value-rate list, null when the list has none. */
    static BigDecimal settleRate(JsonElement valueRates, String settleType) {
        if (valueRates == null || !valueRates.isJsonArray()) {
            return null;
        }
        for (JsonElement valueRate : valueRates.getAsJsonArray()) {
            if (settleType.equals(Store.text(valueRate.getAsJsonObject(), "settleType"))) {
                return number(Store.text(valueRate.getAsJsonObject(), "calcVal"));
            }
        }
        return null;
    }

    /** The team's figures of an agent (with the agents below it) in the period, as a ranking row. */
    static JsonObject figures(Store store, JsonObject agent, LocalDate[] range) {
        List<JsonObject> agents = team(store, Store.text(agent, "agentId"));
        List<JsonObject> orders = valid(inRange(records(store, "orders", agents), "payTime", range));
        JsonObject parent = store.agent(Store.text(agent, "parentAgentId"));
        JsonObject row = new JsonObject();
        row.addProperty("agentId", Store.text(agent, "agentId"));
        row.addProperty("agentName", Store.text(agent, "name"));
        row.addProperty("parentAgentName", parent == null ? "" : Store.text(parent, "name"));
        row.addProperty("increasedMerchantCount",
                inRange(records(store, "merchants", agents), "createTime", range).size());
        row.addProperty("sumActiveMerchantCount", activeMerchants(orders).size());
        row.addProperty("sumOrderCount", orders.size());
        row.addProperty("sumOrderAmount", money(sum(orders, "orderAmount")));
        return row;
    }

    /** Sorts ranking rows by orderByFlag (largest first, then by agentId) and pages them as {list, total}. */
    static Reply rankList(Call call, List<JsonObject> rows) {
        String orderBy = call.param("orderByFlag");
        String field = "01".equals(orderBy) ? "increasedMerchantCount" : "03".equals(orderBy)
                ? "sumActiveMerchantCount" : "05".equals(orderBy) ? "sumOrderCount" : "09".equals(orderBy)
                ? "reportMerchantCount" : "sumOrderAmount";
        rows.sort(Comparator.comparing((JsonObject row) -> number(Store.text(row, field))).reversed()
                .thenComparing(row -> Store.text(row, "agentId")));
        return Reply.ok(listPage(call, rows));
    }

    /** A BDM's figures of one day: its team's valid orders, the averages per BD below it. */
    static JsonObject overview(Store store, JsonObject bdm, LocalDate day) {
        String agentId = Store.text(bdm, "agentId");
        List<JsonObject> orders = valid(inRange(records(store, "orders", team(store, agentId)), "payTime",
                new LocalDate[]{day, day}));
        int members = 0;
        for (JsonObject agent : below(store, agentId)) {
            if ("BD".equals(Store.text(agent, "directAgentType"))) {
                members++;
            }
        }
        BigDecimal divisor = new BigDecimal(Math.max(members, 1));
        BigDecimal amount = sum(orders, "orderAmount");
        int active = activeMerchants(orders).size();
        JsonObject row = new JsonObject();
        row.addProperty("agentId", agentId);
        row.addProperty("agentName", Store.text(bdm, "name"));
        row.addProperty("curDirAgentCount", members);
        row.addProperty("sumOrderAmount", amount);
        row.addProperty("averageOrderAmount", amount.divide(divisor, 2, RoundingMode.HALF_UP));
        row.addProperty("sumOrderCount", orders.size());
        row.addProperty("averageOrderCount", new BigDecimal(orders.size()).divide(divisor, 2, RoundingMode.HALF_UP));
        row.addProperty("sumActiveMerchantCount", active);
        row.addProperty("averageActiveMerchantCount", active / Math.max(members, 1));
        return row;
    }

    /** A merchant as a lost-merchant row: name, top level, BD and BDM, report time and days since. */
    static JsonObject merchantRow(Store store, JsonObject merchant) {
        JsonObject agent = store.agent(Store.text(merchant, "agentId"));
        String bd = "";
        String bdm = "";
        if (agent != null && "BD".equals(Store.text(agent, "directAgentType"))) {
            bd = Store.text(agent, "name");
            JsonObject parent = store.agent(Store.text(agent, "parentAgentId"));
            bdm = parent == null ? "" : Store.text(parent, "name");
        } else if (agent != null && "BDM".equals(Store.text(agent, "directAgentType"))) {
            bdm = Store.text(agent, "name");
        } else if (agent != null) {
            bd = Store.text(agent, "name");
        }
        long created = millis(merchant, "createTime");
        JsonObject row = new JsonObject();
        row.addProperty("merchantId", Store.text(merchant, "merchantId"));
        row.addProperty("merchantName", Store.text(merchant, "merchantName"));
        row.addProperty("merchantTopLevel", Store.text(merchant, "merchantTopLevel"));
        row.addProperty("agentNameBD", bd);
        row.addProperty("agentNameBDM", bdm);
        row.addProperty("reportTime", created);
        row.addProperty("intervalReportDays", ChronoUnit.DAYS.between(day(created), LocalDate.now(ZONE)));
        return row;
    }

    /** An order as TradeDetailEntity / MerOderListDataEntity: the record with its merchant's and device's names. */
    static JsonObject orderView(Store store, JsonObject order) {
        JsonObject view = order.deepCopy();
        view.remove("daysAgo");
        String merchantId = Store.text(order, "merchantId");
        view.addProperty("merchantName", merchantName(store, merchantId));
        view.addProperty("mercode", merchantId);
        view.addProperty("merchantNo", merchantId);
        JsonObject device = store.find("devices", "deviceNo", Store.text(order, "deviceNo"));
        if (device != null) {
            view.addProperty("deviceName", Store.text(device, "deviceName"));
            view.addProperty("deviceModel", Store.text(device, "deviceModel"));
        }
        view.addProperty("paywayName", paywayName(Store.text(order, "paywayId")));
        boolean paid = isPaid(order);
        view.addProperty("orderStatusDesc", paid ? "交易成功" : "交易失败");
        BigDecimal fee = number(Store.text(order, "orderFee"));
        view.addProperty("orderActualAmount", number(Store.text(order, "orderAmount")).subtract(fee));
        return view;
    }

    static String paywayName(String paywayId) {
        try {
            return PAYWAY_NAMES[Integer.parseInt(paywayId)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String merchantName(Store store, String merchantId) {
        JsonObject merchant = store.find("merchants", "merchantId", merchantId);
        return merchant == null ? "" : Store.text(merchant, "merchantName");
    }

    /** Whether the record's field equals the request's parameter of that name (an absent parameter matches). */
    static boolean matches(Call call, JsonObject record, String field) {
        String value = call.param(field);
        return value == null || value.isEmpty() || value.equals(Store.text(record, field))
                || ("orderStatus".equals(field) && "1".equals(value) && isPaid(record));
    }

    /** The orders of the request's project (by their merchant's projectNo); all when it names none. */
    static List<JsonObject> ofProject(Call call, List<JsonObject> orders) {
        String projectNo = call.param("projectNo");
        if (projectNo == null || projectNo.isEmpty()) {
            return orders;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            JsonObject merchant = call.store.find("merchants", "merchantId", Store.text(order, "merchantId"));
            if (merchant != null && projectNo.equals(Store.text(merchant, "projectNo"))) {
                found.add(order);
            }
        }
        return found;
    }

    static boolean isPaid(JsonObject order) {
        String status = Store.text(order, "orderStatus");
        return status == null || "1".equals(status);
    }

    static List<JsonObject> paid(List<JsonObject> orders) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders) {
            if (isPaid(order)) {
                found.add(order);
            }
        }
        return found;
    }

    /** Paid orders of at least 2 yuan. */
    static List<JsonObject> valid(List<JsonObject> orders) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : paid(orders)) {
            if (number(Store.text(order, "orderAmount")).compareTo(VALID_AMOUNT) >= 0) {
                found.add(order);
            }
        }
        return found;
    }

    /** The merchants with a valid order among the orders. */
    static Set<String> activeMerchants(List<JsonObject> orders) {
        Set<String> merchants = new LinkedHashSet<>();
        for (JsonObject order : valid(orders)) {
            merchants.add(Store.text(order, "merchantId"));
        }
        return merchants;
    }

    /** The records whose time field (ms) falls on a day of the range; a null end is open. */
    static List<JsonObject> inRange(List<JsonObject> records, String field, LocalDate[] range) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (!record.has(field)) {
                continue;
            }
            LocalDate day = day(millis(record, field));
            if ((range[0] == null || !day.isBefore(range[0])) && (range[1] == null || !day.isAfter(range[1]))) {
                found.add(record);
            }
        }
        return found;
    }

    /**
     * The days of a period code: 0 today, 1 yesterday, 2 this week, 3 last week (Monday to Sunday), 4 this month,
     * 5 last month; null for another code.
     */
    static LocalDate[] period(String code) {
        LocalDate today = LocalDate.now(ZONE);
        switch (code == null ? "" : code) {
            case "0":
                return new LocalDate[]{today, today};
            case "1":
                return new LocalDate[]{today.minusDays(1), today.minusDays(1)};
            case "2":
                return new LocalDate[]{today.with(DayOfWeek.MONDAY), today.with(DayOfWeek.SUNDAY)};
            case "3":
                return new LocalDate[]{today.minusWeeks(1).with(DayOfWeek.MONDAY),
                        today.minusWeeks(1).with(DayOfWeek.SUNDAY)};
            case "4":
                return new LocalDate[]{today.withDayOfMonth(1), today.withDayOfMonth(today.lengthOfMonth())};
            case "5":
                LocalDate last = today.minusMonths(1);
                return new LocalDate[]{last.withDayOfMonth(1), last.withDayOfMonth(last.lengthOfMonth())};
            default:
                return null;
        }
    }

    /** yyyy-MM-dd, null when absent or not a date. */
    static LocalDate date(String text) {
        try {
            return text == null || text.isEmpty() ? null : LocalDate.parse(text.trim(), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long millis(JsonObject record, String field) {
        return number(Store.text(record, field)).longValue();
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    static LocalDateTime dateTime(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDateTime();
    }

    static BigDecimal number(String text) {
        try {
            return text == null || text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static BigDecimal sum(List<JsonObject> records, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject record : records) {
            sum = sum.add(number(Store.text(record, field)));
        }
        return sum;
    }

    /** An amount with two decimals: "1021.50". */
    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean contains(JsonObject record, String key, String... fields) {
        for (String field : fields) {
            String value = Store.text(record, field);
            if (value != null && value.contains(key)) {
                return true;
            }
        }
        return false;
    }

    static int pageIndex(Call call) {
        String index = call.param("pageIndex");
        if (index == null) {
            index = call.param("pageNo");
        }
        return Math.max(number(index).intValue(), 1);
    }

    static int pageSize(Call call) {
        int size = number(call.param("pageSize")).intValue();
        return size > 0 ? size : 10;
    }

    /** The request's page (pageIndex or pageNo, pageSize) of the rows. */
    static List<JsonObject> slice(Call call, List<JsonObject> rows) {
        int from = Math.min((pageIndex(call) - 1) * pageSize(call), rows.size());
        return rows.subList(from, Math.min(from + pageSize(call), rows.size()));
    }

    /** {rows, total}: the V2 list page. */
    static JsonObject page(Call call, List<JsonObject> rows) {
        JsonArray page = new JsonArray();
        for (JsonObject row : slice(call, rows)) {
            page.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("rows", page);
        answer.addProperty("total", rows.size());
        return answer;
    }

    /** {list, total}: the ranking page. */
    static JsonObject listPage(Call call, List<JsonObject> rows) {
        JsonObject answer = page(call, rows);
        answer.add("list", answer.remove("rows"));
        return answer;
    }
}
