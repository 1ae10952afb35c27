// Stand-in for the runtime's JSON parser, written from this project's call sites: parses a JSON object text into a Map
// whose nested values are java.util.Map / java.util.List / String / Integer / Long / Double / Boolean / null.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Object v = tokener.nextValue();
        if (!(v instanceof JSONObject)) throw new JSONException("JSON object expected, found: " + v);
        Map m = new Map();
        m.setObject(toMap((JSONObject) v));
        return m;
    }

    private static java.util.Map<String, Object> toMap(JSONObject o) throws JSONException {
        java.util.Map<String, Object> m = new LinkedHashMap<>();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            m.put(k, convert(o.get(k)));
        }
        return m;
    }

    private static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.List<Object> l = new ArrayList<>(a.length());
        for (int i = 0; i < a.length(); i++) l.add(convert(a.get(i)));
        return l;
    }

    private static Object convert(Object v) throws JSONException {
        if (v == JSONObject.NULL) return null;
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) return toList((JSONArray) v);
        return v;
    }
}
