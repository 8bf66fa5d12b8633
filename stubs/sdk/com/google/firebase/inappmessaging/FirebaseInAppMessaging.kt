// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging, which no registry serves
// here), doing plain local work: it keeps the collection flag and the triggered events in memory, with a log
// line each; it shows no messages.
package com.google.firebase.inappmessaging

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseInAppMessaging private constructor() {
    @Volatile
    var dataCollectionEnabled: Boolean = false
        private set

    /** Every event triggered since the start, oldest first. */
    val triggeredEvents: MutableList<String> = CopyOnWriteArrayList()

    fun setAutomaticDataCollectionEnabled(enabled: Boolean) {
        dataCollectionEnabled = enabled
        Log.i(TAG, "setAutomaticDataCollectionEnabled $enabled")
    }

    fun triggerEvent(eventName: String) {
        triggeredEvents += eventName
        Log.i(TAG, "triggerEvent $eventName")
    }

    companion object {
        private const val TAG = "FirebaseInAppMessaging"
        private val instance = FirebaseInAppMessaging()

        @JvmStatic
        fun getInstance(): FirebaseInAppMessaging = instance
    }
}
