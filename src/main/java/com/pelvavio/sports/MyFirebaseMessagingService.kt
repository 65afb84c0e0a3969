/*
 * Turns each incoming Firebase message into a system notification that opens HomeActivity when
 * tapped. On Android O and later, it first registers the channel that the builder posts to, with
 * its light, vibration and notification sound. The intent, pending intent, builder and manager are
 * built once per service instance and then reused. Only the title, text and notification id change
 * between messages.
 */
package com.pelvavio.sports

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.text.TextUtils
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.pelvavio.sports.activity.HomeActivity
import com.pelvavio.sports.utility.FabricUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * The message's "id" data field must carry the enum name rather than its number; the number
     * becomes the Android notification id.
     */
    enum class NotificationType(val id: Int) {
        MASS(1), DEFAULT(0)
    }

    /**
     * The channel and the builder must use this same id, because on Android O and later a
     * notification is only shown on a channel that has been registered.
     */
    private val channelIdSports = "channel_id_sports"
    lateinit var intent: Intent
    lateinit var pendingIntent: PendingIntent
    lateinit var notificationManager: NotificationManagerCompat
    lateinit var mBuilder: NotificationCompat.Builder

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createIplNotificationChannel(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channel = NotificationChannel(channelIdSports,
                "Watch Live",
                NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = "Channel for Sports updates"
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
        channel.enableVibration(true)
        val attr:AudioAttributes = AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build() //CONTENT_TYPE_SONIFICATION
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) , attr)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Maps the "id" data value to a notification id by enum name. "MASS" gives 1, while "DEFAULT"
     * or a missing key gives 0. Any other value, such as "mass" or "1", makes valueOf throw; the
     * exception is logged and the result is 0. Posting with an id that is already showing replaces
     * that notification.
     */
    private fun getNotificationId(data: MutableMap<String, String>): Int {
        if (data.containsKey("id")) {
            return try {
                NotificationType.valueOf(data["id"]!!).id
            } catch (e: Exception) {
                FabricUtils.log(FabricUtils.Tag.NOTIFICATION, e.message)
                NotificationType.DEFAULT.id
            }
        }
        return NotificationType.DEFAULT.id
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        super.onMessageReceived(remoteMessage)
        Log.e("INSIDE", " On message received ")
        if (remoteMessage != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                createIplNotificationChannel(applicationContext)
            // These cached fields are created only on the first message this service instance
            // handles. Later messages reuse them.
            if (!::intent.isInitialized) {
                intent = Intent(this, HomeActivity::class.java)
                // NEW_TASK is needed to start an activity from a service context. CLEAR_TASK makes
                // a tap discard the app's existing activity stack before HomeActivity opens.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            if (!::pendingIntent.isInitialized)
                pendingIntent = PendingIntent.getActivity(this, 0 , intent, 0)
            if (!::mBuilder.isInitialized) {
                mBuilder = NotificationCompat.Builder(this, channelIdSports)
                        .setSmallIcon(R.drawable.ic_crick_notif)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            }
            // Data payload values take priority. A missing or empty data title or body falls back
            // to the notification payload's value, which may itself be null. Both fields are
            // overwritten on every message because the builder is shared.
            mBuilder = mBuilder
                    .setContentTitle(if (TextUtils.isEmpty(remoteMessage.data["title"]))
                        remoteMessage.notification?.title
                    else
                        remoteMessage.data["title"])
                    .setContentText(if (TextUtils.isEmpty(remoteMessage.data["body"]))
                        remoteMessage.notification?.body
                    else
                        remoteMessage.data["body"])
            if (!::notificationManager.isInitialized)
                notificationManager = NotificationManagerCompat.from(this)
            notificationManager.notify(getNotificationId(remoteMessage.data), mBuilder.build())
        }
    }
}
