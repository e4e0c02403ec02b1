package app.bridge;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.core.Hephaestus;

import teddy.Teddy;

import java.io.IOException;

import app.annotation.Named;

/**
 * Script-facing login entry: fetches a token, then calls Teddy.instance.login on every outcome.
 * The token stays "" when the request fails, the status is not successful, the body is null or
 * reading it throws.
 */
public final class TeddyLoginBridge {
    @JavascriptInterface
    public final void teddyLogin(@Named("languageCode") String languageCode, @Named("userData") String userData) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(userData, "userData");
        // Ref.ObjectRef is a mutable holder that the anonymous callback can write into while the
        // captured reference stays final.
        Ref.ObjectRef<String> token = new Ref.ObjectRef<>();
        token.element = "";
        // enqueue returns at once; login happens later on the callback thread.
        Hephaestus.INSTANCE.getApiClient().fetchToken().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // A network failure still logs in, with the empty token.
                Teddy.instance.login(languageCode, userData, token.element);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A non-success status leaves the token empty but still logs in below.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String s = "";
                    if (body != null) {
                        try {
                        // string() reads the whole body into memory and closes it.
                        String bodyText = body.string();
                        if (bodyText != null) s = bodyText;
                        } catch (IOException e) {
                            // the token stays empty: the login goes on without it
                        }
                    }
                    token.element = s;
                }
                 Teddy.instance.login(languageCode, userData, token.element);
            }
        });
    }
}
