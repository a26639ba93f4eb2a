// Part of the small replacement of the app's backend for tests and local runs: the envelope,
// the utoken check and the routing of a path to a hand-written handler or to the generic store.
package backend;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

final class Api {
    /** One request: the merged query and JSON body, and the session behind its utoken. */
    static final class Req {
        final String path, resource, action;
        final Map<String, Object> p;
        long uid, cid;
        String token, uname = "";

        Req(String path, Map<String, Object> p) {
            String[] seg = path.split("/");
            this.path = path;
            this.p = p;
            resource = seg.length > 2 ? seg[2] : "";
            action = seg.length > 3 ? seg[3] : "";
        }

        String str(String key) {
            Object v = p.get(key);
            return v == null ? "" : String.valueOf(v).trim();
        }

        long num(String key) {
            try {
                return (long) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** An answer with the service's own error code and message. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Map<String, Object> handle(Req r);
    }

    final BackendServer server;
    final Store store = new Store();
    final Accounts accounts;
    final Workflow flow;
    final Sales sales;
    final Finance finance;
    final TruckFees fees;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Api(BackendServer server) {
        this.server = server;
        accounts = new Accounts(this);
        flow = new Workflow(this);
        sales = new Sales(this);
        finance = new Finance(this);
        new Trucks(this);
        fees = new TruckFees(this);
        new Owners(this);
        new Marketing(this);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A route that needs no utoken (registration, login, password reset, account request). */
    void open(String path, Handler h) {
        on(path, h);
        open.add(path);
    }

    synchronized Map<String, Object> handle(String path, Map<String, Object> params, String token) {
        Req r = new Req(path, params);
        try {
            if (!open.contains(path)) accounts.enter(r, token);
            Handler h = routes.get(path);
            return BackendServer.copy(ok(h != null ? h.handle(r) : store.generic(r)));
        } catch (Fail f) {
            server.log(path + " -> " + f.code + " " + f.getMessage());
            return error(f.code, f.getMessage());
        }
    }

    static Map<String, Object> ok(Map<String, Object> payload) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", "0");
        out.put("success", true);
        // a handler's own message (such as what was submitted for approval) is the one shown
        out.put("message", payload != null && payload.get("message") instanceof String ? payload.get("message") : "操作成功");
        if (payload != null) payload.forEach(out::putIfAbsent);
        return out;
    }

    static Map<String, Object> error(String code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("success", false);
        out.put("message", message);
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
