/*
 * Fragment that shows one URL in a WebView laid out by R.layout.fragment_container. onCreate reads
 * the URL and the top-bar flag from the arguments. onViewCreated, which the framework calls
 * afterwards, loads that URL, configures the WebView, hides the top bar with GONE when the flag is
 * false, and attaches the back-button and long-click handlers. Child views come from
 * getCachedView, which keeps findViewById results in viewCache until onDestroyView clears them.
 */
package app.webcontainer;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;

import gamecard.mobile.muathegamenhanh.R;
import kotlin.jvm.internal.Intrinsics;

public final class WebContainerFragment extends Fragment {
    private static final String ARG_CONTAINER_ID = "containerId";
    private static final String ARG_SHOW_FAB = "showFab";
    private static final String ARG_SHOW_TOP_BAR = "showTopBar";
    private static final String ARG_URL = "url";
    public static final Companion Companion = new Companion();
    public String containerUrl;
    public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();
    public boolean showTopBar = true;

    public static final class Companion {
    }


    public WebContainerFragment() {
        super(R.layout.fragment_container);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle urlArgs = getArguments();
        String url;
        // No arguments or no url key falls back to an empty string, so containerUrl is never null
        // once onCreate has run.
        if (urlArgs == null || (url = urlArgs.getString(ARG_URL)) == null) {
            url = "";
        }
        this.containerUrl = url;
        Bundle fabArgs = getArguments();
        if (fabArgs != null) {
            fabArgs.getBoolean(ARG_SHOW_FAB, false);
        }
        Bundle containerArgs = getArguments();
        if (containerArgs != null) {
            containerArgs.getString(ARG_CONTAINER_ID);
        }
        Bundle topBarArgs = getArguments();
        // The top bar shows by default, both without arguments and without the key.
        this.showTopBar = topBarArgs != null ? topBarArgs.getBoolean(ARG_SHOW_TOP_BAR, true) : true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; clearing them makes getCachedView look
        // up fresh views once the view is recreated.
        this.viewCache.clear();
    }

    /**
     * Returns null before the view exists or when no child has the id; nulls are not cached, so a
     * later call retries the lookup.
     */
    public final View getCachedView(int id) {
        LinkedHashMap<Integer, View> cache = this.viewCache;
        Integer key = Integer.valueOf(id);
        View view = cache.get(key);
        if (view == null) {
            View root = getView();
            view = root != null ? root.findViewById(id) : null;
            if (view != null) {
                this.viewCache.put(key, view);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ((WebView) getCachedView(R.id.wv_container)).setBackgroundColor(-1);
        WebView containerView = (WebView) getCachedView(R.id.wv_container);
        // Relies on onCreate having run first; given its fallback, this throws only if the field
        // was never assigned.
        if (containerUrl == null) {
            Intrinsics.throwUninitializedPropertyAccessException("containerUrl");
            throw null;
        }
        containerView.loadUrl(containerUrl);
        WebView webView = (WebView) getCachedView(R.id.wv_container);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        // setMixedContentMode exists from API 21; 0 is MIXED_CONTENT_ALWAYS_ALLOW.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(0);
        }
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // setRendererPriorityPolicy exists from API 26; 2 is RENDERER_PRIORITY_IMPORTANT, and
        // false keeps that priority even while the WebView is not visible.
        if (Build.VERSION.SDK_INT >= 26) {
            webView.setRendererPriorityPolicy(2, false);
        }
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAppCacheEnabled(true);
        // -1 is LOAD_DEFAULT, which lets the WebView decide from cache headers.
        settings.setCacheMode(-1);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setWebViewClient(new PassThroughWebViewClient());
        ((WebView) getCachedView(R.id.wv_container)).setOnLongClickListener(ConsumeLongClickListener.INSTANCE);
        ((FrameLayout) getCachedView(R.id.top_bar)).setVisibility(this.showTopBar ? 0 : 8);
        ((AppCompatImageView) getCachedView(R.id.btn_back)).setOnClickListener(new BackButtonListener(this));
    }
}
