package model;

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
}
