/*
 * Loads a JSON configuration and hands its sections to registered modules. load picks the source
 * by mode: the caller's defaults, a stored ConfigData, or a remote request that starts at
 * defaultUrl and continues through urls. The chosen JSON goes to processResponse, which configures
 * the matching source module for each injectConfig key and then sets up bridge push interfaces.
 * cachedJson holds the defaults from the last load call, and failed requests and parse errors fall
 * back to it.
 */
package app.config;

import kotlin.text.StringsKt;

import android.app.Application;
import android.util.Log;

import app.data.ConfigData;
import app.core.Hephaestus;
import app.core.HephaestusModule;
import app.module.BridgeModule;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

public final class ConfigManager implements HephaestusModule {
    /**
     * Restarts a remote fetch in mode 5 with no defaults and no stored config; because load stores
     * its defaults argument, this also sets cachedJson to null before requesting the current
     * urlIndex.
     */
    public static final void fetchAndNotify(ConfigManager configManager, Function0<Unit> function0) {
        configManager.load(function0, null, null, 5);
    }

    /**
     * The manager supplies no default config section and no JavaScript interface, and initialize
     * and configure do nothing, so it is driven only through load.
     */
    @Override
    public final Pair<HephaestusModule, String> getDefaultConfig() {
        return null;
    }

    @Override
    public final void initialize(Application application) {
    }

    @Override
    public final void configure(JSONObject json) {
    }

    @Override
    public final Pair<Object, String> getJsInterface() {
        return null;
    }

    public final String defaultUrl = "https://api.config.example/vx/ConfigExporter/17/data.json";
    public final List<String> urls = CollectionsKt.emptyList();
    /**
     * -1 selects defaultUrl, and values from 0 index urls; the retry handlers raise it by one for
     * each failed request.
     */
    public int urlIndex = -1;
    public String cachedJson = null;

    public final void load(Function0<Unit> function0, String str, ConfigData configData, int i) {
        Intrinsics.checkNotNullParameter(function0, "onSuccess");
        // Mode 0 throws; values outside 1 to 5 hit the default case and return without processing
        // anything or calling onSuccess.
        if (i == 0) throw new NullPointerException("configMode");
        Log.d("c", Intrinsics.stringPlus("defaults: ", str));
        this.cachedJson = str;
        // configMode 1: defaults, 2 and 4: stored config (4 falls back to remote),
        // 3: remote, 5: remote with the stored config as fallback
        switch (i - 1) {
            case 0:
                processResponse(str);
                function0.invoke();
                return;
            // In mode 2 the i == 4 checks never hold, so a missing or blank stored config applies
            // nothing and onSuccess is not called.
            case 1:
                if (configData != null) {
                    String json = configData.getJson();
                    if (!StringsKt.isBlank(json)) {
                        processResponse(json);
                        function0.invoke();
                    } else if (i == 4) {
                        fetchRemote(function0);
                    }
                }
                if (configData != null || i != 4) {
                    return;
                }
                fetchRemote(function0);
                return;
            case 2:
                fetchRemote(function0);
                return;
            // Mode 4 applies non-blank stored JSON directly; blank JSON or a null config starts
            // fetchRemote instead.
            case 3:
                if (configData != null) {
                    String json2 = configData.getJson();
                    if (!StringsKt.isBlank(json2)) {
                        processResponse(json2);
                        function0.invoke();
                    } else if (i == 4) {
                        fetchRemote(function0);
                    }
                }
                if (configData != null || i != 4) {
                    return;
                }
                fetchRemote(function0);
                return;
            // After the last URL fails, ConfigCallback runs ApplyConfigTask, which applies the
            // stored config or else cachedJson.
            case 4:
                ApplyConfigTask applyConfigTask = new ApplyConfigTask(configData, this, function0);
                String str2 = this.urlIndex < 0 ? this.defaultUrl : this.urls.get(this.urlIndex);
                Hephaestus.INSTANCE.getApiClient().getConfig(str2).enqueue(new ConfigCallback(this, function0, applyConfigTask));
                return;
            default:
                return;
        }
    }

    public final void processResponse(String str) {
        Log.d("c", Intrinsics.stringPlus("processing response : ", str));
        try {
            // Null or empty input skips parsing and leaves module configs unchanged, but the push
            // setup below still runs.
            if (str != null && str.length() != 0) {
                JSONObject manifest = new JSONObject(str).getJSONObject("injectConfig");
                Iterator<String> keys = manifest.keys();
                // Hand each section to the source registered under the same key
                while (keys.hasNext()) {
                    String key = keys.next();
                    ArrayList sources = Hephaestus.sources;
                    ArrayList matches = new ArrayList();
                    for (Object entry : sources) {
                        if (((String) ((Pair) entry).getSecond()).equals(key)) {
                            matches.add(entry);
                        }
                    }
                    // Only the first source registered under a key equal to the section name is
                    // configured; sections with no matching source are skipped.
                    Pair match = (Pair) CollectionsKt.firstOrNull(matches);
                    if (match == null) {
                        continue;
                    }
                    HephaestusModule source = (HephaestusModule) match.getFirst();
                    if (source == null) {
                        continue;
                    }
                    source.configure(manifest.getJSONObject(key));
                }
            }
        } catch (Exception e) {
            Log.d("c", "error parsing.. using defaults");
            // Example: a bad remote body with valid defaults is retried once with the defaults; if
            // the defaults were the failing input, the retry gets null, which parses nothing and
            // ends the recursion.
            if (Intrinsics.areEqual(str, this.cachedJson)) {
                this.cachedJson = null; // the defaults themselves failed: they are not tried again
            }
            // The nested call runs the push setup itself, and this call runs it again after the
            // catch, so a fallback reaches each bridge module twice.
            processResponse(this.cachedJson);
        }
        // The modules have their config: the push module starts its push client before the page
        // can call its bindings
        for (HephaestusModule module : Hephaestus.modules) {
            if (module instanceof BridgeModule) {
                ((BridgeModule) module).createPushInterface();
            }
        }
    }

    public final void fetchRemote(final Function0<Unit> function0) {
        int index = this.urlIndex;
        String url = index < 0 ? this.defaultUrl : this.urls.get(index);
        Hephaestus.INSTANCE.getApiClient().getConfig(url).enqueue(new Callback<ResponseBody>() {
            // Tries the next URL, or applies the defaults once all have failed
            public final void fetchNext() {
                ConfigManager manager = ConfigManager.this;
                // Example: with an empty urls list the first failure moves urlIndex from -1 to 0,
                // equal to size 0, so cachedJson is applied and onSuccess still runs; otherwise
                // the next attempt goes through fetchAndNotify and mode 5 handling.
                if (++manager.urlIndex >= manager.urls.size()) {
                    ConfigManager manager2 = ConfigManager.this;
                    manager2.processResponse(manager2.cachedJson);
                    function0.invoke();
                } else {
                    ConfigManager.fetchAndNotify(ConfigManager.this, function0);
                }
            }

            @Override
            public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.isSuccessful()) {
                    ConfigManager manager = ConfigManager.this;
                    ResponseBody responseBody = response.body();
                    try {
                    // A missing body is processed as null and applies nothing; a body read error
                    // escapes as UncheckedIOException, and onSuccess is skipped.
                    manager.processResponse(responseBody == null ? null : responseBody.string());
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    function0.invoke();
                } else {
                    fetchNext();
                }
            }

            @Override
            public final void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                fetchNext();
            }
        });
    }
}
