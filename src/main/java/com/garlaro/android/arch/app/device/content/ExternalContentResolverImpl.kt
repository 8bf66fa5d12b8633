/*
 * Gives access to content by URI string through the application context's ContentResolver. The
 * stream methods parse the string with toUri and hand it straight to the resolver. getMimeType
 * queries the display name column, not a MIME type, and returns that name. If the query throws, it
 * returns the last path segment with non-alphanumeric characters removed, or "unknown" when there
 * is no segment.
 */
package com.garlaro.android.arch.app.device.content

import android.content.Context

import androidx.core.net.toUri

import com.garlaro.android.arch.domain.infrastructure.content.ExternalContentResolver

import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExternalContentResolverImpl @Inject constructor(
    private val context: Context,
) : ExternalContentResolver {
    @Throws(FileNotFoundException::class)
    override fun openOutputStream(uriString: String): OutputStream? {
        return context.contentResolver.openOutputStream(uriString.toUri())
    }

    override fun openInputStream(uriString: String): InputStream? {
        return context.contentResolver.openInputStream(uriString.toUri())
    }

    override fun getMimeType(uriString: String): String {
        val uri = uriString.toUri()

        // Any exception from the query or cursor reads is caught here. That includes an empty
        // cursor, where getString fails after moveToFirst. The method then uses the path fallback
        // below.
        try {
            context.contentResolver
                .query(uri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                    if (cursor.count >= 0) {
                        val nameIndex = cursor.getColumnIndex("_display_name")
                        cursor.moveToFirst()
                        return cursor.getString(nameIndex)
                    }
                }
        } catch (e: Exception) {
            // Falls back to the last path segment below.
        }

        // Example: a final segment "report-1.pdf" becomes "report1pdf"; a URI with no path
        // segments yields "unknown".
        return uri.lastPathSegment?.filter { it.isLetterOrDigit() } ?: "unknown"
    }
}
