/*
 * Single-method callback that receives the results of a permission request.
 */
package com.garlaro.android.arch.ui.permissions

fun interface PermissionsGrantsObserver {
    fun onPermissionsResults(permissionsResults: PermissionsResults)
}
