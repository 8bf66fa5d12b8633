package com.garlaro.android.arch.ui.permissions

/**
 * How a denied permission can still be obtained: explain why it is needed and ask again, or ask
 * the user to grant it in the system settings, the only way once the system stops showing the
 * dialog.
 */
enum class MissingPermissionSolution {
    ShowRationale,
    AskForPermission,
}
