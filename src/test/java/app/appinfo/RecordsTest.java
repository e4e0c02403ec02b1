/*
 * Checks the data records used by the push and upload code: each test parses JSON with Gson,
 * checks that the serialized field names land in the right fields, then writes the record to a
 * Parcel and reads it back through its CREATOR and compares the two.
 */
package app.appinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;
import app.upload.PbUploadEntry;
import app.upload.UploadResponse;
import org.robolectric.RuntimeEnvironment;
import com.chibatching.kotpref.Kotpref;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data records read their JSON names and survive a Parcel round trip. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
    private final Gson gson = new Gson();

    @Before
    public void initPreferences() {
        // as the Application does: the upload record's device id is read through Kotpref's context
        Kotpref.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Writes the value, rewinds and reads it back through the given creator; the parcel is always
     * recycled.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            // Without rewinding, reading would start after the written data.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void scheduledCommandReadsJsonAndSurvivesParcel() {
        // file_size and test are the JSON names of fileSize and tests.
        ScheduledCommand command = gson.fromJson("{\"command\":\"ping\",\"cron\":\"* *\",\"schwansteinTicketId\":\"t1\","
                + "\"payload\":{\"pushUrl\":\"https://push.example/\",\"libEnabled\":true,\"notifScheduleUrl\":\"https://s.example/\","
                + "\"test\":[{\"domain\":{\"host\":\"a.example\",\"repeat\":3},\"dns\":5,\"tcpPing\":7,\"file_size\":\"12\"}]}}",
                ScheduledCommand.class);
        assertEquals("ping", command.command);
        assertEquals("t1", command.schwansteinTicketId);
        assertEquals("https://push.example/", command.payload.pushUrl);
        assertEquals("a.example", command.payload.tests[0].domain.host);
        assertEquals("12", command.payload.tests[0].fileSize);
        // counterTests is absent from the JSON, so it stays null.
        assertNull(command.payload.counterTests);

        // The round trip must keep nulls as nulls, as the counterTests check shows.
        ScheduledCommand back = roundTrip(command, ScheduledCommand.CREATOR);
        assertEquals(command.cron, back.cron);
        assertEquals(command.schwansteinTicketId, back.schwansteinTicketId);
        assertEquals(command.payload.notifScheduleUrl, back.payload.notifScheduleUrl);
        assertEquals(command.payload.libEnabled, back.payload.libEnabled);
        assertArrayEquals(command.payload.tests, back.payload.tests);
        assertNull(back.payload.counterTests);
        assertEquals(Integer.valueOf(3), back.payload.tests[0].domain.repeat);

        // A command with no payload must come back with a null payload, not an empty one.
        ScheduledCommand empty = roundTrip(new ScheduledCommand("c", null, null, null), ScheduledCommand.CREATOR);
        assertNull(empty.payload);

        // Results is parcelled on its own too, with tests set and counterTests null.
        ScheduledCommand.Results results = new ScheduledCommand.Results(command.payload.tests, null);
        ScheduledCommand.Results resultsBack = roundTrip(results, ScheduledCommand.Results.CREATOR);
        assertArrayEquals(results.tests, resultsBack.tests);
        assertNull(resultsBack.counterTests);
    }

    @Test
    public void pushRecordsReadJsonAndSurviveParcel() {
        // _id is the JSON name of pushId.
        ReceivedPush received = gson.fromJson("{\"_id\":\"p1\",\"source\":\"FCM\",\"received\":true}", ReceivedPush.class);
        assertEquals("p1", received.pushId);
        assertEquals(received, roundTrip(received, ReceivedPush.CREATOR));

        // rGroup is the JSON name of group.
        StoredPush stored = gson.fromJson("{\"_id\":\"p2\",\"rGroup\":\"g\",\"deepLink\":\"app://x\",\"startAt\":5,\"endAt\":9,\"title\":\"T\"}",
                StoredPush.class);
        assertEquals("g", stored.group);
        assertEquals(9L, stored.endAt);
        assertEquals(stored, roundTrip(stored, StoredPush.CREATOR));
    }

    @Test
    public void uploadRecordsReadJsonAndSurviveParcel() {
        // The same file JSON is used as the upload response here and as the entry's fileData
        // below.
        String file = "{\"id\":4,\"name\":\"log.zip\",\"hash\":\"h\",\"ext\":\".zip\",\"mime\":\"application/zip\",\"size\":\"10\","
                + "\"url\":\"/u/log.zip\",\"provider\":\"local\",\"created_at\":\"c\",\"updated_at\":\"u\"}";
        UploadResponse response = gson.fromJson(file, UploadResponse.class);
        assertEquals(response, roundTrip(response, UploadResponse.CREATOR));

        // The entry nests the file record and an etc object, so both nested records have to
        // survive the parcel.
        PbUploadEntry entry = gson.fromJson("{\"upType\":\"log\",\"memberId\":12,\"fileData\":" + file
                + ",\"etc\":{\"algo\":\"v2\",\"deviceId\":\"d\",\"localDateCreated\":\"2026-12-16\"}}", PbUploadEntry.class);
        assertEquals("log", entry.upType);
        assertEquals("d", entry.etc.deviceId);
        PbUploadEntry back = roundTrip(entry, PbUploadEntry.CREATOR);
        assertEquals(entry, back);
        // etc is checked on its own as well, so a mismatch there is reported directly.
        assertEquals(entry.etc, back.etc);
    }
}
