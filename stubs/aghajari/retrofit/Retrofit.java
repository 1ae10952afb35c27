// Stand-in for the Retrofit library, written from this project's call sites: JSON posts, multipart uploads and file downloads over one shared OkHttp client, with results raised as events on the main thread.
package aghajari.retrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.json.JSONObject;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class Retrofit {
    /** One client for every request: no cache, no cookie jar. */
    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private BA ba;
    private Builder builder;
    private String baseUrl;

    /** The builder is kept, so its base URL and headers are read when each request starts. */
    public void Initialize(BA ba, Builder builder) {
        this.ba = ba;
        this.builder = builder;
        this.baseUrl = null;
    }

    /** No builder and no headers; downloads pass absolute URLs. */
    public void Initialize2(BA ba, String baseUrl) {
        this.ba = ba;
        this.builder = null;
        this.baseUrl = baseUrl;
    }

    public Object toJson(Map m) {
        return new JSONObject(m).toString();
    }

    /** POST of the JSON text to baseUrl+path; raises <ev>_onnext(Amir_ResponseBody) and <ev>_oncompleted, or <ev>_onerror(String). */
    public void Json(String eventName, String path, Object body) {
        String ev = eventName.toLowerCase(BA.cul);
        try {
            send(ev, request(path).post(RequestBody.create(String.valueOf(body), JSON)).build());
        } catch (RuntimeException e) {
            raise(ev + "_onerror", String.valueOf(e));
        }
    }

    /** Multipart POST of the part map (name → RequestBody) and the file part to baseUrl+path; same events as Json. */
    public void UploadFileWithPartMap(String eventName, String path, Map partMap, Object filePart) {
        String ev = eventName.toLowerCase(BA.cul);
        try {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Object o : partMap.entrySet()) {
                Map.Entry<?, ?> e = (Map.Entry<?, ?>) o;
                mb.addFormDataPart(String.valueOf(e.getKey()), null, (RequestBody) e.getValue());
            }
            mb.addPart((MultipartBody.Part) filePart);
            send(ev, request(path).post(mb.build()).build());
        } catch (RuntimeException e) {
            raise(ev + "_onerror", String.valueOf(e));
        }
    }

    /** Streams absoluteUrl into a temporary folder, raising <ev>_onstart, _onprogress, _onsucess + _oncompleted, or _onerror (after _oncancel when unsubscribed). */
    public Amir_RetrofitRequest Download(String eventName, String absoluteUrl) {
        final String ev = eventName.toLowerCase(BA.cul);
        final Amir_RetrofitRequest handle = new Amir_RetrofitRequest();
        final Call call;
        try {
            call = client.newCall(withHeaders(new Request.Builder().url(absoluteUrl)).get().build());
        } catch (RuntimeException e) {
            raise(ev + "_onerror", String.valueOf(e), 0);
            return handle;
        }
        handle.call = call;
        raise(ev + "_onstart", absoluteUrl);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                failed(c, e, ev);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (r.code() == 404) {
                        raise(ev + "_onerror", "NOT_FOUND", 404);
                        return;
                    }
                    if (!r.isSuccessful()) {
                        raise(ev + "_onerror", "HTTP " + r.code() + " " + r.message(), r.code());
                        return;
                    }
                    save(c, r.body(), absoluteUrl, ev);
                } catch (IOException e) {
                    failed(c, e, ev);
                }
            }
        });
        return handle;
    }

    /** A download that stops: oncancel first when it was unsubscribed, then onerror with the failure, as OkHttp reports a cancelled call. */
    private void failed(Call c, IOException e, String ev) {
        if (c.isCanceled())
            raise(ev + "_oncancel");
        raise(ev + "_onerror", String.valueOf(e.getMessage()), 0);
    }

    private void save(Call c, ResponseBody body, String url, String ev) throws IOException {
        File dir = new File(BA.applicationContext.getCacheDir(), "downloads");
        dir.mkdirs();
        String name = url.replaceAll("[?#].*$", "");
        name = name.substring(name.lastIndexOf('/') + 1);
        if (name.length() == 0)
            name = "download";
        File file = new File(dir, name);
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                if (percent != lastPercent) {
                    lastPercent = percent;
                    raise(ev + "_onprogress", url, percent, done, total);
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        if (c.isCanceled()) {
            file.delete();
            throw new IOException("Canceled");
        }
        raise(ev + "_onsucess", url, dir.getAbsolutePath(), name, file.length());
        raise(ev + "_oncompleted");
    }

    private Request.Builder request(String path) {
        String base = builder != null ? builder.baseUrl : baseUrl;
        return withHeaders(new Request.Builder().url(base + path));
    }

    private Request.Builder withHeaders(Request.Builder rb) {
        if (builder != null)
            for (Map.Entry<String, String> h : builder.headers.entrySet())
                rb.header(h.getKey(), h.getValue());
        return rb;
    }

    /** Runs the call; a 2xx answer goes to onnext (then oncompleted), anything else to onerror. */
    private void send(final String ev, Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                raise(ev + "_onerror", String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        raise(ev + "_onerror", "HTTP " + r.code() + " " + r.message());
                        return;
                    }
                    String text = r.body() != null ? r.body().string() : "";
                    raise(ev + "_onnext", new Amir_ResponseBody(text));
                    raise(ev + "_oncompleted");
                } catch (IOException e) {
                    raise(ev + "_onerror", String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /** Posted to the main thread through the BA given at Initialize. */
    private void raise(String event, Object... params) {
        ba.raiseEventFromDifferentThread(this, null, 0, event, false, params);
    }
}
