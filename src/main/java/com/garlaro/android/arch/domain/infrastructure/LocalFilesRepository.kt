/*
 * Contract for saving, looking up, creating and deleting local files addressed by folder, file
 * name and extension.
 */
package com.garlaro.android.arch.domain.infrastructure

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Handles storing files locally.
 */
interface LocalFilesRepository {

    fun getFilesDir(): File

    /**
     * Suspends while the stream's content is stored and returns the resulting File.
     */
    suspend fun saveFile(
        folder: String,
        fileName: String,
        extension: String,
        inputStream: InputStream
    ): File

    /**
     * A null result lets implementations report that no file is available.
     */
    fun getFile(
        folder: String,
        fileName: String,
        extension: String
    ): File?

    @Throws(IOException::class)
    fun createFile(folder: String, fileName: String): File

    fun deleteFile(folder: String, fileName: String, extension: String)
}
