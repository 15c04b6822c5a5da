// Stand-in for the app's server, which can't be had: a small HTTP server at AppUtils.SERVER_URL on this
// machine. start() loads its data from data.json and the photos beside this file into memory; every
// answer is computed from the request and that data.
package server;

import app.core.common.AppUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppServer {

    static final String DIR = "stubs/server/";
    static final String[] STARS = {"one", "two", "three", "four", "five"};

    /** user id -> {"coins", "photo"}; photo name -> bytes; what the users sent. */
    public static JSONObject users;
    public static final Map<String, byte[]> photos = new HashMap<>();
    public static final List<String> actions = new ArrayList<>();
    public static final List<Map<String, String>> withdrawals = new ArrayList<>();
    static final Map<String, Long> paidAt = new HashMap<>();
    static JSONObject ratings;
    static JSONArray accountTypes;
    static HttpServer server;

    /** Loads the data anew, and starts serving if not yet. */
    public static synchronized void start() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DIR + "data.json")), StandardCharsets.UTF_8));
        users = data.getJSONObject("users");
        ratings = data.getJSONObject("ratings");
        accountTypes = data.getJSONArray("accountTypes");
        photos.clear();
        actions.clear();
        withdrawals.clear();
        paidAt.clear();
        for (Iterator<String> ids = users.keys(); ids.hasNext(); ) {
            String photo = users.getJSONObject(ids.next()).getString("photo");
            photos.put(photo, Files.readAllBytes(Paths.get(DIR + photo)));
        }
        if (server == null) {
            URI uri = URI.create(AppUtils.SERVER_URL);
            server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            server.createContext("/", AppServer::handle);
            server.start();
        }
    }

    static void handle(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> request = form(exchange.getRequestURI().getRawQuery());
        request.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        String type = "text/plain; charset=utf-8";
        byte[] body;
        synchronized (AppServer.class) {
            try {
                Object answer = answer(path, request);
                if (answer == null) {
                    status = 404;
                    answer = "Not found";
                } else if (answer instanceof JSONArray) {
                    type = "application/json; charset=utf-8";
                } else if (answer instanceof byte[]) {
                    type = "image/" + (path.endsWith(".png") ? "png" : "jpeg");
                }
                body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                status = 400;
                body = ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static Object answer(String path, Map<String, String> request) throws Exception {
        if (path.startsWith("photos/")) {
            return photos.get(path.substring("photos/".length()));
        }
        switch (path) {
            case "upload_profile_photo": return uploadPhoto(request);
            case "user_action": return userAction(request);
            case "update_coin": return updateCoin(request);
            case "rating_stats": return ratingStats(request.get("content_id"));
            case "withdrawal_account_types": return accountTypes;
            case "withdrawal": return withdrawal(request);
            default: return null;
        }
    }

    static String uploadPhoto(Map<String, String> request) throws Exception {
        JSONObject user = users.optJSONObject(String.valueOf(request.get("user_id")));
        String name = request.get("img_name");
        if (user == null) {
            return "Unknown user";
        }
        if (name == null || name.isEmpty() || name.contains("/")) {
            return "Bad image name";
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(String.valueOf(request.get("coded_image")));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (image.length == 0) {
            return "Bad image";
        }
        photos.remove(request.get("old_user_image"));
        photos.put(name, image);
        user.put("photo", name);
        return "Success";
    }

    static String userAction(Map<String, String> request) {
        String user = request.get("user_id"), action = request.get("action");
        if (!users.has(String.valueOf(user)) || action == null) {
            return "Unknown user";
        }
        actions.add(user + " " + action);
        return action + " recorded for user " + user + " (" + actions.stream().filter((user + " " + action)::equals).count() + " in all)";
    }

    static String updateCoin(Map<String, String> request) throws Exception {
        JSONObject user = users.optJSONObject(String.valueOf(request.get("user_id")));
        if (user == null) {
            return "Unknown user";
        }
        int coin = Integer.parseInt(request.get("user_coin"));
        long expiration = Long.parseLong(request.get("expiration_time")) * 1000;
        String key = request.get("user_id") + " " + request.get("update_coin_type");
        long now = System.currentTimeMillis();
        Long last = paidAt.get(key);
        if (last != null && now - last < expiration) {
            return "Already paid for " + request.get("update_coin_type") + ": try again in " + (last + expiration - now + 999) / 1000 + " s";
        }
        paidAt.put(key, now);
        user.put("coins", user.getInt("coins") + coin);
        return "You earned " + coin + " coins. Balance: " + user.getInt("coins");
    }

    static JSONArray ratingStats(String contentId) throws Exception {
        JSONArray rates = ratings.optJSONArray(String.valueOf(contentId));
        if (rates == null) {
            return null;
        }
        int rows = rates.length(), total = 0;
        int[] count = new int[6];
        for (int i = 0; i < rows; i++) {
            count[rates.getInt(i)]++;
            total += rates.getInt(i);
        }
        JSONObject stats = new JSONObject()
                .put("total_rate", total)
                .put("row_rate", rows)
                .put("rate_average", rows == 0 ? "0" : String.format(Locale.ROOT, "%.1f", total / (double) rows));
        for (int star = 1; star <= 5; star++) {
            stats.put(STARS[star - 1] + "_star_average", rows == 0 ? 0 : Math.round(count[star] * 100f / rows));
        }
        return new JSONArray().put(stats);
    }

    static String withdrawal(Map<String, String> request) throws Exception {
        JSONObject user = users.optJSONObject(String.valueOf(request.get("withdrawal_user_id")));
        if (user == null) {
            return "Unknown user";
        }
        int coin = Integer.parseInt(request.get("withdrawal_req_coin"));
        if (coin <= 0) {
            return "Bad coin amount";
        }
        if (String.valueOf(request.get("withdrawal_account_name")).trim().isEmpty()) {
            return "Enter the account name";
        }
        if (user.getInt("coins") < coin) {
            return "NotEnoughCoin";
        }
        user.put("coins", user.getInt("coins") - coin);
        withdrawals.add(request);
        return "Success";
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }
}
