package com.adcolony.sdk;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A stream that gives at most b bytes of stream a. Only the members that the app's files
 * use are here; the SDK is never configured in this build, so no ad is loaded and no message
 * reaches a controller.
 */
public class w4 extends InputStream {
    public InputStream a;
    public int b;

    @Override
    public int read() throws IOException {
        if (b <= 0) {
            return -1;
        }
        b--;
        return a.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (b <= 0) {
            return -1;
        }
        int n = a.read(buffer, offset, Math.min(length, b));
        if (n > 0) {
            b -= n;
        }
        return n;
    }

    @Override
    public int available() throws IOException {
        return Math.min(b, a.available());
    }

    @Override
    public void close() throws IOException {
        a.close();
    }
}
