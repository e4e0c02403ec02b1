/*
 * Runs once as a no-argument Kotlin lambda to set up MainActivity's web content and then request
 * storage permissions. It first gives Hephaestus's WebViewModule the support fragment manager and
 * container id, attaches the cached web view and adds a cache bust. It then initialises the first
 * WebBridgeModule, if any, and stores its bridge on the activity, where UpdateCheckCallback later
 * attaches and loads it. Last, it builds a kpermissions request for write and read external
 * storage. That request goes through a shared headless "KPermissionsFragment" on API 23 and above
 * and through the manifest below that, with UpdateCheckCallback registered before the request is
 * sent.
 */
package app.main;

import android.os.Build;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.bridge.WebViewModule;
import app.bridgemodule.WebBridgeModule;
import app.core.Hephaestus;
import app.core.HephaestusModule;

import gamecard.mobile.muathegamenhanh.R;
import gamecard.mobile.muathegamenhanh.activities.MainActivity;

import gameplay.casinomobile.localcachingwebview.LocalCachingWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.fondesa.kpermissions.request.BasePermissionRequest;
import com.fondesa.kpermissions.request.manifest.ManifestPermissionRequest;
import com.fondesa.kpermissions.request.runtime.ResultLauncherRuntimePermissionHandler;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionHandler;
import com.fondesa.kpermissions.request.runtime.RuntimePermissionRequest;
import androidx.fragment.app.FragmentTransaction;

public final class WidgetInitTask
        extends Lambda implements
        Function0 {
    /**
     * Activity whose views, fragment manager and webBridge field this task reads and writes.
     */
    public final MainActivity activity;

    @Override
    public final Object invoke() {
        // get the configured webviewmodule
        WebViewModule widget = Hephaestus.INSTANCE.getWebViewModule(this.activity);
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager,
                "supportFragmentManager");
        // Fails with NullPointerException when Hephaestus returns no WebViewModule for the
        // activity.
        Objects.requireNonNull(widget);
        // The module receives the fragment manager and the R.id.container id before the web view
        // is attached to it.
        widget.fragmentManagerInstance = supportFragmentManager;
        widget.containerId = R.id.container;
        // attach the cached webview to the module
        LocalCachingWebView webview = (LocalCachingWebView) this.activity.findCachedView(R.id.lcwv);
        Log.d("d", "getWidget called");
        Log.d("d", "initializing widget");
        // The web view is attached before addCacheBust is called on the module.
        widget.attachWebView(webview);
        // add cache bust
        widget.addCacheBust();
        // get the webbridge instance
        final MainActivity context = this.activity;
        ArrayList<HephaestusModule> list =
            Hephaestus.modules;
        ArrayList matching = new ArrayList<>();
        for (Object element : list) {
            if (element instanceof
                    WebBridgeModule) {
                matching.add(element);
            }
        }

        // Unlike UpdateCheckCallback's lookup, firstOrNull yields null instead of throwing when no
        // WebBridgeModule is registered.
        WebBridgeModule bridge = (WebBridgeModule) CollectionsKt.firstOrNull(matching);
        if (bridge != null && context != null) {
            bridge.init(context);
        }
        RuntimePermissionHandler handler = null;
        // store the webbridge and request storage permissions
        context.webBridge = bridge == null ? null : bridge.getBridge();
        FragmentActivity permissionActivity = this.activity;
        String[] permissions = new String[]{
                "android.permission.READ_EXTERNAL_STORAGE"};
        Intrinsics.checkNotNullParameter(
                permissionActivity,
                "<this>");
        FragmentManager fm =
                permissionActivity
                        .getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm,
                "supportFragmentManager");
        // Copies the single read permission into the list that follows the primary permission.
        String[] otherPermissions = Arrays.copyOf(permissions, 1);
        Intrinsics.checkNotNullParameter(otherPermissions, "otherPermissions");
        // One slot for the primary permission plus the others: 1 + 1 = 2.
        int length =
            otherPermissions.length + 1;

        String[] permissionArray =
            new String[length];
        // Index 0 gets WRITE_EXTERNAL_STORAGE and index 1 gets otherPermissions[0], giving
        // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE].
        for (int i = 0; i < length; i++) {
            permissionArray[i] =
                i == 0 ? "android.permission.WRITE_EXTERNAL_STORAGE" :
                otherPermissions[i - 1];
        }
        BasePermissionRequest
            request;
        // Runtime permission prompts exist from API 23, so older devices use the manifest-based
        // request instead.
        if (
                Build.VERSION.SDK_INT >= 23) {
            // Reuses a handler fragment already registered under this tag, so running the task
            // again does not add a second one.
            Fragment existing =
                fm.findFragmentByTag(
                        "KPermissionsFragment"
                );
            if (existing instanceof RuntimePermissionHandler) {
                handler = (RuntimePermissionHandler) existing;
            }

            if (handler == null) {
                ResultLauncherRuntimePermissionHandler newHandler = new ResultLauncherRuntimePermissionHandler();
                handler = newHandler;
                FragmentTransaction transaction =
                    fm.beginTransaction();
                transaction.add(newHandler,
                        "KPermissionsFragment");
                // commitAllowingStateLoss does not throw if the activity has already saved its
                // state, unlike a plain commit.
                transaction.commitAllowingStateLoss();
            }
            request = new RuntimePermissionRequest(
                    permissionActivity,
                    permissionArray,
                    handler
            );
        } else {
            request = new ManifestPermissionRequest(
                    permissionActivity,
                    permissionArray
            );
        }

        MainActivity mainActivity = this.activity;
        UpdateCheckCallback updateCallback = new
                UpdateCheckCallback(request, mainActivity);
        // The listener is added before send so the result cannot arrive with no listener attached;
        // the callback removes itself after the first result.
        request.addListener(updateCallback);
        request.send();

        return Unit.INSTANCE;
    }

    public WidgetInitTask(MainActivity
            mainActivity) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.activity = mainActivity;
    }
}
