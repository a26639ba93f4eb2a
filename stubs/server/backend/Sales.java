// Part of the small replacement of the app's backend for tests and local runs: new-truck sales,
// that is the customer list with its intention count, follow-up records with their messages and
// reminders, quotations put together from their vehicle rows, orders and their progress records,
// and unsubscribe requests.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Api.map;
import static backend.Store.num;

final class Sales {
    private final Api api;
    private final Store store;

    Sales(Api api) {
        this.api = api;
        this.store = api.store;
        api.on("/api/customer/pagerList", this::customers);
        api.on("/api/trackingRecord/addTrackingRecord", this::saveRecord);
        api.on("/api/trackingRecord/updateTrackingRecord", this::saveRecord);
        for (String res : List.of("customer", "vehicleQuotation")) {
            api.on("/api/" + res + "/addQuotationVehicle", this::saveVehicle);
            api.on("/api/" + res + "/updateQuotationVehicle", this::saveVehicle);
            api.on("/api/" + res + "/getQuotation", r -> view(r.resource, quotation(r, r.num("id")), r.cid));
            api.on("/api/" + res + "/getQuotationDetails", r -> details(r.resource, quotation(r, r.num("id")), r.cid));
            api.on("/api/" + res + "/savePaymentScheme", this::saveScheme);
            api.on("/api/" + res + "/selectPaymentScheme", this::scheme);
            api.on("/api/" + res + "/selectCommodityCost", r -> commodityCosts(r.resource, quotation(r, r.num("quotationId")), r.cid));
            api.on("/api/" + res + "/shareQuotation", r -> {
                Map<String, Object> q = view(r.resource, quotation(r, r.num("id")), r.cid);
                return map("url", "/share/quotation?id=" + q.get("id"), "title", "报价单：" + names(q),
                        "desc", "报价金额：" + q.get("actualPriceTotal"));
            });
            api.on("/api/" + res + "/deleteQuotation", r -> {
                Map<String, Object> q = quotation(r, r.num("id"));
                for (String t : List.of(vehicles(r.resource), schemes(r.resource), r.resource + ":commoditycost")) {
                    Store.filter(store.rows(t, r.cid), map("quotationId", q.get("id")), false)
                            .forEach(row -> store.table(t).remove(num(row.get("id"))));
                }
                store.table(Workflow.quotations(r.resource)).remove(num(q.get("id")));
                return map("id", q.get("id"));
            });
        }
        api.on("/api/vehicleQuotation/pagerList", r -> quotations(r, "vehicleQuotation"));
        api.on("/api/vehicleQuotation/pagerCustomerQuotation", r -> quotations(r, "customer"));
        api.on("/api/customer/pagerQuotationList", r -> quotations(r, "customer"));
        orderRoutes();
    }

    private static String vehicles(String res) {
        return res + ":quotationvehicle";
    }

    private static String schemes(String res) {
        return res + ":paymentscheme";
    }

    private Map<String, Object> quotation(Api.Req r, long id) {
        Map<String, Object> q = store.get(Workflow.quotations(r.resource), r.cid, id);
        if (q == null) throw new Api.Fail("404", "报价单不存在");
        return q;
    }

    private List<Map<String, Object>> children(String table, Object quotationId, long cid) {
        List<Map<String, Object>> rows = new ArrayList<>(Store.filter(store.rows(table, cid), map("quotationId", quotationId), false));
        rows.sort(Comparator.comparing(row -> String.valueOf(row.get("vehicleCategory"))));
        return rows;
    }

    /**
     * One vehicle's quotation (main truck 1, trailer 2, or 4 for the only vehicle or both paid together).
     * Without a quotationId it starts the quotation; storageState 1 keeps it a draft, 2 completes it.
     */
    private Map<String, Object> saveVehicle(Api.Req r) {
        String table = Workflow.quotations(r.resource);
        Map<String, Object> values = new java.util.LinkedHashMap<>(r.p);
        values.remove("id");
        Map<String, Object> q = r.num("quotationId") == 0 ? null : quotation(r, r.num("quotationId"));
        String category = r.str(q == null ? "vehicleCategory1" : "vehicleCategory");
        if (q == null) {
            Map<String, Object> head = map("vehicleCategory", r.str("vehicleCategory"), "paymentMethod", r.str("paymentMethod"));
            Map<String, Object> customer = store.get("customer", r.cid, r.num("customerId"));
            if (customer != null) head.putAll(map("customerId", customer.get("id"), "customerName", customer.get("name"),
                    "customerPhone", customer.get("phone")));
            q = store.insert(table, head, r);
        }
        values.keySet().removeAll(List.of("quotationId", "vehicleCategory1", "customerId"));
        values.put("quotationId", q.get("id"));
        values.put("vehicleCategory", category);
        values.put("quotationState", r.str("storageState"));
        List<Object> goods = BackendServer.cast(values.get("commodityInformations"));
        if (r.str("name").isEmpty() && goods != null && !goods.isEmpty()) {
            values.put("name", ((Map<?, ?>) goods.get(0)).get("commodityName"));
        }
        Map<String, Object> row = store.rows(vehicles(r.resource), r.cid).stream()
                .filter(v -> num(v.get("quotationId")) == num(values.get("quotationId")) && category.equals(v.get("vehicleCategory")))
                .findFirst().orElse(null);
        if (row == null) store.insert(vehicles(r.resource), values, r);
        else store.merge(row, values);
        store.merge(q, map());
        return map("id", q.get("id"), "quotationId", q.get("id"));
    }

    /** A quotation as the editor shows it: its vehicles, its payment schemes and how far each step is. */
    private Map<String, Object> view(String res, Map<String, Object> q, long cid) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(q);
        List<Map<String, Object>> vs = children(vehicles(res), q.get("id"), cid);
        List<Map<String, Object>> ps = children(schemes(res), q.get("id"), cid);
        boolean both = "3".equals(String.valueOf(q.get("vehicleCategory")));
        long vehiclesDone = vs.stream().filter(v -> "2".equals(String.valueOf(v.get("quotationState")))).count();
        long schemesDone = ps.stream().filter(p -> "2".equals(String.valueOf(p.get("saveState")))).count();
        String quotationState = vehiclesDone >= (both ? 2 : 1) ? "3" : vs.isEmpty() ? "1" : "2";
        String schemeState = schemesDone >= (both && !"2".equals(String.valueOf(q.get("paymentMethod"))) ? 2 : 1) ? "3"
                : ps.isEmpty() ? "1" : "2";
        out.put("quotationState", quotationState);
        out.put("paymentSchemeState", schemeState);
        out.put("status", quotationState.equals("3") && schemeState.equals("3") ? "2" : "1");
        out.put("quotationVehicleInformations", vs);
        // one payment scheme per vehicle when both are paid separately, else one for the whole quotation
        List<String> payCategories = both && "1".equals(String.valueOf(q.get("paymentMethod"))) ? List.of("1", "2") : List.of("4");
        out.put("quotationPayInformations", payCategories.stream().map(c -> {
            Map<String, Object> p = ps.stream().filter(x -> c.equals(String.valueOf(x.get("vehicleCategory")))).findFirst().orElse(map());
            return map("saveState", p.getOrDefault("saveState", ""), "vehicleCategory", c);
        }).collect(Collectors.toList()));
        out.put("list", vs.stream().map(v -> map("name", v.get("name"), "vehicleCategory", v.get("vehicleCategory"),
                "mode", v.get("mode"))).collect(Collectors.toList()));
        out.put("time", q.get("updateTime"));
        out.put("actualPriceTotal", sum(vs, "actualPriceTotal"));
        if (!vs.isEmpty()) out.put("mode", vs.get(0).get("mode"));
        return out;
    }

    private static String names(Map<String, Object> q) {
        List<Map<String, Object>> vs = BackendServer.cast(q.get("quotationVehicleInformations"));
        return vs.stream().map(v -> String.valueOf(v.getOrDefault("name", ""))).collect(Collectors.joining("、"));
    }

    static String sum(List<Map<String, Object>> rows, String key) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            try {
                total = total.add(new java.math.BigDecimal(String.valueOf(row.get(key))));
            } catch (NumberFormatException notANumber) {
                // an empty or missing amount adds nothing
            }
        }
        return total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** A page of quotations, each with its vehicles and state as the lists show them. */
    private Map<String, Object> quotations(Api.Req r, String res) {
        List<Map<String, Object>> rows = store.rows(Workflow.quotations(res), r.cid).stream()
                .map(q -> view(res, q, r.cid)).collect(Collectors.toList());
        // the name searched is a vehicle's name, as the lists show it under each quotation
        List<Map<String, Object>> found = Store.filter(rows, Finance.without(r.p, "name"), true).stream().filter(q -> names(q).contains(r.str("name")))
                .collect(Collectors.toList());
        Map<String, Object> out = store.page(r, found, true);
        out.put("draftTotalNum", found.stream().filter(q -> "1".equals(q.get("status"))).count());
        out.put("quotationTotalNum", found.stream().filter(q -> "2".equals(q.get("status"))).count());
        return out;
    }

    /** The vehicles whose amounts a payment scheme settles: its own category, else all of them (paid together). */
    private List<Map<String, Object>> settled(String res, Object quotationId, String category, long cid) {
        List<Map<String, Object>> vs = children(vehicles(res), quotationId, cid);
        List<Map<String, Object>> own = vs.stream().filter(v -> category.equals(String.valueOf(v.get("vehicleCategory"))))
                .collect(Collectors.toList());
        return own.isEmpty() ? vs : own;
    }

    private Map<String, Object> schemeRow(String res, Object quotationId, String category, long cid) {
        return children(schemes(res), quotationId, cid).stream()
                .filter(p -> category.equals(String.valueOf(p.get("vehicleCategory")))).findFirst().orElse(null);
    }

    /** Saves how one vehicle (or both paid together) is paid; saveType 1 is a draft, 2 complete. */
    private Map<String, Object> saveScheme(Api.Req r) {
        Map<String, Object> q = quotation(r, r.num("quotationId"));
        Map<String, Object> values = new java.util.LinkedHashMap<>(r.p);
        values.put("saveState", r.str("saveType"));
        values.put("quotationId", q.get("id"));
        List<Object> deposits = BackendServer.cast(values.get("deposits"));
        for (Object d : deposits == null ? List.of() : deposits) {
            Map<String, Object> deposit = BackendServer.cast(d);
            deposit.put("depositPaymentDetails", deposit.remove("depositPaymentPlans"));
        }
        Map<String, Object> row = schemeRow(r.resource, q.get("id"), r.str("vehicleCategory"), r.cid);
        if (row == null) store.insert(schemes(r.resource), values, r);
        else store.merge(row, values);
        store.merge(q, map());
        return map("id", q.get("id"), "quotationId", q.get("id"));
    }

    /** The payment scheme screen: the amounts to settle, with what was saved before. */
    private Map<String, Object> scheme(Api.Req r) {
        Map<String, Object> q = quotation(r, r.num("quotationId"));
        String category = r.str("vehicleCategory");
        List<Map<String, Object>> vs = settled(r.resource, q.get("id"), category, r.cid);
        Map<String, Object> saved = schemeRow(r.resource, q.get("id"), category, r.cid);
        String mode = vs.isEmpty() ? "1" : String.valueOf(vs.get(0).get("mode"));
        Map<String, Object> out = map("quotationId", q.get("id"), "vehicleCategory", category, "mode", mode,
                "actualPriceTotal", sum(vs, "2".equals(mode) ? "downPaymentsPriceTotal" : "actualPriceTotal"),
                "loanPriceTotal", "2".equals(mode) ? sum(vs, "loanPriceTotal") : "0.00");
        List<Object> deposits = new ArrayList<>();
        vs.forEach(v -> deposits.addAll(BackendServer.cast(v.getOrDefault("depositInformations", List.of()))));
        out.put("depositInformations", deposits);
        if (saved != null) {
            out.put("paymentSchemeState", saved.get("saveState"));
            out.put("paymentDetails", saved.get("paymentPlanReqs"));
            out.put("loanRepaymentPlanDetails", saved.get("loanRepaymentPlanDetails"));
            if (saved.get("deposits") instanceof List && !((List<?>) saved.get("deposits")).isEmpty()) {
                out.put("depositInformations", saved.get("deposits"));
            }
            out.put("appointContent", saved.get("appointContent"));
        }
        return out;
    }

    /** A quotation's detail page: each vehicle with the payment scheme that settles it. */
    Map<String, Object> details(String res, Map<String, Object> q, long cid) {
        Map<String, Object> out = view(res, q, cid);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : BackendServer.<List<Map<String, Object>>>cast(out.remove("quotationVehicleInformations"))) {
            Map<String, Object> d = new java.util.LinkedHashMap<>(v);
            Map<String, Object> p = schemeRow(res, q.get("id"), String.valueOf(v.get("vehicleCategory")), cid);
            if (p == null) p = schemeRow(res, q.get("id"), "4", cid);
            if (p != null) {
                d.put("paymentDetails", p.get("paymentPlanReqs"));
                d.put("loanRepaymentPlanDetails", p.get("loanRepaymentPlanDetails"));
                if (p.get("deposits") instanceof List && !((List<?>) p.get("deposits")).isEmpty()) d.put("depositInformations", p.get("deposits"));
                d.put("appointContent", p.get("appointContent"));
            }
            list.add(d);
        }
        out.put("quotationsVehicleDetailsList", list);
        out.put("commodityPurchaseCostState", children(res + ":commoditycost", q.get("id"), cid).isEmpty() ? "1" : "2");
        Map<String, Object> customer = store.get("customer", cid, num(q.get("customerId")));
        if (customer != null) out.put("customerInformation", map("name", customer.get("name"), "phone", customer.get("phone")));
        else out.remove("customerInformation");
        return out;
    }

    /** Purchase costs per vehicle: what was saved for it, else its goods with no cost yet. */
    Map<String, Object> commodityCosts(String res, Map<String, Object> q, long cid) {
        List<Map<String, Object>> saved = children(res + ":commoditycost", q.get("id"), cid);
        List<Object> savedLists = saved.isEmpty() ? List.of() : BackendServer.cast(saved.get(0).getOrDefault("commodityCostSaveList", List.of()));
        List<Map<String, Object>> costs = new ArrayList<>();
        for (Map<String, Object> v : children(vehicles(res), q.get("id"), cid)) {
            Object details = savedLists.stream().map(x -> BackendServer.<Map<String, Object>>cast(x))
                    .filter(x -> num(x.get("quotationVehicleId")) == num(v.get("id"))).map(x -> x.get("commodityCostSaves"))
                    .findFirst().orElse(null);
            if (details == null) {
                List<Object> goods = BackendServer.cast(v.getOrDefault("commodityInformations", List.of()));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (int i = 0; i < goods.size(); i++) {
                    Map<String, Object> g = BackendServer.cast(goods.get(i));
                    rows.add(map("code", String.valueOf(i + 1), "number", String.valueOf(i + 1),
                            "commoditySources", g.get("commoditySources"), "commodityType", g.get("commodityType"),
                            "commodityName", g.get("commodityName"), "commodityPrice", g.get("commodityPrice")));
                }
                details = rows;
            }
            costs.add(map("quotationVehicleId", v.get("id"), "vehicleCategory", v.get("vehicleCategory"), "commodityCostDetails", details));
        }
        return map("quotationId", q.get("id"), "commodityCosts", costs);
    }

    /** Customers of the company; intentionTotalNum counts the intended ones under the same filters. */
    private Map<String, Object> customers(Api.Req r) {
        Map<String, Object> crit = new java.util.LinkedHashMap<>(r.p);
        crit.remove("intentionState");
        List<Map<String, Object>> all = Store.filter(store.rows("customer", r.cid), crit, true);
        List<Map<String, Object>> rows = r.num("intentionState") == 0 ? all
                : all.stream().filter(c -> num(c.get("intentionState")) == r.num("intentionState")).collect(Collectors.toList());
        // sort: 1 newest first, 2 oldest first, 3 latest follow-up first, 4 latest reminder first
        rows = new ArrayList<>(rows);
        if (r.num("sort") == 2) rows.sort(Comparator.comparingLong(c -> num(c.get("id"))));
        if (r.num("sort") >= 3) {
            String key = r.num("sort") == 3 ? "createTime" : "reminderTime";
            Map<Long, String> latest = new java.util.HashMap<>();
            for (Map<String, Object> t : store.rows("trackingRecord", r.cid)) {
                Object v = t.get(key);
                if (v != null) latest.merge(num(t.get("customerId")), String.valueOf(v), (a, b) -> a.compareTo(b) >= 0 ? a : b);
            }
            rows.sort(Comparator.comparing((Map<String, Object> c) -> latest.getOrDefault(num(c.get("id")), "")).reversed());
        }
        Map<String, Object> out = store.page(r, rows, true);
        out.put("intentionTotalNum", all.stream().filter(c -> num(c.get("intentionState")) == 1).count());
        return out;
    }

    /**
     * A follow-up record: its messages go to their own table, the quotations it names are kept by id and
     * name, and a reminder becomes a message for the user (its id is what the app schedules locally).
     */
    private Map<String, Object> saveRecord(Api.Req r) {
        Map<String, Object> values = new java.util.LinkedHashMap<>(r.p);
        List<Object> messages = BackendServer.cast(values.remove("trackingRecordMessages"));
        List<Object> quotationIds = BackendServer.cast(values.remove("quotationIDs"));
        Map<String, Object> record = store.get("trackingRecord", r.cid, r.num("id"));
        if (record == null && r.num("id") != 0) throw new Api.Fail("404", "记录不存在");
        Map<String, Object> customer = store.get("customer", r.cid, r.num("customerId"));
        if (record == null) {
            if (customer == null) throw new Api.Fail("404", "客户不存在");
            values.put("customerName", customer.get("name"));
            record = store.insert("trackingRecord", values, r);
        } else {
            store.merge(record, values);
            customer = store.get("customer", r.cid, num(record.get("customerId")));
        }
        if (quotationIds != null) {
            List<Map<String, Object>> named = new ArrayList<>();
            for (Object id : quotationIds) {
                Map<String, Object> q = store.get("customer:quotation", r.cid, num(id));
                if (q != null) named.add(map("id", q.get("id"), "name", q.get("name")));
            }
            record.put("quotationInformations", named);
            record.put("trackingRecordQuotationInformations", named);
        }
        for (Object m : messages == null ? List.of() : messages) {
            Map<String, Object> message = BackendServer.cast(m);
            message.remove("id");
            message.remove("addData");
            message.put("trackingRecordId", record.get("id"));
            store.insert("trackingRecord:message", message, r);
            if (message.get("content") != null && "1".equals(String.valueOf(message.get("contentType")))) {
                record.put("content", message.get("content"));
            }
        }
        Map<String, Object> out = map("id", record.get("id"), "messageId", 0,
                "customerName", customer == null ? "" : customer.get("name"),
                "customerPhone", customer == null ? "" : customer.get("phone"));
        // The app schedules the reminder itself, so the message is not synced again at login.
        if (num(record.get("remindState")) == 1) {
            Map<String, Object> note = store.insert("message", map("userId", r.uid, "messageType", 2, "title", "客户跟进记录",
                    "content", "客户：" + out.get("customerName") + "；有一条跟进记录等待处理", "sendTime", record.get("reminderTime"),
                    "json", BackendServer.GSON.toJson(map("routingType", "16", "id", String.valueOf(record.get("id")))),
                    "sent", true, "isRead", false), r);
            out.put("messageId", note.get("id"));
        }
        return out;
    }

    // Orders (made by Workflow when a quotation goes for review), their procedure progress and unsubscribe requests.

    private void orderRoutes() {
        api.on("/api/carsOrder/pagerList", this::orders);
        // giving an order up (弃单, status 4) keeps the status it had, which withdrawing (撤回) brings back
        api.on("/api/carsOrder/abandoningOrder", r -> {
            Map<String, Object> o = order(r, r.str("orderNumber"));
            o.put("statusBeforeAbandon", o.get("orderStatus"));
            return map("id", store.merge(o, map("orderStatus", "4")).get("id"));
        });
        api.on("/api/carsOrder/updateWithdrawOrder", r -> {
            Map<String, Object> o = order(r, r.str("orderNumber"));
            return map("id", store.merge(o, map("orderStatus", o.getOrDefault("statusBeforeAbandon", "2"))).get("id"));
        });
        api.on("/api/carsOrder/deleteOrder", r -> {
            Object id = order(r, r.str("orderNumber")).get("id");
            store.table("carsOrder").remove(num(id));
            return map("id", id);
        });
        api.on("/api/carsOrder/selectOrderDetail", r -> orderDetail(order(r, r.str("orderNumber")), r.cid));
        api.on("/api/carsOrder/selectOrderQuotationDetail", r -> {
            Map<String, Object> o = store.rows("carsOrder", r.cid).stream()
                    .filter(x -> num(x.get("quotationId")) == r.num("quotationId")).findFirst().orElse(null);
            Map<String, Object> q = o == null ? null : orderQuotation(o, r.cid);
            if (q == null) throw new Api.Fail("404", "报价单不存在");
            return details(String.valueOf(o.get("quotationTable")).split(":")[0], q, r.cid);
        });
        api.on("/api/carsOrder/selectExistingOrders", r -> {
            Map<Long, Map<String, Object>> byCustomer = new java.util.LinkedHashMap<>();
            for (Map<String, Object> o : store.rows("carsOrder", r.cid)) {
                Map<String, Object> c = store.get("customer", r.cid, num(o.get("customerId")));
                byCustomer.putIfAbsent(num(o.get("customerId")), map("userId", o.get("customerId"), "userName", o.get("customerName"),
                        "identityNumber", c == null ? "" : c.getOrDefault("identityNumber", "")));
            }
            return store.page(r, byCustomer.values().stream()
                    .filter(c -> String.valueOf(c.get("userName")).contains(r.str("name"))).collect(Collectors.toList()), true);
        });
        api.on("/api/carsOrder/selectCustomerPagerList", r -> store.page(r, store.rows("carsOrder", r.cid).stream()
                .filter(o -> num(o.get("customerId")) == r.num("id")).map(o -> orderView(o, r.cid)).collect(Collectors.toList()), true));
        api.on("/api/carsOrder/selectCommodityCost", r -> {
            Map<String, Object> o = store.rows("carsOrder", r.cid).stream()
                    .filter(x -> num(x.get("quotationId")) == r.num("quotationId")).findFirst().orElse(null);
            Map<String, Object> q = o == null ? null : orderQuotation(o, r.cid);
            if (q == null) throw new Api.Fail("404", "报价单不存在");
            return commodityCosts(String.valueOf(o.get("quotationTable")).split(":")[0], q, r.cid);
        });
        api.on("/api/carsOrder/selectOrderPaidItem", r -> paidItems(order(r, r.str("orderNumber")), r.cid));
        api.on("/api/unsubscribeOrderController/addUnsubscribe", r -> {
            Map<String, Object> o = order(r, r.str("orderNumber"));
            Map<String, Object> values = new java.util.LinkedHashMap<>(r.p);
            values.putAll(paidItems(o, r.cid));
            values.putAll(map("customerName", o.get("customerName"), "userName", o.get("customerName"), "auditStatus", "1"));
            Map<String, Object> row = store.insert("unsubscribeOrderController", values, r);
            o.put("orderStatus", "4");
            return map("id", row.get("id"));
        });
        api.on("/api/schedule/pager", r -> store.page(r, Store.filter(store.rows("carsOrder", r.cid).stream()
                .filter(o -> !List.of("5", "6").contains(String.valueOf(o.get("orderStatus"))))
                .map(o -> progress(o, r.cid)).collect(Collectors.toList()), r.p, true), true));
        api.on("/api/schedule/getDetails", r -> {
            Map<String, Object> o = order(r, r.str("orderNumber"));
            Map<String, Object> out = progress(o, r.cid);
            out.put("quotationScheduleInformations", steps(o, r.cid));
            out.put("list", records(o, r.cid));
            return out;
        });
        api.on("/api/schedule/scheduleUserList", r -> {
            List<Long> members = BackendServer.cast(api.accounts.companyRow(r.cid).get("members"));
            return store.page(r, members.stream().map(api.accounts::user).filter(u -> String.valueOf(u.get("realname")).contains(r.str("realname")))
                    .map(u -> map("id", u.get("userId"), "realname", u.get("realname"), "phone", u.get("phone"))).collect(Collectors.toList()), false);
        });
        api.on("/api/schedule/add", r -> {
            Map<String, Object> o = order(r, r.str("orderNumber"));
            Map<String, Object> values = new java.util.LinkedHashMap<>(r.p);
            if (values.containsKey("photos")) values.put("photo", values.remove("photos"));
            values.putAll(map("orderNumber", o.get("orderNumber"), "operatorName", r.uname, "salesmanName", o.get("operationName")));
            return map("id", store.insert("schedule", values, r).get("id"));
        });
    }

    private Map<String, Object> order(Api.Req r, String orderNumber) {
        return store.rows("carsOrder", r.cid).stream().filter(o -> orderNumber.equals(o.get("orderNumber"))).findFirst()
                .orElseThrow(() -> new Api.Fail("404", "订单不存在"));
    }

    private Map<String, Object> orderQuotation(Map<String, Object> o, long cid) {
        return store.get(String.valueOf(o.get("quotationTable")), cid, num(o.get("quotationId")));
    }

    /** An order as the lists show it: its quotation's vehicles, price and payment method. */
    private Map<String, Object> orderView(Map<String, Object> o, long cid) {
        Map<String, Object> out = new java.util.LinkedHashMap<>(o);
        Map<String, Object> q = orderQuotation(o, cid);
        String res = String.valueOf(o.get("quotationTable")).split(":")[0];
        List<Map<String, Object>> vs = q == null ? List.of() : children(vehicles(res), q.get("id"), cid);
        out.putAll(map("orderCreateTime", o.get("createTime"), "salesmanName", o.get("operationName"), "userId", o.get("operationId"),
                "quotationId", String.valueOf(o.get("quotationId")), "money", sum(vs, "actualPriceTotal"),
                "carsOrderQuotationInformations", vs.stream().map(v -> map("name", v.get("name"), "vehicleCategory",
                        v.get("vehicleCategory"), "mode", v.get("mode"), "money", v.get("actualPriceTotal"))).collect(Collectors.toList())));
        if (q != null) out.putAll(map("vehicleCategory", q.get("vehicleCategory"), "paymentMethod", q.get("paymentMethod")));
        return out;
    }

    /** A page of orders; the header counts cover every status under the same search. */
    private Map<String, Object> orders(Api.Req r) {
        Map<String, Object> crit = new java.util.LinkedHashMap<>(r.p);
        crit.remove("orderStatus");
        List<Map<String, Object>> all = Store.filter(store.rows("carsOrder", r.cid).stream().map(o -> orderView(o, r.cid))
                .collect(Collectors.toList()), crit, true);
        Map<String, Object> out = store.page(r, r.num("orderStatus") == 0 ? all : all.stream()
                .filter(o -> r.str("orderStatus").equals(String.valueOf(o.get("orderStatus")))).collect(Collectors.toList()), true);
        java.util.function.Function<String, Long> count = s -> all.stream().filter(o -> s.equals(String.valueOf(o.get("orderStatus")))).count();
        out.putAll(map("totalNum", all.size(), "dealTotalNum", count.apply("1"), "noTotalNum", count.apply("2"),
                "cancelTotalNum", count.apply("3"), "expiredTotalNum", count.apply("7")));
        return out;
    }

    /** An order's detail: each vehicle with what its payment scheme settles, the customer and the approvals. */
    private Map<String, Object> orderDetail(Map<String, Object> o, long cid) {
        Map<String, Object> out = orderView(o, cid);
        Map<String, Object> q = orderQuotation(o, cid);
        List<Map<String, Object>> goods = new ArrayList<>();
        if (q != null) {
            Map<String, Object> d = details(String.valueOf(o.get("quotationTable")).split(":")[0], q, cid);
            for (Map<String, Object> v : BackendServer.<List<Map<String, Object>>>cast(d.get("quotationsVehicleDetailsList"))) {
                List<Object> plan = BackendServer.cast(v.getOrDefault("paymentDetails", List.of()));
                goods.add(map("id", v.get("id"), "mode", v.get("mode"), "vehicleCategory", v.get("vehicleCategory"), "name", v.get("name"),
                        "actualPriceTotal", v.get("actualPriceTotal"), "payDetails", plan.stream().map(p -> (Map<?, ?>) p)
                                .map(p -> map("name", p.get("paymentName"), "money", p.get("paymentMoney"), "time", p.get("arrangePaymentTime"),
                                        "type", p.get("type"))).collect(Collectors.toList())));
            }
        }
        Map<String, Object> c = store.get("customer", cid, num(o.get("customerId")));
        out.putAll(map("carsOrderCommodityInformation", goods, "customerUrls", o.getOrDefault("photos", List.of()),
                "carsOrderCustomerInformation", c != null ? map("name", c.get("name"), "phone", c.get("phone"),
                        "address", c.getOrDefault("address", ""), "identityNumber", c.getOrDefault("identityNumber", ""))
                        : map("name", o.get("customerName"), "phone", o.get("customerPhone")),
                "orderApprovalInformations", store.rows("upcoming", cid).stream().filter(u -> "carsOrder".equals(u.get("kind"))
                        && num(u.get("businessId")) == num(o.get("id"))).flatMap(u -> BackendServer.<List<Object>>cast(u.get("reviews")).stream())
                        .collect(Collectors.toList())));
        return out;
    }

    /**
     * What was collected on an order: the payments (not refunded) into the bills of the truck entered under
     * the order's number, one item a bill, with their total.
     */
    private Map<String, Object> paidItems(Map<String, Object> o, long cid) {
        List<Long> vehicles = store.rows("truck", cid).stream().filter(u -> o.get("orderNumber").equals(u.get("truckNumber")))
                .flatMap(u -> java.util.stream.Stream.of(num(u.get("truckId")), num(u.get("trailerId")))).filter(id -> id != 0)
                .collect(Collectors.toList());
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> bill : store.rows("bill", cid)) {
            if (!vehicles.contains(num(bill.get("truckId")))) continue;
            List<Map<String, Object>> paid = store.rows("bill:payment", cid).stream()
                    .filter(p -> num(p.get("orderId")) == num(bill.get("id")) && !Boolean.TRUE.equals(p.get("refunded")))
                    .collect(Collectors.toList());
            if (!paid.isEmpty()) items.add(map("typeName", bill.get("orderType"), "orderName", bill.get("orderName"), "money", sum(paid, "money")));
        }
        return map("orderNumber", o.get("orderNumber"), "orderName", o.get("orderName"), "total", sum(items, "money"),
                "unsubscribeOrderCollectionInformations", items);
    }

    private List<Map<String, Object>> records(Map<String, Object> o, long cid) {
        return Store.filter(store.rows("schedule", cid), map("orderNumber", o.get("orderNumber")), false);
    }

    /** An order's steps: placed, then each outbound record (agencyStatus 3) on the day it was done. */
    private List<Map<String, Object>> steps(Map<String, Object> o, long cid) {
        List<Map<String, Object>> steps = new ArrayList<>(List.of(map("type", "1", "name", "下单", "time", o.get("createTime"))));
        List<Map<String, Object>> records = new ArrayList<>(records(o, cid));
        java.util.Collections.reverse(records);
        for (Map<String, Object> rec : records) {
            if (!"3".equals(String.valueOf(rec.get("agencyStatus")))) continue;
            String time = String.valueOf(rec.get("createTime"));
            try {
                time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        new java.text.SimpleDateFormat("yyyy-M-d").parse(String.valueOf(rec.get("conductTime"))));
            } catch (java.text.ParseException noDay) {
                // the day it was recorded
            }
            steps.add(map("type", "4", "name", "出库", "time", time));
        }
        return steps;
    }

    /** An order in the progress list: customer, vehicles, its latest step and latest record. */
    private Map<String, Object> progress(Map<String, Object> o, long cid) {
        Map<String, Object> v = orderView(o, cid);
        List<Map<String, Object>> steps = steps(o, cid);
        Map<String, Object> out = map("id", o.get("id"), "orderNumber", o.get("orderNumber"), "orderName", o.get("orderName"),
                "orderStatus", o.get("orderStatus"), "createTime", o.get("createTime"), "quotationId", o.get("quotationId"),
                "userName", o.get("customerName"), "userPhone", o.get("customerPhone"), "salesmanId", o.get("operationId"),
                "salesmanName", o.get("operationName"), "vehicleCategory", v.getOrDefault("vehicleCategory", ""),
                "quotationInformations", v.get("carsOrderQuotationInformations"), "quotationScheduleInformations", steps.get(steps.size() - 1));
        List<Map<String, Object>> records = records(o, cid);
        if (!records.isEmpty()) {
            for (String k : List.of("conductName", "conductPeopleName", "conductTime")) out.put(k, records.get(0).get(k));
        }
        return out;
    }
}
