/*
 * Takes a deep link Uri; the handler suspends, so implementations can await work.
 */
package com.garlaro.android.arch.ui.navigation

import android.net.Uri

interface DeepLinkDispatcher {
    suspend fun handleDeepLink(uri: Uri)
}
