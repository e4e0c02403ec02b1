package app.config;

import ac.k_2;

import app.data.ConfigData;

import ib.l_2;

import sb.a_2;

import app.util2.j_2;

/**
 * Applies the config's JSON, or cachedJson when the config is null or k_2.k flags its JSON.
 * onComplete runs in every case.
 */
public final class ApplyConfigTask extends j_2 implements a_2 {
    public final ConfigData config;
    public final ConfigManager manager;
    public final a_2<l_2> onComplete;

    public ApplyConfigTask(ConfigData configData, ConfigManager configManager, a_2<l_2> function0) {
        super(0);
        this.config = configData;
        this.manager = configManager;
        this.onComplete = function0;
    }

    @Override
    public final Object b() {
        if (this.config != null) {
            String str;
            ConfigManager configManager = this.manager;
            a_2 function0 = this.onComplete;
            ConfigData configData = this.config;
            String json = configData.getJson();
            ConfigManager configManager2 = this.manager;
            // Only JSON that k_2.k does not flag replaces cachedJson.
            if (!k_2.k(json)) {
                str = json;
            } else {
                str = configManager2.cachedJson;
            }
            configManager.processResponse(str);
            function0.b();
        } else {
            ConfigManager configManager3 = this.manager;
            configManager3.processResponse(configManager3.cachedJson);
            this.onComplete.b();
        }
        return l_2.a;
    }
}
