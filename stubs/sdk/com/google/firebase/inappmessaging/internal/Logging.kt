// Stand-in for Firebase In-App Messaging's Logging (com.google.firebase:firebase-inappmessaging, which no
// registry serves here): log lines under the SDK's tag, only the levels that the glue
// androidx/room/RoomFunction.java calls.
package com.google.firebase.inappmessaging.internal

import android.util.Log

object Logging {
    private const val TAG = "FIAM.Headless"

    @JvmStatic
    fun logi(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logd(message: String) {
        Log.d(TAG, message)
    }
}
