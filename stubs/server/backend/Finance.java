// Part of the small replacement of the app's backend for tests and local runs: the money side.
// Receipts are booked into customers' income accounts; a truck's bills (its fee orders, made here
// from the deposits the truck screens add) are settled from those accounts or reduced once an
// approver agrees, or paid at once by quick bookkeeping; reminders go out by SMS within the
// company's SMS quota (none unless bought, and nothing here sells any); deposit refunds are planned
// on the payments they came from and approved; balances move between customers with an SMS code.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Api.map;
import static backend.Store.num;

final class Finance {
    private final Api api;
    private final Store store;

    Finance(Api api) {
        this.api = api;
        this.store = api.store;
        api.on("/api/receipt/add", r -> {
            Map<String, Object> receipt = store.insert("receipt", without(r.p, "incomeList", "id"), r);
            book(r, receipt, list(r.p.get("incomeList")));
            return map("id", receipt.get("id"));
        });
        api.on("/api/receipt/getById", r -> receipt(r, receiptRow(r, r.num("id"))));
        api.on("/api/receipt/update", r -> {
            Map<String, Object> receipt = receiptRow(r, r.num("id"));
            store.merge(receipt, without(r.p, "incomeList", "accountAmount", "availableMoney"));
            book(r, receipt, list(r.p.get("incomeList")));
            return map("id", receipt.get("id"));
        });
        api.on("/api/receipt/updateReceipt", r -> {
            Map<String, Object> receipt = receiptRow(r, r.num("id"));
            if (!r.str("accountAmount").isEmpty() && dec(r.str("accountAmount")).compareTo(booked(r, receipt)) < 0) {
                throw new Api.Fail("10020", "收款金额不能小于已入账金额");
            }
            store.merge(receipt, without(r.p, "incomeList", "availableMoney"));
            return map("id", receipt.get("id"));
        });
        api.on("/api/receipt/deleteReceipt", r -> {
            Map<String, Object> receipt = receiptRow(r, r.num("id"));
            if (!incomesOf(r, "receiptId", num(receipt.get("id"))).isEmpty()) throw new Api.Fail("10021", "已入账不能删除");
            store.table("receipt").remove(num(receipt.get("id")));
            return map("count", 1);
        });
        api.on("/api/income/getListByUserId", this::accounts);
        api.on("/api/income/getListByDriverId", this::accounts);
        api.on("/api/bill/bankList", r -> map("banks", store.rows("bill:bank", r.cid).stream()
                .map(b -> with(b, "accountId", b.getOrDefault("accountId", b.get("id")))).collect(Collectors.toList())));

        api.on("/api/bill/getBillPage", r -> owners(r));
        api.on("/api/bill/getReliefPage", r -> owners(r));
        api.on("/api/bill/getTruckByTruckId", this::truckHeader);
        api.on("/api/truck/getTruckByTruckId", this::truckHeader);
        for (String res : List.of("bill", "relief", "truck")) api.on("/api/" + res + "/getTruckOrderPage", this::truckBills);
        api.on("/api/bill/getIncome", r -> {
            Map<String, Object> bill = view(r, billRow(r, r.num("orderId")));
            List<Map<String, Object>> incomes = available(r, num(bill.get("ownerId")));
            bill.put("listBaseRes", incomes);
            bill.put("moneySum", money(sum(incomes, "availableMoney")));
            return bill;
        });
        api.on("/api/bill/addBill", this::settle);
        api.on("/api/bill/addRelief", this::relief);
        api.on("/api/quickAccounts/add", this::quick);

        api.on("/api/feeCollection/getPage", this::uncollected);
        api.on("/api/feeCollection/getNewDatePage", r -> store.page(r, collections(r).stream()
                .filter(c -> String.valueOf(c.get("createTime")).startsWith(LocalDate.now().toString())).collect(Collectors.toList()), true));
        api.on("/api/feeCollection/getSmsNumber", r -> map("smsNumber", String.valueOf(sms(r))));
        api.on("/api/feeCollection/addCollection", this::remind);
        api.on("/api/feeCollection/getCollectionPage", r -> {
            Map<String, Object> crit = without(r.p, "dateBegin", "dateEnd");
            String from = r.str("dateBegin"), to = r.str("dateEnd");
            return store.page(r, Store.filter(collections(r), crit, true).stream()
                    .filter(c -> from.isEmpty() || String.valueOf(c.get("createTime")).compareTo(from) >= 0)
                    .filter(c -> to.isEmpty() || String.valueOf(c.get("createTime")).substring(0, 10).compareTo(to) <= 0)
                    .collect(Collectors.toList()), true);
        });
        api.on("/api/feeCollection/getCollectionOp", r -> map("pageBases", collections(r).stream()
                .map(c -> map("osId", c.get("osId"), "osName", c.get("osName"))).distinct().collect(Collectors.toList())));

        api.on("/api/refund/pagerList", r -> {
            Map<String, Object> crit = without(r.p, "refundType", "refundState");
            if (r.num("refundType") == 1 || r.num("refundType") == 2) crit.put("refundType", r.str("refundType"));
            if (r.num("refundState") < 5) crit.put("refundState", r.str("refundState"));
            return store.page(r, Store.filter(refunds(r), crit, false), true);
        });
        api.on("/api/refund/selectRefund", r -> refund(r));
        api.on("/api/refund/selectRefundBefundAccountingsPage", r -> map("data", refund(r).getOrDefault("accountings", List.of())));
        api.on("/api/refund/selectNoRefund", r -> map("data", refundable(r, refund(r))));
        api.on("/api/refund/addRefundPlan", this::refundPlan);
        api.on("/api/refund/updateCloseRefund", r -> {
            Map<String, Object> refund = refund(r);
            if (!List.of("1", "3").contains(String.valueOf(refund.get("refundState")))) throw new Api.Fail("10030", "该退款不能退回");
            refund.putAll(map("refundState", "0", "returnRemarks", r.str("returnRemarks"), "refundApplicantName", r.uname));
            return map();
        });

        api.on("/api/incometransfer/getVerificationCode", r -> {
            api.accounts.sendCode(r.str("phone"));
            return map("userId", 0);
        });
        api.on("/api/incometransfer/add", this::transfer);
        api.on("/api/incometransfer/pagerList", r -> store.page(r, Store.filter(store.rows("incometransfer", r.cid), r.p, true), true));
    }

    // ---- receipts and income accounts ----

    private Map<String, Object> receiptRow(Api.Req r, long id) {
        Map<String, Object> receipt = store.get("receipt", r.cid, id);
        if (receipt == null) throw new Api.Fail("404", "收款记录不存在");
        return receipt;
    }

    /** The receipt with its bookings (incomeList) and what is left to book (availableMoney). */
    private Map<String, Object> receipt(Api.Req r, Map<String, Object> receipt) {
        Map<String, Object> out = BackendServer.copy(receipt);
        out.put("incomeList", incomesOf(r, "receiptId", num(receipt.get("id"))));
        out.put("availableMoney", money(dec(receipt.get("accountAmount")).subtract(booked(r, receipt))));
        return out;
    }

    private BigDecimal booked(Api.Req r, Map<String, Object> receipt) {
        return sum(incomesOf(r, "receiptId", num(receipt.get("id"))), "accountAmount");
    }

    /** Books the new entries of incomeList (those without the id of a booking) into the customers' accounts. */
    private void book(Api.Req r, Map<String, Object> receipt, List<Map<String, Object>> entries) {
        List<Map<String, Object>> fresh = entries.stream().filter(e -> store.get("income", r.cid, num(e.get("id"))) == null)
                .collect(Collectors.toList());
        BigDecimal left = dec(receipt.get("accountAmount")).subtract(booked(r, receipt));
        for (Map<String, Object> e : fresh) {
            if (dec(e.get("accountAmount")).signum() <= 0) throw new Api.Fail("10022", "请输入大于0金额");
            left = left.subtract(dec(e.get("accountAmount")));
        }
        if (left.signum() < 0) throw new Api.Fail("10023", "入账金额不能大于可入账金额");
        for (Map<String, Object> e : fresh) {
            income(r, num(e.get("driverId")), dec(e.get("accountAmount")), receipt, e.get("remark"));
        }
    }

    private Map<String, Object> income(Api.Req r, long driverId, BigDecimal amount, Map<String, Object> receipt, Object remark) {
        Map<String, Object> driver = store.get("driver", r.cid, driverId);
        if (driver == null) throw new Api.Fail("404", "客户不存在");
        Map<String, Object> e = store.insert("income", map("receiptId", receipt.get("id"), "driverId", driverId,
                "driverName", driver.get("driverName"), "accountAmount", money(amount), "availableMoney", money(amount),
                "receivedMoney", receipt.get("accountAmount"), "receivedDate", receipt.get("receivedDate"),
                "incomeBank", receipt.get("incomeBank"), "paymentName", receipt.get("paymentName"),
                "serialNumber", receipt.get("serialNumber"), "remark", remark), r);
        e.put("time", e.get("createTime"));
        return e;
    }

    private List<Map<String, Object>> incomesOf(Api.Req r, String key, long value) {
        return store.rows("income", r.cid).stream().filter(e -> num(e.get(key)) == value).collect(Collectors.toList());
    }

    /** A customer's bookings that still hold money, oldest first. */
    private List<Map<String, Object>> available(Api.Req r, long driverId) {
        List<Map<String, Object>> out = incomesOf(r, "driverId", driverId).stream()
                .filter(e -> dec(e.get("availableMoney")).signum() > 0).collect(Collectors.toList());
        java.util.Collections.reverse(out);
        return out;
    }

    private Map<String, Object> accounts(Api.Req r) {
        List<Map<String, Object>> incomes = available(r, r.num("driverId"));
        return map("listBaseRes", incomes, "list", incomes, "moneySum", money(sum(incomes, "availableMoney")));
    }

    /** Takes amount from the named bookings of the customer, in their order; fails if they hold less. */
    private List<Map<String, Object>> draw(Api.Req r, Collection<?> ids, long driverId, BigDecimal amount) {
        List<Map<String, Object>> taken = new ArrayList<>();
        for (Object id : ids) {
            Map<String, Object> e = store.get("income", r.cid, num(id));
            if (e == null || num(e.get("driverId")) != driverId) throw new Api.Fail("10024", "账户不存在");
            BigDecimal part = amount.min(dec(e.get("availableMoney")));
            if (part.signum() <= 0) continue;
            e.put("availableMoney", money(dec(e.get("availableMoney")).subtract(part)));
            taken.add(map("income", e, "money", part));
            amount = amount.subtract(part);
        }
        if (amount.signum() > 0) throw new Api.Fail("10025", "余额不足");
        return taken;
    }

    // ---- bills ----

    /** Each deposit a truck screen added is a bill of that truck (made once, on first sight). */
    List<Map<String, Object>> bills(Api.Req r) {
        for (Map<String, Object> d : store.rows("feeDeposit", r.cid)) {
            if (d.get("billId") != null) continue;
            Map<String, Object> bill = store.insert("bill", map("source", "feeDeposit", "sourceId", d.get("id"),
                    "orderName", d.get("depositName"), "orderType", "保证金",
                    "money", money(dec(d.get("depositPrice"))), "realIncomeOrderMoney", "0.00", "totalDerateMoney", "0.00",
                    "deadline", day(d.get("deadline")).toString(), "orderState", 0, "totalReviewMoney", "0.00"), r);
            bill.put("orderNumber", String.format("BO%08d", num(bill.get("id"))));
            d.put("billId", bill.get("id"));
            // the truck hub reads the bills too, so the deposit has its bill before its truck is looked up
            Map<String, Object> truck = truck(r, num(d.get("truckId")));
            bill.putAll(map("truckId", truck.getOrDefault("truckId", d.get("truckId")), "trailerId", truck.getOrDefault("trailerId", 0),
                    "ownerId", truck.getOrDefault("driverId", 0)));
        }
        return store.rows("bill", r.cid);
    }

    /**
     * What a bill still asks and how many days it is overdue. A bill whose contract ended (its loan
     * replaced by a change, its business order voided) asks nothing more: what it still asked is terminated.
     */
    Map<String, Object> owed(Api.Req r, Map<String, Object> bill) {
        BigDecimal open = dec(bill.get("money")).subtract(dec(bill.get("realIncomeOrderMoney"))).subtract(dec(bill.get("totalDerateMoney")));
        Map<String, Object> source = store.get(String.valueOf(bill.get("source")), r.cid, num(bill.get("sourceId")));
        boolean ended = source != null && (source.get("replacedBy") != null || "3".equals(source.get("isDelete")));
        BigDecimal terminated = ended ? open : BigDecimal.ZERO;
        open = open.subtract(terminated);
        long late = open.signum() > 0 ? Math.max(0, ChronoUnit.DAYS.between(day(bill.get("deadline")), LocalDate.now())) : 0;
        return map("uncollectedOrderMoney", money(open), "overdueNumber", late,
                "overdueOrderMoney", money(late > 0 ? open : BigDecimal.ZERO), "terminationMoney", money(terminated));
    }

    /** A truck's money as its hub and the truck list show it: the owner's balance, what its bills still ask, what of that is overdue. */
    Map<String, Object> truckMoney(Api.Req r, long truckId, long ownerId) {
        List<Map<String, Object>> owed = bills(r).stream().filter(b -> truckId != 0 && num(b.get("truckId")) == truckId)
                .map(b -> owed(r, b)).collect(Collectors.toList());
        return map("money", money(sum(available(r, ownerId), "availableMoney")),
                "uncollectedOrderMoney", money(sum(owed, "uncollectedOrderMoney")), "overdueOrderMoney", money(sum(owed, "overdueOrderMoney")));
    }

    Map<String, Object> billRow(Api.Req r, long id) {
        bills(r);
        Map<String, Object> bill = store.get("bill", r.cid, id);
        if (bill == null) throw new Api.Fail("404", "账单不存在");
        return bill;
    }

    /** The truck unit of a vehicle id as the truck hub shows it (empty if there is none). */
    private Map<String, Object> truck(Api.Req r, long vehicleId) {
        Map<String, Object> t = api.handle("/api/truck/getHomeById", map("id", vehicleId), r.token);
        return "0".equals(t.get("code")) ? t : map();
    }

    /** A bill with what is still to collect, how long it is overdue, and its truck and owner. */
    private Map<String, Object> view(Api.Req r, Map<String, Object> bill) {
        Map<String, Object> out = BackendServer.copy(bill);
        out.putAll(owed(r, bill));
        out.put("appeared", !day(bill.get("deadline")).isAfter(LocalDate.now()));
        out.put("statePayment", dec(out.get("uncollectedOrderMoney")).signum() <= 0 ? 2 : dec(bill.get("realIncomeOrderMoney")).signum() > 0 ? 3 : 1);
        out.put("orderCreateTime", bill.get("createTime"));
        out.put("actualMoney", bill.get("money"));
        Map<String, Object> truck = truck(r, num(bill.get("truckId")));
        for (String k : List.of("truckNumber", "plateNumber", "frameNumber", "trailerPlateNumber", "trailerFrameNumber",
                "driverName", "driverPhoneNumber")) out.put(k, truck.getOrDefault(k, ""));
        out.put("ownerName", out.get("driverName"));
        return out;
    }

    private List<Map<String, Object>> views(Api.Req r) {
        return bills(r).stream().map(b -> view(r, b)).collect(Collectors.toList());
    }

    /** Totals of a truck's bills, as the bill lists and headers show them. */
    private Map<String, Object> totals(List<Map<String, Object>> bills) {
        BigDecimal open = sum(bills, "uncollectedOrderMoney");
        BigDecimal due = sum(bills.stream().filter(b -> Boolean.TRUE.equals(b.get("appeared"))).collect(Collectors.toList()), "money");
        return map("money", money(sum(bills, "money")), "realIncomeOrderMoney", money(sum(bills, "realIncomeOrderMoney")),
                "uncollectedOrderMoney", money(open), "uncollectedSumOrderMoney", money(open),
                "totalDerateMoney", money(sum(bills, "totalDerateMoney")), "overdueOrderMoney", money(sum(bills, "overdueOrderMoney")),
                "terminationMoney", money(sum(bills, "terminationMoney")), "appearOrderMoney", money(due),
                "noappearOrderMoney", money(sum(bills, "money").subtract(due)));
    }

    private Map<String, Object> truckHeader(Api.Req r) {
        Map<String, Object> truck = truck(r, r.num("truckId"));
        long truckId = num(truck.getOrDefault("truckId", r.num("truckId")));
        Map<String, Object> out = map();
        for (String k : List.of("driverName", "driverPhoneNumber", "truckNumber", "plateNumber", "frameNumber", "trailerId",
                "trailerPlateNumber", "trailerFrameNumber")) out.put(k, truck.get(k));
        out.putAll(totals(views(r).stream().filter(b -> num(b.get("truckId")) == truckId).collect(Collectors.toList())));
        return out;
    }

    /** One truck's bills; createTimeState 1 only those due by today, 2 only those not yet due. */
    private Map<String, Object> truckBills(Api.Req r) {
        Map<String, Object> truck = truck(r, r.num("truckId"));
        long truckId = num(truck.getOrDefault("truckId", r.num("truckId")));
        long tab = r.num("createTimeState");
        List<Map<String, Object>> rows = views(r).stream().filter(b -> num(b.get("truckId")) == truckId)
                .filter(b -> tab == 0 || Boolean.TRUE.equals(b.get("appeared")) == (tab == 1))
                .filter(b -> String.valueOf(b.get("orderName")).contains(r.str("findName")))
                .filter(b -> r.str("orderType").isEmpty() || r.str("orderType").equals(b.get("orderType")))
                .collect(Collectors.toList());
        return store.page(r, rows, true);
    }

    /**
     * Owners with their trucks' bill totals and their account balance (money). feeState 1 keeps
     * trucks with money to collect, 2 overdue ones; moneyState 1 owners with a balance; orderByType
     * 1..4 sorts by what is to collect or overdue, up or down.
     */
    private Map<String, Object> owners(Api.Req r) {
        Map<Long, List<Map<String, Object>>> byTruck = views(r).stream()
                .collect(Collectors.groupingBy(b -> num(b.get("truckId")), LinkedHashMap::new, Collectors.toList()));
        Map<Long, Map<String, Object>> owners = new LinkedHashMap<>();
        for (List<Map<String, Object>> bills : byTruck.values()) {
            Map<String, Object> first = bills.get(0), t = totals(bills);
            for (String k : List.of("truckId", "trailerId", "truckNumber", "plateNumber", "frameNumber", "trailerPlateNumber",
                    "trailerFrameNumber")) t.put(k, first.get(k));
            t.put("driverId", first.get("ownerId"));
            if (r.num("feeState") == 1 && dec(t.get("uncollectedOrderMoney")).signum() <= 0) continue;
            if (r.num("feeState") == 2 && dec(t.get("overdueOrderMoney")).signum() <= 0) continue;
            Map<String, Object> owner = owners.computeIfAbsent(num(first.get("ownerId")), id -> map("driverId", id,
                    "driverName", first.get("driverName"), "driverPhoneNumber", first.get("driverPhoneNumber"),
                    "money", money(sum(available(r, id), "availableMoney")), "truckResList", new ArrayList<>()));
            List<Map<String, Object>> trucks = BackendServer.cast(owner.get("truckResList"));
            trucks.add(t);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : owners.values()) {
            List<Map<String, Object>> trucks = BackendServer.cast(o.get("truckResList"));
            if (r.num("moneyState") == 1 && dec(o.get("money")).signum() <= 0) continue;
            if (!match(o, trucks, r)) continue;
            o.put("uncollectedOrderMoney", money(sum(trucks, "uncollectedOrderMoney")));
            o.put("overdueOrderMoney", money(sum(trucks, "overdueOrderMoney")));
            rows.add(o);
        }
        long sort = r.num("orderByType");
        if (sort > 0) {
            String by = sort <= 2 ? "uncollectedOrderMoney" : "overdueOrderMoney";
            Comparator<Map<String, Object>> c = Comparator.comparing(o -> dec(o.get(by)));
            rows.sort(sort % 2 == 1 ? c : c.reversed());
        }
        return store.page(r, rows, true);
    }

    /** The search keys of the bill and collection lists: the owner's name and phone, a truck's plate, VIN or id. */
    private static boolean match(Map<String, Object> owner, List<Map<String, Object>> trucks, Api.Req r) {
        if (!String.valueOf(owner.get("driverName")).contains(r.str("driverName"))) return false;
        if (!String.valueOf(owner.get("driverPhoneNumber")).contains(r.str("driverPhoneNumber"))) return false;
        for (String k : List.of("plateNumber", "frameNumber", "truckNumber")) {
            String v = r.str(k);
            if (!v.isEmpty() && trucks.stream().noneMatch(t -> String.valueOf(t.get(k)).contains(v))) return false;
        }
        return true;
    }

    /** Settling a bill from an owner's account waits for approval (平账审批). */
    private Map<String, Object> settle(Api.Req r) {
        Map<String, Object> bill = open(r), v = view(r, bill);
        BigDecimal amount = dec(r.str("money"));
        if (amount.signum() <= 0) throw new Api.Fail("10026", "请输入大于0的平账金额");
        if (amount.compareTo(dec(v.get("uncollectedOrderMoney"))) > 0) throw new Api.Fail("10027", "平账金额不能大于待收金额");
        List<Object> ids = new ArrayList<>(list(r.p.get("incomeList")));
        BigDecimal held = sum(ids.stream().map(id -> store.get("income", r.cid, num(id))).filter(e -> e != null
                && num(e.get("driverId")) == num(bill.get("ownerId"))).collect(Collectors.toList()), "availableMoney");
        if (amount.compareTo(held) > 0) throw new Api.Fail("10025", "余额不足");
        review(r, bill, amount, map("incomeList", ids), "settle", 4, "平账审批", "平账金额：");
        return map("message", "已提交平账审批");
    }

    /** A reduction of what a bill asks waits for approval (费用减免审批). */
    private Map<String, Object> relief(Api.Req r) {
        Map<String, Object> bill = open(r), v = view(r, bill);
        BigDecimal amount = dec(r.str("money"));
        if (amount.signum() <= 0) throw new Api.Fail("10028", "请输入大于0的减免金额");
        if (amount.compareTo(dec(v.get("uncollectedOrderMoney"))) > 0) throw new Api.Fail("10029", "减免金额不能大于待收金额");
        review(r, bill, amount, map("remark", r.str("remark")), "relief", 5, "费用减免审批", "减免金额：");
        return map("message", "已提交减免审批");
    }

    /** The bill of orderId when nothing of it waits for approval. */
    private Map<String, Object> open(Api.Req r) {
        Map<String, Object> bill = billRow(r, r.num("orderId"));
        if (num(bill.get("orderState")) != 0) throw new Api.Fail("10031", "该账单有审批中的操作");
        return bill;
    }

    private void review(Api.Req r, Map<String, Object> bill, BigDecimal amount, Map<String, Object> pending, String kind,
                        int type, String typeName, String label) {
        Map<String, Object> v = view(r, bill);
        bill.putAll(map("orderState", 1, "totalReviewMoney", money(amount), "pending", with(pending, "money", money(amount))));
        api.flow.upcoming(r, r.cid, kind, type, typeName, typeName + "-" + v.get("driverName"), num(bill.get("id")),
                List.of(Workflow.text("车主：" + v.get("driverName")), Workflow.text("费用：" + bill.get("orderName")),
                        Workflow.text(label + money(amount))));
    }

    /** What an approver's answer does to the bill or refund it was about; false for a kind not of this part. */
    boolean confirm(Api.Req r, String kind, long id, boolean pass) {
        switch (kind) {
            case "settle", "relief" -> {
                Map<String, Object> bill = store.get("bill", r.cid, id);
                Map<String, Object> pending = BackendServer.cast(bill.remove("pending"));
                bill.putAll(map("orderState", 0, "totalReviewMoney", "0.00"));
                if (!pass) return true;
                BigDecimal amount = dec(pending.get("money"));
                if (kind.equals("relief")) {
                    bill.put("totalDerateMoney", money(dec(bill.get("totalDerateMoney")).add(amount)));
                } else {
                    pay(r, bill, draw(r, list(pending.get("incomeList")), num(bill.get("ownerId")), amount));
                }
            }
            case "refund" -> {
                Map<String, Object> refund = store.get("refund", r.cid, id);
                refund.put("refundState", pass ? "4" : "3");
                List<Map<String, Object>> accountings = new ArrayList<>();
                for (Object pid : pass ? list(refund.get("planPayments")) : List.of()) {
                    Map<String, Object> p = store.get("bill:payment", r.cid, num(pid));
                    p.put("refunded", true);
                    Map<String, Object> e = store.get("income", r.cid, num(p.get("incomeId")));
                    accountings.add(map("id", p.get("id"), "money", p.get("money"), "accountAmount", e.get("accountAmount"),
                            "availableMoney", e.get("availableMoney"), "incomeBank", e.get("incomeBank"),
                            "bankAndTailNumber", e.get("incomeBank"), "receivedDate", e.get("receivedDate"), "time", Api.now()));
                }
                refund.put("accountings", accountings);
                List<Object> reviews = new ArrayList<>(list(refund.get("refundScheduleApprovalInformations")));
                reviews.add(map("name", r.uname, "status", pass ? "1" : "2", "statusName", pass ? "已通过" : "已驳回",
                        "businessType", "21", "time", Api.now(), "remark", r.str("remark")));
                refund.put("refundScheduleApprovalInformations", reviews);
            }
            default -> {
                return false;
            }
        }
        return true;
    }

    /** Records what each booking paid into the bill. */
    private void pay(Api.Req r, Map<String, Object> bill, List<Map<String, Object>> taken) {
        for (Map<String, Object> t : taken) {
            Map<String, Object> e = BackendServer.cast(t.get("income"));
            BigDecimal part = (BigDecimal) t.get("money");
            store.insert("bill:payment", map("orderId", bill.get("id"), "incomeId", e.get("id"), "money", money(part),
                    "bankAndTailNumber", e.get("incomeBank"), "refunded", false), r);
            bill.put("realIncomeOrderMoney", money(dec(bill.get("realIncomeOrderMoney")).add(part)));
            bill.put("payTime", Api.now());
        }
    }

    /** Quick bookkeeping: a receipt booked to the truck's owner and paid into the chosen bills at once. */
    private Map<String, Object> quick(Api.Req r) {
        List<Map<String, Object>> bases = list(r.p.get("bases"));
        if (bases.isEmpty()) throw new Api.Fail("10032", "请选择账单");
        if (bases.size() > 30) throw new Api.Fail("10033", "一次最多选择30条账单");
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> b : bases) {
            Map<String, Object> bill = billRow(r, num(b.get("orderId")));
            if (num(bill.get("ownerId")) != r.num("driverId")) throw new Api.Fail("10034", "账单不属于该车主");
            if (num(bill.get("orderState")) != 0) throw new Api.Fail("10031", "该账单有审批中的操作");
            BigDecimal part = dec(b.get("money"));
            if (part.signum() <= 0 || part.compareTo(dec(view(r, bill).get("uncollectedOrderMoney"))) > 0) {
                throw new Api.Fail("10035", bill.get("orderName") + "的金额不能大于待收金额");
            }
            total = total.add(part);
        }
        if (total.compareTo(dec(r.str("accountAmount"))) > 0) throw new Api.Fail("10036", "平账金额不能大于收款金额");
        Map<String, Object> receipt = store.insert("receipt", without(r.p, "bases", "driverId", "id"), r);
        Map<String, Object> e = income(r, r.num("driverId"), dec(r.str("accountAmount")), receipt, r.p.get("remark"));
        for (Map<String, Object> b : bases) {
            pay(r, billRow(r, num(b.get("orderId"))), draw(r, List.of(e.get("id")), r.num("driverId"), dec(b.get("money"))));
        }
        return map("id", receipt.get("id"));
    }

    // ---- collections ----

    private List<Map<String, Object>> collections(Api.Req r) {
        return store.rows("feeCollection", r.cid);
    }

    /** Owners' trucks with bills due and open that have had no reminder today (at most 30 to a send). */
    private Map<String, Object> uncollected(Api.Req r) {
        String today = LocalDate.now().toString();
        List<Long> reminded = collections(r).stream().filter(c -> String.valueOf(c.get("createTime")).startsWith(today))
                .map(c -> num(c.get("truckId"))).collect(Collectors.toList());
        Map<Long, Map<String, Object>> owners = new LinkedHashMap<>();
        int trucks = 0;
        Map<Long, List<Map<String, Object>>> byTruck = views(r).stream().filter(b -> Boolean.TRUE.equals(b.get("appeared")))
                .filter(b -> dec(b.get("uncollectedOrderMoney")).signum() > 0)
                .collect(Collectors.groupingBy(b -> num(b.get("truckId")), LinkedHashMap::new, Collectors.toList()));
        for (Map.Entry<Long, List<Map<String, Object>>> en : byTruck.entrySet()) {
            if (reminded.contains(en.getKey())) continue;
            Map<String, Object> first = en.getValue().get(0), t = totals(en.getValue());
            for (String k : List.of("truckId", "trailerId", "truckNumber", "plateNumber", "frameNumber", "trailerPlateNumber",
                    "trailerFrameNumber", "driverName", "driverPhoneNumber")) t.put(k, first.get(k));
            t.put("driverId", first.get("ownerId"));
            t.put("overdueNumber", String.valueOf(en.getValue().stream().mapToLong(b -> num(b.get("overdueNumber"))).max().orElse(0)));
            Map<String, Object> owner = owners.computeIfAbsent(num(first.get("ownerId")), id -> map("driverName", first.get("driverName"),
                    "driverPhoneNumber", first.get("driverPhoneNumber"), "truckResList", new ArrayList<>()));
            if (!match(owner, List.of(t), r)) continue;
            List<Map<String, Object>> list = BackendServer.cast(owner.get("truckResList"));
            list.add(t);
            trucks++;
        }
        List<Map<String, Object>> rows = owners.values().stream().filter(o -> !((List<?>) o.get("truckResList")).isEmpty())
                .peek(o -> o.put("money", money(sum(BackendServer.cast(o.get("truckResList")), "uncollectedOrderMoney"))))
                .collect(Collectors.toList());
        String sort = r.str("orderByType");
        if (sort.equals("2")) rows.sort(Comparator.comparing((Map<String, Object> o) -> dec(o.get("money"))).reversed());
        Map<String, Object> out = store.page(r, rows, true);
        out.put("countNumber", trucks);
        return out;
    }

    /** The SMS reminders the company has left: what it bought, less what it sent. */
    private long sms(Api.Req r) {
        return store.rows("feeCollection:sms", r.cid).stream().mapToLong(q -> num(q.get("smsNumber"))).sum();
    }

    /** One SMS to each truck's owner, if the company's quota covers them all. */
    private Map<String, Object> remind(Api.Req r) {
        List<Map<String, Object>> trucks = list(r.p.get("truckList"));
        if (trucks.isEmpty()) throw new Api.Fail("10037", "请选择催收车辆");
        if (trucks.size() > 30) throw new Api.Fail("10038", "一次最多催收30辆车");
        if (sms(r) < trucks.size()) throw new Api.Fail("10039", "剩余短信条数不足");
        store.insert("feeCollection:sms", map("smsNumber", -trucks.size()), r);
        for (Map<String, Object> t : trucks) {
            Map<String, Object> truck = truck(r, num(t.get("truckId")));
            Map<String, Object> open = totals(views(r).stream().filter(b -> num(b.get("truckId")) == num(truck.get("truckId")))
                    .filter(b -> Boolean.TRUE.equals(b.get("appeared"))).collect(Collectors.toList()));
            // The reminder is only written to the server log, where smsCode can read it back. No
            // message is handed to any SMS gateway.
            api.server.log("SMS to " + truck.get("driverPhoneNumber") + ": 尊敬的" + truck.get("driverName") + "，您的车辆"
                    + truck.get("plateNumber") + "有待缴费用" + open.get("uncollectedOrderMoney") + "元，请及时缴纳。");
            Map<String, Object> c = store.insert("feeCollection", map("osId", r.uid, "osName", r.uname), r);
            for (String k : List.of("truckId", "trailerId", "driverId", "driverName", "driverPhoneNumber", "truckNumber",
                    "plateNumber", "frameNumber", "trailerPlateNumber", "trailerFrameNumber")) c.put(k, truck.get(k));
            c.put("money", open.get("uncollectedOrderMoney"));
            c.put("uncollectedOrderMoney", open.get("uncollectedOrderMoney"));
            c.put("overdueOrderMoney", open.get("overdueOrderMoney"));
        }
        return map("count", trucks.size());
    }

    // ---- refunds ----

    /** Each deposit refund a truck screen asked for is a refund to handle (made once, on first sight). */
    private List<Map<String, Object>> refunds(Api.Req r) {
        bills(r);
        for (Map<String, Object> ask : store.rows("feeDeposit:refund", r.cid)) {
            if (ask.get("refundId") != null) continue;
            Map<String, Object> deposit = store.get("feeDeposit", r.cid, num(ask.get("depositId")));
            if (deposit == null || deposit.get("billId") == null) continue;
            Map<String, Object> bill = view(r, store.get("bill", r.cid, num(deposit.get("billId"))));
            Map<String, Object> refund = store.insert("refund", map("refundType", "2", "refundState", "1",
                    "refundName", bill.get("orderName") + "退款", "refundMoney", money(dec(ask.get("price"))),
                    "refundExplain", ask.getOrDefault("content", ""), "remarks", "", "orderId", bill.get("id"),
                    "driverId", bill.get("ownerId"), "driverName", bill.get("driverName"), "driverPhone", bill.get("driverPhoneNumber"),
                    "salesmanName", ask.get("operationName"), "refundApplicantName", ask.get("operationName"),
                    "refundScheduleApprovalInformations", List.of()), r);
            ask.put("refundId", refund.get("id"));
        }
        return store.rows("refund", r.cid);
    }

    private Map<String, Object> refund(Api.Req r) {
        refunds(r);
        Map<String, Object> refund = store.get("refund", r.cid, r.num("refundId"));
        if (refund == null) throw new Api.Fail("404", "退款不存在");
        return refund;
    }

    /** The refund's bill with the payments into it not yet refunded, each with the booking it came from. */
    private List<Map<String, Object>> refundable(Api.Req r, Map<String, Object> refund) {
        Map<String, Object> bill = store.get("bill", r.cid, num(refund.get("orderId")));
        List<Map<String, Object>> payments = new ArrayList<>();
        for (Map<String, Object> p : store.rows("bill:payment", r.cid)) {
            if (num(p.get("orderId")) != num(bill.get("id")) || Boolean.TRUE.equals(p.get("refunded"))) continue;
            Map<String, Object> e = store.get("income", r.cid, num(p.get("incomeId")));
            payments.add(map("id", p.get("id"), "refundableAmount", p.get("money"), "accountingInformations", List.of(map(
                    "time", p.get("createTime"), "bankAndTailNumber", e.get("incomeBank"), "refundableAmount", p.get("money")))));
        }
        return List.of(map("orderName", bill.get("orderName"), "orderNumber", bill.get("orderNumber"),
                "refundableAmount", money(sum(payments, "refundableAmount")), "paymentInformations", payments));
    }

    /** The payments chosen to refund from must cover the refund; the plan then waits for approval (退款审批). */
    private Map<String, Object> refundPlan(Api.Req r) {
        Map<String, Object> refund = store.get("refund", r.cid, num(r.p.get("refundId")));
        if (refund == null) throw new Api.Fail("404", "退款不存在");
        if (!List.of("1", "3").contains(String.valueOf(refund.get("refundState")))) throw new Api.Fail("10040", "该退款已在处理");
        List<Object> chosen = new ArrayList<>();
        for (Map<String, Object> o : list(r.p.get("refundAddPlanOrders"))) chosen.addAll(list(o.get("ids")));
        List<Object> open = refundable(r, refund).stream().flatMap(o -> list(o.get("paymentInformations")).stream())
                .map(p -> ((Map<?, ?>) p).get("id")).map(Store::num).collect(Collectors.toList());
        BigDecimal covered = BigDecimal.ZERO;
        for (Object id : chosen) {
            if (!open.contains(num(id))) throw new Api.Fail("10041", "退款账户不存在");
            covered = covered.add(dec(store.get("bill:payment", r.cid, num(id)).get("money")));
        }
        if (chosen.isEmpty()) throw new Api.Fail("10042", "请选择退款账户");
        if (covered.compareTo(dec(refund.get("refundMoney"))) < 0) throw new Api.Fail("10043", "所选账户金额不足退款金额");
        refund.putAll(map("refundState", "2", "planPayments", chosen, "remarks", r.str("remarks")));
        api.flow.upcoming(r, r.cid, "refund", 21, "退款审批", "退款审批-" + refund.get("driverName"), num(refund.get("id")),
                List.of(Workflow.text("退款：" + refund.get("refundName")), Workflow.text("金额：" + refund.get("refundMoney"))));
        return map();
    }

    // ---- balance transfer ----

    /** Moves balance from one customer's chosen bookings to another customer, once the SMS code sent to the first checks out. */
    private Map<String, Object> transfer(Api.Req r) {
        Map<String, Object> from = store.get("driver", r.cid, r.num("driverId")), to = store.get("driver", r.cid, r.num("transferDriverId"));
        if (from == null || to == null) throw new Api.Fail("404", "客户不存在");
        if (r.num("driverId") == r.num("transferDriverId")) throw new Api.Fail("10044", "不能转给同一客户");
        if (!String.valueOf(from.get("driverPhoneNumber")).equals(r.str("phone"))) throw new Api.Fail("10045", "手机号与转出客户不符");
        api.accounts.checkCode(r.str("phone"), r.str("code"));
        BigDecimal amount = dec(r.str("transferAmount"));
        if (amount.signum() <= 0) throw new Api.Fail("10046", "请输入大于0的转账金额");
        draw(r, list(r.p.get("list")), r.num("driverId"), amount);
        Map<String, Object> receipt = map("id", 0, "accountAmount", money(amount), "receivedDate", LocalDate.now().toString(),
                "incomeBank", "余额转移", "paymentName", from.get("driverName"));
        income(r, r.num("transferDriverId"), amount, receipt, r.str("remark"));
        Map<String, Object> t = store.insert("incometransfer", map("driverId", r.num("driverId"), "driverName", from.get("driverName"),
                "transferDriverId", r.num("transferDriverId"), "transferDriverName", to.get("driverName"),
                "transferAmount", money(amount), "remark", r.str("remark")), r);
        return map("id", t.get("id"));
    }

    // ---- counts for the to-do hub ----

    /** Bills due today or before that still ask for money. */
    int duePayments(Api.Req r) {
        return (int) views(r).stream().filter(b -> Boolean.TRUE.equals(b.get("appeared")))
                .filter(b -> dec(b.get("uncollectedOrderMoney")).signum() > 0).count();
    }

    // ---- helpers ----

    static BigDecimal dec(Object v) {
        try {
            return v == null || String.valueOf(v).isBlank() ? BigDecimal.ZERO : new BigDecimal(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            throw new Api.Fail("10047", "金额格式不正确");
        }
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static BigDecimal sum(List<Map<String, Object>> rows, String key) {
        return rows.stream().map(x -> dec(x.get(key))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    /** A date as the pickers write it (2024-5-1 or 2024-05-01, with or without a time); today if there is none. */
    static LocalDate day(Object v) {
        String s = v == null ? "" : String.valueOf(v).trim();
        String[] p = s.split("[-/ ]");
        if (p.length < 3) return LocalDate.now();
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static List<Map<String, Object>> list(Object v) {
        return v instanceof List ? BackendServer.cast(v) : new ArrayList<>();
    }

    static Map<String, Object> without(Map<String, Object> p, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        for (String k : keys) out.remove(k);
        return out;
    }

    private static Map<String, Object> with(Map<String, Object> m, String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.put(key, value);
        return out;
    }
}
