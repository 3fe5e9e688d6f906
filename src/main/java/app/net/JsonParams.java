/*
 * Wraps an optional JSONObject and reads string values from it without throwing.
 */
package app.net;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParams {
    public JSONObject json;

    /**
     * Returns "" when json is null, the key is absent or null, or reading fails.
     */
    public final String optString(String key) {
        String jString = "";

        if (json != null) {
            try {
                if (!json.isNull(key)) {
                    jString = json.getString(key);
                }
            }
            catch (JSONException e) {
            }
        }
        return jString;
    }

    @Override
    public final String toString() {
        return "";
    }
}
