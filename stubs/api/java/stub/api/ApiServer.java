/*
 * Stand-in for the app's backend HTTP API, the server behind core.ApiService (the app's default
 * base URL is http://localhost:8086/). Every answer is HTTP 200 with {"code","message","data"}:
 * "0" success, "10000" for a missing or revoked "token" header on t/ paths, "1" for a refused
 * request. Captchas (standing in for the SMS) are printed on stdout and kept for lastCaptcha().
 * Text recognition on licence, ID-card and bank-card photos is not had: uploads store the picture
 * and return its id with the recognised fields empty. Pictures are served back at {base}file/{id}.
 * Data: Store, loaded from /seed.json.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer implements HttpHandler {
    private static final String[] PICTURES = {"licensePicture", "specialMaterials", "shopSignPicture", "shopInsidePicture",
            "shopCashierPicture", "organizationCodePicture", "certPicture1", "certPicture2", "feeRateApplyPicture", "bankCardPicture"};
    private static volatile String lastCaptcha;

    private final HttpServer server;
    private final Store store = new Store();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts a server with fresh seed data; port 0 takes a free port. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The last captcha made, as the SMS would have carried it. */
    public static String lastCaptcha() { return lastCaptcha; }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("API stand-in on http://localhost:" + s.port() + "/  (captchas are printed here)");
        for (Store.User u : s.store.users.values())
            System.out.println("  manageLevel " + u.level + "  " + u.username + " / " + u.password + "  phone " + u.phone + "  " + s.store.regionName(u));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] out;
        if (path.startsWith("file/")) {
            byte[] f = store.files.get(path.substring(5));
            if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, mime(f), f);
            return;
        }
        try {
            byte[] body = read(ex.getRequestBody());
            Object res;
            synchronized (store) {
                res = route(ex, path, query(ex.getRequestURI().getRawQuery()), body);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            out = gson.toJson(res).replace("{base}", "http://" + (host == null ? "localhost:" + port() : host) + "/")
                    .getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = gson.toJson(res("1", "服务器错误: " + e, null)).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, "application/json; charset=utf-8", out);
    }

    private Object route(HttpExchange ex, String path, Map<String, String> q, byte[] body) {
        switch (path) {
            case "p/login": return login(json(body));
            case "p/user/send/forget/captcha": return sendCaptcha(null, json(body));
            case "p/user/forget/password": return resetPassword(null, json(body));
            case "app/update": return update(q);
        }
        if (!path.startsWith("t/")) return res("1", "无此接口: " + path, null);
        String token = ex.getRequestHeaders().getFirst("token");
        Store.User u = store.users.get(store.tokens.get(token));
        if (u == null) return res("10000", "登录已失效，请重新登录", null);
        switch (path) {
            case "t/logout": store.tokens.remove(token); return ok(null);
            case "t/user/send/reset/captcha": return sendCaptcha(u, json(body));
            case "t/p/user/reset/password": return resetPassword(u, json(body));
            case "t/user/region": return ok(userRegion(u));
            case "t/region/all": return ok(store.regions);
            case "t/statistic/current": return ok(figures(store.figures(u, YearMonth.now())));
            case "t/statistic/history": return history(u, q);
            case "t/manage/statistic/data": return statisticData(u, q.get("manageId"));
            case "t/manage/sub/list": return subList(u, q);
            case "t/merchant/list": return merchantList(u, q);
            case "t/merchant/device/reward/stats": return deviceMonths(u, q);
            case "t/merchant/device/reward/stats/info": return rewardList(u, q);
            case "t/merchant/trade/stats/info": return tradeList(u, q);
            case "t/merchant/apply/category/list": return ok(store.categories);
            case "t/p/merchant/apply/add": return saveApply(u, json(body));
            case "t/relation/direct": return relations(u, q);
            case "t/p/relation/maker/add": return addRelation(u, json(body));
            case "t/user/message/list": return messages(u, q);
            case "t/user/message/count/unRead": return unread(u);
            case "t/user/message/read/all": return readAll(u);
            case "t/user/message/delete/all": return deleteMessage(u, null);
        }
        String id = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("t/merchant/apply/upload/")) return upload(id, ex.getRequestHeaders().getFirst("Content-Type"), body);
        if (path.startsWith("t/merchant/info/")) return merchantInfo(u, id);
        if (path.startsWith("t/merchant/apply/info/")) return applyInfo(u, id);
        if (path.startsWith("t/merchant/trade/stats/")) return tradeMonths(u, id);
        if (path.startsWith("t/merchant/apply/delete/")) return deleteApply(u, id);
        if (path.startsWith("t/user/message/delete/")) return deleteMessage(u, id);
        return res("1", "无此接口: " + path, null);
    }

    // ---- account ----

    private Object login(JsonObject b) {
        Store.User u = store.byUsername(Store.str(b, "username"));
        if (u == null || !u.password.equals(Store.str(b, "password"))) return res("1", "账号或密码错误", null);
        Store.User p = store.users.get(u.parent);
        return ok(map("token", store.newToken(u), "username", u.username, "region", store.regionName(u),
                "manageLevel", u.level, "manageId", u.id, "referrerName", p == null ? "" : p.name,
                "contactName", u.contactName, "contactPhone", u.contactPhone, "ownerName", u.name, "ownerPhone", u.phone));
    }

    private Object sendCaptcha(Store.User self, JsonObject b) {
        String name = Store.str(b, "username"), phone = Store.str(b, "phone");
        Store.User u = store.byUsername(name);
        if (u == null || !u.phone.equals(phone) || (self != null && self != u)) return res("1", "账号与手机号不匹配", null);
        String code = String.format("%06d", random.nextInt(1000000));
        store.captchas.put(name + "|" + phone, code);
        lastCaptcha = code;
        System.out.println("[captcha] " + name + " " + phone + ": " + code);
        return ok(null);
    }

    /** Forgotten (self null) or changed password; a change answers with a new token. */
    private Object resetPassword(Store.User self, JsonObject b) {
        String key = Store.str(b, "username") + "|" + Store.str(b, "phone");
        Store.User u = store.byUsername(Store.str(b, "username"));
        if (u == null || (self != null && self != u)) return res("1", "账号与手机号不匹配", null);
        if (!Store.str(b, "captcha").equals(store.captchas.get(key))) return res("1", "验证码错误", null);
        if (Store.str(b, "password").isEmpty()) return res("1", "密码不能为空", null);
        store.captchas.remove(key);
        u.password = Store.str(b, "password");
        store.tokens.values().removeIf(u.id::equals);
        return ok(self == null ? null : store.newToken(u));
    }

    private Object update(Map<String, String> q) {
        return ok(store.app.get("versionCode").getAsInt() > num(q.get("versionCode"), 0) ? store.app : null);
    }

    // ---- regions and statistics ----

    /** The part of the tree under the user's region, with 全部 entries; a district user gets their district. */
    private Object userRegion(Store.User u) {
        List<JsonObject> p = store.path(store.regions, u.region);
        if (u.level.equals("13") || p.isEmpty()) return withAll(store.regions, 3);
        if (u.level.equals("10")) return withAll(p.get(0).getAsJsonArray("children"), 2);
        if (u.level.equals("11")) return withAll(p.get(p.size() - 1).getAsJsonArray("children"), 1);
        JsonObject d = p.get(p.size() - 1).deepCopy();
        d.remove("children");
        return Collections.singletonList(d);
    }

    private List<JsonObject> withAll(Iterable<JsonElement> nodes, int depth) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject all = new JsonObject();
        all.addProperty("name", "全部");
        all.addProperty("code", "");
        if (depth > 1) all.add("children", gson.toJsonTree(withAll(Collections.<JsonElement>emptyList(), depth - 1)));
        out.add(all);
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            n.remove("children");
            if (depth > 1) n.add("children", gson.toJsonTree(withAll(e.getAsJsonObject().getAsJsonArray("children"), depth - 1)));
            out.add(n);
        }
        return out;
    }

    private Map<String, Object> figures(double[] f) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < f.length; i++) m.put(Store.FIELDS[i], Store.format(i, f[i]));
        return m;
    }

    private Object history(Store.User u, Map<String, String> q) {
        int type = num(q.get("statisticType"), 1), year = num(q.get("year"), 0);
        if (type < 1 || type > Store.FIELDS.length) return res("1", "统计类型错误", null);
        YearMonth now = YearMonth.now();
        int last = year < now.getYear() ? 12 : year == now.getYear() ? now.getMonthValue() : 0;
        double total = 0;
        List<Object> list = new ArrayList<>();
        for (int m = 1; m <= last; m++) {
            double v = store.figures(u, YearMonth.of(year, m))[type - 1];
            total += v;
            list.add(map("month", String.valueOf(m), "quantity", Store.round2(v)));
        }
        return ok(map("total", Store.format(type - 1, total), "list", list));
    }

    /** DataInfoBean: this month's figures and the all-time total* ones, for the user or one below. */
    private Object statisticData(Store.User u, String manageId) {
        Store.User m = store.users.get(manageId);
        if (m == null || !store.subtree(u.id).contains(m.id)) return res("1", "无权查看该运营商", null);
        Map<String, Object> data = figures(store.figures(m, YearMonth.now()));
        Map<String, Object> total = figures(store.figures(m, null));
        for (Map.Entry<String, Object> e : total.entrySet())
            data.put("total" + Character.toUpperCase(e.getKey().charAt(0)) + e.getKey().substring(1), e.getValue());
        return ok(data);
    }

    private Object subList(Store.User u, Map<String, String> q) {
        Store.User m = store.users.get(q.get("manageId"));
        if (m == null || !store.subtree(u.id).contains(m.id)) return res("1", "无权查看该运营商", null);
        List<Object> list = new ArrayList<>();
        for (Store.User s : store.users.values())
            if (s.parent.equals(m.id))
                list.add(map("manageId", s.id, "manageLevel", s.level, "region", store.regionName(s), "name", s.name, "phone", s.phone));
        return ok(page(list, q));
    }

    // ---- merchants ----

    private JsonObject merchant(Store.User u, String id) {
        JsonObject m = store.merchants.get(id);
        return m != null && store.subtree(u.id).contains(Store.str(m, "referrer")) ? m : null;
    }

    private Object merchantList(Store.User u, Map<String, String> q) {
        LocalDateTime now = LocalDateTime.now();
        String status = q.get("applyType"), devices = q.get("deviceActivityType"), time = q.get("createTimeType");
        List<Object> list = new ArrayList<>();
        for (JsonObject m : store.scope(u)) {
            String id = Store.str(m, "merchantId");
            int active = store.activeDevices(id);
            LocalDateTime created = Store.created(m);
            if (status != null && !status.isEmpty() && !status.equals(Store.str(m, "applyStatus"))) continue;
            if ("1".equals(devices) && active == 0 || "2".equals(devices) && active > 0) continue;
            if ("1".equals(time) && created.isBefore(now.minusMonths(1)) || "2".equals(time) && created.isBefore(now.minusMonths(3))) continue;
            if (!inRegion(m, q.get("provinceCode")) || !inRegion(m, q.get("cityCode")) || !inRegion(m, q.get("districtCode"))) continue;
            String name = Store.str(m, "merchantName").isEmpty() ? Store.str(m, "merchantShortName") : Store.str(m, "merchantName");
            String region = Store.str(m, "provinceName") + Store.str(m, "cityName") + Store.str(m, "districtName");
            list.add(map("merchantId", id, "name", name, "ownerName", Store.str(m, "ownerName"), "ownerPhone", Store.str(m, "ownerPhone"),
                    "region", region.isEmpty() ? null : region, "createTime", Store.str(m, "createTime"),
                    "deviceQuantity", String.valueOf(active), "applyStatus", Store.str(m, "applyStatus")));
        }
        return ok(page(list, q));
    }

    /** A region code matches the merchant's province, city or district. */
    private static boolean inRegion(JsonObject m, String code) {
        return code == null || code.isEmpty() || code.equals(Store.str(m, "provinceCode"))
                || code.equals(Store.str(m, "cityCode")) || code.equals(Store.str(m, "districtCode"));
    }

    /** MsDetailsBean: totals, per-channel shares (pay types 0, 2, 3, 4) and the devices' rewards. */
    private Object merchantInfo(Store.User u, String id) {
        JsonObject m = merchant(u, id);
        if (m == null) return res("1", "商户不存在", null);
        Store.User ref = store.users.get(Store.str(m, "referrer"));
        double[] amount = new double[6], count = new double[6], fee = new double[6];
        int n = 0;
        for (Store.Trade t : store.trades) {
            if (!t.merchantId.equals(id)) continue;
            int p = Integer.parseInt(t.payType);
            amount[p] += t.amount;
            count[p]++;
            fee[p] += t.fee;
            n++;
        }
        Map<String, Object> r = map("merchantId", id, "licenseNumber", Store.str(m, "licenseNumber"), "applyStatus", Store.str(m, "applyStatus"),
                "referrerUsername", ref.username, "referrerName", ref.name, "feeRate", store.feeRate(m));
        if (n > 0) {
            r.put("tradeTotalAmount", Store.f2(sum(amount)));
            r.put("tradeTotalQuantity", String.valueOf(n));
            r.put("tradeTotalFee", Store.f2(sum(fee)));
        }
        String[] channels = {"WxFace", null, "WxScan", "ZfbScan", "WxNative"};
        for (int p = 0; p < channels.length; p++) {
            if (channels[p] == null) continue;
            r.put("trade" + channels[p] + "Amount", Store.round2(amount[p]));
            r.put("trade" + channels[p] + "Quantity", count[p]);
            r.put("trade" + channels[p] + "Fee", Store.round2(fee[p]));
        }
        List<Object> devices = new ArrayList<>();
        YearMonth now = YearMonth.now();
        for (Store.Device d : store.devicesOf(id)) devices.add(deviceRow(d, now, false));
        r.put("deviceRewardList", devices);
        return ok(r);
    }

    private Map<String, Object> deviceRow(Store.Device d, YearMonth ym, boolean withMonth) {
        double[] all = store.deviceFigures(d.code, ym, true), month = store.deviceFigures(d.code, ym, false);
        Map<String, Object> r = map("deviceCode", d.code,
                "maxTradeReward", Store.f2(store.rates.get("maxTradeReward").getAsDouble()), "currentTradeReward", Store.f2(all[0]),
                "maxMonthTradeReward", Store.f2(store.rates.get("maxMonthTradeReward").getAsDouble()), "currentMonthTradeReward", Store.f2(month[0]),
                "cameraTotalQuantity", store.rates.get("cameraTotalQuantity").getAsString(), "currentCameraQuantity", String.valueOf((int) all[1]),
                "currentMonthCameraQuantity", String.valueOf((int) month[1]));
        if (withMonth) {
            r.put("merchantId", d.merchantId);
            r.put("year", String.valueOf(ym.getYear()));
            r.put("month", String.valueOf(ym.getMonthValue()));
        }
        return r;
    }

    /** DevicesInfoBean rows, newest month first, from the device's activation. */
    private Object deviceMonths(Store.User u, Map<String, String> q) {
        if (merchant(u, q.get("merchantId")) == null) return res("1", "商户不存在", null);
        List<Object> list = new ArrayList<>();
        for (Store.Device d : store.devicesOf(q.get("merchantId"))) {
            if (!d.code.equals(q.get("deviceCode")) || d.activated == null) continue;
            for (YearMonth ym = YearMonth.now(); !ym.isBefore(YearMonth.from(d.activated)); ym = ym.minusMonths(1))
                list.add(deviceRow(d, ym, true));
        }
        return ok(list);
    }

    /** Settlements of a device in a month: "+" fields are this settlement's, the others to date. */
    private Object rewardList(Store.User u, Map<String, String> q) {
        if (merchant(u, q.get("merchantId")) == null) return res("1", "商户不存在", null);
        List<Object> list = new ArrayList<>();
        for (Store.Reward r : store.rewards) {
            if (!r.merchantId.equals(q.get("merchantId")) || !inMonth(r.time, q) || !match(q.get("deviceCode"), r.deviceCode)
                    || !match(q.get("rewardType"), r.type)) continue;
            list.add(0, map("code", r.code, "deviceCode", r.deviceCode, "createTime", Store.FMT.format(r.time), "amount", Store.f2(r.amount),
                    "tradeReward", Store.f2(r.cumReward), "tradeRewardAdd", Store.f2(r.reward), "cameraQuantity", r.cumFaces, "cameraQuantityAdd", r.faces));
        }
        return ok(page(list, q));
    }

    /** HistoryInfoBean rows: the merchant's trades per month, newest first. */
    private Object tradeMonths(Store.User u, String id) {
        if (merchant(u, id) == null) return res("1", "商户不存在", null);
        Map<YearMonth, double[]> months = new TreeMap<>(Collections.reverseOrder());
        Map<YearMonth, Set<String>> devices = new HashMap<>();
        for (Store.Trade t : store.trades) {
            if (!t.merchantId.equals(id)) continue;
            YearMonth ym = YearMonth.from(t.time);
            if (!months.containsKey(ym)) {
                months.put(ym, new double[3]);
                devices.put(ym, new TreeSet<String>());
            }
            double[] f = months.get(ym);
            f[0] += t.amount;
            f[1]++;
            f[2] += t.fee;
            devices.get(ym).add(t.deviceCode);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<YearMonth, double[]> e : months.entrySet())
            list.add(map("year", String.valueOf(e.getKey().getYear()), "month", String.valueOf(e.getKey().getMonthValue()),
                    "amount", Store.f2(e.getValue()[0]), "quantity", String.valueOf((int) e.getValue()[1]), "fee", Store.f2(e.getValue()[2]),
                    "deviceList", new ArrayList<>(devices.get(e.getKey()))));
        return ok(list);
    }

    private Object tradeList(Store.User u, Map<String, String> q) {
        if (merchant(u, q.get("merchantId")) == null) return res("1", "商户不存在", null);
        List<Object> list = new ArrayList<>();
        for (Store.Trade t : store.trades) {
            if (!t.merchantId.equals(q.get("merchantId")) || !inMonth(t.time, q) || !match(q.get("payType"), t.payType)
                    || !match(q.get("deviceCode"), t.deviceCode) || !match(q.get("day"), String.valueOf(t.time.getDayOfMonth()))) continue;
            list.add(0, map("code", t.code, "deviceCode", t.deviceCode, "createTime", Store.FMT.format(t.time),
                    "amount", Store.f2(t.amount), "fee", Store.f2(t.fee), "payType", t.payType));
        }
        return ok(page(list, q));
    }

    private static boolean inMonth(LocalDateTime t, Map<String, String> q) {
        return match(q.get("year"), String.valueOf(t.getYear())) && match(q.get("month"), String.valueOf(t.getMonthValue()));
    }

    private static boolean match(String filter, String value) { return filter == null || filter.isEmpty() || filter.equals(value); }

    // ---- applications ----

    /** MerchantsDetailsBean: the stored application with picture URLs on this server. */
    private Object applyInfo(Store.User u, String id) {
        JsonObject m = merchant(u, id);
        if (m == null) return res("1", "申请不存在", null);
        JsonObject o = m.deepCopy();
        o.remove("referrer");
        for (String p : PICTURES)
            o.addProperty(p + "Url", store.files.containsKey(Store.str(m, p)) ? "{base}file/" + Store.str(m, p) : "");
        o.addProperty("feeRate", store.feeRate(m));
        o.addProperty("licenseNumber", Store.str(m, "licenseNumber"));
        o.addProperty("deviceQuantity", String.valueOf(store.activeDevices(id)));
        return ok(o);
    }

    /** type 0 saves a draft (a rejected one stays "3"), type 1 submits it for review ("1"). */
    private Object saveApply(Store.User u, JsonObject b) {
        String id = Store.str(b, "merchantId");
        boolean submit = Store.str(b, "type").equals("1");
        JsonObject m;
        if (id.isEmpty()) {
            id = String.valueOf(200000 + store.nextId++);
            m = new JsonObject();
            m.addProperty("merchantId", id);
            m.addProperty("referrer", u.id);
            m.addProperty("applyStatus", "0");
            m.addProperty("createTime", Store.FMT.format(LocalDateTime.now()));
            store.merchants.put(id, m);
        } else {
            m = merchant(u, id);
            if (m == null) return res("1", "申请不存在", null);
            if (!Store.str(m, "applyStatus").equals("0") && !Store.str(m, "applyStatus").equals("3")) return res("1", "该申请不可修改", null);
        }
        for (Map.Entry<String, JsonElement> e : b.entrySet())
            if (!e.getKey().equals("type") && !e.getKey().equals("merchantId")) m.add(e.getKey(), e.getValue());
        if (submit) {
            m.addProperty("applyStatus", "1");
            for (String k : new String[]{"licenseRefuseReason", "merchantRefuseReason", "ownerRefuseReason", "cardRefuseReason"}) m.remove(k);
        }
        return ok(id);
    }

    private Object deleteApply(Store.User u, String id) {
        JsonObject m = store.merchants.get(id);
        if (m == null || !Store.str(m, "referrer").equals(u.id)) return res("1", "申请不存在", null);
        if (!Store.str(m, "applyStatus").equals("0") && !Store.str(m, "applyStatus").equals("3")) return res("1", "该申请不可删除", null);
        store.merchants.remove(id);
        return ok(null);
    }

    /** Stores the one file part; recognised fields stay empty. */
    private Object upload(String kind, String contentType, byte[] body) {
        Map<String, Object> parts = multipart(contentType, body);
        byte[] file = null;
        for (Object v : parts.values()) if (v instanceof byte[]) file = (byte[]) v;
        if (file == null) return res("1", "请选择图片", null);
        String id = "f" + store.nextId++;
        store.files.put(id, file);
        switch (kind) {
            case "image": return ok(id);
            case "license": return ok(map("licensePicture", id, "licenseType", "", "merchantType1", "", "licenseNumber", "",
                    "licenseValidityDate", "", "merchantName", "", "merchantNature", "", "businessScope", "", "registerAddress", "", "ownerName", ""));
            case "idCard": return ok(map("back".equals(parts.get("side")) ? "certPicture2" : "certPicture1", id,
                    "certType", "", "certNumber", "", "certOwnerName", "", "certValidityDate", ""));
            case "bankCard": return ok(map("bankCardPicture", id, "bankCardNumber", "", "bankName", ""));
        }
        return res("1", "无此接口", null);
    }

    // ---- relations and messages ----

    private Object relations(Store.User u, Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Store.Relation r : store.relations)
            if (r.user.equals(u.id))
                list.add(map("region", r.region, "name", r.name, "phone", r.phone, "status", r.status,
                        "addTime", Store.FMT.format(r.addTime), "updateTime", Store.FMT.format(r.updateTime)));
        return ok(page(list, q));
    }

    private Object addRelation(Store.User u, JsonObject b) {
        Store.Relation r = new Store.Relation();
        r.user = u.id;
        r.name = Store.str(b, "name");
        r.phone = Store.str(b, "phone");
        r.region = b.has("region") ? Store.str(b, "region") : store.regionName(u);
        r.addTime = r.updateTime = LocalDateTime.now();
        store.relations.add(0, r);
        return ok(null);
    }

    private Object messages(Store.User u, Map<String, String> q) {
        List<Object> list = new ArrayList<>();
        for (Store.Message m : store.messages)
            if (m.user.equals(u.id))
                list.add(map("messageId", m.id, "title", m.title, "content", m.content, "createTime", Store.FMT.format(m.time)));
        return ok(page(list, q));
    }

    private Object unread(Store.User u) {
        int n = 0;
        for (Store.Message m : store.messages) if (m.user.equals(u.id) && !m.read) n++;
        return ok(n);
    }

    private Object readAll(Store.User u) {
        for (Store.Message m : store.messages) if (m.user.equals(u.id)) m.read = true;
        return ok(null);
    }

    /** One message, or all of the user's when id is null. */
    private Object deleteMessage(Store.User u, String id) {
        boolean found = store.messages.removeIf(m -> m.user.equals(u.id) && (id == null || m.id.equals(id)));
        return found || id == null ? ok(null) : res("1", "消息不存在", null);
    }

    // ---- plumbing ----

    private static Map<String, Object> res(String code, String message, Object data) {
        return map("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> ok(Object data) { return res("0", "成功", data); }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** 1-based page of a list, with the overall total. */
    private static Map<String, Object> page(List<Object> all, Map<String, String> q) {
        int size = Math.max(1, num(q.get("size"), 10)), from = Math.min(all.size(), Math.max(0, (num(q.get("page"), 1) - 1) * size));
        return map("total", all.size(), "list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    private static double sum(double[] v) {
        double s = 0;
        for (double x : v) s += x;
        return s;
    }

    private static int num(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private JsonObject json(byte[] body) {
        JsonObject o = body.length == 0 ? null : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        return o == null ? new JsonObject() : o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            q.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parts by name: file parts (with a filename) as bytes, the others as text. */
    private static Map<String, Object> multipart(String contentType, byte[] b) {
        Map<String, Object> parts = new HashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!bm.find()) return parts;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (int i = indexOf(b, delim, 0); i >= 0; ) {
            int head = i + delim.length + 2, content = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head);
            int next = content < 0 ? -1 : indexOf(b, delim, content + 4);
            if (next < 0) break;
            String headers = new String(b, head, content - head, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, content + 4, next - 2);
            Matcher nm = name.matcher(headers);
            String key = nm.find() ? nm.group(1) : "";
            parts.put(key, headers.contains("filename=") ? data : new String(data, StandardCharsets.UTF_8));
            i = next;
        }
        return parts;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (b[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String mime(byte[] f) {
        if (f.length > 3 && (f[0] & 0xff) == 0x89 && f[1] == 'P') return "image/png";
        if (f.length > 3 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
