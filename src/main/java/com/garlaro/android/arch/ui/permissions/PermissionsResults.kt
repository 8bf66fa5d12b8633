/*
 * Wraps the per-permission results keyed by permission name.
 */
package com.garlaro.android.arch.ui.permissions

data class PermissionsResults(val results: Map<String, PermissionGrantResult>)
