package servers;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement for the servers that the H5 games and the ad library fetch from (the game host and
 * the ad-config server cannot be had): an HTTP server on this machine's loopback address that
 * serves the files under a folder (stubs/servers/www) by their path, and answers 404 for any other
 * path. The preferences pref_h5game_server and pref_ad_config_url point the code at it.
 */
public final class FileServer implements Closeable {
    public final File root;
    public final HttpServer server;

    public FileServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/", exchange -> {
            File file = new File(this.root, exchange.getRequestURI().getPath()).getCanonicalFile();
            byte[] body = file.isFile() && file.getPath().startsWith(this.root.getPath()) ? Files.readAllBytes(file.toPath()) : null;
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        this.server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        this.server.stop(0);
    }
}
