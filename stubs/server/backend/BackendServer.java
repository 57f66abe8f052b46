// Stand-in for the app's HTTP backend (sign-in codes, users, tokens, binds, notices, versions, geo lookup); users in memory, notices and version from its data files, `sign` ignored.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Answers every call of api.ApiService with the envelope {code, msg, data} ("200" = success,
 * "1009" = wrong code, "502" = token no longer valid, "6005" = clock check, msg = server time).
 * Start: new BackendServer(port).start() (0 = a free port); main(args) runs it on args[0] (18080).
 * The app finds it through -Dframe.api.url=url() and -Dframe.geo.url=geoUrl().
 * Notices and the latest version are read at start from notices.json and version.json in the
 * directory -Dbackend.data (default stubs/server/backend). Each issued sign-in code is printed.
 */
public final class BackendServer {

    /** One account: email/phone, or a Google/WeChat account handed in with addThirdPartyCode. */
    public static final class User {
        public final String userId;
        public final String account;
        public String userName;
        public String headId;
        public String token;
        public String country;
        final Map<String, Map<String, String>> binds = new LinkedHashMap<>();

        User(String userId, String account) {
            this.userId = userId;
            this.account = account;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private int lastUserId = 100000;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> thirdPartyCodes = new ConcurrentHashMap<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> calls = new ConcurrentHashMap<>();
    private final Map<String, Boolean> clockChecks = new ConcurrentHashMap<>();
    private final JsonArray notices;
    private final JsonObject version;
    /** The host that selectToken hands out for the TCP link server (port 9898). */
    public volatile String linkHost = "127.0.0.1";
    /** What the geo lookup answers in "address" for a caller outside this machine and its LAN. */
    public volatile String address = "中国  广东省 深圳市";

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        Path data = Path.of(System.getProperty("backend.data", "stubs/server/backend"));
        notices = JsonParser.parseString(Files.readString(data.resolve("notices.json"))).getAsJsonArray();
        version = JsonParser.parseString(Files.readString(data.resolve("version.json"))).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
        System.out.println("backend at " + backend.url() + " , geo " + backend.geoUrl());
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public String geoUrl() {
        return url() + "api/index?type=0";
    }

    /** The last sign-in code issued for an email or phone number, or null. */
    public String lastCode(String account) {
        return codes.get(account);
    }

    /** A Google server auth code or WeChat code, and the account the sign-in service would return for it. */
    public void addThirdPartyCode(String code, String account) {
        thirdPartyCodes.put(code, account);
    }

    public User user(String userId) {
        return users.get(userId);
    }

    /** The device ids bound to a user (saveBind), or an empty list for no such user. */
    public List<String> binds(String userId) {
        User user = users.get(userId);
        return user == null ? List.of() : new ArrayList<>(user.binds.keySet());
    }

    public int calls(String name) {
        return calls.getOrDefault(name, 0);
    }

    /** The next call of this name is answered "6005" with the server time, as when the client clock is off. */
    public void checkClockOnNext(String name) {
        clockChecks.put(name, true);
    }

    /** Adds a notice to the ones read from notices.json, until the backend stops. */
    public synchronized void addNotice(String noticeId, String title, String content, String startTime, String endTime) {
        JsonObject notice = new JsonObject();
        notice.addProperty("noticeId", noticeId);
        notice.addProperty("title", title);
        notice.addProperty("content", content);
        notice.addProperty("startTime", startTime);
        notice.addProperty("endTime", endTime);
        notice.addProperty("remark", "");
        notices.add(notice);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        calls.merge(name, 1, Integer::sum);
        Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) p.putAll(form(query));
        InetAddress caller = exchange.getRemoteAddress().getAddress();
        p.put("callerPlace", caller.isLoopbackAddress() ? "本机地址"
                : caller.isSiteLocalAddress() || caller.isLinkLocalAddress() ? "局域网" : address);
        Object answer;
        synchronized (this) {
            answer = clockChecks.remove(name) != null
                    ? envelope("6005", String.valueOf(System.currentTimeMillis()), null)
                    : answer(name, p);
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String name, Map<String, String> p) {
        switch (name) {
            case "api/index":
                return Map.of("address", p.get("callerPlace"));
            case "getCode": {
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(p.get("email"), code);
                System.out.println("sign-in code for " + p.get("email") + ": " + code);
                return ok(time());
            }
            case "register": {
                String code = codes.get(p.get("email"));
                if (code == null || !code.equals(p.get("code"))) return envelope("1009", "verify code error", null);
                codes.remove(p.get("email"));
                return ok(login(p.get("email")));
            }
            case "googleLogin":
            case "wechatLogin": {
                String account = thirdPartyCodes.remove(p.get("code"));
                return account == null ? envelope("1009", "invalid auth code", null) : ok(login(account));
            }
            case "selectToken": {
                User user = users.get(String.valueOf(p.get("userId")));
                boolean valid = user != null && user.token.equals(p.get("token"));
                if (valid) user.country = p.get("country");
                Map<String, Object> data = time();
                data.put("userId", p.get("userId"));
                data.put("isOk", valid ? "Y" : "N");
                data.put("ip", valid ? linkHost : "");
                return ok(data);
            }
            case "getNotice": {
                Map<String, Object> data = time();
                data.put("items", notices.deepCopy());
                data.put("total", notices.size());
                return ok(data);
            }
            case "getLastVersion":
                return ok(version.deepCopy());
            default:
                return signedIn(name, p);
        }
    }

    /** The calls that carry a token: "502" when it is not the user's current one. */
    private Object signedIn(String name, Map<String, String> p) {
        User user = users.get(String.valueOf(p.getOrDefault("userId", p.get("id"))));
        if (!List.of("updateUserInfo", "saveBind", "selectBind", "deleteAccount").contains(name)) return null;
        if (user == null || !user.token.equals(p.get("token"))) return envelope("502", "token invalid", null);
        Map<String, Object> data = time();
        switch (name) {
            case "updateUserInfo":
                user.userName = p.get("userName");
                user.headId = p.get("headId");
                return ok(data);
            case "saveBind": {
                String deviceId = p.get("deviceId");
                if ("2".equals(p.get("type"))) {
                    user.binds.remove(deviceId);
                    return ok(data);
                }
                Map<String, String> device = new LinkedHashMap<>();
                device.put("deviceId", deviceId);
                device.put("requestId", p.get("requestId"));
                device.put("deviceType", "Frame");
                user.binds.put(deviceId, device);
                data.put("deviceType", device.get("deviceType"));
                return ok(data);
            }
            case "selectBind":
                data.put("id", user.userId);
                data.put("dataList", new ArrayList<>(user.binds.values()));
                return ok(data);
            default: // deleteAccount
                users.remove(user.userId);
                return ok(data);
        }
    }

    /** Finds or makes the account's user and gives it a new token, so a token held elsewhere stops being valid. */
    private Map<String, Object> login(String account) {
        User user = null;
        for (User u : users.values()) {
            if (u.account.equals(account)) user = u;
        }
        boolean first = user == null;
        if (first) {
            user = new User(String.valueOf(++lastUserId), account);
            users.put(user.userId, user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> data = time();
        data.put("userId", user.userId);
        data.put("userName", user.userName);
        data.put("headId", user.headId);
        data.put("email", account);
        data.put("token", user.token);
        data.put("isFirst", first ? "Y" : "N");
        List<Map<String, String>> devices = new ArrayList<>(user.binds.values());
        data.put("deviceList", devices);
        return data;
    }

    private static Map<String, Object> time() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("timeMillis", String.valueOf(System.currentTimeMillis()));
        return data;
    }

    private static Map<String, Object> ok(Object data) {
        return envelope("200", "success", data);
    }

    private static Map<String, Object> envelope(String code, String msg, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("code", code);
        envelope.put("msg", msg);
        envelope.put("data", data);
        return envelope;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
