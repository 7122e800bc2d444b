package com.adcolony.sdk;

import org.json.JSONException;
import org.json.JSONObject;

import model.ClickHelper;

/**
 * Stand-in for an internal class of the AdColony SDK 4.8.0 (its R8 name), which no registry
 * serves. A JSON object that locks on itself while read or written. Only the members that the
 * app's files use are here; the SDK is never configured in this build, so no ad is loaded and no
 * message reaches a controller.
 */
public class u1_2 {
    public final JSONObject a;

    public u1_2() {
        this.a = new JSONObject();
    }

    public u1_2(String json) throws JSONException {
        this.a = new JSONObject(json);
    }

    public void b(u1_2 value, String key) throws JSONException {
        synchronized (a) {
            a.put(key, value.a);
        }
    }

    public void c(String key, String value) throws JSONException {
        synchronized (a) {
            a.put(key, value);
        }
    }

    public void d(String key, ClickHelper value) throws JSONException {
        synchronized (a) {
            a.put(key, value.array);
        }
    }

    public void i(int value, String key) throws JSONException {
        synchronized (a) {
            a.put(key, value);
        }
    }

    public void j(String key, double value) throws JSONException {
        synchronized (a) {
            a.put(key, value);
        }
    }

    public boolean p(String key) {
        synchronized (a) {
            return a.optBoolean(key);
        }
    }

    public int s(String key) {
        synchronized (a) {
            return a.optInt(key);
        }
    }

    public String x(String key) {
        synchronized (a) {
            return a.optString(key);
        }
    }

    public u1_2 u(String key) {
        synchronized (a) {
            JSONObject o = a.optJSONObject(key);
            u1_2 result = new u1_2();
            if (o != null) {
                try {
                    result = new u1_2(o.toString());
                } catch (JSONException ignored) {
                }
            }
            return result;
        }
    }

    public void y(String key) {
        synchronized (a) {
            a.remove(key);
        }
    }

    @Override
    public String toString() {
        synchronized (a) {
            return a.toString();
        }
    }
}
