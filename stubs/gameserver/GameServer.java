// Stands in for the game's server (not rebuilt): sign-in, sign-in save and photo upload over HTTP on 127.0.0.1.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    // Each save as "channel=C,adid=A,userid=U".
    public final List<String> saves = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<Integer, byte[]> photos = new ConcurrentHashMap<>();
    private HttpServer server;

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/NewMJLogin/qihulongin", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> q = query(ex);
                String token = q.get("token");
                String ssoid = q.get("appkey");
                if (token == null || token.isEmpty() || ssoid == null || ssoid.isEmpty()) {
                    reply(ex, 400, "");
                    return;
                }
                reply(ex, 200, String.valueOf(userId(ssoid)));
            }
        });
        server.createContext("/NewMJLogin/loginsave", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> q = query(ex);
                saves.add("channel=" + q.get("channel") + ",adid=" + q.get("adid") + ",userid=" + q.get("userid"));
                reply(ex, 200, "ok");
            }
        });
        server.createContext("/upload", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String user = query(ex).get("userId");
                byte[] body = ex.getRequestBody().readAllBytes();
                if (user == null || body.length == 0) {
                    reply(ex, 400, "");
                    return;
                }
                photos.put(Integer.valueOf(user), body);
                reply(ex, 200, "/photo/" + user + ".jpg");
            }
        });
        server.start();
        return url();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public byte[] photo(int userId) {
        return photos.get(userId);
    }

    // First ssoid seen gets 10001, the next 10002, and so on.
    private synchronized int userId(String ssoid) {
        Integer id = ids.get(ssoid);
        if (id == null) {
            id = 10001 + ids.size();
            ids.put(ssoid, id);
        }
        return id;
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> map = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
