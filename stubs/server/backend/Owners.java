// Part of the small replacement of the app's backend for tests and local runs: truck owners and
// the people around a truck. Owners are the rows of "driver" (an edit keeps the version it
// replaces in "driverold"); an owner's file for one truck (details, labels) is a row of
// "truckDriver:detail"; associates are the company's contacts ("truckDriver:contact", where the
// generic addContacts / updateContacts keep them, with their details in "truckDriver:contactsdetail"),
// bound to a truck's owner as guarantors by a row of "truckDriver:guarantee" carrying its labels.
package backend;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static backend.Api.map;
import static backend.Store.num;

final class Owners {
    /** The owner's text fields the profile shows; one never filled in reads as empty. */
    private static final List<String> TEXTS = List.of("driverAlias", "antion", "driverBirthDate", "driverIdcred", "homeAddress",
            "receivAddress", "idcardIssuingOrgan", "idcardValidityPeriod", "driverSparePhone", "driverSparePhones", "grade");
    private static final List<String> DETAIL_TEXTS = List.of("employmentUnit", "monthlyIncome", "monthlyIncomeStatement",
            "monthlyExpenditure", "monthlyExpenditureStatement", "otherSourcesIncome", "sourceGoods", "businessRoute", "moneyDetal",
            "custServName", "custServPhoneNumber", "remark");
    private final Api api;
    private final Store store;

    Owners(Api api) {
        this.api = api;
        this.store = api.store;
        api.on("/api/driver/getByPhone", r -> {
            Map<String, Object> d = store.rows("driver", r.cid).stream()
                    .filter(x -> r.str("driverPhoneNumber").equals(x.get("driverPhoneNumber"))).findFirst()
                    .orElseThrow(() -> new Api.Fail("2", "该手机号未使用"));
            return info(r, d);
        });
        api.on("/api/driver/pagerList", r -> {
            List<Map<String, Object>> rows = Store.filter(store.rows("driver", r.cid), r.p, true).stream().map(d -> {
                Map<String, Object> out = BackendServer.copy(d);
                out.put("truckCount", String.valueOf(trucks(r, num(d.get("id"))).size()));
                return out;
            }).collect(Collectors.toList());
            Map<String, Object> out = store.page(r, rows, true);
            out.put("driverCount", rows.size());
            out.put("driverTruckCount", rows.stream().filter(d -> !"0".equals(d.get("truckCount"))).count());
            out.put("contactsCount", store.rows("truckDriver:contact", r.cid).size());
            return out;
        });
        api.on("/api/driver/getById", r -> info(r, owner(r, r.num("id"))));
        api.on("/api/driver/getDriverBasis", r -> BackendServer.copy(owner(r, r.num("id"))));
        for (String path : List.of("driver", "truckDriver")) {
            api.on("/api/" + path + "/updateDriverBasis", r -> edit(r, owner(r, r.num("id")), r.p));
        }
        // the older owner editor sends the fields under driverinforUpdateReq, keyed by driverId
        api.on("/api/driver/update", r -> edit(r, owner(r, r.num("driverId")),
                BackendServer.cast(r.p.get("driverinforUpdateReq") instanceof Map ? r.p.get("driverinforUpdateReq") : map())));
        api.on("/api/truckDriver/getTruckDriverById", r -> {
            Map<String, Object> out = BackendServer.copy(owner(r, r.num("driverId")));
            out.put("label", detail(r, r.num("driverId"), r.num("truckId")).getOrDefault("label", List.of()));
            out.put("list", guarantees(r).stream().filter(g -> num(g.get("truckId")) == r.num("truckId")
                    && num(g.get("driverId")) == r.num("driverId")).map(g -> bound(r, g)).collect(Collectors.toList()));
            return out;
        });
        api.on("/api/truckDriver/getDriver", r -> {
            Map<String, Object> d = owner(r, r.num("driverId"));
            Map<String, Object> detail = detail(r, r.num("driverId"), r.num("truckId"));
            Map<String, Object> out = BackendServer.copy(d);
            out.putAll(map("driverBase", d, "driverDetailBase", detail, "label", detail.getOrDefault("label", List.of())));
            return out;
        });
        api.on("/api/truckDriver/getDriverDetail", r -> detail(r, r.num("driverId"), r.num("truckId")));
        api.on("/api/truckDriver/updateDriverDetail", r -> save(r, "truckDriver:detail", detail(r, r.num("driverId"), r.num("truckId"))));
        api.on("/api/truckDriver/getDriverLabel", r -> map("label", detail(r, r.num("driverId"), r.num("truckId")).getOrDefault("label", List.of())));
        api.on("/api/truckDriver/updateDriverLabel", r -> save(r, "truckDriver:detail", detail(r, r.num("driverId"), r.num("truckId"))));
        api.on("/api/truckDriver/getContactsList", r -> {
            Map<String, Object> p = BackendServer.copy(r.p);
            p.remove("driverId");
            return store.page(r, Store.filter(store.rows("truckDriver:contact", r.cid), p, true), true);
        });
        api.on("/api/truckDriver/getContacts", r -> contact(r, r.num("contactsId")));
        api.on("/api/truckDriver/getGuarantee", r -> {
            Map<String, Object> g = row(r, "truckDriver:guarantee", r.num("labelId") != 0 ? r.num("labelId") : r.num("id"));
            Map<String, Object> out = bound(r, g);
            out.putAll(map("labelId", g.get("id"), "contactsBase", contact(r, num(g.get("contactsId"))),
                    "contactsDetailBase", contactDetail(r, num(g.get("contactsId")))));
            return out;
        });
        api.on("/api/truckDriver/deleteGuarantee", r -> {
            row(r, "truckDriver:guarantee", r.num("id")).put("deleteFlag", 1);
            return map();
        });
        api.on("/api/truckDriver/deletesGuarantee", r -> {
            store.table("truckDriver:guarantee").remove(num(row(r, "truckDriver:guarantee", r.num("labelId")).get("id")));
            return map();
        });
        api.on("/api/truckDriver/getContactsDetail", r -> contactDetail(r, r.num("contactsId")));
        for (String action : List.of("addContactsDetail", "updateContactsDetail")) {
            api.on("/api/truckDriver/" + action, r -> save(r, "truckDriver:contactsdetail", contactDetail(r, r.num("contactsId"))));
        }
    }

    private Map<String, Object> row(Api.Req r, String table, long id) {
        Map<String, Object> row = store.get(table, r.cid, id);
        if (row == null) throw new Api.Fail("404", "记录不存在");
        return row;
    }

    private Map<String, Object> owner(Api.Req r, long id) {
        Map<String, Object> d = store.get("driver", r.cid, id);
        if (d == null) throw new Api.Fail("404", "车主不存在");
        d.putIfAbsent("invitationCode", String.format("%06d", (id * 7919 + r.cid * 104729) % 1_000_000));
        return d;
    }

    /** An owner's edit; the version it replaces is kept in "driverold". */
    private Map<String, Object> edit(Api.Req r, Map<String, Object> d, Map<String, Object> values) {
        Map<String, Object> old = BackendServer.copy(d);
        old.put("driverId", d.get("id"));
        store.insert("driverold", old, r);
        store.merge(d, values);
        return map("id", d.get("id"));
    }

    /** An owner as the profile screens read it: base data, ID photos and the owner's trucks. */
    private Map<String, Object> info(Api.Req r, Map<String, Object> d) {
        owner(r, num(d.get("id")));
        Map<String, Object> base = BackendServer.copy(d);
        for (String k : TEXTS) base.putIfAbsent(k, "");
        return map("driverinforBaseRes", base, "driverPhotoDto", map("idcredPositivePhoto", d.get("idcredPositivePhoto"),
                "idcredOtherPhoto", d.get("idcredOtherPhoto")), "list", trucks(r, num(d.get("id"))));
    }

    /** The truck units of an owner, as the truck list shows them. */
    private List<Map<String, Object>> trucks(Api.Req r, long ownerId) {
        return store.rows("truck", r.cid).stream().filter(t -> num(t.get("driverId")) == ownerId)
                .map(t -> api.handle("/api/truck/getHomeById", map("id", t.get("id")), r.token)).map(t -> {
                    t.put("id", t.get("truckId"));
                    return t;
                }).collect(Collectors.toList());
    }

    /** The owner's file for one truck (empty but keyed when nothing was kept yet). */
    private Map<String, Object> detail(Api.Req r, long driverId, long truckId) {
        return texts(store.rows("truckDriver:detail", r.cid).stream()
                .filter(x -> num(x.get("driverId")) == driverId && num(x.get("truckId")) == truckId).findFirst()
                .orElse(map("driverId", driverId, "truckId", truckId)));
    }

    /** A details row with its text fields, one never filled in reading as empty. */
    private static Map<String, Object> texts(Map<String, Object> row) {
        for (String k : DETAIL_TEXTS) row.putIfAbsent(k, "");
        return row;
    }

    private Map<String, Object> contact(Api.Req r, long id) {
        return row(r, "truckDriver:contact", id);
    }

    private Map<String, Object> contactDetail(Api.Req r, long contactsId) {
        return texts(store.rows("truckDriver:contactsdetail", r.cid).stream().filter(x -> num(x.get("contactsId")) == contactsId)
                .findFirst().orElse(map("contactsId", contactsId)));
    }

    /** Stores the request over the row it names (a new row when it has no id yet). */
    private Map<String, Object> save(Api.Req r, String table, Map<String, Object> row) {
        Map<String, Object> values = BackendServer.copy(r.p);
        values.remove("id");
        Map<String, Object> saved = row.get("id") == null ? store.insert(table, values, r) : store.merge(row, values);
        return map("id", saved.get("id"));
    }

    private List<Map<String, Object>> guarantees(Api.Req r) {
        return store.rows("truckDriver:guarantee", r.cid);
    }

    /** A guarantee row shown as the bound contact: the contact's data under the binding's id and labels. */
    private Map<String, Object> bound(Api.Req r, Map<String, Object> g) {
        Map<String, Object> out = BackendServer.copy(contact(r, num(g.get("contactsId"))));
        out.putAll(map("id", g.get("id"), "contactsId", g.get("contactsId"), "driverId", g.get("driverId"), "truckId", g.get("truckId"),
                "label", g.getOrDefault("label", List.of()), "deleteFlag", num(g.get("deleteFlag")), "guaranteeType", "1"));
        return out;
    }
}
