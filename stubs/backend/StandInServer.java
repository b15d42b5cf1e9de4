/*
 * Stand-in for the game platform's server, not a rebuild of it. It answers the calls that the app
 * sends to api.gamehub.example (Retrofit, .../index.php/Lehihi) and api.gamebox.example (OkGo,
 * .../index.php/Api) and serves small placeholder files for the download hosts and a plain PNG for
 * every image URL. The answers are worked out from the request and the data file
 * stubs/backend/data.json (or the path in the system property backend.data); accounts, SMS codes,
 * gift codes and orders are kept in memory. Payment is not done here: no order ever becomes paid.
 * The app reaches it through the JVM proxy settings http.proxyHost=127.0.0.1, http.proxyPort=port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

    private static final String DES_KEY = "lhhgame8";
    private static final String SIGN_TAIL = "key=lhhgame_sign";
    private static final int PAGE_SIZE = 10;
    /** Params that the app URL-encodes before it puts them in the map. */
    private static final Set<String> ENCODED = new HashSet<>(Arrays.asList(
            "password", "password1", "oldpassword", "content", "gamename", "genre_name", "axy_plat_name"));
    /** Hosts of the download URLs that the app builds. */
    private static final Set<String> FILE_HOSTS = new HashSet<>(Arrays.asList(
            "down.delta.example", "www.gamma.example", "downloads.example"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final List<JsonObject> games = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    // In-memory state; every access is under the server's lock.
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<JsonObject>> cardsOf = new HashMap<>();
    private final Set<String> coupons = new HashSet<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private int nextUid = 10001;
    private int orderSeq;

    private static class Account {
        String username, password, token, uid, mob, tgid, ptb = "0.00", regtime;
    }

    /** A refused call: answered with state "err" and this message. */
    private static class Refused extends RuntimeException {
        Refused(String msg) {
            super(msg);
        }
    }

    private StandInServer(int port) throws IOException {
        String file = System.getProperty("backend.data", "stubs/backend/data.json");
        data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("games")) {
            games.add(withDefaults(e.getAsJsonObject()));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0 = a free port) and returns it running. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("listening on " + server.port());
    }

    // ---------------------------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("POST".equals(method) && (path.endsWith("/index.php/Lehihi") || path.endsWith("/index.php/Api"))) {
                String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                JsonObject answer = answer(formField(body, "data"), path.endsWith("/Api"));
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return urlDecode(pair.substring(eq + 1));
            }
        }
        return null;
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Files the app downloads, H5 and pay pages, and a plain PNG for any image path. */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) {
            host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            send(ex, 200, "image/png", png(path));
        } else if (lower.startsWith("/h5/")) {
            String page = "<html><body><h1>Stand-in H5 game</h1><p>" + path + "</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (lower.startsWith("/pay/")) {
            String page = "<html><body><p>Stand-in: payment is not done here; the order stays unpaid.</p></body></html>";
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        } else if (FILE_HOSTS.contains(host) || host.equals(URI.create(s(version(), "u")).getHost())) {
            StringBuilder body = new StringBuilder("STAND-IN DOWNLOAD\n").append(uri).append('\n');
            while (body.length() < 512) {
                body.append('#');
            }
            send(ex, 200, "application/vnd.android.package-archive", body.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 16x16 PNG of one solid colour, picked from the path so that pictures differ. */
    static byte[] png(String path) throws IOException {
        int[] palette = {0x3F7FBF, 0xE65349, 0x4CAF50, 0xF1A502, 0x8E5EBF, 0x26A6A6};
        int rgb = palette[Math.floorMod(path.hashCode(), palette.length)];
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        d.writeInt((int) crc.getValue());
    }

    // ----------------------------------------------------------------------------- protocol

    /** Decodes the data field, checks the sign and answers the api it names. */
    private JsonObject answer(String field, boolean okgo) {
        Map<String, String> p;
        try {
            p = decode(field);
        } catch (Exception e) {
            return err("请求数据无法解析");
        }
        if (!sign(p).equals(p.get("sign"))) {
            return err("签名错误");
        }
        for (String key : ENCODED) {
            if (p.containsKey(key)) {
                p.put(key, urlDecode(p.get(key)));
            }
        }
        String api = p.containsKey("api") ? p.get("api") : "";
        // Only the Retrofit order call encodes plat_user.
        if (!okgo && api.equals("axy_create_order") && p.containsKey("plat_user")) {
            p.put("plat_user", urlDecode(p.get("plat_user")));
        }
        synchronized (this) {
            try {
                return dispatch(api, p);
            } catch (Refused r) {
                return err(r.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                return err("服务器内部错误");
            }
        }
    }

    /** Base64, then DES/ECB/PKCS5Padding with the key "lhhgame8", then a JSON object of strings. */
    static Map<String, String> decode(String field) throws Exception {
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DES_KEY.getBytes(StandardCharsets.US_ASCII), "DES"));
        byte[] plain = des.doFinal(Base64.getMimeDecoder().decode(field));
        JsonObject o = new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
        Map<String, String> p = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return p;
    }

    /** MD5 (lowercase hex) of key=value& over every param but sign, in key order, then the tail. */
    static String sign(Map<String, String> p) {
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign")) {
                s.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        s.append(SIGN_TAIL);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject dispatch(String api, Map<String, String> p) {
        switch (api) {
            case "gamelist":
                return ok(page(findGames(p), p));
            case "btgamegamelist":
                p.put("is_bt", "1");
                return ok(page(findGames(p), p));
            case "hotsearchgame":
                return ok(hotGames(p));
            case "gamegenrelist":
                return ok(data.get("genres"));
            case "platlist":
                return ok(data.get("platforms"));
            case "indexlunbo":
                return ok(data.getAsJsonObject("banners").get("index"));
            case "btlunbo":
                return ok(data.getAsJsonObject("banners").get("bt"));
            case "h5lunbo":
                return ok(data.getAsJsonObject("banners").get("h5"));
            case "btgonggao":
                return ok(data.get("adtext"));
            case "kaifubiao":
                return ok(servers(p));
            case "gameinfo":
            case "gameinfov3":
                return ok(gameInfo(p));
            case "cardlist":
                return ok(cardList(p));
            case "newsinfo":
                return ok(news(p.get("id")));
            case "gamehuodong":
                return ok(gameNews(p.get("cps_game_id")));
            case "tcnews": // the main screen's news (ActiveService.getMainDlgNews, bean TcNews)
                return ok(data.get("tcnews"));
            case "kefu":
                return ok(data.get("kefu"));
            case "getversion":
                return ok(update());
            case "sharejson":
                return ok(data.get("share"));
            case "shanping":
                return ok(data.get("splash"));
            case "getaxydiscount":
                return ok(new JsonPrimitive(discount(gameByGu(p.get("gu_id")), "sc".equals(p.get("type")))));
            case "getVeriCode":
                return sendCode(p.get("mobile"));
            case "register":
                return register(p);
            case "login":
                return login(p);
            case "get_pwd":
                return resetPassword(p);
            case "modify_pwd":
            case "user_bound_mobile":
            case "my_jianyi":
            case "getuserinfo":
            case "getCoupon":
            case "getcard":
            case "mycardstrlist":
            case "orderlist":
            case "ptblog":
            case "createPay":
            case "axy_create_order":
            case "isxupay":
            case "axy_get_gu":
            case "axy_continue_pay":
                return account(api, me(p), p);
            default:
                return err("未知接口: " + api);
        }
    }

    private static JsonObject ok(JsonElement d) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "ok");
        o.addProperty("msg", "");
        if (d != null) {
            o.add("data", d);
        }
        return o;
    }

    private static JsonObject ok(String msg, JsonElement d) {
        JsonObject o = ok(d);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject err(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("state", "err");
        o.addProperty("msg", msg);
        return o;
    }

    // -------------------------------------------------------------------------------- games

    private JsonObject withDefaults(JsonObject g) {
        String[][] defaults = {{"type", "1"}, {"client_type", "1"}, {"is_bt", "0"}, {"axy_apk_gu_id", "0"},
                {"app_discount", "10.00"}, {"axyscdiscount", ""}, {"axyrddiscount", ""}, {"shoufa", "0"},
                {"appindexshow", "0"}, {"apkdir", ""}, {"h5url", ""}, {"apksize", "0"}, {"gamedes", ""},
                {"sort", s(g, "id")}};
        for (String[] d : defaults) {
            if (!g.has(d[0])) {
                g.addProperty(d[0], d[1]);
            }
        }
        if (!g.has("axy_apk_discount")) {
            g.addProperty("axy_apk_discount", s(g, "app_discount"));
        }
        for (int i = 1; i <= 3; i++) {
            if (!g.has("screenshot" + i)) {
                g.addProperty("screenshot" + i, "http://img.gamehub.example/shot/" + s(g, "gameid") + "_" + i + ".jpg");
            }
        }
        for (JsonElement e : data.getAsJsonArray("platforms")) {
            if (s(e.getAsJsonObject(), "plat_id").equals(s(g, "plat_id"))) {
                g.addProperty("plat_name", s(e.getAsJsonObject(), "plat_name"));
                g.addProperty("axy_plat_name", s(e.getAsJsonObject(), "plat_name"));
            }
        }
        g.addProperty("genrename", s(g, "genre_name"));
        return g;
    }

    /** gamelist filters: plat_id, client_type, appindexshow, is_bt/bt, zimu, genre_name, gamename; then sort. */
    private List<JsonObject> findGames(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        boolean bt = "1".equals(p.get("is_bt")) || "1".equals(p.get("bt"));
        for (JsonObject g : games) {
            if (!matches(g, "plat_id", p) || !matches(g, "client_type", p) || !matches(g, "genre_name", p)
                    || ("1".equals(p.get("appindexshow")) && !s(g, "appindexshow").equals("1"))
                    || (bt && !s(g, "is_bt").equals("1"))
                    || (has(p, "zimu") && !s(g, "gameshort").toLowerCase().startsWith(p.get("zimu").toLowerCase()))) {
                continue;
            }
            if (has(p, "gamename")) {
                String name = p.get("gamename");
                boolean hit = "1".equals(p.get("gamenamejq")) ? s(g, "gamename").equals(name)
                        : s(g, "gamename").contains(name) || s(g, "gameshort").contains(name.toLowerCase());
                if (!hit) {
                    continue;
                }
            }
            found.add(g);
        }
        String sort = String.valueOf(p.get("sort"));
        Comparator<JsonObject> order;
        if (sort.equals("1")) {          // newest first
            order = Comparator.comparing((JsonObject g) -> num(s(g, "id"))).reversed();
        } else if (sort.equals("2")) {   // lowest discount first
            order = Comparator.comparing(StandInServer::shownDiscount);
        } else if (sort.equals("3")) {
            order = Comparator.comparing(StandInServer::shownDiscount).reversed();
        } else {
            order = Comparator.comparing((JsonObject g) -> num(s(g, "sort")));
        }
        Collections.sort(found, order);
        return found;
    }

    private static boolean matches(JsonObject g, String key, Map<String, String> p) {
        return !has(p, key) || s(g, key).equals(p.get(key));
    }

    private static double shownDiscount(JsonObject g) {
        double d = num(s(g, s(g, "axy_apk_gu_id").equals("0") ? "app_discount" : "axy_apk_discount"));
        return d < 0 ? 100 : d;
    }

    private static JsonArray page(List<? extends JsonElement> list, Map<String, String> p) {
        int page = Math.max(1, (int) num(p.get("page")));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            a.add(list.get(i));
        }
        return a;
    }

    private JsonArray hotGames(Map<String, String> p) {
        Map<String, String> q = new HashMap<>();
        q.put("plat_id", p.get("plat_id"));
        JsonArray a = new JsonArray();
        for (JsonObject g : findGames(q)) {
            if (a.size() < 8) {
                a.add(g);
            }
        }
        return a;
    }

    private JsonObject game(String gameid, String platId) {
        for (JsonObject g : games) {
            if (s(g, "gameid").equals(gameid) && s(g, "plat_id").equals(platId)) {
                return g;
            }
        }
        return null;
    }

    private JsonObject gameInfo(Map<String, String> p) {
        for (JsonObject g : games) {
            if (has(p, "id") ? s(g, "id").equals(p.get("id"))
                    : s(g, "gameid").equals(p.get("gameid")) && s(g, "plat_id").equals(p.get("plat_id"))) {
                return g;
            }
        }
        throw new Refused("游戏不存在");
    }

    private JsonObject gameByGu(String guId) {
        for (JsonObject g : games) {
            if (!s(g, "axy_apk_gu_id").equals("0") && s(g, "axy_apk_gu_id").equals(guId)) {
                return g;
            }
        }
        throw new Refused("该游戏暂不支持充值");
    }

    /** The share paid of the price: the first-charge or renewal discount over ten, e.g. 4.5 gives 0.45. */
    private static BigDecimal discount(JsonObject g, boolean firstCharge) {
        String d = s(g, firstCharge ? "axyscdiscount" : "axyrddiscount");
        if (d.isEmpty()) {
            throw new Refused("没有该游戏的折扣");
        }
        return new BigDecimal(d).movePointLeft(1);
    }

    private JsonArray servers(Map<String, String> p) {
        String day = "2".equals(p.get("type")) ? "2" : "1";
        LocalDate date = LocalDate.now().plusDays(day.equals("2") ? 1 : 0);
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject g = game(s(s, "gameid"), s(s, "plat_id"));
            if (g == null || !s(s, "day").equals(day) || !matches(s, "plat_id", p)) {
                continue;
            }
            String time = String.valueOf(date.atTime(LocalTime.parse(s(s, "time")))
                    .atZone(ZoneId.systemDefault()).toEpochSecond());
            JsonObject item = new JsonObject();
            item.addProperty("id", s(g, "id"));
            item.addProperty("gameid", s(g, "gameid"));
            item.addProperty("gamename", s(g, "gamename"));
            item.addProperty("game", s(g, "gamename"));
            item.addProperty("gameicon", s(g, "gameicon"));
            item.addProperty("pic", s(g, "gameicon"));
            item.addProperty("serverid", s(s, "serverid"));
            item.addProperty("begintime", time);
            item.addProperty("times", time);
            a.add(item);
        }
        return a;
    }

    // ------------------------------------------------------------------------- gifts, news

    private JsonObject card(JsonObject c) {
        JsonObject g = game(s(c, "gameid"), s(c, "plat_id"));
        JsonObject item = copy(c);
        item.addProperty("gamename", g == null ? "" : s(g, "gamename"));
        item.addProperty("gameicon", g == null ? "" : s(g, "gameicon"));
        item.addProperty("plat_name", g == null ? "" : s(g, "plat_name"));
        return item;
    }

    private JsonObject cardList(Map<String, String> p) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cards")) {
            JsonObject c = card(e.getAsJsonObject());
            if (matches(c, "plat_id", p) && matches(c, "gameid", p)
                    && (!has(p, "gamename") || s(c, "gamename").contains(p.get("gamename")))) {
                found.add(c);
            }
        }
        JsonObject gifts = new JsonObject();
        gifts.addProperty("count", String.valueOf(found.size()));
        gifts.add("list", page(found, p));
        return gifts;
    }

    private JsonObject news(String id) {
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                JsonObject n = copy(e.getAsJsonObject());
                n.addProperty("news_id", id);
                return n;
            }
        }
        throw new Refused("文章不存在");
    }

    private JsonArray gameNews(String cpsGameId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("news")) {
            if (s(e.getAsJsonObject(), "cps_game_id").equals(cpsGameId)) {
                JsonObject n = news(s(e.getAsJsonObject(), "id"));
                n.remove("content");
                a.add(n);
            }
        }
        return a;
    }

    private JsonObject version() {
        return data.getAsJsonObject("version");
    }

    /** v from the system property backend.version when set; d is "version@line#line". */
    private JsonObject update() {
        int v = Integer.getInteger("backend.version", version().get("v").getAsInt());
        JsonObject u = new JsonObject();
        u.addProperty("v", v);
        u.addProperty("f", version().get("f").getAsInt());
        u.addProperty("d", v + ".0@" + s(version(), "notes"));
        u.addProperty("u", s(version(), "u"));
        return u;
    }

    // ----------------------------------------------------------------------------- accounts

    private JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Refused("请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": 您的验证码是 " + code);
        return ok(mobile, null);
    }

    private void checkCode(String mobile, String code) {
        if (code == null || mobile == null || !code.equals(codes.get(mobile))) {
            throw new Refused("验证码错误");
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Refused("密码至少6位");
        }
    }

    private JsonObject register(Map<String, String> p) {
        String name = p.get("username");
        if (!has(p, "username")) {
            throw new Refused("请输入账号");
        }
        if (accounts.containsKey(name)) {
            throw new Refused("该账号已被注册");
        }
        // A mobile number as the name is checked by its SMS code and bound; any other name registers
        // without a code and without a mobile (bound later with user_bound_mobile).
        boolean mobile = name.matches("1\\d{10}");
        if (mobile) {
            checkCode(name, p.get("code"));
        }
        checkPassword(p.get("password"));
        if (!p.get("password").equals(p.get("password1"))) {
            throw new Refused("两次输入的密码不一致");
        }
        Account a = new Account();
        a.username = name;
        a.password = p.get("password");
        a.uid = String.valueOf(nextUid++);
        a.mob = mobile ? name : "";
        a.tgid = String.valueOf(p.get("tgid")).matches("\\d{2,}") ? p.get("tgid") : "0";
        a.regtime = String.valueOf(System.currentTimeMillis() / 1000);
        accounts.put(name, a);
        return ok("注册成功", session(a));
    }

    private JsonObject login(Map<String, String> p) {
        Account a = accounts.get(p.get("username"));
        if (a == null) {
            throw new Refused("用户不存在");
        }
        if (!a.password.equals(p.get("password"))) {
            throw new Refused("密码错误");
        }
        return ok("登录成功", session(a));
    }

    /** A new token for the account and the fields the app keeps as its user. */
    private JsonObject session(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder token = new StringBuilder();
        for (byte x : b) {
            token.append(String.format("%02x", x));
        }
        a.token = token.toString();
        JsonObject d = new JsonObject();
        d.addProperty("username", a.username);
        d.addProperty("token", a.token);
        d.addProperty("uid", a.uid);
        d.addProperty("mob", a.mob);
        d.addProperty("tgid", a.tgid);
        d.addProperty("ptb", a.ptb);
        return d;
    }

    private JsonObject resetPassword(Map<String, String> p) {
        Account a = accounts.get(p.get("username"));
        if (a == null) {
            throw new Refused("用户不存在");
        }
        String code = p.get("code");
        if (code == null || !(code.equals(codes.get(a.username)) || code.equals(codes.get(a.mob)))) {
            throw new Refused("验证码错误");
        }
        checkPassword(p.get("password"));
        a.password = p.get("password");
        a.token = null;
        return ok("密码重置成功,请重新登录", null);
    }

    /** The account that the username and token name. */
    private Account me(Map<String, String> p) {
        Account a = accounts.get(p.get("username"));
        if (a == null || a.token == null || !a.token.equals(p.get("token"))) {
            throw new Refused("登录已失效,请重新登录");
        }
        return a;
    }

    private JsonObject account(String api, Account a, Map<String, String> p) {
        switch (api) {
            case "modify_pwd":
                if (!a.password.equals(p.get("oldpassword"))) {
                    throw new Refused("原密码错误");
                }
                checkPassword(p.get("password"));
                a.password = p.get("password");
                a.token = null;
                return ok("密码修改成功,请重新登录", null);
            case "user_bound_mobile":
                checkCode(p.get("mobile"), p.get("code"));
                a.mob = p.get("mobile");
                return ok("手机绑定成功", null);
            case "my_jianyi":
                if (!has(p, "content")) {
                    throw new Refused("请填写反馈内容");
                }
                System.out.println("feedback from " + a.username + " (" + p.get("mobile") + ", qq " + p.get("qq") + "): "
                        + p.get("content"));
                return ok("感谢您的反馈", null);
            case "getuserinfo":
                JsonObject info = new JsonObject();
                info.addProperty("uid", a.uid);
                info.addProperty("username", a.username);
                info.addProperty("mobile", a.mob);
                info.addProperty("tgid", a.tgid);
                info.addProperty("ptb", a.ptb);
                info.addProperty("regtime", a.regtime);
                info.addProperty("total_pay", "0.00");
                info.addProperty("integral", "0");
                info.addProperty("status", "1");
                return ok(info);
            case "getCoupon":
                requireGame(p.get("gameid"));
                if (!coupons.add(a.username + "|" + p.get("gameid"))) {
                    throw new Refused("您已领取过该游戏的代金券");
                }
                return ok("代金券领取成功", null);
            case "getcard":
                return ok(claimCard(a, p));
            case "mycardstrlist":
                List<JsonObject> mine = cardsOf.get(a.username);
                // No gift claimed yet: an answer without data, which the app tells the user.
                return ok(mine == null || mine.isEmpty() ? null : toArray(mine));
            case "orderlist":
                return ok(page(ordersOf(a.username, null), p));
            case "ptblog":
                return ok(page(coinLog(a), p));
            case "createPay":
                return pay(a, p);
            case "axy_create_order":
                return ok(createOrder(a, p));
            case "isxupay":
                return ok(new JsonPrimitive(firstOrder(p.get("gu_id"), p.get("plat_user")) == null ? "0" : "1"));
            case "axy_get_gu":
                JsonArray gus = guList(ordersOf(a.username, p.get("plat_user")));
                if (gus.size() == 0) {
                    throw new Refused("该账号没有可续充的游戏");
                }
                return ok(gus);
            default: // axy_continue_pay
                return ok(continuePay(a));
        }
    }

    private void requireGame(String gameid) {
        for (JsonObject g : games) {
            if (s(g, "gameid").equals(gameid)) {
                return;
            }
        }
        throw new Refused("游戏不存在");
    }

    private JsonObject claimCard(Account a, Map<String, String> p) {
        List<JsonObject> mine = cardsOf.get(a.username);
        if (mine == null) {
            cardsOf.put(a.username, mine = new ArrayList<>());
        }
        for (JsonObject c : mine) {
            if (s(c, "cardid").equals(p.get("cardid"))) {
                throw new Refused("您已领取过该礼包");
            }
        }
        for (JsonElement e : data.getAsJsonArray("cards")) {
            JsonObject c = card(e.getAsJsonObject());
            if (s(c, "cardid").equals(p.get("cardid"))) {
                StringBuilder code = new StringBuilder("LHH");
                for (int i = 0; i < 10; i++) {
                    code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
                }
                c.addProperty("card", code.toString());
                mine.add(0, c);
                return c;
            }
        }
        throw new Refused("礼包不存在");
    }

    // ------------------------------------------------------------------------------- orders

    /** The user's orders, newest first; with a plat_user, only those for that game account. */
    private List<JsonObject> ordersOf(String username, String platUser) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (s(o, "username").equals(username) && (platUser == null || s(o, "plat_user").equals(platUser))) {
                mine.add(0, o);
            }
        }
        return mine;
    }

    /** The first order for this game and game account, whoever made it. */
    private JsonObject firstOrder(String guId, String platUser) {
        for (JsonObject o : orders) {
            if (s(o, "gu_id").equals(guId) && s(o, "plat_user").equals(platUser)) {
                return o;
            }
        }
        return null;
    }

    /** mode 1 = first charge (sc discount), 2 = renewal (rd discount) of an account charged before. */
    private JsonObject createOrder(Account a, Map<String, String> p) {
        JsonObject g = gameByGu(p.get("gu_id"));
        String platUser = p.get("plat_user");
        if (platUser == null || platUser.trim().isEmpty()) {
            throw new Refused("请输入游戏账号");
        }
        int amount = (int) num(p.get("amount"));
        if (amount < 1 || !String.valueOf(amount).equals(p.get("amount"))) {
            throw new Refused("请输入正确的充值金额");
        }
        boolean first = !"2".equals(p.get("mode"));
        JsonObject before = firstOrder(p.get("gu_id"), platUser);
        if (first && before != null) {
            throw new Refused("该游戏账号已经首充过!请使用原账号进行续充!");
        }
        if (!first && before == null) {
            throw new Refused("该游戏账号还没有首充,请先首充");
        }
        if (!first && !s(before, "username").equals(a.username)) {
            throw new Refused("请使用首充时的账号进行续充");
        }
        String total = discount(g, first).multiply(new BigDecimal(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
        String gamename = has(p, "gamename") ? p.get("gamename") : s(g, "gamename");
        JsonObject o = new JsonObject();
        o.addProperty("orderid", "SN" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
                + String.format("%04d", ++orderSeq));
        o.addProperty("username", a.username);
        o.addProperty("plat_user", platUser);
        o.addProperty("gu_id", s(g, "axy_apk_gu_id"));
        o.addProperty("gameid", s(g, "gameid"));
        o.addProperty("plat_id", s(g, "plat_id"));
        o.addProperty("gamename", gamename);
        o.addProperty("plat_name", has(p, "axy_plat_name") ? p.get("axy_plat_name") : s(g, "plat_name"));
        o.addProperty("amount", String.valueOf(amount));
        o.addProperty("total_pay", total);
        o.addProperty("ordertype", first ? "1" : "2");
        o.addProperty("paystatus", "1");
        o.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("remark", gamename + " " + amount + "元 ");
        orders.add(o);
        JsonObject d = new JsonObject();
        d.addProperty("orderid", s(o, "orderid"));
        d.addProperty("jiapingtaibi", total);
        return d;
    }

    /** Platform-coin log: one line per order; no coins move because no order is ever paid. */
    private List<JsonObject> coinLog(Account a) {
        List<JsonObject> log = new ArrayList<>();
        for (JsonObject o : ordersOf(a.username, null)) {
            JsonObject line = new JsonObject();
            line.addProperty("add_time", s(o, "createtime"));
            line.addProperty("amount", "0.00");
            line.addProperty("balance", a.ptb);
            line.addProperty("typename", s(o, "gamename") + "充值订单(未支付)");
            log.add(line);
        }
        return log;
    }

    /** Billing is not rebuilt: coins fall short, Alipay and WeChat get what the app hands on, nothing is paid. */
    private JsonObject pay(Account a, Map<String, String> p) {
        JsonObject order = null;
        for (JsonObject o : ordersOf(a.username, null)) {
            if (s(o, "orderid").equals(p.get("orderid"))) {
                order = o;
            }
        }
        if (order == null) {
            throw new Refused("订单不存在");
        }
        String type = String.valueOf(p.get("pay_type"));
        JsonObject d = new JsonObject();
        d.addProperty("out_trade_no", s(order, "orderid"));
        if (type.equals("1")) {
            if (new BigDecimal(a.ptb).compareTo(new BigDecimal(s(order, "total_pay"))) < 0) {
                throw new Refused("平台币余额不足,当前余额" + a.ptb);
            }
            throw new Refused("平台币支付暂不可用");
        } else if (type.equals("2")) {
            d.addProperty("pay_str", "out_trade_no=" + s(order, "orderid") + "&total_amount=" + s(order, "total_pay")
                    + "&subject=" + s(order, "gamename") + "&seller=stand-in");
        } else if (type.equals("3")) {
            d.addProperty("total_fee", s(order, "total_pay"));
            d.addProperty("body", s(order, "gamename"));
            d.addProperty("nonce_str", Long.toHexString(random.nextLong()));
            d.addProperty("wx_url", "http://api.gamehub.example/pay/wx/" + s(order, "orderid"));
        } else {
            throw new Refused("不支持的支付方式");
        }
        return ok(d);
    }

    private JsonArray guList(List<JsonObject> orders) {
        Map<String, JsonObject> gus = new LinkedHashMap<>();
        for (JsonObject o : orders) {
            if (!gus.containsKey(s(o, "gu_id"))) {
                JsonObject gu = new JsonObject();
                for (String key : new String[]{"gu_id", "gameid", "gamename", "plat_id", "plat_name"}) {
                    gu.addProperty(key, s(o, key));
                }
                gus.put(s(o, "gu_id"), gu);
            }
        }
        return toArray(gus.values());
    }

    private JsonObject continuePay(Account a) {
        List<JsonObject> mine = ordersOf(a.username, null);
        JsonObject d = new JsonObject();
        if (!mine.isEmpty()) {
            JsonObject newest = new JsonObject();
            newest.addProperty("plat_user", s(mine.get(0), "plat_user"));
            newest.addProperty("gu_id", s(mine.get(0), "gu_id"));
            d.add("newestorder", newest);
        }
        d.add("gu_list", guList(mine));
        Set<String> users = new LinkedHashSet<>();
        for (JsonObject o : mine) {
            users.add(s(o, "plat_user"));
        }
        JsonArray list = new JsonArray();
        for (String u : users) {
            JsonObject item = new JsonObject();
            item.addProperty("plat_user", u);
            list.add(item);
        }
        d.add("platuserlist", list);
        return d;
    }

    // ------------------------------------------------------------------------------ helpers

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject copy(JsonObject o) {
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            c.add(e.getKey(), e.getValue());
        }
        return c;
    }

    private static boolean has(Map<String, String> p, String key) {
        return p.get(key) != null && !p.get(key).isEmpty();
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static JsonArray toArray(Iterable<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }
}
