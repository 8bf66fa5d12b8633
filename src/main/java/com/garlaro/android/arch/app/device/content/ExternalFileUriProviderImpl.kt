/*
 * Builds content URI strings for local files through AndroidX FileProvider. The provider authority
 * is derived from the application's package name.
 */
package com.garlaro.android.arch.app.device.content

import android.content.Context

import androidx.core.content.FileProvider

import com.garlaro.android.arch.app.AppInfoProviderImpl
import com.garlaro.android.arch.domain.infrastructure.AppInfoProvider
import com.garlaro.android.arch.domain.infrastructure.content.ExternalFileUriProvider

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExternalFileUriProviderImpl @Inject constructor(
    private val context: Context,
    appInfoProviderImpl: AppInfoProviderImpl,
) : ExternalFileUriProvider {
    /**
     * Stored as the AppInfoProvider interface, so this class depends only on getPackageName().
     */
    private val appInfoProvider: AppInfoProvider = appInfoProviderImpl

    override fun getUriForFile(file: File): String {
        // The authority, for example "com.example.app.fileprovider", must match a FileProvider
        // declared in the manifest. FileProvider throws IllegalArgumentException for files outside
        // its configured paths.
        return FileProvider
            .getUriForFile(
                context,
                "${appInfoProvider.getPackageName()}.fileprovider",
                file,
            ).toString()
    }
}
