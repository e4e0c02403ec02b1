/*
 * WorkManager job that fills the web view's local cache. It reads an array of "name,url" strings
 * from its input data and maps each name to a cache file. It downloads the url only when that file
 * is missing. Downloads run one after another on the worker thread, and the job reports success
 * whatever happens.
 */
package gameplay.casinomobile.localcachingwebview;

import kotlin.text.StringsKt;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.webview.WebViewUtils;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.ConstantsKt;

import kotlin.Pair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloaderWorker extends Worker {
  public final Context context;

  public DownloaderWorker(final android.content.Context appContext, final androidx.work.WorkerParameters workerParameters) {
    super(appContext, workerParameters);
    Intrinsics.checkNotNullParameter(appContext, "appContext");
    Intrinsics.checkNotNullParameter(workerParameters, "workerParameters");

    this.context = appContext;
  }

  @Override
  public final ListenableWorker.Result doWork() {
    try {
      final Object urlsValue = this.getInputData().getKeyValueMap().get("urls");
      // A missing key, or a value of another type, leaves the list null, so nothing is downloaded.
      final String[] urlData = urlsValue instanceof String[] ? (String[]) urlsValue : null;
      final ArrayList<Pair> urls = urlData == null
              ? null
              : new ArrayList<>(urlData.length);
      if (urls != null) {
        // each entry is "<cache name>,<download url>"
        for (final String entry : urlData) {
          Intrinsics.checkNotNullExpressionValue(entry, "it");
          final List parts = StringsKt.split(entry, new String[]{","}, false, 0);
          urls.add(new Pair((String) parts.get(0), (String) parts.get(1)));
        }
      }

      if (urls != null) for (final Pair pair : urls) {
        final File file = WebViewUtils.getCacheFile(this.context, (String) pair.getFirst());
        // Existing files are never refreshed, so a name that is already cached keeps its first
        // download.
        if (!file.exists()) {
          downloadFile(this, (String) pair.getSecond(), file);
        }
      }
    } catch (final Exception e) {
      // a failed entry ends the run without failing the work
    }

    return new ListenableWorker.Result.Success();
  }

  /**
   * Opens the connection before touching the disk, so an unreachable url creates nothing. The
   * parent directories are made first so that createNewFile does not fail.
   */
  public static void downloadFile(final DownloaderWorker $this, final String url, final File file) {
    try {
      final InputStream inputStream = new URL(url).openStream();
      file.getParentFile().mkdirs();
      file.createNewFile();
      Intrinsics.checkNotNullExpressionValue(inputStream, "inputStream");
      final File absoluteFile = file.getAbsoluteFile();
      Intrinsics.checkNotNullExpressionValue(absoluteFile, "file.absoluteFile");
      Throwable inputError = null;
      try {
        final FileOutputStream output = new FileOutputStream(absoluteFile);
        Throwable outputError = null;
        try {
          ByteStreamsKt.copyTo(inputStream, output, ConstantsKt.DEFAULT_BUFFER_SIZE);
        } catch (final Throwable t) {
          outputError = t;
          throw t;
        } finally {
          // closeFinally closes the stream. If the copy already failed, a close error is added as
          // suppressed instead of replacing the original error.
          CloseableKt.closeFinally(output, outputError);
        }
      } catch (final Throwable t) {
        inputError = t;
        throw t;
      } finally {
        CloseableKt.closeFinally(inputStream, inputError);
      }
    } catch (final Exception e) {
      // download failures are ignored
      file.delete(); // a cut-off download is not kept as the cached file
    }
  }
}
