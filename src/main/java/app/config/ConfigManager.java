package app.config;

import ac.k_2;

import android.app.Application;
import android.util.Log;

import app.data.ConfigData;
import app.inject.ConfigRegistry;
import app.inject.ConfigSource;

import ib.f_2;
import ib.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jb.m_2;

import lf.b_2;
import lf.d_2;
import lf.y_2;

import org.json.JSONObject;

import sb.a_2;

import xd.e0_2;

public final class ConfigManager implements ConfigSource {
    /**
     * Mode 5 with null config data, so the final fallback in ApplyConfigTask is cachedJson.
     */
    public static final void fetchAndNotify(ConfigManager configManager, a_2<l_2> function0) {
        configManager.load(function0, null, null, 5);
    }

    @Override
    public final f_2 getSource() {
        return null;
    }

    @Override
    public final void init(Application application) {
    }

    @Override
    public final void applyConfig(JSONObject jSONObject) {
    }

    @Override
    public final f_2<Object, String> getFallback() {
        return null;
    }

    public final String defaultUrl = "https://api.config.example/vx/ConfigExporter/17/data.json";
    public final List<String> urls = m_2.r;
    /**
     * -1 selects defaultUrl. Values from 0 upward index into urls.
     */
    public int urlIndex = -1;
    /**
     * This holds the defaults passed to load and is reapplied when parsing or fetching fails.
     */
    public String cachedJson = null;

    public final void load(a_2<l_2> function0, String str, ConfigData configData, int i) {
        tb.i.f(function0, "onSuccess");
        tb.h_2.a(i, "configMode");
        Log.d("c", tb.i.k("defaults: ", str));
        this.cachedJson = str;
        // configMode 1: defaults, 2 and 4: stored config (4 falls back to remote),
        // 3: remote, 5: remote with the stored config as fallback
        switch (i - 1) {
            case 0:
                processResponse(str);
                function0.b();
                return;
            case 1:
                if (configData != null) {
                    String json = configData.getJson();
                    if (!k_2.k(json)) {
                        processResponse(json);
                        function0.b();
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
            case 3:
                if (configData != null) {
                    String json2 = configData.getJson();
                    if (!k_2.k(json2)) {
                        processResponse(json2);
                        function0.b();
                    } else if (i == 4) {
                        fetchRemote(function0);
                    }
                }
                // In mode 4, missing config data leads to the remote fetch.
                if (configData != null || i != 4) {
                    return;
                }
                fetchRemote(function0);
                return;
            case 4:
                ApplyConfigTask applyConfigTask = new ApplyConfigTask(configData, this, function0);
                // The URL is chosen the same way as in fetchRemote. ConfigCallback advances
                // urlIndex on failure and runs applyConfigTask once all URLs fail.
                String str2 = this.urlIndex < 0 ? this.defaultUrl : this.urls.get(this.urlIndex);
                ConfigRegistry.INSTANCE.getApi().getConfig(str2).D(new ConfigCallback(this, function0, applyConfigTask));
                return;
            default:
                return;
        }
    }

    public final void processResponse(String str) {
        Log.d("c", tb.i.k("processing response : ", str));
        try {
            if (str != null && str.length() != 0) {
                // The top-level "injectConfig" object is required. If it is missing, the
                // JSONException is caught below.
                JSONObject manifest = new JSONObject(str).getJSONObject("injectConfig");
                Iterator<String> keys = manifest.keys();
                // Hand each section to the source registered under the same key
                while (keys.hasNext()) {
                    String key = keys.next();
                    ArrayList sources = ConfigRegistry.sources;
                    ArrayList matches = new ArrayList();
                    for (Object entry : sources) {
                        if (((String) ((f_2) entry).s).equals(key)) {
                            matches.add(entry);
                        }
                    }
                    // One registered source per key gets its section. Sections without a source
                    // are skipped.
                    f_2 match = (f_2) jb.k_2.j(matches);
                    if (match == null) {
                        continue;
                    }
                    ConfigSource source = (ConfigSource) match.r;
                    if (source == null) {
                        continue;
                    }
                    // A section that is not an object throws and ends the loop. Sections applied
                    // before it stay applied.
                    source.applyConfig(manifest.getJSONObject(key));
                }
            }
        } catch (Exception e) {
            Log.d("c", "error parsing.. using defaults");
            // Falls back to the defaults. A null or empty cachedJson applies nothing.
            processResponse(this.cachedJson);
        }
    }

    /**
     * Tries each URL in turn. Once all have failed, it applies cachedJson, and function0 runs
     * either way.
     */
    public final void fetchRemote(final a_2<l_2> function0) {
        int index = this.urlIndex;
        String url = index < 0 ? this.defaultUrl : this.urls.get(index);
        ConfigRegistry.INSTANCE.getApi().getConfig(url).D(new d_2<e0_2>() {
            // Tries the next URL, or applies the defaults once all have failed
            public final void fetchNext() {
                ConfigManager manager = ConfigManager.this;
                // The pre-increment moves from defaultUrl (-1) to urls.get(0) on the first
                // failure.
                if (++manager.urlIndex >= manager.urls.size()) {
                    ConfigManager manager2 = ConfigManager.this;
                    manager2.processResponse(manager2.cachedJson);
                    function0.b();
                } else {
                    ConfigManager.fetchAndNotify(ConfigManager.this, function0);
                }
            }

            @Override
            public final void b(b_2<e0_2> call, y_2<e0_2> response) {
                tb.i.f(call, "call");
                tb.i.f(response, "response");
                if (response.a()) {
                    ConfigManager manager = ConfigManager.this;
                    e0_2 responseBody = response.b;
                    manager.processResponse(responseBody == null ? null : responseBody.h());
                    function0.b();
                } else {
                    fetchNext();
                }
            }

            @Override
            public final void g(b_2<e0_2> call, Throwable t) {
                tb.i.f(call, "call");
                tb.i.f(t, "t");
                fetchNext();
            }
        });
    }
}
