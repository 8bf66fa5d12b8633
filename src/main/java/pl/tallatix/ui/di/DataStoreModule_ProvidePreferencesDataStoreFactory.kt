/*
 * Supplies the DataStore to the injection graph: get reads a Context from the injected provider
 * and passes it to DataStoreModule, whose result must be non-null. Nothing is cached here, so each
 * get call builds a new store.
 */
package pl.tallatix.ui.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.inject.Provider

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
class DataStoreModule_ProvidePreferencesDataStoreFactory(
    private val contextProvider: Provider<Context>
) : Factory<DataStore<Preferences>> {

    override fun get(): DataStore<Preferences> {
        return providePreferencesDataStore(contextProvider.get())
    }

    companion object {
        @JvmStatic
        fun providePreferencesDataStore(context: Context): DataStore<Preferences> {
            // Throws a NullPointerException if the module returns null.
            return Preconditions.checkNotNullFromProvides(DataStoreModule.providePreferencesDataStore(context))
        }
    }
}
