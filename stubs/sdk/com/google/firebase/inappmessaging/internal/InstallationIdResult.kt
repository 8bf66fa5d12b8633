// Stand-in for Firebase In-App Messaging's InstallationIdResult (com.google.firebase:firebase-inappmessaging,
// which no registry serves here): an installation ID with its auth token result, only the members that the
// glue androidx/room/RoomFunction.java calls.
package com.google.firebase.inappmessaging.internal

import com.google.firebase.installations.InstallationTokenResult

class InstallationIdResult private constructor(
    private val id: String,
    private val tokenResult: InstallationTokenResult,
) {
    fun installationId(): String = id

    fun installationTokenResult(): InstallationTokenResult = tokenResult

    companion object {
        @JvmStatic
        fun create(installationId: String, installationTokenResult: InstallationTokenResult): InstallationIdResult =
            InstallationIdResult(installationId, installationTokenResult)
    }
}
