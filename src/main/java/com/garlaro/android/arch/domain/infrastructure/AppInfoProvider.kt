package com.garlaro.android.arch.domain.infrastructure

/**
 * Provides useful information about the app.
 * E.g. app version, packageName, etc.
 */
interface AppInfoProvider {
    /**
     * Long, so a full long version code fits without truncation.
     */
    val versionCode: Long
    val versionName: String
    val packageName: String
}
