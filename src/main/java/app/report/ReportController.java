package app.report;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The crash reporter's controller as the report writers use it (Fabric's CrashlyticsController,
 * a library that is not served): the app data with its API key, the Unity version, and the two
 * kinds of write action it runs.
 */
public final class ReportController {
    public final AppData appData;
    public final String unityVersion;

    public ReportController(AppData appData, String unityVersion) {
        this.appData = appData;
        this.unityVersion = unityVersion;
    }

    public static final class AppData {
        public final String apiKey;

        public AppData(String apiKey) {
            this.apiKey = apiKey;
        }
    }

    /** Writes a section straight to the report file. */
    public interface FileWriteAction {
        void writeTo(FileOutputStream out) throws IOException;
    }

    /** Writes a protobuf section of the report. */
    public interface CodedWriteAction {
        void writeTo(ProtoOutput out) throws IOException;
    }
}
