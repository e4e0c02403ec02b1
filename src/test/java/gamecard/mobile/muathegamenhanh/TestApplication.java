package gamecard.mobile.muathegamenhanh;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.core.Hephaestus;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import java.lang.reflect.Method;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.TestLifecycleApplication;
import push.PushManager;

/**
 * The app in its host, Robolectric: in a fresh registry, what a device does before Application.onCreate
 * (FirebaseInitProvider, which Robolectric does not run; a placeholder project whose key makes every Firebase request fail
 * before it is sent), then the app's own start. Koin is stopped after each test.
 */
public class TestApplication extends HephaestusDemoApplication implements TestLifecycleApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Hephaestus.modules.clear(); // a fresh process: no module of an earlier test
        Hephaestus.sources.clear();
        Hephaestus.bindings.clear();
        PushManager.instance = null;
        // what the manifest's androidx.startup provider does on a device (Robolectric runs no provider)
        WorkManagerTestInitHelper.initializeTestWorkManager(this);
        // what the installer grants on a device: the manifest's install-time permissions
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(this, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("placeholder").setProjectId("placeholder").setGcmSenderId("1").build());
    }

    /** The app's own context is set only once attach ends; Firebase asks for it before. */
    @Override
    public Context getApplicationContext() {
        return this;
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        GlobalContextKt.stopKoin();
    }
}
