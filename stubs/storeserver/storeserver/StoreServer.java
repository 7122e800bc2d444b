package storeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replacement for the theme, wallpaper and 3D wallpaper store servers, which cannot be had: an
 * HTTP server on this machine's loopback address that serves the files under a folder
 * (stubs/storeserver/files: the catalogues theme/config.json, wallpaper/config.json,
 * wallpaper3d/config.json and renmeria/*.json of the DIY editor, and the zips and pictures they
 * list). In a catalogue, "{base}" stands
 * for this server's address. GET theme/like?id=N&delta=±1 counts a like for theme N; the theme
 * catalogue then reports the changed "theme_like". GET weather?q=CITY answers with the weather
 * of that city from weather/cities.json (matched without case, by name or code), or 404. As the
 * resource server, GET droid133d/magic_finger?version=N answers with the magic finger trails of
 * droid133d/magic_finger.json (their preview zips are under droid133d/files), or "[]" when N is
 * not older than the list's version. The preferences store_server_url, weather_server_url and
 * res_server_url point the store, the weather screen and the resource requests at it.
 */
public final class StoreServer implements Closeable {
    public final File root;
    public final HttpServer server;
    public final Map<Integer, Integer> likes = new HashMap<>();

    public StoreServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        if (path.equals("/theme/like")) {
            Matcher id = Pattern.compile("id=(-?\\d+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            Matcher delta = Pattern.compile("delta=(-?\\d+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            if (id.find() && delta.find()) {
                synchronized (likes) {
                    likes.merge(Integer.parseInt(id.group(1)), Integer.parseInt(delta.group(1)), Integer::sum);
                }
                body = "{}".getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.equals("/weather")) {
            body = weather(String.valueOf(exchange.getRequestURI().getQuery()));
        } else if (path.equals("/droid133d/magic_finger")) {
            body = nodes(new File(root, "droid133d/magic_finger.json"), String.valueOf(exchange.getRequestURI().getQuery()));
        } else {
            File file = new File(root, path).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(root.getPath())) {
                body = Files.readAllBytes(file.toPath());
                if (file.getName().endsWith(".json")) {
                    body = catalogue(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    /** The entry of weather/cities.json whose city or code is the query's q, or null. */
    private byte[] weather(String query) throws IOException {
        Matcher q = Pattern.compile("(?:^|&)q=([^&]*)").matcher(query);
        if (!q.find()) {
            return null;
        }
        String city = java.net.URLDecoder.decode(q.group(1), "UTF-8").trim();
        String cities = new String(Files.readAllBytes(new File(root, "weather/cities.json").toPath()), StandardCharsets.UTF_8);
        Matcher entry = Pattern.compile("\\{[^{}]*\\}").matcher(cities);
        while (entry.find()) {
            String object = entry.group();
            Matcher name = Pattern.compile("\"city\":\\s*\"([^\"]*)\"").matcher(object);
            Matcher code = Pattern.compile("\"code\":\\s*\"([^\"]*)\"").matcher(object);
            if ((name.find() && name.group(1).equalsIgnoreCase(city)) || (code.find() && code.group(1).equals(city))) {
                return object.getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** The node list, or "[]" when the query's version is not older than the list's. */
    private byte[] nodes(File list, String query) throws IOException {
        String json = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
        Matcher asked = Pattern.compile("(?:^|&)version=(\\d+)").matcher(query);
        Matcher version = Pattern.compile("\"version\":\\s*\"(\\d+)\"").matcher(json);
        boolean newer = !asked.find() || !version.find() || Integer.parseInt(asked.group(1)) < Integer.parseInt(version.group(1));
        return (newer ? catalogue(json) : "[]").getBytes(StandardCharsets.UTF_8);
    }

    /** The catalogue with this server's address, and each theme's likes counted in. */
    private String catalogue(String json) {
        json = json.replace("{base}", url());
        Matcher theme = Pattern.compile("\"theme_id\":\\s*(\\d+),\\s*\"theme_like\":\\s*(\\d+)").matcher(json);
        StringBuffer out = new StringBuffer();
        while (theme.find()) {
            int id = Integer.parseInt(theme.group(1));
            int count;
            synchronized (likes) {
                count = Integer.parseInt(theme.group(2)) + likes.getOrDefault(id, 0);
            }
            theme.appendReplacement(out, "\"theme_id\": " + id + ", \"theme_like\": " + count);
        }
        theme.appendTail(out);
        return out.toString();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
