package com.garlaro.android.arch.ui.permissions

import android.app.Activity

object ShouldShowRequestPermissionRationaleProvider {
    /**
     * The running RootNavigationActivity, or null before it is created and after it is destroyed.
     */
    internal var activity: Activity? = null
}
