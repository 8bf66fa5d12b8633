/*
 * Returns the preferences file tallatix_last_search_calls under the app's datastore directory; the
 * helper appends .preferences_pb to the name.
 */
package pl.tallatix.data.network.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class PreferencesFileProducer(
    private val context: Context
) : () -> File {
    override fun invoke(): File {
        val name = "tallatix_last_search_calls"
        return context.preferencesDataStoreFile(name)
    }
}
