package links

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens a link (tel:, sms:, mailto:, market: ...) in the app that handles it. */
object LinkLauncher {
    @JvmStatic
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
