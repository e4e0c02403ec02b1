/*
 * Turns a PushMessage into a posted Android notification. The message's deeplink, or the
 * main-screen default, goes into a VIEW intent that carries the message fields as extras and is
 * attached as a PendingIntent. The image URL and displayType then choose between a downloaded
 * picture, a custom RemoteViews layout, or a text-only style. Once the Notification is built, an
 * image request may run for it, the channel is registered on API 26+, and the notification is
 * posted. The hash of uuid is shared as the PendingIntent request code, the notification id and
 * the image target id, so pushes with the same uuid replace one another.
 */
package app.push2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import app.appinfo.PushMessage
import gamecard.mobile.muathegamenhanh.R
import i9.s_2
import i9.x
import java.net.URL
import ve.c_2
import y.l_2
import y.m_2

object PushNotifier {
    private const val CHANNEL_ID = "w88rewardsPush"
    private const val DEFAULT_SCREEN = "exampleapp://main"

    @JvmStatic
    fun showNotification(
            context: Context,
            pushMssg: PushMessage,
            uuid: String
    ) {
        val notManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // notification builder
        val builder = m_2(context, CHANNEL_ID)

        // init RemoteViews
        var remoteViews: RemoteViews? = null

        // deeplink to open, defaulting to the main screen
        val deeplink = pushMssg.deeplink ?: DEFAULT_SCREEN

        // pending intent
        val requestCode = uuid.hashCode()
        val uri = Uri.parse(deeplink)
        Log.d("ShowPushNotif", "deeplink passed: $uri")
        // The VIEW action sends the tap to whichever activity handles the deeplink's URI. Null
        // optional fields become empty strings so the receiver always reads a non-null value.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.putExtra("title", pushMssg.title)
        intent.putExtra("subject", pushMssg.subject)
        intent.putExtra("message", pushMssg.message)
        intent.putExtra("url", deeplink)
        intent.putExtra("showAsPopup", pushMssg.showAsPopup)
        intent.putExtra("uuid", uuid)
        intent.putExtra("notifType", pushMssg.notifType ?: "")
        intent.putExtra("source", pushMssg.source ?: "")
        intent.putExtra("packageName", pushMssg.packageName ?: "")
        intent.putExtra("downloadUrl", pushMssg.downloadUrl ?: "")
        // FLAG_UPDATE_CURRENT with the uuid-hash request code makes a repeat push with the same
        // uuid overwrite the earlier extras. FLAG_IMMUTABLE is added only from API 23, where it
        // exists.
        builder.g = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.c(true)
        builder.m = m_2.b(pushMssg.subject)
        builder.e(pushMssg.title)
        builder.d(pushMssg.message)
        builder.j(pushMssg.subject)
        builder.f(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_round))

        val rsImageUrl = pushMssg.imageUrl
        // The image path needs a non-null URL with at least one non-whitespace character;
        // otherwise the message goes to the text style below.
        if (null != rsImageUrl && !rsImageUrl.isBlank()) {
            Log.d("push", "has imageurl")
            val displayType = pushMssg.displayType

            // "imageWithText" downloads the picture. Any other non-blank value except imageOnly or
            // textOnly adds nothing here. Those two values, null or blank take the else branch, so
            // displayType "textOnly" with an image URL still gets the image layout.
            if (
                displayType != "imageOnly" &&
                displayType != "textOnly" &&
                (null != displayType && !displayType.isBlank())
            ) {
                if (displayType == "imageWithText") {
                    Log.d("push", "displaytype: " + pushMssg.displayType)

                    val url: URL
                    try {
                        // The download and decode run on the calling thread. If decodeStream
                        // returns null or any step throws, the notification is built without the
                        // picture.
                        url = URL(rsImageUrl)
                        val bmp: Bitmap? = BitmapFactory.decodeStream(url.openStream())
                        builder.f(bmp)
                        val style = y.k_2()
                        style.b = bmp
                        style.d()
                        builder.i(style)
                    } catch (e: Exception) {}
                }
            } else {

                Log.d("push", "displaytype: " + pushMssg.displayType)
                // remoteViews is assigned only here, and the image request at the end depends on
                // it.
                remoteViews = RemoteViews(context.packageName, R.layout.layout_push_image)
                builder.s = remoteViews
            }

        } else {
            val style = l_2()
            style.d(pushMssg.message)
            builder.i(style)
        }

        builder.v.icon = R.drawable.icon_w88lite
        builder.q = z.a_2.b(context, android.R.color.black)
        builder.n = uuid
        builder.j = 1

        if (pushMssg.vibrate == true) {
            // The Notification.vibrate pattern waits 1 s, vibrates 1 s, then pauses 1 s.
            builder.v.vibrate = longArrayOf(1000L, 1000L, 1000L)
        }
        if (pushMssg.sound == true) {
            builder.h(Settings.System.DEFAULT_NOTIFICATION_URI)
        }
        if (pushMssg.lights == true) {
            builder.g(-1, 300, 100)
        }

        val idHash = uuid.hashCode()
        // The notification is built once, and both the image request and notify use this same
        // object.
        val notif: Notification = builder.a()

        // image type implementation
        if (null != rsImageUrl && !rsImageUrl.isBlank()) {

            c_2.c(context) {
                try {
                    val loader = s_2.d()
                    val path = pushMssg.imageUrl!!
                    if (path.trim().isEmpty()) {
                        throw IllegalArgumentException("Path must not be empty.")
                    }
                    val request = x(loader, Uri.parse(path))
                    request.d()
                    // If the imageWithText branch ran, remoteViews is still null, so !! throws.
                    // The catch then ends the block silently, and the notification is posted
                    // either way.
                    request.c(remoteViews!!, idHash, notif)
                } catch (e: Exception) {}
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            val name = CHANNEL_ID
            // High importance allows heads-up display. Creating a channel whose id already exists
            // keeps the user's settings for it.
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
            mChannel.enableLights(true)
            mChannel.enableVibration(true)

            // Register the channel with the system
            notManager.createNotificationChannel(mChannel)
            builder.t = CHANNEL_ID
        }

        Log.d("push", "calling notify")
        // The tag is uuid and the id is its hash, so a later push with the same uuid replaces the
        // one already shown.
        notManager.notify(uuid, idHash, notif)
    }
}
