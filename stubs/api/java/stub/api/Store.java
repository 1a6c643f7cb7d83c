/*
 * Stand-in for the data behind the app's backend (the server ApiService talks to): users and their
 * hierarchy, regions, categories, merchants with devices, trades and reward settlements, relations,
 * messages, uploaded files, tokens, captchas and the app version. Held in memory, loaded from
 * /seed.json at start. Trades are generated at load from the seed's "trades" spec with a fixed
 * random seed, at times over the recent months relative to now; settlements are derived from them
 * (one per device and trading day: type "0" trade reward, type "1" camera reward for new face-pay
 * customers). All figures are in yuan.
 */
package stub.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;

class Store {
    static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] NATURES = {"个体工商户", "企业", "政府及事业单位", "其他"};
    /** MonthBean's fields in declaration order; statisticType N is field N. */
    static final String[] FIELDS = {"personIncome", "regionIncome", "directPerson", "indirectPerson", "cameraReward",
            "tradeReward", "merchantApply", "merchantPass", "merchantWait", "deviceActivated", "deviceUnactivated",
            "tradeQuantity", "tradeAmount", "newCustomerQuantity", "activeCustomerQuantity"};
    static final List<Integer> MONEY = Arrays.asList(0, 1, 4, 5, 12);

    static class User { String id, username, password, name, phone, level, region, parent, contactName, contactPhone; }
    static class Device { String code, merchantId; LocalDateTime activated; }
    static class Trade { String code, merchantId, deviceCode, payType, customer; double amount, fee; LocalDateTime time; }
    static class Reward { String code, merchantId, deviceCode, type; double amount, reward, cumReward; int faces, cumFaces; LocalDateTime time; }
    static class Relation { String user, region, name, phone; int status; LocalDateTime addTime, updateTime; }
    static class Message { String id, user, title, content; boolean read; LocalDateTime time; }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, JsonObject> merchants = new LinkedHashMap<>();
    final List<Device> devices = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Reward> rewards = new ArrayList<>();
    final List<Relation> relations = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final JsonArray regions, categories;
    final JsonObject app, rates;
    int nextId = 1;

    Store() {
        JsonObject seed = new Gson().fromJson(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        LocalDateTime now = LocalDateTime.now();
        regions = seed.getAsJsonArray("regions");
        categories = seed.getAsJsonArray("categories");
        for (JsonElement n : categories) for (JsonElement l2 : n.getAsJsonObject().getAsJsonArray("children"))
            for (JsonElement l3 : l2.getAsJsonObject().getAsJsonArray("children"))
                if (!l3.getAsJsonObject().has("specialMaterials")) l3.getAsJsonObject().add("specialMaterials", new JsonArray());
        app = seed.getAsJsonObject("app");
        rates = seed.getAsJsonObject("rates");
        for (Map.Entry<String, JsonElement> f : seed.getAsJsonObject("files").entrySet())
            files.put(f.getKey(), Base64.getDecoder().decode(f.getValue().getAsString()));
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = str(o, "id"); u.username = str(o, "username"); u.password = str(o, "password");
            u.name = str(o, "name"); u.phone = str(o, "phone"); u.level = str(o, "level");
            u.region = str(o, "region"); u.parent = str(o, "parent");
            u.contactName = str(o, "contactName"); u.contactPhone = str(o, "contactPhone");
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            JsonObject o = e.getAsJsonObject();
            JsonObject m = seed.getAsJsonObject("merchantDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> f : o.entrySet()) m.add(f.getKey(), f.getValue());
            m.remove("devices");
            m.remove("daysAgo");
            m.addProperty("createTime", FMT.format(now.minusDays(o.get("daysAgo").getAsInt())));
            for (String k : new String[]{"certOwnerName", "bankUserName"}) if (!m.has(k)) m.add(k, m.get("ownerName"));
            if (!m.has("zfbAccount")) m.add("zfbAccount", m.get("ownerPhone"));
            setRegion(m, str(m, "districtCode"));
            setCategory(m);
            merchants.put(str(m, "merchantId"), m);
            if (o.has("devices")) for (JsonElement d : o.getAsJsonArray("devices")) {
                Device dv = new Device();
                dv.code = str(d.getAsJsonObject(), "code");
                dv.merchantId = str(m, "merchantId");
                if (d.getAsJsonObject().has("activatedDaysAgo"))
                    dv.activated = now.minusDays(d.getAsJsonObject().get("activatedDaysAgo").getAsInt());
                devices.add(dv);
            }
        }
        generateTrades(seed.getAsJsonObject("trades"), now);
        settle();
        for (JsonElement e : seed.getAsJsonArray("relations")) {
            JsonObject o = e.getAsJsonObject();
            Relation r = new Relation();
            r.user = str(o, "user"); r.name = str(o, "name"); r.phone = str(o, "phone");
            r.region = regionName(users.get(r.user));
            r.status = o.get("status").getAsInt();
            r.addTime = now.minusDays(o.get("daysAgo").getAsInt());
            r.updateTime = r.addTime.plusDays(1);
            relations.add(r);
        }
        relations.sort((a, b) -> b.addTime.compareTo(a.addTime));
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject o = e.getAsJsonObject();
            for (User u : users.values()) {
                if (!str(o, "user").equals("*") && !str(o, "user").equals(u.id)) continue;
                Message msg = new Message();
                msg.id = String.valueOf(nextId++); msg.user = u.id;
                msg.title = str(o, "title"); msg.content = str(o, "content");
                msg.time = now.minusDays(o.get("daysAgo").getAsInt());
                messages.add(msg);
            }
        }
        messages.sort((a, b) -> b.time.compareTo(a.time));
    }

    private void generateTrades(JsonObject spec, LocalDateTime now) {
        Random r = new Random(spec.get("seed").getAsLong());
        int months = spec.get("months").getAsInt(), per = spec.get("perDeviceMonth").getAsInt();
        String[] payTypes = {"0", "2", "3", "4", "5"};
        for (Device d : devices) {
            if (d.activated == null) continue;
            double rate = feeRate(merchants.get(d.merchantId));
            for (int m = months - 1; m >= 0; m--) {
                LocalDate first = now.toLocalDate().withDayOfMonth(1).minusMonths(m);
                for (int i = 0; i < per; i++) {
                    Trade t = new Trade();
                    t.time = first.atStartOfDay().plusDays(r.nextInt(first.lengthOfMonth()))
                            .plusHours(8 + r.nextInt(13)).plusMinutes(r.nextInt(60)).plusSeconds(r.nextInt(60));
                    t.amount = (500 + r.nextInt(29500)) / 100.0;
                    t.payType = payTypes[r.nextInt(payTypes.length)];
                    t.customer = "C" + d.merchantId + "-" + r.nextInt(6);
                    if (t.time.isBefore(d.activated) || t.time.isAfter(now)) continue;
                    t.merchantId = d.merchantId;
                    t.deviceCode = d.code;
                    t.fee = round2(t.amount * rate);
                    trades.add(t);
                }
            }
        }
        trades.sort((a, b) -> a.time.compareTo(b.time));
        for (int i = 0; i < trades.size(); i++)
            trades.get(i).code = "T" + trades.get(i).time.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (1000 + i);
    }

    /** One settlement per device and trading day, within the device's caps. */
    private void settle() {
        Map<String, List<Trade>> days = new LinkedHashMap<>();
        for (Trade t : trades) {
            String k = t.deviceCode + "|" + t.time.toLocalDate();
            if (!days.containsKey(k)) days.put(k, new ArrayList<Trade>());
            days.get(k).add(t);
        }
        Map<String, Double> cum = new HashMap<>(), month = new HashMap<>();
        Map<String, Set<String>> faces = new HashMap<>();
        double maxTotal = rates.get("maxTradeReward").getAsDouble(), maxMonth = rates.get("maxMonthTradeReward").getAsDouble();
        int maxFaces = rates.get("cameraTotalQuantity").getAsInt();
        for (List<Trade> day : days.values()) {
            Trade last = day.get(day.size() - 1);
            String dev = last.deviceCode, mk = dev + YearMonth.from(last.time);
            double amount = 0, faceAmount = 0;
            if (!faces.containsKey(dev)) faces.put(dev, new HashSet<String>());
            Set<String> seen = faces.get(dev);
            int before = seen.size();
            for (Trade t : day) {
                amount += t.amount;
                if (t.payType.equals("0")) {
                    faceAmount += t.amount;
                    if (seen.size() < maxFaces) seen.add(t.customer);
                }
            }
            double c = cum.containsKey(dev) ? cum.get(dev) : 0, mo = month.containsKey(mk) ? month.get(mk) : 0;
            double rw = Math.max(0, round2(Math.min(amount * rates.get("trade").getAsDouble(), Math.min(maxMonth - mo, maxTotal - c))));
            cum.put(dev, c + rw);
            month.put(mk, mo + rw);
            rewards.add(reward(last, "0", amount, rw, c + rw, 0, seen.size()));
            int added = seen.size() - before;
            if (added > 0) rewards.add(reward(last, "1", faceAmount, added * rates.get("cameraUnit").getAsDouble(), c + rw, added, seen.size()));
        }
    }

    private Reward reward(Trade last, String type, double amount, double reward, double cumReward, int faces, int cumFaces) {
        Reward r = new Reward();
        r.code = "R" + type + last.code.substring(1);
        r.merchantId = last.merchantId; r.deviceCode = last.deviceCode; r.type = type; r.time = last.time;
        r.amount = round2(amount); r.reward = round2(reward); r.cumReward = round2(cumReward);
        r.faces = faces; r.cumFaces = cumFaces;
        return r;
    }

    // ---- lookups ----

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double round2(double v) { return Math.round(v * 100) / 100.0; }

    static String f2(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static LocalDateTime created(JsonObject m) { return LocalDateTime.parse(str(m, "createTime"), FMT); }

    static boolean in(YearMonth ym, LocalDateTime t) { return ym == null || YearMonth.from(t).equals(ym); }

    double feeRate(JsonObject m) {
        try {
            return Double.parseDouble(str(m, "feeRate"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    User byUsername(String username) {
        for (User u : users.values()) if (u.username.equals(username)) return u;
        return null;
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    /** The user and everyone below. */
    Set<String> subtree(String id) {
        Set<String> out = new LinkedHashSet<>();
        out.add(id);
        for (boolean grew = true; grew; ) {
            grew = false;
            for (User u : users.values()) if (out.contains(u.parent) && out.add(u.id)) grew = true;
        }
        return out;
    }

    /** Merchants referred by the user or anyone below, newest first. */
    List<JsonObject> scope(User u) {
        Set<String> sub = subtree(u.id);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : merchants.values()) if (sub.contains(str(m, "referrer"))) out.add(m);
        out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return out;
    }

    /** The nodes from the province down to the node with this code, or an empty list. */
    List<JsonObject> path(JsonArray nodes, String code) {
        if (nodes != null && !code.isEmpty()) for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            List<JsonObject> p = str(n, "code").equals(code) ? new ArrayList<JsonObject>() : path(n.getAsJsonArray("children"), code);
            if (str(n, "code").equals(code) || !p.isEmpty()) {
                p.add(0, n);
                return p;
            }
        }
        return new ArrayList<>();
    }

    String regionName(User u) {
        if (u.level.equals("13")) return "全国";
        StringBuilder sb = new StringBuilder();
        for (JsonObject n : path(regions, u.region)) sb.append(str(n, "name"));
        return sb.toString();
    }

    private void setRegion(JsonObject m, String district) {
        List<JsonObject> p = path(regions, district);
        String[] keys = {"province", "city", "district"};
        for (int i = 0; i < p.size() && i < 3; i++) {
            m.addProperty(keys[i] + "Code", str(p.get(i), "code"));
            m.addProperty(keys[i] + "Name", str(p.get(i), "name"));
        }
    }

    private void setCategory(JsonObject m) {
        int n = Integer.parseInt(str(m, "categoryId1"));
        m.addProperty("merchantNature", NATURES[n - 1]);
        StringBuilder text = new StringBuilder(NATURES[n - 1]);
        for (JsonElement l2 : categories.get(n - 1).getAsJsonObject().getAsJsonArray("children")) {
            if (!str(l2.getAsJsonObject(), "id").equals(str(m, "categoryId2"))) continue;
            text.append("<").append(str(l2.getAsJsonObject(), "name"));
            for (JsonElement l3 : l2.getAsJsonObject().getAsJsonArray("children"))
                if (str(l3.getAsJsonObject(), "id").equals(str(m, "categoryId3")))
                    text.append("<").append(str(l3.getAsJsonObject(), "name"));
        }
        if (m.has("categoryId2")) m.addProperty("category", text.toString());
    }

    List<Device> devicesOf(String merchantId) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices) if (d.merchantId.equals(merchantId)) out.add(d);
        return out;
    }

    int activeDevices(String merchantId) {
        int n = 0;
        for (Device d : devicesOf(merchantId)) if (d.activated != null) n++;
        return n;
    }

    // ---- statistics ----

    /**
     * The FIELDS figures for the user's scope (the user and everyone below) in one month, or over
     * all time when ym is null. personIncome is the "person" share of the fees on the user's own
     * merchants, regionIncome the "region" share of those on merchants referred below the user.
     */
    double[] figures(User u, YearMonth ym) {
        double[] f = new double[FIELDS.length];
        Set<String> sub = subtree(u.id), ids = new HashSet<>(), own = new HashSet<>();
        for (Relation r : relations) if (in(ym, r.addTime) && sub.contains(r.user)) f[r.user.equals(u.id) ? 2 : 3]++;
        for (JsonObject m : scope(u)) {
            String id = str(m, "merchantId"), status = str(m, "applyStatus");
            ids.add(id);
            if (str(m, "referrer").equals(u.id)) own.add(id);
            if (!in(ym, created(m))) continue;
            if (!status.equals("0")) f[6]++;
            if (status.equals("2")) f[7]++;
            if (status.equals("1")) f[8]++;
            for (Device d : devicesOf(id)) if (d.activated == null) f[10]++;
        }
        for (Device d : devices) if (ids.contains(d.merchantId) && d.activated != null && in(ym, d.activated)) f[9]++;
        Set<String> seen = new HashSet<>(), active = new HashSet<>();
        for (Trade t : trades) {
            if (!ids.contains(t.merchantId)) continue;
            if (seen.add(t.customer) && in(ym, t.time)) f[13]++;
            if (!in(ym, t.time)) continue;
            f[11]++;
            f[12] += t.amount;
            active.add(t.customer);
            if (own.contains(t.merchantId)) f[0] += t.fee * rates.get("person").getAsDouble();
            else f[1] += t.fee * rates.get("region").getAsDouble();
        }
        f[14] = active.size();
        for (Reward r : rewards) if (ids.contains(r.merchantId) && in(ym, r.time)) f[r.type.equals("1") ? 4 : 5] += r.reward;
        return f;
    }

    static String format(int field, double v) { return MONEY.contains(field) ? f2(v) : String.valueOf(Math.round(v)); }

    /** A device's trade reward and counted faces: in the month, or up to its end when cumulative. */
    double[] deviceFigures(String code, YearMonth ym, boolean cumulative) {
        double[] f = new double[2];
        for (Reward r : rewards) {
            if (!r.deviceCode.equals(code)) continue;
            if (cumulative ? YearMonth.from(r.time).isAfter(ym) : !YearMonth.from(r.time).equals(ym)) continue;
            if (r.type.equals("0")) f[0] += r.reward; else f[1] += r.faces;
        }
        return f;
    }
}
