package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The strings of the array under key; empty when there is none. */
    public static List<String> getStringList(JSONObject object, String key) {
        List<String> list = new ArrayList<>();
        // A missing key or a non-array value gives null, which leaves the list empty.
        JSONArray array = object.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Non-string entries come back in their string form.
                list.add(array.optString(i));
            }
        }
        return list;
    }
}
