package gameplay.casinomobile.localcachingwebview

import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import app.webview.getCacheFile
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.HashMap

class DownloaderJobIntentService: JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        Log.d("DownloaderJobIntentService", "handleWork called")
        if (intent.hasExtra("urls")) {
            try {
                val urls = intent.getSerializableExtra("urls") as HashMap<String, String>
                for ((uri, url) in urls) {
                    val targetFile = getCacheFile(this@DownloaderJobIntentService, uri)
                    if (!targetFile.exists()) {
                        downloadFile(this@DownloaderJobIntentService, url, targetFile)
                    }
                }
            }
            catch (e: Exception) {
                // errors are ignored, the resources just stay uncached
            }
        }
    }
    companion object {

        fun downloadFile(service: DownloaderJobIntentService, urlString: String, targetFile: File) {
            try {
                Log.d("DownloaderJobIntentService", "trying to save $urlString as ${targetFile.absolutePath}")
                URL(urlString).openStream().use { inStream ->
                    targetFile.parentFile!!.mkdirs()
                    targetFile.createNewFile()
                    FileOutputStream(targetFile.absoluteFile).use { outStream ->
                        inStream.copyTo(outStream)
                    }
                }
                Log.d("DownloaderJobIntentService", "saving $urlString as ${targetFile.absolutePath}")
            } catch (e: Exception) {
                // Ignore errors, we will just never have local resource
                targetFile.delete() // a cut-off download is not kept as the cached file
            }
        }
    }
}
