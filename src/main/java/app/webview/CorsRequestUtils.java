/*
 * Runs the page's cross-origin requests on one shared OkHttp client. execute copies the URL,
 * headers and method into a request and enqueues it. Later, on OkHttp's callback thread, it calls
 * the responder with the request id, the HTTP status and the body text.
 */
package app.webview;

import app.cors.CorsRequest;
import java.io.IOException;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpMethod;

/** Makes the page's cross-origin requests with OkHttp, off the main thread, and hands back status and body. */
public final class CorsRequestUtils {
    public static final OkHttpClient client = new OkHttpClient();

    private CorsRequestUtils() {
    }

    public static void execute(CorsRequest request, String requestId, Function3<String, Integer, String, Unit> responder) {
        Request.Builder builder = new Request.Builder().url(request.url);
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Methods such as GET take no body, so the body is dropped for them, because OkHttp
        // rejects a body on those methods.
        builder.method(request.method, HttpMethod.permitsRequestBody(request.method) ? request.body : null);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure is reported as status -1, with the exception type and
                // message in place of the body.
                responder.invoke(requestId, -1, "type: " + e.getClass().getSimpleName() + " message: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the response after the body is read, releasing its
                // connection.
                try (Response answer = response) {
                    responder.invoke(requestId, answer.code(), answer.body() == null ? "" : answer.body().string());
                }
            }
        });
    }
}
