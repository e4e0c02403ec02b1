/*
 * Tests crash-report building blocks: CrashLogger's stack-trace trimming and level filtering, the
 * protobuf section writers read back with CodedInputStream, the JSON app-info writer, and
 * EventStore's event retention and file listing in a temporary folder. The section and fields
 * helpers decode a writer's output into alternating field numbers and values, so each test can
 * compare whole lists.
 */
package app.report;

import static org.junit.Assert.*;

import android.os.Build;
import app.events.*;
import app.push.DeviceIds.IdType;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.settings.*;
import com.google.protobuf.CodedInputStream;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.json.JSONObject;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Crash-report pieces. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void crashLoggerTrimsCyclesAndFiltersByLevel() {
        StackTraceElement a = new StackTraceElement("C", "a", null, 1), b = new StackTraceElement("C", "b", null, 2);
        StackTraceElement[] trace = {a, b, a, b, a, b}, plain = {a, b};
        // A two-frame cycle repeated three times is cut to two repetitions under both argument
        // pairs; a trace with no repeat comes back as the same array.
        assertArrayEquals(new StackTraceElement[] {a, b, a, b}, new CrashLogger(2, 0).trimStackTrace(trace));
        assertArrayEquals(new StackTraceElement[] {a, b, a, b}, new CrashLogger(2, 1).trimStackTrace(trace));
        assertSame(plain, new CrashLogger().trimStackTrace(plain));
        new CrashLogger().debug("T", "hidden", null); // below the default level 4
        new CrashLogger().info("T", "shown");
        new CrashLogger(3, 2).debug("T", "shown", null);
        // Only the info line and the debug line from the (3, 2) logger reach the log.
        assertEquals(2, ShadowLog.getLogsForTag("T").size());
    }

    /** Fields of the section, after checking that its length prefix equals the bytes that follow. */
    private static List<Object> section(ReportController.CodedWriteAction writer, int field) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ProtoOutput out = new ProtoOutput(bytes);
        writer.writeTo(out);
        out.flush();
        CodedInputStream in = CodedInputStream.newInstance(bytes.toByteArray());
        // A length-delimited field's tag is its number shifted left by 3, with wire type 2: field
        // 8 gives 66.
        assertEquals(field << 3 | 2, in.readTag());
        int length = in.readRawVarint32();
        // The length must cover exactly the remaining bytes, so a section with anything after it
        // fails here.
        assertEquals(bytes.size() - in.getTotalBytesRead(), length);
        return fields(in.readRawBytes(length));
    }

    private static List<Object> fields(byte[] bytes) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(bytes);
        List<Object> out = new ArrayList<>();
        for (int tag; (tag = in.readTag()) != 0; ) {
            out.add(tag >>> 3);
            // Wire type 2 is read as a UTF-8 string and every other type as int64, so a nested
            // message comes back as a string that can be parsed again.
            out.add((tag & 7) == 2 ? in.readStringRequireUtf8() : (Object) in.readInt64());
        }
        return out;
    }

    @Test
    public void writersEmitSectionsThatParseBack() throws Exception {
        assertEquals(List.of(1, 3L, 2, Build.VERSION.RELEASE, 3, Build.VERSION.CODENAME, 4, 1L), section(new OsInfoWriter(true), 8));
        assertEquals(List.of(1, "id", 2, "Ann", 3, "a@b"), section(new UserInfoWriter(new UserInfo("id", "Ann", "a@b")), 6));
        // With all-null user info only field 1 appears, as an empty string; the null name and
        // email are left out.
        assertEquals(List.of(1, ""), section(new UserInfoWriter(new UserInfo(null, null, null)), 6));
        List<Object> device = section(new DeviceInfoWriter(5, 8, 1L << 33, 99, false, Map.of(IdType.ANDROID_ID, "abc"), 2), 9);
        // The boolean false is written as 0 in field 10, and 1 << 33 survives because values are
        // read as int64.
        assertEquals(List.of(3, 5L, 4, Build.MODEL, 5, 8L, 6, 1L << 33, 7, 99L, 10, 0L, 11), device.subList(0, 13));
        // Element 13 is field 11's nested message; its bytes are parsed again with fields.
        assertEquals(List.of(1, 100L, 2, "abc"), fields(((String) device.get(13)).getBytes("UTF-8")));
        assertEquals(List.of(12, 2L), device.subList(14, 16));
        // no attributes: the section has none of field 11 and still parses
        assertEquals(List.of(10, 1L, 12, 0L), section(new DeviceInfoWriter(5, 8, 1, 99, true, null, 0), 9).subList(10, 14));

        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            new AppInfoWriter(new ReportController(new ReportController.AppData("key"), null), "app", "7", "1", "u", 3).writeTo(out);
        }
        JSONObject app = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals("key", app.getString("api_key"));
        assertEquals("", app.getString("unity_version"));
    }

    @Test
    public void eventStoreKeepsNewestEventsAndListsFilesInOrder() throws Exception {
        FileStore store = new FileStore(tmp.getRoot());
        EventStore events = new EventStore(store, new SettingsProvider() {
            public Settings getSettingsSync() { return new Settings(0, new Settings.SessionData(2, 4), null, 3, 3600, 10, 1, 60); }
            public Task<Settings> getSettingsAsync() { return null; }
        });
        // Three events go to session s1, and only the last one is flagged.
        for (int i = 0; i < 3; i++) {
            events.writeEvent(EventStore.serializer.eventFromJson("{\"timestamp\":1,\"type\":\"crash\",\"app\":{\"execution\":"
                    + "{\"threads\":[],\"signal\":{\"name\":\"0\",\"code\":\"0\",\"address\":0},\"binaries\":[]},\"uiOrientation\":1},"
                    + "\"device\":{\"orientation\":1,\"ramUsed\":0,\"diskUsed\":0,\"proximityOn\":false,\"batteryVelocity\":0}}"), "s1", i == 2);
        }
        String[] kept = store.getSessionDir("s1").list();
        Arrays.sort(kept);
        // Under these settings two events remain: the first is gone, indices are padded to ten
        // digits, and the flagged event's name ends in an underscore.
        assertArrayEquals(new String[] {"event0000000001", "event0000000002_"}, kept);

        // Called only for its side effect: it creates the s0 directory that the listings below
        // find.
        store.getSessionDir("s0");
        for (String path : new String[] {"reports/s2", "priority-reports/p1", "priority-reports/p2"}) {
            new File(tmp.getRoot(), path).getParentFile().mkdirs();
            new File(tmp.getRoot(), path).createNewFile();
        }
        List<String> names = new ArrayList<>();
        events.listAllFiles().forEach(f -> names.add(f.getName()));
        // Names starting with s come before names starting with p, each group in descending order.
        assertEquals(List.of("s2", "s1", "s0", "p2", "p1"), names);
        // s2, created under reports, is not listed as a session.
        assertEquals(List.of("s1", "s0"), new ArrayList<>(events.listSessionIds()));
    }
}
