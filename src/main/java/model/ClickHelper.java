package model;

import com.adcolony.sdk.u1_2;

import org.json.JSONArray;

/**
 * A JSON array that the ad messages carry; reads and writes lock on the array.
 */
public class ClickHelper {
    public final Object array;

    public ClickHelper() {
        this(new JSONArray());
    }

    public ClickHelper(JSONArray array) {
        this.array = array;
    }

    public String getString(int index) {
        JSONArray a = (JSONArray) array;
        synchronized (a) {
            return a.optString(index);
        }
    }

    public void add(u1_2 value) {
        JSONArray a = (JSONArray) array;
        synchronized (a) {
            a.put(value.a);
        }
    }
}
