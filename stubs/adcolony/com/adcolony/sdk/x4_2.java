package com.adcolony.sdk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. The SDK's file module: it reads, writes and deletes files for the ad pages. Only the
 * members that the app's files use are here; the SDK is never configured in this build, so no ad
 * is loaded and no message reaches a controller.
 */
public class x4_2 {
    public String a_5;

    public static StringBuilder a(String path, boolean utf8) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), utf8 ? "UTF-8" : "ISO-8859-1"))) {
            char[] buffer = new char[1024];
            int n;
            while ((n = reader.read(buffer)) >= 0) {
                sb.append(buffer, 0, n);
            }
        }
        return sb;
    }

    /** Ends a file request of the module; the module keeps no queue here. */
    public static void b(x4_2 module) {
    }

    public void c() {
    }

    public static void d(String path, String data, boolean utf8) throws IOException {
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(path), utf8 ? "UTF-8" : "ISO-8859-1")) {
            out.write(data);
        }
    }

    /** Deletes the file, or the folder with all it holds. */
    public static boolean e(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                e(child);
            }
        }
        return file.delete();
    }
}
