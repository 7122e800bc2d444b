package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's Purchase (the billing library is not served by any registry): a
 * purchase record as the store signs it. Field a is the JSON text, b its signature, c the parsed
 * JSON. The billing stand-in never reports one.
 */
public final class Purchase {
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new JSONObject(originalJson);
    }

    /** The purchase state as the callers read it: 1 is purchased. */
    public int a() {
        return c.optInt("purchaseState");
    }

    /** The product ids of the purchase. */
    public ArrayList<String> b() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                ids.add(array.optString(i));
            }
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"));
        }
        return ids;
    }

    public int getPurchaseState() {
        return a();
    }

    public ArrayList<String> getSkus() {
        return b();
    }
}
