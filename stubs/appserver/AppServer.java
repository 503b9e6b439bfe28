/*
 * STAND-IN for the app's own server (not a rebuild of it): one small JDK HttpServer on 127.0.0.1
 * under /api/, answering the paths the app's data layer calls in the same frame and encryption
 * (app.common.CryptoUtils, with the keys it is given). Users are kept in memory by device token,
 * starting from app-server.json beside this file: a new user's market is the country of its
 * device locale (a country without a market answers "Not IBU"); awards are computed from the ad
 * revenue sent and raise the user's totals; a move adds an old user's totals to the user and
 * answers its account, as a login does; orders, withdraw items and the notice config come from
 * the data file; channel icons are plain squares in the channel's colour. Every path outside /api/
 * stands in for the report SDK's server: /tinit, /tnext and /arpu answer the request's report token
 * (tk) from the data file's "report" part, /ibu answers ibu 1 for a device country (local) with a
 * market and 0 otherwise; an unknown token and /adtrack get only the acknowledgement {"ret":0}.
 */
package appserver;

import android.net.Uri;
import android.util.Base64;

import app.common.CryptoUtils;

import com.hjq.util.UID;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppServer {

    private final HttpServer server;
    private final String privateKey;
    private final String publicKey;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new HashMap<>();
    private long nextUid = 100001;

    public AppServer(String privateKey, String publicKey) throws IOException, JSONException {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/appserver/app-server.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.createContext("/", this::report);
        server.start();
    }

    /**
     * The base URL the app's EasyConfig server setting takes.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * The base URL the report SDK's server setting takes.
     */
    public String reportUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        try {
            if (path.startsWith("notice/")) {
                send(exchange, 200, data.getJSONObject("notice").toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("icon/")) {
                send(exchange, 200, icon(path.substring(5, path.length() - 4)));
            } else {
                String query = exchange.getRequestURI().getRawQuery();
                JSONObject device = new JSONObject(CryptoUtils.decrypt(publicKey,
                        Uri.decode(query.substring("data=".length(), query.indexOf('&')))));
                String frame = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String body = CryptoUtils.decrypt(privateKey, new String(Base64.decode(CryptoUtils.extractPayload(frame), Base64.NO_WRAP)));
                send(exchange, 200, frame(answer(path, device, new JSONObject(body))).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The report SDK's server; its replies are plain JSON, {"ret":200,"data":…} when they answer.
     */
    private void report(HttpExchange exchange) throws IOException {
        Uri request = Uri.parse(exchange.getRequestURI().toString());
        String path = exchange.getRequestURI().getPath().substring(1);
        JSONObject reply = new JSONObject();
        try {
            JSONObject token = data.getJSONObject("report").optJSONObject(String.valueOf(request.getQueryParameter("tk")));
            if (path.equals("ibu")) {
                boolean market = data.getJSONObject("markets").has(String.valueOf(request.getQueryParameter("local")));
                reply.put("ret", 200).put("data", new JSONObject().put("ibu", market ? 1 : 0));
            } else if (token != null && token.has(path)) {
                reply.put("ret", 200).put("data", token.getJSONObject(path));
            } else {
                reply.put("ret", 0);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String frame(JSONObject reply) {
        String reqId = "::" + UUID.randomUUID() + "::";
        String body = Base64.encodeToString(CryptoUtils.encrypt(privateKey, Uri.encode(reply.toString())).getBytes(), Base64.NO_WRAP);
        return UID.getRandomString(8) + reqId + body + CryptoUtils.sign(reqId) + UID.getRandomString(8);
    }

    private static JSONObject reply(int code, String msg, Object data) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg).put("data", data);
    }

    private synchronized JSONObject answer(String path, JSONObject device, JSONObject body) throws JSONException {
        JSONObject user = users.get(device.getString("tk"));
        if (user == null) {
            String country = device.optString("local");
            if (!data.getJSONObject("markets").has(country)) {
                return reply(403, "Not IBU", null);
            }
            user = new JSONObject().put("uid", nextUid++).put("countryCode", country)
                    .put("totalCoin", 0).put("totalCash", 0).put("awards", 0)
                    .put("orders", new JSONArray(data.getJSONArray("orders").toString()));
            users.put(device.getString("tk"), user);
        }
        JSONObject market = data.getJSONObject("markets").getJSONObject(user.getString("countryCode"));
        switch (path) {
            case "user/login":
                return reply(0, "", account(user, market));
            case "user/award":
                if (user.getInt("awards") >= data.getInt("dailyAwardLimit")) {
                    return reply(429, "Ad limit reached", null);
                }
                double ecpm = body.optString("ecpm").isEmpty() ? 0 : Double.parseDouble(body.getString("ecpm"));
                long coins = Math.max(1, Math.round(ecpm * data.getDouble("coinsPerDollar")));
                double cash = coins * market.getDouble("cashPerCoin");
                user.put("totalCoin", user.getDouble("totalCoin") + coins)
                        .put("totalCash", user.getDouble("totalCash") + cash)
                        .put("awards", user.getInt("awards") + 1);
                return reply(0, "", new JSONObject().put("goldCoinAward", coins).put("currencyReward", cash)
                        .put("totalCoin", user.getDouble("totalCoin")).put("totalCash", user.getDouble("totalCash")));
            case "user/move":
                JSONArray oldUsers = data.getJSONArray("oldUsers");
                for (int i = 0; i < oldUsers.length(); i++) {
                    JSONObject old = oldUsers.getJSONObject(i);
                    if (old.getString("uid").equals(body.optString("uid"))) {
                        user.put("countryCode", "424".equals(body.optString("type")) ? "AE" : "ID")
                                .put("totalCoin", user.getDouble("totalCoin") + old.getDouble("totalCoin"))
                                .put("totalCash", user.getDouble("totalCash") + old.getDouble("totalCash"));
                        return reply(0, "", account(user, data.getJSONObject("markets").getJSONObject(user.getString("countryCode"))));
                    }
                }
                return reply(404, "No such user", null);
            case "user/close":
                return reply(0, "", new JSONObject());
            case "withdraw/items":
                return reply(0, "", market.getJSONArray("items"));
            case "withdraw/orders":
                return reply(0, "", user.getJSONArray("orders"));
            default:
                return reply(404, "Unknown path " + path, null);
        }
    }

    private JSONObject account(JSONObject user, JSONObject market) throws JSONException {
        return new JSONObject().put("uid", user.getLong("uid")).put("countryCode", user.getString("countryCode"))
                .put("currencyCode", market.getString("currency"))
                .put("totalCoin", user.getDouble("totalCoin")).put("totalCash", user.getDouble("totalCash"))
                .put("pvLimit", user.getInt("awards") >= data.getInt("dailyAwardLimit"));
    }

    private byte[] icon(String channel) throws IOException, JSONException {
        Color color = Color.GRAY;
        JSONObject markets = data.getJSONObject("markets");
        for (java.util.Iterator<String> it = markets.keys(); it.hasNext(); ) {
            JSONArray items = markets.getJSONObject(it.next()).getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                if (items.getJSONObject(i).getString("channelName").equalsIgnoreCase(channel)) {
                    color = new Color(Integer.parseInt(items.getJSONObject(i).getString("channelColor"), 16));
                }
            }
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, 48, 48);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
