/*
 * Exercises PushSupport's static helpers directly under Robolectric, which supplies the Android
 * themes that resolveTextTone reads. It covers bit-grid run penalties and clear-range checks,
 * locale listing and lenient formatting, byte and buffer XOR, and the JSON POST helper against a
 * local MockWebServer. The locale test changes the process-wide default Locale and leaves it at
 * US.
 */
package app.push;

import static app.push.PushSupport.*;
import static org.junit.Assert.*;

import android.view.ContextThemeWrapper;
import api.*;
import util.bitmatrix.BitMatrix;
import java.nio.ByteBuffer;
import java.util.*;
import me.pushy.sdk.util.exceptions.PushyNetworkException;
import okhttp3.mockwebserver.*;
import org.json.JSONException;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** PushSupport's static helpers. */
@RunWith(RobolectricTestRunner.class)
public class PushSupportHelpersTest {
    static class Reply implements ApiResponse { String ok; }

    @Test
    public void runPenaltyAndClearRanges() {
        // True gives the row total 19 and false the column total 12, the two sums in this comment.
        var matrix = new BitMatrix(7, 5); // rows 5+4+0+5+5, columns 3+3+3+3
        for (int x = 4; x < 7; x++) matrix.set(x, 2, 1);
        matrix.set(6, 1, 1);
        assertEquals(19, computeRunPenalty(matrix, true));
        assertEquals(12, computeRunPenalty(matrix, false));
        byte[] row = {0, 1, 0, 0};
        assertFalse(isRowClear(row, 0, 4));
        // Ranges are half-open, and indices outside the array don't fail the check: 2 to 99 sees
        // only the zeros at 2 and 3, -5 to 1 sees only index 0, and 3 to 1 sees nothing.
        assertTrue(isRowClear(row, 2, 99) && isRowClear(row, -5, 1) && isRowClear(row, 3, 1));
        byte[][] bits = {{0, 0}, {0, 1}, {1, 0}};
        assertTrue(isColumnClear(bits, 1, -1, 1) && isColumnClear(bits, 0, 0, 2));
        // Column 1 from 0 to 3 meets the 1 in row 1, and column 0 up to 9 reaches the 1 in row 2.
        assertFalse(isColumnClear(bits, 1, 0, 3) || isColumnClear(bits, 0, 0, 9));
    }

    @Test
    public void localesFormatAndTextTone() {
        Locale.setDefault(Locale.FRANCE);
        var fr = describeLocales();
        Locale.setDefault(Locale.US);
        assertEquals("fr-FR, en-US|en-US", fr + "|" + describeLocales());
        // A placeholder with no argument stays as written, and surplus arguments are appended in
        // brackets, as the next line shows.
        assertEquals("a=1 b=%s", formatMessage("a=%s b=%s", 1));
        assertEquals("null/y [3, 4]", formatMessage("%s/%s", null, "y", 3, 4));
        var bad = new Object() { public String toString() { throw new IllegalStateException(); } };
        Object[] args = {bad};
        // The throwing toString is caught, and the caller's array element is replaced with a
        // marker naming the object and the exception.
        formatMessage("%s", args);
        assertEquals("<" + bad.getClass().getName() + "@" + Integer.toHexString(bad.hashCode())
                + " threw java.lang.IllegalStateException>", args[0]);
        var app = RuntimeEnvironment.getApplication();
        assertEquals(1, instance.resolveTextTone(new ContextThemeWrapper(app, android.R.style.Theme_Material_Light)));
        assertEquals(2, instance.resolveTextTone(new ContextThemeWrapper(app, android.R.style.Theme_Material)));
    }

    @Test
    public void tinkBytes() throws Exception {
        byte[] x = {1, 2, 3};
        var iae = IllegalArgumentException.class;
        assertArrayEquals(new byte[] {2, 0, 2}, xorBytes(x, new byte[] {3, 2, 1}));
        // x[1..2] = {2, 3} XOR {1, 2} gives {3, 1}; two lines below, offset 2 plus length 2
        // overruns x's three bytes.
        assertArrayEquals(new byte[] {3, 1}, xorBytesAt(x, 1, new byte[] {1, 2}, 0, 2));
        assertThrows(iae, () -> xorBytes(x, new byte[2]));
        assertThrows(iae, () -> xorBytesAt(x, 2, x, 0, 2));
        ByteBuffer out = ByteBuffer.allocate(3), a = ByteBuffer.wrap(x), b = ByteBuffer.wrap(new byte[] {1, 1, 1});
        // Writes 1^1 and 2^1, that is 0 and 3, and moves each buffer on by 2; the two failing
        // calls after it move nothing, so the positions total 6.
        xorBuffers(out, a, b, 2);
        assertThrows(iae, () -> xorBuffers(out, a, b, 2));
        assertThrows(iae, () -> xorBuffers(out, a, b, -1));
        assertEquals(6, out.position() + a.position() + b.position());
        assertArrayEquals(new byte[] {0, 3, 0}, out.array());
        assertArrayEquals(x, concatArrays(new byte[] {1}, new byte[0], new byte[] {2, 3}));
        assertTrue(bytesEqual(x, new byte[] {1, 2, 3}));
        assertFalse(bytesEqual(x, new byte[] {1, 2, 4}) || bytesEqual(null, null));
    }

    @Test
    public void postsOverLoopback() throws Exception {
        var server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"ok\":\"yes\"}"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("no\npe"));
        server.enqueue(new MockResponse().setBody("[1]"));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        server.enqueue(new MockResponse().setResponseCode(500)); // no body: no error stream
        var url = server.url("/p").toString();
        var out = new ArrayList<Object>();
        ResponseListener listener = new ResponseListener() {
            public void onSuccess(ApiResponse r) { out.add(((Reply) r).ok); }
            public void onError(String m) { out.add(m); }
        };
        HeaderProvider headers = c -> { c.setRequestProperty("X-Key", "k"); c.setReadTimeout(1000); };
        // The five posts take the five queued replies in order, and each listener call has already
        // happened when postRequest returns, since out is read straight after.
        for (int i = 0; i < 5; i++) postRequest(url, () -> "{\"a\":1}", listener, Reply.class, headers);
        // The body supplier throws before any request goes out, so the server still counts five.
        postRequest(url, () -> { throw new JSONException("bad"); }, listener, Reply.class, headers);
        assertTrue(out.remove(2).toString().contains("BEGIN_OBJECT"));
        // The 404 body loses its line break, the silent reply ends as TIMEOUT once the header
        // provider's 1000 ms read timeout passes, and the bodiless 500 gives an empty message.
        assertEquals(Arrays.asList("yes", "nope", "TIMEOUT", "", "bad"), out);
        var request = server.takeRequest();
        // 7 is the byte length of {"a":1}.
        assertEquals("k 7 {\"a\":1}", request.getHeader("X-Key") + " " + request.getHeader("Content-Length") + " "
                + request.getBody().readUtf8());
        // postJson casts to HTTPS: http throws, sends nothing
        assertThrows(PushyNetworkException.class, () -> postJson(url, "{}", null));
        assertEquals(5, server.getRequestCount());
        server.shutdown();
    }
}
