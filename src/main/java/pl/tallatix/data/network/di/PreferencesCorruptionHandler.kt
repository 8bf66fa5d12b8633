/*
 * Handles any CorruptionException by returning empty preferences, so reading a damaged file yields
 * no stored values instead of failing.
 */
package pl.tallatix.data.network.di

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences

internal class PreferencesCorruptionHandler : (CorruptionException) -> Preferences {
    override fun invoke(exception: CorruptionException): Preferences {
        return emptyPreferences()
    }
}
