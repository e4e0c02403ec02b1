/*
 * Abstract WebViewHolder base that leaves seven operations taking string arguments to subclasses,
 * and holds a container id starting at -1 and a FragmentManager. fragmentManagerInstance must be
 * assigned before getFragmentManager is called, or that call throws
 * UninitializedPropertyAccessException. Callers of upload and uploadWithRetry must handle
 * InterruptedException.
 */
package app.webcontainer;

import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;
import webview.WebViewHolder;

public abstract class BaseWebHost<T extends WebView> extends WebViewHolder<T> {
    public int containerId = -1;
    public FragmentManager fragmentManagerInstance;

    public abstract void cancel(String str);

    public abstract void enqueue(String str, String str2);

    public abstract void notifyProgress(String str, String str2, boolean z);

    public abstract void remove(String str);

    public abstract void send(String str, String str2);

    public abstract void upload(String str, String str2) throws InterruptedException;

    public abstract void uploadWithRetry(String str, String str2, boolean z) throws InterruptedException;

    public final FragmentManager getFragmentManager() {
        FragmentManager fragmentManager = this.fragmentManagerInstance;
        if (fragmentManager != null) {
            return fragmentManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("fragmentManagerInstance");
        throw null;
    }
}
