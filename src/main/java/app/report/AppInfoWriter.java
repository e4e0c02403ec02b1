/*
 * Serializes the app's identity fields together with the API key and Unity version read from the
 * shared ReportController into one JSON object, and writes its text to a caller-supplied file
 * stream. The stream is neither flushed nor closed here.
 */
package app.report;

import android.text.TextUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public final class AppInfoWriter implements ReportController.FileWriteAction {
    public final String appIdentifier;
    public final int deliveryMechanism;
    public final String installUuid;
    public final ReportController settings;
    public final String versionCode;
    public final String versionName;

    public AppInfoWriter(ReportController settings, String appIdentifier, String versionCode, String versionName, String installUuid, int deliveryMechanism) {
        this.settings = settings;
        this.appIdentifier = appIdentifier;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.installUuid = installUuid;
        this.deliveryMechanism = deliveryMechanism;
    }

    @Override
    public void writeTo(FileOutputStream out) throws IOException {
        // The anonymous HashMap fills itself in an instance initializer, and the settings values
        // are read when writeTo runs, so changes made after construction show up in the output.
        JSONObject jsonObject = new JSONObject(new HashMap<String, Object>() {{

            put("app_identifier", appIdentifier);
            put("api_key", settings.appData.apiKey);
            put("version_code", versionCode);
            put("version_name", versionName);
            put("install_uuid", installUuid);
            put("delivery_mechanism", deliveryMechanism);
            // TextUtils.isEmpty is true for null as well as "", so this key always gets a string.
            put("unity_version", TextUtils.isEmpty(settings.unityVersion) ? "" : settings.unityVersion);
        }});

        // String.getBytes() uses the platform default charset, which on Android is UTF-8.
        out.write(jsonObject.toString().getBytes());
    }
}
