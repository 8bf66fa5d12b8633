package com.garlaro.android.arch.domain.infrastructure.content

import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * Provides abstraction to read / write external content
 * Actual implementation depends on specific operating system.
 */
interface ExternalContentResolver {

    /**
     * Null when no type is known; both stream openers may also return null.
     */
    fun getMimeType(uri: String): String?

    fun openInputStream(uri: String): InputStream?

    @Throws(FileNotFoundException::class)
    fun openOutputStream(uri: String): OutputStream?
}
