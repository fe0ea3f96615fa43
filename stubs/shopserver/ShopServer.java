// Stand-in for the shop's API server, which can't be had here. A small HTTP server on this
// machine's loopback that answers the app's routes from a JSON data file read at its start
// (stubs/shop-data.json): every answer is computed from that data and the request's params, and
// favourites it deletes stay deleted while it runs. Unknown routes get a 404 error answer.
// Run: java shopserver.ShopServer <port, 0 = a free one> <data file>
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopServer {
    private final JsonObject data;
    private final Map<String, List<String>> favourites = new HashMap<>();
    private final HttpServer server;

    public ShopServer(int port, String dataFile) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (Map.Entry<String, JsonElement> user : data.getAsJsonObject("collect").entrySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : user.getValue().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            favourites.put(user.getKey(), ids);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonElement answer = answer(String.valueOf(query.get("r")), query);
        JsonObject body = new JsonObject();
        body.addProperty("status", answer == null ? 0 : 1);
        body.add("data", answer);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JsonElement answer(String route, Map<String, String> query) {
        switch (route) {
            case "list/cates":
                return data.get("cates");
            case "search/hot":
                return data.get("hot");
            case "nine/index":
                return data.get("nine");
            case "goods/list":
                return goodsOfTag(query.get("tag"));
            case "collect/list":
                return goodsOfIds(favouritesOf(query.get("token")));
            case "collect/delete":
                List<String> ids = favouritesOf(query.get("token"));
                ids.removeAll(Arrays.asList(String.valueOf(query.get("ids")).split(",")));
                return goodsOfIds(ids);
            default:
                return null;
        }
    }

    private List<String> favouritesOf(String token) {
        List<String> ids = favourites.get(token);
        if (ids == null) {
            ids = new ArrayList<>();
            favourites.put(token, ids);
        }
        return ids;
    }

    /** The goods that a tag names: a level-1 or level-2 category id, or one of a good's tags; none: all. */
    private JsonArray goodsOfTag(String tag) {
        List<String> cids = new ArrayList<>();
        cids.add(tag);
        for (JsonElement cate : data.getAsJsonArray("cates")) {
            if (cate.getAsJsonObject().get("id").getAsString().equals(tag)) {
                for (JsonElement child : cate.getAsJsonObject().getAsJsonArray("children")) {
                    cids.add(child.getAsJsonObject().get("id").getAsString());
                }
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonElement good : data.getAsJsonArray("goods")) {
            JsonObject g = good.getAsJsonObject();
            if (tag == null || tag.isEmpty() || cids.contains(g.get("cid").getAsString())
                    || g.getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
                goods.add(g);
            }
        }
        return goods;
    }

    private JsonArray goodsOfIds(List<String> ids) {
        JsonArray goods = new JsonArray();
        for (JsonElement good : data.getAsJsonArray("goods")) {
            if (ids.contains(good.getAsJsonObject().get("id").getAsString())) {
                goods.add(good);
            }
        }
        return goods;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("shop server: " + server.getUrl());
    }
}
