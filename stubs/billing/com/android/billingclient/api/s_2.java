package com.android.billingclient.api;

/**
 * Stand-in (Play Billing, not served by any registry): the builder of one product of a
 * product-details query; a is the product id, b the type, a() builds the product. The live
 * wallpaper services use the same class as a pair of strings, path and type.
 */
public final class s_2 {
    public String a;
    public String b;

    public s_2() {
    }

    public s_2(String a, String b) {
        this.a = a;
        this.b = b;
    }

    public t_2 a() {
        if (a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }
        if (b == null) {
            throw new IllegalArgumentException("Product type must be provided.");
        }
        return new t_2(a, b);
    }
}
