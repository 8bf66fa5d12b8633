/*
 * Runtime exception that carries the solution for a missing permission.
 */
package com.garlaro.android.arch.ui.permissions

class SystemPermissionNotGrantedException(
    val solution: MissingPermissionSolution
) : RuntimeException()
