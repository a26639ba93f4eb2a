// Part of the small replacement of the app's backend for tests and local runs: to-dos and
// approvals (submitting an order for review files a to-do for the company's admin; approving or
// rejecting it moves the order on), order state steps, copies of quotations, the messages those
// steps produce with their sync at login, and the header counts.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Api.map;
import static backend.Store.num;

final class Workflow {
    private static final int MESSAGES_PER_PAGE = 20;
    private final Api api;
    private final Store store;

    Workflow(Api api) {
        this.api = api;
        this.store = api.store;
        api.on("/api/upcoming/pageList", this::upcomings);
        api.on("/api/upcoming/getById", this::upcomingDetail);
        api.on("/api/upcoming/confirm", this::confirm);
        api.on("/api/upcoming/countAll", this::countAll);
        api.on("/api/businessOrder/pageListVehicle", this::feeConfirmations);
        api.on("/api/businessOrder/selectBusinessOrderType", r -> map("businessOrderTypeDatas", store.rows("businessOrder", r.cid)
                .stream().map(o -> o.get("name")).distinct().map(n -> map("name", n)).collect(Collectors.toList())));
        for (String res : List.of("customer", "vehicleQuotation")) {
            api.on("/api/" + res + "/submitQuotationReview", this::submitQuotation);
            api.on("/api/" + res + "/copyToQuotation", r -> copy(r, quotations(r.resource), 0));
            api.on("/api/" + res + "/copyToCustomer", r -> copy(r, "customer:quotation", r.num("customerId")));
        }
        api.on("/api/businessOrder/addBusinessOrder", r -> {
            Map<String, Object> out = store.generic(r);
            Map<String, Object> order = store.get("businessOrder", r.cid, num(out.get("id")));
            order.putIfAbsent("orderState", "1");
            order.putIfAbsent("isDelete", "1");
            return out;
        });
        api.on("/api/businessOrder/submitBusinessOrder", r -> {
            Map<String, Object> order = set(r, "businessOrder", "orderState", "2");
            if (r.p.get("photos") != null) order.put("photos", r.p.get("photos"));
            upcoming(r, r.cid, "businessOrder", 9, "新增订单审批", "新增订单审批-" + order.getOrDefault("name", ""),
                    num(order.get("id")), List.of(text("订单：" + order.getOrDefault("name", "")),
                            text("金额：" + order.getOrDefault("realAmount", ""))));
            return map("id", order.get("id"));
        });
        api.on("/api/businessOrder/cancelBusinessOrde", r -> set(r, "businessOrder", "orderState", "3"));
        api.on("/api/businessOrder/recoveryBusinessOrder", r -> set(r, "businessOrder", "orderState", "1"));
        api.on("/api/businessOrder/submitDeleteOrder", r -> {
            Map<String, Object> order = set(r, "businessOrder", "isDelete", "2");
            order.put("deleteRemarks", r.str("deleteRemarks"));
            upcoming(r, r.cid, "businessOrderVoid", 9, "订单作废审批", "订单作废审批-" + order.getOrDefault("name", ""),
                    num(order.get("id")), List.of(text("订单：" + order.getOrDefault("name", "")),
                            text("作废原因：" + r.str("deleteRemarks"))));
            return map("id", order.get("id"));
        });
        api.on("/api/message/selectUnsent", r -> {
            List<Map<String, Object>> unsent = messages(r, m -> !Boolean.TRUE.equals(m.get("sent")));
            int from = (int) Math.min(unsent.size(), (Math.max(1, r.num("page")) - 1) * MESSAGES_PER_PAGE);
            return map("messages", unsent.subList(from, Math.min(unsent.size(), from + MESSAGES_PER_PAGE)),
                    "totalPage", (unsent.size() + MESSAGES_PER_PAGE - 1) / MESSAGES_PER_PAGE);
        });
        api.on("/api/message/updateSendStatusByCreateTime", r -> {
            messages(r, m -> String.valueOf(m.get("createTime")).compareTo(r.str("createTime")) <= 0)
                    .forEach(m -> m.put("sent", true));
            return map();
        });
        api.on("/api/message/", r -> {
            messages(r, m -> num(m.get("id")) == r.num("id")).forEach(m -> m.put("isRead", true));
            return map();
        });
        api.on("/api/message/deleteAliasAll", r -> map());
    }

    static Map<String, Object> text(String line) {
        return map("rowType", 0, "data", line, "font", 0);
    }

    /** Files a to-do for the company's admin and tells the admin by message (type 3, to-do). */
    void upcoming(Api.Req r, long companyId, String kind, int businessType, String typeName, String title,
                  long businessId, List<Map<String, Object>> detail) {
        long reviewer = api.accounts.admin(companyId);
        if (reviewer == 0) throw new Api.Fail("10013", "该企业尚无管理员");
        Object reviewerName = api.accounts.user(reviewer).get("realname");
        Map<String, Object> u = store.insert("upcoming", map("kind", kind,
                "businessType", businessType, "typeName", typeName, "todoName", typeName, "title", title,
                "businessId", businessId, "applicationId", r.uid, "applicationName", r.uname, "reviewerId", reviewer,
                "reviewer", reviewerName, "reviewerName", reviewerName, "status", 0, "isRead", false, "time", Api.now(),
                "detail", detail, "reviews", List.of()), r, companyId);
        u.put("upcomingId", u.get("id"));
        message(r, reviewer, companyId, 3, typeName, title, map("upcomingId", u.get("id"), "businessType", businessType,
                "title", title, "createTime", u.get("time"), "addnTime", u.get("time")));
    }

    private void message(Api.Req r, long userId, long companyId, int type, String title, String content, Map<String, Object> json) {
        Map<String, Object> m = store.insert("message", map("userId", userId, "messageType", type, "title", title,
                "content", content, "json", BackendServer.GSON.toJson(json), "sendTime", Api.now(), "sent", false,
                "isRead", false), r, companyId);
        m.put("messageId", m.get("id"));
    }

    private List<Map<String, Object>> messages(Api.Req r, Predicate<Map<String, Object>> test) {
        return store.table("message").values().stream().filter(m -> num(m.get("userId")) == r.uid).filter(test)
                .collect(Collectors.toList());
    }

    /** type 1: what I submitted; otherwise what I am to review. status and businessType (0 = all) filter. */
    private Map<String, Object> upcomings(Api.Req r) {
        String who = r.num("type") == 1 ? "applicationId" : "reviewerId";
        List<Map<String, Object>> rows = store.rows("upcoming", r.cid).stream().filter(u -> num(u.get(who)) == r.uid)
                .collect(Collectors.toList());
        Map<String, Object> crit = map("status", r.p.get("status"), "title", r.p.get("title"));
        if (r.num("businessType") != 0) crit.put("businessType", r.p.get("businessType"));
        return store.page(r, Store.filter(rows, crit, false), true);
    }

    private Map<String, Object> upcomingDetail(Api.Req r) {
        Map<String, Object> u = upcoming(r);
        if (num(u.get("reviewerId")) == r.uid) u.put("isRead", true);
        Map<String, Object> head = map("businessId", u.get("businessId"), "type", u.get("businessType"));
        for (String k : List.of("typeName", "reviewer", "reviewerName", "applicationName", "status", "time")) head.put(k, u.get(k));
        return map("head", head, "detail", u.get("detail"), "reviews", u.get("reviews"));
    }

    /** status 1 approves, anything else rejects; the business row moves on and the applicant is told. */
    private Map<String, Object> confirm(Api.Req r) {
        Map<String, Object> u = upcoming(r);
        if (num(u.get("reviewerId")) != r.uid) throw new Api.Fail("10010", "您无权审批该事项");
        if (num(u.get("status")) != 0) throw new Api.Fail("10011", "该事项已审批");
        boolean pass = r.num("status") == 1;
        u.put("status", pass ? 1 : 2);
        List<Object> reviews = new ArrayList<>(BackendServer.cast(u.get("reviews")));
        reviews.add(map("name", r.uname, "status", pass ? 1 : 2, "statusName", pass ? "已通过" : "已驳回",
                "remark", r.str("remark"), "time", Api.now()));
        u.put("reviews", reviews);
        long id = num(u.get("businessId"));
        switch (String.valueOf(u.get("kind"))) {
            case "carsOrder" -> {
                Map<String, Object> order = store.get("carsOrder", r.cid, id);
                order.put("orderStatus", pass ? "2" : "6");
                Map<String, Object> q = store.get(String.valueOf(order.get("quotationTable")), r.cid, num(order.get("quotationId")));
                if (q != null) q.put("auditStatus", pass ? 4 : 3);
            }
            case "businessOrder" -> {
                Map<String, Object> order = store.get("businessOrder", r.cid, id);
                order.put("orderState", pass ? "5" : "4");
                if (pass) {
                    order.putAll(map("confirmOsName", r.uname, "confirmDate", Api.now()));
                    api.fees.approved(r, order);
                }
            }
            case "businessOrderVoid" -> store.get("businessOrder", r.cid, id).put("isDelete", pass ? "3" : "4");
            case "join" -> {
                Map<String, Object> a = api.accounts.application(id);
                a.put("status", pass ? 1 : 2);
                a.put("reviewRemark", r.str("remark"));
                if (pass) api.accounts.addMember(num(a.get("companyId")), num(a.get("userId")));
            }
            default -> {
                if (!api.finance.confirm(r, String.valueOf(u.get("kind")), id, pass)
                        && !api.fees.confirm(r, String.valueOf(u.get("kind")), id, pass)) throw new Api.Fail("10012", "未知的审批类型");
            }
        }
        message(r, num(u.get("applicationId")), r.cid, 2, u.get("typeName") + (pass ? "已通过" : "已驳回"),
                String.valueOf(u.get("title")), map("upcomingId", u.get("id"), "id", id));
        return map("status", u.get("status"));
    }

    private Map<String, Object> upcoming(Api.Req r) {
        Map<String, Object> u = store.get("upcoming", r.cid, r.num("id"));
        if (u == null) throw new Api.Fail("404", "待办不存在");
        return u;
    }

    /** Pending to-dos I am to review: all, in this company, and per company I belong to. */
    private Map<String, Object> countAll(Api.Req r) {
        List<Map<String, Object>> pending = store.table("upcoming").values().stream()
                .filter(u -> num(u.get("reviewerId")) == r.uid && num(u.get("status")) == 0).collect(Collectors.toList());
        Map<Long, Integer> byCompany = new LinkedHashMap<>();
        pending.forEach(u -> byCompany.merge(num(u.get("companyId")), 1, Integer::sum));
        int current = byCompany.getOrDefault(r.cid, 0);
        return map("countTotal", pending.size(), "currentCountTotal", current, "currentUpcomingTotal", current,
                "currentTransactionTotal", store.rows("businessProcessing", r.cid).stream()
                        .filter(b -> List.of("3", "4").contains(String.valueOf(b.get("businessState")))).count(),
                "currentFeeTotal", orders(r, 1).size(), "currentPayTotal", api.finance.duePayments(r),
                "upcomingCountCompanys", api.accounts.companiesOf(r.uid).stream().map(c -> map("companyId", c.get("companyId"),
                        "countTotal", byCompany.getOrDefault(num(c.get("companyId")), 0))).collect(Collectors.toList()));
    }

    /** The fee confirmation's states 1 待确认, 2 已取消 and 3 已确认 are the business orders' 1, 3 and 5. */
    private static final List<String> FEE_STATES = List.of("", "1", "3", "5");

    private List<Map<String, Object>> orders(Api.Req r, long state) {
        return store.rows("businessOrder", r.cid).stream().filter(o -> "1".equals(o.get("isDelete")))
                .filter(o -> state == 0 ? FEE_STATES.indexOf(String.valueOf(o.get("orderState"))) > 0
                        : state < FEE_STATES.size() && FEE_STATES.get((int) state).equals(String.valueOf(o.get("orderState"))))
                .collect(Collectors.toList());
    }

    /** Business orders with their vehicle and owner, in the fee confirmation's states. */
    private Map<String, Object> feeConfirmations(Api.Req r) {
        List<Map<String, Object>> rows = orders(r, r.num("orderState")).stream().map(o -> {
            Map<String, Object> v = api.handle("/api/businessOrder/selectBusinessOrder", map("id", o.get("id")), r.token);
            List.of("code", "success", "message").forEach(v::remove);
            v.put("orderState", String.valueOf(FEE_STATES.indexOf(String.valueOf(o.get("orderState")))));
            return v;
        }).collect(Collectors.toList());
        Map<String, Object> p = BackendServer.copy(r.p);
        p.remove("orderState");
        return store.page(r, Store.filter(rows, p, true), true);
    }

    /** Confirming a quotation with its customer makes the order (待审批) and files it for approval. */
    private Map<String, Object> submitQuotation(Api.Req r) {
        String table = quotations(r.resource);
        Map<String, Object> q = store.get(table, r.cid, r.num("quotationId"));
        Map<String, Object> sure = r.p.get("customerSureInformation") instanceof Map ? BackendServer.cast(r.p.get("customerSureInformation")) : map();
        Map<String, Object> customer = store.get("customer", r.cid, r.num("customerId"));
        if (customer != null && !sure.isEmpty()) store.merge(customer, sure);
        Map<String, Object> who = customer != null ? customer : sure;
        if (q != null) q.put("auditStatus", 2);
        Map<String, Object> order = store.insert("carsOrder", map("quotationId", r.num("quotationId"), "quotationTable", table,
                "customerId", r.num("customerId"), "customerName", who.get("name"), "customerPhone", who.get("phone"),
                "orderName", q == null ? "购车订单" : q.getOrDefault("name", "购车订单"), "number", r.str("number"),
                "photos", r.p.getOrDefault("photos", List.of()), "orderStatus", "5"), r);
        order.put("orderNumber", "CO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", num(order.get("id"))));
        List<Map<String, Object>> detail = new ArrayList<>(List.of(text("订单：" + order.get("orderName")),
                text("客户：" + who.getOrDefault("name", "")), text("数量：" + r.str("number")),
                map("rowType", 4, "data", "查看订单", "link", "QUOTE", "parameter", order.get("orderNumber"))));
        if (order.get("photos") instanceof List && !((List<?>) order.get("photos")).isEmpty()) {
            detail.add(map("rowType", 3, "imgs", order.get("photos")));
        }
        upcoming(r, r.cid, "carsOrder", 6, "新车订单审批", "新车订单审批-" + who.getOrDefault("name", ""), num(order.get("id")), detail);
        return map("id", order.get("id"), "orderNumber", order.get("orderNumber"));
    }

    /** Copies a quotation (a draft again) with its rows in the resource's other tables. */
    private Map<String, Object> copy(Api.Req r, String target, long customerId) {
        String source = quotations(r.resource);
        Map<String, Object> q = store.get(source, r.cid, r.num("quotationId"));
        if (q == null) throw new Api.Fail("404", "报价单不存在");
        Map<String, Object> values = new LinkedHashMap<>(q);
        values.put("auditStatus", 1);
        Map<String, Object> customer = store.get("customer", r.cid, customerId);
        if (customer != null) values.putAll(map("customerId", customerId, "customerName", customer.get("name"),
                "customerPhone", customer.get("phone")));
        long id = num(store.insert(target, values, r).get("id"));
        String from = source.split(":")[0] + ":", to = target.split(":")[0] + ":";
        for (String t : new ArrayList<>(store.names())) {
            if (!t.startsWith(from) || t.equals(source)) continue;
            for (Map<String, Object> row : Store.filter(store.rows(t, r.cid), map("quotationId", q.get("id")), false)) {
                Map<String, Object> child = new LinkedHashMap<>(row);
                child.put("quotationId", id);
                store.insert(to + t.substring(from.length()), child, r);
            }
        }
        return map("id", id, "quotationId", id);
    }

    static String quotations(String resource) {
        return resource.equals("customer") ? "customer:quotation" : "vehicleQuotation";
    }

    private Map<String, Object> set(Api.Req r, String table, String key, String value) {
        Map<String, Object> row = store.get(table, r.cid, r.num("id"));
        if (row == null) throw new Api.Fail("404", "记录不存在");
        row.put(key, value);
        row.put("updateTime", Api.now());
        return row;
    }
}
