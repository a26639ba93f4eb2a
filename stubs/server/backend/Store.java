// Part of the small replacement of the app's backend for tests and local runs: one in-memory
// table per resource, rows scoped to the caller's company, and the generic handling of a path
// whose action names add / save / update / delete / page / list / count / get (any other is an error).
package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class Store {
    /** The keys a screen reads a page's rows from, where that is not "list". */
    private static final Map<String, List<String>> LIST_KEYS = new HashMap<>();
    /** Tables reached under more than one name. */
    private static final Map<String, String> ALIASES = Map.of(
            "truck:home", "truck",
            "driver:basis", "driver",
            "unsubscribeOrderController:unsubscribe", "unsubscribeOrderController",
            "carsOrder:customer", "carsOrder",
            "vehicleQuotation:customerquotation", "customer:quotation",
            "vehicleQuotation:customer", "customer");
    /** Request keys that never filter rows. */
    private static final Set<String> PAGING = Set.of("pageNum", "pageSize", "page", "sort", "typeTime");

    static {
        String[][] keys = {
                {"application/pageList", "applicationUserRes"}, {"bill/getBillPage", "processPageBases"},
                {"bill/getIncome", "listBaseRes"}, {"bill/getReliefPage", "processPageBases"},
                {"businessOrder/businessOrderUserList", "businessOrderUserListDatas"},
                {"businessOrder/pageList", "businessOrderPageListData"},
                {"businessOrder/pageListVehicle", "businessOrderVehiclePageListDataList"},
                {"businessOrder/selectBusinessOrderProcessingPageList", "businessOrderProcessingPageListData"},
                {"businessProcessing/pageList", "businessProcessingPageListDatas"},
                {"businessProcessing/pagerListBusinessProcessingRecord", "businessOrderProcessingRecordPageListData"},
                {"carsOrder/pagerList", "carsOrderPageDatas"},
                {"carsOrder/selectCustomerPagerList", "carsCustomerOrderPageDatas"},
                {"carsOrder/selectExistingOrders", "customerPageExistingOrdersDates"},
                {"customer/pagerList", "customerPageDates"},
                {"customer/pagerQuotationList", "customerPageQuotationDatas", "quotationsPageData"},
                {"feeCollection/getCollectionPage", "pageBases"}, {"feeCollection/getNewDatePage", "pageBases"},
                {"feeCollection/getPage", "pageBases"}, {"feeDeposit/pagerList", "feeDepositPageDates"},
                {"feeDeposit/selectPayRecordPageList", "paymentRecordListDatas"},
                {"feeLoan/loanChangePageList", "feeLoanChangePageDataList"}, {"feeLoan/pagerList", "feeLoanPageDatas"},
                {"feeLoan/selectLoanRepaymentPageList", "loanRepaymentPageDataList"},
                {"feeLoan/selectLoanRepaymentPlan", "loanRepaymentPlans"},
                {"feeLoan/selectPayRecordPageList", "loanOrderReimburses"},
                {"feeLoan/selectScheduleRecordPageList", "loanApprovalInformations"},
                {"income/getListByUserId", "listBaseRes"}, {"refund/pagerList", "data"}, {"refund/selectNoRefund", "data"},
                {"refund/selectRefund", "refundScheduleApprovalInformations"},
                {"refund/selectRefundBefundAccountingsPage", "data"},
                {"schedule/scheduleUserList", "scheduleUserListDatas"},
                {"trackingRecord/messagePagerList", "trackingRecordMessagePageDatas"},
                {"trackingRecord/pagerList", "trackingRecordPageDatas"}, {"upcoming/pageList", "upcomings"},
                {"unsubscribeOrderController/pagerList", "unsubscribeOrderPageDatas"},
                {"vehicleQuotation/pagerCustomerList", "customerPageDates"},
                {"vehicleQuotation/pagerCustomerQuotation", "quotationsPageData"},
                {"vehicleQuotation/pagerList", "quotationsPageData"},
                {"vehicleQuotation/selectCommodityCost", "commodityCostDetails"},
                {"vehicleQuotation/selectLoanName", "loanNameDatas"},
                {"vehicleQuotation/selectQuotations", "navigationInformations"},
                {"insurance/getListByTruckId", "list"}, {"loss/page", "lossAdviceListBases"}, {"truckDriver/getContactsList", "list"},
                {"schedule/getDetails", "list"}, {"truck/getTruckOrderReimburse", "list"}};
        for (String[] k : keys) LIST_KEYS.put("/api/" + k[0], List.of(k).subList(1, k.length));
    }

    private long seq;
    private final Map<String, LinkedHashMap<Long, Map<String, Object>>> tables = new HashMap<>();

    long nextId() {
        return ++seq;
    }

    Set<String> names() {
        return tables.keySet();
    }

    Map<Long, Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** The company's rows of a table, newest first. */
    List<Map<String, Object>> rows(String name, long cid) {
        return table(name).values().stream().filter(row -> num(row.get("companyId")) == cid)
                .sorted(Comparator.comparingLong((Map<String, Object> row) -> num(row.get("id"))).reversed())
                .collect(Collectors.toList());
    }

    Map<String, Object> get(String name, long cid, long id) {
        Map<String, Object> row = table(name).get(id);
        return row != null && num(row.get("companyId")) == cid ? row : null;
    }

    /** Stores a copy of the values as a new row of the caller's company. */
    Map<String, Object> insert(String name, Map<String, Object> values, Api.Req r) {
        return insert(name, values, r, r.cid);
    }

    Map<String, Object> insert(String name, Map<String, Object> values, Api.Req r, long companyId) {
        Map<String, Object> row = BackendServer.copy(values);
        PAGING.forEach(row::remove);
        long id = nextId();
        String now = Api.now();
        row.put("id", id);
        row.put("companyId", companyId);
        row.put("createTime", now);
        row.put("updateTime", now);
        row.put("operationId", r.uid);
        row.put("operationName", r.uname);
        table(name).put(id, row);
        return row;
    }

    Map<String, Object> merge(Map<String, Object> row, Map<String, Object> values) {
        Map<String, Object> v = BackendServer.copy(values);
        PAGING.forEach(v::remove);
        v.remove("id");
        v.remove("companyId");
        row.putAll(v);
        row.put("updateTime", Api.now());
        return row;
    }

    Map<String, Object> generic(Api.Req r) {
        String table = tableName(r.resource, r.action);
        String a = r.action.toLowerCase();
        if (a.matches("(deletes?|detele|del|remove).*")) return delete(table, r);
        if (a.matches("(add|insert|create).*")) return save(table, r, false);
        if (a.startsWith("save")) return save(table, r, true);
        if (a.matches("(update|edit|modify).*")) return update(table, r);
        if (a.contains("page")) return page(r, filter(rows(table, r.cid), r.p, true), true);
        if (a.contains("count") || a.endsWith("sum")) return Api.map("count", filter(rows(table, r.cid), r.p, true).size());
        if (a.startsWith("list") || a.endsWith("list") || LIST_KEYS.containsKey(r.path)) {
            return page(r, filter(rows(table, r.cid), r.p, false), false);
        }
        if (!a.matches("(get|select|obtain|query|by|details?).*|.*details?")) throw new Api.Fail("404", "接口不存在：" + r.path);
        List<Map<String, Object>> found = filter(rows(table, r.cid), r.p, false);
        return found.isEmpty() ? Api.map() : found.get(0);
    }

    /** Table of a path: the resource, or resource:noun when the action names another noun. */
    static String tableName(String resource, String action) {
        String n = action.replaceFirst("By[A-Z]\\w*$", "")
                .replaceFirst("^(add|save|insert|create|update|edit|modify|deletes|delete|detele|del|remove"
                        + "|get|selects?|obtain|query|details|detail|byId|by|pager|page|list)", "")
                .replaceFirst("(PageList|PagerList|Pager|Page|List|Details|Detail)$", "");
        if (n.matches(".*[^si]s")) n = n.substring(0, n.length() - 1);
        n = n.toLowerCase();
        String res = resource.toLowerCase();
        if (n.startsWith(res)) n = n.substring(res.length());
        String t = n.isEmpty() || res.endsWith(n) ? resource : resource + ":" + n;
        return ALIASES.getOrDefault(t, t);
    }

    /** Adds a row; an id that names a row, or for save* the same parent key, updates it instead. */
    private Map<String, Object> save(String table, Api.Req r, boolean byParent) {
        Map<String, Object> row = get(table, r.cid, r.num("id"));
        if (row == null && byParent) row = byKey(table, r);
        row = row != null ? merge(row, r.p) : insert(table, r.p, r);
        return idAnswer(table, row);
    }

    private Map<String, Object> update(String table, Api.Req r) {
        Map<String, Object> row = get(table, r.cid, r.num("id"));
        if (row == null) row = byKey(table, r);
        if (row == null) {
            if (!table.contains(":")) throw new Api.Fail("404", "记录不存在");
            row = insert(table, r.p, r);
        } else {
            merge(row, r.p);
        }
        return idAnswer(table, row);
    }

    private Map<String, Object> delete(String table, Api.Req r) {
        List<Object> ids = new ArrayList<>();
        if (r.p.get("ids") instanceof Collection) ids.addAll((Collection<?>) r.p.get("ids"));
        ids.add(r.p.get("id"));
        int n = 0;
        for (Object id : ids) {
            if (get(table, r.cid, num(id)) != null && table(table).remove(num(id)) != null) n++;
        }
        if (n == 0) throw new Api.Fail("404", "记录不存在");
        return Api.map("count", n);
    }

    /** The row whose *Id keys (other than id and companyId) equal the request's. */
    private Map<String, Object> byKey(String table, Api.Req r) {
        Map<String, Object> keys = new LinkedHashMap<>();
        r.p.forEach((k, v) -> {
            if (k.endsWith("Id") && !k.equals("companyId") && num(v) != 0) keys.put(k, v);
        });
        if (keys.isEmpty()) return null;
        List<Map<String, Object>> found = filter(rows(table, r.cid), keys, false);
        found.removeIf(row -> !row.keySet().containsAll(keys.keySet()));
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> idAnswer(String table, Map<String, Object> row) {
        String last = table.substring(table.lastIndexOf(':') + 1).replaceAll(".*(?=[A-Z])", "");
        Map<String, Object> out = Api.map("id", row.get("id"));
        out.put(Character.toLowerCase(last.charAt(0)) + last.substring(1) + "Id", row.get("id"));
        return out;
    }

    /** Rows under the key(s) the screen reads, with totals; a page is cut by pageNum/pageSize. */
    Map<String, Object> page(Api.Req r, List<Map<String, Object>> rows, boolean sliced) {
        Map<String, Object> out = new LinkedHashMap<>();
        int total = rows.size();
        if (sliced) {
            long size = r.num("pageSize") > 0 ? r.num("pageSize") : 10;
            long from = (Math.max(1, r.num("pageNum")) - 1) * size;
            rows = rows.subList((int) Math.min(from, total), (int) Math.min(from + size, total));
            out.put("totalPage", (total + size - 1) / size);
        }
        for (String key : LIST_KEYS.getOrDefault(r.path, List.of("list"))) out.put(key, rows);
        out.put("total", total);
        out.put("totalNum", total);
        return out;
    }

    /**
     * Rows matching the request: a key the row has must be equal ("name"/"title"-like keys
     * contain), and timeStart/timeEnd bound createTime. In a page or count an empty value or 0
     * means "all".
     */
    static List<Map<String, Object>> filter(List<Map<String, Object>> rows, Map<String, Object> p, boolean zeroIsAll) {
        return rows.stream().filter(row -> {
            for (Map.Entry<String, Object> e : p.entrySet()) {
                String k = e.getKey(), v = e.getValue() == null ? "" : String.valueOf(e.getValue());
                if (PAGING.contains(k) || e.getValue() instanceof Map || e.getValue() instanceof List) continue;
                if (v.isEmpty() || zeroIsAll && v.equals("0")) continue;
                String created = String.valueOf(row.get("createTime"));
                if (k.matches("timeStart|startTime|beginDate") && created.compareTo(v) < 0) return false;
                if (k.matches("timeEnd|endTime|endDate")
                        && created.substring(0, Math.min(v.length(), created.length())).compareTo(v) > 0) return false;
                if (!row.containsKey(k)) continue;
                String have = String.valueOf(row.get(k));
                if (k.matches("name|title|.*Name") ? !have.contains(v) : !have.equals(v)) return false;
            }
            return true;
        }).collect(Collectors.toList());
    }

    static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
