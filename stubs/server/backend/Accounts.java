// Part of the small replacement of the app's backend for tests and local runs: users,
// verification codes (sent to the log as an SMS would be), login and utokens, companies and
// their members, account and join requests, company profile, staff directory and upload tokens.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.Api.map;

final class Accounts {
    private static final String EXPIRED = "29001";
    private final Api api;
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    /** Company rows: companyId, companyName, companyPortrait, adminId, adminPhone, qrCode, members, info. */
    private final Map<Long, Map<String, Object>> companies = new LinkedHashMap<>();
    /** utoken -> {userId, companyId}; a company switch or logout retires the token. */
    private final Map<String, long[]> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, Object>> applications = new ArrayList<>();

    Accounts(Api api) {
        this.api = api;
        api.open("/api/user/getVerificationCode", r -> {
            if (byPhone(r.str("phone")) != null) throw new Api.Fail("10002", "该手机号已注册");
            sendCode(r.str("phone"));
            return map("userId", 0);
        });
        api.open("/api/login/getVerificationCode", r -> {
            Map<String, Object> user = byPhone(r.str("phone"));
            if (user == null) throw new Api.Fail("10003", "该手机号未注册");
            sendCode(r.str("phone"));
            return map("userId", user.get("userId"));
        });
        api.open("/api/user/add", this::register);
        api.open("/api/login/login", this::login);
        api.open("/api/login/resetPsw", r -> {
            Map<String, Object> user = byPhone(r.str("phone"));
            if (user == null) throw new Api.Fail("10003", "该手机号未注册");
            checkCode(r.str("phone"), r.str("code"));
            user.put("password", r.str("password").toLowerCase());
            return map("userId", user.get("userId"));
        });
        api.on("/api/login/loginOut", r -> {
            tokens.remove(r.token);
            return map();
        });
        api.on("/api/user/addUserInformation", r -> profile(r, true));
        api.on("/api/user/update", r -> profile(r, false));
        api.on("/api/user/companyList", r -> map("companys", companiesOf(r.uid).stream()
                .map(c -> map("companyId", c.get("companyId"), "companyName", c.get("companyName"),
                        "companyPortrait", c.get("companyPortrait"), "realname", r.uname, "hasMessage", false))
                .collect(Collectors.toList())));
        api.on("/api/login/changeCompany", r -> {
            Map<String, Object> company = companies.get(r.num("compnayId"));
            if (company == null || !members(company).contains(r.uid)) throw new Api.Fail("10006", "您不是该企业成员");
            tokens.remove(r.token);
            return session(users.get(r.uid), r.num("compnayId"));
        });
        api.open("/api/application/add", this::requestAccount);
        api.on("/api/application/addQRcode", r -> map("qrCode", qrCode(r, false)));
        api.on("/api/application/updateQRcode", r -> map("qrCode", qrCode(r, true)));
        api.on("/api/application/getQRcode", this::join);
        api.on("/api/application/list", r -> map("applicationUserRes", Store.filter(mine(r), Api.map("status", r.p.get("status")), false)));
        api.on("/api/application/pageList", r -> api.store.page(r, mine(r), true));
        api.on("/api/application/getById", r -> mine(r).stream().filter(a -> Store.num(a.get("id")) == r.num("id"))
                .findFirst().orElseThrow(() -> new Api.Fail("404", "申请不存在")));
        api.on("/api/company/getById", r -> info(company(r)));
        api.on("/api/company/update", r -> {
            Map<String, Object> company = company(r), info = info(company);
            for (String part : info.keySet()) {
                // the app sends each part under its update name, e.g. companyBusinessinforUpdateReq
                Object sent = r.p.getOrDefault("company" + Character.toUpperCase(part.charAt(0))
                        + part.substring(1).replace("ResultDto", "UpdateReq"), r.p.get(part));
                if (sent instanceof Map) api.store.merge(BackendServer.cast(info.get(part)), BackendServer.cast(sent));
            }
            Map<String, Object> business = BackendServer.cast(info.get("businessinforResultDto"));
            if (!String.valueOf(business.getOrDefault("corporName", "")).isBlank()) company.put("companyName", business.get("corporName"));
            if (business.get("iconUrl") != null) company.put("companyPortrait", business.get("iconUrl"));
            return info;
        });
        api.on("/api/address/list", r -> map("userRess", members(company(r)).stream().map(users::get).map(u -> {
            Map<String, Object> row = publicUser(u);
            row.put("userName", u.get("realname"));
            row.put("roleName", role(company(r), Store.num(u.get("userId"))));
            return row;
        }).collect(Collectors.toList())));
        api.on("/api/banner/getWorkbench", r -> map("banners", api.store.rows("banner", r.cid)));
        api.on("/rToken/getRToken", r -> map("token", UUID.randomUUID().toString().replace("-", "")));
        api.on("/api/upload/getSTSToken", r -> sts(r, "kcb-public"));
        api.on("/api/upload/getPrivateSTSToken", r -> sts(r, "kcb-private"));
        api.on("/api/upload/getContractSTSToken", r -> sts(r, "kcb-contract"));
    }

    /** Fills the request's session from its utoken, or answers 29001. */
    void enter(Api.Req r, String token) {
        long[] s = token == null ? null : tokens.get(token);
        if (s == null) throw new Api.Fail(EXPIRED, "登录已过期，请重新登录");
        r.token = token;
        r.uid = s[0];
        r.cid = s[1];
        r.uname = String.valueOf(users.get(r.uid).get("realname"));
    }

    Map<String, Object> user(long userId) {
        return users.get(userId);
    }

    /** The company's first member, who reviews what its staff submit. */
    long admin(long companyId) {
        Map<String, Object> company = companies.get(companyId);
        return company == null || members(company).isEmpty() ? 0 : members(company).get(0);
    }

    List<Map<String, Object>> companiesOf(long userId) {
        return companies.values().stream().filter(c -> members(c).contains(userId)).collect(Collectors.toList());
    }

    Map<String, Object> companyRow(long companyId) {
        return companies.get(companyId);
    }

    void addMember(long companyId, long userId) {
        List<Long> members = members(companies.get(companyId));
        if (!members.contains(userId)) members.add(userId);
    }

    private Map<String, Object> register(Api.Req r) {
        String phone = r.str("phone");
        if (byPhone(phone) != null) throw new Api.Fail("10002", "该手机号已注册");
        checkCode(phone, r.str("code"));
        long id = api.store.nextId();
        Map<String, Object> user = map("userId", id, "phone", phone, "password", r.str("password").toLowerCase(),
                "realname", r.str("realname"), "idCard", r.str("idCard"), "sex", r.num("sex"), "portrait", "",
                "familyAddress", "", "backupPhone", "", "emergencyContact", "", "emergencyContactPhone", "",
                "status", r.str("realname").isEmpty() || r.str("idCard").isEmpty() ? 0 : 1, "createTime", Api.now());
        users.put(id, user);
        for (Map<String, Object> c : companies.values()) {
            if (phone.equals(c.get("adminPhone")) && members(c).isEmpty()) addMember(Store.num(c.get("companyId")), id);
        }
        api.server.log("registered user " + id + " " + phone);
        return map("userId", id);
    }

    private Map<String, Object> login(Api.Req r) {
        Map<String, Object> user = byPhone(r.str("loginName"));
        if (user == null || !user.get("password").equals(r.str("password").toLowerCase())) {
            throw new Api.Fail("10001", "账号或密码错误");
        }
        long userId = Store.num(user.get("userId"));
        List<Map<String, Object>> mine = companiesOf(userId);
        long last = Store.num(user.get("lastCompanyId"));
        boolean keep = mine.stream().anyMatch(c -> Store.num(c.get("companyId")) == last);
        return session(user, keep ? last : mine.isEmpty() ? 0 : Store.num(mine.get(0).get("companyId")));
    }

    /** A new utoken for the user in that company, with the user, company and menus (UserBean). */
    private Map<String, Object> session(Map<String, Object> user, long companyId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long userId = Store.num(user.get("userId"));
        tokens.put(token, new long[]{userId, companyId});
        user.put("lastCompanyId", companyId);
        Map<String, Object> company = companies.get(companyId);
        Map<String, Object> out = publicUser(user);
        out.put("utoken", token);
        out.put("companyId", companyId);
        out.put("companyName", company == null ? "" : company.get("companyName"));
        out.put("companyPortrait", company == null ? "" : company.get("companyPortrait"));
        out.put("roleName", company == null ? "" : role(company, userId));
        out.put("menus", company == null ? List.of() : Menus.tree());
        return out;
    }

    private Map<String, Object> publicUser(Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(user);
        out.remove("password");
        out.remove("lastCompanyId");
        out.put("isAuthenticate", String.valueOf(user.get("idCard")).isEmpty() ? 0 : 1);
        return out;
    }

    private Map<String, Object> profile(Api.Req r, boolean completes) {
        Map<String, Object> user = users.get(r.uid);
        for (String k : List.of("realname", "idCard", "portrait", "familyAddress", "backupPhone", "emergencyContact",
                "emergencyContactPhone")) {
            if (!r.str(k).isEmpty()) user.put(k, r.str(k));
        }
        if (r.num("sex") != 0) user.put("sex", r.num("sex"));
        if (completes) user.put("status", 1);
        return publicUser(user);
    }

    /** An account request makes the company; the phone's user (now or on registering) is its admin. */
    private Map<String, Object> requestAccount(Api.Req r) {
        if (r.str("corporName").isEmpty() || r.str("phone").isEmpty()) throw new Api.Fail("10007", "请填写企业名称和手机号");
        long id = api.store.nextId();
        Map<String, Object> info = map("businessinforResultDto", map("id", id, "corporName", r.str("corporName"), "iconUrl", ""),
                "contacinforResultDto", map("id", id, "externalLiaison", r.str("name"), "bossPhoneNumber", r.str("phone"),
                        "companyDetailedAddress", r.str("address")), "managinforResultDto", map("id", id));
        companies.put(id, map("companyId", id, "companyName", r.str("corporName"), "companyPortrait", "",
                "adminPhone", r.str("phone"), "members", new ArrayList<Long>(), "info", info, "createTime", Api.now()));
        Map<String, Object> user = byPhone(r.str("phone"));
        if (user != null) addMember(id, Store.num(user.get("userId")));
        api.server.log("company " + id + " " + r.str("corporName") + " for " + r.str("phone"));
        return map("companyId", id);
    }

    private String qrCode(Api.Req r, boolean renew) {
        Map<String, Object> company = company(r);
        if (renew || company.get("qrCode") == null) {
            company.put("qrCode", "KCB" + Long.toString(Math.abs(random.nextLong()), 36).toUpperCase());
        }
        return String.valueOf(company.get("qrCode"));
    }

    /** Scanning a company's code files a join request, which the company's admin approves as a to-do. */
    private Map<String, Object> join(Api.Req r) {
        Map<String, Object> company = companies.values().stream().filter(c -> r.str("qrCode").equals(c.get("qrCode")))
                .findFirst().orElseThrow(() -> new Api.Fail("29102", "不是有效的企业码"));
        long companyId = Store.num(company.get("companyId"));
        if (members(company).contains(r.uid)) throw new Api.Fail("10005", "您已是该企业成员");
        boolean pending = applications.stream().anyMatch(a -> Store.num(a.get("userId")) == r.uid
                && Store.num(a.get("companyId")) == companyId && Store.num(a.get("status")) == 0);
        if (!pending) {
            Map<String, Object> user = users.get(r.uid);
            Map<String, Object> a = map("id", api.store.nextId(), "userId", r.uid, "companyId", companyId,
                    "companyName", company.get("companyName"), "companyPortrait", company.get("companyPortrait"),
                    "applicationRemark", "申请加入企业",
                    "reviewRemark", "", "status", 0, "createTime", Api.now());
            applications.add(a);
            api.flow.upcoming(r, companyId, "join", 2, "加入企业审批", user.get("realname") + "申请加入" + company.get("companyName"),
                    Store.num(a.get("id")), List.of(Workflow.text("申请人：" + user.get("realname")),
                            Workflow.text("手机号：" + user.get("phone"))));
        }
        return map("qrCode", r.str("qrCode"), "companyId", companyId, "companyName", company.get("companyName"));
    }

    Map<String, Object> application(long id) {
        return applications.stream().filter(a -> Store.num(a.get("id")) == id).findFirst().orElse(null);
    }

    private List<Map<String, Object>> mine(Api.Req r) {
        List<Map<String, Object>> out = applications.stream().filter(a -> Store.num(a.get("userId")) == r.uid)
                .collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    private Map<String, Object> sts(Api.Req r, String bucket) {
        return map("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8),
                "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(),
                "endpoint", api.server.url(), "bucket", bucket, "prefix", "c" + r.cid);
    }

    private Map<String, Object> company(Api.Req r) {
        Map<String, Object> company = companies.get(r.cid);
        if (company == null) throw new Api.Fail("10008", "请先加入企业");
        return company;
    }

    private static Map<String, Object> info(Map<String, Object> company) {
        return BackendServer.cast(company.get("info"));
    }

    private static List<Long> members(Map<String, Object> company) {
        return BackendServer.cast(company.get("members"));
    }

    private static String role(Map<String, Object> company, long userId) {
        List<Long> members = members(company);
        return !members.isEmpty() && members.get(0) == userId ? "管理员" : "员工";
    }

    private Map<String, Object> byPhone(String phone) {
        return users.values().stream().filter(u -> u.get("phone").equals(phone)).findFirst().orElse(null);
    }

    void sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Api.Fail("10009", "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        api.server.log("SMS to " + phone + ": " + code);
    }

    void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Api.Fail("10004", "验证码错误");
        codes.remove(phone);
    }
}
