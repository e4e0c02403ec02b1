package app.config;

import ib.l_2;

import lf.b_2;
import lf.d_2;
import lf.y_2;

import sb.a_2;

import app.util2.i;

import xd.e0_2;

/**
 * Walks the manager's URL list. onFailure runs only after every URL has failed.
 */
public final class ConfigCallback implements d_2<e0_2> {
    public final ConfigManager manager;
    public final a_2<l_2> onFailure;
    public final a_2<l_2> onSuccess;

    public ConfigCallback(ConfigManager configManager, a_2<l_2> function0, a_2<l_2> function02) {
        this.manager = configManager;
        this.onSuccess = function0;
        this.onFailure = function02;
    }

    @Override
    public final void b(b_2<e0_2> call, y_2<e0_2> response) {
        i.f(call, "call");
        i.f(response, "response");
        if (response.a()) {
            ConfigManager configManager = this.manager;
            e0_2 responseBody = response.b;
            // A null body is passed on as null, and processResponse then applies nothing.
            configManager.processResponse(responseBody == null ? null : responseBody.h());
            this.onSuccess.b();
            return;
        }
        fetchNext();
    }

    @Override
    public final void g(b_2<e0_2> call, Throwable th) {
        i.f(call, "call");
        i.f(th, "t");
        fetchNext();
    }

    /**
     * urlIndex -1 means defaultUrl, so the first advance selects urls.get(0). With an empty list,
     * the first failure goes straight to onFailure.
     */
    public final void fetchNext() {
        ConfigManager configManager = this.manager;
        int i = configManager.urlIndex;
        configManager.urlIndex = i + 1;
        ConfigManager configManager2 = this.manager;
        if (configManager2.urlIndex >= configManager2.urls.size()) {
            this.onFailure.b();
        } else {
            ConfigManager.fetchAndNotify(this.manager, this.onSuccess);
        }
    }
}
