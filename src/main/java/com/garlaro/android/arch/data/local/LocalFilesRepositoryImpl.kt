/*
 * Keeps files under the app's internal files directory, at
 * localFiles/<subdirectory>/<entityId>/<fileName>, with scratch files in a separate temporaryFiles
 * directory. Paths are resolved through getSubdirectory, which creates missing directories as it
 * goes, and only the stream copy runs on the injected dispatcher.
 */
package com.garlaro.android.arch.data.local

import android.content.Context
import com.garlaro.android.arch.domain.infrastructure.LocalFilesRepository
import java.io.File
import java.io.InputStream
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
internal class LocalFilesRepositoryImpl(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher
) : LocalFilesRepository {

    override suspend fun saveFile(
        subdirectory: String,
        entityId: String,
        fileName: String,
        inputStream: InputStream
    ): File {
        // Directories are created on the caller's thread before switching; for example ("docs",
        // "42", "a.pdf") gives files/localFiles/docs/42/a.pdf.
        val directory = File(getSubdirectory(subdirectory), entityId).apply {
            mkdirs()
        }
        val file = File(directory, fileName)

        withContext(dispatcher) {
            // Both streams are closed even if the copy throws, and an existing file with the same
            // name is overwritten.
            inputStream.use { input ->
                file.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }

        return file
    }

    override fun getFilesDir(): File {
        // Only localFiles/customer-panel is created here; the orders directory itself is not.
        return File(getSubdirectory(getFilesDirName()), getOrderFilesDirName())
    }

    // A file that does not exist gives null.
    override fun getFile(subdirectory: String, entityId: String, fileName: String): File? {
        return File(getSubdirectory(subdirectory).let { File(it, entityId) }, fileName).takeIf { it.exists() }
    }

    override fun createFile(prefix: String, suffix: String): File {
        val tempDirectory = File(context.filesDir, temporaryFilesDirName).apply {
            mkdirs()
        }
        // createTempFile puts a random part between prefix and suffix and throws if the prefix is
        // shorter than three characters.
        return File.createTempFile(prefix, suffix, tempDirectory)
    }

    override fun deleteFile(subdirectory: String, entityId: String, fileName: String) {
        // The Boolean result is dropped, so a missing file is ignored and the emptied entity
        // directory stays.
        File(getSubdirectory(subdirectory).let { File(it, entityId) }, fileName).delete()
    }

    private fun getSubdirectory(subdirectory: String): File? {
        return File(File(context.filesDir, localFilesDirName), subdirectory).apply {
            mkdirs()
        }.takeIf { it.isDirectory }
    }

    private val localFilesDirName = "localFiles"
    private val temporaryFilesDirName = "temporaryFiles"

    private fun getFilesDirName() = "customer-panel"
    private fun getOrderFilesDirName() = "orders"
}
