/*
 * Stores serialized crash-report events as files in per-session directories managed by FileStore.
 * writeEvent encodes an event to JSON and writes it under a name built from a counter. It then
 * prunes the session's lowest-numbered event files down to the maxCustomExceptionEvents setting
 * read from the settings provider. The listing helpers return files and session names in sorted
 * order, and readFile and writeFile move UTF-8 text to and from disk.
 */
package app.events;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;

public final class EventStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int PREFIX_LENGTH = 15;
    public static final CrashlyticsReportJsonTransform serializer = new CrashlyticsReportJsonTransform();
    public static final NameDescComparator nameDescComparator = NameDescComparator.INSTANCE;
    public static final LegacyPrefixComparator prefixComparator = LegacyPrefixComparator.INSTANCE;
    /**
     * Gives each written event a distinct sequence number within this store, even under concurrent
     * calls; it starts at 0 for each instance.
     */
    public final AtomicInteger eventCounter;
    public final FileStore fileStore;
    public final SettingsProvider configProvider;

    /**
     * Complete and open files are merged and sorted by name descending; priority files are sorted
     * the same way on their own and appended after them, so they always come last.
     */
    public final List<File> listAllFiles() {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(fileStore.listCompleteFiles());
        arrayList.addAll(fileStore.listOpenFiles());
        Collections.sort(arrayList, nameDescComparator);
        List<File> listPriorityFiles = fileStore.listPriorityFiles();
        Collections.sort(listPriorityFiles, nameDescComparator);
        arrayList.addAll(listPriorityFiles);
        return arrayList;
    }

    public final void writeEvent(CrashlyticsReport.Session.Event event, String str, boolean z) {
        int i = this.configProvider.getSettingsSync().sessionData.maxCustomExceptionEvents;
        StringWriter stringWriter = new StringWriter();
        try {
            ((Writer) stringWriter).write(serializer.eventToJson(event));
        } catch (IOException e) {
            // Encoding failures are ignored; whatever was written is stored.
        }
        String encodeEvent = stringWriter.toString();
        // Example: counter 7 with z true gives event0000000007_; the five-letter word plus ten
        // digits fill exactly PREFIX_LENGTH, so the trailing underscore does not affect ordering.
        String format = String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement()));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("event");
        stringBuilder.append(format);
        stringBuilder.append(z ? "_" : "");
        String stringBuilder2 = stringBuilder.toString();
        try {
            writeFile(this.fileStore.getEventFile(str, stringBuilder2), encodeEvent);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + str, e);
        }
        // Pruning runs even when the write failed and was only logged.
        List arrayList = FileStore.toFileList(this.fileStore.getSessionDir(str).listFiles(EventFileFilter.INSTANCE));
        Collections.sort(arrayList, PrefixComparator.INSTANCE);
        // Delete the oldest events until no more than the configured limit remain
        int size = arrayList.size();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            File file = (File) it.next();
            if (size > i) {
                FileStore.deleteFile(file);
                size--;
            } else {
                return;
            }
        }
    }

    public final SortedSet<String> listSessionIds() {
        // Entry names under the store root in reverse lexicographic order; duplicate names
        // collapse into one.
        return new TreeSet(FileStore.toFileList(this.fileStore.root.list())).descendingSet();
    }

    public EventStore(FileStore fileStore, SettingsProvider configProvider) {
        this.eventCounter = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.configProvider = configProvider;
    }

    public final void deleteFiles(List<File> list) {
        for (File file : list) {
            // The result of delete is ignored, so a file that cannot be removed is skipped without
            // notice.
            file.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] bArr = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                // Reads 8 KB chunks until read reports end of stream, then decodes the whole
                // content as UTF-8.
                int read = fileInputStream.read(bArr);
                if (read > 0) {
                    byteArrayOutputStream.write(bArr, 0, read);
                } else {
                    return new String(byteArrayOutputStream.toByteArray(), UTF8);
                }
            }
        }
    }

    public static void writeFile(File file, String str) throws IOException {
        // Replaces any existing content rather than appending; the writer is closed, which flushes
        // the text, even when write throws.
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            outputStreamWriter.write(str);
        }
    }
}
