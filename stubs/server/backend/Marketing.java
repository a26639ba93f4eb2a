// Part of the small replacement of the app's backend for tests and local runs: marketing and the
// agent-business desk. Opportunities ("opportunity") take their next follow-up time; the desk's
// requests ("agentBusiness:request", filed by owners through another client) are rejected with a
// remark or accepted into a business order; agent business names ("agentBusiness", with their
// salesman) are looked up by id when processing starts.
package backend;

import java.util.Map;

import static backend.Api.map;

final class Marketing {
    private static final String REQUESTS = "agentBusiness:request";
    private final Api api;
    private final Store store;

    Marketing(Api api) {
        this.api = api;
        this.store = api.store;
        api.on("/api/opportunity/nextTime", r -> {
            store.merge(row(r, "opportunity", r.num("id"), "商机不存在"), map("nextTime", r.str("nextTime")));
            return map();
        });
        api.on("/api/agentBusiness/page", r -> store.page(r, Store.filter(store.rows(REQUESTS, r.cid), r.p, true), true));
        api.on("/api/agentBusiness/update", r -> {
            store.merge(row(r, REQUESTS, r.num("id"), "代办业务不存在"), r.p);
            return map("id", r.num("id"));
        });
        api.on("/api/agentBusiness/getNameById", r -> row(r, "agentBusiness", r.num("id"), "代办业务名称不存在"));
        api.on("/api/agentBusiness/addBusinessOrder", r -> {
            Map<String, Object> request = row(r, REQUESTS, r.num("businessId"), "代办业务不存在");
            Map<String, Object> out = api.handle("/api/businessOrder/addBusinessOrder", r.p, r.token);
            if (!"0".equals(out.get("code"))) throw new Api.Fail(String.valueOf(out.get("code")), String.valueOf(out.get("message")));
            request.put("businessOrderId", out.get("id"));
            return out;
        });
    }

    private Map<String, Object> row(Api.Req r, String table, long id, String missing) {
        Map<String, Object> row = store.get(table, r.cid, id);
        if (row == null) throw new Api.Fail("404", missing);
        return row;
    }
}
