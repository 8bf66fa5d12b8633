/*
 * Reads version and package details of the running app from the package manager, querying package
 * info afresh on every call.
 */
package com.garlaro.android.arch.app

import android.content.Context
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider

class AppInfoProviderImpl(context: Context) : AppInfoProvider {
    private val context: Context = context

    override public fun getVersionCode(): Long {
        return context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
    }

    override public fun getVersionName(): String {
        val packageName = context.packageName
        context.packageManager.getPackageInfo(packageName, 0)
        // Combines name and code, e.g. name 2.1 and code 45 give "2.1 (45)".
        return "${packageVersionName()} (${getVersionCode()})"
    }

    override public fun getPackageName(): String {
        return context.packageName
    }

    fun packageVersionName(): String {
        val packageName = context.packageName
        // A null versionName becomes an empty string.
        return context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    }
}
