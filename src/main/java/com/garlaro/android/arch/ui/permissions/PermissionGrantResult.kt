/*
 * Outcome of one permission request, either granted or denied with a solution.
 */
package com.garlaro.android.arch.ui.permissions

sealed class PermissionGrantResult {

    object Granted : PermissionGrantResult()
    class Denied(val solution: MissingPermissionSolution) : PermissionGrantResult()
}
