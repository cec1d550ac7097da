package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Ixlevio server, which can't be had: a loopback HTTP server answering the
 * IxlevioApiService endpoints that the app's jobs call. It keeps in memory what it is sent, starting
 * from its own data files (seed.json, and one per area that its routes seed), and answers from that data and
 * the request.
 */
public class StandInServer {

    /** One request: the path's captured groups, the query parameters and the JSON body. */
    public static class Request {
        public final Matcher path;
        public final Map<String, String> query;
        public final JsonElement body;

        Request(Matcher path, Map<String, String> query, JsonElement body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    /** An answer other than 200 with a JSON body. */
    public static class Status {
        final int code;
        final Object body;

        public Status(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    public interface Handler {
        Object handle(Request request);
    }

    private static StandInServer running;

    private final List<Object[]> routes = new ArrayList<>();
    private final Gson gson = new Gson();
    /** Everything the server holds, by collection name. */
    public final JsonObject data = new JsonObject();

    private StandInServer() {
        seed("seed.json");
        Routes.register(this);
    }

    /** Adds the collections of a data file beside this class to what the server holds. */
    public void seed(String file) {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/" + file);
        JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(entry -> data.add(entry.getKey(), entry.getValue()));
    }

    /** Starts the server once, on this machine's loopback at the port of the app's base URL. */
    public static synchronized StandInServer start(String baseUrl) throws IOException {
        if (running == null) {
            StandInServer server = new StandInServer();
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(baseUrl).getPort()), 0);
            http.createContext("/", server::serve);
            http.start();
            running = server;
        }
        return running;
    }

    public void route(String method, String pathRegex, Handler handler) {
        routes.add(new Object[]{method, Pattern.compile(pathRegex), handler});
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The item of the list whose field holds the value, or null. */
    public static JsonObject find(JsonArray list, String field, String value) {
        for (JsonElement item : list) {
            JsonElement itemValue = item.getAsJsonObject().get(field);
            if (itemValue != null && itemValue.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(1);
        Object answer = new Status(404, "no route for " + exchange.getRequestMethod() + " " + path);
        for (Object[] route : routes) {
            Matcher matcher = ((Pattern) route[1]).matcher(path);
            if (route[0].equals(exchange.getRequestMethod()) && matcher.matches()) {
                String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement body = text.isEmpty() ? null : JsonParser.parseString(text);
                synchronized (this) {
                    answer = ((Handler) route[2]).handle(new Request(matcher, query(uri.getRawQuery()), body));
                }
                break;
            }
        }
        int code = answer instanceof Status ? ((Status) answer).code : 200;
        Object body = answer instanceof Status ? ((Status) answer).body : answer;
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
