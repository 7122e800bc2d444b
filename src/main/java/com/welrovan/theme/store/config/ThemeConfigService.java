/*
 * Talks to the store server over HTTP. init reads the base address from preferences, and the other
 * methods append paths to it. request performs a GET and returns the body as text, or null on any
 * failure. getConfig also writes the theme catalogue to a file, and loadConfig reads the last
 * saved copy back. init must run before any URL is built: until then baseUrl is null, and string
 * concatenation would start each URL with "null".
 */
package com.welrovan.theme.store.config;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.gesture.LauncherUtils;
import launcher.d3d.droid13.launcher.R;

/**
 * The store server: its address (the preference "store_server_url" of store_pref_file, by
 * default the string store_server_url) and the requests for the catalogues and the likes.
 */
public final class ThemeConfigService {
    public static String baseUrl;

    public static void init(Context context) {
        // Mode 0 is MODE_PRIVATE. A stored store_server_url preference takes precedence over the
        // string resource.
        baseUrl = context.getSharedPreferences("store_pref_file", 0)
                .getString("store_server_url", context.getString(R.string.store_server_url));
    }

    /** The theme catalogue as JSON, or null when the server cannot be reached; it is kept. */
    public static String getConfig() {
        String config = request(baseUrl + "theme/config.json");
        if (config != null) {
            File file = new File(LauncherUtils.defaultLauncher, "theme_config.json");
            // Creates the directory on first use; mkdirs does nothing when the directory already
            // exists.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(config.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    /** The theme catalogue as last fetched, or null. */
    public static String loadConfig() {
        File file = new File(LauncherUtils.defaultLauncher, "theme_config.json");
        try {
            // Any failure, including no file having been saved yet, gives null.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getLikeUrl(int themeId, int delta) {
        // For example, id 42 and delta -1 give baseUrl + "theme/like?id=42&delta=-1".
        return baseUrl + "theme/like?id=" + themeId + "&delta=" + delta;
    }

    public static String request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10 s to connect and 20 s between reads; a timeout ends in the catch and gives
            // null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            // Any status other than 200 gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // Copies the body in 8 KB chunks until read returns -1 at end of stream.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            // The body is decoded as UTF-8, whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // connection is null only if opening the URL failed; on every other path it is
            // disconnected here.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
