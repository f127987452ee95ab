/*
 * Replacement of the parking back-end for tests and the start command; an HTTP server on localhost that answers
 * GET {baseUrl}data?method=... with the signed parameters the app's card models send. State lives in memory, seeded from
 * backend-data.json next to this class; every answer is computed from the request and that state.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

public class BackendServer {
    private static final double EARTH_RADIUS_M = 6371000;
    /** Seed fields that stay on the server: the owner and the period in months. */
    private static final List<String> HIDDEN = Arrays.asList("mebid", "months");

    private final String appKey;
    private final JsonObject db;
    private final HttpServer http;
    private int nextId = 9001;

    public static BackendServer start() throws IOException {
        return new BackendServer("");
    }

    /** Start command: prints the base URL and serves until the process is killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().baseUrl());
    }

    public BackendServer(String appKey) throws IOException {
        this.appKey = appKey;
        try (Reader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("backend-data.json"), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        http.createContext("/data", this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            answer = answer(query(exchange.getRequestURI().getRawQuery()));
        } catch (RuntimeException | UnsupportedEncodingException e) {
            answer = result(0, "参数错误");
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Map<String, String> p) {
        if (!sign(p).equals(p.get("sign"))) return result(0, "签名错误");
        String meb = p.getOrDefault("mebid", ""), method = p.get("method");
        switch (p.containsKey("service") ? p.get("service") + "." + method : String.valueOf(method)) {
            case "getMonthCardListByMebid":
                return list(page(where("cards", "mebid", meb), p));
            case "getMonthCardInfo":
                return flat(one("cards", "mebid", meb, "id", p.get("monthcardid")), "月卡不存在");
            case "getMonthCardPayInfo": {
                JsonObject card = one("cards", "mebid", meb, "monthcardorderid", p.get("monthcardid"));
                return flat(card != null ? card : one("cards", "mebid", meb, "id", p.get("monthcardid")), "订单不存在");
            }
            case "getBindedCarnumList": {
                List<JsonObject> plates = new ArrayList<>();
                JsonArray own = db.getAsJsonObject("plates").getAsJsonArray(meb);
                for (JsonElement plate : own != null ? own : new JsonArray()) {
                    JsonObject o = new JsonObject();
                    o.add("carnumber", plate);
                    plates.add(o);
                }
                return list(plates);
            }
            case "getMonthCardTypeList":
                return list(where("cardTypes"));
            case "addMonthCard":
                return addMonthCard(p, meb);
            case "isArrears": {
                boolean arrears = db.getAsJsonArray("arrears").contains(new JsonPrimitive(p.get("carnumber")));
                JsonObject r = result(1, arrears ? "该车辆存在欠费，请补缴欠费后再办理月卡" : "该车辆无欠费");
                r.addProperty("isarrear", arrears ? "2" : "1");
                return r;
            }
            case "getAreainfoByComid":
                return list(page(where("cantons"), p));
            case "getSectionListByCantonid":
                return list(page(p.containsKey("cantonid")
                        ? where("sections", "cantonid", p.get("cantonid")) : where("sections"), p));
            case "getNotice":
                return flat(db.getAsJsonObject("notices").getAsJsonObject(p.getOrDefault("mark", "")), "暂无该协议");
            case "PloCard.getCardList":
                return list(page(where("ploCards", "mebid", meb), p));
            case "PloCard.getCardInfo":
                return flat(one("ploCards", "mebid", meb, "id", p.get("cardid")), "车位卡不存在");
            case "PloCard.getCardTypeList":
                return list(where("lotTypes", "cid", p.get("cid")));
            case "PloCard.addCard":
                return addCard(p, meb);
            case "PloCard.disableCardById": {
                JsonObject card = one("ploCards", "mebid", meb, "id", p.get("cardid"));
                if (card == null) return result(0, "车位卡不存在");
                card.addProperty("cardstatus", "2");
                card.addProperty("cardstatusname", "已封存");
                card.addProperty("ishandle", "0");
                card.addProperty("updatetime", format(Calendar.getInstance()));
                return result(1, "封存成功");
            }
            case "PloCard.getPloList":
                return list(page(lotsNear(p), p));
            default:
                return result(0, "未知的方法: " + method);
        }
    }

    /** Creates an unpaid road card; resubmitting an unpaid card of the member (monthcardid) updates it instead. */
    private JsonObject addMonthCard(Map<String, String> p, String meb) {
        if (meb.isEmpty()) return result(0, "请先登录");
        JsonObject type = one("cardTypes", "cardtypeid", p.get("cardtypeid"));
        JsonObject section = one("sections", "sectionid", p.get("sectionid"));
        if (type == null) return result(0, "月卡类型不存在");
        if (section == null) return result(0, "路段不存在");
        JsonObject card = one("cards", "mebid", meb, "id", p.get("monthcardid"), "cardstatus", "1");
        if (card == null) {
            card = create("cards", meb);
            card.addProperty("monthcardorderid", "MO" + card.get("id").getAsString());
        }
        copy(card, p::get, "carnumber", "realname", "mebtel", "identitynum");
        copy(card, k -> str(section, k), "cantonid", "canname", "areaid", "sectionid", "sectionname");
        copy(card, k -> str(type, k), "cardtypeid", "typename", "unitprice");
        card.addProperty("totalprice", str(type, "unitprice"));
        unpaid(card, "1", type.get("months").getAsInt());
        return flat(card, null);
    }

    /** Creates an unpaid lot card; resubmitting an unpaid card of the member (cardid) updates it instead. */
    private JsonObject addCard(Map<String, String> p, String meb) {
        if (meb.isEmpty()) return result(0, "请先登录");
        JsonObject lot = one("lots", "id", p.get("ploid"), "comid", p.get("cid"));
        JsonObject type = one("lotTypes", "id", p.get("itemtype"), "cid", p.get("cid"));
        if (lot == null) return result(0, "停车场不存在");
        if (type == null) return result(0, "车位卡类型不存在");
        JsonObject card = one("ploCards", "mebid", meb, "id", p.get("cardid"), "cardstatus", "0");
        if (card == null) {
            card = create("ploCards", meb);
            card.addProperty("cardcode", "PC" + card.get("id").getAsString());
        }
        copy(card, p::get, "cid", "ploid", "carnumber", "realname", "identitynum");
        card.addProperty("mebtel", p.get("tel"));
        card.addProperty("ploname", str(lot, "name"));
        card.addProperty("cardtypeid", str(type, "id"));
        copy(card, k -> str(type, k), "typename", "unitprice");
        card.addProperty("totalprice", str(type, "unitprice"));
        unpaid(card, "0", Integer.parseInt(str(type, "number")));
        card.addProperty("updatetime", card.get("begintime").getAsString());
        return flat(card, null);
    }

    private List<JsonObject> lotsNear(Map<String, String> p) {
        double lat = Double.parseDouble(p.get("latitude")), lng = Double.parseDouble(p.get("longitude"));
        double radius = Double.parseDouble(p.get("radius"));
        String keyword = p.getOrDefault("keyword", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lot : where("lots")) {
            double d = distance(lat, lng, lot.get("latitude").getAsDouble(), lot.get("longitude").getAsDouble());
            if (d > radius || !(str(lot, "name").contains(keyword) || str(lot, "address").contains(keyword))) continue;
            JsonObject o = lot.deepCopy();
            o.addProperty("distance", Math.round(d));
            o.addProperty("cardcount", String.valueOf(where("lotTypes", "cid", str(lot, "comid")).size()));
            found.add(o);
        }
        found.sort(Comparator.comparingLong(o -> o.get("distance").getAsLong()));
        return found;
    }

    /** Haversine distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    private void unpaid(JsonObject card, String status, int months) {
        Calendar now = Calendar.getInstance(), end = (Calendar) now.clone();
        end.add(Calendar.MONTH, months);
        card.addProperty("cardstatus", status);
        card.addProperty("cardstatusname", "未支付");
        card.addProperty("ishandle", "0");
        card.addProperty("begintime", format(now));
        card.addProperty("finaltime", format(end));
        card.addProperty("expireinfo", "");
    }

    private JsonObject create(String table, String meb) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(nextId++));
        o.addProperty("mebid", meb);
        db.getAsJsonArray(table).add(o);
        return o;
    }

    /** Records of the table whose fields equal the given field/value pairs (a null value matches nothing). */
    private List<JsonObject> where(String table, String... fieldValues) {
        List<JsonObject> found = new ArrayList<>();
        next:
        for (JsonElement e : db.getAsJsonArray(table)) {
            for (int i = 0; i < fieldValues.length; i += 2) {
                if (!str(e.getAsJsonObject(), fieldValues[i]).equals(fieldValues[i + 1])) continue next;
            }
            found.add(e.getAsJsonObject());
        }
        return found;
    }

    private JsonObject one(String table, String... fieldValues) {
        List<JsonObject> found = where(table, fieldValues);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void copy(JsonObject to, Function<String, String> from, String... fields) {
        for (String f : fields) to.addProperty(f, from.apply(f));
    }

    private static List<JsonObject> page(List<JsonObject> all, Map<String, String> p) {
        if (!"1".equals(p.get("isPage"))) return all;
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min(all.size(), Math.max(0, (Integer.parseInt(p.get("pageIndex")) - 1) * size));
        return all.subList(from, Math.max(from, Math.min(all.size(), from + size)));
    }

    private static JsonObject result(int state, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("state", state);
        r.addProperty("msg", msg);
        return r;
    }

    /** A single record flat beside state and msg, or state 0 with the message when it is missing. */
    private static JsonObject flat(JsonObject record, String missing) {
        if (record == null) return result(0, missing);
        JsonObject r = result(1, "成功");
        for (Map.Entry<String, JsonElement> e : record.entrySet()) {
            if (!HIDDEN.contains(e.getKey())) r.add(e.getKey(), e.getValue().deepCopy());
        }
        return r;
    }

    private static JsonObject list(List<JsonObject> records) {
        JsonArray data = new JsonArray();
        for (JsonObject record : records) {
            JsonObject o = flat(record, null);
            o.remove("state");
            o.remove("msg");
            data.add(o);
        }
        JsonObject r = result(1, "成功");
        r.add("data", data);
        return r;
    }

    /** MD5 of "k1=v1&k2=v2...&key=APP_KEY" over every parameter but sign, in key order. */
    private String sign(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        s.append("key=").append(appKey);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes %XX sequences only: OkHttp leaves '+' literal, so it must not become a space. */
    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> p = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return p;
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }

    private static String format(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
}
