/*
 * Deferred fallback step that, when invoked, applies the stored config's JSON if it has non-blank
 * text, or otherwise the manager's cachedJson, and then runs onComplete. ConfigManager's mode 5
 * passes it to ConfigCallback as the failure action, so it runs once the remote URLs have run out.
 */
package app.config;

import kotlin.text.StringsKt;

import app.data.ConfigData;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ApplyConfigTask extends Lambda implements Function0 {
    public final ConfigData config;
    public final ConfigManager manager;
    public final Function0<Unit> onComplete;

    public ApplyConfigTask(ConfigData configData, ConfigManager configManager, Function0<Unit> function0) {
        super(0);
        this.config = configData;
        this.manager = configManager;
        this.onComplete = function0;
    }

    @Override
    public final Object invoke() {
        if (this.config != null) {
            String str;
            ConfigManager configManager = this.manager;
            Function0 function0 = this.onComplete;
            ConfigData configData = this.config;
            String json = configData.getJson();
            ConfigManager configManager2 = this.manager;
            // Blank stored JSON, meaning empty or whitespace only, counts as absent, so the cached
            // defaults are applied instead.
            if (!StringsKt.isBlank(json)) {
                str = json;
            } else {
                str = configManager2.cachedJson;
            }
            configManager.processResponse(str);
            function0.invoke();
        } else {
            ConfigManager configManager3 = this.manager;
            configManager3.processResponse(configManager3.cachedJson);
            this.onComplete.invoke();
        }
        return Unit.INSTANCE;
    }
}
