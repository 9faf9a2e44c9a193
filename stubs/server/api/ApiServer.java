/*
 * Stand-in for the app's API server and its store page, which can't be had here. It answers the
 * app's calls from its own data (../api-data.properties) and serves the pictures in ../img.
 *
 * Run:      java stubs/server/api/ApiServer.java
 * Settings: -Dapi.port       port to listen on, the setting the app's Constant reads (8089)
 *           -Dstore.version  the version the store page offers (1.0)
 *           -Dapi.data       folder of api-data.properties and img/ (stubs/server)
 */
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    private static final Path folder = Paths.get(System.getProperty("api.data", "stubs/server"));
    private static final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private static final Map<String, String> playerIds = new ConcurrentHashMap<>();
    /** "METHOD path" of every request served, oldest first. */
    public static final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private static HttpServer server;
    private static Properties data;
    private static String storeVersion;

    public static void main(String[] args) throws IOException {
        start(load(), System.getProperty("store.version", "1.0"));
        System.out.println("API stand-in on port " + server.getAddress().getPort());
    }

    /** The data file as it stands. */
    public static Properties load() throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(folder.resolve("api-data.properties"))) {
            properties.load(reader);
        }
        return properties;
    }

    public static void start(Properties serverData, String version) throws IOException {
        data = serverData;
        storeVersion = version;
        server = HttpServer.create(new InetSocketAddress("localhost", Integer.getInteger("api.port", 8089)), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
    }

    /** Stops serving and forgets the tokens, player ids and log. */
    public static void stop() {
        server.stop(0);
        tokens.clear();
        playerIds.clear();
        log.clear();
    }

    public static String playerIdOf(String customerId) {
        return playerIds.get(customerId);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        log.add(exchange.getRequestMethod() + " " + path);
        System.out.println(exchange.getRequestMethod() + " " + path);
        Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
        try (InputStream body = exchange.getRequestBody()) {
            form.putAll(form(new String(body.readAllBytes(), StandardCharsets.UTF_8)));
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String images = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";

        if (path.startsWith("/img/")) {
            Path file = folder.resolve("img").resolve(path.substring(5));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } else if (path.equals("/store/apps/details")) {
            if (data.getProperty("store.package").equals(form.get("id"))) {
                html(exchange, 200, "<html><body><div class=\"details\"><div>Current Version</div><span>"
                        + storeVersion + "</span></div></body></html>");
            } else {
                html(exchange, 404, "<html><body>Not found</body></html>");
            }
        } else if (path.equals("/api/token")) {
            if (data.getProperty("secret_key").equals(form.get("secret_key"))
                    && data.getProperty("branch_code").equals(form.get("branch_code"))) {
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                json(exchange, 200, "{\"status\":true,\"data\":{\"token\":" + q(token) + "}}");
            } else {
                refuse(exchange, 200, "Unknown secret key or branch code");
            }
        } else if (authorization == null || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            refuse(exchange, 401, "A valid token is required");
        } else if (path.equals("/api/login")) {
            String id = customer(form.get("phone"), form.get("password"));
            if (id != null) {
                json(exchange, 200, "{\"status\":true,\"data\":{\"customer\":{\"id\":" + q(id)
                        + ",\"phone\":" + q(form.get("phone")) + "}}}");
            } else {
                refuse(exchange, 200, "Wrong phone number or password");
            }
        } else if (path.equals("/api/products")) {
            StringBuilder products = new StringBuilder();
            for (String picture : data.getProperty("products").split(",")) {
                products.append(products.length() == 0 ? "" : ",").append("{\"picture\":").append(q(images + picture.trim())).append("}");
            }
            json(exchange, 200, "{\"status\":true,\"data\":{\"featured_products\":[" + products + "]}}");
        } else if (path.equals("/api/notifications")) {
            StringBuilder notifications = new StringBuilder();
            for (String id : data.getProperty("notifications").split(",")) {
                String key = "notification." + id.trim() + ".";
                notifications.append(notifications.length() == 0 ? "" : ",")
                        .append("{\"id\":").append(q(id.trim()))
                        .append(",\"title\":").append(q(data.getProperty(key + "title")))
                        .append(",\"picture\":").append(q(images + data.getProperty(key + "picture")))
                        .append(",\"short_description\":").append(q(data.getProperty(key + "short_description")))
                        .append(",\"updated_at\":").append(q(data.getProperty(key + "updated_at"))).append("}");
            }
            json(exchange, 200, "{\"status\":true,\"data\":{\"data\":[" + notifications + "]}}");
        } else if (path.equals("/api/customer/player-id")) {
            String customerId = form.get("customer_id");
            if (data.getProperty("customer." + customerId + ".phone") != null) {
                playerIds.put(customerId, form.get("player_id"));
                System.out.println("player id " + form.get("player_id") + " stored for customer " + customerId);
                json(exchange, 200, "{\"status\":true,\"message\":\"Player id stored\"}");
            } else {
                refuse(exchange, 200, "Unknown customer");
            }
        } else {
            refuse(exchange, 404, "Not found");
        }
    }

    /** The id of the customer with this phone and password, or null. */
    private static String customer(String phone, String password) {
        for (String name : data.stringPropertyNames()) {
            if (name.matches("customer\\.[^.]+\\.phone") && data.getProperty(name).equals(phone)) {
                String id = name.substring("customer.".length(), name.length() - ".phone".length());
                if (data.getProperty("customer." + id + ".password").equals(password)) {
                    return id;
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static String q(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void refuse(HttpExchange exchange, int code, String message) throws IOException {
        json(exchange, code, "{\"status\":false,\"message\":" + q(message) + "}");
    }

    private static void json(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
