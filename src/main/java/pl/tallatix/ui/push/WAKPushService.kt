package pl.tallatix.ui.push

import android.app.NotificationManager
import android.content.Context
import com.dorsalin.sdk.Dorsalin
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * [FirebaseMessagingService] class, used to pass new FCM tokens to Dorsalin
 */
class WAKPushService : FirebaseMessagingService() {

    /**
     * This is lazy because a system service cannot be fetched before the service context is
     * attached.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Every refreshed FCM token is forwarded to Dorsalin so that pushes keep reaching this device.
     */
    override fun onNewToken(token: String) {
        Dorsalin.handleNewToken(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
    }
}
