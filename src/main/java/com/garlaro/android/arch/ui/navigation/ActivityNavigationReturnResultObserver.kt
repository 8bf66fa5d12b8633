/*
 * Receives request code, result code and a possibly null Intent returned from an activity.
 */
package com.garlaro.android.arch.ui.navigation

import android.content.Intent

interface ActivityNavigationReturnResultObserver {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
