/*
 * WebView subclass set up for a cached web app. The constructor picks a three-letter language code
 * and reads from XML attributes whether the app is a Play Store build. It then applies fixed
 * JavaScript, storage, cache and media settings. setWebClients attaches an AppWebViewClient with
 * navigation handlers, plus a FileChooserClient that calls into fileChooser. When a page asks for
 * a file, fileChooser keeps the new upload callbacks and cancels older ones. It then starts an
 * image picker from the hosting Activity, titled in the device language.
 */
package gameplay.casinomobile.localcachingwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.webview.AppWebViewClient;
import app.webview.EmptyStringHandler;
import app.webview.FileChooserClient;
import app.webview.IgnoreStringHandler;
import app.webview.NoopAction;
import app.webview.NoopStringHandler;
import app.webview.NoopTask;

import kotlin.Unit;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import styles.Styleable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocalCachingWebView extends WebView {

  public static final Companion Companion = new Companion();
  /**
   * Built once per view in the constructor and handed to FileChooserClient; getOpenFileInput
   * returns this same object.
   */
  public final Function2<ValueCallback<Uri>, ValueCallback<Uri[]>, Unit> fileChooser;
  /**
   * Lowercase three-letter code of the default locale, for example "spa"; it selects the picker
   * title.
   */
  public String language;
  public boolean playstoreApp;
  /**
   * Pending upload callbacks from the latest file request; each is sent null when a newer request
   * replaces it.
   */
  public ValueCallback<Uri> uriCallback;
  public ValueCallback<Uri[]> uriArrayCallback;

  // bit 2 of mask drops the given attributes
  public LocalCachingWebView(final Context context, AttributeSet attrs, final int mask) {
    // With bit 2 set, for example mask 2 from the one-argument constructor, the attributes are
    // dropped both for the superclass and for the lookup below. Mask 4 keeps them, because 4 & 2
    // is 0.
    super(context, (mask & 2) != 0 ? null : attrs, 0);
    if ((mask & 2) != 0) {
      attrs = null;
    }
    Intrinsics.checkNotNullParameter(context, "context");
    new LinkedHashMap<>();
    try {
      // getISO3Language throws MissingResourceException when the locale has no three-letter code,
      // and the catch then falls back to "eng".
      final String iso = Locale.getDefault().getISO3Language();
      Intrinsics.checkNotNullExpressionValue(iso, "getDefault().isO3Language");
      final Locale locale = Locale.US;
      Intrinsics.checkNotNullExpressionValue(locale, "US");
      // Locale.US makes the lowercasing independent of the device locale.
      final String lowerCaseIso = iso.toLowerCase(locale);
      Intrinsics.checkNotNullExpressionValue(lowerCaseIso, "this as java.lang.String).toLowerCase(locale)");
      this.language = lowerCaseIso;
    } catch (final Exception e) {
      this.language = "eng";
    }

    final class FileChooserHandler extends Lambda implements Function2 {
      @Override
      public final Unit invoke(final Object t, final Object u) {
        final ValueCallback<Uri> filePathCallback = (android.webkit.ValueCallback<android.net.Uri>) t;
        final ValueCallback<Uri[]> uploadFile = (android.webkit.ValueCallback<android.net.Uri[]>) u;

        // A page can start a new request while one is still open; the old callback gets null so
        // the page is not left waiting.
        if ((LocalCachingWebView.this.uriCallback != null)) {
          LocalCachingWebView.this.uriCallback.onReceiveValue(null);
        }
        LocalCachingWebView.this.uriCallback = filePathCallback;

        if ((LocalCachingWebView.this.uriArrayCallback != null)) {
          LocalCachingWebView.this.uriArrayCallback.onReceiveValue(null);
        }
        LocalCachingWebView.this.uriArrayCallback = uploadFile;

        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");

        // The view must be built with an Activity context, or this cast throws when a page
        // requests a file.
        final Activity activity = (Activity) context;
        final Intent chooser = Intent.createChooser(intent, LocalCachingWebView.this.getFileUploadPromptLabel());

        // The choice returns through the hosting Activity's onActivityResult under request code
        // 12234, which the handler there must match.
        activity.startActivityForResult(chooser, 12234);


        return Unit.INSTANCE;
      }

      FileChooserHandler() {
        super(2);
      }
    }

    this.fileChooser = new FileChooserHandler();
    final TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.LocalCachingWebView, 0, 0);
    Intrinsics.checkNotNullExpressionValue(attributes, "context.obtainStyledAttr\u2026ocalCachingWebView, 0, 0)");
    // Attribute index 0 takes priority; without it, the default_is_play_store resource value is
    // used.
    final boolean isPlaystoreApp = attributes.getBoolean(0, this.getResources().getBoolean(gamecard.mobile.muathegamenhanh.R.bool.default_is_play_store));
    Log.d("LocalCachingWebView", Intrinsics.stringPlus("isPlaystoreApp set to ", isPlaystoreApp));
      this.playstoreApp = isPlaystoreApp;
    // Recycled once the single value has been read; the TypedArray must not be used after this.
    attributes.recycle();
    this.setBackgroundColor(0);

    final WebSettings webSettings = this.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setPluginState(WebSettings.PluginState.ON);

    // Lets pages start audio and video without a tap.
    webSettings.setMediaPlaybackRequiresUserGesture(false);

    webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

    if (android.os.Build.VERSION.SDK_INT >= 21) {
      // Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, so https pages may load http resources. The check
      // skips devices below API 21.
      webSettings.setMixedContentMode(0);
    }

    webSettings.setBuiltInZoomControls(false);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

    if (android.os.Build.VERSION.SDK_INT >= 26) {
      // Policy 2 is RENDERER_PRIORITY_IMPORTANT, and false keeps that priority even while the view
      // is not visible; this needs API 26.
      this.setRendererPriorityPolicy(2, false);
    }

    webSettings.setUseWideViewPort(true);
    webSettings.setSupportMultipleWindows(false);
    webSettings.setSupportZoom(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setAllowContentAccess(true);
    webSettings.setAllowFileAccess(true);
    webSettings.setAllowFileAccessFromFileURLs(false);
    webSettings.setAllowUniversalAccessFromFileURLs(false);
    webSettings.setAppCacheEnabled(true);
    // -1 is LOAD_DEFAULT, so cached resources are used according to their HTTP cache headers.
    webSettings.setCacheMode(-1);
    webSettings.setGeolocationEnabled(true);

    this.setFocusable(true);
    this.setFocusableInTouchMode(true);
  }

  public LocalCachingWebView(Context context) {
    this(context, null, 2);
  }

  public LocalCachingWebView(Context context, AttributeSet attrs) {
    // Mask 4 leaves bit 2 clear, so the given attributes are kept.
    this(context, attrs, 4);
  }

  // each set bit of mask replaces the matching handler with its default
  public static void setWebClients(final LocalCachingWebView view,
                                           final Function0 onOpenSkypeInPlayStore,
                                           final Function0 onLaunchSkype,
                                           final Function1 onNonHttpLinkHandled,
                                           final Function3 sslErrorLogger,
                                           final int mask) {
    // Bits 1 and 0x10 must be set. These two handlers have no caller-supplied form, so a clear bit
    // leaves null and the check below throws. Bits 2, 4 and 8 swap the given callbacks for
    // defaults, and mask 0x1F replaces all five. sslErrorLogger is always passed through as given.
    final NoopStringHandler onPostPageFinished = (mask & 1) != 0 ? NoopStringHandler.INSTANCE : null;
    final Function0 openSkypeInPlayStore = (mask & 2) != 0 ? NoopAction.INSTANCE : onOpenSkypeInPlayStore;
    final Function0 launchSkype = (mask & 4) != 0 ? NoopTask.INSTANCE : onLaunchSkype;
    final Function1 nonHttpLinkHandled = (mask & 8) != 0 ? IgnoreStringHandler.INSTANCE : onNonHttpLinkHandled;
    final EmptyStringHandler onPostPageStarted = (mask & 0x10) != 0 ? EmptyStringHandler.INSTANCE : null;

    Intrinsics.checkNotNullParameter(onPostPageFinished, "onPostPageFinished");
    Intrinsics.checkNotNullParameter(openSkypeInPlayStore, "onOpenSkypeInPlayStore");
    Intrinsics.checkNotNullParameter(launchSkype, "onLaunchSkype");
    Intrinsics.checkNotNullParameter(nonHttpLinkHandled, "onNonHttpLinkHandled");
    Intrinsics.checkNotNullParameter(onPostPageStarted, "onPostPageStarted");

    final AppWebViewClient webViewClient = new AppWebViewClient(onPostPageFinished,
            openSkypeInPlayStore,
            launchSkype,
            nonHttpLinkHandled,
            onPostPageStarted,
            false,
            sslErrorLogger,
            view.playstoreApp);
    view.setWebViewClient(webViewClient);
    Context context = view.getContext();
    Intrinsics.checkNotNullExpressionValue(context, "context");
    // The chrome client gets this view's fileChooser, which links page file inputs to the picker
    // set up in the constructor.
    view.setWebChromeClient(new FileChooserClient(context, view.fileChooser));
  }

  /**
   * Flag 0 is Base64.DEFAULT, and the bytes are read as UTF-8. Malformed input throws
   * IllegalArgumentException, which getFileUploadPromptLabel catches.
   */
  public final String decodeBase64(String encoded) {
    final byte[] bytes = Base64.decode(encoded, 0);
    Intrinsics.checkNotNullExpressionValue(bytes, "bytes");
    final Charset charset = Charset.forName("UTF-8");
    Intrinsics.checkNotNullExpressionValue(charset, "forName(\"UTF-8\")");
    return new String(bytes, charset);
  }

  /**
   * Picks the chooser title by three-letter language code; some titles are stored as Base64 text
   * and decoded. An unmatched code such as "eng", or any exception, gives the English title.
   */
  public final String getFileUploadPromptLabel() {
    try {
      if (Intrinsics.areEqual(((Object)this.language), "hin")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "spa")) {
        return "Elija un archivo";
      } else if (Intrinsics.areEqual(((Object)this.language), "ben")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "ara")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "por")) {
        return "Escolha um arquivo";
      } else if (Intrinsics.areEqual(((Object)this.language), "rus")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "jpn")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "deu")) {
        return "W\u00e4hle eine Datei";
      } else if (Intrinsics.areEqual(((Object)this.language), "jav")) {
        return "Pilih siji berkas";
      } else if (Intrinsics.areEqual(((Object)this.language), "msa")) {
        return "Pilih satu fail";
      } else if (Intrinsics.areEqual(((Object)this.language), "pan")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "tel")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "vie")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "kor")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "fra")) {
        return "Choisissez un fichier";
      } else if (Intrinsics.areEqual(((Object)this.language), "mar")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "tam")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "urd")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "fas")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "tur")) {
        return "Bir dosya se\u00e7in";
      } else if (Intrinsics.areEqual(((Object)this.language), "ita")) {
        return "Scegli un file";
      } else if (Intrinsics.areEqual(((Object)this.language), "zho")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "tha")) {
        return decodeBase64("");
      } else if (Intrinsics.areEqual(((Object)this.language), "guj")) {
        return decodeBase64("");
      }
      return "Choose a file";
      }catch (final Exception e) {
      return "Choose a file";
    }
  }

  /**
   * Handler that opens a file chooser for a web page file input.
   */
  public final Function2<ValueCallback<Uri>, ValueCallback<Uri[]>, Unit> getOpenFileInput() { return this.fileChooser; }

  /**
   * Has no members; the static helper setWebClients is declared on the outer class.
   */
  public static final class Companion {
  }
}
