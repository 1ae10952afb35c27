// Stand-in for the Retrofit library's request handle, written from this project's call sites: cancels a running download.
package aghajari.retrofit;

import okhttp3.Call;

public class Amir_RetrofitRequest {
    volatile Call call;

    /** Cancels the download (its oncancel and onerror events follow); a blank or finished request is left alone. */
    public void Unsubscribe() {
        Call c = call;
        if (c != null)
            c.cancel();
    }
}
