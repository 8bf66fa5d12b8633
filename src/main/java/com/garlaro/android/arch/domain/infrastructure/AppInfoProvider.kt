package com.garlaro.android.arch.domain.infrastructure

/**
 * Provides useful information about the app.
 * E.g. app version, packageName, etc.
 */
interface AppInfoProvider {
    /**
     * Long, so a full long version code fits without truncation.
     */
    fun getVersionCode(): Long
    fun getVersionName(): String
    fun getPackageName(): String
}
