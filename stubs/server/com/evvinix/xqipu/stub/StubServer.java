// Stand-in for the app's web service, used by tests and by the start command. It is NOT the real
// service: it keeps everything in memory, loads its sample data from stubs/server/data.json (or the
// file named by the system property xqipu.data), listens on 127.0.0.1 only, and never takes payment
// (orders stay unpaid; only the tests set one paid, from their own code). Paths and reply keys follow what the
// app's repositories (data/user/UserRepository, data/term/TermRepository and the record, comment,
// player and daren repositories) send and read. Start it with main(port) or start(0) from a test.
package com.evvinix.xqipu.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class StubServer {
    private static final int PAGE_SIZE = 10;
    private static final long SESSION_SECONDS = 30L * 24 * 3600;
    private static final String[] QIPU_FIELDS = {"uuid", "title", "type", "event", "round", "result",
            "plycount", "red", "black", "red_team", "black_team", "site", "opening", "moves", "field_type",
            "fen", "fen2", "has_png", "img_url", "weight"};
    private static final Map<Integer, String> PRODUCT_NAMES = Map.of(
            1, "VIP会员 1天", 31, "VIP会员 1个月", 366, "VIP会员 1年", 3654, "VIP会员 10年");
    private static final Map<Integer, String> PRICES = Map.of(1, "1.00", 31, "10.00", 366, "98.00", 3654, "698.00");
    private static final DateTimeFormatter COMMENT_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.of("Asia/Shanghai"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    // All state below is guarded by "this".
    private final Map<String, JsonObject> records = new LinkedHashMap<>();   // uuid -> record (with server-side keys)
    private final List<String> savedUuids = new ArrayList<>();               // records stored through qipu/save
    private final List<JsonObject> terms = new ArrayList<>();                // {tid, name, ptid, vocab}
    private final List<JsonObject> players = new ArrayList<>();              // {nid, title, title_name}
    private final Map<String, JsonObject> users = new LinkedHashMap<>();     // uid -> {uid, name, mail, password}
    private final Map<String, String> sessions = new LinkedHashMap<>();      // drupal_session -> uid
    private final List<JsonObject> comments = new ArrayList<>();             // {id, uuid, uid, name, comment, created (epoch s)}
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final List<JsonObject> rewards = new ArrayList<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();    // id -> order (plus uid, paid)
    private final Map<String, List<String>> favourites = new LinkedHashMap<>(); // uid -> uuids, oldest first
    private final Map<String, List<String>> shares = new LinkedHashMap<>();     // uid -> uuids, oldest first
    private int nextUid = 1;
    private int nextCommentId = 1;
    private int nextOrderId = 10001;

    private StubServer(int port) throws IOException {
        loadData(Paths.get(System.getProperty("xqipu.data", "stubs/server/data.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 picks any free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- state access for test code

    public synchronized Map<String, JsonObject> getUsers() { return copy(users); }
    public synchronized Map<String, String> getSessions() { return new LinkedHashMap<>(sessions); }
    public synchronized Map<String, JsonObject> getRecords() { return copy(records); }
    public synchronized List<JsonObject> getSavedRecords() {
        return savedUuids.stream().map(u -> records.get(u).deepCopy()).collect(Collectors.toList());
    }
    public synchronized List<JsonObject> getComments() { return copy(comments); }
    public synchronized List<JsonObject> getContactMessages() { return copy(contactMessages); }
    public synchronized List<JsonObject> getRewards() { return copy(rewards); }
    public synchronized Map<String, JsonObject> getOrders() { return copy(orders); }
    public synchronized Map<String, List<String>> getFavourites() { return copyLists(favourites); }
    public synchronized Map<String, List<String>> getShares() { return copyLists(shares); }

    private static Map<String, JsonObject> copy(Map<String, JsonObject> m) {
        Map<String, JsonObject> r = new LinkedHashMap<>();
        m.forEach((k, v) -> r.put(k, v.deepCopy()));
        return r;
    }

    private static List<JsonObject> copy(List<JsonObject> l) {
        return l.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    private static Map<String, List<String>> copyLists(Map<String, List<String>> m) {
        Map<String, List<String>> r = new LinkedHashMap<>();
        m.forEach((k, v) -> r.put(k, new ArrayList<>(v)));
        return r;
    }

    // ---------------------------------------------------------------- data file

    private void loadData(Path file) throws IOException {
        if (!Files.exists(file)) {
            throw new IOException("stand-in data not found: " + file.toAbsolutePath()
                    + " (run from the project directory or set -Dxqipu.data=<file>)");
        }
        JsonObject d = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : d.getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            records.put(str(r, "uuid"), r);
        }
        d.getAsJsonArray("terms").forEach(e -> terms.add(e.getAsJsonObject()));
        d.getAsJsonArray("players").forEach(e -> players.add(e.getAsJsonObject()));
        for (JsonElement e : d.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(str(u, "uid"), u);
            nextUid = Math.max(nextUid, Integer.parseInt(str(u, "uid")) + 1);
        }
        for (JsonElement e : d.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject u = users.get(str(c, "uid"));
            c.addProperty("name", u == null ? "" : str(u, "name"));
            comments.add(c);
            nextCommentId = Math.max(nextCommentId, Integer.parseInt(str(c, "id")) + 1);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI(); // a path starting with "//" would be read as an authority: use the raw text
            String rawPath = uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceFirst("[?#].*", "");
            String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8)
                    .replaceAll("/+", "/").replaceFirst("^/", "");
            Map<String, String> query = parseQuery(uri.getRawQuery());
            if (path.startsWith("img/player/") && path.endsWith(".png")) {
                byte[] png = playerImage(path.substring(11, path.length() - 4));
                if (png != null) {
                    send(ex, 200, "image/png", png);
                    return;
                }
            }
            JsonObject body = new JsonObject();
            if ("POST".equals(ex.getRequestMethod())) {
                body = parseBody(ex.getRequestBody());
            }
            JsonElement reply;
            if (path.equals("ocr/img2txt")) {
                reply = ocr(str(body, "image"));
            } else {
                String host = ex.getRequestHeaders().getFirst("Host");
                reply = route(path, query, body, host == null ? baseUrl().substring(7, baseUrl().length() - 1) : host);
            }
            int status = 200;
            if (reply == null) {
                status = 404;
                reply = fail("not found");
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(fail("server error: " + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int i = part.indexOf('=');
            String k = i < 0 ? part : part.substring(0, i);
            String v = i < 0 ? "" : part.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject parseBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        try {
            JsonElement e = JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    // ---------------------------------------------------------------- routing

    private synchronized JsonElement route(String path, Map<String, String> q, JsonObject b, String host) {
        int page = toInt(q.get("page"), 0);
        String[] s = path.split("/");
        String arg = s.length > 2 ? s[2] : "";
        switch (s[0]) {
            case "jsonqipus":
                if (s.length < 2) return null;
                switch (s[1]) {
                    case "all": return recordPage(r -> true, page);
                    case "event": return recordPage(r -> str(r, "event_tid").equals(arg), page);
                    case "opening": return recordPage(r -> str(r, "opening_tid").equals(arg), page);
                    case "canju": return recordPage(r -> str(r, "canju_tid").equals(arg), page);
                    case "user": return recordPage(r -> str(r, "uid").equals(arg), page);
                    case "player": {
                        String name = q.getOrDefault("name", "");
                        return recordPage(r -> !name.isEmpty() && (str(r, "red").equals(name) || str(r, "black").equals(name)), page);
                    }
                    case "qiping": {
                        Set<String> commented = comments.stream().filter(c -> str(c, "uid").equals(arg))
                                .map(c -> str(c, "uuid")).collect(Collectors.toSet());
                        return recordPage(r -> commented.contains(str(r, "uuid")), page);
                    }
                    case "search": {
                        String keys = q.getOrDefault("keys", "").trim().toLowerCase(Locale.ROOT);
                        return recordPage(r -> !keys.isEmpty() && List.of("title", "red", "black", "event").stream()
                                .anyMatch(k -> str(r, k).toLowerCase(Locale.ROOT).contains(keys)), page);
                    }
                    default: return null;
                }
            case "jsonqipu": {
                JsonObject r = s.length > 1 ? records.get(s[1]) : null;
                return r == null ? JsonNull.INSTANCE : r.deepCopy();
            }
            case "jsoncanju":
                return termPage("canju", t -> s.length < 2 || s[1].equals("all") || str(t, "ptid").equals(s[1]), page);
            case "jsonevents":
                return termPage("event", t -> true, page);
            case "jsonopenings":
                return openings();
            case "jsonplayers":
                return playerPage(page, host);
            case "jsondarens":
                return darens();
            case "jsonqipings":
                if (s.length < 2) return null;
                switch (s[1]) {
                    case "all": return commentPage(c -> true, page);
                    case "user": return commentPage(c -> str(c, "uid").equals(arg), page);
                    case "qipu": return commentPage(c -> str(c, "uuid").equals(arg), page);
                    default: return null;
                }
            default:
                return post(path, b);
        }
    }

    private JsonElement post(String path, JsonObject b) {
        switch (path) {
            case "xqipuapp/register": return register(b);
            case "xqipuapp/login": return login(b);
            case "xqipuapp/cancel": return cancel(b);
            case "myservice/vipinfo": return vipinfo(b);
            case "myservice/reward/save": return rewardSave(b);
            case "myservice/contactus/save": return contactSave(b);
            case "appv2/create/order": return createOrder(b);
            case "appv2/query/order": return queryOrder(b);
            case "myservice/qipu/save": return qipuSave(b);
            case "myservice/qipu/favorite": return addToList(favourites, b);
            case "myservice/qipu/share": return addToList(shares, b);
            case "myservice/qipu/favorites": return listOf(favourites, b);
            case "myservice/qipu/shares": return listOf(shares, b);
            case "myservice/qiping/save": return commentSave(b);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- public lists

    private List<JsonObject> newestRecords() {
        List<JsonObject> l = new ArrayList<>(records.values());
        Collections.reverse(l); // later insertions first among equal times (the sort is stable)
        l.sort(Comparator.comparingLong((JsonObject r) -> r.get("created").getAsLong()).reversed());
        return l;
    }

    private JsonArray recordPage(Predicate<JsonObject> filter, int page) {
        return page(newestRecords().stream().filter(filter).collect(Collectors.toList()), page);
    }

    private static JsonArray page(List<? extends JsonElement> all, int page) {
        JsonArray a = new JsonArray();
        int from = Math.max(page, 0) * PAGE_SIZE;
        for (int i = from; i < Math.min(from + PAGE_SIZE, all.size()); i++) a.add(all.get(i).deepCopy());
        return a;
    }

    private static JsonObject term(JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"tid", "name", "ptid"}) o.addProperty(k, str(t, k));
        return o;
    }

    private JsonArray termPage(String vocab, Predicate<JsonObject> filter, int page) {
        return page(terms.stream().filter(t -> str(t, "vocab").equals(vocab)).filter(filter)
                .map(StubServer::term).collect(Collectors.toList()), page);
    }

    private JsonArray openings() {
        JsonArray a = new JsonArray();
        List<JsonObject> all = terms.stream().filter(t -> str(t, "vocab").equals("opening")).collect(Collectors.toList());
        for (JsonObject top : all) {
            if (!str(top, "ptid").isEmpty()) continue;
            a.add(term(top));
            all.stream().filter(c -> str(c, "ptid").equals(str(top, "tid"))).forEach(c -> a.add(term(c)));
        }
        return a;
    }

    private JsonArray playerPage(int page, String host) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : players) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"nid", "title", "title_name"}) o.addProperty(k, str(p, k));
            o.addProperty("img_url", "http://" + host + "/img/player/" + str(p, "nid") + ".png");
            l.add(o);
        }
        return page(l, page);
    }

    private synchronized byte[] playerImage(String nid) {
        int index = -1;
        for (int i = 0; i < players.size(); i++) if (str(players.get(i), "nid").equals(nid)) index = i;
        if (index < 0) return null;
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(index / (float) players.size(), 0.55f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private JsonArray darens() {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (JsonObject r : records.values()) totals.merge(str(r, "uid"), 1, Integer::sum);
        JsonArray a = new JsonArray();
        totals.forEach((uid, total) -> {
            JsonObject u = users.get(uid);
            if (u == null) return; // the uploader cancelled the account
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            o.addProperty("name", str(u, "name"));
            o.addProperty("total", String.valueOf(total));
            a.add(o);
        });
        return a;
    }

    private JsonArray commentPage(Predicate<JsonObject> filter, int page) {
        List<JsonObject> l = new ArrayList<>(comments);
        Collections.reverse(l);
        l.sort(Comparator.comparingLong((JsonObject c) -> c.get("created").getAsLong()).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l) {
            if (!filter.test(c)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", str(c, "id"));
            o.addProperty("uuid", str(c, "uuid"));
            JsonObject r = records.get(str(c, "uuid"));
            o.addProperty("title", r == null ? "" : str(r, "title"));
            o.addProperty("name", str(c, "name"));
            o.addProperty("comment", str(c, "comment"));
            o.addProperty("created", COMMENT_TIME.format(Instant.ofEpochSecond(c.get("created").getAsLong())));
            out.add(o);
        }
        return page(out, page);
    }

    // ---------------------------------------------------------------- account, VIP, orders

    private JsonObject register(JsonObject b) {
        String name = str(b, "name").trim(), mail = str(b, "mail").trim(), password = str(b, "password");
        if (name.isEmpty() || mail.isEmpty() || password.isEmpty()) return fail("用户名、邮箱和密码都不能为空");
        for (JsonObject u : users.values()) {
            if (str(u, "name").equals(name)) return fail("用户名已被使用");
            if (str(u, "mail").equalsIgnoreCase(mail)) return fail("邮箱已被注册");
        }
        JsonObject u = new JsonObject();
        String uid = String.valueOf(nextUid++);
        u.addProperty("uid", uid);
        u.addProperty("name", name);
        u.addProperty("mail", mail);
        u.addProperty("password", password);
        users.put(uid, u);
        return loginReply(u);
    }

    private JsonObject login(JsonObject b) {
        for (JsonObject u : users.values()) {
            if (str(u, "name").equals(str(b, "name")) && str(u, "password").equals(str(b, "password"))) {
                return loginReply(u);
            }
        }
        return fail("用户名或密码错误");
    }

    private JsonObject loginReply(JsonObject u) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        sessions.put(token, str(u, "uid"));
        JsonObject o = ok();
        o.addProperty("name", str(u, "name"));
        o.addProperty("drupal_session", token);
        o.addProperty("expire", now() + SESSION_SECONDS);
        o.addProperty("uid", Integer.parseInt(str(u, "uid")));
        long vipExpire = vipExpire(str(u, "uid"));
        o.addProperty("is_vip", vipExpire > now() ? 1 : 0);
        o.addProperty("vip_expire", vipExpire);
        return o;
    }

    private JsonObject cancel(JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return fail("请先登录");
        users.remove(uid);
        sessions.values().removeIf(uid::equals);
        favourites.remove(uid);
        shares.remove(uid);
        return ok();
    }

    /** VIP end time from the user's paid orders, capped to fit the app's int; 0 when never paid. */
    private long vipExpire(String uid) {
        List<JsonObject> paid = orders.values().stream()
                .filter(o -> str(o, "uid").equals(uid) && str(o, "status").equals("1"))
                .sorted(Comparator.comparingLong(o -> o.get("paid").getAsLong())).collect(Collectors.toList());
        long end = 0;
        for (JsonObject o : paid) {
            long days = Long.parseLong(str(o, "days")) * Long.parseLong(str(o, "product_count"));
            end = Math.max(end, o.get("paid").getAsLong()) + days * 86400;
        }
        return Math.min(end, Integer.MAX_VALUE);
    }

    private JsonObject vipinfo(JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return fail("请先登录");
        long end = vipExpire(uid);
        JsonObject o = ok();
        o.addProperty("is_vip", end > now() ? 1 : 0);
        o.addProperty("vip_expire", end);
        return o;
    }

    private JsonObject rewardSave(JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return fail("请先登录");
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        for (String k : new String[]{"channel", "hours", "created", "expire"}) r.addProperty(k, str(b, k));
        r.addProperty("saved", now());
        rewards.add(r);
        return ok();
    }

    private JsonObject contactSave(JsonObject b) {
        JsonObject m = new JsonObject();
        for (String k : new String[]{"name", "email", "phone", "info"}) {
            if (str(b, k).trim().isEmpty()) return fail("请填写姓名、邮箱、电话和留言内容");
            m.addProperty(k, str(b, k));
        }
        m.addProperty("created", now());
        contactMessages.add(m);
        return ok();
    }

    private JsonObject createOrder(JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return fail("请先登录");
        int days = toInt(str(b, "days"), -1), count = toInt(str(b, "count"), -1);
        if (!PRODUCT_NAMES.containsKey(days) || count < 1 || count > 5) return fail("订单参数错误");
        String id = String.valueOf(nextOrderId++);
        String total = new BigDecimal(PRICES.get(days)).multiply(BigDecimal.valueOf(count)).setScale(2).toPlainString();
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("status", "0");
        o.addProperty("product_name", PRODUCT_NAMES.get(days));
        o.addProperty("product_count", String.valueOf(count));
        o.addProperty("total", total);
        o.addProperty("days", String.valueOf(days));
        o.addProperty("created", String.valueOf(now()));
        JsonObject stored = o.deepCopy();
        stored.addProperty("uid", uid);
        orders.put(id, stored);
        JsonObject r = ok();
        r.addProperty("message", gson.toJson(o));
        r.addProperty("alistr", "app_id=stub&out_trade_no=" + id + "&total_amount=" + total
                + "&subject=" + PRODUCT_NAMES.get(days));
        return r;
    }

    private JsonObject queryOrder(JsonObject b) {
        JsonObject stored = orders.get(str(b, "order_id"));
        if (stored == null) return fail("订单不存在");
        JsonObject o = stored.deepCopy();
        o.remove("uid");
        o.remove("paid");
        JsonObject r = ok();
        r.add("order", o);
        return r;
    }

    // ---------------------------------------------------------------- records and comments

    private JsonObject qipuSave(JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return fail("请先登录");
        JsonElement q = b.get("qipu");
        if (q != null && q.isJsonPrimitive()) {
            try {
                q = JsonParser.parseString(q.getAsString());
            } catch (RuntimeException e) {
                q = null;
            }
        }
        if (q == null || !q.isJsonObject()) return fail("棋谱内容为空");
        JsonObject in = q.getAsJsonObject(), r = new JsonObject();
        for (String k : QIPU_FIELDS) r.addProperty(k, str(in, k));
        if (str(r, "moves").isEmpty() && str(r, "fen").isEmpty()) return fail("棋谱内容为空");
        String uuid = UUID.randomUUID().toString();
        r.addProperty("uuid", uuid);
        if (str(r, "plycount").isEmpty()) r.addProperty("plycount", String.valueOf(str(r, "moves").length() / 4));
        r.addProperty("event_tid", tidOf("event", str(r, "event")));
        r.addProperty("opening_tid", tidOf("opening", str(r, "opening")));
        r.addProperty("canju_tid", "");
        r.addProperty("uid", uid);
        r.addProperty("created", now());
        records.put(uuid, r);
        savedUuids.add(uuid);
        JsonObject o = ok();
        o.addProperty("uuid", uuid);
        return o;
    }

    private String tidOf(String vocab, String name) {
        return terms.stream().filter(t -> str(t, "vocab").equals(vocab) && !name.isEmpty() && str(t, "name").equals(name))
                .map(t -> str(t, "tid")).findFirst().orElse("");
    }

    private JsonObject addToList(Map<String, List<String>> lists, JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return fail("请先登录");
        String uuid = str(b, "uuid");
        if (!records.containsKey(uuid)) return fail("棋谱不存在");
        List<String> l = lists.computeIfAbsent(uid, k -> new ArrayList<>());
        if (!l.contains(uuid)) l.add(uuid);
        return ok();
    }

    private JsonArray listOf(Map<String, List<String>> lists, JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null) return new JsonArray();
        List<JsonObject> l = new ArrayList<>();
        for (String uuid : new LinkedHashSet<>(lists.getOrDefault(uid, List.of()))) l.add(0, records.get(uuid));
        l.removeIf(Objects::isNull);
        return page(l, toInt(str(b, "page"), 0));
    }

    private JsonObject commentSave(JsonObject b) {
        String uid = sessions.get(str(b, "drupal_session"));
        if (uid == null || !users.containsKey(uid)) return fail("请先登录");
        String text = str(b, "comment").trim();
        if (text.isEmpty()) return fail("评论内容不能为空");
        if (!records.containsKey(str(b, "uuid"))) return fail("棋谱不存在");
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(nextCommentId++));
        c.addProperty("uuid", str(b, "uuid"));
        c.addProperty("uid", uid);
        c.addProperty("name", str(users.get(uid), "name"));
        c.addProperty("comment", text);
        c.addProperty("created", now());
        comments.add(c);
        return ok();
    }

    // ---------------------------------------------------------------- OCR (not synchronized: it may take seconds)

    private JsonObject ocr(String base64) {
        JsonObject reply = new JsonObject();
        JsonArray results = new JsonArray();
        reply.add("results", results);
        Path file = null;
        try {
            byte[] png = Base64.getMimeDecoder().decode(base64);
            if (png.length == 0) return reply;
            file = Files.createTempFile("xqipu-ocr", ".png");
            Files.write(file, png);
            Process p = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim", "--psm", "6")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) return reply;
            for (String line : text.split("\\R")) {
                line = line.trim().replaceAll("(?<=[\\p{IsHan}，。：])\\s+(?=[\\p{IsHan}，。：])", "");
                if (line.isEmpty()) continue;
                JsonObject o = new JsonObject();
                o.addProperty("text", line);
                results.add(o);
            }
            return reply;
        } catch (IOException | IllegalArgumentException e) {
            return reply;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return reply;
        } finally {
            if (file != null) file.toFile().delete();
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int toInt(String s, int dflt) {
        try {
            return s == null ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("error", "0");
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", "1");
        o.addProperty("message", message);
        return o;
    }
}
