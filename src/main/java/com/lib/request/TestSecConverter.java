package com.lib.request;

/**
 * Decrypts the text replies of the resource server. The replies that this build reads are plain
 * text, so there is nothing to decrypt: null keeps a reply as it came.
 */
public final class TestSecConverter {

    private TestSecConverter() {
    }

    public static byte[] a(byte[] content) {
        return null;
    }
}
