/*
 * Retrofit callback for a remote config request that walks the manager's URL list. A successful
 * response body goes to processResponse and then onSuccess runs. An HTTP error or a transport
 * failure advances the shared urlIndex, and then either starts the next request through
 * fetchAndNotify or, past the last URL, runs onFailure.
 */
package app.config;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class ConfigCallback implements Callback<ResponseBody> {
    public final ConfigManager manager;
    public final Function0<Unit> onFailure;
    public final Function0<Unit> onSuccess;

    public ConfigCallback(ConfigManager configManager, Function0<Unit> function0, Function0<Unit> function02) {
        this.manager = configManager;
        this.onSuccess = function0;
        this.onFailure = function02;
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        if (response.isSuccessful()) {
            ConfigManager configManager = this.manager;
            ResponseBody responseBody = response.body();
            try {
            // A response with no body is processed as null, which applies nothing; a body read
            // error escapes as UncheckedIOException, so onSuccess is not run.
            configManager.processResponse(responseBody == null ? null : responseBody.string());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            this.onSuccess.invoke();
            return;
        }
        fetchNext();
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        fetchNext();
    }

    public final void fetchNext() {
        ConfigManager configManager = this.manager;
        int i = configManager.urlIndex;
        configManager.urlIndex = i + 1;
        ConfigManager configManager2 = this.manager;
        // urlIndex starts at -1 for the default URL; with an empty urls list the first failure
        // moves it to 0, which is not below size 0, so onFailure runs at once.
        if (configManager2.urlIndex >= configManager2.urls.size()) {
            this.onFailure.invoke();
        } else {
            ConfigManager.fetchAndNotify(this.manager, this.onSuccess);
        }
    }
}
