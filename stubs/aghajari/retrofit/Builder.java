// Stand-in for the Retrofit library's builder, written from this project's call sites: holds the base URL and the headers that Retrofit reads at request time.
package aghajari.retrofit;

import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;

public class Builder {
    String baseUrl = "";
    final Map<String, String> headers = new LinkedHashMap<>();

    /** Resets the base URL and the headers on this same object. */
    public void Initialize(BA ba) {
        baseUrl = "";
        headers.clear();
    }

    public void baseUrl(String url) {
        baseUrl = url;
    }

    /** The shared client has no HTTP cache; the project only ever passes false. */
    public void addCache(boolean cache) {
    }

    /** The shared client keeps no cookies; the project only ever passes false. */
    public void addCookie(boolean cookie) {
    }

    public void addHeader(Map headers) {
        for (Object e : headers.entrySet()) {
            Map.Entry<?, ?> en = (Map.Entry<?, ?>) e;
            this.headers.put(String.valueOf(en.getKey()), String.valueOf(en.getValue()));
        }
    }
}
