/*
 * Source of a messaging token string, obtained in a suspending call.
 */
package com.garlaro.android.arch.domain.infrastructure

@Suppress("EmptyClassBlock", "EmptyClass")
interface FirebaseMessagingTokenProvider {
    suspend fun getToken(): String
}
