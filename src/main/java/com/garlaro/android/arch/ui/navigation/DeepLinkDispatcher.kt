package com.garlaro.android.arch.ui.navigation

import android.net.Uri

interface DeepLinkDispatcher {
    fun handleDeepLink(uri: Uri)
}
