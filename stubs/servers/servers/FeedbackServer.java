package servers;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Replacement for the feedback server (which cannot be had): an HTTP server on this machine's
 * loopback address. POST feedback/submit keeps a user's messages, POST feedback/answer lets the
 * support team reply to a user, POST feedback/replies gives a user the replies newer than the
 * request's time, and GET feedback/faq serves the help page shipped under stubs/servers/www. The
 * preference pref_feedback_server points the app at it.
 */
public final class FeedbackServer implements Closeable {
    public final HttpServer server;
    public final HashMap<String, List<JSONObject>> messages = new HashMap<>();
    public final HashMap<String, List<JSONObject>> replies = new HashMap<>();

    public FeedbackServer(File www) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/feedback/submit", exchange -> handle(exchange, body -> {
            JSONArray data = body.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                messagesOf(messages, body.getString("uid")).add(data.getJSONObject(i));
            }
            return new JSONObject().put("code", 0);
        }));
        this.server.createContext("/feedback/answer", exchange -> handle(exchange, body -> {
            messagesOf(replies, body.getString("uid")).add(new JSONObject().put("content", body.getString("content"))
                    .put("time", body.optString("time")).put("timestamp", System.currentTimeMillis()));
            return new JSONObject().put("code", 0);
        }));
        this.server.createContext("/feedback/replies", exchange -> handle(exchange, body -> {
            JSONArray newer = new JSONArray();
            for (JSONObject reply : messagesOf(replies, body.getString("uid"))) {
                if (reply.getLong("timestamp") > body.optLong("time")) {
                    newer.put(reply);
                }
            }
            return new JSONObject().put("data", newer);
        }));
        this.server.createContext("/feedback/faq", exchange -> {
            byte[] page = Files.readAllBytes(new File(www, "feedback/faq").toPath());
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        this.server.start();
    }

    private interface Answer {
        JSONObject answer(JSONObject body) throws JSONException;
    }

    private static synchronized List<JSONObject> messagesOf(HashMap<String, List<JSONObject>> map, String uid) {
        List<JSONObject> list = map.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            map.put(uid, list);
        }
        return list;
    }

    /** Answers a JSON request with JSON; a request that is not JSON gets 400. */
    private static void handle(HttpExchange exchange, Answer answer) throws IOException {
        byte[] reply;
        int code = 200;
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (FeedbackServer.class) {
                reply = answer.answer(body).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException e) {
            code = 400;
            reply = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, reply.length == 0 ? -1 : reply.length);
        if (reply.length > 0) {
            exchange.getResponseBody().write(reply);
        }
        exchange.close();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
