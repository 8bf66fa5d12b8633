package com.garlaro.android.arch.ui.permissions

/**
 * Holds one request, and the operation receives the requester that launches the system dialog.
 */
data class PermissionEvent(
    val permissionRequestOperation: ((PermissionRequester) -> Unit)?
) {
    // Set once the operation has run, so a re-collected event is not handled again
    var consumed: Boolean = false
}
