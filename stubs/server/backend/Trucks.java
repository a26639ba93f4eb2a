// Part of the small replacement of the app's backend for tests and local runs: the trucks. A truck
// unit (table "truck") joins a main vehicle and / or a trailer (table "truck:vehicle", one row a
// vehicle, ids shared with every other table) with its owner, and the list, the hub and the counts
// show that unit joined with its owner, licences and insurance policies. vehicleType is what the
// unit holds (0 main only, 1 trailer only, 2 both); statType the statistics type of its truck.
// Also what hangs off a vehicle where the generic store can't serve it (lists over several vehicle
// ids, the documents and insurance flags, accident progress, archive uploads), and the vehicle
// kinds and statistics types the entry screens pick from (reference data, like the menu tree).
package backend;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static backend.Api.map;
import static backend.Store.num;

final class Trucks {
    /** Statistics types (vehicleType 1..5), in the order the list's filter shows them. */
    static final List<String> STAT_TYPES = List.of("公路运输车", "工程自卸车", "牵引车", "挂车", "特种车");
    /** Vehicle kinds of a driving licence; truckType 2 asks for the trailer kinds. */
    private static final List<String> KINDS = List.of("重型半挂牵引车", "重型厢式货车", "重型仓栅式货车", "重型自卸货车",
            "中型厢式货车", "轻型厢式货车", "重型特殊结构货车");
    private static final List<String> TRAILER_KINDS = List.of("重型普通半挂车", "重型厢式半挂车", "重型仓栅式半挂车",
            "重型罐式半挂车", "重型低平板半挂车");
    /** insuranceType of a policy and the list key its end date shows under. */
    private static final Map<Integer, String> POLICY_DATES = Map.of(1, "strongInsuranceDate", 2, "busInsuranceDate",
            3, "crashInsuranceDate", 4, "overpayInsuranceDate", 5, "goodsInsuranceDate", 6, "employerInsuranceDate");

    private final Api api;
    private final Store store;

    Trucks(Api api) {
        this.api = api;
        store = api.store;
        api.on("/api/truck/add", this::add);
        api.on("/api/truck/update", this::update);
        api.on("/api/truck/getById", this::getById);
        api.on("/api/truck/getHomeById", r -> view(r, unit(r, r.num("id"))));
        api.on("/api/truck/pagerList", r -> store.page(r, filter(r), true));
        api.on("/api/truck/truckCount/v2", this::count);
        api.on("/api/truck/delete", this::delete);
        api.on("/api/truck/updateFileFlag", r -> {
            for (Object id : ids(r.p.get("truckId"))) unit(r, num(id)).put("fileFlag", 1);
            return map();
        });
        api.on("/api/truck/updateSignDate", r -> patch(r, "signDate"));
        api.on("/api/truck/updateFileNumber", r -> patch(r, "fileNumber"));
        api.on("/api/truck/updateOperationFlag", r -> patch(r, "operationFlag"));
        api.on("/api/truck/getPlateNumberList", r -> map("list", store.rows("truck", r.cid).stream()
                .filter(u -> num(u.get("driverId")) == r.num("driverId"))
                .flatMap(u -> List.of("truckId", "trailerId").stream().map(k -> store.get("truck:vehicle", r.cid, num(u.get(k)))))
                .filter(v -> v != null).map(v -> map("id", v.get("id"), "plateNumber", v.get("plateNumber"), "frameNumber", v.get("frameNumber")))
                .collect(Collectors.toList())));
        api.on("/api/truck/driverList", r -> store.page(r, Store.filter(store.rows("driver", r.cid),
                without(r.p, "isTruck"), true), true));
        api.on("/api/trucktype/list", r -> map("list", (r.num("truckType") == 2 ? TRAILER_KINDS : KINDS).stream()
                .map(k -> map("id", KINDS.indexOf(k) + TRAILER_KINDS.indexOf(k) + 2, "truckTypeName", k))
                .collect(Collectors.toList())));
        api.on("/api/trucktype/listType", r -> map("list", STAT_TYPES.stream()
                .map(k -> map("id", STAT_TYPES.indexOf(k) + 1, "name", k)).collect(Collectors.toList())));
        // a driving licence names its vehicle's plate: the vehicle takes it
        for (String a : List.of("add", "update")) api.on("/api/travelLicence/" + a, r -> {
            Map<String, Object> out = store.generic(r);
            Map<String, Object> v = store.get("truck:vehicle", r.cid, r.num("vehicleId"));
            if (v != null && !r.str("plateNumber").isEmpty()) v.put("plateNumber", r.str("plateNumber"));
            return out;
        });
        api.on("/api/license/getLicence", this::licences);
        api.on("/api/license/deleteTravel", r -> removed(r, "travelLicence"));
        api.on("/api/license/deleteOperation", r -> removed(r, "operationLicence"));
        // an inspection passed (审验, type 2 driving licence, else operating permit): kept, and the licence is valid to the new date
        api.on("/api/license/addTrial", r -> {
            Map<String, Object> licence = store.get(r.num("type") == 2 ? "travelLicence" : "operationLicence", r.cid, r.num("licenseId"));
            if (licence == null) throw new Api.Fail("404", "证件不存在");
            store.merge(licence, map("driveEndtime", r.str("endTime")));
            return map("id", store.insert("license:trial", r.p, r).get("id"));
        });
        api.on("/api/insurance/getListByTruckId", r -> map("list", store.rows("insurance", r.cid).stream()
                .filter(p -> ids(r.p.get("truckId")).stream().anyMatch(id -> num(id) == num(p.get("truckId"))))
                .collect(Collectors.toList())));
        api.on("/api/maintenance/page", r -> store.page(r, ofVehicles(r, "maintenance", "truckIds"), true));
        api.on("/api/loss/page", r -> store.page(r, ofVehicles(r, "loss", "truckId"), true));
        api.on("/api/loss/getById", r -> {
            Map<String, Object> loss = store.get("loss", r.cid, r.num("id"));
            if (loss == null) throw new Api.Fail("404", "记录不存在");
            Map<String, Object> out = BackendServer.copy(loss);
            out.put("scheduleBaseResList", store.rows("loss:schedule", r.cid).stream()
                    .filter(x -> num(x.get("lossId")) == r.num("id")).collect(Collectors.toList()));
            return out;
        });
        api.on("/api/file/add", r -> {
            Map<String, Object> file = store.insert("file", r.p, r);
            file.put("add", true);
            file.putIfAbsent("showType", "0");
            return map("id", file.get("id"));
        });
        api.on("/api/insurance/getTruckFlag", r -> flags(r, r.num("id"), ""));
        api.on("/api/insurance/getTruckFlag2", r -> {
            Map<String, Object> out = flags(r, r.num("id"), "");
            if (r.num("id2") != 0) out.putAll(flags(r, r.num("id2"), "2"));
            return out;
        });
        api.on("/api/insurance/updateTruckFlag2", r -> {
            for (String suffix : List.of("", "2")) {
                Map<String, Object> v = store.get("truck:vehicle", r.cid, r.num("id" + suffix));
                if (v == null) continue;
                for (String f : FLAGS) v.put(f, r.num(f + suffix));
            }
            return map();
        });
    }

    /** The policy kinds a vehicle is marked as not taking (1), by the keys the insurance screens use. */
    private static final List<String> FLAGS = List.of("businessFlag", "crashFlag", "overpayFlag", "goodsFlag", "employerFlag");

    private Map<String, Object> flags(Api.Req r, long vehicleId, String suffix) {
        Map<String, Object> v = store.get("truck:vehicle", r.cid, vehicleId);
        if (v == null) throw new Api.Fail("404", "车辆不存在");
        Map<String, Object> out = map("id" + suffix, vehicleId);
        for (String f : FLAGS) out.put(f + suffix, num(v.get(f)));
        return out;
    }

    /** The rows of a table kept for the vehicles named in the list key (and the owner driverId), with their plate. */
    private List<Map<String, Object>> ofVehicles(Api.Req r, String table, String key) {
        Collection<?> vehicles = ids(r.p.get(key));
        List<Map<String, Object>> rows = store.rows(table, r.cid).stream()
                .filter(x -> vehicles.stream().anyMatch(id -> num(id) == num(x.get("truckId"))))
                .filter(x -> r.num("driverId") == 0 || num(x.get("driverId")) == r.num("driverId"))
                .map(BackendServer::copy).collect(Collectors.toList());
        for (Map<String, Object> x : rows) {
            Map<String, Object> v = store.get("truck:vehicle", r.cid, num(x.get("truckId")));
            if (v != null) for (String k : List.of("plateNumber", "frameNumber")) x.putIfAbsent(k, v.get(k));
            x.putIfAbsent("salesmanName", x.get("operationName"));
        }
        return rows;
    }

    /** Deletes a licence; the documents screen closes on data = true. */
    private Map<String, Object> removed(Api.Req r, String table) {
        if (store.get(table, r.cid, r.num("id")) == null) throw new Api.Fail("404", "证件不存在");
        store.table(table).remove(r.num("id"));
        return map("data", true);
    }

    /** Saves the main vehicle and / or the trailer (truckType 0 main, 1 trailer, 2 both) as one unit. */
    private Map<String, Object> add(Api.Req r) {
        long type = r.num("truckType");
        Map<String, Object> unit = store.insert("truck", map("driverId", r.num("driverId"), "isLoan", r.num("isLoan"),
                "truckType", type, "type", 1, "vehicleState", 0, "fileFlag", 0, "operationFlag", 0, "guarantees", r.p.get("guaranteeAddDtoList")), r);
        // a truck sold through a new-truck order is entered under that order's number (the truck's orders screen opens it by that number)
        unit.put("truckNumber", r.str("truckNumber").isEmpty() ? String.format("TR%08d", num(unit.get("id"))) : r.str("truckNumber"));
        long truck = type == 1 ? 0 : vehicle(r, unit, "companyVehicleinforAddDto", "truckPhotoDto");
        long trailer = type == 0 ? 0 : vehicle(r, unit, "trailerAddDto", "trailerPhotoDto");
        unit.put("truckId", truck);
        unit.put("trailerId", trailer);
        return map("id", unit.get("id"), "truckId", truck, "trailerId", trailer);
    }

    private long vehicle(Api.Req r, Map<String, Object> unit, String dto, String photo) {
        Map<String, Object> v = r.p.get(dto) instanceof Map ? BackendServer.cast(r.p.get(dto)) : map();
        v = store.insert("truck:vehicle", v, r);
        v.put("unitId", unit.get("id"));
        v.put("photo", r.p.get(photo) instanceof Map ? r.p.get(photo) : map());
        return num(v.get("id"));
    }

    /** Changes the vehicles named by the ids in truckUpdateReq / trailerUpdateReq; a new trailer joins the unit. */
    private Map<String, Object> update(Api.Req r) {
        Map<String, Object> unit = null;
        for (String[] part : new String[][]{{"truckUpdateReq", "truckPhotoReq", "truckId"}, {"trailerUpdateReq", "trailerPhotoReq", "trailerId"}}) {
            if (!(r.p.get(part[0]) instanceof Map)) continue;
            Map<String, Object> dto = BackendServer.cast(r.p.get(part[0]));
            Map<String, Object> v = store.get("truck:vehicle", r.cid, num(dto.get("id")));
            if (v == null) {
                if (unit == null || num(dto.get("id")) != 0 || dto.get("plateNumber") == null && dto.get("frameNumber") == null) continue;
                v = store.insert("truck:vehicle", dto, r);
                v.put("unitId", unit.get("id"));
                v.put("photo", map());
                unit.put(part[2], v.get("id"));
            } else {
                store.merge(v, dto);
                unit = store.get("truck", r.cid, num(v.get("unitId")));
            }
            if (r.p.get(part[1]) instanceof Map) v.put("photo", r.p.get(part[1]));
        }
        if (unit == null) throw new Api.Fail("404", "车辆不存在");
        if (r.num("driverId") != 0) unit.put("driverId", r.num("driverId"));
        return map("truckId", unit.get("truckId"), "trailerId", unit.get("trailerId"));
    }

    /** The vehicles of the unit that holds vehicle id, as the entry screens send them. */
    private Map<String, Object> getById(Api.Req r) {
        Map<String, Object> unit = unit(r, r.num("id"));
        Map<String, Object> out = map("driverId", unit.get("driverId"), "truckType", unit.get("truckType"),
                "isLoan", unit.get("isLoan"));
        for (String[] part : new String[][]{{"truckId", "truckRes", "truckPhotoRes"}, {"trailerId", "trailerRes", "trailerPhotoRes"}}) {
            Map<String, Object> v = store.get("truck:vehicle", r.cid, num(unit.get(part[0])));
            if (v == null) continue;
            Map<String, Object> res = BackendServer.copy(v);
            res.remove("photo");
            out.put(part[1], res);
            out.put(part[2], v.get("photo"));
        }
        return out;
    }

    /** The unit that holds vehicle id (main or trailer), or the unit of that id. */
    private Map<String, Object> unit(Api.Req r, long id) {
        for (Map<String, Object> u : store.rows("truck", r.cid)) {
            if (id != 0 && (num(u.get("truckId")) == id || num(u.get("trailerId")) == id)) return u;
        }
        Map<String, Object> u = store.get("truck", r.cid, id);
        if (u == null) throw new Api.Fail("404", "车辆不存在");
        return u;
    }

    /** One field of the unit that holds vehicle truckId (or id, as the sign date and file number screens send it). */
    private Map<String, Object> patch(Api.Req r, String key) {
        unit(r, r.num("truckId") != 0 ? r.num("truckId") : r.num("id")).put(key, r.p.get(key));
        return map();
    }

    private Map<String, Object> delete(Api.Req r) {
        Map<String, Object> unit = unit(r, r.num("id"));
        store.table("truck").remove(num(unit.get("id")));
        store.table("truck:vehicle").remove(num(unit.get("truckId")));
        store.table("truck:vehicle").remove(num(unit.get("trailerId")));
        return map();
    }

    /**
     * A unit as the list and the hub show it: the first vehicle as the truck (a lone trailer too),
     * the trailer beside it, the owner, and the end dates of licences and policies.
     */
    private Map<String, Object> view(Api.Req r, Map<String, Object> unit) {
        Map<String, Object> main = store.get("truck:vehicle", r.cid, num(unit.get("truckId")));
        Map<String, Object> trailer = store.get("truck:vehicle", r.cid, num(unit.get("trailerId")));
        if (main == null) {
            main = trailer;
            trailer = null;
        }
        Map<String, Object> out = BackendServer.copy(unit);
        out.remove("guarantees");
        long truckId = main == null ? 0 : num(main.get("id")), trailerId = trailer == null ? 0 : num(trailer.get("id"));
        out.put("truckId", truckId);
        out.put("trailerId", trailerId);
        if (main != null) {
            for (String k : List.of("plateNumber", "frameNumber", "signDate")) out.putIfAbsent(k, main.get(k));
            int type = STAT_TYPES.indexOf(String.valueOf(main.get("vehicleTypeSubd"))) + 1;
            out.put("statType", type > 0 ? type : num(unit.get("truckType")) == 1 ? 4 : 0);
        }
        out.put("vehicleType", unit.get("truckType"));
        if (trailer != null) {
            out.put("trailerPlateNumber", trailer.get("plateNumber"));
            out.put("trailerFrameNumber", trailer.get("frameNumber"));
        }
        Map<String, Object> driver = store.get("driver", r.cid, num(unit.get("driverId")));
        if (driver != null) {
            out.put("driverName", driver.get("driverName"));
            out.put("driverPhoneNumber", driver.get("driverPhoneNumber"));
        }
        out.put("travelDate", licenceEnd(r, "travelLicence", truckId));
        out.put("operationDate", licenceEnd(r, "operationLicence", truckId));
        out.putAll(policyDates(r, truckId));
        if (trailer != null) {
            out.put("travelDates", licenceEnd(r, "travelLicence", trailerId));
            out.put("operationDates", licenceEnd(r, "operationLicence", trailerId));
            out.put("truckStatesBaseRes", policyDates(r, trailerId));
        }
        // the owner's balance, what the unit's bills still ask and what of that is overdue, and what its deposits hold
        out.putAll(api.finance.truckMoney(r, truckId, num(unit.get("driverId"))));
        out.put("depositMoney", Finance.money(store.rows("feeDeposit", r.cid).stream()
                .filter(d -> num(d.get("truckId")) != 0 && List.of(truckId, trailerId).contains(num(d.get("truckId"))))
                .map(d -> Finance.dec(api.fees.deposit(r, d).get("balance"))).reduce(java.math.BigDecimal.ZERO, java.math.BigDecimal::add)));
        return out;
    }

    private String licenceEnd(Api.Req r, String table, long vehicleId) {
        return store.rows(table, r.cid).stream().filter(l -> vehicleId != 0 && num(l.get("vehicleId")) == vehicleId)
                .map(l -> (String) l.get("driveEndtime")).findFirst().orElse(null);
    }

    private Map<String, Object> policyDates(Api.Req r, long vehicleId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map<String, Object> p : store.rows("insurance", r.cid)) {
            String key = POLICY_DATES.get((int) num(p.get("insuranceType")));
            if (vehicleId != 0 && num(p.get("truckId")) == vehicleId && key != null) out.putIfAbsent(key, p.get("expireTime"));
        }
        return out;
    }

    /** The list's rows: the units seen as view() shows them, filtered by the list's and the search's keys. */
    private List<Map<String, Object>> filter(Api.Req r) {
        String today = Api.now().substring(0, 10);
        List<Map<String, Object>> rows = store.rows("truck", r.cid).stream().map(u -> view(r, u)).collect(Collectors.toList());
        Map<String, Object> p = new LinkedHashMap<>(r.p);
        long type = num(p.remove("truckType")), state = num(p.remove("truckState"));
        if (type > 10) rows.removeIf(t -> num(t.get("statType")) != type - 10);
        if (state != 0) rows.removeIf(states(today).get((int) state).negate());
        if (p.containsKey("fileFlag")) {
            long filed = num(p.remove("fileFlag"));
            rows.removeIf(t -> num(t.get("fileFlag")) != filed);
        }
        for (String k : List.of("travelDate", "operationDate", "busInsuranceDate", "strongInsuranceDate", "signDate")) {
            if (num(p.remove(k)) == 1) rows.removeIf(t -> !within(t.get(k), r.str("beginDate"), r.str("endDate")));
        }
        for (String k : List.of("beginDate", "endDate", "isTruck")) p.remove(k);
        if (p.containsKey("driverName") || p.containsKey("plateNumber") || p.containsKey("frameNumber")) {
            for (String k : List.of("driverName", "plateNumber", "frameNumber")) {
                String v = String.valueOf(p.remove(k) == null ? "" : r.str(k));
                if (!v.isEmpty()) rows.removeIf(t -> !String.valueOf(t.get(k)).contains(v)
                        && !(k.equals("plateNumber") && String.valueOf(t.get("trailerPlateNumber")).contains(v))
                        && !(k.equals("frameNumber") && String.valueOf(t.get("trailerFrameNumber")).contains(v)));
            }
        }
        for (String[] k : new String[][]{{"travelState", "travelDate"}, {"operationState", "operationDate"},
                {"busInsuranceState", "busInsuranceDate"}, {"strongInsuranceState", "strongInsuranceDate"}}) {
            if (num(p.remove(k[0])) == 1) rows.removeIf(t -> !lapsed(t.get(k[1]), today));
        }
        for (String[] k : new String[][]{{"travelIState", "travelDate"}, {"operationIState", "operationDate"},
                {"busInsuranceIState", "busInsuranceDate"}, {"strongInsuranceIState", "strongInsuranceDate"}}) {
            if (num(p.remove(k[0])) == 1) rows.removeIf(t -> t.get(k[1]) != null);
        }
        if (p.containsKey("moneyState")) {
            boolean some = num(p.remove("moneyState")) == 1;
            rows.removeIf(t -> (Finance.dec(t.get("money")).signum() != 0) != some);
        }
        if (p.containsKey("loanState")) {
            long loan = num(p.remove("loanState"));
            rows.removeIf(t -> num(t.get("isLoan")) != loan);
        }
        return Store.filter(rows, p, true);
    }

    /** truckState 1 abnormal, 2 licence lapsed, 3 policy lapsed, 4 overdue, 5 normal. */
    private static Map<Integer, Predicate<Map<String, Object>>> states(String today) {
        Predicate<Map<String, Object>> licence = t -> lapsed(t.get("travelDate"), today) || lapsed(t.get("operationDate"), today);
        Predicate<Map<String, Object>> policy = t -> lapsed(t.get("strongInsuranceDate"), today) || lapsed(t.get("busInsuranceDate"), today);
        Predicate<Map<String, Object>> overdue = t -> Finance.dec(t.get("overdueOrderMoney")).signum() > 0;
        Predicate<Map<String, Object>> problem = licence.or(policy).or(overdue);
        return Map.of(1, problem, 2, licence, 3, policy, 4, overdue, 5, problem.negate());
    }

    /** The list's header and filter counts, over the units the list would show without its state and type keys. */
    private Map<String, Object> count(Api.Req r) {
        String today = Api.now().substring(0, 10);
        Map<String, Object> p = new LinkedHashMap<>(r.p);
        p.remove("truckType");
        p.remove("truckState");
        p.remove("fileFlag");
        Api.Req q = new Api.Req(r.path, p);
        q.uid = r.uid;
        q.cid = r.cid;
        List<Map<String, Object>> all = filter(q);
        Map<Integer, Predicate<Map<String, Object>>> s = states(today);
        Map<String, Object> out = map("truckSum", all.size(),
                "unfiledTruckSum", count(all, t -> num(t.get("fileFlag")) == 0),
                "trailerSum", count(all, t -> num(t.get("trailerId")) != 0),
                "truckAndTrailerSum", count(all, t -> num(t.get("truckId")) != 0 && num(t.get("trailerId")) != 0),
                "inTruckSum", count(all, t -> num(t.get("isLoan")) == 1),
                "problemTruckSum", count(all, s.get(1)), "travelTruckSum", count(all, s.get(2)),
                "insuranceTruckSum", count(all, s.get(3)), "overdueTruckSum", count(all, s.get(4)));
        for (int type = 1; type <= STAT_TYPES.size(); type++) {
            long each = type;
            out.put("typeSum" + type, count(all, t -> num(t.get("statType")) == each));
        }
        return out;
    }

    /**
     * The licences of a unit as the documents screen lists them: types 1 and 2 are the operating
     * and driving licence of the first vehicle, 3 and 4 those of the trailer; state 0 valid,
     * 1 due within 30 days, 2 lapsed.
     */
    private Map<String, Object> licences(Api.Req r) {
        Map<String, Object> raw = unit(r, r.num("id")), unit = view(r, raw);
        List<Map<String, Object>> list = new ArrayList<>();
        String today = Api.now().substring(0, 10), soon = plusDays(30);
        for (Object[] part : new Object[][]{{"truckId", "plateNumber", "1", "2"}, {"trailerId", "trailerPlateNumber", "3", "4"}}) {
            long vid = num(raw.get((String) part[0]));
            Map<String, Object> v = store.get("truck:vehicle", r.cid, vid);
            for (int i = 0; i < 2; i++) {
                String table = i == 0 ? "operationLicence" : "travelLicence";
                for (Map<String, Object> l : store.rows(table, r.cid)) {
                    if (vid == 0 || num(l.get("vehicleId")) != vid) continue;
                    String end = String.valueOf(l.get("driveEndtime"));
                    list.add(map("id", l.get("id"), "licenceType", part[2 + i], "type", i == 0 ? 1 : 2,
                            "name", i == 0 ? "营运证" : "行驶证", "plateNumber", v == null ? null : v.get("plateNumber"),
                            "truckId", vid, "driverId", unit.get("driverId"), "dateBegin", l.get("driveBegintime") != null
                                    ? l.get("driveBegintime") : l.get("driveRegisterDate"), "dateEnd", l.get("driveEndtime"),
                            "state", lapsed(end, today) ? 2 : end.compareTo(soon) <= 0 ? 1 : 0, "trialState", 0));
                    break;
                }
            }
        }
        return map("operationFlag", num(unit.get("operationFlag")), "truckLicenceListBaseList", list);
    }

    private static String plusDays(int days) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + days * 86_400_000L));
    }

    private static boolean lapsed(Object date, String today) {
        return date != null && !String.valueOf(date).isBlank() && String.valueOf(date).compareTo(today) < 0;
    }

    private static boolean within(Object date, String from, String to) {
        String d = date == null ? "" : String.valueOf(date);
        return !d.isEmpty() && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0);
    }

    private static long count(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        return rows.stream().filter(test).count();
    }

    private static Collection<?> ids(Object v) {
        return v instanceof Collection ? (Collection<?>) v : List.of(v == null ? 0 : v);
    }

    private static Map<String, Object> without(Map<String, Object> p, String key) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        out.remove(key);
        return out;
    }
}
