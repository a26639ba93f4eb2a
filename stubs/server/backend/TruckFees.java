// Part of the small replacement of the app's backend for tests and local runs: what a truck unit
// is charged. Recurring fee templates (table "feetemplate"), the fee names a company charges
// (reference data its back office keeps: "feenameafter" rows, a composite fee's items carrying
// nameType = the fee's id; "feenametemplate" for deposits), deposits (table "feeDeposit", whose
// bill Finance makes and collects), loans with their repayment plans ("feeLoan",
// "feeLoan:repayment", changes in "feeLoan:change"), and business orders ("businessOrder") with
// their processing ("businessProcessing" and its records).
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Api.map;
import static backend.Store.num;

final class TruckFees {
    private final Api api;
    private final Store store;

    TruckFees(Api api) {
        this.api = api;
        this.store = api.store;
        for (String t : List.of("feenameafter", "feenametemplate")) {
            api.on("/api/" + t + "/getList", r -> map("list", Store.filter(store.rows(t, r.cid), r.p, false).stream()
                    .filter(f -> r.p.containsKey("nameType") || num(f.get("nameType")) == 0).collect(Collectors.toList())));
        }
        api.on("/api/feetemplate/page", r -> store.page(r, ofTrucks(r, "feetemplate", "truckId"), true));
        api.on("/api/feetemplate/getById", r -> {
            Map<String, Object> fee = BackendServer.copy(row(r, "feetemplate", r.num("id")));
            fee.putIfAbsent("noDeductibleAmount", "0.00");
            fee.putIfAbsent("feeDetaile", fee.getOrDefault("feeDetaileBase", List.of()));
            return fee;
        });
        api.on("/api/feetemplate/obsolete", r -> {
            store.merge(row(r, "feetemplate", r.num("id")), r.p);
            return map();
        });
        api.on("/api/feeDeposit/pagerList", r -> {
            Map<String, Object> p = BackendServer.copy(r.p);
            p.put("depositName", p.remove("name"));
            return store.page(r, ofTrucks(r, "feeDeposit", "truckIds", p).stream().map(d -> deposit(r, d))
                    .collect(Collectors.toList()), true);
        });
        api.on("/api/feeDeposit/selectFeeDeposit", r -> deposit(r, row(r, "feeDeposit", r.num("depositId"))));
        api.on("/api/feeDeposit/deleteDeposit", r -> {
            Map<String, Object> d = row(r, "feeDeposit", r.num("depositId"));
            if (Finance.dec(deposit(r, d).get("realIncomeOrderMoney")).signum() > 0) throw new Api.Fail("10050", "保证金已有缴费，不能删除");
            store.table("feeDeposit").remove(num(d.get("id")));
            store.table("bill").remove(num(d.get("billId")));
            return map();
        });
        api.on("/api/feeDeposit/selectPayRecordPageList", r -> {
            Map<String, Object> d = deposit(r, row(r, "feeDeposit", r.num("depositId")));
            return store.page(r, store.rows("bill:payment", r.cid).stream().filter(p -> num(p.get("orderId")) == num(d.get("orderId")))
                    .map(p -> map("time", p.get("createTime"), "money", p.get("money"), "paymentCostRecords",
                            List.of(map("name", d.get("depositName"), "money", p.get("money")))))
                    .collect(Collectors.toList()), true);
        });
        api.on("/api/feeDeposit/selectScheduleRecordPageList", r -> {
            Map<String, Object> d = row(r, "feeDeposit", r.num("depositId"));
            List<Map<String, Object>> records = new ArrayList<>();
            records.add(map("type", 0, "name", "新增保证金", "price", d.get("depositPrice"), "remark", d.getOrDefault("remarks", ""),
                    "createTime", d.get("createTime"), "salesmanName", d.get("operationName"), "status", "5"));
            for (Map<String, Object> ask : asksOf(r, "feeDeposit:refund", d)) {
                Map<String, Object> refund = store.get("refund", r.cid, num(ask.get("refundId")));
                String state = refund == null ? "1" : String.valueOf(refund.get("refundState"));
                records.add(map("type", 1, "name", "退款", "price", ask.get("price"), "remark", ask.getOrDefault("content", ""),
                        "createTime", ask.get("createTime"), "salesmanName", ask.get("operationName"),
                        "status", state.equals("4") ? "5" : state.equals("3") ? "2" : "1"));
            }
            for (Map<String, Object> cut : asksOf(r, "feeDeposit:deduction", d)) {
                records.add(map("type", 2, "name", "扣款", "price", cut.get("price"), "remark", cut.getOrDefault("content", ""),
                        "createTime", cut.get("createTime"), "salesmanName", cut.get("operationName"), "status", "5"));
            }
            return map("schedulePageListDatas", records, "total", records.size());
        });
        api.on("/api/feeLoan/addLoan", r -> {
            Map<String, Object> loan = store.insert("feeLoan", r.p, r);
            loan.putAll(map("status", "1", "loanIdentity", String.valueOf(loan.get("id"))));
            loan.putIfAbsent("remarks", "");
            instalments(r, loan);
            return map("id", loan.get("id"));
        });
        api.on("/api/feeLoan/pagerList", r -> store.page(r, ofTrucks(r, "feeLoan", "truckIds").stream()
                .filter(l -> l.get("replacedBy") == null).collect(Collectors.toList()), true));
        api.on("/api/feeLoan/selectLoan", r -> loan(r, row(r, "feeLoan", r.num("id"))));
        api.on("/api/feeLoan/selectLoanRepaymentPageList", r -> store.page(r, billsOf(r, r.num("id")).stream()
                .map(b -> bill(r, b)).collect(Collectors.toList()), true));
        api.on("/api/feeLoan/deleteLoan", r -> {
            Map<String, Object> loan = row(r, "feeLoan", r.num("id"));
            List<Map<String, Object>> bills = billsOf(r, num(loan.get("id")));
            if (bills.stream().anyMatch(b -> Finance.dec(b.get("realIncomeOrderMoney")).signum() > 0)) {
                throw new Api.Fail("10051", "车贷已有还款，不能删除");
            }
            bills.forEach(b -> store.table("bill").remove(num(b.get("id"))));
            store.table("feeLoan").remove(num(loan.get("id")));
            return map();
        });
        api.on("/api/feeLoan/selectLoanRepaymentPlan", r -> plan(row(r, "feeLoan", r.num("id"))));
        api.on("/api/feeLoan/selectLoanChangeRepaymentPlan", r -> {
            Map<String, Object> change = row(r, "feeLoan:change", r.num("id"));
            Map<String, Object> out = plan(BackendServer.cast(change.get("after")));
            out.put("id", change.get("id"));
            return out;
        });
        api.on("/api/feeLoan/addLoanTime", r -> {
            Map<String, Object> loan = row(r, "feeLoan", r.num("id"));
            if (!billsOf(r, num(loan.get("id"))).isEmpty()) throw new Api.Fail("10052", "还款日已设置");
            List<Map<String, Object>> plans = BackendServer.cast(r.p.get("feeLoanRepaymentPlans"));
            if (plans == null || plans.isEmpty()) throw new Api.Fail("10053", "请设置还款计划");
            loan.put("loanRepaymentPlans", plans);
            loan.put("firstTime", plans.get(0).get("time"));
            instalments(r, loan);
            return map();
        });
        api.on("/api/feeLoan/selectLoanRepaymentOrderInformation", r -> {
            Map<String, Object> b = store.rows("bill", r.cid).stream().filter(x -> x.get("orderNumber").equals(r.str("orderNumber")))
                    .findFirst().orElseThrow(() -> new Api.Fail("404", "账单不存在"));
            Map<String, Object> out = bill(r, b);
            out.put("orderId", b.get("id"));
            Map<String, Object> truck = truck(r, num(b.get("truckId")));
            for (String k : List.of("driverId", "driverName", "driverPhoneNumber", "plateNumber", "frameNumber", "truckNumber")) {
                out.put(k, truck.get(k));
            }
            return out;
        });
        api.on("/api/feeLoan/selectPayRecordPageList", r -> map("loanOrderReimburses", store.rows("bill:payment", r.cid).stream()
                .filter(p -> billNumbered(r, r.str("orderNumber")).stream().anyMatch(b -> num(b.get("id")) == num(p.get("orderId"))))
                .map(p -> map("createTime", p.get("createTime"), "payTime", p.get("createTime"), "orderProcessingMoney", p.get("money"),
                        "orderProcessingType", 1)).collect(Collectors.toList())));
        api.on("/api/feeLoan/selectScheduleRecordPageList", r -> {
            // the approvals of the changes of the loan an instalment (orderNumber) belongs to, in the order they were made
            List<Object> loans = billNumbered(r, r.str("orderNumber")).stream().filter(b -> "feeLoan".equals(b.get("source")))
                    .map(b -> store.get("feeLoan", r.cid, num(b.get("sourceId")))).filter(l -> l != null)
                    .map(l -> l.get("loanIdentity")).collect(Collectors.toList());
            return store.page(r, store.rows("feeLoan:change", r.cid).stream().filter(c -> loans.contains(c.get("loanIdentity")))
                    .flatMap(c -> BackendServer.<List<Map<String, Object>>>cast(c.get("reviews")).stream()).collect(Collectors.toList()), true);
        });
        api.on("/api/feeLoan/selectAddLoanChange", r -> {
            Map<String, Object> loan = loan(r, row(r, "feeLoan", r.num("id")));
            long paid = billsOf(r, r.num("id")).stream().filter(b -> Finance.dec(bill(r, b).get("uncollectedOrderMoney")).signum() <= 0).count();
            return map("id", loan.get("id"), "loanName", loan.get("loanName"), "number", String.valueOf(paid),
                    "totalAmount", loan.get("loanMoney"), "unpaidAmount", loan.get("uncollectedOrderMoney"));
        });
        api.on("/api/feeLoan/addLoanChange", r -> {
            Map<String, Object> loan = row(r, "feeLoan", r.num("id"));
            if ("3".equals(loan.get("status"))) throw new Api.Fail("10054", "车贷变更审核中");
            Map<String, Object> after = BackendServer.copy(r.p);
            after.remove("id");
            Map<String, Object> change = store.insert("feeLoan:change", map("loanId", loan.get("id"), "loanIdentity",
                    loan.get("loanIdentity"), "loanName", loan.get("loanName"), "loanMoney", r.p.get("loanMoney"), "status", "1",
                    "remarks", r.str("remarks"), "salesmanName", r.uname, "before", BackendServer.copy(loan), "after", after,
                    "reviews", List.of()), r);
            loan.put("status", "3");
            api.flow.upcoming(r, r.cid, "loanChange", 10, "车贷变更审批", "车贷变更审批-" + loan.get("loanName"), num(change.get("id")),
                    List.of(Workflow.text("车贷：" + loan.get("loanName")), Workflow.text("变更后金额：" + r.str("loanMoney")),
                            Workflow.text("变更后期数：" + r.str("loanPeriod")),
                            map("rowType", 4, "data", "查看变更", "link", "COST_CHANGE", "parameter", change.get("id"))));
            return map("id", change.get("id"));
        });
        api.on("/api/feeLoan/loanChangePageList", r -> store.page(r, Store.filter(store.rows("feeLoan:change", r.cid),
                map("loanIdentity", r.str("loanIdentity")), false), true));
        api.on("/api/feeLoan/loanChangeDetails", r -> {
            Map<String, Object> change = row(r, "feeLoan:change", r.num("id"));
            Map<String, Object> after = BackendServer.copy(BackendServer.cast(change.get("after")));
            after.put("id", change.containsKey("newLoanId") ? change.get("newLoanId") : change.get("id"));
            return map("id", change.get("id"), "createTime", change.get("createTime"), "status", change.get("status"),
                    "remarks", change.get("remarks"), "salesmanName", change.get("salesmanName"), "feeLoanDetailQian", change.get("before"),
                    "feeLoanDetailHou", after, "loanApprovalInformations", change.get("reviews"));
        });
        api.on("/api/businessOrder/pageList", r -> {
            Map<String, Object> p = BackendServer.copy(r.p);
            long state = num(p.remove("orderState"));
            List<Map<String, Object>> rows = ofTrucks(r, "businessOrder", "truckIds", p).stream().map(o -> order(r, o))
                    .filter(o -> state == 0 || state <= 5 && num(o.get("orderState")) == state && "1".equals(o.get("isDelete"))
                            || state == 6 && "2".equals(o.get("isDelete")) || state == 7 && "3".equals(o.get("isDelete"))
                            || state == 8 && "1".equals(o.get("isProcessing")))
                    .collect(Collectors.toList());
            return store.page(r, rows, true);
        });
        api.on("/api/businessOrder/isOrderDetails", r -> map("isShow", store.rows("carsOrder", r.cid).stream()
                .anyMatch(o -> !r.str("id").isEmpty() && r.str("id").equals(o.get("orderNumber")))));
        for (String path : List.of("selectBusinessOrder", "selectBusinessOrderVehicle")) {
            api.on("/api/businessOrder/" + path, r -> order(r, row(r, "businessOrder", r.num("id"))));
        }
        api.on("/api/businessOrder/savePayBusinessOrder", r -> {
            store.merge(row(r, "businessOrder", r.num("orderId")), map("payDetailes", r.p.get("payDetailes")));
            return map();
        });
        api.on("/api/businessOrder/updateBusinessOrderRemark", r -> {
            store.merge(row(r, "businessOrder", r.num("id")), map("remark", r.str("remark")));
            return map();
        });
        api.on("/api/businessOrder/getFeeName", r -> {
            Map<String, Object> o = row(r, "businessOrder", r.num("id"));
            List<Object> have = detailsOf(o).stream().map(x -> x.get("name")).collect(Collectors.toList());
            return map("feeDetailes", store.rows("feenameafter", r.cid).stream()
                    .filter(f -> num(f.get("nameType")) == 0 && !have.contains(f.get("name"))).collect(Collectors.toList()));
        });
        api.on("/api/businessOrder/remindVehicleOwner", r -> {
            Map<String, Object> o = order(r, row(r, "businessOrder", r.num("id")));
            StringBuilder text = new StringBuilder("【" + api.accounts.companiesOf(r.uid).stream().filter(c -> num(c.get("companyId")) == r.cid)
                    .map(c -> c.get("companyName")).findFirst().orElse("") + "】尊敬的" + o.get("driverName") + "，您的"
                    + o.get("name") + "应缴金额" + o.get("realAmount") + "元");
            if ("1".equals(r.str("isSpecificCosts"))) {
                for (Map<String, Object> d : detailsOf(o)) text.append("，").append(d.get("name")).append(d.get("amount")).append("元");
            }
            return map("phone", o.get("driverPhoneNumber"), "shortMessageContent", text.append("。").toString());
        });
        api.on("/api/businessOrder/shareBusinessOrder", r -> {
            Map<String, Object> o = order(r, row(r, "businessOrder", r.num("id")));
            return map("url", api.server.url() + "/page/businessOrder/share.html?id=" + o.get("id"), "title", o.get("name"),
                    "desc", "应缴金额：" + o.get("realAmount") + "元", "pic", "");
        });
        api.on("/api/businessOrder/businessOrderUserList", r -> map("businessOrderUserListDatas", BackendServer.<List<Map<String, Object>>>cast(
                api.handle("/api/address/list", map(), r.token).get("userRess")).stream()
                .filter(u -> r.str("realname").isEmpty() || String.valueOf(u.get("realname")).contains(r.str("realname")))
                .map(u -> map("id", u.get("userId"), "realname", u.get("realname"), "phone", u.get("phone"), "sex", u.get("sex"),
                        "positionName", u.getOrDefault("roleName", ""))).collect(Collectors.toList())));
        api.on("/api/businessOrder/addBusinessProcessing", r -> {
            Map<String, Object> o = row(r, "businessOrder", r.num("businessOrderId"));
            Map<String, Object> b = store.insert("businessProcessing", r.p, r);
            b.putAll(map("businessState", "3", "initiatorName", r.uname, "truckId", o.get("truckId"), "driverId", o.get("driverId")));
            o.put("isProcessing", "1");
            return map("id", b.get("id"));
        });
        api.on("/api/businessOrder/selectBusinessOrderProcessingPageList", r -> store.page(r, store.rows("businessProcessing", r.cid)
                .stream().filter(b -> num(b.get("businessOrderId")) == r.num("id")).map(b -> processing(r, b)).collect(Collectors.toList()), true));
        for (String path : List.of("businessOrder/selectBusinessOrderProcessing", "businessProcessing/selectBusinessProcessing")) {
            api.on("/api/" + path, r -> processing(r, row(r, "businessProcessing", r.num("id"))));
        }
        api.on("/api/businessProcessing/pageList", r -> {
            Map<String, Object> p = BackendServer.copy(r.p);
            long type = num(p.remove("type")), order = num(p.remove("orderBy"));
            List<Map<String, Object>> rows = Store.filter(store.rows("businessProcessing", r.cid), without(p, "payState"), true).stream()
                    .filter(b -> type != 2 || num(b.get("operationId")) == r.uid).map(b -> processing(r, b))
                    .filter(b -> r.num("payState") == 0 || num(b.get("payState")) == r.num("payState"))
                    .sorted(java.util.Comparator.comparing(b -> String.valueOf(b.get(order >= 3 ? "endDate" : "createTime"))))
                    .collect(Collectors.toList());
            if (order == 2 || order == 4) java.util.Collections.reverse(rows);
            return store.page(r, rows, true);
        });
        api.on("/api/businessProcessing/addBusinessProcessingRecord", r -> {
            Map<String, Object> b = row(r, "businessProcessing", r.num("businessProcessingId"));
            if (List.of("5", "6").contains(String.valueOf(b.get("businessState")))) throw new Api.Fail("10055", "该业务已结束");
            Map<String, Object> rec = store.insert("businessProcessing:record", r.p, r);
            rec.put("operatorName", r.uname);
            b.put("businessState", "4");
            return map("id", rec.get("id"));
        });
        api.on("/api/businessProcessing/pagerListBusinessProcessingRecord", r -> store.page(r, Store.filter(
                store.rows("businessProcessing:record", r.cid), map("businessProcessingId", r.p.get("businessProcessingId")), false), true));
        api.on("/api/businessProcessing/processingCompletion", r -> state(r, "5"));
        api.on("/api/businessProcessing/processingUpdate", r -> state(r, "6"));
        api.on("/api/businessProcessing/selectFeeUnhandledBusiness", r -> map("feeDetailes", store.rows("businessOrder", r.cid).stream()
                .filter(o -> "5".equals(o.get("orderState")) && !"1".equals(o.get("isProcessing"))).collect(Collectors.toList())));
    }

    /** A business order with its vehicle and owner, what its bills still want, and its approvals. */
    private Map<String, Object> order(Api.Req r, Map<String, Object> o) {
        Map<String, Object> out = BackendServer.copy(o);
        out.put("orderId", o.get("id"));
        out.putIfAbsent("generationType", "2");
        out.putIfAbsent("isProcessing", "0");
        out.putIfAbsent("remark", o.getOrDefault("remarks", ""));
        out.putIfAbsent("noDeductibleAmount", "0.00");
        for (String k : List.of("nameOther", "deleteRemarks", "confirmOsName", "confirmDate", "isOneMoney")) out.putIfAbsent(k, k.equals("isOneMoney") ? "0" : "");
        out.putIfAbsent("photos", List.of());
        out.put("amount", o.getOrDefault("feeAmount", o.get("realAmount")));
        out.putIfAbsent("payDetailes", List.of(map("number", "1", "money", o.get("realAmount"), "time", o.get("paymentDate"))));
        Map<String, Object> truck = truck(r, num(o.get("truckId")));
        out.putAll(map("driverId", truck.get("driverId"), "driverName", truck.get("driverName"), "driverPhoneNumber",
                truck.get("driverPhoneNumber"), "plateNumber", truck.get("plateNumber"), "plateNumberGua", truck.get("trailerPlateNumber"),
                "frameNumber", truck.get("frameNumber"), "truckNumber", truck.get("truckNumber")));
        List<Map<String, Object>> bills = store.rows("bill", r.cid).stream()
                .filter(b -> "businessOrder".equals(b.get("source")) && num(b.get("sourceId")) == num(o.get("id"))).map(b -> bill(r, b))
                .collect(Collectors.toList());
        BigDecimal open = bills.stream().map(b -> Finance.dec(b.get("uncollectedOrderMoney"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal paid = bills.stream().map(b -> Finance.dec(b.get("realIncomeOrderMoney"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        out.putAll(map("businessOrderFeeOrderInformations", bills, "uncollectedOrderMoney", Finance.money(bills.isEmpty()
                ? Finance.dec(o.get("realAmount")) : open), "payState", bills.isEmpty() || paid.signum() == 0 ? "1" : open.signum() <= 0 ? "2" : "3",
                "deadlineOrderCount", bills.stream().filter(b -> num(b.get("overdueNumber")) > 0).count()));
        out.put("orderApprovalInformation", store.rows("upcoming", r.cid).stream()
                .filter(u -> List.of("businessOrder", "businessOrderVoid").contains(u.get("kind")) && num(u.get("businessId")) == num(o.get("id")))
                .flatMap(u -> ((List<?>) u.get("reviews")).stream()).collect(Collectors.toList()));
        return out;
    }

    private static List<Map<String, Object>> detailsOf(Map<String, Object> o) {
        Object d = o.get("feeDetailes");
        return d instanceof List ? BackendServer.cast(d) : List.of();
    }

    /** Once an order is approved its pay plan becomes bills of the truck, one a plan row. */
    void approved(Api.Req r, Map<String, Object> o) {
        Map<String, Object> view = order(r, o);
        Map<String, Object> truck = truck(r, num(o.get("truckId")));
        for (Map<String, Object> p : BackendServer.<List<Map<String, Object>>>cast(view.get("payDetailes"))) {
            Map<String, Object> bill = store.insert("bill", map("source", "businessOrder", "sourceId", o.get("id"),
                    "truckId", truck.getOrDefault("truckId", o.get("truckId")), "trailerId", truck.getOrDefault("trailerId", 0),
                    "ownerId", truck.getOrDefault("driverId", 0), "orderName", o.get("name"), "orderType", "业务订单",
                    "money", Finance.money(Finance.dec(p.get("money"))), "realIncomeOrderMoney", "0.00", "totalDerateMoney", "0.00",
                    "deadline", Finance.day(p.get("time")).toString(), "orderState", 0, "totalReviewMoney", "0.00"), r);
            bill.put("orderNumber", String.format("BO%08d", num(bill.get("id"))));
        }
    }

    /** A processing with its order's vehicle, owner and payment state. */
    private Map<String, Object> processing(Api.Req r, Map<String, Object> b) {
        Map<String, Object> out = BackendServer.copy(b);
        Map<String, Object> o = store.get("businessOrder", r.cid, num(b.get("businessOrderId")));
        if (o != null) {
            Map<String, Object> v = order(r, o);
            out.putAll(map("payState", v.get("payState"), "vehicleCategory", v.get("vehicleCategory"), "driverName", v.get("driverName"),
                    "driverPhone", v.get("driverPhoneNumber"), "plateNumber", v.get("plateNumber"), "plateNumberGua", v.get("plateNumberGua"),
                    "frameNumber", v.get("frameNumber"), "businessFeeDetailes", v.get("feeDetailes")));
        }
        out.put("endDateSate", String.valueOf(b.getOrDefault("endDate", "")).compareTo(Api.now().substring(0, 10)) < 0 ? "2" : "1");
        out.putIfAbsent("businessOrderProcessingApprovalInformations", List.of());
        return out;
    }

    private Map<String, Object> state(Api.Req r, String state) {
        row(r, "businessProcessing", r.num("id")).put("businessState", state);
        return map();
    }

    private static Map<String, Object> without(Map<String, Object> p, String key) {
        Map<String, Object> out = BackendServer.copy(p);
        out.remove(key);
        return out;
    }

    /** Approving a loan change puts the new plan in the old loan's place; rejecting leaves the old loan as it was. */
    boolean confirm(Api.Req r, String kind, long id, boolean pass) {
        if (!kind.equals("loanChange")) return false;
        Map<String, Object> change = row(r, "feeLoan:change", id);
        Map<String, Object> old = row(r, "feeLoan", num(change.get("loanId")));
        change.put("status", pass ? "2" : "3");
        List<Object> reviews = new ArrayList<>(BackendServer.cast(change.get("reviews")));
        reviews.add(map("name", r.uname, "status", pass ? "1" : "2", "statusName", pass ? "已通过" : "已驳回", "remark", r.str("remark"),
                "time", Api.now()));
        change.put("reviews", reviews);
        old.put("status", "1");
        if (!pass) return true;
        Map<String, Object> values = BackendServer.copy(old), after = BackendServer.cast(change.get("after"));
        for (String k : List.of("id", "replacedBy", "firstTime")) values.remove(k);
        for (String k : List.of("loanMoney", "loanPeriod", "loanRepaymentPlans", "frequency", "stagingMethod", "remarks")) {
            if (after.get(k) != null) values.put(k, after.get(k));
        }
        List<Map<String, Object>> plans = BackendServer.cast(values.get("loanRepaymentPlans"));
        if (plans != null && !plans.isEmpty() && plans.get(0).get("time") != null) values.put("firstTime", plans.get(0).get("time"));
        Map<String, Object> fresh = store.insert("feeLoan", values, r);
        for (Map<String, Object> b : billsOf(r, num(old.get("id")))) {
            if (Finance.dec(b.get("realIncomeOrderMoney")).signum() == 0) store.table("bill").remove(num(b.get("id")));
        }
        old.put("replacedBy", fresh.get("id"));
        change.put("newLoanId", fresh.get("id"));
        instalments(r, fresh);
        return true;
    }

    /** A loan with the totals of its instalment bills; remarks are never null. */
    private Map<String, Object> loan(Api.Req r, Map<String, Object> loan) {
        Map<String, Object> out = BackendServer.copy(loan);
        out.putIfAbsent("remarks", "");
        List<Map<String, Object>> bills = billsOf(r, num(loan.get("id"))).stream().map(b -> bill(r, b)).collect(Collectors.toList());
        for (String k : List.of("realIncomeOrderMoney", "uncollectedOrderMoney", "overdueOrderMoney", "totalDerateMoney")) {
            out.put(k, Finance.money(bills.stream().map(b -> Finance.dec(b.get(k))).reduce(BigDecimal.ZERO, BigDecimal::add)));
        }
        out.put("money", loan.get("loanMoney"));
        return out;
    }

    /** The repayment plan of a loan as the plan screens read it. */
    private static Map<String, Object> plan(Map<String, Object> loan) {
        Map<String, Object> out = BackendServer.copy(loan);
        out.putIfAbsent("loanRepaymentPlans", List.of());
        return out;
    }

    /** One bill a dated instalment, for Finance to collect like any other bill of the truck. */
    private void instalments(Api.Req r, Map<String, Object> loan) {
        List<Map<String, Object>> plans = BackendServer.cast(loan.get("loanRepaymentPlans"));
        if (plans == null || String.valueOf(loan.getOrDefault("firstTime", "")).isBlank()) return;
        Map<String, Object> truck = truck(r, num(loan.get("truckId")));
        for (Map<String, Object> p : plans) {
            Map<String, Object> bill = store.insert("bill", map("source", "feeLoan", "sourceId", loan.get("id"),
                    "truckId", truck.getOrDefault("truckId", loan.get("truckId")), "trailerId", truck.getOrDefault("trailerId", 0),
                    "ownerId", truck.getOrDefault("driverId", 0), "orderName", loan.get("loanName") + "第" + p.get("number") + "期",
                    "orderType", "车贷", "money", Finance.money(Finance.dec(p.get("cost"))), "realIncomeOrderMoney", "0.00",
                    "totalDerateMoney", "0.00", "deadline", Finance.day(p.get("time")).toString(), "orderState", 0,
                    "totalReviewMoney", "0.00"), r);
            bill.put("orderNumber", String.format("BO%08d", num(bill.get("id"))));
        }
    }

    private List<Map<String, Object>> billsOf(Api.Req r, long loanId) {
        return store.rows("bill", r.cid).stream().filter(b -> "feeLoan".equals(b.get("source")) && num(b.get("sourceId")) == loanId)
                .sorted(java.util.Comparator.comparing(b -> String.valueOf(b.get("deadline")))).collect(Collectors.toList());
    }

    private List<Map<String, Object>> billNumbered(Api.Req r, String number) {
        return store.rows("bill", r.cid).stream().filter(b -> number.equals(b.get("orderNumber"))).collect(Collectors.toList());
    }

    /** A bill with what is still to collect, what is overdue and what was terminated (statePayment 1 open, 2 paid). */
    private Map<String, Object> bill(Api.Req r, Map<String, Object> b) {
        Map<String, Object> out = BackendServer.copy(b);
        out.putAll(api.finance.owed(r, b));
        out.putAll(map("statePayment", Finance.dec(out.get("uncollectedOrderMoney")).signum() <= 0 ? 2 : 1, "actualMoney", b.get("money"),
                "orderCreateTime", b.get("createTime"), "ownerId", b.get("ownerId")));
        return out;
    }

    /** The truck unit of a vehicle as the truck hub shows it (empty if there is none). */
    private Map<String, Object> truck(Api.Req r, long vehicleId) {
        Map<String, Object> t = api.handle("/api/truck/getHomeById", map("id", vehicleId), r.token);
        return "0".equals(t.get("code")) ? t : map();
    }

    /**
     * A deposit with what its bill (Finance makes one per deposit) has collected: received,
     * still to collect and overdue, refunded (approved refunds), deducted, and the balance that can
     * still be refunded; status 4 while a refund waits for approval.
     */
    Map<String, Object> deposit(Api.Req r, Map<String, Object> d) {
        api.finance.bills(r);
        Map<String, Object> out = BackendServer.copy(d);
        Map<String, Object> bill = store.get("bill", r.cid, num(d.get("billId")));
        BigDecimal money = Finance.dec(d.get("depositPrice"));
        BigDecimal paid = bill == null ? BigDecimal.ZERO : Finance.dec(bill.get("realIncomeOrderMoney"));
        BigDecimal derated = bill == null ? BigDecimal.ZERO : Finance.dec(bill.get("totalDerateMoney"));
        BigDecimal refunded = BigDecimal.ZERO;
        boolean pending = false;
        for (Map<String, Object> ask : asksOf(r, "feeDeposit:refund", d)) {
            Map<String, Object> refund = store.get("refund", r.cid, num(ask.get("refundId")));
            String state = refund == null ? "1" : String.valueOf(refund.get("refundState"));
            if (state.equals("4")) refunded = refunded.add(Finance.dec(ask.get("price")));
            if (state.equals("1") || state.equals("2")) pending = true;
        }
        BigDecimal open = money.subtract(paid).subtract(derated);
        BigDecimal deducted = asksOf(r, "feeDeposit:deduction", d).stream().map(x -> Finance.dec(x.get("price")))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        Object overdue = bill == null ? "0.00" : api.finance.owed(r, bill).get("overdueOrderMoney");
        out.putAll(map("money", Finance.money(money), "realIncomeOrderMoney", Finance.money(paid),
                "uncollectedOrderMoney", Finance.money(open), "overdueOrderMoney", overdue, "totalDerateMoney", Finance.money(derated),
                "refundTotal", Finance.money(refunded), "deductionTotal", Finance.money(deducted),
                "balance", Finance.money(paid.subtract(refunded).subtract(deducted)),
                "truckType", num(d.get("vehicleCategory")), "status", pending ? "4" : "1",
                "isOverdue", Finance.dec(overdue).signum() > 0 ? "1" : "2",
                "statePayment", open.signum() <= 0 ? "2" : paid.signum() > 0 ? "1" : "0"));
        if (bill != null) out.putAll(map("orderId", bill.get("id"), "orderNumber", bill.get("orderNumber"),
                "driverId", bill.get("ownerId")));
        return out;
    }

    /** What was asked of a deposit: its refunds (feeDeposit:refund) or the deductions taken from it (feeDeposit:deduction). */
    private List<Map<String, Object>> asksOf(Api.Req r, String table, Map<String, Object> d) {
        return store.rows(table, r.cid).stream().filter(a -> num(a.get("depositId")) == num(d.get("id")))
                .collect(Collectors.toList());
    }

    /** A row of the caller's company, or the service's 404. */
    Map<String, Object> row(Api.Req r, String table, long id) {
        Map<String, Object> row = store.get(table, r.cid, id);
        if (row == null) throw new Api.Fail("404", "记录不存在");
        return row;
    }

    /** The rows of a table for the vehicles listed under key (a list or one id), matching the request's other keys. */
    private List<Map<String, Object>> ofTrucks(Api.Req r, String table, String key) {
        return ofTrucks(r, table, key, r.p);
    }

    private List<Map<String, Object>> ofTrucks(Api.Req r, String table, String key, Map<String, Object> p) {
        Object v = p.get(key);
        Collection<?> ids = v instanceof Collection ? (Collection<?>) v : List.of(v == null ? 0 : v);
        Map<String, Object> rest = BackendServer.copy(p);
        rest.remove(key);
        return Store.filter(store.rows(table, r.cid), rest, true).stream()
                .filter(x -> ids.stream().anyMatch(id -> num(id) == num(x.get("truckId")))).collect(Collectors.toList());
    }
}
