package gamecard.mobile.muathegamenhanh.activities;

import app.bridge.StorageBridge;
import app.config.ConfigManager;
import app.core.Hephaestus;
import app.core.HephaestusModule;
import app.data.ConfigData;
import app.main.WidgetInitTask;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import gamecard.mobile.muathegamenhanh.R;

import java.util.Scanner;

/**
 * MainActivity's Remote Config completion listener. Whether the fetch worked or not (so the app
 * works offline), it loads the app's config (configMode 5: the remote config, else the stored config
 * row, else the app's default config file) and then runs the web setup (WidgetInitTask).
 */
public final class RemoteConfigListener implements OnCompleteListener<Boolean> {
    /** Key of the stored config row in default-db's configData table. */
    public static final String CONFIG_KEY = "config";
    public final MainActivity activity;

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        String defaults = new Scanner(activity.getResources().openRawResource(R.raw.default_config), "UTF-8")
                .useDelimiter("\\A").next();
        ConfigData stored = null;
        for (HephaestusModule module : Hephaestus.modules) {
            if (module instanceof StorageBridge) {
                String data = ((StorageBridge) module).database.getConfigDao().getData(CONFIG_KEY);
                stored = data == null ? null : new ConfigData(CONFIG_KEY, data);
            }
        }
        for (HephaestusModule module : Hephaestus.modules) {
            if (module instanceof ConfigManager) {
                ((ConfigManager) module).urlIndex = -1; // each load walks the URLs from the default one again
                ((ConfigManager) module).load(new WidgetInitTask(activity), defaults, stored, 5);
            }
        }
    }
}
