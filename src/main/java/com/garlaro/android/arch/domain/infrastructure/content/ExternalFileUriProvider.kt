package com.garlaro.android.arch.domain.infrastructure.content

import java.io.File

/**
 * Provides ability to open files in other apps
 */
interface ExternalFileUriProvider {
    /**
     * Gives a string uri, the same form ExternalContentResolver accepts.
     */
    fun getUriForFile(file: File): String
}
