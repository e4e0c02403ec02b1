/*
 * Checks the active network before each OkHttp call. With no network, or one that is not
 * connected, it throws IOException so the call fails at once; otherwise the request passes on
 * unchanged.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a push server call at once when the device has no network.
 */
public final class ConnectivityInterceptor implements Interceptor {
    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network, the same as having no active
        // network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            throw new IOException("No network connection");
        }
        return chain.proceed(chain.request());
    }
}
