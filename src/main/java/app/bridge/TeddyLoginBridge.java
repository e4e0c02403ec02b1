package app.bridge;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import core.AppCore;

import jsbridge.JsParam;

public final class TeddyLoginBridge {
    @JavascriptInterface
    public final void teddyLogin(@JsParam("languageCode") String languageCode, @JsParam("userData") String userData) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(userData, "userData");
        Ref.ObjectRef<String> token = new Ref.ObjectRef<>();
        token.element = "";
        AppCore.INSTANCE.getApiClient().fetchToken().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                teddyLogin(languageCode, userData);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    String s = "";
                    if (body != null) {
                        String bodyText = body.string();
                        if (bodyText != null) s = bodyText;
                    }
                    token.element = s;
                }
                 teddyLogin(languageCode, userData);
            }
        });
    }
}
