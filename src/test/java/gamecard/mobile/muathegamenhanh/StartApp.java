/*
 * Runs the app the way a user opens it and prints what appears: the application class and module
 * names, the activity and its lifecycle state, the loaded URL and the attached JavaScript binding
 * names. It also prints any dialog, toast and notification titles, then draws the decor view into
 * a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package gamecard.mobile.muathegamenhanh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.graphics.*;
import android.view.View;
import android.webkit.WebView;
import app.core.Hephaestus;
import gamecard.mobile.muathegamenhanh.activities.*;
import java.io.FileOutputStream;
import java.util.*;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/**
 * The start command (README): the app in its host, Robolectric, started as a user starts it (storage granted; no config
 * server here, so the default or stored config), what the user sees, and a screenshot target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // No reply is queued and the dispatcher fails fast, so the config request gets an
        // immediate error and the app uses its default or stored config.
        MainActivityTest.serveConfig(new MockWebServer());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() returns before webBridge is set, so the main looper is idled until it is.
        MainActivityTest.until(() -> activity.webBridge != null);
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.lcwv));
        List<String> modules = new ArrayList<>(), bindings = new ArrayList<>(), notifications = new ArrayList<>();
        Hephaestus.modules.forEach(m -> modules.add(m.getClass().getSimpleName()));
        // A binding whose name has no attached interface shows as an empty string.
        Hephaestus.bindings.forEach(b -> bindings.add(web.getJavascriptInterface(b.getSecond()) == null ? "" : b.getSecond()));
        shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()
                .forEach(n -> notifications.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))));
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Application: " + app.getClass().getSuperclass().getName() + ", modules " + modules
                + "\nScreen: " + activity.getLocalClassName() + " " + activity.getLifecycle().getCurrentState()
                + "\nWeb view loaded: " + web.getLastLoadedUrl() + "\nJavaScript interfaces: " + bindings
                + "\nDialog: " + (dialog != null && dialog.isShowing() ? dialog : "none") + "\nToast: "
                + (ShadowToast.getLatestToast() == null ? "none" : ShadowToast.getTextOfLatestToast()) + "\nNotifications: " + notifications);
        View window = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having laid out
        // the window.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        // The path is relative to the working directory, and target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screenshot.png");
    }
}
