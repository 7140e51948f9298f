/*
 * post puts params into a form body and derives a client with the given total call timeout. It
 * enqueues the request, and each request ends in exactly one HttpCallback call on OkHttp's thread.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP of the Youdao SDK: form POSTs answered on OkHttp's callback thread.
 */
public final class HttpClient {
    /**
     * Clients made by newBuilder share this client's connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private HttpClient() {
    }

    public interface HttpCallback {
        void onResult(String body);

        void onError(HttpError error);
    }

    public static void post(String url, Map<String, String> params, final HttpCallback callback, int timeoutMillis) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // callTimeout bounds the whole call, reading the body included.
        OkHttpClient client = CLIENT.newBuilder().callTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
        client.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException, a timeout included, becomes NetError.
                callback.onError(HttpError.NetError);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                // try-with-resources closes the response on every path and releases the
                // connection.
                try (Response answer = response) {
                    if (!answer.isSuccessful()) {
                        callback.onError(HttpError.HttpStatusError);
                        return;
                    }
                    // The body is read inside the try, so a failed read becomes NetError.
                    body = answer.body().string();
                } catch (IOException e) {
                    callback.onError(HttpError.NetError);
                    return;
                }
                // onResult runs after the response is closed and outside the try, so an exception
                // from it is not reported as NetError.
                callback.onResult(body);
            }
        });
    }
}
