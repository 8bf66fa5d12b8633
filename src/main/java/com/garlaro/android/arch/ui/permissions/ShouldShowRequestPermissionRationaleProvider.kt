package com.garlaro.android.arch.ui.permissions

import android.app.Activity

object ShouldShowRequestPermissionRationaleProvider {
    /**
     * Reading before assignment throws UninitializedPropertyAccessException.
     */
    internal lateinit var activity: Activity
}
