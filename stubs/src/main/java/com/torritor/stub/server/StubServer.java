/*
 * Stand-in: the product's backend (SY/WEB/LOG_SERVER https://h5.sdk-host.example/, AD_SERVER
 * https://apithird.sdk-host.example/) on the loopback address, port 443, over HTTPS with stubs/server/server.p12.
 * Sign-in, billing and game data are not rebuilt: it checks the signs the client sends and answers plainly from
 * what it was sent, in the {ret, msg, content} envelope ({code, data} on AD_SERVER); its data is in StubData.
 * The JVM reaches it through -Djdk.net.hosts.file=stubs/server/hosts and
 * -Djavax.net.ssl.trustStore=stubs/server/trust.p12 (password changeit).
 */
package com.torritor.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.torritor.dependencies.com.google.gson.Gson;
import com.torritor.dependencies.com.google.gson.GsonBuilder;
import com.torritor.dependencies.com.google.gson.JsonElement;
import com.torritor.dependencies.com.google.gson.JsonObject;
import com.torritor.dependencies.com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static com.torritor.stub.server.StubData.map;

public final class StubServer {

    // Robolectric loads this class once per sandbox class loader, but there is one port: the running server and
    // what it received live in the system properties, which every loader of the JVM shares.
    private static final String SERVER = "com.torritor.stub.server.running";
    private static final String RECEIVED = "com.torritor.stub.server.received";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer() {
    }

    /** Starts the server unless it already runs in this JVM. */
    public static void start() throws IOException, GeneralSecurityException {
        Properties p = System.getProperties();
        synchronized (p) {
            if (p.get(SERVER) != null) return;
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore())) {
                ks.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
            ctx.init(kmf.getKeyManagers(), null, null);
            // JSSE initialises its classes once per JVM: do it now, before a Robolectric test installs its providers
            ctx.createSSLEngine();
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ctx));
            server.createContext("/", StubServer::handle);
            server.start();
            p.put(SERVER, server);
        }
    }

    /** What the server received on a path, oldest first: the body of a POST, the raw query of a GET. */
    public static List<String> received(String path) {
        List<String> list = log().get(path);
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public static void clearReceived() {
        log().clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, List<String>> log() {
        Properties p = System.getProperties();
        p.putIfAbsent(RECEIVED, new ConcurrentHashMap<String, List<String>>());
        return (Map<String, List<String>>) p.get(RECEIVED);
    }

    /** server.p12 beside the trust store the JVM was given, else stubs/server/ seen from the root or a module. */
    private static File keyStore() {
        String trust = System.getProperty("javax.net.ssl.trustStore");
        if (trust != null) return new File(new File(trust).getParentFile(), "server.p12");
        File f = new File("../stubs/server/server.p12");
        return f.exists() ? f : new File("stubs/server/server.p12");
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String sent = "GET".equals(ex.getRequestMethod()) ? uri.getRawQuery() : body;
            log().computeIfAbsent(path, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(sent == null ? "" : sent);
            String json;
            int status = 200;
            try {
                Object answer = answer(path, body);
                if (answer == null) {
                    answer = fail("no such path: " + path);
                    status = 404;
                }
                json = GSON.toJson(answer);
            } catch (Exception e) {
                json = GSON.toJson(fail(e.toString()));
                status = 400;
            }
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static Object answer(String path, String body) throws GeneralSecurityException {
        if (path.startsWith("/game/info/status/")) {
            String appKey = path.substring("/game/info/status/".length());
            return StubData.SECRETS.containsKey(appKey) ? ok(StubData.thirdSdkCheck(appKey)) : fail("unknown appkey");
        }
        switch (path) {
            case "/game/info/game-client-url":
                return clientUrl(json(body));
            case "/third-service/sdk-login-mapper":
                return thirdLogin(json(body));
            case "/third-service/quick/login-auth":
                return quickAuth(json(body));
            case "/user/info/status":
                return ok(map("status", StubData.setting("user_status", 1)));
            case "/user/anti-addiction/beat":
                return ok(map("result", StubData.setting("anti_addiction", 0)));
            case "/game/notice/exit":
                return ok(StubData.exitNotice(str(json(body), "user_id")));
            case "/game/info/suit-age":
                return ok(StubData.suitAge());
            case "/activity/show":
                return ok(StubData.activityShow());
            case "/game/sdk-float/remind":
                return ok(StubData.floatRemind());
            case "/pay/order/show":
                return ok(map("pay_status", 0));
            case "/pay/voucher/show/list":
                return ok(StubData.setting("vouchers", new ArrayList<>()));
            case "/noncore/event-track":
            case "/data/role/level-up":
            case "/data/attribute":
            case "/data/role-create-page":
            case "/data/server-page":
            case "/data/enter-game":
            case "/data/role-create-succeed":
            case "/data/exception":
                return ok("ok");
            case "/asyn/sdkReport":
                return map("code", 0, "data", map("can_report", 1, "price", new BigDecimal(formValue(body, "price", "0"))));
            case "/sdk/log":
                return map("code", 0, "data", "ok");
            case "/api/v1/admin/check_vip":
                return vip(json(body));
            default:
                return null;
        }
    }

    // sign = md5(secret + appkey + sdk_version + timestamp), lower-case hex
    private static Object clientUrl(JsonObject req) {
        String appKey = str(req, "appkey");
        String secret = StubData.SECRETS.get(appKey);
        if (secret == null) return fail("unknown appkey");
        String sign = md5(secret + appKey + str(req, "sdk_version") + str(req, "timestamp"));
        if (!sign.equals(str(req, "sign"))) return fail("sign error");
        String isNative = str(req, "is_native");
        if ("2".equals(isNative)) return ok(StubData.gameUrl(appKey));
        if ("1".equals(isNative)) return ok(StubData.clientUrls(appKey));
        return fail("is_native must be 1 or 2");
    }

    // s = unique_id + sdk_id + time + appkey; sign = md5(s + md5(s + secret) + secret)
    private static Object thirdLogin(JsonObject req) throws GeneralSecurityException {
        String appKey = str(req, "appkey");
        String secret = StubData.SECRETS.get(appKey);
        if (secret == null) return fail("unknown appkey");
        String uniqueId = str(req, "unique_id");
        if (uniqueId == null || uniqueId.isEmpty()) return fail("unique_id empty");
        String s = uniqueId + str(req, "sdk_id") + str(req, "time") + appKey;
        if (!md5(s + md5(s + secret) + secret).equals(str(req, "sign"))) return fail("sign error");
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.substring(0, 8).getBytes(StandardCharsets.UTF_8), "DES"),
                new IvParameterSpec(new byte[8]));
        byte[] password = des.doFinal((StubData.PASSWORD_PREFIX + uniqueId).getBytes(StandardCharsets.UTF_8));
        return ok(map("account_id", StubData.ACCOUNT_PREFIX + uniqueId,
                "password", Base64.getEncoder().encodeToString(password)));
    }

    // {code, message}: 1 for a VIP user of the app, 0 otherwise
    private static Object vip(JsonObject req) {
        if (!StubData.SECRETS.containsKey(str(req, "game_id"))) return map("code", 0, "message", "unknown game_id");
        boolean vip = StubData.<List<?>>setting("vip_users", new ArrayList<>()).contains(str(req, "user_id"));
        return map("code", vip ? 1 : 0, "message", vip ? "vip" : "not vip");
    }

    private static Object quickAuth(JsonObject req) {
        if (!StubData.QUICK_PRODUCT_CODE.equals(str(req, "product_code"))) return fail("product_code error");
        String token = str(req, "token");
        if (token == null || token.isEmpty()) return fail("token empty");
        return ok(map("uid", str(req, "uid")));
    }

    private static Map<String, Object> ok(Object content) {
        return map("ret", 1, "msg", "ok", "content", content);
    }

    private static Map<String, Object> fail(String msg) {
        return map("ret", 0, "msg", msg);
    }

    private static JsonObject json(String body) {
        return new JsonParser().parse(body).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String formValue(String body, String key, String def) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && key.equals(pair.substring(0, eq))) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return def;
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
