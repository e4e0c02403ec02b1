/*
 * Exercises Teddy's login bridge and its zip-and-upload service against a loopback MockWebServer.
 * setUp re-initialises Hephaestus from empty module and binding lists, then installs Retrofit
 * clients for the server into static Hephaestus and Teddy fields. Login finishes off the test
 * thread, so the test polls jwtToken until it is set. The upload path zips the file with a
 * password taken from an MD5 digest and posts it as multipart. It then stores the server's JSON
 * reply, with the type, device id and date, as a PbUploadEntry row in Teddy's Room database, which
 * tearDown closes.
 */
package gameplay.casinomobile.teddybear.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import api.ApiService;
import app.bridge.TeddyConfig;
import app.bridge.TeddyLoginBridge;
import app.core.Hephaestus;
import app.core.ApiClient;
import com.chibatching.kotpref.Kotpref;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.Pair;
import net.lingala.zip4j.core.ZipFile;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import teddy.Teddy;

/** Teddy login and zip-and-upload, with Teddy's servers on a loopback mockwebserver. */
@RunWith(RobolectricTestRunner.class)
public class TeddyTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        Kotpref.INSTANCE.init(RuntimeEnvironment.getApplication());
        // ANDROID_ID is fixed, so the device id in the stored row and in the zip password is
        // known.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        // Hephaestus keeps modules and bindings in static lists. Clearing them first leaves
        // TeddyConfig's binding at index 0 for login().
        Hephaestus.modules.clear();
        Hephaestus.bindings.clear();
        Hephaestus.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Cleared before TeddyConfig is registered, so no database from an earlier test is carried
        // over.
        Teddy.database = null;
        Hephaestus.INSTANCE.register(new TeddyConfig());
        // Both API interfaces share one Retrofit on the mock server's root URL, so every call
        // lands on the server.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        Hephaestus.apiClient = retrofit.create(ApiClient.class);
        Teddy.apiService = retrofit.create(ApiService.class);
    }

    @After
    public void tearDown() throws Exception {
        Teddy.database.close();
        server.shutdown();
    }

    private void login(MockResponse response, String expectedToken) throws Exception {
        // Nulled so the poll below waits for this login's result and not the previous one.
        Teddy.instance.jwtToken = null;
        server.enqueue(response);
        // The only binding is TeddyConfig's bridge, registered under the name Teddy.
        Pair<Object, String> binding = Hephaestus.bindings.get(0);
        assertEquals("Teddy", binding.getSecond());
        ((TeddyLoginBridge) binding.getFirst()).teddyLogin("en", "{\"username\":\"u\"}");
        // Polls up to 100 times at 50 ms, about five seconds, until the token is no longer null.
        for (int i = 0; i < 100 && Teddy.instance.jwtToken == null; i++) Thread.sleep(50);
        assertEquals(expectedToken, Teddy.instance.jwtToken);
        assertEquals("en", Teddy.instance.languageCode);
        // The login's request went to /token.
        assertEquals("/token", server.takeRequest().getPath());
    }

    @Test
    public void loginFetchesOneTokenAndCompletes() throws Exception {
        login(new MockResponse().setBody("jwt-1"), "jwt-1");
        // A 500 reply still ends the login and leaves the token as an empty string rather than
        // null, which is what stops the poll.
        login(new MockResponse().setResponseCode(500), "");
        // Waiting 300 ms before counting shows no further request follows; 2 means one per login.
        Thread.sleep(300);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void zipsWithPasswordUploadsAndStoresEntry() throws Exception {
        File dir = Files.createTempDirectory("teddy").toFile();
        File log = new File(dir, "log.json");
        Files.write(log.toPath(), "{\"a\":1}".getBytes());
        server.enqueue(new MockResponse().setBody("[{\"id\":7,\"name\":\"log.zip\",\"hash\":\"h\",\"ext\":\".zip\",\"mime\":\"application/zip\","
                + "\"size\":\"1\",\"url\":\"/u/log.zip\",\"provider\":\"local\",\"created_at\":\"c\",\"updated_at\":\"u\"}]"));

        // Without the file name, type and build version extras, the service sends nothing.
        new ZipAndUploadJIS().onHandleWork(new Intent().putExtra("key_file_path", log.getPath()));
        assertEquals(0, server.getRequestCount());

        new ZipAndUploadJIS().onHandleWork(new Intent().putExtra("key_file_path", log.getPath())
                .putExtra("key_file_name", "log").putExtra("key_type", "crash").putExtra("key_build_version", Teddy.buildVersion));
        // takeRequest waits up to five seconds because the upload is sent off the test thread.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/upload", request.getPath());
        // The multipart part is named files and carries the zip under the base name plus .zip.
        assertTrue(request.getBody().readUtf8().contains("name=\"files\"; filename=\"log.zip\""));

        String row = null;
        // The row appears only after the reply is handled, so it is polled with the same 100 × 50
        // ms bound as login.
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            try (Cursor c = Teddy.database.getOpenHelper().getReadableDatabase().query("SELECT upType, fileData, etc FROM PbUploadEntry")) {
                if (c.moveToFirst()) row = c.getString(0) + c.getString(1) + c.getString(2);
            }
        }
        // The three columns joined start with the type crash followed by JSON, and include the
        // server's entry id 7 and the device id set in setUp.
        assertTrue(row, row.startsWith("crash{") && row.contains("\"id\":7") && row.contains("\"deviceId\":\"dev-1\""));
        // The row also carries today's date in yyyy-MM-dd form.
        assertTrue(row, row.contains(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date())));

        // The password input begins with the file name log and ends with the device id dev-1.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("log0.0.51dev-1".getBytes());
        // The service writes the archive beside the source file as log.zip.
        ZipFile zip = new ZipFile(new File(dir, "log.zip"));
        assertTrue(zip.isEncrypted());
        // %032x prints the positive digest as 32 lowercase hex digits, keeping leading zeros that
        // BigInteger would otherwise drop.
        zip.setPassword(String.format("%032x", new BigInteger(1, md5)));
        File out = new File(dir, "out");
        zip.extractAll(out.getPath());
        // Extracting with that password restores the original JSON unchanged.
        assertEquals("{\"a\":1}", new String(Files.readAllBytes(new File(out, "log.json").toPath())));
    }
}
